package unnamed;

/**
 * Observer of HttpClient.requestV: the reply text goes to the presenter's callback with the
 * request's tag, an error as its message.
 */
public class RequestVCallback extends PayInfoObserver {

    public RequestVCallback(PayPresenter presenter, int tag) {
        super(presenter, tag);
    }
}
