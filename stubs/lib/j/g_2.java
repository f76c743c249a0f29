// Stand-in for the request library's future adapter (not served); the app's one service returns a call, so it declines every type.
package j;

import java.lang.reflect.Type;

public final class g_2 extends e_2.a_2 {

    public static final g_2 a = new g_2();

    @Override
    public e_2 a(Type returnType) {
        return null;
    }
}
