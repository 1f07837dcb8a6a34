package com.belmemex.xml.parsing;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Activity used as a holder for helpers. Each helper opens its URL and parses it on the calling
 * thread, blocking until the download and parse finish.
 */
public class ParsingXML extends Activity {

	private final String MY_DEBUG_TAG = "WeatherForcaster";

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
	}

	/* Keep the reader from resolving external entities in downloaded xml. */
	private static void disableExternalEntities(XMLReader xr) {
		// Each feature is set in its own try, so a reader that rejects the first one still gets
		// the second.
		try {
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		} catch (SAXException e) {
			// Feature not supported by this reader
		}
		try {
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// Feature not supported by this reader
		}
	}

	//========================================================================== Get Weather
	public ParsedExampleDataSet GetWeather(String City,String units) {
		// Stays null if any step throws, so callers get null, never a partly filled data set.
		ParsedExampleDataSet _parsedExampleDataSet = null;
		try {
			// Only spaces are encoded; any other character goes into the query as given.
			String myCity = City.replace(" ", "%20");
			// Create a URL we want to load some xml-data from.
			URL url = new URL(
					"http://weather.yahooapis.com/forecastrss?w="+ myCity+"&u="+units);

			/* Get a SAXParser from the SAXPArserFactory. */
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// The handlers match by localName, which only a namespace-aware parser fills.
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();

			/* Get the XMLReader of the SAXParser we created. */
			XMLReader xr = sp.getXMLReader();
			disableExternalEntities(xr);
			
			/* Create a new ContentHandler and apply it to the XML-Reader*/
			MyXMLHandler myExampleHandler = new MyXMLHandler();
			xr.setContentHandler(myExampleHandler);
			
			/* Parse the xml-data from our URL, in the encoding its declaration gives. */
			try (InputStream stream = url.openStream()) {
				InputSource is = new InputSource(stream);
				xr.parse(is);
			}
			/* Parsing has finished. */
			/* Our ExampleHandler now provides the parsed data to us. */
			_parsedExampleDataSet = myExampleHandler.getParsedData();
		} catch (Exception e) {
			// Every failure is logged and swallowed, including a bad URL, network errors,
			// malformed XML and the NumberFormatException from the handler.
			Log.e(MY_DEBUG_TAG, "WeatherQueryError", e);
		}
		return _parsedExampleDataSet;
	}

	/**
	 * Sends the same request and uses the same handler as GetWeather.
	 */
	public ParsedExampleDataSet getWeatherLocal(String City, String units) {
		ParsedExampleDataSet _parsedExampleDataSet = null;
		try {
			String myCity = City.replace(" ", "%20");
			String lang = Locale.getDefault().getLanguage();

			// Create a URL we want to load some xml-data from.
			URL url = new URL("http://weather.yahooapis.com/forecastrss?w=" + myCity + "&u=" + units);

			/* Get a SAXParser from the SAXPArserFactory. */
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// The handlers match by localName, which only a namespace-aware parser fills.
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();

			/* Get the XMLReader of the SAXParser we created. */
			XMLReader xr = sp.getXMLReader();
			disableExternalEntities(xr);
			
			/* Create a new ContentHandler and apply it to the XML-Reader*/
			MyXMLHandler myExampleHandler = new MyXMLHandler();
			xr.setContentHandler(myExampleHandler);
			
			/* Parse the xml-data from our URL, in the encoding its declaration gives. */
			try (InputStream stream = url.openStream()) {
				InputSource is = new InputSource(stream);
				xr.parse(is);
			}
			/* Parsing has finished. */
			/* Our ExampleHandler now provides the parsed data to us. */
			_parsedExampleDataSet = myExampleHandler.getParsedData();
		} catch (Exception e) {
			Log.e(MY_DEBUG_TAG, "WeatherQueryError", e);
		}
		return _parsedExampleDataSet;
	}

	/**
	 * Answers whether the lookup went through; the result is left in myValues._Woeid. That field
	 * keeps its old value if the request fails or the reply has no woeid element.
	 */
	public boolean Getwoeid(String lat, String longi) {
		try {
			// Create a URL we want to load some xml-data from.
			URL url = new URL("http://www.geomojo.org/cgi-bin/reversegeocoder.cgi?long=" + longi + "&lat=" + lat);

			/* Get a SAXParser from the SAXPArserFactory. */
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// The handlers match by localName, which only a namespace-aware parser fills.
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();

			/* Get the XMLReader of the SAXParser we created. */
			XMLReader xr = sp.getXMLReader();
			disableExternalEntities(xr);
			
			/* Create a new ContentHandler and apply it to the XML-Reader*/
			MyXMLHandlerGetWoeid myExampleHandler = new MyXMLHandlerGetWoeid();
			xr.setContentHandler(myExampleHandler);
			
			/* Parse the xml-data from our URL, in the encoding its declaration gives. */
			try (InputStream stream = url.openStream()) {
				InputSource is = new InputSource(stream);
				xr.parse(is);
			}
			/* Parsing has finished. */
			myExampleHandler.getParsedData();
			return true;
		} catch (Exception e) {
			Log.e(MY_DEBUG_TAG, "WeatherQueryError", e);
		}
		return false;
	}
	
	/**
	 * Returns nothing; the result is left in myValues._Sunrise and myValues._Sunset. The request
	 * carries no units parameter.
	 */
	public void GetSunrise(String woeid) {
		try {
			// Create a URL we want to load some xml-data from.
			URL url = new URL("http://weather.yahooapis.com/forecastrss?w=" + woeid);

			/* Get a SAXParser from the SAXPArserFactory. */
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// The handlers match by localName, which only a namespace-aware parser fills.
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();

			/* Get the XMLReader of the SAXParser we created. */
			XMLReader xr = sp.getXMLReader();
			disableExternalEntities(xr);
			
			/* Create a new ContentHandler and apply it to the XML-Reader*/
			MyXMLHandlerSunriseSunset myExampleHandler = new MyXMLHandlerSunriseSunset();
			xr.setContentHandler(myExampleHandler);
			
			/* Parse the xml-data from our URL, in the encoding its declaration gives. */
			try (InputStream stream = url.openStream()) {
				InputSource is = new InputSource(stream);
				xr.parse(is);
			}
			/* Parsing has finished. */
		} catch (Exception e) {
			Log.e(MY_DEBUG_TAG, "WeatherQueryError", e);
		}
	}
	
	public void setLocation(Location loc)
	{
	}
}
