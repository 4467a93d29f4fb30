package mobi.ixtevan.beirutairport;

import mobi.ixtevan.beirutairport.parser.FlightXmlHandler;

class SecondaryRefreshTask extends AirportDataTask {

	final NewMainActivity activity2;
	
	SecondaryRefreshTask(NewMainActivity callsite, NewMainActivity activity, int mode) {
		super(callsite, mode);
		this.activity2 = activity;
	}
	
	@Override
	protected void applyResult( final FlightXmlHandler result )
	{
		super.applyResult( result );

		activity2.refreshTask = new AirportDataTask(activity2, 1);
		activity2.refreshTask.execute(new Void[0]);
	}
}
