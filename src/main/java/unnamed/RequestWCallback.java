package unnamed;

/**
 * Observer of HttpClient.requestW: the reply text goes to the presenter's callback with the
 * request's tag, an error as its message.
 */
public class RequestWCallback extends PayInfoObserver {

    public RequestWCallback(PayPresenter presenter, int tag) {
        super(presenter, tag);
    }
}
