// Stand-in for the HTTP client under its shortened name (not served as such): the served OkHttp client itself.
package g;

import okhttp3.OkHttpClient;

public class b0 extends OkHttpClient {
}
