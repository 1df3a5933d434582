package com.bratanor.app;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;

/**
 * Stand-in for the class the Android build generates from the RenderScript file stackblur.rs,
 * which is not in the tree (and no RenderScript compiler is part of this build): the globals and
 * kernels ImageBlur calls, the blur done in Java on the bitmap behind gIn. Each kernel blurs every
 * row (blur_h) or every column (blur_v) with a box of 2 * radius + 1 pixels.
 */
public class ScriptC_stackblur {

    private Allocation gIn;
    private int width;
    private int height;
    private int radius;

    public ScriptC_stackblur(RenderScript rs) {
    }

    public void set_gIn(Allocation v) {
        gIn = v;
    }

    public void set_width(int v) {
        width = v;
    }

    public void set_height(int v) {
        height = v;
    }

    public void set_radius(int v) {
        radius = v;
    }

    public void forEach_blur_h(Allocation rows) {
        blur(true);
    }

    public void forEach_blur_v(Allocation columns) {
        blur(false);
    }

    private void blur(boolean horizontal) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        gIn.copyTo(bitmap);
        int[] in = new int[width * height];
        bitmap.getPixels(in, 0, width, 0, 0, width, height);
        int[] out = new int[in.length];
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int step = horizontal ? 1 : width;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * width : line;
            long[] sum = new long[4];
            for (int i = -radius; i <= radius; i++) {
                add(sum, in[start + clamp(i, length) * step], 1);
            }
            for (int i = 0; i < length; i++) {
                int n = 2 * radius + 1;
                out[start + i * step] = (int) (sum[0] / n) << 24 | (int) (sum[1] / n) << 16
                        | (int) (sum[2] / n) << 8 | (int) (sum[3] / n);
                add(sum, in[start + clamp(i - radius, length) * step], -1);
                add(sum, in[start + clamp(i + radius + 1, length) * step], 1);
            }
        }
        bitmap.setPixels(out, 0, width, 0, 0, width, height);
        gIn.copyFrom(bitmap);
    }

    private static int clamp(int i, int length) {
        return Math.max(0, Math.min(length - 1, i));
    }

    private static void add(long[] sum, int pixel, int sign) {
        sum[0] += sign * (pixel >>> 24);
        sum[1] += sign * ((pixel >> 16) & 0xFF);
        sum[2] += sign * ((pixel >> 8) & 0xFF);
        sum[3] += sign * (pixel & 0xFF);
    }
}
