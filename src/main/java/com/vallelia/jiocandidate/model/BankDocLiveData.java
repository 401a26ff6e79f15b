package com.vallelia.jiocandidate.model;

import androidx.lifecycle.r_2;

/**
 * Final holders created with the object, so never null.
 */
public class BankDocLiveData {
    public final r_2 BankName = new r_2();
    public final r_2 BankUrl = new r_2();
    public final r_2 BankPdf = new r_2();
}
