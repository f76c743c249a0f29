// Stand-in for a rate-the-app dialog library.
package c.d.a;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * A small dialog with five stars: a rating at or above the builder's threshold opens the app's
 * store page, a lower one just closes the dialog.
 */
public class d_2 extends Dialog {
    public final a_2 builder;

    public d_2(Context context, a_2 builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("How would you rate this app?");
        layout.addView(title);
        RatingBar stars = new RatingBar(context);
        stars.setNumStars(5);
        stars.setStepSize(1f);
        stars.setProgressTintList(ColorStateList.valueOf(context.getColor(builder.starColor)));
        stars.setOnRatingBarChangeListener((bar, rating, fromUser) -> rated(rating));
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(stars, wrap);
        setContentView(layout);
    }

    /** At or above the threshold the store page opens; either way the dialog closes. */
    public void rated(float rating) {
        if (rating >= builder.threshold) {
            Context context = getContext();
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
        dismiss();
    }

    /** Settings: the threshold (stars), the colour resource of the stars, n and m listeners. */
    public static class a_2 {
        public int threshold;
        public int starColor;
        public b_2 n;
        public a_3 m;

        public a_2(Context context) {
        }

        public interface b_2 {
        }

        public interface a_3 {
        }
    }
}
