/*
 * Holds one annotation exactly as given to the constructor: its term, an untyped value and a
 * qualifier. There are no setters, so the triple stays as constructed and is returned as stored.
 */
package com.sap.smp.client.odata.impl;

import com.sap.smp.client.odata.metadata.ODataMetaAnnotation;
import com.sap.smp.client.odata.metadata.ODataMetaAnnotationTerm;

public class ODataAnnotationDefaultImpl implements ODataMetaAnnotation {

	private static final long serialVersionUID = -4019243864355637811L;
	private ODataMetaAnnotationTerm term;
	private Object value;
	private String qualifier;

	public ODataAnnotationDefaultImpl(ODataMetaAnnotationTerm term, Object value, String qualifier) {
		this.term = term;
		this.value = value;
		this.qualifier = qualifier;
	}

	@Override
	public String getQualifier() {
		return qualifier;
	}

	@Override
	public ODataMetaAnnotationTerm getTerm() {
		return term;
	}

	@Override
	public Object getValue() {
		return value;
	}

}
