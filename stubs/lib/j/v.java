// Stand-in for the request library's response (not served): the parsed body, null when the server answered non-2xx.
package j;

public final class v<T> {

    public final T b;

    public v(T body) {
        this.b = body;
    }
}
