package unnamed;

/**
 * Observer of HttpClient.requestP: the reply text goes to the presenter's callback with the
 * request's tag, an error as its message.
 */
public class RequestPCallback extends PayInfoObserver {

    public RequestPCallback(PayPresenter presenter, int tag) {
        super(presenter, tag);
    }
}
