package com.sap.smp.client.odata.store;

import com.sap.smp.client.odata.exception.ODataContractViolationException;

/**
 * The batch request parameter, holding single read requests and change sets.
 */
public interface ODataRequestParamBatch extends ODataRequestParam {

    /**
     * Adds a read request or a change set. The default implementation rejects single requests that
     * are not reads.
     */
    public abstract void add(ODataRequestBatchItem parameter)
        throws ODataContractViolationException;

    public abstract ODataRequestBatchItem get(int position);

    public abstract int size();
}
