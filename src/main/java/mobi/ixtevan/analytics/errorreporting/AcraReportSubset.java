/*
 * Flat record of crash or exception details; Gson uses each field name as a JSON key, so renaming
 * a field changes the posted report.
 */
package mobi.ixtevan.analytics.errorreporting;

class AcraReportSubset {

	public String Application;
	public String PackageName;
	public String AppVersionCode;
	public String AndroidVersion;
	public String PhoneModel;
	public String CustomData;
	public String Manufacturer;
	public String StackTrace;
	public String Level;
	public String ScreenName;
	
	public String crashid;
	
	public String DeviceId;
	
	public String LogCat;

}
