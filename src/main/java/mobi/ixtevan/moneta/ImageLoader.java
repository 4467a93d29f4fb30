/*
 * Loads images from URLs into ImageViews using a memory cache, a file cache and two thread pools.
 * Each displayImage or displayRoundedImage call records which URL the view now wants. A bitmap
 * already in the memory cache is shown at once. Otherwise a PhotosLoader is queued on executor and
 * a placeholder is shown. PhotosLoader calls getBitmap, which on decoderExecutor decodes the
 * cached file or downloads it, then reports back; the result goes into the memory cache and is
 * posted to the main-thread handler as a BitmapDisplayer. imageViewReused is checked before
 * loading, after decoding and before display, so a view that has since been given another URL
 * keeps its newer image.
 */
package mobi.ixtevan.moneta;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import mobi.ixtevan.ResourceIds;
import mobi.ixtevan.moneta.helpers.CacheLimitType;
import mobi.ixtevan.moneta.helpers.CacheSizeFrame;
import mobi.ixtevan.moneta.helpers.CacheTimeFrame;
import mobi.ixtevan.moneta.helpers.ImageHandler;
import mobi.ixtevan.moneta.helpers.MemoryCache;
import mobi.ixtevan.moneta.helpers.RoundedBitmap;

/**
 * Both the public constructor and init create instances; getInstance returns only the one made by
 * the latest init call, and null before init is called.
 */
public class ImageLoader {

    /**
     * this class use for MemoryCaching
     */
    MemoryCache memoryCache = new MemoryCache();

    /**
     * this class use for FileCaching
     */
    FileCache fileCache;

    /**
     * It's maps ImageViews to Urls
     */
    private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    /**
     * its singleton instant
     */
    static ImageLoader mImageLoader = null;


    /**
     * Handler that is attached to Main Thread
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * This ThreadPoolExecutor runs the PhotosLoader tasks
     */
    ThreadPoolExecutor executor;

    /**
     * This ThreadPoolExecutor is responsible to run all the download and decode actions
     */
    ThreadPoolExecutor decoderExecutor;
    /**
     * Context that passes to ImageLoader to get Resources
     */
    Context context;

    /**
     * ResourceIds.placeholder is shown in views while their image is loading
     */
    final int default_stub_id = ResourceIds.placeholder;

    /**
     * it's used to Force extensions for bitmaps that has no extension.
     * @attribute forcedExtension is the extension that forced to all bitmaps
     * @attribute isForceExtension is a boolean that represents if a caller wants
     *            to force extensions or not
     */
    String forcedExtension = "";
    /**
     * Only setForcedExtension sets this to true; no method shown here sets it back to false.
     */
    Boolean isForceExtension = false;

    /**
     * Constructor with its parent Context
     * @param context is application context to be used to get Resources
     */
    public ImageLoader(Context context) {
        this.context = context;
        //initialize fileCache
        fileCache = new FileCache();
        // The constructor then calls setCacheMode, setLimit and setSizeMode, and each of them
        // calls initialize again, so initialize runs four times while an ImageLoader is built.
        fileCache.initialize(context);

        // initialize its Executor

        executor =  new ThreadPoolExecutor(Runtime.getRuntime().availableProcessors()*2, 128, 1,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

        // With an unbounded LinkedBlockingQueue, a ThreadPoolExecutor adds no threads beyond the
        // core size, so each pool runs at most twice the processor count, for example 8 threads on
        // 4 cores. The 128 maximum and the 1 ms keep-alive never take effect.
        decoderExecutor =  new ThreadPoolExecutor(Runtime.getRuntime().availableProcessors()*2, 128, 1,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

        //set CacheMode to size based limit
        setCacheMode(CacheLimitType.SizeBase);

        //set Maximum limit for caching
        setLimit(100);

        //set limit size mode to MegaBytes
        setSizeMode(CacheSizeFrame.MegaBytes);
    }

    /**
     * Replaces any earlier instance; its executors and caches stay with that old object.
     */
    public static void init(Context context) {
        mImageLoader = new ImageLoader(context);
    }

    public static ImageLoader getInstance() {
        return mImageLoader;
    }

    /**
     * Empties both cache levels, so every later request must download again.
     */
    public void clearCache() {
        memoryCache.clear();
        fileCache.clear();
    }


    /**
     * Decode the file to load as bitmap entirely
     * Decoded Bitmap resized to Width and height of imageView to save some memory
     * @param f : file to decode
     * @param imageView : view of Bitmap to fit
     * @return decoded Bitmap
     */
    final Bitmap decodeFile(File f, ImageView imageView)
    {
        // Width and height are read when the decode runs on a worker thread, so they reflect the
        // view's layout at that moment, not at the time of the request.
        return ImageHandler.decodeFile(f,imageView.getWidth(),imageView.getHeight(),false);
    }

    public void displayImage(String url, ImageView imageView, OnImageFetchedListener listener)
    {
        // Registered before the cache check so that any task still pending for an older URL on
        // this view sees the mismatch in imageViewReused and drops its result. The WeakHashMap
        // lets views that are no longer used be collected.
        imageViews.put(imageView, url);
        Bitmap bitmap=memoryCache.get(url);
        if(bitmap != null) {
            if(imageView!=null) {
                try {
                    // On a cache hit the listener gets onFetched only after the bitmap is set; if
                    // setting it throws, the listener gets onError instead.
                    imageView.setImageBitmap(bitmap);
                    if(listener!=null)
                        listener.onFetched(bitmap);
                }
                catch (Exception e)
                {
                    if(listener!=null)
                        listener.onError();
                }
            }
            else
            {
                if(listener!=null)
                    listener.onError();
            }
        }
        else {
            // When this runs on the main thread, the BitmapDisplayer that the loader later posts
            // to the main looper can only run after this method returns, so the placeholder set
            // below cannot overwrite the loaded image.
            queuePhoto(url, imageView, listener);
            if(imageView!=null) {
                try {
                    imageView.setImageResource(default_stub_id);
                }
                catch (Exception e)
                {
                    if(listener!=null)
                        listener.onError();
                }
            }
           else
            {
                if(listener!=null)
                    listener.onError();
            }
        }
    }

    /**
     * Same flow as the listener variant, except that failures are only printed and a null view
     * gets no report.
     */
    public void displayImage(String url, ImageView imageView)
    {
        imageViews.put(imageView, url);
        Bitmap bitmap=memoryCache.get(url);
        if(bitmap != null) {
            if(imageView!=null) {
                try {
                    imageView.setImageBitmap(bitmap);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        else {
            queuePhoto(url, imageView);
            if(imageView!=null) {
                try {
                    imageView.setImageResource(default_stub_id);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The caller's placeHolder is shown while loading and also becomes the PhotoToLoad stub id,
     * which BitmapDisplayer shows if loading fails. Unlike the first variant, a null view on a
     * cache hit reports nothing.
     */
    public void displayImage(String url, ImageView imageView,int placeHolder, OnImageFetchedListener listener)
    {
        imageViews.put(imageView, url);
        Bitmap bitmap=memoryCache.get(url);
        if(bitmap != null) {
            if(imageView!=null) {
                try {
                    imageView.setImageBitmap(bitmap);
                    if(listener!=null)
                        listener.onFetched(bitmap);
                }
                catch (Exception e)
                {
                    if(listener!=null)
                        listener.onError();
                }
            }
        }
        else {
            queuePhoto(url, imageView, placeHolder, listener);
            if(imageView!=null) {
                try {
                    imageView.setImageResource(placeHolder);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    if(listener!=null)
                        listener.onError();
                }
            }
        }
    }

    public void displayImage(String url, ImageView imageView,int placeHolder)
    {
        imageViews.put(imageView, url);
        Bitmap bitmap=memoryCache.get(url);
        if(bitmap != null) {
            if(imageView!=null) {
                try {
                    imageView.setImageBitmap(bitmap);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        else {
            // Passing null leaves PhotoToLoad.listener null, so the displayer skips every
            // callback.
            queuePhoto(url, imageView, placeHolder, null);
            if(imageView!=null) {
                try {
                    imageView.setImageResource(placeHolder);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    public void displayRoundedImage(String url, ImageView imageView, int corner, int margin)
    {
        imageViews.put(imageView, url);
        Bitmap bitmap=memoryCache.get(url);
        if(bitmap != null) {
            // This variant ignores corner and margin on a cache hit and uses the circular helper,
            // as the rounded BitmapDisplayer does after a load.
            Bitmap bitmapRounded=ImageHandler.getCircularBitmap(bitmap);
            if(imageView!=null) {
                try {
                    imageView.setImageBitmap(bitmapRounded);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        else {
            // The loaded result reaches the view through a rounded BitmapDisplayer, which also
            // applies getCircularBitmap.
            queuePhotoRounded(url, imageView, corner, margin, null);
            if(imageView!=null) {
                try {
                    imageView.setImageResource(default_stub_id);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void displayRoundedImage(String url, ImageView imageView, int corner, int margin,OnImageFetchedListener listener)
    {
        imageViews.put(imageView, url);
        Bitmap bitmap=memoryCache.get(url);
        if(bitmap != null) {
            // Here corner and margin are applied through a RoundedBitmap drawable that is turned
            // back into a bitmap. The listener still receives the cached bitmap without rounding.
            RoundedBitmap bitmapRounded=new RoundedBitmap(bitmap,corner,margin);
            if(imageView!=null) {
                try {
                    imageView.setImageBitmap(ImageHandler.drawableToBitmap(bitmapRounded));
                    if(listener!=null)
                        listener.onFetched(bitmap);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    if(listener!=null)
                        listener.onError();
                }
            }
        }
        else {
            queuePhotoRounded(url, imageView, corner, margin, listener);
            if(imageView!=null) {
                try {
                    imageView.setImageResource(default_stub_id);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    if(listener!=null)
                        listener.onError();
                }
            }
        }
    }

    /**
     * Runs entirely on decoderExecutor and calls completionListener on that worker thread, with
     * null on failure. Callers must move any view update to the main thread themselves, as
     * PhotosLoader does through the handler.
     */
    public void getBitmap(final String url, final ImageView imageView, final DecodeCompleted completionListener)
    {

        decoderExecutor.submit(new Runnable() {
            @Override
            public void run() {
                File fbitmap = null;
                // The forced extension changes the file name used for both the lookup and the
                // later cacheStream, so both must use the same setting for a download to be found
                // again.
                if(isForceExtension)
                {
                    fbitmap = fileCache.getBitmapFile(url,forcedExtension);
                }
                else
                {
                    fbitmap = fileCache.getBitmapFile(url);
                }
                final Bitmap bitmap=decodeFile(fbitmap,imageView);
                // A bitmap decoded from the file cache skips the network entirely.
                if(bitmap!=null) {
                    completionListener.getDecodedBitmap(bitmap);
                }
                else
                {
                    try {
                        HttpURLConnection conn = (HttpURLConnection)
                                new URL(url).openConnection();
                        // Connect and read each time out after 30000 ms, that is 30 seconds.
                        conn.setConnectTimeout(30000);
                        conn.setReadTimeout(30000);
                        conn.setInstanceFollowRedirects(true);
                        InputStream is = conn.getInputStream();
                        if(isForceExtension)
                        {
                            fileCache.cacheStream(url,is,forcedExtension);
                        }
                        else
                        {
                            fileCache.cacheStream(url,is);
                        }
                        // The connection is closed only after cacheStream has returned.
                        conn.disconnect();
                        // Decodes the File obtained before the download again, now that the stream
                        // has been cached.
                        Bitmap downloadedBitmap= decodeFile(fbitmap,imageView);
                        completionListener.getDecodedBitmap(downloadedBitmap);
                    } catch (Exception e) {
                        Log.e("Problem URL",url);
                        e.printStackTrace();
                        // The exception text is lowercased first, so a message containing "Memory"
                        // also matches; the memory cache is then emptied before null is reported.
                        if(e.toString().toLowerCase().contains("memory"))
                            memoryCache.clear();
                        completionListener.getDecodedBitmap(null);
                    }
                }
            }
        });
    }

    /**
     * Returns true when the view has no registered URL or now wants a different one. Example: a
     * view is registered for URL A, then displayImage(B) is called on it; the task for A finds
     * "B", returns true and stops.
     */
    boolean imageViewReused(PhotoToLoad photoToLoad){
        String tag=imageViews.get(photoToLoad.imageView);
        return tag == null || !tag.equals(photoToLoad.url);
    }

    private void queuePhoto(String url, ImageView imageView) {
        PhotoToLoad p=new PhotoToLoad(this,url, imageView);
        executor.submit(new PhotosLoader(this,p));
    }

    private void queuePhoto(String url, ImageView imageView, OnImageFetchedListener listener) {
        PhotoToLoad p=new PhotoToLoad(this,url, imageView,listener);
        executor.submit(new PhotosLoader(this,p));
    }

    /**
     * That PhotoToLoad constructor takes the stub id but no listener, so the listener is set
     * afterwards.
     */
    private void queuePhoto(String url, ImageView imageView, int stub, OnImageFetchedListener listener) {
        PhotoToLoad p=new PhotoToLoad(this,url, imageView,stub);
        p.listener=listener;
        executor.submit(new PhotosLoader(this,p));
    }

    private void queuePhotoRounded(String url, ImageView imageView, int corner, int margin, OnImageFetchedListener listener) {
        // In this constructor PhotoToLoad keeps only the URL, the view and the default
        // placeholder. The rounding settings travel in the PhotosLoader built with corner and
        // margin.
        PhotoToLoad p=new PhotoToLoad(this,url, imageView,true,corner,margin);
        p.listener=listener;
        executor.submit(new PhotosLoader(this,p,corner,margin));
    }

    /**
     * Each setter changes one file cache setting and then calls initialize again. Calling several
     * setters runs initialize once per call.
     */
    public void setAutoCleanUp(Boolean autoCleanUp) {
        fileCache.setAutoCleanUp(autoCleanUp);
        fileCache.initialize(context);
    }

    public void setBitmapQuality(int bitmapQuality) {
        fileCache.setBitmapQuality(bitmapQuality);
        fileCache.initialize(context);
    }

    public void setCacheMode(CacheLimitType cacheMode) {
        fileCache.setCacheMode(cacheMode);
        fileCache.initialize(context);
    }

    public void setCachePath(String cachePath) {
        fileCache.setCachePath(cachePath);
        fileCache.initialize(context);
    }

    /**
     * sets extension for bitmaps without extension
     * @param fileExtension
     */
    public void setForcedExtension(String fileExtension) {
        // Only loads that start after this call use the extension; files cached earlier under
        // other names are not looked up.
        this.isForceExtension = true;
        this.forcedExtension = fileExtension;
    }

    public void setIsAsyncCaching(Boolean isAsyncCaching) {
        fileCache.setIsAsyncCaching(isAsyncCaching);
        fileCache.initialize(context);
    }

    public void setLimit(int limit) {
        fileCache.setLimit(limit);
        fileCache.initialize(context);
    }

    public void setSizeMode(CacheSizeFrame sizeMode) {
        fileCache.setSizeMode(sizeMode);
        fileCache.initialize(context);
    }

    public void setSticker(String sticker) {
        fileCache.setSticker(sticker);
        fileCache.initialize(context);
    }

    public void setTimeMode(CacheTimeFrame timeMode) {
        fileCache.setTimeMode(timeMode);
        fileCache.initialize(context);
    }
}
