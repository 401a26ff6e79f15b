package com.sap.smp.client.odata.store;

import com.sap.smp.client.odata.exception.ODataContractViolationException;

/**
 * The change set of modifying requests, used as an item of a {@link ODataRequestParamBatch}.
 */
public interface ODataRequestChangeSet extends ODataRequestBatchItem {

    /**
     * Adds a modifying request. The default implementation rejects read requests with a contract
     * violation.
     */
    public abstract void add(ODataRequestParamSingle request)
        throws ODataContractViolationException;

    public abstract ODataRequestParamSingle get(int position);

    public abstract int size();
}
