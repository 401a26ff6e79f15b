/*
 * Collects the requests of one change set in insertion order and refuses any request whose mode is
 * Read, so a change set carries only modifying requests.
 */
package com.sap.smp.client.odata.store.impl;

import com.sap.smp.client.odata.exception.ODataContractViolationException;
import com.sap.smp.client.odata.store.ODataRequestChangeSet;
import com.sap.smp.client.odata.store.ODataRequestParamSingle;

import java.util.LinkedList;
import java.util.List;

public class ODataRequestChangeSetDefaultImpl implements ODataRequestChangeSet {

    private List<ODataRequestParamSingle> requests = new LinkedList<ODataRequestParamSingle>();

    public void add(ODataRequestParamSingle request)
        throws ODataContractViolationException {

        // A request with a null mode is not Read and is accepted, while a null request fails here
        // with a NullPointerException.
        if (request.getMode() == ODataRequestParamSingle.Mode.Read) {
            throw new ODataContractViolationException(ODataContractViolationException.ErrorCode.ReadRequestInChangeSet);
        }

        requests.add(request);
    }

    public ODataRequestParamSingle get(int position) {
        return requests.get(position);
    }

    public int size() {
        return requests.size();
    }
}
