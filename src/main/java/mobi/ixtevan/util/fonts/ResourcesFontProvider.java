/*
 * Loads one typeface from the assets, at a path read through Utils.getMetaProperty_String, and
 * returns it for every view.
 */
package mobi.ixtevan.util.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import mobi.ixtevan.space.ShushSpace;
import mobi.ixtevan.space.Utils;

public class ResourcesFontProvider implements FontProvider{
	
	private static ResourcesFontProvider instance=null;
	
	/**
	 * The first call's context decides the font; contexts passed in later calls are ignored.
	 */
	public static ResourcesFontProvider getInstance(Context context){
		if(instance==null)instance=new ResourcesFontProvider(context);
		return instance;
	}
	
	private Typeface tf;
	private ResourcesFontProvider(Context context) {
		try {
			String fontpath=Utils.getMetaProperty_String(context,ShushSpace.PROPERTY_TYPEFACE,null);
			if(fontpath!=null)
				tf=Typeface.createFromAsset(context.getAssets(), fontpath);			
		}catch(Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public Typeface getTypeface(View v) {
		return tf;
	}
	
}
