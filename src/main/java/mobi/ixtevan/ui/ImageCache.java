package mobi.ixtevan.ui;

import android.content.Context;
import android.widget.ImageView;

import mobi.ixtevan.moneta.ImageLoader;
import mobi.ixtevan.moneta.OnImageFetchedListener;
import mobi.ixtevan.util.logging.L;

/**
 * Static wrappers around the ImageLoader singleton. They need ImageLoader.init, which
 * FooApplication.buildImageLoader performs.
 */
public class ImageCache {

	public static void displayImage(String uri, ImageView imageView, OnImageFetchedListener listener){
		ImageLoader.getInstance().displayImage(uri, imageView, listener);
	}
	
	public static ImageLoader get(Context context) {
		return ImageLoader.getInstance();
	}

	public static ImageLoader get() {
		return ImageLoader.getInstance();
	}

	public static void recycle(Context context) {
		L.e().log("Recycling cache: Not implemented yet");
	}

}
