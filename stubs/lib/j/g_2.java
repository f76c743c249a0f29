// Stand-in for the request library's CompletableFuture adapter (not served), listed on API 24 and up.
package j;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

public final class g_2 extends e_2.a_2 {

    public static final g_2 a = new g_2();

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public e_2 a(Type returnType, Annotation[] annotations, x client) {
        if (x.raw(returnType) != CompletableFuture.class) {
            return null;
        }
        Type bodyType = x.param(returnType);
        return new e_2() {
            @Override
            public Type a() {
                return bodyType;
            }

            @Override
            public Object b(d_2 call) {
                CompletableFuture future = new CompletableFuture();
                call.I(new f_2() {
                    @Override
                    public void a(d_2 c, v response) {
                        future.complete(response.b);
                    }

                    @Override
                    public void b(d_2 c, Throwable t) {
                        future.completeExceptionally(t);
                    }
                });
                return future;
            }
        };
    }
}
