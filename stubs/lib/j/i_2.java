// Stand-in for the request library's default call adapter (not served): d_2<T> methods, callbacks run on an executor.
package j;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public final class i_2 extends e_2.a_2 {

    private final Executor callbackExecutor;

    public i_2(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public e_2 a(Type returnType) {
        Type bodyType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        return new e_2() {
            @Override
            public Type a() {
                return bodyType;
            }

            @Override
            public Object b(d_2 call) {
                return new d_2() {
                    @Override
                    public void I(f_2 callback) {
                        d_2 self = this;
                        call.I(new f_2() {
                            @Override
                            public void a(d_2 c, v response) {
                                callbackExecutor.execute(() -> callback.a(self, response));
                            }

                            @Override
                            public void b(d_2 c, Throwable t) {
                                callbackExecutor.execute(() -> callback.b(self, t));
                            }
                        });
                    }
                };
            }
        };
    }
}
