/*
 * Builds one horizontal row of flight columns: time, a follow icon, flight number, city, status
 * and estimated time, with text two sizes larger than the application's setting. The constructor
 * creates the child views, fills them through setFlight, styles them and then calls layoutColumns
 * once. layoutColumns decides from the screen width how many columns fit and how much spare width
 * each gets. setFlight only changes content, so a row can be rebound to another flight without a
 * new layout. The icon stays invisible and the status is shown exactly as received.
 */
package mobi.ixtevan.beirutairport.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.ixtevan.beirutairport.R;
import mobi.ixtevan.beirutairport.application.LocalizedApplication;
import mobi.ixtevan.beirutairport.flight.Flight;
import mobi.ixtevan.beirutairport.util.FontLoader;

public class CompactFlightRowView extends LinearLayout {

    Context context;
    /**
     * Field initializers run after the LinearLayout constructor, so getResources() already works
     * here; the cast truncates padding_medium to whole pixels.
     */
    int paddingLeft = (int) getResources().getDimension(R.dimen.padding_medium);
    int paddingRight = (int) getResources().getDimension(R.dimen.padding_medium);
    int paddingTop = 5;
    int paddingBottom = 5;
    /**
     * Screen width minus left and right padding: the pixel budget layoutColumns shares among
     * columns, which assumes the row spans the whole screen.
     */
    int availableWidth;

    LocalizedApplication application;

    TextView timeView;
    ImageView iconView;
    TextView flightNoView;
    TextView cityView;
    TextView statusView;
    TextView estimatedView;
    Flight flight;

    /**
     * Base column widths in pixels supplied by the caller; layoutColumns adds spare width to them,
     * and the estimated column reuses timeWidth.
     */
    int timeWidth, flightNoWidth, cityWidth, statusWidth;

    public CompactFlightRowView(Context context, Flight flight, int timeWidth,
            int flightNoWidth, int cityWidth, int statusWidth) {
        super(context);
        this.context = context;
        FontLoader.loadDinFont(context);
        // Throws ClassCastException unless the application object is a LocalizedApplication, which
        // supplies the screen width and text size used below.
        this.application = (LocalizedApplication)context.getApplicationContext();

        this.cityWidth = cityWidth;
        this.timeWidth = timeWidth;
        this.statusWidth = statusWidth;
        this.flightNoWidth = flightNoWidth;
        this.flight = flight;

        this.availableWidth = application.getScreenWidth();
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

        // Must come after all six views exist, since setFlight writes into each of them.
        setFlight(flight);

        // The application's size plus 2, in sp, the TextView default unit; for example, 14 becomes
        // 16.
        this.timeView.setTextSize(application.getTextSize()+2);
        this.flightNoView.setTextSize(application.getTextSize()+2);
        this.cityView.setTextSize(application.getTextSize()+2);
        this.statusView.setTextSize(application.getTextSize()+2);
        this.estimatedView.setTextSize(application.getTextSize()+2);
        
        this.timeView.setTextColor(getResources().getColor(R.color.white));
        this.flightNoView.setTextColor(getResources().getColor(R.color.white));
        this.cityView.setTextColor(getResources().getColor(R.color.white));
        this.statusView.setTextColor(getResources().getColor(R.color.white));
        this.estimatedView.setTextColor(getResources().getColor(R.color.white));        
        
        // Runs only once: adding the same children again would throw, because each already has
        // this row as its parent.
        layoutColumns();
    }

    public Flight getFlight() {
        return flight;
    }

    /**
     * The drawable is set on every call but the icon stays INVISIBLE. Unlike GONE, INVISIBLE still
     * takes its width, so the following columns do not shift.
     */
    public void setFlight(Flight flight) {
        this.flight = flight;
        this.timeView.setText(flight.time);
        this.iconView.setImageDrawable(getResources().getDrawable(R.drawable.following_icon));
        this.iconView.setVisibility(INVISIBLE);
        this.flightNoView.setText(flight.flightNumber);
        this.cityView.setText(flight.city);

        this.statusView.setText(flight.status);
        this.estimatedView.setText(flight.estimatedTime);
    }

    /**
     * Tries three layouts from widest to narrowest and uses the first whose spare is positive.
     * Example with availableWidth 1000 and widths time 100, flightNo 150, city 200, status 150:
     * spare = 1000 - 600 - 100 - 50 = 250 and tempSpare = 50. That gives columns of 150, icon,
     * 200, 250, 200, then an estimated column of 100. If even the last test fails, no child is
     * added and the row stays empty.
     */
    private void layoutColumns() {
        // Reserves one more timeWidth for the estimated column and half a timeWidth as margin.
        int spare = (availableWidth - timeWidth - flightNoWidth - cityWidth - statusWidth) - timeWidth - (timeWidth / 2);
        if (spare > 0) {
            // Distributing the spare between 5 columns
            int tempSpare = spare / 5;
            if (tempSpare > 0)
            {
                // Each column's width grows by tempSpare and its right padding is tempSpare, so
                // the text area keeps its base width and the extra becomes a gap. The time view
                // also gets a 5-pixel left inset. When tempSpare is 0, padding is left alone and
                // columns keep their base widths.
                timeView.setPadding(5, 0, tempSpare, 0);
                iconView.setPadding(0, 0, tempSpare, 0);
                flightNoView.setPadding(0, 0, tempSpare, 0);
                cityView.setPadding(0, 0, tempSpare, 0);
                statusView.setPadding(0, 0, tempSpare, 0);
            }

            LinearLayout.LayoutParams timeLp = new LinearLayout.LayoutParams(timeWidth + tempSpare,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            timeView.setGravity(Gravity.LEFT);
            this.addView(timeView, timeLp);
            
            // The icon takes its drawable's own width, which is outside the spare calculation.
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
            
            // The estimated column gets no share of the spare and is right-aligned at the row's
            // end.
            LinearLayout.LayoutParams estimatedLp = new LinearLayout.LayoutParams(
                    timeWidth,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            estimatedView.setGravity(Gravity.RIGHT);
            this.addView(estimatedView, estimatedLp);
        } else {
            // Second layout: there is no estimated column, so only half a timeWidth is reserved.
            // With availableWidth 700 and the widths above, the first test gives 100 - 150 = -50,
            // and this one gives 100 - 50 = 50, so tempSpare = 5.
            spare = (availableWidth - timeWidth - flightNoWidth - cityWidth
                    - statusWidth) - (timeWidth / 2);
            if (spare > 0) {
                // Distributing the spare between 5 columns
                int tempSpare = spare / 10;
                if (tempSpare > 0)
                {
                    timeView.setPadding(5, 0, tempSpare, 0);
                    iconView.setPadding(0, 0, tempSpare, 0);
                    flightNoView.setPadding(0, 0, tempSpare, 0);
                    cityView.setPadding(0, 0, tempSpare, 0);
                    // Here the status column takes its extra as left padding, putting the gap
                    // between city and status rather than after status.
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
                // Last layout drops the city column too. With availableWidth 600, spare = 600 -
                // 100 - 150 - 150 - 50 = 150 and tempSpare = 15. The city and estimated views are
                // created and filled but never added.
                spare = (availableWidth - timeWidth - flightNoWidth - statusWidth)
                        - (timeWidth / 2);
                if (spare > 0) {
                    // Distributing the spare between 4 columns
                    int tempSpare = spare / 10;
                    if (tempSpare > 0)
                    {
                        timeView.setPadding(5, 0, tempSpare, 0);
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
