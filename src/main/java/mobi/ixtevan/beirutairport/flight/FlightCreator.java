/*
 * Rebuilds Flight objects from a Parcel using the Flight(Parcel) constructor, and creates typed
 * Flight arrays for Parcelable array unmarshalling.
 */
package mobi.ixtevan.beirutairport.flight;

import android.os.Parcel;
import android.os.Parcelable;

class FlightCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createFlight(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newFlightArray(size);
    }

	public Flight createFlight(Parcel parcel){
		return new Flight(parcel);
	}

	public Flight[] newFlightArray(int size){
		return new Flight[size];
	}
}
