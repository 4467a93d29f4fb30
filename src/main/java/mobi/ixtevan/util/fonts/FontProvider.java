/*
 * Supplies the typeface to apply to a given view.
 */
package mobi.ixtevan.util.fonts;

import android.graphics.Typeface;
import android.view.View;

public interface FontProvider {

	public Typeface getTypeface(View view);
}
