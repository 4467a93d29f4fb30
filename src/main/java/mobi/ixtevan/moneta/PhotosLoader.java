package mobi.ixtevan.moneta;

import android.graphics.Bitmap;

/**
 * this class run in separated thread and execute the caching Actions
 */
class PhotosLoader implements Runnable
{
    /**
     * This parameter is set to true if we want an Image to be rounded
     */
    Boolean rounded;


    /**
     * cornerradius of rounded bitmap
     */

    int corner;

    /**
     * marginsize of image
     */
    int margin;
    /**
     * ImageLoader to fire its methods
     */
    final ImageLoader imageLoader;
    /**
     * Photo To Load
     */
    PhotoToLoad photoToLoad;

    /**
     * Standard Constructor of average bitmap
     * @param loader : ImageLoader to fire its handler
     * @param photoToLoad : PhotoToLoad that hold the information
     */
    PhotosLoader(ImageLoader loader, PhotoToLoad photoToLoad)
    {
        // Plain loader: rounded stays false, so BitmapDisplayer shows the bitmap as is.
        this.imageLoader=loader;
        this.corner=0;
        this.margin=0;
        this.rounded=false;
        this.photoToLoad=photoToLoad;
    }

    /**
     * Constructor of Rounded image
     * @param loader : ImageLoader which is associated to
     * @param photoToLoad : photo to load
     * @param corner : cornerRadius in pixels
     * @param margin : margin size in pixels
     */
    PhotosLoader(ImageLoader loader, PhotoToLoad photoToLoad, int corner, int margin)
    {
        this.imageLoader=loader;
        this.photoToLoad=photoToLoad;
        this.corner=corner;
        this.margin=margin;
        this.rounded=true;
    }

    public void run()
    {
        try{
            // Checks before starting the download so that a view already bound to another url does
            // not cause a wasted fetch.
            if(imageLoader.imageViewReused(photoToLoad))
                return;
            // getBitmap returns at once; the callback below runs later on a decoder thread, so the
            // catch here does not see its failures.
            imageLoader.getBitmap(photoToLoad.url, photoToLoad.imageView, new DecodeCompleted() {
                @Override
                public void getDecodedBitmap(Bitmap bitmap) {
                    // The bitmap is cached even when the view was reused, so the next request for
                    // this url hits memory; a null bitmap is passed on too.
                    imageLoader.memoryCache.put(photoToLoad.url, bitmap);
                    // Checked again after the download, and BitmapDisplayer checks once more on
                    // the main thread, because the view can be rebound at any of these points.
                    if(imageLoader.imageViewReused(photoToLoad))
                        return;
                    if(rounded)
                    {
                        BitmapDisplayer bd=new BitmapDisplayer(imageLoader,bitmap, photoToLoad,corner,margin);
                        imageLoader.handler.post(bd);
                    }
                    else
                    {
                        BitmapDisplayer bd=new BitmapDisplayer(imageLoader,bitmap, photoToLoad);
                        imageLoader.handler.post(bd);
                    }
                }
            });
        }
        catch(Throwable th){
            th.printStackTrace();
        }
    }
}
