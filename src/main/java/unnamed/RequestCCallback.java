package unnamed;

/**
 * Observer of HttpClient.requestC: the reply text goes to the presenter's callback with the
 * request's tag, an error as its message.
 */
public class RequestCCallback extends PayInfoObserver {

    public RequestCCallback(PayPresenter presenter, int tag) {
        super(presenter, tag);
    }
}
