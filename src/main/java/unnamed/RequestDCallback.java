package unnamed;

/**
 * Observer of HttpClient.requestD: the reply text goes to the presenter's callback with the
 * request's tag, an error as its message.
 */
public class RequestDCallback extends PayInfoObserver {

    public RequestDCallback(PayPresenter presenter, int tag) {
        super(presenter, tag);
    }
}
