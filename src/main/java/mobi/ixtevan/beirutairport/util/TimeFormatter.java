/*
 * Formats times for display: a day or night flag from the device's local clock, and a localized
 * "last update ... ago" string built from string resources.
 */
package mobi.ixtevan.beirutairport.util;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import mobi.ixtevan.beirutairport.R;

public final class TimeFormatter {

	public static int isDaytime(){
		Calendar cal = Calendar.getInstance();
		Date d = cal.getTime();
		// Returns 1 for hours 7 through 18 and 0 otherwise, so 18:59 gives 1, 19:00 gives 0 and
		// 06:30 gives 0.
		if((d.getHours() < 19) && (d.getHours() > 6))
			return 1;
		else
			return 0;
	}
	
	public static String formatTimeAgo(Context context, long lastupdate){
		StringBuilder result = new StringBuilder();
		result.append(context.getString(R.string.lastupdate));
		// -1 is the never-updated value from FlightPreferences.getLastUpdate; this branch adds no
		// ago suffix.
		if (lastupdate == -1) {
			result.append(context.getString(R.string.never));
		} else {
			
			int totalSeconds = (int) ((System.currentTimeMillis() - lastupdate) / 1000);

			// Each unit is the remainder within the next larger unit. Example: 90061 seconds gives
			// 1 minute, 1 hour, 1 day and 0 weeks.
			int minutes = (totalSeconds / 60) % 60;
			int hours = (totalSeconds / 3600) % 24;
			int days = (totalSeconds / 86400) % 7;
			int weeks = totalSeconds / (86400 * 7);

			// A week or more prints only the week string, with no count.
			if(weeks>=1)
				result.append(context.getString(R.string.week));
			else{
			
				// Minutes are dropped once days are shown, so the 90061-second example prints 1
				// day and 1 hour. Zero hours are also left out here.
				if (days != 0) {
					result.append(" ").append(days).append(" ");
					result.append(days==1?context.getString(R.string.day):context.getString(R.string.days));
					if (hours != 0) {
						result.append(" ").append(hours).append(" ");
						result.append(hours==1?context.getString(R.string.hour):context.getString(R.string.hours));
					}
				} else { 
					// days == 0
					if (hours != 0) {
						result.append(" ").append(hours).append(" ");
						result.append(hours==1?context.getString(R.string.hour):context.getString(R.string.hours));
						result.append(" ").append(minutes).append(" ");
						result.append(minutes==1?context.getString(R.string.minute):context.getString(R.string.minutes));
					} else {
						result.append(" ").append(minutes).append(" ");
						result.append(minutes==1?context.getString(R.string.minute):context.getString(R.string.minutes));
					}
				}
			}
			
			
			result.append(" ").append(context.getString(R.string.ago));
		}
		return result.toString();
	}
}
