/*
 * Static facade over the ImageLoader singleton, plus a helper that walks a view tree to clear
 * emptied ImageViewLoading views; the Context parameters are not used.
 */
package mobi.ixtevan.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import mobi.ixtevan.moneta.ImageLoader;
import mobi.ixtevan.moneta.OnImageFetchedListener;
import mobi.ixtevan.util.logging.L;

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

	public static class utils {
		
		/**
		 * Depth-first over ViewGroup children; a leaf ImageViewLoading whose URL is null, as after
		 * stopLoading, has its bitmap cleared, and other views are left alone.
		 */
		public static int unbind(View view) {
			int count = 0;
			if (view instanceof ViewGroup) {
				ViewGroup g = (ViewGroup) view;
				for (int i = 0; i < g.getChildCount(); i++)
					count += unbind(g.getChildAt(i));
			} else if (view instanceof ImageViewLoading) {
				ImageViewLoading imgLoading = (ImageViewLoading) view;
				if(imgLoading.getUrl()==null)
					imgLoading.setImageBitmap(null);
			}
			return count;
		}

	}
}
