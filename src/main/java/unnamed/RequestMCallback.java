package unnamed;

/**
 * Observer of HttpClient.requestM: the reply text goes to the presenter's callback with the
 * request's tag, an error as its message.
 */
public class RequestMCallback extends PayInfoObserver {

    public RequestMCallback(PayPresenter presenter, int tag) {
        super(presenter, tag);
    }
}
