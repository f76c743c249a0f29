// Stand-in for the request library's Gson converter (not served): parses a JSON body with the served Gson.
package j.c0.a;

import java.lang.reflect.Type;

import j.x;

public final class a_2 implements x.ConverterFactory {

    private final c.f.e.j_2 gson;

    public a_2(c.f.e.j_2 gson) {
        this.gson = gson;
    }

    @Override
    public x.Converter a(Type type) {
        return body -> gson.a.fromJson(body.charStream(), type);
    }
}
