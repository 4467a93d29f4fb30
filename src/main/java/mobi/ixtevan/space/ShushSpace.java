/*
 * Interface for process-wide font and logging settings, with a fluent Builder whose unset values
 * are a null font provider, logging off and a null tag; build hands them to
 * DefaultShushSpaceImplementation.
 */
package mobi.ixtevan.space;

import mobi.ixtevan.util.fonts.FontProvider;

public interface ShushSpace {
	/**
	 * Manifest meta-data keys; FooApplication reads the two logging keys when it builds its
	 * instance.
	 */
	public static final String PROPERTY_LOGGING = "com.shush.logging";
	public static final String PROPERTY_LOGGING_TAG = "com.shush.logging.tag";
	public static final String PROPERTY_TYPEFACE = "com.shush.font";
	
	public FontProvider getFontProvider();
	
	public boolean doLog();
	public String getTag();

	public class Builder {
		private FontProvider mFontProvider = null;
	
		public Builder setFontProvider(FontProvider fontProvider){
			this.mFontProvider=fontProvider;
			return this;
		}
	
		private boolean mLogging=false;
		private String mTag=null;
		public Builder enableLogging(boolean doLog, String tag){
			this.mLogging=doLog;
			this.mTag=tag;
			return this;
		}
	
		public ShushSpace build(){
			return new DefaultShushSpaceImplementation(mFontProvider,mLogging,mTag);
		}
	}
}
