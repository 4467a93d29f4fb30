/*
 * Holds cache settings as plain numbers that serialise to and from JSON with Gson, and copies them
 * onto a CacheMaintainer. Each enum setting is stored as an int code: the set methods write it and
 * the matching get methods decode it, and any unknown code falls back to a default. applySettings
 * does nothing unless force is true.
 */
package mobi.ixtevan.moneta.helpers;

import com.google.gson.Gson;

public class CacheMaintainerSettings
{
	public String cachePath = "";
	/**
	 * Both -1 here and 0 from the setters' default branches decode to the getters' defaults.
	 */
	public int sizeMode = -1;
	public int timeMode = -1;
	public int mode = -1;
	public int limit = -1;
	public Boolean force = false;

	public CacheMaintainerSettings()
	{
		
	}
	
	/**
	 * Fields missing from the JSON keep the values given in their declarations, because Gson runs
	 * the no-argument constructor.
	 */
	public static CacheMaintainerSettings importSettings(String settings)
	{
		Gson g = new Gson();
		CacheMaintainerSettings s = g.fromJson(settings, CacheMaintainerSettings.class);
		return s;
	}
	
	// apply all settings
	public void applySettings(CacheMaintainer cacheMaintainer)
	{
		if(force)
		{
			// An empty path leaves the maintainer's current path in place. Every other setting is
			// written, so a limit of -1 is applied as it is.
			if (!this.cachePath.equals("")) cacheMaintainer.setCachePath(this.cachePath);
			cacheMaintainer.setCacheLimitType(getCacheLimitMode());
			cacheMaintainer.setCacheSizeFrame(getSizeMode());
			cacheMaintainer.setCacheTimeFrame(getTimeMode());
			cacheMaintainer.setAllowableLimit(this.limit);
		}
	}

	public String exportSettings()
	{
		Gson g = new Gson();
		String ret = g.toJson(this);
		return ret;
	}

	public CacheLimitType getCacheLimitMode() {

		switch (mode)
		{
		// Codes 1 and 2 match setCacheMode, and any other code, such as the -1 default, gives
		// TimeBase.
		case 1: return CacheLimitType.SizeBase;
		case 2: return CacheLimitType.TimeBase;
		default: return CacheLimitType.TimeBase;
		}

	}

	public CacheSizeFrame getSizeMode()
	{

		switch (sizeMode)
		{
		case 1: return CacheSizeFrame.Bytes;
		case 2: return CacheSizeFrame.KiloBytes;
		case 3: return CacheSizeFrame.MegaBytes;
		case 4: return CacheSizeFrame.GigaBytes;
		default: return CacheSizeFrame.MegaBytes;
		}

	}

	public CacheTimeFrame getTimeMode() {

		switch (timeMode)
		{
		case 1: return CacheTimeFrame.Seconds;
		case 2: return CacheTimeFrame.Minutes;
		case 3: return CacheTimeFrame.Hours;
		case 4: return CacheTimeFrame.Days;
		// Unknown codes give Hours, while a fresh CacheMaintainer starts at Days, so applying
		// untouched settings changes the time frame.
		default: return CacheTimeFrame.Hours;
		}

	}

	public void setCacheMode(CacheLimitType cacheMode) {

		switch (cacheMode)
		{
		case SizeBase: mode = 1; break;
		case TimeBase: mode = 2; break;
		default: mode = 0; break;
		}

	}

	public void setCachePath(String path) { this.cachePath = path;	}
	public void setLimit(int limit) {		this.limit = limit;	}

	public void setSizeMode(CacheSizeFrame sizeFrame) {

		switch (sizeFrame)
		{
		case Bytes:	this.sizeMode = 1;	break;
		case KiloBytes: this.sizeMode = 2; break;
		case MegaBytes:	this.sizeMode = 3; break;
		case GigaBytes:	this.sizeMode = 4; break;
		default: this.sizeMode = 0;break;
		}

	}

	public void setTimeMode(CacheTimeFrame timeFrame) {

		switch (timeFrame)
		{
		case Seconds:	this.timeMode = 1; break;
		case Minutes:	this.timeMode = 2; break;
		case Hours: this.timeMode = 3; break;
		case Days: this.timeMode = 4; break;
		default: this.timeMode = 0; break;
		}

	}

}
