package unnamed;

/**
 * Observer of HttpClient.requestB: the reply text goes to the presenter's callback with the
 * request's tag, an error as its message.
 */
public class RequestBCallback extends PayInfoObserver {

    public RequestBCallback(PayPresenter presenter, int tag) {
        super(presenter, tag);
    }
}
