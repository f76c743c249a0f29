/*
 * Callback tied to a LanraDexActivity. a() logs and opens ResultActivity, passing the activity's
 * savedPath as the imageSaveLocation extra, while b() sets the activity's admobInterstitial to
 * null and logs.
 */
package app.lanradex;

import android.content.Intent;
import android.util.Log;

import c.f.b.d.a.k;

import com.brirara.blurphotoeditor.activity.ResultActivity;
import com.brirara.blurphotoeditor.lanradex.LanraDexActivity;

public class ResultAdCallback extends k {
    public final LanraDexActivity activity;

    public ResultAdCallback(LanraDexActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a() {
        Log.d("TAG", "The ad was dismissed.");
        Intent newIntent = new Intent(activity, ResultActivity.class);
        newIntent.putExtra("imageSaveLocation", activity.savedPath); // The saved image location
        activity.startActivity(newIntent);
    }
    @Override
    public void b() {
        // After this, the activity holds no admobInterstitial until another one is stored.
        activity.admobInterstitial = null;
        Log.d("TAG", "The ad was shown.");
    }
}
