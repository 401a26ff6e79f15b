/*
 * Groups three observable LiveData holders for a bank document's name, URL and PDF value.
 */
package com.vallelia.jiocandidate.model;

import androidx.lifecycle.MutableLiveData;

public class BankDocLiveData {
    public final MutableLiveData BankName = new MutableLiveData();
    public final MutableLiveData BankUrl = new MutableLiveData();
    public final MutableLiveData BankPdf = new MutableLiveData();
}
