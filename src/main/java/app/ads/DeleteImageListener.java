/*
 * Shows a confirmation dialog for an image in the studio list and deletes its file if the user
 * confirms. Every access goes through the holder: holder.adapter supplies the file list and the
 * activity that hosts the dialog, the native ad, the reload and the toast. The dialog closes
 * before any file work, and a failed delete ends with no message.
 */
package app.ads;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brirara.blurphotoeditor.R;
import com.brirara.blurphotoeditor.activity.MyStudioActivity.ImageAdapter;
import com.brirara.blurphotoeditor.activity.MyStudioActivity.ImageAdapter.ImageViewHolder;

import java.io.File;

// Asks for confirmation and deletes the image of the clicked item
public class DeleteImageListener implements View.OnClickListener {
    public final ImageViewHolder holder;
    public DeleteImageListener(ImageViewHolder holder, ImageAdapter adapter) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(holder.adapter.activity, R.style.UploadDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.setCancelable(true);
        dialog.show();
        TextView textTitle = dialog.findViewById(R.id.textTitle);
        TextView textDesc = dialog.findViewById(R.id.textDesc);
        TextView btnNegative = dialog.findViewById(R.id.btnNegative);
        TextView btnPositive = dialog.findViewById(R.id.btnPositive);
        LinearLayout linAdsBanner = dialog.findViewById(R.id.linearAdsBanner);
        // Fills the dialog's linearAdsBanner container with a native ad through the hosting
        // activity.
        holder.adapter.activity.showNativeAd(linAdsBanner,holder.adapter.activity);
        // Set text for title, description, and buttons
        textTitle.setText("Delete image");
        textDesc.setText("Are you sure you want to delete this image?");
        btnPositive.setText("Yes");
        btnNegative.setText("No");
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The position is read at click time, not when the holder was bound, so it follows
                // any shifts in the list since binding.
                File imageFile = holder.adapter.imageFiles.get(holder.getAdapterPosition());
                // The reload, list refresh, toast and media scan run only when File.delete reports
                // that the file was removed.
                if (imageFile.delete()) {
                    holder.adapter.activity.reloadImages(); // Reload the images after deletion
                    holder.adapter.notifyDataSetChanged(); // Notify data change
                    Toast.makeText(holder.adapter.activity, "Image deleted successfully", Toast.LENGTH_SHORT).show();
                    // Scanning the now-missing path lets the system media index update its entry
                    // for it; the completion callback does nothing.
                    MediaScannerConnection.scanFile(holder.adapter.activity.getApplicationContext(),
                            new String[]{imageFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                }
                            });
                }
            }
        });
        // Declining only closes the dialog; because the dialog is cancelable, back or an outside
        // tap closes it the same way.
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
