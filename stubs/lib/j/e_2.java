// Stand-in for the request library's call adapter (not served): turns a call into a service method's return value.
package j;

import java.lang.reflect.Type;

public interface e_2 {

    /** The type the response body is converted to. */
    Type a();

    Object b(d_2 call);

    abstract class a_2 {
        /** An adapter for the return type, or null when this factory doesn't handle it. */
        public abstract e_2 a(Type returnType);
    }
}
