package mobi.ixtevan.space;

import mobi.ixtevan.util.fonts.FontProvider;

/**
 * Holds the values handed over by ShushSpace.Builder; the font provider and tag may be null if the
 * builder never set them.
 */
class DefaultShushSpaceImplementation implements ShushSpace{

	FontProvider mFontProvider;
	
	public DefaultShushSpaceImplementation(FontProvider fontProvider, boolean doLog, String tag) {
		mFontProvider = fontProvider;
		this.mLogging = doLog;
		this.mTag=tag;
	}
	
	@Override
	public FontProvider getFontProvider() {
		return mFontProvider;
	}

	
	boolean mLogging;
	String mTag;
	@Override
	public boolean doLog() {
		return mLogging;
	}

	@Override
	public String getTag() {
		return mTag;
	}

}
