// Stand-in for the Play Store install-referrer client.
package c.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * a is its state (0 not connected, 1 connecting, 2 connected, 3 closed), b_26 the app context,
 * c_4 the bound service, d the connection.
 */
public class b_2 extends a_2 {
    public int a;
    public final Context b_26;
    public IBinder c_4;
    public ServiceConnection d;

    public b_2(Context context) {
        b_26 = context.getApplicationContext();
    }

    /** The connection to the store's referrer service; it keeps the client's state. */
    public class b_3 implements ServiceConnection {
        public b_3(c_2 listener, Object unused) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            c_4 = service;
            a = 2;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            c_4 = null;
            a = 0;
        }
    }
}
