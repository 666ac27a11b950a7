package unnamed;

/**
 * Observer of HttpClient.requestH: the reply text goes to the presenter's callback with the
 * request's tag, an error as its message.
 */
public class RequestHCallback extends PayInfoObserver {

    public RequestHCallback(PayPresenter presenter, int tag) {
        super(presenter, tag);
    }
}
