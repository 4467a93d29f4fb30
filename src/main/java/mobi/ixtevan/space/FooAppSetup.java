/*
 * Startup settings that a FooApplication subclass must carry; the annotation is kept at runtime,
 * and FooApplication.digestAnnotation reads each element by reflection and copies it into fields.
 */
package mobi.ixtevan.space;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

//@formatter:off
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface FooAppSetup {

	public String AppFolderPath() default "";
	public String ProjectName() default "MyApp";
	public String ProjectEncryptionSalt() default "<encryption-salt>";
	
	//ACRA
	public YesNo SendCrashReport() default YesNo.No;
	/**
	 * Yes switches ACRA to toast mode in FooApplication.onCreate; No keeps it silent.
	 */
	public YesNo SoftCrash() default YesNo.No;
	
	public String CrashNotificationTitle() 		default "An error has occured"	;
	public String CrashNotificationMessage() 	default "A technical genius is on the case."	;
	
	public String CrashServerURL() default "http://testing.reports.example/crashreports/report.php";
	public int CrashToastNotificationStringRes() 	default 0	;
	/**
	 * The default is the platform's stock error notification icon, passed on to AcraSender through
	 * getCrashNotificationDrawableRes.
	 */
	public int CrashToastNotificationIconRes() default android.R.drawable.stat_notify_error;
	
	//Analytics
	public Analytics Analytics() default Analytics.NA;
	public String AnalyticsTrackingId() default "<Insert ID here>";

	public enum Analytics {
			NA, GoogleAnalytics, 
		}

	public enum YesNo {
			Yes, No, 
		}
}
//@formatter:on
