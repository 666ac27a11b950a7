package unnamed;

/**
 * Observer of HttpClient.requestJ: the reply text goes to the presenter's callback with the
 * request's tag, an error as its message.
 */
public class RequestJCallback extends PayInfoObserver {

    public RequestJCallback(PayPresenter presenter, int tag) {
        super(presenter, tag);
    }
}
