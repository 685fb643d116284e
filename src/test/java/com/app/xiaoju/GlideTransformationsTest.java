/*
 * Checks that the app's three Glide image loaders each change the pixels of a known picture. A
 * 100x100 PNG whose left half is black and right half white is written to a temp file. It is then
 * loaded through the rounded-corner, bordered-circle and blur paths into three separate 100x100
 * image views. Each result is sampled at points where its effect must show. Native graphics mode
 * is needed so that canvas drawing and the transformations produce real pixels that getPixel can
 * read.
 */
package com.app.xiaoju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.xiaoju.utils.glide.GlideUtils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideTransformationsTest extends AppTestSupport {

    @Test
    public void roundCircleWithBorderAndBlurChangeThePixels() throws Exception {
        Bitmap source = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(source);
        // Clipping to x 0..50 before drawColor paints only the left half black, leaving the
        // black-white edge at x = 50 that the blur check measures.
        canvas.clipRect(0, 0, 50, 100);
        canvas.drawColor(Color.BLACK);
        File file = File.createTempFile("half", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView round = view(), circle = view(), blur = view();
        GlideUtils.getInstance().loadRoundImage(file.getPath(), 0, round, 10);
        GlideUtils.getInstance().loadCircleBorderImage(file.getPath(), 0, circle, 4, Color.RED);
        GlideUtils.getInstance().loadBlurryImage(app, file.getPath(), blur, 0, 5);
        // The three loads finish asynchronously, so pixels are read only after every view has
        // received a drawable.
        waitFor(() -> round.getDrawable() != null && circle.getDrawable() != null && blur.getDrawable() != null);

        Bitmap rounded = bitmap(round);
        // With a corner radius of 10, the corner pixel (0,0) falls outside the rounded shape and
        // must be transparent, while points on the middle row keep their source colour.
        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
        assertEquals(Color.BLACK, rounded.getPixel(0, 50));
        assertEquals(Color.WHITE, rounded.getPixel(99, 50));

        Bitmap ringed = bitmap(circle);
        // (5,5) lies outside the circle inscribed in the 100x100 square, (2,50) sits inside the
        // 4-pixel red ring at the left edge, and (75,50) is inside the circle on the white half.
        assertEquals(0, Color.alpha(ringed.getPixel(5, 5)));
        assertEquals(Color.RED, ringed.getPixel(2, 50));
        assertEquals(Color.WHITE, ringed.getPixel(75, 50));

        Bitmap blurred = bitmap(blur);
        assertEquals(Color.BLACK, blurred.getPixel(10, 50));
        assertEquals(Color.WHITE, blurred.getPixel(90, 50));
        // Pixels far from the edge keep their colour, but at x = 50 the blur mixes black and
        // white, so the red channel must land strictly between 60 and 200 rather than at 0 or 255.
        int edge = Color.red(blurred.getPixel(50, 50));
        assertTrue(edge > 60 && edge < 200);
    }

    private ImageView view() {
        ImageView view = new ImageView(app);
        // Fixed 100x100 layout params give each view a size without a layout pass, so the sampled
        // coordinates refer to a 100x100 result.
        view.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        return view;
    }

    private static Bitmap bitmap(ImageView view) {
        // Throws ClassCastException if the view holds any drawable other than a BitmapDrawable,
        // which fails the test.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
