package mobi.ixtevan.beirutairport.flight;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One flight of the feed. Every text field starts empty, so a field that the feed leaves out stays
 * empty rather than null.
 */
public class Flight implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;

	public static final Parcelable.Creator CREATOR = new FlightCreator();

	public String date = "";
	public String time = "";
	public String flightNumber = "";
	public String country = "";
	public String city = "";
	public String airport = "";
	public String transitRoute = "";
	public String beltCounter = "";
	public String status = "";
	public String estimatedTime = "";
	public String departing = "";
	public String smsId = "";
	/** The day header the flight is listed under. */
	public String sectionTitle = "";
	public boolean following = false;

	public Flight() {
	}

	Flight(Parcel in) {
		date = in.readString();
		time = in.readString();
		flightNumber = in.readString();
		country = in.readString();
		city = in.readString();
		airport = in.readString();
		transitRoute = in.readString();
		beltCounter = in.readString();
		status = in.readString();
		estimatedTime = in.readString();
		departing = in.readString();
		smsId = in.readString();
		sectionTitle = in.readString();
		following = in.readInt() == 1;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(date);
		out.writeString(time);
		out.writeString(flightNumber);
		out.writeString(country);
		out.writeString(city);
		out.writeString(airport);
		out.writeString(transitRoute);
		out.writeString(beltCounter);
		out.writeString(status);
		out.writeString(estimatedTime);
		out.writeString(departing);
		out.writeString(smsId);
		out.writeString(sectionTitle);
		out.writeInt(following ? 1 : 0);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * True when the flight number, city, country or airport contains the text, ignoring case.
	 */
	public boolean matches(CharSequence text) {
		String search = text.toString().toLowerCase();
		return flightNumber.toLowerCase().contains(search) || city.toLowerCase().contains(search)
				|| country.toLowerCase().contains(search) || airport.toLowerCase().contains(search);
	}
}
