// Stand-in for the AdMob SDK's internal native ad: a holds its texts, c_4 its icon (null when none).
// No AdMob native ad is ever loaded here, so every part is absent.
package c.f.b.d.h.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import c.f.b.d.a.a0.b_2;

public class f50 extends b_2 {
    public final Texts a = new Texts();
    public Icon c_4;

    @Override
    public Double a() {
        return null;
    }

    /** The ad's texts: headline, body, call to action, price, store, advertiser; a null one is absent. */
    public static class Texts {
        public String b() throws RemoteException {
            return null;
        }

        public String e() throws RemoteException {
            return null;
        }

        public String k() throws RemoteException {
            return null;
        }

        public String l() throws RemoteException {
            return null;
        }

        public String j() throws RemoteException {
            return null;
        }

        public String h() throws RemoteException {
            return null;
        }
    }

    public static class Icon {
        public Drawable b;
    }
}
