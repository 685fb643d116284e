/*
 * A title-less dialog whose layout holds one image. setQrCodeContent encodes a string as a QR code
 * with ZXing and shows it there as a black-on-white bitmap. The view is found once in the
 * constructor, so calling the setter again replaces the code.
 */
package com.app.xiaoju.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Window;
import android.widget.ImageView;

import com.app.xiaoju.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Shows a QR code of the invite link.
 */
public class EwmShareDialog extends Dialog {
    /**
     * Requested width and height, in pixels, passed to the encoder.
     */
    private static final int QR_SIZE = 600;
    private final ImageView qrCodeImage;

    public EwmShareDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ewm_share);
        qrCodeImage = findViewById(R.id.ewm_share_img);
    }

    public void setQrCodeContent(String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            // Dimensions are read back from the matrix rather than assumed to equal QR_SIZE, since
            // the encoder may return a larger size.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index y * width + x; set modules become black and all others
                    // white.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            qrCodeImage.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // If encoding fails, the trace is printed and the image keeps whatever it showed
            // before.
            e.printStackTrace();
        }
    }
}
