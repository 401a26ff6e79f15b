package com.vallelia.jiocandidate.model;

import androidx.lifecycle.r_2;

/**
 * Final holders created with the object, so never null.
 */
public class BankListLiveData {
  public final r_2 bankGuidelineListResponseModels = new r_2();
  public final r_2 bankF4ListResponseModels = new r_2();

}
