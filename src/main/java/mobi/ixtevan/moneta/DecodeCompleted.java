/*
 * Callback interface through which a decoded Bitmap is passed to its receiver.
 */
package mobi.ixtevan.moneta;

import android.graphics.Bitmap;

public interface DecodeCompleted {
    public void getDecodedBitmap(Bitmap decodedBitmap);
}
