package unnamed;

/**
 * Observer of HttpClient.requestO: the reply text goes to the presenter's callback with the
 * request's tag, an error as its message.
 */
public class RequestOCallback extends PayInfoObserver {

    public RequestOCallback(PayPresenter presenter, int tag) {
        super(presenter, tag);
    }
}
