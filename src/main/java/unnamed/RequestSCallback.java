package unnamed;

/**
 * Observer of HttpClient.requestS: the reply text goes to the presenter's callback with the
 * request's tag, an error as its message.
 */
public class RequestSCallback extends PayInfoObserver {

    public RequestSCallback(PayPresenter presenter, int tag) {
        super(presenter, tag);
    }
}
