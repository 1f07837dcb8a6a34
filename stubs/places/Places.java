package places;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in data for the gone weather services and the platform's geocoding backend: the places
 * table in stubs/places.tsv, one place a line, that PlacesServer and PlacesGeocoder answer from.
 */
public class Places {

	public String name, postcode, woeid, code, condition, sunrise, sunset;
	public double latitude, longitude;
	public int tempC, humidity, windDir, windKmh;

	private static List<Places> _table;

	public static synchronized List<Places> table() {
		if (_table == null) {
			_table = new ArrayList<Places>();
			try (BufferedReader in = new BufferedReader(new InputStreamReader(
					Places.class.getResourceAsStream("/places.tsv"), StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null;) {
					if (line.startsWith("#") || line.isEmpty()) continue;
					String[] f = line.split("\t");
					Places p = new Places();
					p.name = f[0];
					p.postcode = f[1];
					p.latitude = Double.parseDouble(f[2]);
					p.longitude = Double.parseDouble(f[3]);
					p.woeid = f[4];
					p.code = f[5];
					p.condition = f[6];
					p.tempC = Integer.parseInt(f[7]);
					p.humidity = Integer.parseInt(f[8]);
					p.windDir = Integer.parseInt(f[9]);
					p.windKmh = Integer.parseInt(f[10]);
					p.sunrise = f[11];
					p.sunset = f[12];
					_table.add(p);
				}
			} catch (Exception e) {
				throw new IllegalStateException("places.tsv", e);
			}
		}
		return _table;
	}

	/** The place of that name, in any case, or null. */
	public static Places named(String name) {
		for (Places p : table()) {
			if (p.name.equalsIgnoreCase(name.trim())) return p;
		}
		return null;
	}

	/** The place nearest to the coordinates. */
	public static Places nearest(double latitude, double longitude) {
		Places best = null;
		double bestDistance = Double.MAX_VALUE;
		for (Places p : table()) {
			double d = Math.pow(p.latitude - latitude, 2) + Math.pow(p.longitude - longitude, 2);
			if (d < bestDistance) {
				best = p;
				bestDistance = d;
			}
		}
		return best;
	}

	public static Places withWoeid(String woeid) {
		for (Places p : table()) {
			if (p.woeid.equals(woeid)) return p;
		}
		return null;
	}
}
