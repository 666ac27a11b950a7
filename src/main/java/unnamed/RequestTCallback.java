package unnamed;

/**
 * Observer of HttpClient.requestT: the reply text goes to the presenter's callback with the
 * request's tag, an error as its message.
 */
public class RequestTCallback extends PayInfoObserver {

    public RequestTCallback(PayPresenter presenter, int tag) {
        super(presenter, tag);
    }
}
