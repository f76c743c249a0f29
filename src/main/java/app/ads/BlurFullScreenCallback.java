/*
 * Callback bound to a BlurActivity. b() drops the activity's reference to its full-screen ad, and
 * a() opens ResultActivity with the activity's saved-image location in the "imageSaveLocation"
 * extra.
 */
package app.ads;

import android.content.Intent;
import android.util.Log;

import com.brirara.blurphotoeditor.activity.BlurActivity;
import com.brirara.blurphotoeditor.activity.ResultActivity;

public  class BlurFullScreenCallback extends c.f.b.d.a.k
{
    public void b()
    {
        // With the field set to null, the same ad object is not shown a second time from the
        // activity.
        ligadora.fullScreenAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    public void a()
    {
        Log.d("TAG", "The ad was dismissed.");
        Intent intent = new Intent(ligadora, ResultActivity.class);
        intent.putExtra("imageSaveLocation", ligadora.imageSaveLocation);
        ligadora.startActivity(intent);
    }
    public final BlurActivity ligadora;
    public BlurFullScreenCallback(BlurActivity blurActivity)
    {
        ligadora = blurActivity;
    }

}
