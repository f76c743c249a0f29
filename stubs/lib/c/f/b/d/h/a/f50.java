// Stand-in for the AdMob SDK's internal native ad: a holds its texts, c_4 its icon (null when none).
package c.f.b.d.h.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import c.f.b.d.a.a0.b_2;

public class f50 extends b_2 {
    public final Texts a = new Texts();
    public Icon c_4;
    public Double rating;

    @Override
    public Double a() {
        return rating;
    }

    /** The ad's texts; a null one is absent. */
    public static class Texts {
        public String headline, body, callToAction, price, store, advertiser;

        public String b() throws RemoteException {
            return headline;
        }

        public String e() throws RemoteException {
            return body;
        }

        public String k() throws RemoteException {
            return callToAction;
        }

        public String l() throws RemoteException {
            return price;
        }

        public String j() throws RemoteException {
            return store;
        }

        public String h() throws RemoteException {
            return advertiser;
        }
    }

    public static class Icon {
        public Drawable b;
    }
}
