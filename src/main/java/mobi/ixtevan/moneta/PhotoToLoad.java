package mobi.ixtevan.moneta;

import android.widget.ImageView;

import mobi.ixtevan.ResourceIds;

/**
 * This class responsible to hold photo to load information
 * url : url to load bitmap from
 * imageview : the imageview that recent bitmap will be set to
 * listener: A OnImageFetchedListener that should be called after image fetched
 * stubid : an int-id that should be set if it failed to load bitmap, default is
 *  ResourceIds.placeholder
 */
class PhotoToLoad
{
    /**
     * ImageLoader to get its views
     */
    final ImageLoader imageLoader;

    /**
     * These fields are public and mutable; the loader and displayer read them from worker and main
     * threads without locks.
     */
    public String url;
    public ImageView imageView;
    public OnImageFetchedListener listener;
    public int stubid;

    public PhotoToLoad(ImageLoader loader, String u, ImageView i){
        this.imageLoader=loader;
        url=u;
        imageView=i;
        stubid= ResourceIds.placeholder;
    }

    public PhotoToLoad(ImageLoader loader, String u, ImageView i, OnImageFetchedListener listener){
        this.imageLoader=loader;
        url=u;
        imageView=i;
        stubid= ResourceIds.placeholder;
        this.listener=listener;
    }

    /**
     * rounded, corner and margin are not stored; rounding is carried by PhotosLoader and
     * BitmapDisplayer instead.
     */
    public PhotoToLoad(ImageLoader loader, String url, ImageView imageView, Boolean rounded, int corner, int margin) {
        this.imageLoader=loader;
        this.url=url;
        this.imageView=imageView;
        this.stubid= ResourceIds.placeholder;
    }

    /**
     * The stub given here is what BitmapDisplayer shows when the download fails.
     */
    public PhotoToLoad(ImageLoader loader, String u, ImageView i, int stub){
        this.imageLoader=loader;
        url=u;
        imageView=i;
        stubid=stub;
    }


}
