/*
 * Loads the DIN Medium typeface from the font file bundled in the app's assets.
 */
package mobi.ixtevan.beirutairport.util;

import android.content.Context;
import android.graphics.Typeface;

public final class FontLoader {

	public static final Typeface loadDinFont(Context context) {
		Typeface tf = Typeface.createFromAsset(context.getAssets(),
				"fonts/DIN-Medium.ttf");
		return tf;
	}

}
