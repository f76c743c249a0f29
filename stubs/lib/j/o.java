// Stand-in for the request library's Optional converter (not served): wraps the converted body of Optional<T>.
package j;

import java.lang.reflect.Type;
import java.util.Optional;

public final class o implements x.ConverterFactory {

    public static final o a = new o();

    @Override
    public x.Converter a(Type type, x client) {
        if (x.raw(type) != Optional.class) {
            return null;
        }
        x.Converter inner = client.converter(x.param(type));
        return body -> Optional.ofNullable(inner.a(body));
    }
}
