package com.belmemex.xml.parsing;

import com.qualelia.android.livewallpapers.cityweatherlite.myValues;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Handler whose result is written to the static field myValues._Woeid instead of its data set.
 * getParsedData returns a data set that no callback here ever fills.
 */
public class MyXMLHandlerGetWoeid extends DefaultHandler {
	// ===========================================================
	// Fields
	// ===========================================================

	private boolean in_innertag = false;
	private ParsedExampleDataSet myParsedExampleDataSet = new ParsedExampleDataSet();

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public ParsedExampleDataSet getParsedData() {
		return this.myParsedExampleDataSet;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	
	@Override
	public void startDocument() throws SAXException {
		this.myParsedExampleDataSet = new ParsedExampleDataSet();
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
		if (localName.equals("place")) {
			// Nothing to do
		} else if (localName.equals("woeid")) {
			// Text is captured only between the start and end of woeid, so whitespace between
			// other elements does not overwrite the value. It starts empty here, and each chunk
			// is appended.
			this.in_innertag = true;
			myValues._Woeid = "";
		}
	}

	/** Gets be called on closing tags like:
	 * </tag> */
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		if (localName.equals("xml_api_reply ")) {
			// Nothing to do
		} else if (localName.equals("woeid")) {
			this.in_innertag = false;
		} else if (localName.equals("condition")) {
		}
	}

	/** Gets be called on the following structure:
	 * <tag>characters</tag> */
	@Override
	public void characters(char ch[], int start, int length) {
		if(this.in_innertag){
			// The parser may split the woeid text into several chunks.
			myValues._Woeid += new String(ch, start, length);
		}
	}
}
