// Stand-in for the AdMob SDK's internal native-ad loader builder.
package c.f.b.d.h.a;

import android.os.RemoteException;

/**
 * d3 takes the loaded-ad listener, m1 the ad listener, b() builds the loader. Nothing is fetched,
 * so neither listener is ever called.
 */
public class ko {

    public void d3(g50 listener) throws RemoteException {
    }

    public void m1(om listener) throws RemoteException {
    }

    public qq b() throws RemoteException {
        return new qq(new rq());
    }
}
