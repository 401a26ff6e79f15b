/*
 * Turns Application Management settings into a map from property name to either an
 * AppSettingsProperty or a map of FeatureVectorPolicy objects keyed by id. parseCsdlDocument must
 * run first, because it stores the metadata document and the "Connections" entity set that
 * parseRawSettings needs to read an XML or JSON payload through AppSettingsDefaultDataContext.
 * Both inputs are rewritten by string replacement before parsing. generateSettingsProperties then
 * walks the entity's properties, using convertXScriptData, convertTypeFromXScript and
 * createPolicyItem. Failures are logged through writeLog and rethrown as LogonCoreException.
 */
package com.sap.maf.tools.logon.core.reg;

import ad.a0_2;
import ad.b_2;
import ad.q_2;
import ad.v_2;

import bd.d_2;
import bd.e_2;

import com.sap.maf.tools.logon.core.LogonCoreException;
import com.sap.maf.tools.logon.core.MAFLogonCoreSupportabilitySettings;
import com.sap.maf.utilities.logger.MAFLogger;
import com.sap.xscript.data.a2_2;
import com.sap.xscript.data.b2_2;
import com.sap.xscript.data.c0_2;
import com.sap.xscript.data.d3_2;
import com.sap.xscript.data.f3_2;
import com.sap.xscript.data.g3_2;
import com.sap.xscript.data.i1_2;
import com.sap.xscript.data.i3_2;
import com.sap.xscript.data.i4_2;
import com.sap.xscript.data.j2_2;
import com.sap.xscript.data.j3_2;
import com.sap.xscript.data.j_2;
import com.sap.xscript.data.k1_2;
import com.sap.xscript.data.k3_2;
import com.sap.xscript.data.l3_2;
import com.sap.xscript.data.l4_2;
import com.sap.xscript.data.l_2;
import com.sap.xscript.data.m_2;
import com.sap.xscript.data.q1_2;
import com.sap.xscript.data.r0_2;
import com.sap.xscript.data.r_2;
import com.sap.xscript.data.s_2;
import com.sap.xscript.data.v3_2;
import com.sap.xscript.data.w1_2;
import com.sap.xscript.data.w3_2;
import com.sap.xscript.data.w_2;
import com.sap.xscript.data.x_2;
import com.sap.xscript.data.y0_2;
import com.sap.xscript.data.z3_2;

import java.util.Calendar;
import java.util.HashMap;

import zc.c_2;
import zc.g_2;

class AppSettingsParser {
	private static final String LOG_TAG = "AppSettingsParser";
	
	/**
	 * Metadata that declares FeatureVectorPolicy with CollectionKind is replaced by this
	 * Collection(...) type form; replaceAll reads the search text as a regular expression.
	 */
	private static final String CORRECT_FEATUREVECTOR_POLICY_META = "<Property Name=\"FeatureVectorPolicy\" Type=\"Collection(applications.FeatureVectorPolicy)\" Nullable=\"true\"></Property>";
	private static final String INCORRECT_FEATUREVECTOR_POLICY_META = "<Property Name=\"FeatureVectorPolicy\" Type=\"applications.FeatureVectorPolicy\" Nullable=\"true\" CollectionKind=\"Collection\"></Property>";

	/**
	 * Used only on XML settings, so "Bag" type attributes become "Collection", e.g.
	 * m:type="Bag(x)" turns into m:type="Collection(x)".
	 */
	private static final String CORRECT_TYPE_DEF = "m:type=\"Collection";
	private static final String INCORRECT_TYPE_DEF = "m:type=\"Bag";
	/**
	 * Every "<d:element" start in XML settings is given this type attribute, so each element
	 * carries the FeatureVectorPolicy collection type.
	 */
	private static final String CORRECT_ELEMENT_TAG = "<d:element m:type=\"Collection(applications.FeatureVectorPolicy)\"";
	private static final String INCORRECT_ELEMENT_TAG = "<d:element";
	
	/**
	 * Set by parseCsdlDocument and read by parseRawSettings; if parseRawSettings is called first,
	 * both are still null.
	 */
	private c_2 csdlDocument;
	private q1_2 connectionsEntitySet;
	/**
	 * Null when the no-argument constructor is used; the ProxyApplicationEndpoint value is then
	 * kept as parsed, and writeLog always uses MAFLogger.
	 */
	private SMPChannel smpChannel;
	
	protected AppSettingsParser(SMPChannel smpChannel) {
		this.smpChannel = smpChannel;
	}
	
	protected AppSettingsParser() {
	}

	/**
	 * Maps the code from propTypeInfo.f() to an Edm type name, and any code not listed, such as 4,
	 * falls into "Edm.Complex". A RuntimeException while reading the code is logged and wrapped,
	 * with the text from m() in the message.
	 */
	private String convertTypeFromXScript(r0_2 propTypeInfo)
			throws LogonCoreException {
		try {

			switch (propTypeInfo.f()) {
			case 1:
				return "Edm.String";
			case 2:
				return "Edm.Binary";
			case 3:
				return "Edm.Boolean";
			case 5:
				return "Edm.Byte";
			case 6:
				return "Edm.Int16";
			case 7:
				return "Edm.Int32";
			case 8:
				return "Edm.Int64";
			default: {
				return "Edm.Complex";
			}
			}

		} catch (RuntimeException e) {
			writeLog("unknown data type found: " + propTypeInfo.m());
			throw new LogonCoreException(LOG_TAG, "unknown data type found: "+ propTypeInfo.m(), e);
		}
	}

	/**
	 * Chooses the Java value by the code from propData.j().f(): codes 1 to 13 cast to a matching
	 * class and return its v(), codes 22 to 25 build a Calendar, and a null input gives null.
	 */
	private Object convertXScriptData(y0_2 propData) throws LogonCoreException {
		if (propData == null) return null;
		

		try {
			switch (propData.j().f()) {
			// these type codes carry no convertible value
			case 51:
			case 52:
			case 74:
			case 75:
				return null;
			case 1:
				return ((i4_2)propData).v();
			case 2:
				return ((j_2)propData).v();
			case 3:
				return ((l_2)propData).v();
			case 4:
				return ((r_2)propData).v();
			case 5:
				return ((m_2)propData).v();
			case 6:
				return ((z3_2)propData).v();
			case 7:
				return ((f3_2)propData).v();
			case 8:
				return ((l3_2)propData).v();
			case 9:
				return ((g3_2)propData).v();
			case 10:
				return ((i1_2)propData).v();
			case 11:
				return ((j2_2)propData).v();
			case 12:
				return ((k1_2)propData).v();
			case 13:
				return ((l4_2)propData).v();
			case 22:
				i3_2 localDate = (i3_2) propData;
				Calendar  localDateCal = Calendar.getInstance();
				// clear() wipes the current time that getInstance() filled in, so any field not
				// set below keeps its default; a date-only value, for example, has hour, minute
				// and second at zero.
				localDateCal.clear();
				localDateCal.set(localDateCal.YEAR, localDate.B());
				// Calendar months count from zero, so a month value of 3 is stored as 2.
				localDateCal.set(localDateCal.MONTH, localDate.w()-1);
				localDateCal.set(localDateCal.DAY_OF_MONTH, localDate.v());
				return localDateCal;
				
			case 24:
				j3_2 localDateTime = (j3_2) propData;
				Calendar localDateTimeCal = Calendar.getInstance();
				localDateTimeCal.clear();
				
				localDateTimeCal.set(localDateTimeCal.YEAR, localDateTime.P());
				localDateTimeCal.set(localDateTimeCal.MONTH, localDateTime.B()-1);
				localDateTimeCal.set(localDateTimeCal.DAY_OF_MONTH, localDateTime.v());
				localDateTimeCal.set(localDateTimeCal.DAY_OF_WEEK, localDateTime.w());
				localDateTimeCal.set(localDateTimeCal.DAY_OF_YEAR, localDateTime.y());
				localDateTimeCal.set(localDateTimeCal.HOUR, localDateTime.z());
				localDateTimeCal.set(localDateTimeCal.MINUTE, localDateTime.A());
				localDateTimeCal.set(localDateTimeCal.SECOND, localDateTime.O());
				// Integer division by 1000, so a value of 123456 from N() sets 123 milliseconds
				// and drops the remainder.
				localDateTimeCal.set(localDateTimeCal.MILLISECOND, localDateTime.N()/1000);
				return localDateTimeCal;
			case 25:
				d3_2 localDateTimeOffset = (d3_2) propData;
				Calendar localDateTimeOffsetCal = Calendar.getInstance();
				localDateTimeOffsetCal.clear();
				localDateTimeOffsetCal.set(localDateTimeOffsetCal.YEAR, localDateTimeOffset.S());
				localDateTimeOffsetCal.set(localDateTimeOffsetCal.MONTH, localDateTimeOffset.C()-1);
				localDateTimeOffsetCal.set(localDateTimeOffsetCal.DAY_OF_MONTH, localDateTimeOffset.w());
				localDateTimeOffsetCal.set(localDateTimeOffsetCal.DAY_OF_WEEK, localDateTimeOffset.y());
				localDateTimeOffsetCal.set(localDateTimeOffsetCal.DAY_OF_YEAR, localDateTimeOffset.z());
				localDateTimeOffsetCal.set(localDateTimeOffsetCal.HOUR, localDateTimeOffset.A());
				localDateTimeOffsetCal.set(localDateTimeOffsetCal.MINUTE, localDateTimeOffset.B());
				localDateTimeOffsetCal.set(localDateTimeOffsetCal.SECOND, localDateTimeOffset.R());
				localDateTimeOffsetCal.set(localDateTimeOffsetCal.MILLISECOND, localDateTimeOffset.P()/1000);
				return localDateTimeOffsetCal;
			case 23:
				k3_2 localTime = (k3_2) propData;
				Calendar localTimeCal = Calendar.getInstance();
				localTimeCal.clear();
				localTimeCal.set(localTimeCal.HOUR_OF_DAY, localTime.v());
				localTimeCal.set(localTimeCal.MINUTE, localTime.w());
				localTimeCal.set(localTimeCal.SECOND, localTime.E());
				localTimeCal.set(localTimeCal.MILLISECOND, localTime.C()/1000);
				return localTimeCal;
			// LogonCoreException is not a RuntimeException, so this one leaves the method directly
			// rather than through the catch below.
			default: 
				writeLog("Unrecognized data type: " + propData.j().m());
				throw new LogonCoreException("Unrecognized data type", "type is: " + propData.j().m());
			}
		} catch (RuntimeException e) {
			// Any RuntimeException is logged and wrapped with its message, such as a
			// ClassCastException when the datum does not match the class chosen for its code.
			writeLog("Exception occured during parsing appsettings: " + e.getMessage());
			throw new LogonCoreException("Exception occured during parsing appsettings", e.getMessage(), e);
		}
	}

	/**
	 * data must be an a2_2 or a w_2, or the cast throws ClassCastException. Each property name is
	 * matched case-insensitively against the known policy fields, which receive the value as a
	 * String. Any other name becomes an AppSettingsReadOnlyProperty in the additional properties
	 * map, and a repeated name overwrites the earlier entry.
	 */
	private FeatureVectorPolicy createPolicyItem(Object data, w3_2 featureVectorPolicyProps)
			throws LogonCoreException {
		FeatureVectorPolicy po = new FeatureVectorPolicy();
		HashMap<String, AppSettingsReadOnlyProperty> addProperties = new HashMap<String, AppSettingsReadOnlyProperty>();
		for (int i = 0; i < featureVectorPolicyProps.v(); i++) {
			v3_2 pt = featureVectorPolicyProps.B(i);

			Object value = convertXScriptData((data instanceof a2_2) ? ((a2_2) data).e0(pt) : ((w_2) data).C(pt));
			// For the known fields a null value becomes the empty string, while additional
			// properties keep the raw value, null included.
			String strValue = (value != null)? value.toString() : "";
			if (pt.y().equalsIgnoreCase("Id"))
				po.setId(strValue);
			else if (pt.y().equalsIgnoreCase("Name"))
				po.setName(strValue);
			else if (pt.y().equalsIgnoreCase("PluginName"))
				po.setPluginName(strValue);
			else if (pt.y().equalsIgnoreCase("Description"))
				po.setDescription(strValue);
			else if (pt.y().equalsIgnoreCase("JSModule"))
				po.setJsModule(strValue);
			else if (pt.y().equalsIgnoreCase("DisplayName"))
				po.setDisplayName(strValue);
			else if (pt.y().equalsIgnoreCase("WhiteList")) {
				po.setWhitelist(strValue);
			} else if (pt.y().equalsIgnoreCase("Version")) {
				po.setVersion(strValue);
			} else {
				AppSettingsReadOnlyProperty settingProp = new AppSettingsReadOnlyProperty(value);

				settingProp.setName(pt.y());
				settingProp.setNullable(pt.H());
				settingProp.setReadOnly(pt.z());
				settingProp.setTypeName(convertTypeFromXScript(pt.B()));

				addProperties.put(pt.y(), settingProp);
			}

		}
		po.setAdditionalProperties(addProperties);
		return po;
	}

	/**
	 * Fills the result under each property name in four cases. When pt.F() holds, entries come
	 * from a b2_2 list. When pt.j().q() is false, the value becomes an AppSettingsProperty. A
	 * complex property named FeatureVectorPolicy is read from an x_2 list. Any other complex
	 * property is logged and left out.
	 */
	private HashMap<String, Object> generateSettingsProperties(a2_2 settingsEntity)
			throws LogonCoreException {
		HashMap<String, Object> result = new HashMap<String, Object>();

		w3_2 entityProps = settingsEntity.F().O();
		for (int i = 0; i < entityProps.v(); i++) {
			v3_2 pt = entityProps.B(i);
			HashMap<String, FeatureVectorPolicy> policies = null;
			if (pt.F()) {
				policies = new HashMap<String, FeatureVectorPolicy>();
				b2_2 ab = (b2_2)settingsEntity.e0(pt);
				// A null list skips the property, so its key is absent from the result rather than
				// mapped to an empty map.
				if (ab == null)
					continue;
				for (int k = 0; k < ab.v(); k++) {
					a2_2 wp = ab.C(k);
					FeatureVectorPolicy po = createPolicyItem(wp, wp.F().S());
					// Policies are keyed by id, so two entries with the same id keep only the
					// later one.
					if (po != null)
						policies.put(po.getId(), po);

				}

			} else if (!pt.j().q()) {
				y0_2 data = settingsEntity.e0(pt);
				Object value = convertXScriptData(data);

				AppSettingsProperty settingProp = new AppSettingsProperty(value);

				settingProp.setName(pt.y());
				settingProp.setNullable(pt.H());
				settingProp.setReadOnly(pt.z());
				settingProp.setTypeName(convertTypeFromXScript(pt.B()));

				// The parsed value is replaced by the channel's base URL; setValue also marks the
				// property dirty, so isDirty() reports true right after parsing.
				if (this.smpChannel != null && pt.y().equals("ProxyApplicationEndpoint")) {
					settingProp.setValue(this.smpChannel.generateSMPBaseURL());
				}
				
				result.put(pt.y(), settingProp);

				continue;
			} else if (pt.y().equalsIgnoreCase("FeatureVectorPolicy")) {
				policies = new HashMap<String, FeatureVectorPolicy>();
				x_2 wa = settingsEntity.y(pt);

				for (int k = 0; k < wa.v(); k++) {
					w_2 wp = wa.C(k);
					FeatureVectorPolicy po = createPolicyItem(wp, wp.w().Q());
					if (po != null)
						policies.put(po.getId(), po);
				}
			} else {
				writeLog("other complex type found " + pt.y());
				continue;
			}

			result.put(pt.y(), policies);

		}
		return result;
	}

	/**
	 * The channel logger is used only when the new supportability library is switched on and a
	 * channel is present; in every other case MAFLogger.e is used.
	 */
	private void writeLog(String logtext) {
		if (!MAFLogonCoreSupportabilitySettings.getInstance()
				.isUsingSupportability() || this.smpChannel == null)
			MAFLogger.e(LOG_TAG, logtext);
		else
			this.smpChannel.smpLogger.logError(logtext);
	}

	protected void parseCsdlDocument(String csdlDocString) {
		// rewrite the FeatureVectorPolicy metadata into the collection form the parser expects
		csdlDocString = csdlDocString.replaceAll(INCORRECT_FEATUREVECTOR_POLICY_META, CORRECT_FEATUREVECTOR_POLICY_META);
		csdlDocument = new g_2().p0(csdlDocString, "");
		connectionsEntitySet = this.csdlDocument.j().g("Connections");
	}

	/**
	 * Any format other than XML_FORMAT takes the JSON branch. Each branch builds a fresh context
	 * holding the stored CSDL and its version code; the two differ only in the format code, 1 for
	 * XML and 2 for JSON.
	 */
	protected HashMap<String, Object> parseRawSettings(String settingsString, AppSettings.SETTINGS_INPUT_FORMAT format) throws LogonCoreException {

		a2_2 propertiesEntity;
		if (format == AppSettings.SETTINGS_INPUT_FORMAT.XML_FORMAT) {
			// rewrite bag types and element tags into the collection form the parser expects
			settingsString = settingsString.replaceAll(INCORRECT_TYPE_DEF, CORRECT_TYPE_DEF);
			settingsString = settingsString.replaceAll(INCORRECT_ELEMENT_TAG, CORRECT_ELEMENT_TAG);
			
			e_2 settingsDocument = d_2.e(settingsString).d();
			AppSettingsDefaultDataContext context = new AppSettingsDefaultDataContext();
			context.setCsdl(csdlDocument);
			context.setFormat(1);
			context.setVersionCode(csdlDocument.o());
			propertiesEntity = xc.d_2.s(settingsDocument, connectionsEntitySet.c(),
					context.forEntity(connectionsEntitySet));

		} 
		else {
			q_2 propertyElem = (q_2) v_2.a(settingsString);
			propertyElem = transformJSONResult(propertyElem);
			AppSettingsDefaultDataContext context = new AppSettingsDefaultDataContext();
			context.setCsdl(csdlDocument);
			context.setFormat(2);
			context.setVersionCode(csdlDocument.o());
			propertiesEntity = a0_2.J(propertyElem,
					connectionsEntitySet.c(), context.forEntity(connectionsEntitySet));
		}

		return generateSettingsProperties(propertiesEntity);
	}
	
	// Unwraps the settings entry from a JSON response: either the first element of "value",
	// the "value" object itself, or the "d" wrapper with FeatureVectorPolicy reduced to its "results".
	private q_2 transformJSONResult(q_2 wrapperAsElement) {
		// For example, {"value":[{...}]} yields the first array entry, {"value":{...}} yields that
		// object, and {"d":{...}} yields the inner object.
		Object initial = wrapperAsElement.g("value");
		if (initial ==  null) {
			q_2 wrapper = wrapperAsElement;
			q_2 insideWrapper = (q_2)wrapperAsElement.g("d");
			if (insideWrapper != null) {
				if (insideWrapper.l("FeatureVectorPolicy") != null) {
					// For example, {"FeatureVectorPolicy":{"results":[...]}} becomes
					// {"FeatureVectorPolicy":[...]}.
					insideWrapper.q("FeatureVectorPolicy", insideWrapper.l("FeatureVectorPolicy").h("results"));
				}
				wrapper = insideWrapper;
			}
			// With neither "value" nor "d", the element passed in is returned unchanged.
			initial = wrapper;
		} else if (initial instanceof b_2) {
			b_2 settingsArray = (b_2) initial;
			initial = settingsArray.get(0);
		}
		return (q_2) initial;
	}

	/**
	 * Complex type, entity set and entity type lookups all go to the CSDL given through setCsdl,
	 * so setCsdl must be called before the context is used.
	 */
	class AppSettingsDefaultDataContext extends c0_2 {
		private c_2 csdl;
		private int format = 0;

		public AppSettingsDefaultDataContext() {
			
		}

		@Override
		public s_2 getComplexType(String propTypeName) {
	
			// Strips a collection wrapper before lookup, e.g.
			// "Collection(applications.FeatureVectorPolicy)" gives
			// "applications.FeatureVectorPolicy". Without a closing parenthesis, indexOf returns
			// -1 and substring throws StringIndexOutOfBoundsException.
			if (propTypeName.startsWith("Collection(")) {
				int endIdx = propTypeName.indexOf(")", "Collection(".length());
				propTypeName = propTypeName.substring("Collection(".length(),
						endIdx);
			}
			return getCsdl().c(propTypeName);
		}

		@Override
		public Object getDocument(r0_2 type, String id) {
			return null;
		}

		@Override
		public q1_2 getEntitySet(String name) {
			return getCsdl().i(name);
		}

		@Override
		public w1_2 getEntityType(String typeName) {
			return getCsdl().k(typeName);
		}

		public c_2 getCsdl() {
			return csdl;
		}

		public void setCsdl(c_2 csdl) {
			this.csdl = csdl;
		}

		// Format: XML->1, ODATA->2 
		public int getFormat() {
			return format;
		}

		public void setFormat(int value) {
			this.format = value;
		}

	}
	
}
