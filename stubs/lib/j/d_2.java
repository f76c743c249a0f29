// Stand-in for the request library's call (not served): one request whose answer goes to a callback.
package j;

public interface d_2<T> {

    /** Sends the request in the background; the callback gets the answer or the failure. */
    void I(f_2<T> callback);
}
