// Stand-in for the AdMob SDK's internal native-ad loader.
package c.f.b.d.h.a;

import android.os.RemoteException;

/**
 * U(request) loads; there is no ad service here, so nothing is loaded.
 */
public class qq {

    public qq(rq builder) {
    }

    public void U(eq request) throws RemoteException {
    }
}
