package mobi.ixtevan;

/**
 * The library's drawable resources that the framework code names.
 */
public class ResourceIds {
	/** Shown in an image view while its image loads. */
	public static final int placeholder = R.drawable.placeholder;
}
