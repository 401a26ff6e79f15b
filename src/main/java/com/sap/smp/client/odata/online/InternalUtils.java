/*
 * Helpers for the online store that map raw HTTP response headers onto the ODataResponse.Headers
 * enum and decide whether a single request may be served from the cache.
 */
package com.sap.smp.client.odata.online;

import com.sap.smp.client.odata.store.ODataRequestParamSingle;
import com.sap.smp.client.odata.store.ODataResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class InternalUtils {

	/**
	 * Keeps only headers whose name exactly matches an enum constant, since valueOf is
	 * case-sensitive, and uses just the first value of each; a null or empty value list stores
	 * null. The Code entry falls back to statusCode when absent or null, e.g. {"Code": []} with
	 * status 200 yields Code "200".
	 */
	static Map<ODataResponse.Headers, String> convertResponseHeaderMap(Map<String, List<String>> inputHeaders, int statusCode) {
		if (inputHeaders == null) {
			return null;
		}
		
		Map<ODataResponse.Headers, String> outputHeaders = new HashMap<ODataResponse.Headers, String>();
		
		for (Map.Entry<String, List<String>> input : inputHeaders.entrySet()) {
			List<String> headerValue = input.getValue();
			String headerKey = input.getKey();

			if (headerKey == null) {
				continue;
			}
			
			// Transform the HTTP headers from the response to OData headers 
			try {
				ODataResponse.Headers key = ODataResponse.Headers.valueOf(headerKey);

				String value = (headerValue == null || 
						headerValue.isEmpty()) 
							? null 
							: headerValue.get(0);
				outputHeaders.put(key, value);
			} catch (IllegalArgumentException iae) {
				// Ignore this header, it is not known
			}			
		}
		
		if (outputHeaders.get(ODataResponse.Headers.Code) == null) {
			outputHeaders.put(ODataResponse.Headers.Code, String.valueOf(statusCode));
		}	
		return outputHeaders;
	}
		
	/**
	 * Only Read requests qualify; the UseCache option disables caching only when it is exactly
	 * "false", so "FALSE" or any other value still returns true.
	 */
	static boolean useCacheForRequest(ODataRequestParamSingle request) {
		if (request.getMode() != ODataRequestParamSingle.Mode.Read) {
			return false;
		}
		Map<String, String> options = request.getOptions();
		return (options == null) ? true : 
				(options.get("UseCache") == null) ? true 
					: (!"false".equals(options.get("UseCache")));		
	}
}
