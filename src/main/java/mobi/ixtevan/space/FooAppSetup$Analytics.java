package mobi.ixtevan.space;

/**
 * NA turns tracking off. GoogleAnalytics is the only value that setupAnalytics turns into an
 * implementation.
 */
public enum FooAppSetup$Analytics {
		NA, GoogleAnalytics, 
	}
