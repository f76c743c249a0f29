// Stand-in for RenderScript's memory block (not served): an ARGB_8888 bitmap's raw premultiplied pixel bytes.
package androidx.renderscript;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class Allocation {

    final int width, height;
    final byte[] data;

    private Allocation(int width, int height) {
        this.width = width;
        this.height = height;
        this.data = new byte[width * height * 4];
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        check(bitmap);
        Allocation allocation = new Allocation(bitmap.getWidth(), bitmap.getHeight());
        bitmap.copyPixelsToBuffer(ByteBuffer.wrap(allocation.data));
        return allocation;
    }

    /** Writes the pixels back into the bitmap, which must have this allocation's size. */
    public void copyTo(Bitmap bitmap) {
        check(bitmap);
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            throw new IllegalArgumentException("Bitmap size " + bitmap.getWidth() + "x" + bitmap.getHeight()
                    + " doesn't match the allocation's " + width + "x" + height);
        }
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data));
    }

    private static void check(Bitmap bitmap) {
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888 || bitmap.getRowBytes() != bitmap.getWidth() * 4) {
            throw new IllegalArgumentException("Only packed ARGB_8888 bitmaps are supported: " + bitmap.getConfig());
        }
    }
}
