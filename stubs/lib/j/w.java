// Stand-in for the request library's service proxy handler (not served): each interface call becomes a call object.
package j;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class w implements InvocationHandler {

    private final x client;

    public w(x client, Class<?> service) {
        this.client = client;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return client.b(method).invoke(args);
    }
}
