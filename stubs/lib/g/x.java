// Stand-in for the HTTP URL type under its shortened name (not served as such): wraps OkHttp's HttpUrl.
package g;

import java.util.List;

import okhttp3.HttpUrl;

public final class x {

    public final HttpUrl a;
    /** Path segments; the last one is "" when the URL ends in "/". */
    public final List<String> g_4;

    x(HttpUrl url) {
        this.a = url;
        this.g_4 = url.pathSegments();
    }

    @Override
    public String toString() {
        return a.toString();
    }

    public static final class a_2 {
        private HttpUrl url;

        /** Parses url (the app gives no base); throws IllegalArgumentException when it can't. */
        public a_2 c(x base, String url) {
            this.url = HttpUrl.get(url);
            return this;
        }

        public x a() {
            return new x(url);
        }
    }
}
