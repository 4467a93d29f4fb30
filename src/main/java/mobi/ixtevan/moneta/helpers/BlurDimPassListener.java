package mobi.ixtevan.moneta.helpers;

import android.graphics.Bitmap;

/**
 * Listener to be notified on each pass in blur process
 *
 */
public interface BlurDimPassListener {

  /**
   * Called on each pass finishes
   *
   * @param bitmap result of a single blur pass
   * @param passNumber number of the pass
   */
  void onBlurDim(Bitmap bitmap, int passNumber);
}
