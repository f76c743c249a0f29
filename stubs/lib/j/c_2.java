// Stand-in for the request library's built-in converters (not served): raw OkHttp bodies and Void.
package j;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public final class c_2 implements x.ConverterFactory {

    @Override
    public x.Converter a(Type type, x client) {
        if (type == ResponseBody.class) {
            // The body is closed after conversion, so keep a buffered copy.
            return body -> ResponseBody.create(body.bytes(), body.contentType());
        }
        if (type == Void.class) {
            return body -> null;
        }
        return null;
    }
}
