/*
 * Application base class that, in onCreate, reads its FooAppSetup annotation, sets up analytics,
 * wires ACRA crash reporting to an AcraSender, builds the process-wide ShushSpace, and starts the
 * image loader and Cacher before calling the onPostCreate hook. Its own ShushSpace methods
 * delegate to that static instance, so they work only once onCreate has built it. Activities
 * report their create, destroy, resume and pause events through the notify methods, and the two
 * counters answer the foreground and background queries.
 */
package mobi.ixtevan.space;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build;

import mobi.ixtevan.analytics.FooAnalytics;
import mobi.ixtevan.analytics.errorreporting.AcraSender;
import mobi.ixtevan.analytics.impl.GA;
import mobi.ixtevan.AppResources;
import mobi.ixtevan.cache.Cacher;
import mobi.ixtevan.moneta.ImageLoader;
import mobi.ixtevan.moneta.helpers.CacheLimitType;
import mobi.ixtevan.moneta.helpers.CacheSizeFrame;
import mobi.ixtevan.util.fonts.FontProvider;
import mobi.ixtevan.util.fonts.ResourcesFontProvider;

import org.acra.ACRA;
import org.acra.ACRAConfiguration;
import org.acra.ACRAConfigurationException;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;

/**
 * The ACRA mode declared here is only a starting value; onCreate swaps in its own sender and
 * resets the mode from the SoftCrash setting.
 */
@ReportsCrashes(
formKey = "",
formUri = "http://testing.reports.example/crashreports/report.php",
httpMethod = HttpSender.Method.POST,
reportType = HttpSender.Type.JSON, socketTimeout = 10000,
mode = ReportingInteractionMode.SILENT,
customReportContent = { ReportField.APP_VERSION_CODE, ReportField.ANDROID_VERSION, ReportField.PHONE_MODEL,
		ReportField.CUSTOM_DATA, ReportField.STACK_TRACE, ReportField.LOGCAT, ReportField.PACKAGE_NAME }
)
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
public class FooApplication extends Application implements ShushSpace {

	// Stays null until onCreate builds it, so getShushSpace and get return null and the delegating
	// ShushSpace methods throw NullPointerException if called earlier.
	private static ShushSpace mShushSpace;
	FooAnalytics analytics;

	
	public static ShushSpace getShushSpace() {
		return mShushSpace;
	}


	FooAppSetup.Analytics analyticsPref;
	String projectSalt = "";
	String projectName = "";
	String crashNotificationTitle = "";
	String crashNotificationMessage = "" ;
	String analyticsTrackingId = "";
	String appFolderPath = "" ;
	Boolean isAnalyticsTracked = false;
	String serverURL = ""; 
	Boolean isSendCrashReport = false;
	int crashToastStringRes = 0;
	int crashToastNotificationDrawable = 0;
	Boolean isSoftCrash = false;
	
	public String getCrashServerURL(){
		return serverURL;
	}
	public String getProjectEncryptionSalts(){
		return projectSalt;
		
	}

	public String getProjectName(){
		return projectName;
	}
	
	public Boolean isAnalyticsTracked(){
		return isAnalyticsTracked;
	}
	
	public int getCrashToastStringRes(){
		return crashToastStringRes;
	}
	
	public String getCrashNotificationTitle() {
		return crashNotificationTitle;
	}
	
	public String getCrashNotificationMessage() {
		return crashNotificationMessage;
	}

	public int getCrashNotificationDrawableRes() {
		return crashToastNotificationDrawable;
	}



	public Boolean sendCrashReports() {
		return isSendCrashReport;
	}

	public String getGATrackingId(){
		return analyticsTrackingId;
	}



	// FooAppSetup is not marked @Inherited, so the annotation must sit on the concrete runtime
	// class itself; without it this throws and startup stops.
	public void digestAnnotation() {
		Class<? extends FooApplication> klazz = this.getClass();
		if (!klazz.isAnnotationPresent(FooAppSetup.class))
			throw new RuntimeException("FooAppSetup Annotation must be used to setup project.");

		FooAppSetup setup = klazz.getAnnotation(FooAppSetup.class);

		this.analyticsPref = setup.Analytics();
		this.projectSalt= setup.ProjectEncryptionSalt(); 
		this.projectName=setup.ProjectName() ;
		this.appFolderPath = setup.AppFolderPath();
		this.crashNotificationTitle=setup.CrashNotificationTitle() ;
		this.crashNotificationMessage=setup.CrashNotificationMessage() ;
		this.analyticsTrackingId= setup.AnalyticsTrackingId() ;
		this.crashToastStringRes = setup.CrashToastNotificationStringRes() ;
		this.crashToastNotificationDrawable =setup.CrashToastNotificationIconRes() ;
		// Tracking is on for any choice but NA, so GoogleAnalytics gives true.
		this.isAnalyticsTracked = (setup.Analytics() == FooAppSetup.Analytics.NA) ? false : true;
		this.isSoftCrash = (setup.SoftCrash() == FooAppSetup.YesNo.Yes) ? true : false;
		this.isSendCrashReport = (setup.SendCrashReport() == FooAppSetup.YesNo.Yes) ? true : false;
		// The crash.url system property, when set, wins over the annotation's CrashServerURL.
		this.serverURL = System.getProperty("crash.url", setup.CrashServerURL());
	}
	
	@Override
	public FontProvider getFontProvider() {
		return mShushSpace.getFontProvider();
	}

	@Override
	public boolean doLog() {
		return mShushSpace.doLog();
	}

	@Override
	public String getTag() {
		return mShushSpace.getTag();
	}
	
	// Example: two activities created and one resumed gives running 2 and showing 1, so
	// isForeground is true; after that activity pauses, showing is 0 and isBackground is true.
	// With both counters at 0 the app is neither foreground nor background.
	private int mRunningActivities = 0;
	private int mShowingActivities = 0;
	
	public void notifyDestroy(){
		mRunningActivities--;
	}
	public void notifyCreate(){
		mRunningActivities++;
	}
	
	public int openActivities(){
		return mRunningActivities;
	}
	
	public void notifyResume(){
		mShowingActivities++;
	}
	public void notifyPause(){
		mShowingActivities--;
	}
	
	
	public boolean isForeground(){
		return mShowingActivities>0;
	}
	
	public boolean isBackground(){
		return (mRunningActivities>0 && mShowingActivities==0);
		
	}
	
	// Reads analyticsPref, so it must run after digestAnnotation; for NA the analytics field stays
	// null, which is why onCreate calls init only when tracking is on.
	public void setupAnalytics(){
		if(analyticsPref == FooAppSetup.Analytics.GoogleAnalytics){
			analytics = new GA();
		}
	}
	
	public FooAnalytics getAnalytics(){
		return analytics;
	}
	
	
	// Final so subclasses cannot reorder startup; they hook in through onPostCreate,
	// buildImageLoader and initFontProvider instead.
	@Override
	final public void onCreate() {
		digestAnnotation();
		setupAnalytics();
		
		if(isAnalyticsTracked())
			getAnalytics().init(getApplicationContext(), getGATrackingId());
		
		// ACRA.init must come first because the sender and configuration calls below act on the
		// reporter and config it sets up.
		ACRA.init(this);
		AcraSender myAcraSender = new AcraSender(this,sendCrashReports(),isSoftCrash);
		myAcraSender.setNotificationTitle(this.getCrashNotificationTitle());
		myAcraSender.setNotificationMessage(this.getCrashNotificationMessage());
		myAcraSender.setNotificationDrawable(this.getCrashNotificationDrawableRes());
		ACRA.getErrorReporter().setReportSender(myAcraSender);
		
		ACRAConfiguration config = ACRA.getConfig();
		// If either setter throws, the stack trace is printed and the config is still applied
		// below with whatever was set before the failure.
		try {
			config.setResToastText(AppResources.acra_error);
			config.setMode(isSoftCrash?ReportingInteractionMode.TOAST:ReportingInteractionMode.SILENT);
		} catch (ACRAConfigurationException e) {
			e.printStackTrace();
		}
		// This lets us send error reports even in dev mode.
		config.setSendReportsInDevMode(true);
		ACRA.setConfig(config);

		super.onCreate();
		if (mShushSpace == null) {
			mShushSpace = buildShushSpace();
		} 
		buildImageLoader();
		Cacher.init(this);
		onPostCreate();
	}
	
	
	// Protected so subclasses can replace the cache policy; as shown it gives the shared loader a
	// size-based limit of 60 in megabyte units.
	protected void buildImageLoader(){
		ImageLoader.init(this);
		ImageLoader.getInstance().setCacheMode(CacheLimitType.SizeBase);
		ImageLoader.getInstance().setLimit(60);
		ImageLoader.getInstance().setSizeMode(CacheSizeFrame.MegaBytes);
	}
	
	/**
	 * Will be called by {@link #onCreate() }
	 */
	public void onPostCreate() {

	}
	
	// The logging flag and tag come from manifest meta-data through Utils, defaulting to off and
	// to the package name.
	private ShushSpace buildShushSpace(){
		ShushSpace.Builder builder = new ShushSpace.Builder();
		
		builder.enableLogging(Utils.getMetaProperty_Boolean(this, ShushSpace.PROPERTY_LOGGING, false), 
				              Utils.getMetaProperty_String (this, ShushSpace.PROPERTY_LOGGING_TAG, getPackageName()));
		builder.setFontProvider(initFontProvider());
		
		return builder.build();
	}
	
	// Override to supply a different font provider; buildShushSpace calls it only while the static
	// instance is still null.
	protected FontProvider initFontProvider(){
		return ResourcesFontProvider.getInstance(this);
	}
	
	public static ShushSpace get(){return getShushSpace();}

	
	
}
