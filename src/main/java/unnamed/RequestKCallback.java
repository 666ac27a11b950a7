package unnamed;

/**
 * Observer of HttpClient.requestK: the reply text goes to the presenter's callback with the
 * request's tag, an error as its message.
 */
public class RequestKCallback extends PayInfoObserver {

    public RequestKCallback(PayPresenter presenter, int tag) {
        super(presenter, tag);
    }
}
