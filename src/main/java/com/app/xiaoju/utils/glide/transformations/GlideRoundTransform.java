/*
 * A Glide transformation that center-crops the image to the requested size and then rounds its
 * corners. The radius is given in dp and converted to pixels on every transform using the system
 * display density. equals, hashCode and the disk cache key all depend on the dp value alone.
 */
package com.app.xiaoju.utils.glide.transformations;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Center-crops the image and rounds its corners by radius dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.app.xiaoju.utils.glide.transformations.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // The cast truncates; 5 dp at density 2.75 gives 13.75, so 13 px.
        int px = (int) (Resources.getSystem().getDisplayMetrics().density * radius);
        return TransformationUtils.roundedCorners(pool, cropped, px);
    }

    @Override
    public boolean equals(Object o) {
        // Compares the dp value, not the pixel value.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return (ID + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
