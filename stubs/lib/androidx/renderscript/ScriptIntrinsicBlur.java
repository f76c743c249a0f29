// Stand-in for RenderScript's blur intrinsic (not served): a separable Gaussian blur in plain Java, edges clamped.
package androidx.renderscript;

import java.util.Arrays;

public class ScriptIntrinsicBlur {

    private float radius;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        return new ScriptIntrinsicBlur();
    }

    /** The app keeps it in 1..25, as the platform's blur requires. */
    public void setRadius(float radius) {
        // Any radius is kept here, while RenderScript throws outside (0, 25]. At 0 the kernel is
        // one weight of 1 and leaves the image unchanged.
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    /** Blurs the input into out, which must have the input's size. */
    public void forEach(Allocation out) {
        int w = input.width, h = input.height, stride = w * 4;
        float[] kernel = kernel(radius);
        int half = kernel.length / 2;
        // Horizontal pass into rows (all four channels at once), then a vertical pass row by row into out.
        float[] rows = new float[stride * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float s0 = 0f, s1 = 0f, s2 = 0f, s3 = 0f;
                for (int k = 0; k < kernel.length; k++) {
                    int i = y * stride + clamp(x + k - half, w) * 4;
                    float weight = kernel[k];
                    s0 += weight * (input.data[i] & 0xff);
                    s1 += weight * (input.data[i + 1] & 0xff);
                    s2 += weight * (input.data[i + 2] & 0xff);
                    s3 += weight * (input.data[i + 3] & 0xff);
                }
                int o = y * stride + x * 4;
                rows[o] = s0;
                rows[o + 1] = s1;
                rows[o + 2] = s2;
                rows[o + 3] = s3;
            }
        }
        float[] sum = new float[stride];
        for (int y = 0; y < h; y++) {
            Arrays.fill(sum, 0f);
            for (int k = 0; k < kernel.length; k++) {
                int from = clamp(y + k - half, h) * stride;
                float weight = kernel[k];
                for (int i = 0; i < stride; i++) {
                    sum[i] += weight * rows[from + i];
                }
            }
            for (int i = 0; i < stride; i++) {
                out.data[y * stride + i] = (byte) Math.min(255, Math.round(sum[i]));
            }
        }
    }

    /** Normalised Gaussian weights over [-ceil(r), ceil(r)], with sigma growing with the radius. */
    private static float[] kernel(float radius) {
        int half = (int) Math.ceil(radius);
        double sigma = 0.4 * radius + 0.6;
        float[] kernel = new float[2 * half + 1];
        float total = 0f;
        for (int i = -half; i <= half; i++) {
            kernel[i + half] = (float) Math.exp(-(i * i) / (2 * sigma * sigma));
            total += kernel[i + half];
        }
        for (int i = 0; i < kernel.length; i++) {
            kernel[i] /= total;
        }
        return kernel;
    }

    private static int clamp(int i, int size) {
        return i < 0 ? 0 : (i >= size ? size - 1 : i);
    }
}
