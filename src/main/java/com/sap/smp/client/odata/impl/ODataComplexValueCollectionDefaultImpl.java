/*
 * Wraps a list of property maps as a complex value collection. Equality and hash code derive only
 * from that list, so two wrappers around equal lists are equal. The list is kept and returned as
 * passed in.
 */
package com.sap.smp.client.odata.impl;

import com.sap.smp.client.odata.ODataPropMap;
import com.sap.smp.client.odata.metadata.ODataComplexValueCollection;

import java.util.List;

public class ODataComplexValueCollectionDefaultImpl
	implements
		ODataComplexValueCollection {

	private static final long serialVersionUID = -5538162449251450753L;

	private List<ODataPropMap> values;

	public ODataComplexValueCollectionDefaultImpl(List<ODataPropMap> values) {
		this.values = values;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires an exact class match, so an instance of a subclass never equals an instance of
		// this class.
		if (getClass() != obj.getClass()) {
			return false;
		}
		ODataComplexValueCollectionDefaultImpl other = (ODataComplexValueCollectionDefaultImpl)obj;
		if (values == null) {
			if (other.values != null) {
				return false;
			}
		} else if (!values.equals(other.values)) {
			return false;
		}
		return true;
	}

	@Override
	public List<ODataPropMap> getValues() {
		return values;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Consistent with equals: a null list hashes to 31 * 1 + 0 = 31.
		result = prime * result + ((values == null) ? 0 : values.hashCode());
		return result;
	}

}
