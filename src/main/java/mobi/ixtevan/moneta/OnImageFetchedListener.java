package mobi.ixtevan.moneta;

import android.graphics.Bitmap;

/**
 * public interface to notify you when a Bitmap has processed.
 */
public interface OnImageFetchedListener
{
    /**
     * it fires when a Bitmap is Fetched Successfully
     * @param bitmap : the recent fetched bitmap
     */
    public void onFetched(Bitmap bitmap);
    /**
     * it fires when a Bitmap fetching is failed
     */
    public void onError();
}
