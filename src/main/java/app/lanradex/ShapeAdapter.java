package app.lanradex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brirara.blurphotoeditor.R;
import com.brirara.blurphotoeditor.lanradex.LanraDexActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

// Adapter for displaying shapes in the blur effect
public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {
    public Context context;

    // Constructor for the adapter
    public ShapeAdapter(Context context) {
        this.context = context; // Initialize context
    }

    // ViewHolder class to hold references to the views for each item
    public static class ShapeViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ShapeViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.shapeItem); // Initialize ImageView
        }
    }

    @Override
    public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the item layout and create the ViewHolder
        return new ShapeViewHolder(LayoutInflater.from(context).inflate(R.layout.shape_blur_shape_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ShapeViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Load the shape drawable into the ImageView
        RequestBuilder<Drawable> request = Glide.with(context)
                .asDrawable()
                .load(LanraDexActivity.shapeDrawables[0][position]);
        RequestOptions options = new RequestOptions()
                .centerInside();
        request.apply(options)
                .into(holder.imageView); // Set image to the ImageView

        // Set an OnClickListener for the shape item
        holder.imageView.setOnClickListener(new ShapeItemClickListener(this, position));

        // Check if the current shape is the one selected and update its appearance
        if (LanraDexActivity.imageView.initialized && LanraDexActivity.imageView.defaultZoom == position) {
            Resources resources = context.getResources();
            // Create a LayerDrawable to show both the shape and a highlight overlay
            LayerDrawable layers = new LayerDrawable(new Drawable[]{ResourcesCompat.getDrawable(resources, LanraDexActivity.shapeDrawables[0][position], null), ResourcesCompat.getDrawable(resources, R.drawable.hover1, null)});
            holder.imageView.setImageDrawable(layers); // Set the combined drawable
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the full-size image table, so the shape and raw tables must have at
        // least as many entries.
        return LanraDexActivity.imageDrawables[0].length; // Return the total number of shape items
    }
}
