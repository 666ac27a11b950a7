package unnamed;

/**
 * Observer of HttpClient.requestA: the reply text goes to the presenter's callback with the
 * request's tag, an error as its message.
 */
public class RequestACallback extends PayInfoObserver {

    public RequestACallback(PayPresenter presenter, int tag) {
        super(presenter, tag);
    }
}
