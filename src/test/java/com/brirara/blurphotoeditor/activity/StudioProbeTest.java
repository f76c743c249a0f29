package com.brirara.blurphotoeditor.activity;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.brirara.blurphotoeditor.R;
import com.brirara.blurphotoeditor.model.AdsDataModel;
import com.brirara.blurphotoeditor.model.AdsModel;
import com.brirara.blurphotoeditor.utils.Constant;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class StudioProbeTest {
    @Test public void admob() throws Exception { run("admob"); }
    @Test public void facebook() throws Exception { run("facebook"); }
    void run(String net) throws Exception {
        File dir = new File(Constant.getSaveFolderPath(RuntimeEnvironment.getApplication()));
        for (int i = 0; i < 3; i++) { File f = new File(dir, "i" + i + ".png"); Bitmap b = Bitmap.createBitmap(4,4,Bitmap.Config.ARGB_8888);
            try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); } f.setLastModified(1_600_000_000_000L + i * 60000L); }
        AdsModel m = new AdsModel(); m.setStatus(true); AdsDataModel d = new AdsDataModel(); d.setAdd_status(net);
        d.setAdmob_add_banner("x/1"); d.setAdmob_full_screen("x/2"); d.setAdmob_native("x/3"); d.setFb_add_banner("f1"); d.setFb_full_screen("f2"); d.setFb_native("f3");
        m.setDataModel(d); Constant.adsModel = m;
        MyStudioActivity s = Robolectric.buildActivity(MyStudioActivity.class).setup().get();
        for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
        System.out.println(net + " fullScreenAd=" + s.fullScreenAd + " fb=" + s.facebookInterstitial);
        RecyclerView g = s.findViewById(R.id.recycleImages);
        g.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView).performClick();
        System.out.println(net + " before idle: " + shadowOf(s).peekNextStartedActivity());
        for (int i = 0; i < 20; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
        Intent in = shadowOf(s).getNextStartedActivity();
        System.out.println(net + " after: " + in + " pos=" + in.getIntExtra("position", -1) + " list=" + in.getSerializableExtra("imageList"));
        FullscreenImageActivity v = Robolectric.buildActivity(FullscreenImageActivity.class, in).setup().get();
        System.out.println(net + " viewer item=" + ((androidx.viewpager.widget.ViewPager) v.findViewById(R.id.viewpager)).getCurrentItem());
        Constant.adsModel = null;
        com.bumptech.glide.Glide.tearDown();
    }
}
