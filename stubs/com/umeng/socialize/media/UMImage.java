// Stands in for com.umeng.socialize.media.UMImage (Umeng share SDK): an image to share; nothing
// can be sent from here, so its content is not kept.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }

    public void setThumb(UMImage thumb) {
    }
}
