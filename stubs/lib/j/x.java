// Stand-in for the request library's client (not served): sends form POSTs of annotated service methods over OkHttp.
package j;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Executor;

import g.b0;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class x {

    /** Turns a response body into a value. */
    public interface Converter {
        Object a(ResponseBody body) throws IOException;
    }

    /** Gives a converter for a type, or null when it doesn't handle that type. */
    public interface ConverterFactory {
        Converter a(Type type);
    }

    private final b0 client;
    private final g.x baseUrl;
    private final List<ConverterFactory> converterFactories;
    private final List<e_2.a_2> adapterFactories;
    /** Whether service methods are checked when the service is created rather than on first call. */
    public final boolean g;

    public x(b0 client, g.x baseUrl, List<ConverterFactory> converterFactories, List<e_2.a_2> adapterFactories,
             Executor callbackExecutor, boolean validateEagerly) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.converterFactories = converterFactories;
        this.adapterFactories = adapterFactories;
        this.g = validateEagerly;
    }

    /** Reads a service method's annotations. */
    public ServiceMethod b(Method method) {
        return new ServiceMethod(method);
    }

    Converter converter(Type type) {
        for (ConverterFactory factory : converterFactories) {
            Converter converter = factory.a(type);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("No converter for " + type);
    }

    private e_2 adapter(Type returnType) {
        for (e_2.a_2 factory : adapterFactories) {
            e_2 adapter = factory.a(returnType);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("No call adapter for " + returnType);
    }

    /** A form-encoded POST method: its URL, its field names in parameter order, its adapter and converter. */
    public final class ServiceMethod {
        final HttpUrl url;
        final String[] fields;
        final e_2 adapter;
        final Converter converter;

        ServiceMethod(Method method) {
            url = baseUrl.a.resolve(method.getAnnotation(j.d0.o.class).value());
            Annotation[][] parameterAnnotations = method.getParameterAnnotations();
            fields = new String[parameterAnnotations.length];
            for (int i = 0; i < fields.length; i++) {
                fields[i] = ((j.d0.c_2) parameterAnnotations[i][0]).value();
            }
            adapter = adapter(method.getGenericReturnType());
            converter = converter(adapter.a());
        }

        Object invoke(Object[] args) {
            return adapter.b(new HttpCall(this, args));
        }
    }

    /** Sends the form on OkHttp's own threads; the answer goes to the callback on that thread. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    final class HttpCall implements d_2 {
        private final ServiceMethod method;
        private final Object[] args;

        HttpCall(ServiceMethod method, Object[] args) {
            this.method = method;
            this.args = args;
        }

        @Override
        public void I(f_2 callback) {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < args.length; i++) {
                form.add(method.fields[i], String.valueOf(args[i]));
            }
            Request request = new Request.Builder().url(method.url).post(form.build()).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.b(HttpCall.this, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    Object body;
                    try (ResponseBody responseBody = response.body()) {
                        body = response.isSuccessful() ? method.converter.a(responseBody) : null;
                    } catch (IOException | RuntimeException e) {
                        callback.b(HttpCall.this, e);
                        return;
                    }
                    callback.a(HttpCall.this, new v(body));
                }
            });
        }
    }
}
