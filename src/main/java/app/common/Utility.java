package app.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Utility {

    // Not 1: MainActivity answers request code 1 by opening My Studio.
    private static final int REQUEST_STORAGE = 123;

    /**
     * True when storage may be written. Otherwise the permission is requested (when the context
     * is an activity) and false is returned, so the caller's action waits for the next tap.
     */
    public static boolean checkPermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
        return false;
    }

    /**
     * Box blur in plain Java, a row pass then a column pass, with edge pixels repeated. Returns a
     * new bitmap; the input is left as it is.
     */
    public static Bitmap blur(Bitmap image, int radius) {
        // The copy comes first, so even a radius below 1 returns a new mutable ARGB_8888 bitmap
        // and never the input itself.
        Bitmap bitmap = image.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // The row pass writes into rows and the column pass writes back into pixels, so neither
        // pass overwrites pixels it still has to read.
        int[] rows = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Along a row, neighbours are 1 apart and rows are width apart. The column pass below
        // swaps these two steps and swaps width with height.
        blurLines(pixels, rows, width, height, 1, width, radius);
        blurLines(rows, pixels, height, width, width, 1, radius);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    // Averages each pixel with the 2 * radius + 1 pixels around it along its line, per channel.
    private static void blurLines(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius) {
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int[] sum = new int[4];
            for (int i = -radius; i <= radius; i++) {
                // Indices are clamped to the line, so edges repeat. With radius 2, pixel 0 starts
                // from in[0], in[0], in[0], in[1], in[2].
                add(sum, in[start + Math.max(0, Math.min(length - 1, i)) * step], 1);
            }
            for (int i = 0; i < length; i++) {
                // The integer division truncates: a channel sum of 767 over a window of 3 gives
                // 255.
                out[start + i * step] = (sum[0] / window) << 24 | (sum[1] / window) << 16 | (sum[2] / window) << 8 | sum[3] / window;
                // This slides the window by one: the pixel at i + radius + 1 comes in and the one
                // at i - radius goes out, both clamped to the line.
                add(sum, in[start + Math.min(length - 1, i + radius + 1) * step], 1);
                add(sum, in[start + Math.max(0, i - radius) * step], -1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        // Alpha uses >>> because >> would sign-extend any alpha of 128 or more. The other channels
        // are masked, so >> is enough for them.
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 0xff);
        sum[2] += sign * (color >> 8 & 0xff);
        sum[3] += sign * (color & 0xff);
    }
}
