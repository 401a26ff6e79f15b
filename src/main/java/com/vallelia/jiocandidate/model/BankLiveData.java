/*
 * Two observable LiveData holders carrying a bank's key and its name.
 */
package com.vallelia.jiocandidate.model;

import androidx.lifecycle.MutableLiveData;

public class BankLiveData {

    public final MutableLiveData BankKey = new MutableLiveData();
    public final MutableLiveData BankName = new MutableLiveData();

}
