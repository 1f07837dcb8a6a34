/*
 * Holds the strings gathered from one weather reply and joins them into a single delimited record.
 * The setters only store values, and toString builds the record, in which any field never set
 * appears as the text "null".
 */
package com.belmemex.xml.parsing;

public class ParsedExampleDataSet {
	// ===========================================================
	// Fields
	// ===========================================================

	private String extractedString = null;
	private int extractedInt = 0;
	private String _Temp=null;
	private String _Tempf=null;
	private String _Tempunit=null;
	private String _Windunit=null;
	private String _WindDir=null;
	private String _WindSpeed=null;
	private String _Humidity=null;
	private String _city=null;
	private String _Condition=null;
	private String _ConditionCode=null;

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	//==================================================================Set Temperature
	public String getExtractedString() {
		return this.extractedString;
	}

	public void setExtractedString(String extractedString) {
		// Every call after the first appends with a leading space. For example, chunks "a" then
		// "b" give "a b".
		this.extractedString = this.extractedString == null ? extractedString : this.extractedString + " " + extractedString;
	}

	/**
	 * The Integer is converted by string concatenation, so 21 is stored as "21" and a null
	 * argument as "null".
	 */
	public void setTemp(Integer Temp) {
		this._Temp = ""+Temp;
	}
	public void setTempF(Integer Tempf) {
		this._Tempf = ""+Tempf;
	}
	public void setTempunit(String Unit) {
		this._Tempunit= Unit;
	}
	public void setWindunit(String Unit) {
		this._Windunit= Unit;
	}
	
	public void setWinddir(String WindDir) {
		this._WindDir= WindDir;
	}
	
	public void setCondition(String Condition) {
		this._Condition= Condition;
	}
	public void setConditionCode(String ConditionCode) {
		this._ConditionCode= ConditionCode;
	}
	
	public void setWindSpeed(String WindSpeed) {
		this._WindSpeed= WindSpeed;
	}
	
	public void setHumidity(String Humidity) {
		this._Humidity= Humidity;
	}
	//==================================================================End
	
	public int getExtractedInt() {
		return this.extractedInt;
	}

	public void setExtractedInt(int extractedInt) {
		this.extractedInt = extractedInt;
	}

	@Override
	public String toString() {
		// Fields are joined by $ in a fixed order. For example, city Paris, condition Fair and
		// temp 21 start the record with "Paris$Fair$21$". The temperature unit and the extracted
		// values are not included.
		return _city+"$"+_Condition+"$"+_Temp+"$"+_Humidity+"$"+_WindDir+
		"$"+_WindSpeed+"$"+_Tempf+"$"+_ConditionCode+"$"+_Windunit;
	}
}
