/*
 * Pairs a text string sText with a Datum string; accessors getsText and setsText follow the field
 * name as written, and the no-argument constructor leaves both null.
 */
package com.vallelia.jiocandidate.model;

public class TextEntry {
    private String sText;
    private String Datum;

    public TextEntry(String sText, String datum) {
        this.sText = sText;
        Datum = datum;
    }

    public TextEntry() {
    }

    public String getDatum() {
        return Datum;
    }

    public String getsText() {
        return sText;
    }

    public void setDatum(String datum) {
        Datum = datum;
    }

    public void setsText(String sText) {
        this.sText = sText;
    }
}
