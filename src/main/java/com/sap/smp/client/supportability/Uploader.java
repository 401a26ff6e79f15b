package com.sap.smp.client.supportability;

import java.io.InputStream;
import java.util.Map;

/**
 * A basic upload facility
 */
public interface Uploader {

    /**
     * Contract to deliver the payload.
     */
    interface PayloadProvider {

        /**
         *
         * @return an open InputStream to read the payload from
         */
        InputStream providePayload();
    }

    /**
     * @param customHeaders set of custom headers to pass to the upload backend.
     * @param payloadProvider The provider to obtaining the payload from.
     * @param listener  status listener, report back success / failure.
     */
    void send(Map<String, String> customHeaders, PayloadProvider payloadProvider, UploaderListener listener);

}
