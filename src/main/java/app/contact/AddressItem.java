/*
 * Holds one address record as a set of separate observable string fields, each its own
 * MutableLiveData, so a data-binding layout or observer can watch a single field.
 * ContactInfoFragment2 reads lists of these items. It sorts each item into a display slot by the
 * code in addressType and joins its line, city, state, district, landmark and country values into
 * display text. When saving, it passes line, postal code, state code, city, state and country
 * values to the profile view model. Every field starts with no value, so getValue() returns null
 * until a value is set or posted.
 */
package app.contact;

import androidx.lifecycle.MutableLiveData;

/**
 * Each field is final, so an item keeps the same LiveData objects for its whole life. Callers
 * change values through setValue or postValue instead of replacing fields, and any observer
 * registered on a field stays attached.
 */
public class AddressItem {

    public final MutableLiveData<String> addressId  = new MutableLiveData<>();
    public final MutableLiveData<String> addressCreatedAt = new MutableLiveData<>();
    /**
     * The fragment compares this code case-insensitively against fixed codes to choose a display
     * slot and the item to save. It must already hold a non-null value when the fragment walks the
     * list, because getValue() is dereferenced there without a check.
     */
    public final MutableLiveData<String> addressType  = new MutableLiveData<>();
    public final MutableLiveData<String> addressUpdatedAt= new MutableLiveData<>();
    public final MutableLiveData<String> addressStatus = new MutableLiveData<>();
    public final MutableLiveData<String> addressSource = new MutableLiveData<>();
    public final MutableLiveData<String> addressCity = new MutableLiveData<>();
    public final MutableLiveData<String> addressState = new MutableLiveData<>();
    public final MutableLiveData<String> addressRemark = new MutableLiveData<>();
    public final MutableLiveData<String> addressCountry = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagA = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagB = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagC = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagD = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagE = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagF = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagG = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagH = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagI = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagJ = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagK = new MutableLiveData<>();
    /**
     * The fragment joins this field to addressLine2 with a comma and a newline in the display
     * text. Java string concatenation turns a null value here into the text "null".
     */
    public final MutableLiveData<String> addressLine1 = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagL = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagM = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagN = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagO = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagP = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagQ = new MutableLiveData<>();
    public final MutableLiveData<String> addressLine2 = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagR = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagS = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagT = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagU = new MutableLiveData<>();
    /**
     * This field goes to submitBulk together with addressPostalCode when saving, but neither value
     * appears in the displayed address text.
     */
    public final MutableLiveData<String> addressStateCode = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagV = new MutableLiveData<>();
    public final MutableLiveData<String> addressPostalCode = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagW = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagX = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagY = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagZ = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagAa = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagAb = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagAc = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagAd = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagAe = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagAf = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagAg = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagAh = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagAi = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagAj = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagAk = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagAl = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagAm = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagAn = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagAo = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagAp = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagAq = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagAr = new MutableLiveData<>();
    public final MutableLiveData<String> addressFlagAs = new MutableLiveData<>();
    /**
     * This field and addressDistrict appear on the third line of the joined display text, but
     * neither is passed to submitBulk on save.
     */
    public final MutableLiveData<String> addressLandmark = new MutableLiveData<>();
    public final MutableLiveData<String> addressDistrict = new MutableLiveData<>();

}
