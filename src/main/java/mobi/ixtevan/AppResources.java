package mobi.ixtevan;

/**
 * The library's string resources that the framework code names.
 */
public class AppResources {
	/** The text of ACRA's crash toast. */
	public static final int acra_error = R.string.acra_error;
}
