package cn.solvelia.taifu.util.image;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.solvelia.taifu.util.LogUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Wraps Glide requests that load an image from a URL, resource id or Uri into an ImageView. The
 * static helpers differ in scaling (centerCrop or fitCenter), in their placeholder and error
 * drawables, and in whether the memory cache is skipped. Each helper catches any exception thrown
 * while building the request and prints its stack trace. The instance method loadIntoUseFitWidth
 * instead resizes the view's height to keep the image's aspect ratio at the view's current width,
 * then reports that height through an OnHeightListener, which setOnHeightListenr must set first.
 */
public class GlideUtil {


    public GlideUtil(Context context){


    }

    public  static void  displayImage(Context context, String url, ImageView imageView, int defaultImageRes){
        try{
            // The same drawable serves as placeholder during loading and as error image on
            // failure; thumbnail(0.8f) first shows a copy at 80% of full size while the full image
            // loads.
            Glide.with(context).load(url)
                    .placeholder(defaultImageRes)
                    .error(defaultImageRes)
                    .centerCrop()
                    .thumbnail(0.8f)
                    .crossFade()
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public  static void  displayImage(Context context, int resId,  ImageView imageView){
        try{
            // Skipping the memory cache means each call decodes the resource again; there is no
            // placeholder, only the same resource as error fallback.
            Glide.with(context).load(resId)
                    .error(resId)
                    .centerCrop()
                    .thumbnail(0.8f)
                    .skipMemoryCache(true)
                    .crossFade()
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public  static void  displayImageFitCenter(Context context, int resId,  ImageView imageView){
        try{
            // fitCenter keeps the whole image visible inside the view, whereas centerCrop fills
            // the view and cuts off the overflow.
            Glide.with(context).load(resId)
                    .error(resId)
                    .fitCenter()
                    .thumbnail(0.8f)
                    .skipMemoryCache(true)
                    .crossFade()
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public  static void  displayImageFitCenter(Context context, String url,  ImageView imageView){
        try{
            // This overload sets neither a placeholder nor an error drawable.
            Glide.with(context).load(url)
                    .fitCenter()
                    .thumbnail(0.8f)
                    .skipMemoryCache(true)
                    .crossFade()
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public  static void  displayImage(Context context, Uri url, ImageView imageView, int defaultImageRes){
        try{
            // Unlike the String overload, defaultImageRes is used only on error, so no placeholder
            // is shown while the Uri loads.
            Glide.with(context).load(url)
                    .error(defaultImageRes)
                    .centerCrop()
                    .thumbnail(0.8f)
                    .crossFade()
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 显示图片
     * @param context
     * @param url
     * @param imageView
     */
    public  static void  displayImage(Context context, String url, ImageView imageView){
        try{
            // Crop-to-fill with a thumbnail and cross-fade, with no placeholder or error image.
            Glide.with(context).load(url)
                    .centerCrop()
                    .thumbnail(0.8f)
                    .crossFade()
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Receives the list position as a String tag and the new view height in pixels, vertical
     * padding included.
     */
    public interface OnHeightListener{
        void setHeightListener(String tag, int height);
    }


    private OnHeightListener onHeightListener;


    public void loadIntoUseFitWidth(final Context context,final  int index, String imageUrl, int errorImageId , final ImageView imageView) {
                // SOURCE keeps the original downloaded data on disk, so later loads can decode it
                // again at any size without fetching it again.
                Glide.with(context).load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on to show the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (imageView == null) {
                            return false;
                        }
                        // FIT_XY stretches the drawable to the view bounds, which matches the
                        // image exactly once the height below follows its aspect ratio.
                        if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        // Example: a view 1080 px wide with no padding and a 540×300 image give
                        // scale 2.0 and vh 600. The width is read when the image arrives, so a
                        // view not yet laid out has width 0 and gets a height of only its padding.
                        float scale = (float) vw / (float) resource.getIntrinsicWidth();
                        int vh = Math.round(resource.getIntrinsicHeight() * scale);
                        params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
                        // onHeightListener is called without a null check, so setOnHeightListenr
                        // must have been called before any image finishes loading.
                        onHeightListener.setHeightListener(index+"",params.height);
                        LogUtils.i("params.height...."+params.height);
                        imageView.setLayoutParams(params);
                        // Returning false lets Glide still put the drawable into the view after
                        // the new layout params are applied.
                        return false;
                    }
                })
                .placeholder(errorImageId)
                .error(errorImageId)
                .into(imageView);
    }
    public  void setOnHeightListenr(OnHeightListener onHeightListener){
        this.onHeightListener=onHeightListener;

    }

}
