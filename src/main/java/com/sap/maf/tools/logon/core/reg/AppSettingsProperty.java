package com.sap.maf.tools.logon.core.reg;

/**
 * This is the property object for the Application Management Odata model. An {@link AppSettingsProperty} includes information about the property but also object such as its Datatype.
 */
public class AppSettingsProperty extends AppSettingsReadOnlyProperty {

	/**
	 * SerializedUID for this class
	 */
	private static final long serialVersionUID = 6888183329492746585L;

	private boolean dirty;

	/**
	 * A value passed in through the constructor does not mark the property dirty.
	 */
	AppSettingsProperty(final Object value) {
		super(value);
	}

	/**
	 * Returns a boolean to indicate whether this property was manipulated.
	 * 
	 * @return true if the property was manipulated otherwise false.
	 */
	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Updates the value for this property.
	 * 
	 * @param value the data to set
	 */
	public void setValue(final Object value) {
		// Every call marks the property dirty, even when the value is unchanged, and nothing here
		// clears the flag.
		this.value = value;
		dirty = true;

	}

}
