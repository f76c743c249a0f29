// Stand-in for the request library's Optional converter (not served); the app's one service returns no Optional, so it declines every type.
package j;

import java.lang.reflect.Type;

public final class o implements x.ConverterFactory {

    public static final o a = new o();

    @Override
    public x.Converter a(Type type) {
        return null;
    }
}
