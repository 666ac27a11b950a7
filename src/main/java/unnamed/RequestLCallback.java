package unnamed;

/**
 * Observer of HttpClient.requestL: the reply text goes to the presenter's callback with the
 * request's tag, an error as its message.
 */
public class RequestLCallback extends PayInfoObserver {

    public RequestLCallback(PayPresenter presenter, int tag) {
        super(presenter, tag);
    }
}
