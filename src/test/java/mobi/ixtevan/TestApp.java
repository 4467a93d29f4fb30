package mobi.ixtevan;

import mobi.ixtevan.space.FooAppSetup;
import mobi.ixtevan.space.FooApplication;

/** The library's tests run under this application instead of the app's own, which goes online at start. */
@FooAppSetup(Analytics = FooAppSetup.Analytics.GoogleAnalytics, AnalyticsTrackingId = "UA-TEST-1", ProjectName = "Test")
public class TestApp extends FooApplication {
}
