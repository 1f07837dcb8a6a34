package com.belmemex.xml.parsing;

import com.qualelia.android.livewallpapers.cityweatherlite.myValues;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Keeps no state of its own. Sunrise and sunset from the astronomy element go straight into static
 * fields of myValues, and only those fields carry the result of a parse.
 */
public class MyXMLHandlerSunriseSunset extends DefaultHandler {
	// ===========================================================
	// Methods
	// ===========================================================
	
	@Override
	public void startDocument() throws SAXException {
	}

	@Override
	public void endDocument() throws SAXException {
		// Nothing to do
	}

	/** Gets be called on opening tags like:
	 * <tag>
	 * Can provide attribute(s), when xml was like:
	 * <tag attribute="attributeValue">*/
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		if (localName.equals("xml_api_reply")) {
			// Nothing to do
		} else if (localName.equals("astronomy")) {
			String _Sunrise = atts.getValue("sunrise");
			if (_Sunrise.toString() != null) {
				myValues._Sunrise = _Sunrise.toString();
				// Sunset is read only inside this branch, after sunrise has been read.
				String _Sunset = atts.getValue("sunset");
				myValues._Sunset = _Sunset.toString();
			}
		}
	}

	/** Gets be called on closing tags like:
	 * </tag> */
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		if (localName.equals("xml_api_reply ")) {
			// Nothing to do
		} else if (localName.equals("forecast_information")) {
			// Nothing to do
		} else if (localName.equals("weather ")) {
			// Nothing to do
		} else if (localName.equals("astronomy ")) {
			// Nothing to do
		} else if (localName.equals("condition")) {
		}
	}

	/** Gets be called on the following structure:
	 * <tag>characters</tag> */
	@Override
	public void characters(char ch[], int start, int length) {
	}
}
