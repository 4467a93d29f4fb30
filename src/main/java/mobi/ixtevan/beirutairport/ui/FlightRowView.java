/*
 * Builds one horizontal row of flight columns: time, a follow icon, flight number, city, status
 * and estimated time. Columns are sized from caller-given base widths plus a share of the leftover
 * screen width. The constructor creates the views, binds them through setFlight, sets text size
 * and then runs layoutColumns once to choose how many columns fit. setFlight can rebind the row to
 * another flight without a new layout. It shows the icon only for followed flights, replaces an
 * empty status with "---" and colors the status of arrived, departed and cancelled flights.
 */
package mobi.ixtevan.beirutairport.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.ixtevan.beirutairport.R;
import mobi.ixtevan.beirutairport.application.LocalizedApplication;
import mobi.ixtevan.beirutairport.flight.Flight;
import mobi.ixtevan.beirutairport.util.FontLoader;

public class FlightRowView extends LinearLayout {

    Context context;
    /**
     * Runs after the LinearLayout constructor, so resources are reachable; the cast truncates the
     * dimension to whole pixels.
     */
    int paddingLeft = (int) getResources().getDimension(R.dimen.padding_medium);
    int paddingRight = (int) getResources().getDimension(R.dimen.padding_medium);
    int paddingTop = 5;
    int paddingBottom = 5;
    int availableWidth;

    LocalizedApplication application;

    TextView timeView;
    ImageView iconView;
    TextView flightNoView;
    TextView cityView;
    TextView statusView;
    TextView estimatedView;
    /**
     * The flight last bound by setFlight, returned by getFlight and through FlightItemView.
     */
    Flight flight;

    /**
     * Base widths in pixels from the caller; the estimated column reuses timeWidth, so the widest
     * layout reserves it twice.
     */
    int timeWidth, flightNoWidth, cityWidth, statusWidth;

    public FlightRowView(Context context, Flight flight, int timeWidth,
            int flightNoWidth, int cityWidth, int statusWidth) {
        super(context);
        this.context = context;
        FontLoader.loadDinFont(context);
        // Throws ClassCastException unless the application object is a LocalizedApplication, the
        // source of screen width and text size.
        this.application = (LocalizedApplication)context.getApplicationContext();

        this.cityWidth = cityWidth;
        this.timeWidth = timeWidth;
        this.statusWidth = statusWidth;
        this.flightNoWidth = flightNoWidth;
        this.flight = flight;

        // The screen width is the row's full width in pixels before padding is removed.
        this.availableWidth = application.getScreenWidth();
        // For example, a 1080-pixel screen with padding_medium of 16 leaves 1048.
        this.availableWidth = this.availableWidth - paddingLeft - paddingRight;

        this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.LEFT);
        this.setGravity(Gravity.CENTER);

        this.timeView = new TextView(context);
        this.iconView = new ImageView(context);
        this.flightNoView = new TextView(context);
        this.cityView = new TextView(context);
        this.statusView = new TextView(context);
        this.estimatedView = new TextView(context);

        // Must follow creation of all six views, since setFlight fills each one.
        setFlight(flight);

        // The application's text size is used as is, in sp, with no offset.
        this.timeView.setTextSize(application.getTextSize());
        this.flightNoView.setTextSize(application.getTextSize());
        this.cityView.setTextSize(application.getTextSize());
        this.statusView.setTextSize(application.getTextSize());
        this.estimatedView.setTextSize(application.getTextSize());
        
        // statusView is left out because setFlight already colored it; setting white here would
        // wipe an arrived, departed or cancelled color.
        this.timeView.setTextColor(getResources().getColor(R.color.white));
        this.flightNoView.setTextColor(getResources().getColor(R.color.white));
        this.cityView.setTextColor(getResources().getColor(R.color.white));
        this.estimatedView.setTextColor(getResources().getColor(R.color.white));        
        // Called once: a second call would add children that already have a parent and throw.
        layoutColumns();
    }

    public Flight getFlight() {
        return flight;
    }

    /**
     * Rebinding changes text, icon visibility and colors only; the column widths chosen at
     * construction stay.
     */
    public void setFlight(Flight flight) {
        this.flight = flight;
        this.timeView.setText(flight.time);
        // INVISIBLE rather than GONE keeps the icon's width, so columns line up whether or not a
        // flight is followed.
        this.iconView.setImageDrawable(getResources().getDrawable(R.drawable.following_icon));
        if (flight.following){
        	this.iconView.setVisibility(View.VISIBLE);
        }
        else{
        	this.iconView.setVisibility(View.INVISIBLE);
        }
        this.flightNoView.setText(flight.flightNumber);
        this.cityView.setText(flight.city);

        // An empty status shows "---". status must not be null, since length() and
        // equalsIgnoreCase are called on it.
        this.statusView.setText(flight.status.length() > 0 ? flight.status
                : "---");
        this.estimatedView.setText(flight.estimatedTime);
        
        // Every call resets colors to white so that a status color from the previous flight does
        // not stay on a rebound row whose status is, say, "Delayed".
        this.timeView.setTextColor(getResources().getColor(R.color.white));
        this.flightNoView.setTextColor(getResources().getColor(R.color.white));
        this.cityView.setTextColor(getResources().getColor(R.color.white));
        this.statusView.setTextColor(getResources().getColor(R.color.white));
        this.estimatedView.setTextColor(getResources().getColor(R.color.white));
        
        // Matching ignores case, so "ARRIVED" and "Departed" load the same selector; any other
        // status stays white.
        if(flight.status.equalsIgnoreCase("arrived") || flight.status.equalsIgnoreCase("departed")) {
			ColorStateList csl = null;
			try {
				// The selector XML becomes a ColorStateList so the text color can follow the
				// view's state. If loading throws, the exception is swallowed, csl stays null and
				// the status remains white.
				XmlResourceParser xrp = getResources().getXml(R.color.status_arrived_departed_selector);
				csl = ColorStateList.createFromXml(getResources(), xrp);
				xrp.close();
			} catch (Exception e) {}
			if (csl != null)
				this.statusView.setTextColor(csl);
		} else if(flight.status.equalsIgnoreCase("Cancelled")) {
			ColorStateList csl = null;
			try {
				XmlResourceParser xrp = getResources().getXml(R.color.status_cancelled_selector);
				csl = ColorStateList.createFromXml(getResources(), xrp);
				xrp.close();
			} catch (Exception e) {}
			if (csl != null)
				this.statusView.setTextColor(csl);
		}        
    }

    /**
     * Tries three layouts from widest to narrowest and uses the first with positive spare. Example
     * with availableWidth 1200 and widths time 120, flightNo 160, city 300, status 200: spare =
     * 1200 - 780 - 120 - 60 = 240 and tempSpare = 48. That gives columns of 168, icon, 208, 348,
     * 248, then an estimated column of 120. If all three tests fail, no child is added.
     */
    private void layoutColumns() {
        // Reserves a second timeWidth for the estimated column plus half a timeWidth as margin.
        int spare = (availableWidth - timeWidth - flightNoWidth - cityWidth - statusWidth) - timeWidth - (timeWidth / 2);
        if (spare > 0) {
            // Distributing the spare between 5 columns
            int tempSpare = spare / 5;
            if (tempSpare > 0)
            {
                // Width grows by tempSpare while right padding takes tempSpare, so the text keeps
                // its base width and the extra becomes a gap. With tempSpare 0, padding is
                // untouched.
                timeView.setPadding(0, 0, tempSpare, 0);
                iconView.setPadding(0, 0, tempSpare, 0);
                flightNoView.setPadding(0, 0, tempSpare, 0);
                cityView.setPadding(0, 0, tempSpare, 0);
                statusView.setPadding(0, 0, tempSpare, 0);
            }

            LinearLayout.LayoutParams timeLp = new LinearLayout.LayoutParams(timeWidth + tempSpare,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            timeView.setGravity(Gravity.LEFT);
            this.addView(timeView, timeLp);
            
            // Wraps the icon drawable, outside the spare sum.
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            this.addView(iconView, iconLp);
            
            LinearLayout.LayoutParams flightNoLp = new LinearLayout.LayoutParams(
                    flightNoWidth + tempSpare,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            flightNoView.setGravity(Gravity.CENTER);
            this.addView(flightNoView, flightNoLp);
            
            LinearLayout.LayoutParams cityLp = new LinearLayout.LayoutParams(
                    cityWidth + tempSpare,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            cityView.setGravity(Gravity.CENTER);
            this.addView(cityView, cityLp);
            
            LinearLayout.LayoutParams statusLp = new LinearLayout.LayoutParams(
                    statusWidth + tempSpare,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            statusView.setGravity(Gravity.CENTER);
            this.addView(statusView, statusLp);
            
            // Gets no share of the spare and sits right-aligned at the row's end.
            LinearLayout.LayoutParams estimatedLp = new LinearLayout.LayoutParams(
                    timeWidth,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            estimatedView.setGravity(Gravity.RIGHT);
            this.addView(estimatedView, estimatedLp);
        } else {
            // Second layout without the estimated column. With availableWidth 900 and the widths
            // above, the first test gives 120 - 120 - 60 = -60, while this one gives 120 - 60 =
            // 60, so tempSpare = 6.
            spare = (availableWidth - timeWidth - flightNoWidth - cityWidth
                    - statusWidth) - (timeWidth / 2);
            if (spare > 0) {
                // Distributing the spare between 5 columns
                int tempSpare = spare / 10;
                if (tempSpare > 0)
                {
                    timeView.setPadding(0, 0, tempSpare, 0);
                    iconView.setPadding(0, 0, tempSpare, 0);
                    flightNoView.setPadding(0, 0, tempSpare, 0);
                    cityView.setPadding(0, 0, tempSpare, 0);
                    // Status takes its extra as left padding, placing the gap between city and
                    // status.
                    statusView.setPadding(tempSpare, 0, 0, 0);
                }
                LinearLayout.LayoutParams timeLp = new LinearLayout.LayoutParams(
                        timeWidth + tempSpare,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                timeView.setGravity(Gravity.LEFT);
                this.addView(timeView, timeLp);
                
                LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                
                this.addView(iconView, iconLp);
                
                LinearLayout.LayoutParams flightNoLp = new LinearLayout.LayoutParams(
                        flightNoWidth + tempSpare,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                flightNoView.setGravity(Gravity.CENTER);
                this.addView(flightNoView, flightNoLp);
                
                LinearLayout.LayoutParams cityLp = new LinearLayout.LayoutParams(
                        cityWidth + tempSpare,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                cityView.setGravity(Gravity.CENTER);
                this.addView(cityView, cityLp);
                
                LinearLayout.LayoutParams statusLp = new LinearLayout.LayoutParams(
                        statusWidth + tempSpare,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                statusView.setGravity(Gravity.CENTER);
                this.addView(statusView, statusLp);
            } else
            {
                // Last layout also drops the city column. With availableWidth 800, spare = 800 -
                // 120 - 160 - 200 - 60 = 260 and tempSpare = 26. The city and estimated views stay
                // filled but unattached.
                spare = (availableWidth - timeWidth - flightNoWidth - statusWidth)
                        - (timeWidth / 2);
                if (spare > 0) {
                    // Distributing the spare between 4 columns
                    int tempSpare = spare / 10;
                    if (tempSpare > 0)
                    {
                        timeView.setPadding(0, 0, tempSpare, 0);
                        iconView.setPadding(0, 0, tempSpare, 0);
                        flightNoView.setPadding(0, 0, tempSpare, 0);
                        statusView.setPadding(tempSpare, 0, 0, 0);
                    }
                    
                    LinearLayout.LayoutParams timeLp = new LinearLayout.LayoutParams(
                            timeWidth + tempSpare,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    timeView.setGravity(Gravity.LEFT);
                    this.addView(timeView, timeLp);
                    
                    LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    
                    this.addView(iconView, iconLp);
                    
                    LinearLayout.LayoutParams flightNoLp = new LinearLayout.LayoutParams(
                            flightNoWidth + tempSpare,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    flightNoView.setGravity(Gravity.CENTER);
                    this.addView(flightNoView, flightNoLp);
                    
                    LinearLayout.LayoutParams statusLp = new LinearLayout.LayoutParams(
                            statusWidth + tempSpare,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    statusView.setGravity(Gravity.CENTER);
                    this.addView(statusView, statusLp);
                }
            }
        }
    }

}
