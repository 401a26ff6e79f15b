/*
 * Converts OData data and metadata between the client's ODataEntity, ODataProperty and
 * ODataMetadata objects and the XScript value and type objects, in both directions. Reading goes
 * through createEntity, createEntitySet, createLink, createLinkList, createProperty and
 * createMetadata. These funnel every scalar through convertDataFromXScript and every nested
 * structure through handleComplexProperty. Writing goes through createXScriptEntity and
 * createFeed, which call each other for inline navigation content and reach convertDataToXScript
 * or convertComplexPropToXScript for each property value. Every entry point logs a
 * RuntimeException and rethrows it as an ODataParserException. The error code depends on whether
 * isXScriptException matches the exception's package. The only state shared between calls is the
 * static cache of annotation terms.
 */
package com.sap.smp.client.odata.online;

import ad.n_2;

import com.sap.smp.client.odata.ODataDuration;
import com.sap.smp.client.odata.ODataEntity;
import com.sap.smp.client.odata.ODataEntitySet;
import com.sap.smp.client.odata.ODataError;
import com.sap.smp.client.odata.ODataGuid;
import com.sap.smp.client.odata.ODataLink;
import com.sap.smp.client.odata.ODataLinkList;
import com.sap.smp.client.odata.ODataNavigationProperty;
import com.sap.smp.client.odata.ODataPropMap;
import com.sap.smp.client.odata.ODataProperty;
import com.sap.smp.client.odata.exception.ODataParserException;
import com.sap.smp.client.odata.exception.ODataParserException.ErrorCode;
import com.sap.smp.client.odata.impl.ODataAnnotationDefaultImpl;
import com.sap.smp.client.odata.impl.ODataAnnotationTermDefaultImpl;
import com.sap.smp.client.odata.impl.ODataComplexValueCollectionDefaultImpl;
import com.sap.smp.client.odata.impl.ODataDurationDefaultImpl;
import com.sap.smp.client.odata.impl.ODataEntityDefaultImpl;
import com.sap.smp.client.odata.impl.ODataEntitySetDefaultImpl;
import com.sap.smp.client.odata.impl.ODataEnumDefaultImpl;
import com.sap.smp.client.odata.impl.ODataErrorDefaultImpl;
import com.sap.smp.client.odata.impl.ODataGuidDefaultImpl;
import com.sap.smp.client.odata.impl.ODataLinkDefaultImpl;
import com.sap.smp.client.odata.impl.ODataLinkListDefaultImpl;
import com.sap.smp.client.odata.impl.ODataNavigationPropertyDefaultImpl;
import com.sap.smp.client.odata.impl.ODataNavigationPropertyPathDefaultImpl;
import com.sap.smp.client.odata.impl.ODataPropMapDefaultImpl;
import com.sap.smp.client.odata.impl.ODataPropertyDefaultImpl;
import com.sap.smp.client.odata.impl.ODataPropertyPathDefaultImpl;
import com.sap.smp.client.odata.impl.ODataValueCollectionDefaultImpl;
import com.sap.smp.client.odata.metadata.AnnotationName;
import com.sap.smp.client.odata.metadata.ODataMetaAnnotation;
import com.sap.smp.client.odata.metadata.ODataMetaAnnotationTerm;
import com.sap.smp.client.odata.metadata.ODataMetaComplexType;
import com.sap.smp.client.odata.metadata.ODataMetaEntityContainer;
import com.sap.smp.client.odata.metadata.ODataMetaEntitySet;
import com.sap.smp.client.odata.metadata.ODataMetaEntityType;
import com.sap.smp.client.odata.metadata.ODataMetaFunctionImport;
import com.sap.smp.client.odata.metadata.ODataMetaFunctionParameter;
import com.sap.smp.client.odata.metadata.ODataMetaNavigationProperty;
import com.sap.smp.client.odata.metadata.ODataMetaProperty;
import com.sap.smp.client.odata.metadata.ODataMetaProperty.EDMType;
import com.sap.smp.client.odata.metadata.ODataMetadata;
import com.sap.smp.client.odata.metadata.impl.AnnotationNameDefaultImpl;
import com.sap.smp.client.odata.metadata.impl.ODataMetaComplexTypeDefaultImpl;
import com.sap.smp.client.odata.metadata.impl.ODataMetaEntityContainerDefaultImpl;
import com.sap.smp.client.odata.metadata.impl.ODataMetaEntitySetDefaultImpl;
import com.sap.smp.client.odata.metadata.impl.ODataMetaEntityTypeDefaultImpl;
import com.sap.smp.client.odata.metadata.impl.ODataMetaFunctionImportDefaultImpl;
import com.sap.smp.client.odata.metadata.impl.ODataMetaFunctionParameterDefaultImpl;
import com.sap.smp.client.odata.metadata.impl.ODataMetaNavigationPropertyDefaultImpl;
import com.sap.smp.client.odata.metadata.impl.ODataMetaPropertyDefaultImpl;
import com.sap.smp.client.odata.metadata.impl.ODataMetadataDefaultImpl;
import com.sap.smp.client.supportability.ClientLogLevel;
import com.sap.xscript.data.a2_2;
import com.sap.xscript.data.a_2;
import com.sap.xscript.data.b2_2;
import com.sap.xscript.data.b_2;
import com.sap.xscript.data.c0_2;
import com.sap.xscript.data.d2_2;
import com.sap.xscript.data.d3_2;
import com.sap.xscript.data.d4_2;
import com.sap.xscript.data.e2_2;
import com.sap.xscript.data.e3_2;
import com.sap.xscript.data.e4_2;
import com.sap.xscript.data.f0_2;
import com.sap.xscript.data.f2_2;
import com.sap.xscript.data.f3_2;
import com.sap.xscript.data.f_2;
import com.sap.xscript.data.g3_2;
import com.sap.xscript.data.h0_2;
import com.sap.xscript.data.h1_2;
import com.sap.xscript.data.h2_2;
import com.sap.xscript.data.i1_2;
import com.sap.xscript.data.i3_2;
import com.sap.xscript.data.i4_2;
import com.sap.xscript.data.j2_2;
import com.sap.xscript.data.j3_2;
import com.sap.xscript.data.j_2;
import com.sap.xscript.data.k0_2;
import com.sap.xscript.data.k1_2;
import com.sap.xscript.data.k3_2;
import com.sap.xscript.data.k4_2;
import com.sap.xscript.data.l1_2;
import com.sap.xscript.data.l3_2;
import com.sap.xscript.data.l4_2;
import com.sap.xscript.data.l_2;
import com.sap.xscript.data.m_2;
import com.sap.xscript.data.n0_2;
import com.sap.xscript.data.n1_2;
import com.sap.xscript.data.n4_2;
import com.sap.xscript.data.o4_2;
import com.sap.xscript.data.q1_2;
import com.sap.xscript.data.r0_2;
import com.sap.xscript.data.r3_2;
import com.sap.xscript.data.r_2;
import com.sap.xscript.data.s3_2;
import com.sap.xscript.data.s_2;
import com.sap.xscript.data.v3_2;
import com.sap.xscript.data.v_2;
import com.sap.xscript.data.w1_2;
import com.sap.xscript.data.w3_2;
import com.sap.xscript.data.w_2;
import com.sap.xscript.data.x_2;
import com.sap.xscript.data.y0_2;
import com.sap.xscript.data.z0_2;
import com.sap.xscript.data.z1_2;
import com.sap.xscript.data.z3_2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TimeZone;

import yc.d0_2;

import zc.c_2;

enum ODataAPIBridge {
  /**
   * The only constant of the enum, so every conversion runs on this one instance; the static
   * members below are shared by it as well.
   */
  inst;  //Singleton pattern
  
   /**
    * Cache of annotation terms keyed by the term's full name from xsTerm.i(), filled by
    * createODataAnotationTermFromXS. Nothing in this file removes entries, so a term read from one
    * metadata document is returned again for the same name when later documents are parsed.
    */
   private static Map<String, ODataMetaAnnotationTerm> globalAnnotationTerms = new HashMap<String, ODataMetaAnnotationTerm>();

   
  
  /**
   * Recursive method used to handle a Complex TypeData Value.
   * This is required to go down different levels of Complex Variable Types
   * 
   * @param value
   * @param type
   * @return 
   * @throws ODataParserException 
   */    
   private w_2 convertComplexPropToXScript(Object value, r0_2 type) throws ODataParserException {
	      // A null value yields null, so a nested complex property that is absent is written as
	      // null into its parent through data.H.
	      if (value==null) {
	         return null;
	      }
	      try {            
	     // The type must be an s_2 and the value an ODataPropMap; otherwise the casts throw
	     // ClassCastException, which the catch below turns into InternalError.
	     s_2 complexType = (s_2)type;  
	     w_2 data = w_2.F(complexType);    
	     ODataPropMap properties = (ODataPropMap)value;
	       
	     // Walks the keys present in the supplied map rather than the type's declared properties,
	     // so only properties the caller set are written into the new w_2.
	     for (Entry<String,ODataProperty> entry : properties.entrySet()) {
	       String key = entry.getKey();
	       // Each key is resolved by name against the complex type to get the XScript property
	       // that receives the value.
	       v3_2 xprop = complexType.L(key);
	       Object propValue = properties.get(key).getValue();
	          
	    // When p() holds for the property's type, the value is itself a nested property map and is
	    // converted by recursing with that type; the result is attached with H instead of O.
	    if (xprop.B().p()) {
	        r0_2 meta = xprop.B();
	        w_2 subval = convertComplexPropToXScript(propValue, meta);
	        data.H(xprop, subval);
	    } else {
	        // Scalar branch: the type's numeric code f() selects the matching case in
	        // convertDataToXScript, e.g. code 7 expects an Integer.
	        int xsType = xprop.B().f();
	        y0_2 prop = convertDataToXScript(propValue, xsType);
	        data.O(xprop,prop);
	    }
	   }
	     return data;
	    
	 }catch (final RuntimeException e) {        
	     if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {  
	        OnlineODataStore.getLogger().logError("ODataAPIBridge was unable to convert Complex Property.", e);
	     }
	    
	     // Exceptions from the XScript package become DataSerializationError, because this
	     // direction writes data; all others become InternalError.
	     if (isXScriptException(e)) {
	       throw new ODataParserException(ErrorCode.DataSerializationError, e);
	      }
	      throw new ODataParserException(ErrorCode.InternalError, e);
	    }
  }
  
  
  

  /**
   * Converts an XScript type into an ODataMetaProperty.EDMType.
   * 
   * @param xsType
   * @return 
   * @throws ODataParserException 
   */    
  static ODataMetaProperty.EDMType convertTypeFromXScript(r0_2 xsType) throws ODataParserException
  {   
      try {
	        // The switch maps the XScript type code to the EDM type reported in metadata; callers
	        // compare the result with EDMType.Complex to decide whether to use the type's own name
	        // instead.
	        int x = xsType.f();
	                
	  switch(x) {
	  
	  // Codes 1 and 4 both report String, and codes 9 and 10 both report Decimal, so the mapping
	  // cannot be inverted to recover the original code.
	  case 1: return ODataMetaProperty.EDMType.String;				
	  case 2: return ODataMetaProperty.EDMType.Binary;				    		
	  case 3: return ODataMetaProperty.EDMType.Boolean;				
	  case 4: return ODataMetaProperty.EDMType.String;				
	  case 5: return ODataMetaProperty.EDMType.SByte;				
	  case 6: return ODataMetaProperty.EDMType.Int16;				
	  case 7: return ODataMetaProperty.EDMType.Int32;				
	  case 8: return ODataMetaProperty.EDMType.Int64;				
	  case 9: return ODataMetaProperty.EDMType.Decimal;				
	  case 10:return ODataMetaProperty.EDMType.Decimal;
	  case 11:return ODataMetaProperty.EDMType.Single;				
	  case 12:return ODataMetaProperty.EDMType.Double;				
	  case 13:return ODataMetaProperty.EDMType.Byte;				
	  case 18:return ODataMetaProperty.EDMType.Guid;
	  case 24:return ODataMetaProperty.EDMType.DateTime;				
	  case 25:return ODataMetaProperty.EDMType.DateTimeOffset;				
	  case 26:return ODataMetaProperty.EDMType.Time;				
	  
	    
	  
	  // Every code not listed falls through to Complex; callers such as createFunctionImportMap
	  // and createODataMetaProperties then replace the type text with the XScript type's own name.
	  default: return ODataMetaProperty.EDMType.Complex; 
	  }    
	 }catch (final RuntimeException e) {
	           
	        if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {  
	           OnlineODataStore.getLogger().logError("ODataAPIBridge.convertTypeFromXScript was unable to convert :" + xsType, e);
	        }
	        
	        if (isXScriptException(e)) {
	            throw new ODataParserException(ErrorCode.DataDeserializationError, e);
	        }
	          throw new ODataParserException(ErrorCode.InternalError, e);
        }
  }
 
  
  /**
   * Builds the name-to-text form of annotations. It splits each term at its first dot into an
   * alias and a local term name, and turns the alias into a namespace through m.h. A null
   * annotation list gives an empty map, never null.
   */
  private Map<AnnotationName, String> createAnnotationsFromXS(b_2 xsAnnotations, e4_2 m) {

	    Map<AnnotationName, String> annotations = new HashMap<AnnotationName, String>();

	    if (xsAnnotations == null) {
	      return annotations;
	    }

	    for (int iAnno = 0; iAnno < xsAnnotations.v(); iAnno++) {

	      a_2 xsAnno = xsAnnotations.B(iAnno);
	      String term = xsAnno.b().i();
	      
	      	      
	      // Example: a term "Core.Description" gives alias "Core" and cleanedTerm "Description". A
	      // term with no dot makes substring(0, -1) throw StringIndexOutOfBoundsException, which
	      // every caller's handler reports as InternalError.
	      String alias = term.substring(0, term.indexOf('.')); 
	      String cleanedTerm = term.substring(term.indexOf('.') + 1);
	      String namespace = m.h(alias);

	    	      
	      // If rendering the value with toString throws n_2, the annotation is still stored with
	      // this initial value instead of failing the whole metadata parse.
	      String value = ""; 
	    	        
	      try{
	      value = xsAnno.c().toString(); 
	      }
	      catch (n_2 e) {
	        // the value stays empty when it cannot be rendered
	      }

	     
	      AnnotationName annotationName = new AnnotationNameDefaultImpl(namespace, cleanedTerm);
	      annotations.put(annotationName, value);
	    }
	    return annotations;
  } 
  
  /**
   * Null stays null; any other value goes through the general data conversion, whose
   * ODataParserException is thrown undeclared through sneakyThrow.
   */
  private Object createAnotationValueFromXS(y0_2 xsValue) {
	  
	  if (xsValue == null)
		  return null;
	  else
		 return convertDataFromXScript(xsValue);
      
	  		
  } 
  private Map<String, ODataMetaEntityContainer> createEntityContainerMap(n1_2 xsContainers, e4_2 m) throws ODataParserException {
		try {
		  // The map is presized with the container count that the loop below also uses as its
		  // bound.
		  Map<String, ODataMetaEntityContainer> containers = new HashMap<String, ODataMetaEntityContainer>(
		      xsContainers.f().v());
  
		  d4_2 xsContainerList = xsContainers.i();
  
		  // For each container name the function imports, entity sets and both annotation forms
		  // are built from the same l1_2 and combined into one
		  // ODataMetaEntityContainerDefaultImpl.
		  for (int i = 0; i < xsContainerList.v(); i++) {
		    String containerName = xsContainerList.A(i);
		    l1_2 xsContainer = xsContainers.g(containerName);
    
		    Map<String, ODataMetaFunctionImport> functionImports = createFunctionImportMap(xsContainer, m);
    
		    Map<String, ODataMetaEntitySet> entitySets = createODataMetaEntitySetMap(xsContainer, m);
		    Map<AnnotationName, String> annotations = createAnnotationsFromXS(xsContainer.a(), m);
		    // The same annotation list feeds both the plain name-to-text map and the V4 map of
		    // full annotation objects.
		    Map<AnnotationName, ODataMetaAnnotation> annotationsV4 = (createV4AnnotationsFromXS(xsContainer.a()));

    
		    ODataMetaEntityContainer container = new ODataMetaEntityContainerDefaultImpl(functionImports,
		        entitySets, annotations, annotationsV4);
    
		    containers.put(containerName, container);
		  }
		  return containers;
		} catch (final RuntimeException e) {
		  if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {  
		      OnlineODataStore.getLogger().logError("ODataAPIBridge was unable to create EntityContainerMap.", e);
		  }
      
		  // Failures here are metadata failures, so XScript exceptions become
		  // MetadataDeserializationError.
		  if (isXScriptException(e)) {
		    throw new ODataParserException(ErrorCode.MetadataDeserializationError, e);
		  }
		  throw new ODataParserException(ErrorCode.InternalError, e);
    
		}
  }
  
  /**
   * Copies only the facets that are present, each as text: a MaxLength of 40 becomes "40" and a
   * Nullable of false becomes "false". A null facet object gives an empty map.
   */
  private Map<String, String> createFacetsFromXS(k4_2 xsFacets)
  {
	  Map<String, String> facets = new HashMap<String, String>();

	    if (xsFacets == null) {
	      return facets;
	    }

	    Boolean nullable = xsFacets.g();    
	    if (nullable != null) {	    	
	        facets.put("Nullable", String.valueOf(nullable));	      
	    }
	    
	    Boolean isUnicode = xsFacets.h();    
	    if (isUnicode != null) {
	      
	        facets.put("Unicode", String.valueOf(isUnicode));
	      
	    }
	    Integer maxLength = xsFacets.b();    
	    
	    if (maxLength != null) {	    	
	        facets.put("MaxLength", String.valueOf(maxLength));	      
	    }
	    
	    Integer precision = xsFacets.c();    
	    
	    if (precision != null) {
	      
	        facets.put("Precision", String.valueOf(precision));
	      
	    }
	    Integer scale = xsFacets.e();    
	    if (scale != null) {
	      
	        facets.put("Scale", String.valueOf(scale));
	      
	    }
	    
	    Integer isSRID = xsFacets.f();    
	    if (isSRID != null) {
	      
	        facets.put("SRID", String.valueOf(isSRID));
	      
	    }
	    
	    // The default value is stored through the XScript value's toString, not converted to a
	    // Java type.
	    y0_2 defaultValue = xsFacets.a();
	    if(defaultValue != null)
	    {
	    	
	    	facets.put("DefaultValue", defaultValue.toString());
	    }
	    return facets;
  }
  
  
  private Map<String, ODataMetaFunctionImport> createFunctionImportMap(l1_2 xsContainer, e4_2 m) throws ODataParserException {
	    try {
	      Map<String, ODataMetaFunctionImport> functionImports = new HashMap<String, ODataMetaFunctionImport>();

	      h0_2 xsFuncImports = xsContainer.c();
	      d4_2 xsFuncImportList = xsFuncImports.g();

	      for (int i = 0; i < xsFuncImportList.v(); i++) {
	        String name = xsFuncImportList.A(i);
	        f0_2 xsFuncImport = xsFuncImports.e(name);

      
	        // Function imports for which m() is false are skipped entirely and do not appear in
	        // the result.
	        if (xsFuncImport.m()) {
        	
	          String returnType = null;
	          boolean isCollection = false;	       
        
	          // With no return type both returnType and isCollection keep their initial null and
	          // false.
	          r0_2 returnXSType = xsFuncImport.j(); 
        
	          if(returnXSType != null)
	          {
	  	        EDMType edmType = (ODataAPIBridge.inst.convertTypeFromXScript(returnXSType));        
	  	        returnType = edmType.getText();     
	  	        // A Complex result from the type mapping carries no useful name, so the text is
	  	        // replaced with the XScript type's own name from m().
	  	        if(edmType.equals(EDMType.Complex))
	  	        {
	  	          returnType = xsFuncImport.j().m();          
	  	        }

      
	  	        // For a collection return type the last character of the type text is dropped and
	  	        // isCollection is set, so a text of length n becomes length n-1.
	  	        if (xsFuncImport.j().v() ) {
	  	          returnType = returnType.substring(0, returnType.length()-1);      
	  	          isCollection = true;
	  	        }	          
	          }
     
	          Map<String, ODataMetaFunctionParameter> parameters = new HashMap<String, ODataMetaFunctionParameter>();

	          s3_2 parameterTypes = null;
	          parameterTypes = xsFuncImport.h();	

	          // Each parameter gets its EDM type text, or the XScript type's own name when that
	          // type maps to Complex, plus a direction, annotations and facets.
	          for (int j = 0; j < parameterTypes.v(); j++) {
	            r3_2 xsParam = (parameterTypes.B((j)));
	            EDMType edmType = (ODataAPIBridge.inst.convertTypeFromXScript(xsParam.g()));         
	            String paramType = edmType.getText();
          
	            if(edmType.equals(EDMType.Complex))
	            {
  	          paramType = xsParam.g().m();
            
	            }
          
	            // Direction codes: 3 gives INOUT, 2 gives OUT, and every other value keeps the
	            // default IN.
	            ODataMetaFunctionParameter.ParameterMode mode = ODataMetaFunctionParameter.ParameterMode.IN;
	            if (xsParam.c() == 3)  
	            {
	              mode = ODataMetaFunctionParameter.ParameterMode.INOUT;
	            }
	            else if (xsParam.c() == 2)  
	            {
	              mode = ODataMetaFunctionParameter.ParameterMode.OUT;
	            }         
          
          

	            Map<AnnotationName, String> annotations  = createAnnotationsFromXS(xsParam.a(), m);           
	            Map<String, String> facets = createFacetsFromXS(xsParam.h());
           
	            // The third argument is the collection flag read from the parameter type's v().
	            ODataMetaFunctionParameter parameter = new ODataMetaFunctionParameterDefaultImpl(xsParam.f() ,
	                paramType,
	                xsParam.g().v(),               
	                mode,
	                annotations, facets);

	            // Parameters are keyed by name, so two parameters with the same name leave only
	            // the later one.
	            parameters.put(parameter.getName(),parameter);	           
	          }
	    	
          
	          Map<AnnotationName, String> annotations  = createAnnotationsFromXS(xsFuncImport.a(), m);  
          
	          String entityName = xsFuncImport.g();

      
	          // The entity set name is optional and stays null when c() returns null.
	          String entitySetName = null; 
	          if(xsFuncImport.c() != null) {
	              entitySetName = xsFuncImport.c().e();
	          }        
      
	          Map<AnnotationName, ODataMetaAnnotation> annotationsV4 = createV4AnnotationsFromXS(xsFuncImport.a());

	          ODataMetaFunctionImport myFuncImport = new ODataMetaFunctionImportDefaultImpl(entityName,
	              returnType, isCollection,
	              entitySetName,
	              xsFuncImport.d(), 
	              parameters,
	              annotations, 
	              annotationsV4);
          
	          // The map key is the import's own name from g(), the same value passed as the first
	          // constructor argument, not the list entry name read above.
	          functionImports.put(entityName, myFuncImport); 
	        }
        
	      }
	      return functionImports;
	    } catch (final RuntimeException e) {
          
	      if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {  
	          OnlineODataStore.getLogger().logError("ODataAPIBridge was unable to create FunctionImportMap.", e);
	      }
        
	      if (isXScriptException(e)) {
	        throw new ODataParserException(ErrorCode.MetadataDeserializationError, e);
	      }
	      throw new ODataParserException(ErrorCode.InternalError, e);
    
	    }
  }
  

  /**
   * Has no handler of its own, so a RuntimeException raised here reaches createMetadata's catch
   * and becomes MetadataDeserializationError or InternalError there.
   */
  private ODataMetaEntityType createMetaEntityType(String entityTypeName, w1_2 xsEntityType, e4_2 m) throws ODataParserException
  {
          w3_2 xMetaProperties = xsEntityType.O();

    
          // Structural and navigation properties come from the same property list; the two helpers
          // split it using F(), so every property lands in exactly one of the two maps.
          Map<String, ODataMetaProperty>  properties = createODataMetaProperties(xMetaProperties,m);
          Map<String, ODataMetaNavigationProperty> navigationProperties = createODataMetaNavigationProperties(xMetaProperties);
          Map<AnnotationName, String> annotations = createAnnotationsFromXS(xsEntityType.G(), m);
          Map<AnnotationName, ODataMetaAnnotation> annotationsV4 = (createV4AnnotationsFromXS(xsEntityType.G()));

          ODataMetaEntityType entityType = new ODataMetaEntityTypeDefaultImpl(
	        	            properties,
	        	            entityTypeName,
	        	            xsEntityType.W(),
	        	            navigationProperties,
	        	       
	        	            annotations, 
	        	            annotationsV4);
          return entityType;
  }
  
  
  /**
   * Returns null for a null annotation; otherwise the term comes from the shared term cache and
   * the value from the general data conversion.
   */
  private ODataMetaAnnotation createODataAnnotationFromXS(a_2 xsAnnotation) throws ODataParserException
  {
	  if (xsAnnotation == null)
		  return null;
	  
	  ODataMetaAnnotationTerm term = createODataAnotationTermFromXS(xsAnnotation.b()); 
	  Object value = createAnotationValueFromXS(xsAnnotation.c());
	  String variableName = xsAnnotation.a();
	  
	  ODataAnnotationDefaultImpl xAnnotation = new ODataAnnotationDefaultImpl(term,value, variableName);
	  return xAnnotation;
  }
  
  
  private ODataMetaAnnotationTerm createODataAnotationTermFromXS(f_2 xsTerm) throws ODataParserException {
	  
	  if (xsTerm == null)
		  return null;
	  
	  String key = xsTerm.i();
	 
	  // A cached term is returned as is, so repeated references to one term across the metadata
	  // share a single object.
	  if(globalAnnotationTerms.containsKey(key))
	  
		  return globalAnnotationTerms.get(key);
	  
	  ODataMetaAnnotationTerm annotationTerm = new ODataAnnotationTermDefaultImpl();
	  // The new term is cached before init is called. A base-term chain that leads back to this
	  // key therefore gets this same instance instead of recursing without end.
	  globalAnnotationTerms.put(key,annotationTerm);
	  
	  String baseType;
	  EDMType edmType;
	  
	  	  // A term whose type satisfies p() is recorded as Complex with the type's own name; any
	  	  // other type uses the mapped EDM type and its text.
	  	  if (xsTerm.j().p() )
	      
	  	  {
	  		  baseType = xsTerm.j().m();
	  		  edmType = ODataMetaProperty.EDMType.Complex;
	  	  }
	  	  else 
	  	  {
	  		  edmType = (ODataAPIBridge.inst.convertTypeFromXScript(xsTerm.j()));
	  		  baseType = edmType.getText();
	  	  }  
	  	  
	  	  List<String> appliesTo = new ArrayList<String>();
	      
	  	  
	      d4_2 enumValues;
	      // The names returned by c() become the appliesTo list; a null result leaves the list
	      // empty.
	      enumValues = xsTerm.c();     
	     if(enumValues != null)
	     {
	    	for(int i =0; i< enumValues.v(); i++)
	    		     	    		 
	    	appliesTo.add(enumValues.A(i));
	     }
	     
	     Map<AnnotationName, ODataMetaAnnotation> annotationsV4 = (createV4AnnotationsFromXS(xsTerm.a()));
	  
	  // The base term from d() is resolved through this same cached method, and the default value
	  // from e() through the general value conversion.
	  annotationTerm.init(xsTerm.h(),
			  xsTerm.g(),
			  key,
			  edmType,
			  baseType,
			  createODataAnotationTermFromXS(xsTerm.d()),		  
			  createAnotationValueFromXS(xsTerm.e()),
			  appliesTo,
			  createFacetsFromXS(xsTerm.f()),
			  annotationsV4);
	
	  return annotationTerm;          		         
  }
  
  private Map<String, ODataMetaEntitySet> createODataMetaEntitySetMap(l1_2 xsContainer, e4_2 m) throws ODataParserException {
	    try {
	      // The map is presized with the entity set count that the loop below also uses as its
	      // bound.
	      Map<String, ODataMetaEntitySet> entitySets = new HashMap<String, ODataMetaEntitySet>(xsContainer.d()
	          .f().v());
	      d4_2 xsEntitySetList = xsContainer.d().i();
	      for (int i = 0; i < xsEntitySetList.v(); i++)  {
	        String entitySetName = xsEntitySetList.A(i);
	        q1_2 xsEntitySet = xsContainer.d().g(entitySetName);
        

	        b_2 x = xsEntitySet.a();
	        Map<AnnotationName, String> annotations = createAnnotationsFromXS(x, m);
	        Map<AnnotationName, ODataMetaAnnotation> annotationsV4 = (createV4AnnotationsFromXS(x));               
              
	        ODataMetaEntitySet entitySet = new ODataMetaEntitySetDefaultImpl(xsEntitySet.e(),
	            xsEntitySet.c().m(),
	        annotations,
	        annotationsV4 );
	        // Sets are keyed by e(), the same name given to the constructor; c().m() supplies the
	        // entity type name.
	        entitySets.put(xsEntitySet.e(), entitySet);
	      }
	      return entitySets;

	    } catch (final RuntimeException e) {
        
	      if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) { 	
	          OnlineODataStore.getLogger().logError("ODataAPIBridge was unable to create MetaEntitySetMap.", e);
	      }
        
	      if (isXScriptException(e)) {
	        throw new ODataParserException(ErrorCode.MetadataDeserializationError, e);
	      }
	      throw new ODataParserException(ErrorCode.InternalError, e);
    
	    }
  }
  
  private Map<String, ODataMetaNavigationProperty> createODataMetaNavigationProperties(w3_2 xProperties) throws ODataParserException {
	    Map<String, ODataMetaNavigationProperty> properties = new HashMap<String, ODataMetaNavigationProperty>();
	    try {
      
	      for (int i = 0; i < xProperties.v(); i++) {
	        v3_2 xProp = xProperties.B(i);
        
        
	        // Only properties for which F() holds are navigation properties;
	        // createODataMetaProperties takes the complementary set.
	        if (xProp.F()) {
          
	          // For a collection (s() true) the reported type is the element type's name from
	          // g().m(); otherwise the property type's own name is used.
	          final String type = (xProp.B().s()) ? xProp.B().g().m() : xProp.B().m();    
	          final boolean isCollection = xProp.B().s();
	          final Map<AnnotationName, ODataMetaAnnotation> annotationsV4 = createV4AnnotationsFromXS(xProp.q());
          
	          ODataMetaNavigationProperty navProp = new ODataMetaNavigationPropertyDefaultImpl(xProp.y(),
	              type,
	              isCollection, 
	              annotationsV4);
          
	          properties.put(navProp.getName(), navProp);          
	        }
	      }
	      return properties;
	    } catch (final RuntimeException e) {
	      if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {  
	          OnlineODataStore.getLogger().logError("ODataAPIBridge was unable to create MetaNavigationProperties.", e);
	      }
        
	      if (isXScriptException(e)) {
	        throw new ODataParserException(ErrorCode.MetadataDeserializationError, e);
	      }
	      throw new ODataParserException(ErrorCode.InternalError, e);
	    }
  }  
  
  
  private Map<String, ODataMetaProperty>  createODataMetaProperties(w3_2 xProperties, e4_2 m) throws ODataParserException
  {
	    Map<String, ODataMetaProperty> properties = new HashMap<String, ODataMetaProperty>();
    
	    try{
	      for (int i = 0; i < xProperties.v(); i++) {
	        v3_2 xsProperty = xProperties.B(i);
       
	        // Navigation properties are skipped here because createODataMetaNavigationProperties
	        // builds them separately.
	        if(!xsProperty.F())
	       {
       
	        EDMType edmType;
	        String baseType;
	        // A complex property type keeps its own name as baseType, while scalar types use the
	        // EDM text, e.g. "Edm.Int32" style text from getText.
	        if (xsProperty.B().p()) {
          
	          baseType = xsProperty.B().m();  
	          edmType = ODataMetaProperty.EDMType.Complex;   
        
	        }
	        else
	        {
	          edmType = ODataAPIBridge.inst.convertTypeFromXScript(xsProperty.B());
	          baseType = edmType.getText();
	        } 
	        
	        
	        Map<AnnotationName, String> annotations = createAnnotationsFromXS(xsProperty.q(), m);       
	        Map<String, String> facets = createFacetsFromXS(xsProperty.C());
	        Map<AnnotationName, ODataMetaAnnotation> annotationsV4 = (createV4AnnotationsFromXS(xsProperty.q()));
            
	        
	        ODataMetaPropertyDefaultImpl property = new ODataMetaPropertyDefaultImpl(xsProperty.y(), 
	        	edmType, 
	        	baseType, 
	        	xsProperty.E(),
	        		annotations, 
	        		facets,
	        		annotationsV4 ); 
          
	        // Properties are keyed by y(), the same name passed to the constructor, so duplicate
	        // names keep only the last one.
	        properties.put(xsProperty.y(), property);
	       }
	      }   
	    return properties;
      
	    } catch (final RuntimeException e) {
	      if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {  
	          OnlineODataStore.getLogger().logError("ODataAPIBridge was unable to create Metadata Properties.", e);
	      }
        
	      if (isXScriptException(e)) {
	        throw new ODataParserException(ErrorCode.MetadataDeserializationError, e);
	      }
	      throw new ODataParserException(ErrorCode.InternalError, e);
	    }
  }
  
  

  /**
   * Builds the full V4 annotation objects keyed by namespace and term name; a null list gives an
   * empty map.
   */
  private Map<AnnotationName, ODataMetaAnnotation> createV4AnnotationsFromXS(b_2 xsAnnotations) throws ODataParserException {
    Map<AnnotationName, ODataMetaAnnotation> annotations = new HashMap<AnnotationName, ODataMetaAnnotation>();
    if (xsAnnotations == null) {
      return annotations;
    }
    
    for (int i = 0; i < xsAnnotations.v(); i++) {
      a_2 xsAnnotation = xsAnnotations.B(i);      
      f_2 xsTerm = xsAnnotation.b();
      
      String Term = xsTerm.i();
      // The namespace is everything before the last dot, e.g. "Org.OData.Core.V1.Description"
      // gives "Org.OData.Core.V1"; with no dot substring throws and the caller reports
      // InternalError.
      String nameSpace = Term.substring(0, Term.lastIndexOf("."));      
      
      AnnotationName annotationName = new AnnotationNameDefaultImpl(nameSpace, xsTerm.g());      
            
      ODataMetaAnnotation annotation  = createODataAnnotationFromXS(xsAnnotation);
      annotations.put(annotationName, annotation);
    }
    return annotations;
  }
  
  
  /**
   * Recursive method used to handle a Complex TypeData Value. This is required to go down different levels of Complex Variable Types 
   * 
   * @param value
   * @param type
   * @return
   */
  
  private ODataPropMap handleComplexProperty(y0_2 value, r0_2 type)throws ODataParserException{
        
    // Builds an ODataPropMap from an XScript complex value, recursing for nested complex members;
    // createEntity, createProperty and the case-51 path of convertDataFromXScript all end here.
    try{  
      ODataPropMap map = new ODataPropMapDefaultImpl();
    
	 
      // When type is not complex, or value is null, the map stays empty and no error is raised.
      if(type.p() && value != null) {
	 
        w_2 complexData = (w_2)value;
        s_2 complexType = (s_2)type;
        // The loop follows the type's declared property list, so every declared member gets an
        // entry, and a member with no value maps to null.
        w3_2 complexProps = complexType.Q();
 

        for (int p = 0; p < complexProps.v(); p++) {
          v3_2 complexProp = complexProps.B(p);
          y0_2 complexValue = complexData.C(complexProp);
	 
          // Nested complex members become a property whose value is another ODataPropMap built by
          // recursion; scalar members go through convertDataFromXScript.
          if (complexProp.j().p()) {
            ODataPropertyDefaultImpl odataProperty2 = new ODataPropertyDefaultImpl(complexProp.y(),
                handleComplexProperty(complexValue, complexProp.B()));
            map.put(complexProp.y(), odataProperty2);
          } else {
            ODataPropertyDefaultImpl odataProperty2 = new ODataPropertyDefaultImpl(complexProp.y(),
                convertDataFromXScript(complexValue));
            map.put(complexProp.y(), odataProperty2);
          }
        }
      } 
      
      return map;
      
      }catch (final RuntimeException e) { 
          
      if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {  
          OnlineODataStore.getLogger().logError("ODataAPIBridge  was unable to handle ComplexProperty.", e);
       }
      
      // XScript exceptions become DataDeserializationError because this direction reads data.
      if (isXScriptException(e)) {
        throw new ODataParserException(ErrorCode.DataDeserializationError, e);
      }
        throw new ODataParserException(ErrorCode.InternalError, e);
      }
    
  }
 
  
 
  /**
   * Check Whether the error is a XScript problem 
   * 
   * @param x
   * @return
   */
  
  public static boolean isXScriptException(RuntimeException x) {
	    // Classifies an exception by its class name's package prefix tested below; every handler
	    // in this file uses the answer to choose between a serialization-specific error code and
	    // InternalError.
	    String className = x.getClass().getName();
	    return className.startsWith("com.sap.xscript");
	  }


  
  
  
  /**
   * Take an XScript value type and return the Java Serialization for it
   * 
   * @param value
   * @return
   */
  public Object convertDataFromXScript(y0_2 value) {
      // A null value converts to null without dispatching on a type code.
      if (value == null) {
          return null;
      }
      
    // The outer try catches everything, including the checked ODataParserException thrown by the
    // default case and by the inner handler, and rethrows it through sneakyThrow so the method
    // needs no throws clause.
    try {
      try {
          
       // Dispatches on the value's type code from j().f(); each case casts to the matching XScript
       // class, so a mismatched value throws ClassCastException and is reported as InternalError.
       switch (value.j().f()) {
       // Codes 1 to 13 unwrap a boxed Java value through v(); the write direction in
       // convertDataToXScript uses the same codes.
       case 1: return ((i4_2)value).v();
       case 2: return ((j_2)value).v();
       case 3: return ((l_2)value).v();
       case 4: return ((r_2)value).v();
       case 5: return ((m_2)value).v();
       case 6: return ((z3_2)value).v();
       case 7: return ((f3_2)value).v();
       case 8: return ((l3_2)value).v();
       case 9: return ((g3_2)value).v();
       case 10:return ((i1_2)value).v();	    
       case 11:return ((j2_2)value).v();
       case 12:return ((k1_2)value).v();
       case 13:return ((l4_2)value).v();
       // The GUID is rebuilt from its binary form, which mirrors guidAsBinary on the write side.
       case 18:return ODataGuidDefaultImpl.initWithBinary(((e3_2)value).t().f()); 

       case 22: {
         i3_2 time = ((i3_2)value);
         // Calendar.getInstance uses the default time zone; clear() resets every field so that
         // only the fields set below carry values.
         java.util.Calendar date = java.util.Calendar.getInstance();
         date.clear();
         date.set(Calendar.YEAR,time.B());
         // Calendar months count from zero, so an XScript month of 3 is stored as 2;
         // convertDataToXScript adds the 1 back.
         date.set(Calendar.MONTH, time.w()-1);
         date.set(Calendar.DAY_OF_MONTH, time.v());
         return date;
		  }
		  // Code 23 produces a Calendar holding only hour, minute, second and millisecond; its
		  // date fields keep the cleared defaults.
		  case 23: {
         k3_2 time = ((k3_2)value);
         java.util.Calendar time1 = java.util.Calendar.getInstance();
         time1.clear();
         time1.set(Calendar.HOUR_OF_DAY, time.v());
         time1.set(Calendar.MINUTE, time.w());
         time1.set(Calendar.SECOND, time.E());
         // The sub-second part is divided by 1000, e.g. 250000 becomes 250 ms, matching the
         // multiplication by 1000 in convertDataToXScript.
         time1.set(Calendar.MILLISECOND, time.C()/1000);
         return time1;
       }
       // Code 24 fills date and time fields from the j3_2 accessors with the same month and
       // millisecond adjustments as above.
       case 24: {
         j3_2 time = ((j3_2)value);
         java.util.Calendar date = java.util.Calendar.getInstance();
         date.clear();
         date.set(Calendar.YEAR, time.P());
         date.set(Calendar.MONTH, time.B()-1);
         date.set(Calendar.DAY_OF_MONTH, time.v());
         date.set(Calendar.DAY_OF_WEEK, time.w());
         date.set(Calendar.DAY_OF_YEAR, time.y());
         date.set(Calendar.HOUR, time.z());
         date.set(Calendar.MINUTE, time.A());
         date.set(Calendar.SECOND, time.O());
         date.set(Calendar.MILLISECOND, (time.N()/1000));
         return date;
   
       }
       // Code 25 is read like code 24 but from a d3_2; the Calendar is in the default time zone,
       // while the write side converts values to UTC.
       case 25: { 
         d3_2 time = ((d3_2)value);
         java.util.Calendar date = java.util.Calendar.getInstance();
         date.clear();
         date.set(Calendar.YEAR, time.S());
         date.set(Calendar.MONTH, time.C()-1);
         date.set(Calendar.DAY_OF_MONTH, time.w());
         date.set(Calendar.DAY_OF_WEEK, time.y());
         date.set(Calendar.DAY_OF_YEAR, time.z());
         date.set(Calendar.HOUR, time.A());
         date.set(Calendar.MINUTE, time.B());
         date.set(Calendar.SECOND, time.R());
         date.set(Calendar.MILLISECOND, time.P()/1000);
         return date;	   	   
       }
       
       // Code 26 becomes an ODataDuration of days, hours, minutes and seconds; the sign comes
       // separately from I().
       case 26: {
         h1_2 timeOffset = ((h1_2)value);
         ODataDuration duration = new ODataDurationDefaultImpl();
         duration.setDays(timeOffset.v());
         duration.setHours(timeOffset.w());
         duration.setMinutes(timeOffset.y());
         duration.setSeconds(BigDecimal.valueOf(timeOffset.H()));
         if (timeOffset.I() < 0)
           duration.setNegative(true);
         return duration;
       }
       
       // Code 27 becomes an ODataDuration of years and months, negative when A() is below zero.
       case 27: {    
         o4_2 timeOffset = ((o4_2)value);
         ODataDuration duration = new ODataDurationDefaultImpl();
         duration.setMonths(timeOffset.v());
         duration.setYears(timeOffset.B());
         if (timeOffset.A() < 0)
           duration.setNegative(true);
         return duration;
  		  }
  		  
  		  // Code 74 converts each element recursively and casts it to ODataPropMap, so every
  		  // element must convert to a property map as code 51 does.
  		  case 74: {
          
  			  x_2 complexCollection = (x_2)value;
  			  List<ODataPropMap> collections = new ArrayList<ODataPropMap>();
                for (int i = 0; i < complexCollection.v(); i++) {
                   collections.add((ODataPropMap) convertDataFromXScript(complexCollection.C(i)));
                }
            return new ODataComplexValueCollectionDefaultImpl(collections);
          }
  		  	      
  		  	case 76: {         
  		  		z0_2 complexCollection = (z0_2)value;                 
                // The element type of the collection is mapped to an EDM type once and stored with
                // the converted elements.
                ODataMetaProperty.EDMType metaType = ODataAPIBridge.inst.convertTypeFromXScript(complexCollection.j().g()); 
                List<Object> valueCollection = new ArrayList<Object>();
                for (int i = 0; i < complexCollection.v(); i++) {                
         	   valueCollection.add(convertDataFromXScript(complexCollection.C(i)));	      
                }
           return new ODataValueCollectionDefaultImpl(valueCollection, metaType);
           }
  		  	// Code 51 hands the structured value and its own type to handleComplexProperty,
  		  	// returning an ODataPropMap.
  		  	case 51: {        
  		  		 w_2 complexData = (w_2)value;
  		  	     return handleComplexProperty(complexData, complexData.j());	
           }
       // Codes 83 and 84 keep only the path's text form, wrapped as a property path or a
       // navigation property path.
       case 83: {
       	  k0_2 path = (k0_2)value;
       	  return (new ODataPropertyPathDefaultImpl(path.toString()));
           								
         	}             
       case 84: {
       	  k0_2 path = (k0_2)value;
       	  return (new ODataNavigationPropertyPathDefaultImpl(path.toString()));
           								
         	}             
       // Code 17 returns an enum value together with the names of every member of its enum type,
       // collected in declaration order.
       case 17: { 
          
    	  e2_2 enumValue = (e2_2)value;
          d2_2 enumType = (d2_2)enumValue.j();
          f2_2 xsMembers = enumType.N();
          List<String> members = new ArrayList<String>();
          for (int p = 0; p < xsMembers.v(); p++) {
            members.add(xsMembers.B(p).z());
          }
          return new ODataEnumDefaultImpl(enumType.G(),
        		  										 enumType.H(),  
	                                                     enumValue.z(),
                                                         members, enumType.P());
           			  
        }
  	
       // An unknown code raises DataDeserializationError; it is checked, so it skips the
       // RuntimeException handler below and is rethrown unchanged by the outer catch.
       default: {
   		  ODataParserException ex = new ODataParserException(ErrorCode.DataDeserializationError, "Unrecognized data type: " + value.j().f());
   		  if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
   		      OnlineODataStore.getLogger().logError("Unrecognized data type: " + value.j().f(), ex);
   		  }
   		  throw ex;
        }
        }
      }
      catch (final RuntimeException e) {  
        
   	// The InternalError or DataDeserializationError built here is also checked and leaves through
   	// the outer catch and sneakyThrow.
   	if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
               OnlineODataStore.getLogger().logError("ODataAPIBridge DataValue conversion error.", e);
           }
        
         if (isXScriptException(e)) {
            throw new ODataParserException(ErrorCode.DataDeserializationError, e);
        }
        throw new ODataParserException(ErrorCode.InternalError, e);
      }
    } catch (Throwable undeclared) {
      // ODataParserException is passed on without being declared
      throw sneakyThrow(undeclared);
    }
  }
  
  
  /**
   * Takes the ODataMeta Type and corresponding Java Data Values and returns the XScript Data Type
   * 
   * @param value
   * @param TypeID
   * @return
   */
  public y0_2 convertDataToXScript(Object value, int TypeID) {
      // Null converts to null for every type code, so callers need not check before converting.
      if(value == null) {
          return null;
      }
      
    try {
      try{
        
       // TypeID is the XScript type code, not an EDM type; the Java class expected for each code
       // is fixed by the cast in its case.
       switch(TypeID) {
           
       case 1: return i4_2.w((String)value);
       case 2: return j_2.w((byte[])value);
       case 3: return l_2.w((Boolean)value);
       case 4: return r_2.w((Character)value);
       case 5: return m_2.w((Byte)value);
       case 6: return z3_2.w((Short)value);
       case 7: return f3_2.w((Integer)value);
       case 8: return l3_2.w((Long)value);
       case 9: return g3_2.w((BigInteger)value);
       case 10:return i1_2.w((BigDecimal)value);	    
       case 11:return j2_2.w((Float)value);
       case 12:return k1_2.w((Double)value);
       // Code 13 accepts any Number and keeps its shortValue, so an Integer 200 becomes 200 and a
       // value above 32767 wraps.
       case 13:return l4_2.w(((Number)value).shortValue());
       case 18:
    	   
        // The GUID travels as its binary form, which convertDataFromXScript rebuilds with
        // initWithBinary.
        ODataGuid g = ((ODataGuid)value);
        d0_2 g2 = d0_2.b(g.guidAsBinary());
        return e3_2.v(g2); 

       case 22: {                   
           java.util.Calendar date = (java.util.Calendar) value;
	   // Fields are read in the Calendar's own time zone, and the month is made one-based: a
	   // Calendar MONTH of 0 is sent as 1.
	   return i3_2.E(date.get(Calendar.YEAR), date.get(Calendar.MONTH)+1, date.get(Calendar.DAY_OF_MONTH));     
	}
	case 23: {
        
           java.util.Calendar time = (java.util.Calendar) value;
	   // Milliseconds are multiplied by 1000, so 250 ms is sent as 250000.
	   return k3_2.H(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.SECOND),time.get(Calendar.MILLISECOND)*1000); 
         }
       case 24: {
           java.util.Calendar date = (java.util.Calendar) value;
           return j3_2.S(date.get(Calendar.YEAR),
		  date.get(Calendar.MONTH)+1,
                  date.get(Calendar.DAY_OF_MONTH),
		  date.get(Calendar.HOUR_OF_DAY),
                  date.get(Calendar.MINUTE),
		  date.get(Calendar.SECOND),
                  date.get(Calendar.MILLISECOND)*1000
                  
            );
      }
      case 25: {
        // Code 25 first moves the instant into a UTC Calendar, so a value at 10:00 in a zone two
        // hours ahead of UTC is sent with hour 8.
        java.util.Calendar date = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        date.setTimeInMillis(((java.util.Calendar) value).getTimeInMillis());
        return   d3_2.W(date.get(Calendar.YEAR),
          date.get(Calendar.MONTH)+1,
          date.get(Calendar.DAY_OF_MONTH),
          date.get(Calendar.HOUR_OF_DAY),
          date.get(Calendar.MINUTE),
          date.get(Calendar.SECOND),
          date.get(Calendar.MILLISECOND)*1000,0); 
      }
      case 26:{
        ODataDuration duration = (ODataDuration) value;
        // The sign is passed as -1 or 1 and the component values as they are stored in the
        // duration.
        int sign = duration.isNegative() ? - 1 : 1;
        // Seconds are split into a whole part and a fraction scaled by a million: 12.345 seconds
        // gives 12 and 345000.
        return  h1_2.M(sign, duration.getDays(), duration.getHours(), duration.getMinutes(),duration.getSeconds().intValue(), 
        duration.getSeconds().remainder(BigDecimal.ONE).movePointRight(6).intValue()); 
      }
      
      case 27: {
        ODataDuration duration = (ODataDuration) value;
        int sign = duration.isNegative() ? - 1 : 1 ;
        return  o4_2.E(sign,duration.getYears(),duration.getMonths());
      }  
        // Codes with no case here, such as structured types, raise DataSerializationError;
        // structured values go through convertComplexPropToXScript instead.
        default: {
          ODataParserException ex = new ODataParserException(ErrorCode.DataSerializationError, "Unrecognized XScript type code: " + TypeID);
          if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
              OnlineODataStore.getLogger().logError("Unrecognized XScript type code: " + TypeID, ex);
          }
          throw ex;
        } 
    
      }
    }
    catch (final RuntimeException e) {
        
      if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
          OnlineODataStore.getLogger().logError("ODataAPIBridge DataValue conversion error.", e);
      }
        
      if (isXScriptException(e)) {
        throw new ODataParserException(ErrorCode.DataSerializationError, e);
      }
      throw new ODataParserException(ErrorCode.InternalError, e);
    }  
    } catch (Throwable undeclared) {
      // ODataParserException is passed on without being declared
      throw sneakyThrow(undeclared);
    }
  }

  
  /**
   * Convert an XScript Entity into an ODataEntity
   */
  public ODataEntity createEntity(a2_2 xsEntity,
                                  c_2 metadata,
                                  c0_2 context,
				  URL baseUrl,
                                  boolean asyncRead) {
    // A null entity converts to null; createEntitySet and the navigation handling below rely on
    // this for missing entries.
    if (xsEntity == null)
      return null;
 
   // The outer try rethrows the checked ODataParserException instances raised inside, including
   // those from the media URL and navigation checks, through sneakyThrow.
   try {
    try {
      w1_2 xsEntityType = xsEntity.F();
      ODataEntityDefaultImpl entity =
                                 new ODataEntityDefaultImpl(xsEntityType.m());
      // The ETag is copied as is.
      entity.setEtag(xsEntity.E());

      // -- handle attached properties
      w3_2 xsProps = xsEntityType.S();
      for (int i = 0; i < xsProps.v(); i++) {
        v3_2 xsProp = xsProps.B(i);
	r0_2 typ = xsProp.B();
	// A complex property is always added, even when its value is null, because
	// handleComplexProperty then returns an empty map.
	if (typ.p()) {
	  ODataPropMap propMap = handleComplexProperty(xsEntity.e0(xsProp), xsProp.B());
	  entity.getProperties().put(xsProp.y(), new ODataPropertyDefaultImpl(xsProp.y(), propMap));
        } else  if (xsEntity.e0(xsProp) != null) {
      // Reached only for a non-null value, so scalar properties without a value are left out of
      // the entity's property map.
      Object value = convertDataFromXScript(xsEntity.e0(xsProp));
	  ODataPropertyDefaultImpl prop = new ODataPropertyDefaultImpl(xsProp.y(), value);
	  entity.getProperties().put(xsProp.y(), prop);
	}
      }

      // -- read paths

      String rdp = xsEntity.a0();
      String edp =xsEntity.A();

      // With only an edit path, that path also becomes the read path; with neither, one path is
      // computed from the entity and context and used for both.
      if (rdp == null && edp !=null) {
    	rdp = edp;
      } else if (rdp == null && edp==null) {
    	rdp = n4_2.c(xsEntity, context);
    	edp = rdp;
      }
      // If only the read path exists, the edit path stays null here, but the media URLs below fall
      // back to the read path.
      entity.setResourcePath(rdp);	      
      entity.setEditResourcePath(edp);
      
      // -- handle media resource
      if (xsEntity.F().W()) {
          try {
        	// Media URLs are the base URL, the resource path and "/$value"; a null baseUrl throws
        	// NullPointerException, which becomes InternalError.
        	String path = baseUrl.toString();
        	URL mediaLinkURL;
        	URL editMediaURL;
        	// A slash is inserted only when the base lacks one, so both "/svc" and "/svc/" with
        	// path "Items(1)" give "/svc/Items(1)/$value".
        	if(path.endsWith("/")) {
        		mediaLinkURL = new URL(path + rdp + "/$value");
        		editMediaURL = new URL(path + (edp != null ? edp : rdp) + "/$value");
        	} else {      		        	
        		mediaLinkURL = new URL(path + "/" + rdp + "/$value");
        		editMediaURL = new URL(path + "/" + (edp != null ? edp : rdp) + "/$value");
        	}
	    entity.setMediaLink(xsEntity.I(), mediaLinkURL, editMediaURL);
	  } catch (final MalformedURLException e) {
            if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
              OnlineODataStore.getLogger().logError("ODataAPIBridge was unable to convert media Entity.", e);
            }
 	    // A URL that cannot be parsed becomes DataDeserializationError.
 	    throw new ODataParserException(ErrorCode.DataDeserializationError, e);
	  }
	}
    
      // -- handle Navigation properties
      w3_2 xsNavProps = xsEntityType.L();
      // Navigation properties are handled only when they hold a value; one without a value is not
      // set on the entity at all.
      for (int i = 0; i < xsNavProps.v(); i++) {
        ODataNavigationPropertyDefaultImpl navProp = new ODataNavigationPropertyDefaultImpl();
        v3_2 xsProp = xsNavProps.B(i);

        y0_2 itsValue = xsEntity.e0(xsProp);
        if (itsValue != null) {
          r0_2 itsType = xsProp.B();
          if (itsType.r()) { // SINGLE ENTITY
	    Object content;

            // a deferred entry keeps only its read link
            a2_2 xSsingle =  (a2_2)itsValue;
            // A deferred entry keeps just the string from a0() as content instead of a converted
            // entity.
            if (xSsingle.m0()) {
              content = xSsingle.a0();
            } else {
	      // The nested entity gets its own context: forJSON when asyncRead is true, forATOM
	      // otherwise, built from the same metadata.
	      c0_2 ctx = (asyncRead)?ODataContext.forJSON(metadata, xSsingle.C()):ODataContext.forATOM(metadata, xSsingle.C());
              content = createEntity((a2_2) itsValue, metadata, ctx, baseUrl, asyncRead);
              
            }

            navProp.setNavigationContent(content);
          } else if (itsType.s()) { // ENTITY SET
            b2_2 xSset = (b2_2) itsValue;

            // A deferred feed keeps only the string from M(); otherwise createEntitySet converts
            // it, which in turn calls back into this method for each entry.
            if(xSset.N()) {
              navProp.setNavigationContent(xSset.M());
            } else {
              navProp.setNavigationContent(createEntitySet(xSset, metadata, baseUrl, asyncRead));
            }
          } else { // ERROR
  	    // A navigation value that is neither a single entity nor a set raises ValidationError,
  	    // which passes the RuntimeException handler and is rethrown as is.
  	    ODataParserException ex = new ODataParserException(ErrorCode.ValidationError,
                 "Illegal Navigation PropertyType: " + xsProp.y() + ", type: " + itsType);
            if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
              OnlineODataStore.getLogger().logError("ODataAPIBridge was unable to handle Illegal Navigation PropertyType", ex);
            }
            throw ex;
	  }
          entity.setNavigationProperty(xsProp.y(), navProp);
        }
      }
      return entity;
    } catch (final RuntimeException e) {
     
      if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
          OnlineODataStore.getLogger().logError("ODataAPIBridge.createEntity was unable to convert Entity.", e);
      }
     
      if (isXScriptException(e)) {
        throw new ODataParserException(ErrorCode.DataDeserializationError, e);
      }
      throw new ODataParserException(ErrorCode.InternalError, e);
    }
   } catch (Throwable undeclared) {
     // ODataParserException is passed on without being declared
     throw sneakyThrow(undeclared);
   }
  }

  /**
   * Converts an XScript Entity Set into an ODataEntity Set
   * 
   * @param xsEntitySet
   * @param metadata
   * @param baseUrl
   * @param asyncRead
   * @return
   * @throws ODataParserException
   */
  public ODataEntitySet createEntitySet(b2_2 xsEntitySet,
                                        c_2 metadata,
                                        URL baseUrl,
                                        boolean asyncRead) throws ODataParserException {
    // A null feed converts to null, so a navigation property may carry null content.
    if (xsEntitySet == null)
      return null;
    try {
      List<ODataEntity> entities = new ArrayList<ODataEntity>();
      Set<String> links = new HashSet<String>();
      for (int i = 0; i < xsEntitySet.v(); i++) {
        a2_2 xsEntity = xsEntitySet.C(i);
        
// Entries for which n0() holds contribute only the string from B() to the links set; duplicates
// collapse because it is a set.
if (xsEntity.n0()) 
{
  links.add(xsEntity.B());
  
}
else
{  
    // Every other entry gets a JSON or ATOM context depending on asyncRead and is converted with
    // createEntity.
    c0_2 context = (asyncRead)?ODataContext.forJSON(metadata, xsEntity.C()):ODataContext.forATOM(metadata, xsEntity.C());
    entities.add(createEntity(xsEntity, metadata, context, baseUrl, asyncRead));
    
  }
                
      } 
    
       // The count is the total number of entries, link-only ones included: 5 entries of which 2
       // are link-only give count 5 and 3 entities.
       int count =   xsEntitySet.v();
       String feedId =   xsEntitySet.F();
       ODataEntitySetDefaultImpl entitySet = new ODataEntitySetDefaultImpl(count,
    		   feedId
    		   ,
    		   links);
       entitySet.setEntities(entities);
       // The read path and next-page path are copied from M() and K() and may be null.
       entitySet.setResourcePath(xsEntitySet.M());
       entitySet.setNextResourcePath(xsEntitySet.K());
       return entitySet;
    } catch (final RuntimeException e) {
      if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
          OnlineODataStore.getLogger().logError("ODataAPIBridge was unable to create EntitySet.", e);
      }
      if (isXScriptException(e)) {
        throw new ODataParserException(ErrorCode.DataDeserializationError, e);
      }
      throw new ODataParserException(ErrorCode.InternalError, e);
    }
  }

  /**
   * Converts an ODataEntitySet into an XScript b2_2 feed
   * 
   * @param entitySet
   * @param metadata
   * @param context
   * @return
   * @throws ODataParserException
   */
  public b2_2 createFeed(ODataEntitySet entitySet, c_2 metadata, c0_2 context)
                                                        throws ODataParserException {
    if (entitySet == null)
      return null;
    try {
      // A new empty feed is filled field by field; the two paths are set only when present.
      b2_2 set = new b2_2();
      String resourcePath = entitySet.getResourcePath();
      if (resourcePath != null) {
        set.U(resourcePath);
      }
      String nextResourcePath = entitySet.getNextResourcePath();
      if (nextResourcePath != null) {
        set.T(nextResourcePath);
      }

      // A null entity list leaves the feed empty; each entity is converted with
      // createXScriptEntity, which may call back here for inline sets.
      List<ODataEntity> entities = entitySet.getEntities();
      if (entities != null) {
        for (ODataEntity entity : entities) {
          a2_2 xsEntity = createXScriptEntity(entity,
                                              metadata,
                                              context);
          set.A(xsEntity);
        }
      }
      return set;
    } catch (final RuntimeException e) {
      if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
          OnlineODataStore.getLogger().logError("ODataAPIBridge was unable to create Feed.", e);
      }
      if (isXScriptException(e)) {
        // XScript exceptions become DataSerializationError because this direction writes data.
        throw new ODataParserException(ErrorCode.DataSerializationError, e);
      }
      throw new ODataParserException(ErrorCode.InternalError, e);
    }
  }

  /**
   * Converts a single deferred a2_2 instance into an ODataLink.
   * The entry is either a deferred link or a string property value.
   * 
   * @param xsEntity
   * @return
   * @throws ODataParserException
   */
  
  public ODataLink createLink(a2_2 xsEntity) throws ODataParserException {
    if (xsEntity == null) {
        return null;
    }
    try { 
        // A deferred entry yields a link from its a0() string.
        if (xsEntity.m0()) {
           return new ODataLinkDefaultImpl(xsEntity.a0());
        } else {
           // Otherwise only a value with type code 1, a String in both converters, yields a link;
           // any other value gives null.
           if (xsEntity.j().f() == 1) {         
              return new ODataLinkDefaultImpl((String)convertDataFromXScript(xsEntity));
           } else {
              return null;
           }
        }
    } catch (final RuntimeException e) {
       if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
          OnlineODataStore.getLogger().logError("ODataAPIBridge was unable to create Link.", e);
       }
       if (isXScriptException(e)) {
            throw new ODataParserException(ErrorCode.DataDeserializationError, e);
       }
       throw new ODataParserException(ErrorCode.InternalError, e);
    }
  }
  
  /**
   * Converts a b2_2 feed of deferred entries into an ODataLinkList
   * 
   * @param entitySet
   * @return
   * @throws ODataParserException
   */
  
  
  public ODataLinkList createLinkList(b2_2 entitySet) throws ODataParserException {
    try { 
      ArrayList<ODataLink> linkList = new ArrayList<ODataLink>();
      // Each entry's link is added even when createLink returns null, so the list length always
      // equals the entry count; a null feed throws and becomes InternalError.
      for (int i=0; i < entitySet.v(); i++) {
         linkList.add(createLink(entitySet.C(i)));
      }   
      return new ODataLinkListDefaultImpl(linkList);
    } catch (final RuntimeException e) {
           if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
              OnlineODataStore.getLogger().logError("ODataAPIBridge was unable to create LinkList.", e);
           }
           if (isXScriptException(e)) {
                throw new ODataParserException(ErrorCode.DataDeserializationError, e);
           }
           throw new ODataParserException(ErrorCode.InternalError, e);
    }
  }
  
 /**
  * Creates an OData Metadata object from XScript
  * 
  * @param metadata
  * @param name
  * @return
  * @throws ODataParserException
  */
  
 public ODataMetadata createMetadata(c_2 metadata, String name) throws ODataParserException {
    if (metadata == null)
      return null;
    
    try {
      Set<String> schemaNamespaces = new HashSet<String>();
      n0_2 dictTemporaries = metadata.g();
      // Returns null when the count read from dictTemporaries is zero, before any entity or
      // complex type is read.
      if(dictTemporaries.f().v() == 0) {        
         return null;
      }
     
      Map<String, ODataMetaEntityType> entityTypeMap = new HashMap<String, ODataMetaEntityType>();
      Map<String, ODataMetaComplexType> complexTypeMap = new HashMap<String, ODataMetaComplexType>();

      // Schema namespaces are gathered into a set, so repeated names appear once.
      d4_2 schemaNamespaceList = dictTemporaries.h();

      for (int i = 0; i < schemaNamespaceList.v(); i++) {
        String namespace = schemaNamespaceList.A(i);
        schemaNamespaces.add(namespace);
      }

      // -- retrieve Entity Types
      z1_2 xsEntityTypes = metadata.l();  

      // Entity types are built first, each with the same object from metadata.q() used to resolve
      // annotation aliases.
      d4_2 entityTypeList = xsEntityTypes.g();
      for (int i = 0; i < entityTypeList.v(); i++) {
        String entityTypeName = entityTypeList.A(i);
        w1_2 xsEntityType = xsEntityTypes.e(entityTypeList.A(i));
                        
        ODataMetaEntityType entityType = createMetaEntityType(entityTypeName, xsEntityType, metadata.q());        
       // Entity types are keyed by the name stored in the built object, which is the list name
       // passed to createMetaEntityType.
       entityTypeMap.put(entityType.getName(), entityType);
      }

      // -- retrieve Complex Types
      v_2 complexTypes = metadata.d();
      d4_2 complexTypeList = complexTypes.g();

      for (int i = 0; i < complexTypeList.v(); i++) {        
         String Type = complexTypeList.A(i);
         s_2 complexType = complexTypes.e(Type);
         w3_2 xProperties = complexType.M();

         Collection<String> propertyNames = new ArrayList<String>(xProperties.v());
         for (int j = 0; j < xProperties.v(); j++) {
            propertyNames.add(xProperties.B(j).y());
         }

         // Complex types carry only their structural properties and V4 annotations, with no
         // name-to-text annotation map.
         Map<String, ODataMetaProperty>  attachedProperties = createODataMetaProperties(xProperties, metadata.q());
         Map<AnnotationName, ODataMetaAnnotation> annotationsV4 = (createV4AnnotationsFromXS(complexType.G()));
         ODataMetaComplexType complexTypeMeta = new ODataMetaComplexTypeDefaultImpl(
                                                         attachedProperties,                                                         
                                                         annotationsV4);
         complexTypeMap.put(Type, complexTypeMeta);        
      }
      
      //Create the Entity Container Map
      Map<String, ODataMetaEntityContainer> containerMap = createEntityContainerMap(metadata.h(), metadata.q());
    // Containers are built last; the returned object is constructed from the namespaces, both type
    // maps, the containers and the caller's name.
    return new ODataMetadataDefaultImpl(schemaNamespaces, entityTypeMap, complexTypeMap, containerMap, name); 
    } catch (final RuntimeException e) {
      if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
          OnlineODataStore.getLogger().logError("ODataAPIBridge was unable to create Metadata.", e);
      }
         
      if (isXScriptException(e)) {
         throw new ODataParserException(ErrorCode.MetadataDeserializationError, e);
      }
        throw new ODataParserException(ErrorCode.InternalError, e);
    }
  }
  
 /**
  * Create ODataError from XScript
  * 
  * @param error
  * @return
  * @throws ODataParserException
  */
 
  public ODataError createODataError(h2_2 error) throws ODataParserException {
    try {
      // A null error throws NullPointerException here, which becomes InternalError; a.and c. are
      // passed in that order to the constructor.
      ODataError odataError = new ODataErrorDefaultImpl(error.a(), error.c());

       return odataError;
    } catch (final RuntimeException e) {
          if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
             OnlineODataStore.getLogger().logError("ODataAPIBridge was unable to create ODataError.", e);
          }
         
          if (isXScriptException(e)) {
             throw new ODataParserException(ErrorCode.ODataErrorDeserializationError, e);
          }
          throw new ODataParserException(ErrorCode.InternalError, e);
    }
  }

  /**
   * Create ODataProperty from an XScript Variables
   * 
   * @param Name
   * @param xsValue
   * @return
   * @throws ODataParserException
   */

  
  public ODataProperty createProperty(String Name, y0_2 xsValue) throws ODataParserException {
    try {
      ODataProperty odataProperty = new ODataPropertyDefaultImpl(Name);
        
      //test if complex
      Object valueObject = null;
      // Complex values become an ODataPropMap and all others go through convertDataFromXScript; a
      // null xsValue throws and becomes InternalError.
      if (xsValue.j().p()) {
        valueObject = handleComplexProperty(xsValue, xsValue.j());
      } else {
        valueObject = convertDataFromXScript(xsValue);
      }
      odataProperty.setValue(valueObject);
      return odataProperty;
    } catch (final RuntimeException e) {
      if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
          OnlineODataStore.getLogger().logError("ODataAPIBridge was unable to create Property.", e);
      }
         
      if (isXScriptException(e)) {
          throw new ODataParserException(ErrorCode.DataDeserializationError, e);
      }
      throw new ODataParserException(ErrorCode.InternalError, e);
    }
  }


  /**
   * Convert an ODataEntity into an XScript Entity
   * 
   * @param entity
   * @param metadata
   * @param context
   * @return
   * @throws ODataParserException
   */

  
  
  public a2_2 createXScriptEntity(ODataEntity entity,
                                  c_2 metadata,
                                  c0_2 context)
                                                        throws ODataParserException {
    // A null entity converts to null, which createFeed and the inline-entity branch pass on.
    if (entity == null)
      return null;
    try {
      // The entity type is looked up by the entity's type name; XScript exceptions during the
      // lookup become DataSerializationError.
      w1_2 xsEntityType = metadata.k(entity.getEntityType());
      a2_2 xsEntity = a2_2.q0(xsEntityType);

      // Set before any other field, with a fixed text value.
      xsEntity.B0("unknown:");

      // Paths and media content type are copied only when non-null.
      if (entity.getResourcePath() != null) {
        xsEntity.T0(entity.getResourcePath());
      }

      if (entity.getEditResourcePath() != null) {
        xsEntity.x0(entity.getEditResourcePath());
      }

      if (entity.getMediaContentType() != null) {
        xsEntity.E0(entity.getMediaContentType());
      }
        
      //--- Navigation property support
      if (entity.getNavigationPropertyNames().isEmpty() == false) {
        for (String navPropertyName : entity.getNavigationPropertyNames()) {
          ODataNavigationProperty navProp = entity.getNavigationProperty(navPropertyName);
          // Only inline navigation content is written; deferred navigation properties are left out
          // of the XScript entity.
          if (navProp.hasNavigationInline() == true) {
            switch (navProp.getNavigationType()) {
              case Entity:
                Object value = navProp.getNavigationContent();
                // Content of the wrong class for its navigation type is skipped without error.
                if (value != null  && value instanceof ODataEntity) {
                  w3_2 props = xsEntityType.L();
                  v3_2 xsProp = null;
                  // The XScript navigation property is found by linear search over L() by name; if
                  // none matches, the content is dropped.
                  for (int p=0; p < props.v(); p++) {
                    if (props.B(p).y().equals(navPropertyName)) {
                      xsProp = props.B(p);
                      break;
                    }
                  }
                  if (xsProp != null)
                  xsEntity.z0(xsProp, createXScriptEntity((ODataEntity)value,
                                                          metadata,
                                                          context));
                }
                break;
              case EntitySet:
                value =  navProp.getNavigationContent();
                if (value != null && value instanceof ODataEntitySet) {
                  w3_2 props = xsEntityType.L();
                  v3_2 xsProp = null;
                  for (int p=0; p < props.v(); p++) {
                    if (props.B(p).y().equals(navPropertyName)) {
                      xsProp = props.B(p);
                      break;
                    }
                  }
                  if (xsProp != null) {
                    b2_2 feed = createFeed((ODataEntitySet)value, metadata, context);
                    // The feed built by createFeed is passed through a0 with the property's type
                    // before being attached.
                    xsEntity.C0(xsProp, feed.a0(xsProp.B()));
                  }
                }
                break;
            }
          }
        }
      }
      // The ETag is set after navigation content, whether or not it is null.
      xsEntity.D0(entity.getEtag());

      Map<String, ODataProperty> xsProps = entity.getProperties();
      for (Entry<String,ODataProperty> entry : xsProps.entrySet()) {
        String name = entry.getKey();
        Object value = xsProps.get(name).getValue();
        // Properties whose value is null are skipped, so they are absent from the XScript entity.
        if (value != null) {
          v3_2 xprop = xsEntityType.N(name);
        // Complex property types go through convertComplexPropToXScript and are attached with t0;
        // others use the type code with convertDataToXScript and W0.
        if (xprop.B().p()) {
            r0_2 meta = xprop.B();
            y0_2 subval = convertComplexPropToXScript(value, meta);
            xsEntity.t0(xprop, subval);

        } else {
    	  int xsType = xprop.B().f();
   	  y0_2 prop = convertDataToXScript(value, xsType);
   	  xsEntity.W0(xprop,prop);
      }
   }
}
      return xsEntity;
    } catch (final RuntimeException e) {
        if (ClientLogLevel.ERROR.isEnabled(OnlineODataStore.getLogger().getLogLevel())) {
            OnlineODataStore.getLogger().logError("ODataAPIBridge was unable to convert Entity.", e);
        }
         
        if (isXScriptException(e)) {
           throw new ODataParserException(ErrorCode.DataSerializationError, e);
        }
        throw new ODataParserException(ErrorCode.InternalError, e);
      }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
