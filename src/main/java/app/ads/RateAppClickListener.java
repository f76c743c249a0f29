/*
 * Dismisses the dialog, then opens this app's store page for rating. The Samsung store address is
 * used when Constant.isSamsungStore says so, and the market details URI otherwise; in both cases
 * the package name is appended to the prefix.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brirara.blurphotoeditor.utils.Constant;

public  class RateAppClickListener implements android.view.View.OnClickListener
{
    public void onClick(View view)
    {
        dialogo.dismiss();
        Activity activity = ligadora;
        StringBuilder stringbuilder;
        String s;
// In the labeled block, the break skips the default assignment, so s keeps the Samsung prefix;
// without it, s holds the market prefix.
label0:
        {
            if (Constant.isSamsungStore(activity))
            {
                stringbuilder = new StringBuilder();
                s = "http://apps.samsung.com/appquery/appDetail.as?appId=";
                break label0;
            }
            stringbuilder = new StringBuilder();
            s = "market://details?id=";
        }
        stringbuilder.append(s);
        // The page is chosen by the running app's package name, so the same code opens the right
        // listing for any build.
        stringbuilder.append(activity.getPackageName());
        s = stringbuilder.toString();
        // Nothing opens when no app can handle the URI, as startActivity would throw.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
        if (Constant.isIntentAvailable(intent, activity))
            activity.startActivity(intent);
    }
    public final NativeAdActivity ligadora;
    public final Dialog dialogo;
    public RateAppClickListener(NativeAdActivity activity,Dialog dialog)
    {
        ligadora = activity;
        dialogo = dialog;
    }
}
