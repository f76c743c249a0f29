// Stand-in for the request library's built-in converters (not served); the app's one service returns JSON, so it declines every type.
package j;

import java.lang.reflect.Type;

public final class c_2 implements x.ConverterFactory {

    @Override
    public x.Converter a(Type type) {
        return null;
    }
}
