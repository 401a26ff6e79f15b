/*
 * Serializable country record with ID, code and name strings; the constructor takes them as (ID,
 * name, code), not in field order.
 */
package com.vallelia.jiocandidate.model;

public class Country implements java.io.Serializable {
    private String countryID;
    private String countryCode;
    private String countryName;

    public Country(String countryID, String countryName, String countryCode) {
        this.countryID = countryID;
        this.countryName = countryName;
        this.countryCode = countryCode;
    }

    public Country() {
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryID() {
        return countryID;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }


    /**
     * Equal only to another Country with the same name, ignoring ID and code, so list lookups
     * match by name; throws NullPointerException when this object's name is null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Country) {
            Country country = (Country) obj;
            return this.countryName.equals(country.countryName);
        }
        return false;
    }

}
