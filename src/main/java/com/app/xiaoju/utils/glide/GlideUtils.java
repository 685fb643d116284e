/*
 * A singleton image loader that implements ImageLoaderStrategy on top of the generated GlideApp
 * API. Most display methods start from GlideApp.with(imageView), which ties the request to the
 * lifecycle of the view's host. They apply the shared disk-cache options, set a placeholder and an
 * optional transformation (blur, rounded corners, circle, bordered circle) and load into the view
 * asynchronously. The cache, trim and pause methods act on Glide's global or per-host state. The
 * download methods block on submit().get() and must run off the main thread, because Glide rejects
 * get() there.
 */
package com.app.xiaoju.utils.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.xiaoju.utils.glide.transformations.BlurBitmapTransformation;
import com.app.xiaoju.utils.glide.transformations.GlideCircleTransform;
import com.app.xiaoju.utils.glide.transformations.GlideRoundTransform;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

/**
 * 图片加载管理器，采用策略模式，在此处可以切换具体的图片加载框架
 */
public class GlideUtils implements ImageLoaderStrategy {
    /**
     * Created eagerly when the class loads; the private constructor makes this the only instance,
     * reached through getInstance().
     */
    private static GlideUtils glideUtils = new GlideUtils();

    /**
     * DiskCacheStrategy.ALL caches both the original downloaded data and the transformed result,
     * so showing the same image again with the same transformation can skip the decode and
     * transform work.
     */
    private RequestOptions mDefaultRequestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

    private GlideUtils() {
    }

    public static GlideUtils getInstance() {
        return glideUtils;
    }

    @Override
    public void loadBlurryImage(Context context, String url, ImageView imageView, int placeholder, int radius) {
        // The blur runs as a bitmap transformation after decoding, radius goes to
        // BlurBitmapTransformation unchanged, and the placeholder resource shows until the blurred
        // result is ready.
        GlideApp.with(imageView)
                .setDefaultRequestOptions(mDefaultRequestOptions)
                .load(url)
                .placeholder(placeholder)
                .transform(new BlurBitmapTransformation(context, radius))
                .into(imageView);
    }

    @Override
    public void loadBlurryImage(Context context, int resource, ImageView imageView, int placeholder, int radius) {
        GlideApp.with(imageView)
                .setDefaultRequestOptions(mDefaultRequestOptions)
                .load(resource)
                .placeholder(placeholder)
                .transform(new BlurBitmapTransformation(context, radius))
                .into(imageView);
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        GlideApp.with(imageView)
                .setDefaultRequestOptions(mDefaultRequestOptions)
                .asDrawable()
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadImage(Uri uri, ImageView imageView) {
        GlideApp.with(imageView)
                .setDefaultRequestOptions(mDefaultRequestOptions)
                .asDrawable()
                .load(uri)
                .into(imageView);
    }

    @Override
    public void loadImage(int resId, ImageView imageView) {
        GlideApp.with(imageView)
                .setDefaultRequestOptions(mDefaultRequestOptions)
                .asDrawable()
                .load(resId)
                .into(imageView);
    }

    @Override
    public void loadImage(String url, int placeholder, ImageView imageView) {
        GlideApp.with(imageView)
                .setDefaultRequestOptions(mDefaultRequestOptions)
                .asDrawable()
                .load(url)
                .placeholder(placeholder)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        // Unlike the other overloads, this one binds the request to the given Context's lifecycle
        // instead of the view's host.
        GlideApp.with(context)
                .setDefaultRequestOptions(mDefaultRequestOptions)
                .asDrawable()
                .load(url)
                .placeholder(placeholder)
                .into(imageView);
    }

    @Override
    public void loadCircleImage(String url, int placeholder, ImageView imageView) {
        GlideApp.with(imageView)
                .setDefaultRequestOptions(mDefaultRequestOptions)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .circleCrop()
                .into(imageView);
    }

    @Override
    public void loadCircleImage(Uri uri, int placeholder, ImageView imageView) {
        GlideApp.with(imageView)
                .setDefaultRequestOptions(mDefaultRequestOptions)
                .load(uri)
                .placeholder(placeholder)
                .error(placeholder)
                .circleCrop()
                .into(imageView);
    }

    @Override
    public void loadRoundImage(String url, int placeholder, ImageView imageView, int radius) {
        GlideApp.with(imageView)
                .setDefaultRequestOptions(mDefaultRequestOptions)
                .load(url)
                .placeholder(placeholder)
                .transform(new GlideRoundTransform(radius))
                .into(imageView);
    }

    @Override
    public void loadRoundImage(Uri uri, int placeholder, ImageView imageView, int radius) {
        GlideApp.with(imageView)
                .setDefaultRequestOptions(mDefaultRequestOptions)
                .load(uri)
                .placeholder(placeholder)
                .transform(new GlideRoundTransform(radius))
                .into(imageView);
    }

    @Override
    public void loadRoundImage(int resId, int placeholder, ImageView imageView, int radius) {
        GlideApp.with(imageView)
                .setDefaultRequestOptions(mDefaultRequestOptions)
                .load(resId)
                .transform(new GlideRoundTransform(radius))
                .placeholder(placeholder)
                .into(imageView);
    }

    @Override
    public void loadCircleImage(int resId, int placeholder, ImageView imageView) {
        GlideApp.with(imageView)
                .setDefaultRequestOptions(mDefaultRequestOptions)
                .load(resId)
                .placeholder(placeholder)
                .circleCrop()
                .into(imageView);
    }

    @Override
    public void loadCircleBorderImage(String url, int placeholder, ImageView imageView, float borderWidth, int borderColor) {
        GlideApp.with(imageView)
                .setDefaultRequestOptions(mDefaultRequestOptions)
                .load(url)
                .placeholder(placeholder)
                .transform(new GlideCircleTransform(borderWidth, borderColor))
                .into(imageView);
    }

    @Override
    public void loadCircleBorderImage(String url, int placeholder, ImageView imageView, float borderWidth, int borderColor, int gradientStartColor, int gradientEndColor) {
        GlideApp.with(imageView)
                .setDefaultRequestOptions(mDefaultRequestOptions)
                .load(url)
                .placeholder(placeholder)
                .transform(new GlideCircleTransform(borderWidth, borderColor, gradientStartColor, gradientEndColor))
                .into(imageView);
    }

    @Override
    public void loadGifImage(String url, int placeholder, ImageView imageView) {
        // In this URL overload the GIF is also circle-cropped, while the resource-id overload
        // below leaves it uncropped.
        GlideApp.with(imageView)
                .setDefaultRequestOptions(mDefaultRequestOptions)
                .asGif()
                .load(url)
                .placeholder(placeholder)
                .circleCrop()
                .into(imageView);
    }

    @Override
    public void loadGifImage(int resId, int placeholder, ImageView imageView) {
        GlideApp.with(imageView)
                .setDefaultRequestOptions(mDefaultRequestOptions)
                .asGif()
                .load(resId)
                .placeholder(placeholder)
                .into(imageView);
    }

    @Override
    public void clearImageDiskCache(Context context) {
        // Glide requires clearDiskCache to run on a background thread and throws on the main
        // thread, while clearMemory below must run on the main thread.
        GlideApp.get(context).clearDiskCache();
    }

    @Override
    public void clearImageMemoryCache(Context context) {
        GlideApp.get(context).clearMemory();

    }

    @Override
    public void trimMemory(Context context, int level) {
        // level is expected to be one of the ComponentCallbacks2 TRIM_MEMORY constants, as
        // delivered to onTrimMemory.
        GlideApp.get(context).trimMemory(level);
    }

    /**
     * Divides by powers of 1024 and formats with two decimals in the default locale, e.g. 1536
     * gives "1.50KB" and 3221225472 gives "3.00GB"; zero or negative counts give "0B".
     */
    private static String byte2FitMemorySize(final long byteNum) {
        if (byteNum <= 0) {
            return "0B";
        } else if (byteNum < 1024) {
            return String.format("%.2fB", (double) byteNum);
        } else if (byteNum < 1048576) {
            return String.format("%.2fKB", (double) byteNum / 1024);
        } else if (byteNum < 1073741824) {
            return String.format("%.2fMB", (double) byteNum / 1048576);
        } else {
            return String.format("%.2fGB", (double) byteNum / 1073741824);
        }
    }

    @Override
    public void saveImage(Context context, String imgUrl, String folderName, String fileName, Consumer<Integer> consumer) {
        try {
            // submit().get() waits until Glide resolves the image to a local File; errors and
            // interruptions are only printed, so the method returns normally either way.
            File file = GlideApp.with(context)
                    .asFile()
                    .load(imgUrl)
                    .submit()
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    @Override
    public File downloadImage(Context context, String imgUrl) {
        try {
            // downloadOnly fetches the original data into Glide's disk cache and returns that
            // cached file; the method returns null when the download fails or the thread is
            // interrupted.
            return GlideApp.with(context).downloadOnly().load(imgUrl).submit().get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public File downloadImage(Context context, String imgUrl, int width, int height) {
        try {
            // Works like the overload above except that width and height are passed to submit as
            // the target size.
            return GlideApp.with(context).downloadOnly().load(imgUrl).submit(width, height).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void closeLoad(ImageView imageView) {
        // pauseRequests pauses every request of the RequestManager for this view's host, not only
        // this view's request, and they stay paused until resumeRequests is called on the same
        // manager.
        GlideApp.with(imageView).pauseRequests();
    }

    /**
     * 按照图片宽高自适应屏幕宽度，defaultImg同时用作占位图和加载失败图
     */
    @Override
    public void loadIntoUseFitWidth(String url, int defaultImg, final ImageView imageView, int failureImg) {
        // The listener runs before Glide places the result into the view, so the height change
        // below lands before the drawable is set.
        GlideApp.with(imageView).setDefaultRequestOptions(mDefaultRequestOptions).load(url).listener(
                new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on and show the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        //调整ImageView的高度
                        //要改变imageView的宽高，必须要提前设置imageView的scaleType为FIT_XY
                        if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        ViewGroup.LayoutParams vp = imageView.getLayoutParams();
                        //计算图片的宽高比
                        float scale = (float) resource.getIntrinsicHeight() / (float) resource.getIntrinsicWidth();
                        //设置imageView的高度
                        vp.height =
                                (int) (scale * (imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight())
                                        + imageView.getPaddingTop() + imageView.getPaddingBottom());
                        imageView.setLayoutParams(vp);
                        // Returning false lets Glide still set the drawable on imageView after the
                        // resize.
                        return false;
                    }
                }
        ).placeholder(defaultImg).error(defaultImg).into(imageView);

    }
}
