package unnamed;

/**
 * Observer of HttpClient.requestF: the reply text goes to the presenter's callback with the
 * request's tag, an error as its message.
 */
public class RequestFCallback extends PayInfoObserver {

    public RequestFCallback(PayPresenter presenter, int tag) {
        super(presenter, tag);
    }
}
