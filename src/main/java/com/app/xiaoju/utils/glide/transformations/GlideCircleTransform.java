/*
 * A Glide transformation that circle-crops the image to the target size and then strokes a ring
 * along its edge, either in one colour or as a diagonal linear gradient. The border width is
 * converted from dp to pixels once, at construction, using the system display density. A single
 * key string built from every field drives equals, hashCode and the disk cache key, so any change
 * of width, colour or mode gives a separate cache entry.
 */
package com.app.xiaoju.utils.glide.transformations;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops the image to a circle and draws a border of borderWidth dp around it, in one colour or
 * as a gradient from gradientStartColor to gradientEndColor.
 */
public class GlideCircleTransform extends BitmapTransformation {
    private static final String ID = "com.app.xiaoju.utils.glide.transformations.GlideCircleTransform";
    /**
     * Held in pixels, already multiplied by the density.
     */
    private final float borderWidth;
    private final int borderColor;
    private final int gradientStartColor;
    private final int gradientEndColor;
    /**
     * The two-argument constructor sets this false with zero gradient colours; the four-argument
     * constructor sets it true, and borderColor is then not drawn.
     */
    private final boolean gradient;

    public GlideCircleTransform(float borderWidth, int borderColor) {
        this(borderWidth, borderColor, 0, 0, false);
    }

    public GlideCircleTransform(float borderWidth, int borderColor, int gradientStartColor, int gradientEndColor) {
        this(borderWidth, borderColor, gradientStartColor, gradientEndColor, true);
    }

    private GlideCircleTransform(float borderWidth, int borderColor, int gradientStartColor, int gradientEndColor, boolean gradient) {
        // For example, 2 dp on a screen of density 3 gives a 6 px stroke.
        this.borderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidth;
        this.borderColor = borderColor;
        this.gradientStartColor = gradientStartColor;
        this.gradientEndColor = gradientEndColor;
        this.gradient = gradient;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // circleCrop returns a square bitmap of the crop size with transparent corners, so its
        // width serves as the diameter.
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        float size = circle.getWidth();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        if (gradient) {
            // The gradient runs from the top-left corner of the square to the bottom-right; CLAMP
            // repeats the end colours beyond those points.
            paint.setShader(new LinearGradient(0, 0, size, size, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
        } else {
            paint.setColor(borderColor);
        }
        // A stroke is centred on its path, so the radius is pulled in by half the width to keep
        // the whole ring inside the bitmap; size 100 with width 6 gives radius 47, which paints
        // from 44 to 50.
        new Canvas(circle).drawCircle(size / 2, size / 2, (size - borderWidth) / 2, paint);
        return circle;
    }

    private String key() {
        // Field values are joined by commas after ID; the float prints in Java text form, so a 6
        // px width appears as 6.0.
        return ID + borderWidth + "," + borderColor + "," + gradientStartColor + "," + gradientEndColor + "," + gradient;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform && ((GlideCircleTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }
}
