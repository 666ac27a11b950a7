package unnamed;

/**
 * Observer of HttpClient.requestQ: the reply text goes to the presenter's callback with the
 * request's tag, an error as its message.
 */
public class RequestQCallback extends PayInfoObserver {

    public RequestQCallback(PayPresenter presenter, int tag) {
        super(presenter, tag);
    }
}
