/*
 * Walks a view tree depth first and gives every TextView the typeface its provider returns. A view
 * keeps its font when the provider returns null.
 */
package mobi.ixtevan.util.fonts;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontUtils {
	
	/**
	 * A null root does nothing; a null provider throws NullPointerException once a TextView is
	 * reached.
	 */
	public static void fix(final View mainVcontent,final FontProvider fontProvider){
		applyFonts(mainVcontent, fontProvider);
	}
		
	
	private static void applyFonts(View view,final FontProvider fontProvider){
		if(view!=null)
		if(view instanceof ViewGroup) applyFonts((ViewGroup)view,fontProvider);
		else if(view!=null&&view instanceof TextView){
			Typeface tf=fontProvider.getTypeface(view);
			if(tf!=null)((TextView)view).setTypeface(tf);
		}
	}
	
	private static void applyFonts(ViewGroup v,final FontProvider fontProvider){
		for(int i=0;i<v.getChildCount();i++){
			View vi=v.getChildAt(i);
			// Nested groups recurse through this overload; other children go through the View
			// overload, which handles TextViews.
			if(vi instanceof ViewGroup)applyFonts((ViewGroup)vi,fontProvider);
			else applyFonts(vi,fontProvider);
		}			
	}
	
}
