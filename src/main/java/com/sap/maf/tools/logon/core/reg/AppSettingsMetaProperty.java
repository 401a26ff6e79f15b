package com.sap.maf.tools.logon.core.reg;

import java.io.Serializable;

/**
 * This is the property object for the Application Management Odata model. An {@link AppSettingsMetaProperty} describes an application settings properties meta data such as its Datatype etc.. <br>
 * but does not include the actual value for the property.
 * <br>
 * For properties with assigned value use instances of the {@link AppSettingsProperty} object. <br>
 * 
 *  <br>
 *  <br>
 * <b>Note:</b> This class is not Thread-Safe.
 * 
 * @see AppSettings
 * @see AppSettingsProperty
 */
public class AppSettingsMetaProperty implements Serializable {

	/**
	 * SerializedUID for this class
	 */
	private static final long serialVersionUID = -2166794445053357946L;

	/**
	 * Until the setters run, the object fields are null and the flags are false.
	 */
	private CollectionKind collectionKind;

	private String name;

	private boolean nullable;

	private boolean readOnly;

	private String typeName;

	/**
	 * 
	 * Enumeration representing the different Meta Property Types.
	 * 
	 */
	public enum PropertyType {

		/**
		 * Corresponding to Edm.Binary.
		 */
		Binary,

		/**
		 * Corresponding to Edm.String.
		 */
		String,

		/**
		 * Corresponding to Edm.Boolean.
		 */
		Boolean,

		/**
		 * Corresponding to Edm.Byte.
		 */
		Byte,

		/**
		 * Corresponding to Edm.Int8.
		 */
		Int8,

		/**
		 * Corresponding to Edm.Int16.
		 */
		Int16,

		/**
		 * Corresponding to Edm.Int32.
		 */
		Int32,

		/**
		 * Corresponding to Edm.Int64.
		 */
		Int64,

		/**
		 * For internal use.
		 */
		Complex
	}

	/**
	 * 
	 * Enumeration representing the different Meta Property CollectionKind s.
	 * 
	 */
	public enum CollectionKind {
		/**
		 * Used in case this object is not a collection.
		 */
		None,

		/**
		 * Used in case this object is a collection.
		 */
		Collection
	}

	/**
	 * Returns the CollectionKind for this property.
	 * 
	 * @return {@link CollectionKind}
	 */
	public CollectionKind getCollectionKind() {
		return collectionKind;
	}

	/**
	 * Returns the Name for this property.
	 * 
	 * @return The Properties Name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the type for this property.
	 * 
	 * @return The {@link PropertyType} for this property.
	 */
	public PropertyType getType() {
		// Case is ignored. Any name not listed, including Edm.Binary and Edm.Int64, maps to
		// Complex. A null typeName throws NullPointerException.
		if (this.typeName.equalsIgnoreCase("Edm.String")) {
			return PropertyType.String;
		} else if (this.typeName.equalsIgnoreCase("Edm.Boolean")) {
			return PropertyType.Boolean;
		} else if (this.typeName.equalsIgnoreCase("Edm.Int8")) {
			return PropertyType.Int8;
		} else if (this.typeName.equalsIgnoreCase("Edm.Int16")) {
			return PropertyType.Int16;
		} else if (this.typeName.equalsIgnoreCase("Edm.Int32")) {
			return PropertyType.Int32;
		} else if (this.typeName.equalsIgnoreCase("Edm.Byte")) {
			return PropertyType.Byte;
		}  else {
			return PropertyType.Complex;
		}
	}

	/**
	 * Returns the type name for this property.<br>
	 * 
	 * @return The Edm Value name e.g. “Edm.String”
	 */
	public String getTypeName() {
		return typeName;
	}

	/**
	 * 
	 * 
	 * @return A boolean to indicate whether this can be assigned to NULL.
	 */
	public boolean isNullable() {
		return nullable;
	}

	/**
	 * 
	 * 
	 * @return A boolean to indicate whether this property is read only.
	 */
	public boolean isReadOnly() {
		return readOnly;
	}

	/**
	 * The setters are package-private, so only classes in this package can fill in the metadata.
	 */
	void setCollectionKind(CollectionKind collectionKind) {
		this.collectionKind = collectionKind;
	}

	void setName(String name) {
		this.name = name;
	}

	void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	
	/**
	 * Validate special requirements for values of specific AppSettings Properties.
	 * 
	 * @param object the value to check
	 * @return true if the check is successful otherwise false.
	 */
	public boolean validate(Object object) {
		return true;
	}
}
