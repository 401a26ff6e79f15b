/*
 * Holds the details of two references as LiveData fields. ReferencesFragment reads both addresses,
 * both contact numbers and both relationships to build the two reference lines.
 */
package app.documents2;

import androidx.lifecycle.MutableLiveData;

/**
 * Document class for the Reference details
 */

public class ReferenceProfile {
       public final MutableLiveData relationship2 = new MutableLiveData();
       public final MutableLiveData address2 = new MutableLiveData();
       public final MutableLiveData address1 = new MutableLiveData();

       public final MutableLiveData contactNumber2 = new MutableLiveData();
       public final MutableLiveData alternateContact = new MutableLiveData();
       public final MutableLiveData contactNumber1 = new MutableLiveData();
       public final MutableLiveData relationship1 = new MutableLiveData();

}
