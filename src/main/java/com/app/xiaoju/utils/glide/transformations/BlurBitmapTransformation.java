/*
 * A Glide transformation that blurs a bitmap in two passes of the same one-dimensional box blur.
 * The first pass blurs the rows and writes them transposed. The second pass runs over that
 * transposed buffer, so it blurs the original columns and transposes the image back. equals,
 * hashCode and updateDiskCacheKey are all derived from the radius alone, so Glide's memory and
 * disk caches keep blurs of different radii apart.
 */
package com.app.xiaoju.utils.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Blurs the image with a box blur of the given radius in pixels, run once across and once down.
 */
public class BlurBitmapTransformation extends BitmapTransformation {
    private static final String ID = "com.app.xiaoju.utils.glide.transformations.BlurBitmapTransformation";
    /**
     * With radius 0 the window holds a single pixel, count is 1, and every pixel is copied
     * unchanged.
     */
    private final int radius;

    public BlurBitmapTransformation(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The first pass fills transposed, and the second pass writes back into pixels in the
        // original orientation, so the bitmap below is set from pixels.
        int[] pixels = new int[width * height];
        int[] transposed = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        blurRows(pixels, transposed, width, height, radius);
        // Swapping width and height treats columns as rows; for example, a 4x2 image becomes 2x4
        // after the first pass and 4x2 again after this one.
        blurRows(transposed, pixels, height, width, radius);
        // The result is taken from the pool at the source size, not at outWidth by outHeight.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel of every row of in (width x height) with its r neighbours on each side
     * (edges repeated) and writes the result transposed into out (height x width).
     */
    private static void blurRows(int[] in, int[] out, int width, int height, int r) {
        // Window size; with r = 2 each output averages 5 pixels, and integer division rounds the
        // average down.
        int count = 2 * r + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, red = 0, green = 0, blue = 0;
            // Primes the window for x = 0; indices below 0 are clamped to the first pixel, so with
            // r = 2 that pixel is counted three times (indices 0, 0, 0, 1, 2).
            for (int i = -r; i <= r; i++) {
                int p = in[row + Math.min(Math.max(i, 0), width - 1)];
                // The unsigned shift keeps alpha in 0..255, whereas >> would sign-extend an alpha
                // above 127 into a negative value.
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int x = 0; x < width; x++) {
                // The pixel is written at the transposed index x * height + y before the window
                // slides, so it uses the sums for the window x - r to x + r.
                out[x * height + y] = (a / count) << 24 | (red / count) << 16 | (green / count) << 8 | blue / count;
                // Slides to x + 1 by adding the pixel entering at x + r + 1 and dropping the one
                // leaving at x - r, both clamped to the row. Each step therefore costs the same
                // whatever the radius. With r = 2 the window 0,0,0,1,2 becomes 0,0,1,2,3.
                int add = in[row + Math.min(x + r + 1, width - 1)];
                int drop = in[row + Math.max(x - r, 0)];
                a += (add >>> 24) - (drop >>> 24);
                red += ((add >> 16) & 0xff) - ((drop >> 16) & 0xff);
                green += ((add >> 8) & 0xff) - ((drop >> 8) & 0xff);
                blue += (add & 0xff) - (drop & 0xff);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // Instances with the same radius are equal, which lets Glide reuse a result cached for
        // another instance.
        return o instanceof BlurBitmapTransformation && ((BlurBitmapTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Uses the same string as the disk key, so equal instances hash alike.
        return (ID + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The class ID followed by the radius, for example the ID plus "10" for radius 10, keys
        // the disk cache.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
