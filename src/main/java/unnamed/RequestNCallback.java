package unnamed;

/**
 * Observer of HttpClient.requestN: the reply text goes to the presenter's callback with the
 * request's tag, an error as its message.
 */
public class RequestNCallback extends PayInfoObserver {

    public RequestNCallback(PayPresenter presenter, int tag) {
        super(presenter, tag);
    }
}
