/*
 * Declares the image-loading operations the app calls, so callers depend on this interface and the
 * concrete loader, GlideUtils here, can be swapped. Overloads accept a URL string, a Uri or a
 * resource id as the source. Every int placeholder is a drawable resource id shown while loading.
 */
package com.app.xiaoju.utils.glide;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.util.function.Consumer;

public interface ImageLoaderStrategy {

    /**
     * radius is handed to the implementation's blur transformation; GlideUtils passes it unchanged
     * to BlurBitmapTransformation.
     */
    void loadBlurryImage(Context context, String url, ImageView imageView, int placeholder, int radius);

    void loadBlurryImage(Context context, int resource, ImageView imageView, int placeholder, int radius);

    void loadImage(String url, ImageView imageView);

    void loadImage(Uri uri, ImageView imageView);

    void loadImage(int resId, ImageView imageView);

    void loadImage(String url, int placeholder, ImageView targetview);

    void loadImage(Context context, String url, int placeholderId, ImageView imageView);

    void loadCircleImage(String url, int placeholder, ImageView imageView);

    void loadCircleImage(Uri uri, int placeholder, ImageView imageView);

    void loadRoundImage(String url, int placeholder, ImageView imageView, int radius);

    void loadRoundImage(Uri uri, int placeholder, ImageView imageView, int radius);

    void loadRoundImage(int resId, int placeholder, ImageView imageView, int radius);

    void loadCircleImage(int resId, int placeholder, ImageView imageView);

    void loadCircleBorderImage(String url, int placeholder, ImageView imageView, float borderWidth, int borderColor);

    /**
     * GlideUtils passes the border width, border color and both gradient colors straight to
     * GlideCircleTransform.
     */
    void loadCircleBorderImage(String url, int placeholder, ImageView imageView, float borderWidth, int borderColor, int gradientStartColor, int gradientEndColor);

    void loadGifImage(String url, int placeholder, ImageView imageView);

    void loadGifImage(int resId, int placeholder, ImageView imageView);

    void clearImageDiskCache(Context context);

    void clearImageMemoryCache(Context context);

    /**
     * level follows the ComponentCallbacks2 trim-memory levels.
     */
    void trimMemory(Context context, int level);

    /**
     * 保存网络图片到本地
     */
    void saveImage(Context context, String imgUrl, String folderName, String fileName, Consumer<Integer> consumer);

    /**
     * In GlideUtils this blocks until the file is ready and returns null on failure, so it must be
     * called off the main thread.
     */
    File downloadImage(Context context, String imgUrl);

    File downloadImage(Context context, String imgUrl, int width, int height);

    /**
     * In GlideUtils this pauses every request of the view's host, not only the one for this view.
     */
    void closeLoad(ImageView imageView);

    /**
     * 根据图片的宽高尺寸使用glide进行适应屏幕大小的适配显示
     *
     * @param url          图片加载路径
     * @param defaultImg   默认图
     * @param imageView    需要加载到那个控件上面
     */
    void loadIntoUseFitWidth(String url, int defaultImg, final ImageView imageView,int failureImg);


}
