package unnamed;

/**
 * Observer of HttpClient.requestR: the reply text goes to the presenter's callback with the
 * request's tag, an error as its message.
 */
public class RequestRCallback extends PayInfoObserver {

    public RequestRCallback(PayPresenter presenter, int tag) {
        super(presenter, tag);
    }
}
