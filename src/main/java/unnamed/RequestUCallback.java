package unnamed;

/**
 * Observer of HttpClient.requestU: the reply text goes to the presenter's callback with the
 * request's tag, an error as its message.
 */
public class RequestUCallback extends PayInfoObserver {

    public RequestUCallback(PayPresenter presenter, int tag) {
        super(presenter, tag);
    }
}
