// The start: runs the app in Robolectric (the host, with Device's parts) from its launcher intent, with the ad-config server
// stand-in running, and saves a PNG of each screen it reaches under target/screens/.
// Run: mvn -q -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
package host;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.brirara.blurphotoeditor.R;
import com.brirara.blurphotoeditor.utils.Constant;
import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class Start {
    private int screens;

    @Test
    public void start() throws Exception {
        AdsConfigServer server = new AdsConfigServer().start();
        System.setProperty("ads.base.url", server.baseUrl());
        try {
            Device.setUp();
            Context app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName() + ", ad config: " + server.baseUrl());
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertNotNull("no MAIN/LAUNCHER activity", launch);
            Activity splash = open(launch);
            ImageView loading = splash.findViewById(R.id.imageLoading);
            Device.waitFor(() -> loading.getDrawable() != null);
            save(splash, "splash");
            Intent[] next = new Intent[1];
            Device.waitFor(() -> Constant.adsModel != null
                    && (next[0] != null || (next[0] = shadowOf(splash).getNextStartedActivity()) != null));
            assertNotNull("the splash opened nothing", next[0]);
            System.out.println("config: add_status=" + Constant.adsModel.getDataModel().getAdd_status()
                    + " app_version=" + Constant.adsModel.getDataModel().getApp_version()
                    + " package_name=" + Constant.adsModel.getDataModel().getPackage_name());
            Activity home = open(next[0]);
            Device.waitFor(() -> false, 500);
            save(home, "home");
        } finally {
            server.stop();
            Glide.tearDown();
        }
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("screen: " + cls.getName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private void save(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%02d-%s.png", ++screens, name));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getPath());
    }
}
