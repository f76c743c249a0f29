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
        // 4 bytes a pixel for any config, unlike RenderScript.
        this.data = new byte[width * height * 4];
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        Allocation allocation = new Allocation(bitmap.getWidth(), bitmap.getHeight());
        bitmap.copyPixelsToBuffer(ByteBuffer.wrap(allocation.data));
        return allocation;
    }

    /** Writes the pixels back into the bitmap, which must have this allocation's size. */
    public void copyTo(Bitmap bitmap) {
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data));
    }
}
