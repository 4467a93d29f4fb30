package mobi.ixtevan.moneta;

import android.graphics.Bitmap;

import mobi.ixtevan.moneta.helpers.ImageHandler;

/**
 * Class that helps showing bitmaps in ImageViews
 */
class BitmapDisplayer implements Runnable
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
     * ImageLoader to get its views
     */
    final ImageLoader imageLoader;


    /**
     * Bitmap to show, may be null if fetching failed
     */
    Bitmap bitmap;

    /**
     * PhotoToLoad For getting view and OnImageFetchedListener
     */
    PhotoToLoad photoToLoad;

    /**
     * Constructor FetchedBitmap
     * @param imageLoader : ImageLoader that has to be set to be able to get its views
     * @param b : The fetched Bitmap
     * @param p : Photo to load
     */
    public BitmapDisplayer(ImageLoader imageLoader,Bitmap b, PhotoToLoad p){
        // Plain displayer: rounded stays false, so corner and margin are not used.
        this.imageLoader=imageLoader;
        this.corner=0;
        this.margin=0;
        this.rounded=false;
        bitmap=b;
        photoToLoad=p;
    }

    /**
     * This constructor always yields a rounded displayer.
     */
    public BitmapDisplayer(ImageLoader loader, Bitmap b, PhotoToLoad p, int corner, int margin) {
        this.imageLoader=loader;
        bitmap=b;
        photoToLoad=p;
        this.corner=corner;
        this.margin=margin;
        this.rounded=true;
    }


    /**
     * Method that responsible for showing bitmap in image views and
     * execute listeners
     */
    public void run()
    {
        // This runs on the main thread via the handler; the view may have been bound to another
        // url between posting and running, so stale results are dropped here.
        if(imageLoader.imageViewReused(photoToLoad))
            return;
        if(bitmap!=null){
            if(rounded)
            {
                // Rounded results are made circular, so corner and margin do not affect the drawn
                // image.
                Bitmap bitmapRounded=ImageHandler.getCircularBitmap(bitmap);
                if(photoToLoad.imageView!=null) {
                    try {
                        photoToLoad.imageView.setImageBitmap(bitmapRounded);
                        if(photoToLoad.listener!=null)
                            photoToLoad.listener.onFetched(bitmap);
                    }
                    catch (Exception e)
                    {
                        if(photoToLoad.listener!=null)
                            photoToLoad.listener.onError();
                    }
                }
                else
                {
                    if(photoToLoad.listener!=null)
                        photoToLoad.listener.onError();
                }
            }
            else
            {
                if(photoToLoad.imageView!=null) {
                    try {
                        photoToLoad.imageView.setImageBitmap(bitmap);
                        if(photoToLoad.listener!=null)
                            photoToLoad.listener.onFetched(bitmap);
                    }
                    catch (Exception e)
                    {
                        if(photoToLoad.listener!=null)
                            photoToLoad.listener.onError();
                    }
                }
                else
                {
                    if(photoToLoad.listener!=null)
                        photoToLoad.listener.onError();
                }
            }
        }
        else {
            // A null bitmap means loading failed, so the task's stub id is shown and the listener
            // is told once.
            if(photoToLoad.imageView!=null) {
                try {
                    photoToLoad.imageView.setImageResource(photoToLoad.stubid);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            if(photoToLoad.listener!=null)
                photoToLoad.listener.onError();
        }
    }
}
