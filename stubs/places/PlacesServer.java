/*
 * Answers weather-feed and reverse-geocoder requests from the Places table with one local HTTP
 * server, which start() installs as the JVM's plain-HTTP proxy so that the code's own URLs reach
 * it.
 */
package places;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the weather feed (forecastrss?w=WOEID&u=c|f) and the reverse geocoder
 * (reversegeocoder.cgi?long=&lat=), both gone: one HTTP server on 127.0.0.1 answering from the
 * places table. The code's URLs stay; start() points the JVM's http.proxyHost/http.proxyPort at
 * this server, which then receives those requests.
 */
public class PlacesServer {

	static final String YWEATHER = "http://xml.weather.yahoo.com/ns/rss/1.0";

	/** Starts the server once per JVM and routes plain HTTP to it. */
	public static synchronized void start() throws IOException {
		if (System.getProperty("http.proxyPort") != null) return;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/forecastrss", PlacesServer::feed);
		server.createContext("/cgi-bin/reversegeocoder.cgi", PlacesServer::woeid);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return query;
	}

	/** The woeid of the place nearest to long/lat. */
	static void woeid(HttpExchange exchange) throws IOException {
		Map<String, String> q = query(exchange);
		try {
			Places p = Places.nearest(Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("long")));
			reply(exchange, 200, "<?xml version=\"1.0\"?>\n<rsp><place><woeid>" + p.woeid + "</woeid><name>"
					+ p.name + "</name></place></rsp>\n");
		} catch (RuntimeException e) {
			reply(exchange, 400, "<rsp><error>long and lat are needed</error></rsp>\n");
		}
	}

	/** The current reading of the woeid's place, in °C and km/h for u=c, °F and mph for u=f. */
	static void feed(HttpExchange exchange) throws IOException {
		Map<String, String> q = query(exchange);
		Places p = Places.withWoeid(String.valueOf(q.get("w")));
		StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<rss version=\"2.0\" xmlns:yweather=\""
				+ YWEATHER + "\">\n<channel>\n");
		if (p == null) {
			rss.append("<title>City not found</title>\n");
		} else {
			boolean fahrenheit = "f".equals(q.get("u"));
			long temp = fahrenheit ? Math.round(p.tempC * 9 / 5.0 + 32) : p.tempC;
			long speed = fahrenheit ? Math.round(p.windKmh / 1.609344) : p.windKmh;
			// The channel carries only units, wind, atmosphere, astronomy and the current
			// condition, unlike the public weather feed it imitates, which also gave location and
			// forecast elements.
			rss.append("<title>Weather - ").append(p.name).append("</title>\n")
				.append("<yweather:units temperature=\"").append(fahrenheit ? "F" : "C")
				.append("\" speed=\"").append(fahrenheit ? "mph" : "km/h").append("\"/>\n")
				.append("<yweather:wind direction=\"").append(p.windDir).append("\" speed=\"").append(speed).append("\"/>\n")
				.append("<yweather:atmosphere humidity=\"").append(p.humidity).append("\"/>\n")
				.append("<yweather:astronomy sunrise=\"").append(p.sunrise).append("\" sunset=\"").append(p.sunset).append("\"/>\n")
				.append("<item><title>Conditions for ").append(p.name).append("</title>\n")
				.append("<yweather:condition text=\"").append(p.condition).append("\" code=\"").append(p.code)
				.append("\" temp=\"").append(temp).append("\"/>\n</item>\n");
		}
		reply(exchange, 200, rss.append("</channel>\n</rss>\n").toString());
	}

	static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.ISO_8859_1);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=ISO-8859-1");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
