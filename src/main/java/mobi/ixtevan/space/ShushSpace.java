package mobi.ixtevan.space;

import mobi.ixtevan.util.fonts.FontProvider;

/**
 * Process-wide settings. FooApplication implements this by delegating to the instance built in
 * onCreate.
 */
public interface ShushSpace {
	/**
	 * These are the keys that buildShushSpace looks up through Utils.getMetaProperty_* calls.
	 */
	public static final String PROPERTY_LOGGING = "com.shush.logging";
	public static final String PROPERTY_LOGGING_TAG = "com.shush.logging.tag";
	public static final String PROPERTY_TYPEFACE = "com.shush.font";
	
	public FontProvider getFontProvider();
	
	public boolean doLog();
	public String getTag();
}
