/*
 * Builds a batch request as an ordered list of items, plus custom headers and an optional tag. A
 * single request added directly must be a read, while any other item, such as a change set, is
 * accepted without a check, so modifying requests can enter only through change sets.
 */
package com.sap.smp.client.odata.store.impl;

import com.sap.smp.client.odata.exception.ODataContractViolationException;
import com.sap.smp.client.odata.store.ODataRequestBatchItem;
import com.sap.smp.client.odata.store.ODataRequestParamBatch;
import com.sap.smp.client.odata.store.ODataRequestParamSingle;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ODataRequestParamBatchDefaultImpl implements ODataRequestParamBatch {

    private List<ODataRequestBatchItem> items = new LinkedList<ODataRequestBatchItem>();

    private Map<String, String> headers = new HashMap<String, String>();

    private String customTag;

    public void add(ODataRequestBatchItem parameter)
        throws ODataContractViolationException {

        /**
         * Check for consistency (onlyRead or change set with mutations)
         */
        if (parameter instanceof ODataRequestParamSingle
            && ((ODataRequestParamSingle) parameter).getMode() != ODataRequestParamSingle.Mode.Read) {
            // Reached for a single request in any mode other than Read, including a null mode,
            // since null differs from Read.
            throw new ODataContractViolationException(ODataContractViolationException.ErrorCode.WrongRequestMode);
        }

        items.add(parameter);
    }

    public ODataRequestBatchItem get(int position) {
        return items.get(position);
    }

    /**
     * Returns the live map, so callers add headers by putting entries into it. It starts empty and
     * is never null.
     */
    public Map<String, String> getCustomHeaders() {
        return headers;
    }

    public String getCustomTag() {
        return customTag;
    }

    public void setCustomTag(String customTag) {
        this.customTag = customTag;
    }

    public int size() {
        return items.size();
    }

}
