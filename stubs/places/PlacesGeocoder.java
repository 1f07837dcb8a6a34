package places;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the platform's geocoding backend: a Robolectric shadow of Geocoder (registered in
 * robolectric.properties) answering from the places table. An Address carries the latitude, the
 * longitude and, as address line 1, "postcode name".
 */
@Implements(Geocoder.class)
public class PlacesGeocoder {

	/**
	 * Returns at most one Address and ignores maxResults, whereas the platform Geocoder may return
	 * up to maxResults matches.
	 */
	@Implementation
	protected List<Address> getFromLocationName(String locationName, int maxResults) {
		return addresses(Places.named(locationName));
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		return addresses(Places.nearest(latitude, longitude));
	}

	private static List<Address> addresses(Places place) {
		List<Address> addresses = new ArrayList<Address>();
		if (place != null) {
			Address address = new Address(Locale.getDefault());
			address.setLatitude(place.latitude);
			address.setLongitude(place.longitude);
			address.setAddressLine(1, place.postcode + " " + place.name);
			addresses.add(address);
		}
		return addresses;
	}
}
