/*
 * Two observable LiveData holders for bank guideline and F4 list responses, observed separately.
 */
package com.vallelia.jiocandidate.model;

import androidx.lifecycle.MutableLiveData;

public class BankListLiveData {
  public final MutableLiveData bankGuidelineListResponseModels = new MutableLiveData();
  public final MutableLiveData bankF4ListResponseModels = new MutableLiveData();

}
