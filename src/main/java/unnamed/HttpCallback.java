package unnamed;

/**
 * Marks the object that HttpClient's replies come back to: each request's observer hands the
 * reply text or the error to its presenter's PayCallback.
 */
public interface HttpCallback {
}
