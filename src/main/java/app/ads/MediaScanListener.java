/*
 * Scan-completion listener whose callback ignores the scanned path and URI; the BlurActivity given
 * to the constructor is not kept.
 */
package app.ads;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.brirara.blurphotoeditor.activity.BlurActivity;

public  class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener
{
    public void onScanCompleted(String path, Uri uri)
    {
    }
    public MediaScanListener(BlurActivity blurActivity)
    {
    }
}
