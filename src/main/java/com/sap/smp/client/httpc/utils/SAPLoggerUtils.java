/*
 * Writes a diagnostic dump of a received HTTP exchange to a client logger. It logs the status,
 * content type and request URL first, then optionally a block of request headers and a block of
 * response headers, each framed by dashed lines. The public method produces all the output at the
 * single level the caller passes. The private helper masks any authorization header value so only
 * a recognised scheme prefix stays readable.
 */
package com.sap.smp.client.httpc.utils;

import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.supportability.ClientLogLevel;
import com.sap.smp.client.supportability.ClientLogger;

import java.util.List;
import java.util.Map;

public final class SAPLoggerUtils {

	public static final String LOGGER_ID = "com.sap.smp.http";
	
	/**
	 * Scheme prefixes that stay visible when an authorization value is masked; they are tried in
	 * declaration order.
	 */
	private enum AuthorizationTypes {
		Basic, Digest, Bearer
	}

	private SAPLoggerUtils(){
		
	}
	
	public static void logResponseDetails(IReceiveEvent responseEvent,
			ClientLogger logger,
			ClientLogLevel logLevel,
			boolean bLogRequestHeaders,
			boolean bLogResponseHeaders){
		
		// Any missing argument turns the call into a silent no-op rather than an exception.
		if (responseEvent == null || logger == null || logLevel == null){
			return;
		}
		
		logger.log(logLevel,"Response status: "+responseEvent.getResponseStatusCode());
		logger.log(logLevel,"Content type: "+responseEvent.getContentType());
		logger.log(logLevel,"Original request URL: "+responseEvent.getSendEvent().getRequestURL());
		logger.log(logLevel,"Response URL (might differ in case of redirect): "+responseEvent.getSendEvent().getRequestURL());
		
		if (bLogRequestHeaders){
			logger.log(logLevel,"---------------");
			logger.log(logLevel,"Request header dump:");
			for (Map.Entry<String,String> header : responseEvent.getSendEvent().getRequestHeaders().entrySet()){
				// Header names are matched case-insensitively, so "Authorization" and
				// "AUTHORIZATION" are both masked.
				if (header.getKey().equalsIgnoreCase("authorization")){
					logger.log(logLevel,"=> "+header.getKey()+": "+obfuscateAuthorizationHeaderValue(header.getValue()));
				}else{
					logger.log(logLevel,"=> "+header.getKey()+": "+header.getValue());
				}
			}
			logger.log(logLevel,"---------------");
		}
		
		if (bLogResponseHeaders){
			logger.log(logLevel,"---------------");
			logger.log(logLevel,"Response header dump:");
			for (Map.Entry<String,List<String>> header : responseEvent.getResponseHeaders().entrySet()){
				String sHeaderKey = header.getKey();
				List<String> headerValues = header.getValue();
				// A response header can carry several values. A null or empty list prints a
				// placeholder, one value prints inline, and more print one per line under the
				// header name.
				if (headerValues==null || headerValues.isEmpty()){
					logger.log(logLevel,"=> "+sHeaderKey+": <no values were given>");
				}else if (headerValues.size() == 1){
					logger.log(logLevel,"=> "+sHeaderKey+": "+headerValues.get(0));
				}else{
					logger.log(logLevel,"=> Header (multiple values): "+sHeaderKey);
					for (String sHeaderValue : headerValues){
						logger.log(logLevel,"===> Value: "+sHeaderValue);
					}
				}
			}
			logger.log(logLevel,"---------------");
		}
	}
	
	/**
	 * Keeps only a leading known scheme, matched as a case-sensitive prefix: "Bearer abc123"
	 * becomes "Bearer ***************". Any other value, such as "Negotiate xyz", is replaced
	 * entirely.
	 */
	private static String obfuscateAuthorizationHeaderValue(String value) {
		for (AuthorizationTypes authorizationType : AuthorizationTypes.values()) {
			if (value.startsWith(authorizationType.toString())){
				return authorizationType.toString() + " ***************";
			}
		}
		return "***************";
	}

}
