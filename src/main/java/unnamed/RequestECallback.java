package unnamed;

/**
 * Observer of HttpClient.requestE: the reply text goes to the presenter's callback with the
 * request's tag, an error as its message.
 */
public class RequestECallback extends PayInfoObserver {

    public RequestECallback(PayPresenter presenter, int tag) {
        super(presenter, tag);
    }
}
