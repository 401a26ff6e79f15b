/*
 * Groups form-level observables: two untyped address holders, a typed list of AddressItem values,
 * and an untyped validity holder.
 */
package app.contact;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class ContactFormState {

    public final MutableLiveData presentAddress = new MutableLiveData();
    public final MutableLiveData permanentAddress = new MutableLiveData();
    public final MutableLiveData<List<AddressItem>> emergencyAddress = new MutableLiveData<>();
    public final MutableLiveData addressValidity = new MutableLiveData();
}
