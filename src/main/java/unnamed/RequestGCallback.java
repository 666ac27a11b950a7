package unnamed;

/**
 * Observer of HttpClient.requestG: the reply text goes to the presenter's callback with the
 * request's tag, an error as its message.
 */
public class RequestGCallback extends PayInfoObserver {

    public RequestGCallback(PayPresenter presenter, int tag) {
        super(presenter, tag);
    }
}
