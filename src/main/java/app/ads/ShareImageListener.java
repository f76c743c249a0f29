/*
 * Shares the clicked studio image with another app through the system chooser. The file is exposed
 * as a FileProvider content URI with temporary read and write grants.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.brirara.blurphotoeditor.activity.MyStudioActivity.ImageAdapter;
import com.brirara.blurphotoeditor.activity.MyStudioActivity.ImageAdapter.ImageViewHolder;

import java.io.File;

public class ShareImageListener implements View.OnClickListener {
    public final ImageViewHolder holder;
    public ShareImageListener(ImageViewHolder holder, ImageAdapter adapter) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        String imagePath = holder.adapter.imageFiles.get(holder.getAdapterPosition()).getAbsolutePath();
        File imageFile = new File(imagePath);
        // The authority passed is the package name, so a FileProvider with exactly that authority,
        // covering the file's directory, must be declared, or getUriForFile throws
        // IllegalArgumentException.
        Uri imageUri = FileProvider.getUriForFile(holder.adapter.activity, holder.adapter.activity.getPackageName(), imageFile);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setDataAndType(imageUri, "image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // Without these flags the receiving app could not open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        holder.adapter.activity.startActivity(Intent.createChooser(shareIntent, "Share image using"));
    }
}
