package mobi.ixtevan.space;

/**
 * Only Yes enables a flag. Any other value counts as off.
 */
public enum FooAppSetup$YesNo {
		Yes, No, 
	}
