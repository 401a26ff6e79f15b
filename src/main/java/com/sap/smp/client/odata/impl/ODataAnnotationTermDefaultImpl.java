/*
 * Mutable description of an annotation term. It is constructed empty and then filled in one step
 * by init, which also passes the term's own annotations to the base class. Until init runs, every
 * getter returns null. The lists and maps are returned exactly as stored, so callers share them
 * with this object.
 */
package com.sap.smp.client.odata.impl;

import com.sap.smp.client.odata.metadata.AnnotationName;
import com.sap.smp.client.odata.metadata.ODataMetaAnnotation;
import com.sap.smp.client.odata.metadata.ODataMetaAnnotationTerm;
import com.sap.smp.client.odata.metadata.ODataMetaProperty;
import com.sap.smp.client.odata.metadata.impl.AnnotableDefaultImpl;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class ODataAnnotationTermDefaultImpl extends AnnotableDefaultImpl
	implements
		ODataMetaAnnotationTerm {

	private static final long serialVersionUID = 4224274243156828246L;

	private List<String> appliesTo;
	private ODataMetaAnnotationTerm baseTerm;
	private Object defaultValue;
	private Map<String, String> facets;
	private String localName;
	private String name;
	private String qualifiedName;
	private ODataMetaProperty.EDMType type;
	private String typeName;

	public ODataAnnotationTermDefaultImpl() {
		// The cast selects the map-taking superclass constructor; the annotations start null and
		// are set later by init.
		super((Map<AnnotationName, ODataMetaAnnotation>)null);
	}

	@Override
	public List<String> getAppliesTo() {
		return appliesTo;
	}

	@Override
	public ODataMetaAnnotationTerm getBaseTerm() {
		return baseTerm;
	}

	@Override
	public Object getDefaultValue() {
		return defaultValue;
	}

	/**
	 * A null facet map yields null rather than an empty set. Otherwise keySet is a live view, so
	 * later changes to the map show in the returned set.
	 */
	@Override
	public Set<String> getFacetNames() {
		if (facets == null) {
			return null;
		}
		return facets.keySet();
	}

	@Override
	public Map<String, String> getFacets() {
		return facets;
	}

	@Override
	public String getLocalName() {
		return localName;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getQualifiedName() {
		return qualifiedName;
	}

	@Override
	public ODataMetaProperty.EDMType getType() {
		return type;
	}

	@Override
	public String getTypeName() {
		return typeName;
	}

	/**
	 * Overwrites every field on each call, so a second call replaces all values instead of merging
	 * them.
	 */
	@Override
	public void init(String name, String localName, String qualifiedName,
		ODataMetaProperty.EDMType type, String typeName, ODataMetaAnnotationTerm baseTerm,
		Object defaultValue, List<String> appliesTo, Map<String, String> facets,
		Map<AnnotationName, ODataMetaAnnotation> annotations) {
		this.name = name;
		this.localName = localName;
		this.qualifiedName = qualifiedName;
		this.type = type;
		this.typeName = typeName;
		this.baseTerm = baseTerm;
		this.defaultValue = defaultValue;
		this.appliesTo = appliesTo;
		this.facets = facets;
		// Annotations go to the base class and are not stored in this object.
		setVocabularyAnnotations(annotations);
	}

}
