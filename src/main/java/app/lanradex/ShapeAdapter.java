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

import androidx.recyclerview.widget.RecyclerView;

import c.b.a.i_2;
import c.b.a.n.u.c.l;
import c.b.a.n.u.c.q;

import com.brirara.blurphotoeditor.R;
import com.brirara.blurphotoeditor.lanradex.LanraDexActivity;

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
        i_2 request = c.b.a.b_2.e(context)
                .i(Drawable.class)
                .C(LanraDexActivity.shapeDrawables[0][position]);
        c.b.a.r.a_2 options = new c.b.a.r.f_2()
                .q(l.a, new q());
        // This flag is set straight on the options object before they are applied.
        options.A = true;
        request.a(options)
                .A(holder.imageView); // Set image to the ImageView

        // Set an OnClickListener for the shape item
        holder.imageView.setOnClickListener(new ShapeItemClickListener(this, position));

        // Check if the current shape is the one selected and update its appearance
        if (LanraDexActivity.touchImage.initialized && LanraDexActivity.touchImage.defaultZoom == position) {
            Resources resources = context.getResources();
            // Create a LayerDrawable to show both the shape and a highlight overlay
            LayerDrawable layers = new LayerDrawable(new Drawable[]{b.g.c.b.h_2.a(resources, LanraDexActivity.shapeDrawables[0][position], null), b.g.c.b.h_2.a(resources, R.drawable.hover1, null)});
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
