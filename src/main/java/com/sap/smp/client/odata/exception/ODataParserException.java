/*
 * Parser failure carrying one of a fixed set of error codes plus an optional free-text detail. The
 * detail is appended to the inherited message when present.
 */
package com.sap.smp.client.odata.exception;

public class ODataParserException extends ODataException {

	/**
	 * Each constant carries the fixed text that its getMessage returns.
	 */
	public enum ErrorCode implements AbstractErrorCode {
		DataSerializationError("Error serializing data"), 
		DataDeserializationError("Error deserializing data"), 
		MetadataDeserializationError("Error deserializing service metadata document"), 
		ValidationError("Error during data validation"),
		InternalError("Internal parser error"),
		ODataErrorDeserializationError("Error OData error deserialization");

		private final String message;

		ErrorCode(String msg) {
			this.message = msg;
		}

		@Override
		public String getMessage() {
			return this.message;
		}
	}

	private static final long serialVersionUID = -7345216740281705116L;
	private final String additionalInfo;

	public ODataParserException(ErrorCode errorCode) {
		// The cast selects the String overload; a bare null would be ambiguous between the String
		// and Throwable constructors.
		this(errorCode, (String) null);
	}

	public ODataParserException(ErrorCode errorCode, String addInfo) {
		super(errorCode);
		this.additionalInfo = addInfo;
	}

	public ODataParserException(ErrorCode errCode, String addInfo, Throwable cause) {
		super(errCode, cause);
		this.additionalInfo = addInfo;
	}

	public ODataParserException(ErrorCode errCode, Throwable cause) {
		this(errCode, null, cause);
	}

	@Override
	public String getMessage() {
		// With detail "x", the result is the superclass message followed by ": x". Without a
		// detail, only the superclass message is returned.
		if (this.additionalInfo == null) {
			return super.getMessage();
		}
		return super.getMessage() + ": " + additionalInfo;
	}

}
