/*
 * Collects one weather reading from a SAX parse into a ParsedExampleDataSet. Most values come from
 * attributes of the condition, atmosphere, wind and units elements, read in startElement. Text
 * found inside current_conditions is also appended to the data set, tracked by a flag that
 * startElement sets and endElement clears. startDocument swaps in a new data set, so getParsedData
 * should be read after parse returns and holds only the last document's values.
 */
package com.belmemex.xml.parsing;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyXMLHandler extends DefaultHandler {
	// ===========================================================
	// Fields
	// ===========================================================

	private boolean in_mytag = false;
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
		// A new set per document keeps values from an earlier parse out of the next one when the
		// handler is reused.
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
		// Elements are matched by localName, which SAX fills only when the parser is
		// namespace-aware; any name not listed is ignored.
		if (localName.equals("xml_api_reply")) {
			// Nothing to do
		} else if (localName.equals("weather")) {
			// Nothing to do
		} else if (localName.equals("current_conditions")) {
			this.in_mytag = true;
		}else if (localName.equals("condition")) {
			String Condition = atts.getValue("text");
			Condition = Condition.toString();
			this.myParsedExampleDataSet.setCondition(Condition);
			
			String ConditionCode = atts.getValue("code");
			this.myParsedExampleDataSet.setConditionCode(ConditionCode);

			// Integer.parseInt throws NumberFormatException on a missing or non-integer temp,
			// which ends the parse; "72" becomes 72, and the setters store it as the string "72".
			String tempvalue = atts.getValue("temp");
			int temp = Integer.parseInt(tempvalue);
			this.myParsedExampleDataSet.setTemp(temp);
			this.myParsedExampleDataSet.setTempF(temp);
		}else if (localName.equals("atmosphere")) {
			String Humidity = atts.getValue("humidity");
			Humidity = Humidity.toString();
			this.myParsedExampleDataSet.setHumidity(Humidity);
		}else if (localName.equals("wind")) {
			String Windcond = atts.getValue("direction");
			Windcond=Windcond.toString();
			this.myParsedExampleDataSet.setWinddir(Windcond);
			
			String WindSpeed = atts.getValue("speed");
			WindSpeed = WindSpeed.toString();
			this.myParsedExampleDataSet.setWindSpeed(WindSpeed);
		}else if (localName.equals("units")) {
			String tempunit = atts.getValue("temperature");
			tempunit=tempunit.toString();
			this.myParsedExampleDataSet.setTempunit(tempunit);
			
			// The units element's speed attribute is kept as the wind unit.
			String windunit = atts.getValue("speed");
			windunit = windunit.toString();
			this.myParsedExampleDataSet.setWindunit(windunit);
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
		} else if (localName.equals("current_conditions")) {
			this.in_mytag = false;
		} else if (localName.equals("condition")) {
		}
	}

	/** Gets be called on the following structure:
	 * <tag>characters</tag> */
	@Override
	public void characters(char ch[], int start, int length) {
		// The parser may deliver text in several chunks, and whitespace between children of
		// current_conditions counts as text too; setExtractedString joins each piece.
		if(this.in_mytag){
			myParsedExampleDataSet.setExtractedString(new String(ch, start, length));
		}
	}
}
