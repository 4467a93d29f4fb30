/*
 * Stacks an inflated header above a FlightRowView in a vertical layout. The header is marked
 * selected when TimeFormatter.isDaytime() returns 1, and getFlight and setFlight pass straight
 * through to the row.
 */
package mobi.ixtevan.beirutairport.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import mobi.ixtevan.beirutairport.R;
import mobi.ixtevan.beirutairport.flight.Flight;
import mobi.ixtevan.beirutairport.util.TimeFormatter;

public class FlightItemView extends LinearLayout {
	
    View headerView;
    
    public Flight getFlight(){
    	return rowView.getFlight();
    }
    
    public void setFlight(Flight flight){
    	rowView.setFlight(flight);
    }
    
    FlightRowView rowView;
    @SuppressWarnings("deprecation")
	public FlightItemView(final Context context, Flight flight,
                          int timeWidth, int flightNoWidth, int cityWidth, int statusWidth) {
        super(context);       
        setOrientation(VERTICAL);
        
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        
        rowView = new FlightRowView(context, flight, timeWidth, flightNoWidth, cityWidth, statusWidth);
        // Vertical padding comes from list_padding, and the horizontal padding the row set in its
        // own constructor is replaced with 0.
        rowView.setPadding(0,getResources().getDimensionPixelSize(R.dimen.list_padding),0,getResources().getDimensionPixelSize(R.dimen.list_padding));
         // add header row
    	headerView = LayoutInflater.from(context).inflate(R.layout.layout_header, null);
    	// Decided once at construction; later setFlight calls do not revisit it.
    	if(TimeFormatter.isDaytime() == 1)
    		headerView.setSelected(true);
    	else
    		headerView.setSelected(false);
    	
    	addView(headerView, lp);
    	addView(rowView, lp);
    	
    }
}
