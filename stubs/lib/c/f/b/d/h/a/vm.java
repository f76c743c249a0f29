// Stand-in for the AdMob SDK's internal request converter.
package c.f.b.d.h.a;

import android.content.Context;

/**
 * a is the shared instance; a(context, request) gives the request in the form the loader takes.
 */
public class vm {
    public static final vm a = new vm();

    public eq a(Context context, eq request) {
        return request;
    }
}
