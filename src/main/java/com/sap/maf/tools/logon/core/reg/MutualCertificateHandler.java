package com.sap.maf.tools.logon.core.reg;

import com.sap.mobile.lib.request.HttpChannelListeners;
import com.sap.mobile.lib.request.HttpsTrustManager;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * This class is responsible for delivering a ClientCertificate for
 * mutual SSL authentication against the gateway. 
 * 
 */
class MutualCertificateHandler implements HttpChannelListeners.IMutualSSLChallengeListener {

	//The client certificate together with its private key
	private HttpsTrustManager.HttpsClientCertInfo cInfo;

	/**
	 * The pair is wrapped once, so every client certificate challenge on this handler gets the
	 * same object.
	 */
	public MutualCertificateHandler(X509Certificate x509, PrivateKey p8PRK) {
		cInfo = new HttpsTrustManager.HttpsClientCertInfo(x509,p8PRK);
	}

	@Override
	public HttpsTrustManager.HttpsClientCertInfo getClientCertificate() {
		return cInfo;
	}
}
