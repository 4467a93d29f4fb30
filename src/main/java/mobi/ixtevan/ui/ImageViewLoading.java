/*
 * ImageView that remembers the URL it shows and fetches through ImageCache, passing itself as the
 * fetch listener; onFetched and onError are forwarded to an optional listener set with
 * setListener. mUrl is the shared state: the setters compare against it to skip repeat requests,
 * and stopLoading nulls it to mark the view empty.
 */
package mobi.ixtevan.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import mobi.ixtevan.moneta.OnImageFetchedListener;

public class ImageViewLoading extends ImageView implements OnImageFetchedListener{
	
	String mUrl = null;
	public ImageViewLoading(Context context) {
		super(context);
		init();
	}

	public ImageViewLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ImageViewLoading(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init(){
	}
	
	/**
	 * Fetches again only when the URL changes or either side is null: with mUrl "a", passing "a"
	 * returns false with no request, while "b" or null starts a new request.
	 */
	public boolean setImageDrawableWithoutRefresh(String uri){
		if(mUrl==null || uri==null ||!uri.equals(mUrl)){
			mUrl=uri;
			ImageCache.displayImage(uri, this,this);
			return true;
		} 
		return false;
	}
	
	public String getUrl(){
		return mUrl;
	}
	
	public boolean setImageDrawable(String uri){
		return setImageDrawable(uri, true);
	}
	
	/**
	 * clears image view before fetching the new url
	 */
	public boolean setImageDrawable(String uri, boolean refresh){
		boolean res = false;
		
		// With refresh false the same URL is fetched again; stopLoading must run before mUrl is
		// assigned, since it nulls mUrl.
		if(refresh && mUrl!=null && uri!=null && uri.equals(mUrl)){
			res = false;
		} else {
			stopLoading();
			
			ImageCache.displayImage(uri, this, this);
			mUrl = uri;
			res=true;

		}
		return res;	
	}
	
	/**
	 * A null mUrl marks the view as empty, and ImageCache.utils.unbind relies on that.
	 */
	public void stopLoading(){
		mUrl=null;
		setImageBitmap(null);
	}
	
	private OnImageFetchedListener mListener;
	public void setListener(OnImageFetchedListener listener){
		this.mListener=listener;
	}
	
	public void refresh(){
		ImageCache.displayImage(mUrl, this,this);
	}

	/**
	 * mUrl is passed as the argument before stopLoading clears it, so the same URL is fetched
	 * again after the view has been emptied.
	 */
	public void reload(){
		recycle();
		setImageDrawable(mUrl,false);
	}
	
	
	public void recycle(){
		if(mUrl==null)
			return;
	}

	@Override
	public void onError() {
		if(mListener!=null)
			mListener.onError();
	}

	@Override
	public void onFetched(Bitmap bitmap) {
		if(mListener!=null)
			mListener.onFetched(bitmap);
	}
	
	


}
