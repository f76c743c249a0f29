// Stand-in for the request library's callback (not served): told of a response or a failure.
package j;

public interface f_2<T> {

    void a(d_2<T> call, v<T> response);

    void b(d_2<T> call, Throwable t);
}
