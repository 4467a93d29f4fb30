package mobi.ixtevan.space;

import mobi.ixtevan.util.fonts.FontProvider;

/**
 * Fields not set stay at null font provider, logging off and null tag. Each build returns a new
 * instance.
 */
public class ShushSpace$Builder {
		private FontProvider mFontProvider = null;
		
		public ShushSpace$Builder setFontProvider(FontProvider fontProvider){
			this.mFontProvider=fontProvider;
			return this;
		}
		
		private boolean mLogging=false;
		private String mTag=null;
		public ShushSpace$Builder enableLogging(boolean doLog, String tag){
			this.mLogging=doLog;
			this.mTag=tag;
			return this;
		}
		
		public ShushSpace build(){
			return new DefaultShushSpaceImplementation(mFontProvider,mLogging,mTag);
		}
	}
