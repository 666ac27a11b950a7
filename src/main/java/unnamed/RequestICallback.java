package unnamed;

/**
 * Observer of HttpClient.requestI: the reply text goes to the presenter's callback with the
 * request's tag, an error as its message.
 */
public class RequestICallback extends PayInfoObserver {

    public RequestICallback(PayPresenter presenter, int tag) {
        super(presenter, tag);
    }
}
