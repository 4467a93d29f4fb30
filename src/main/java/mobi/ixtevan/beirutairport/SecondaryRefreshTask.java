/*
 * First-load task that, once its result is applied, starts a follow-up AirportDataTask in mode 1.
 */
package mobi.ixtevan.beirutairport;

import mobi.ixtevan.beirutairport.parser.FlightXmlHandler;

class SecondaryRefreshTask extends AirportDataTask {

	SecondaryRefreshTask(NewMainActivity activity, int mode) {
		super(activity, mode);
	}
	
	@Override
	protected void applyResult( final FlightXmlHandler result )
	{
		super.applyResult( result );

		// Mode 1 makes the follow-up skip the stored copy and download; it starts even when
		// applyResult returned early.
		activity.refreshTask = new AirportDataTask(activity, 1);
		activity.refreshTask.execute();
	}
}
