package profile;

import androidx.lifecycle.MutableLiveData;

/**
 * One candidate address of the profile (SAP address fields).
 */
public class Address {

    public final MutableLiveData addrNr = new MutableLiveData();
    public final MutableLiveData personNumber = new MutableLiveData();
    public final MutableLiveData channel = new MutableLiveData();
    public final MutableLiveData channelTxt = new MutableLiveData();
    public final MutableLiveData standardAddress = new MutableLiveData();
    public final MutableLiveData coName = new MutableLiveData();
    public final MutableLiveData city = new MutableLiveData();
    public final MutableLiveData district = new MutableLiveData();
    public final MutableLiveData regioGroup = new MutableLiveData();
    public final MutableLiveData postlCod1 = new MutableLiveData();
    public final MutableLiveData postlCod2 = new MutableLiveData();
    public final MutableLiveData postlCod3 = new MutableLiveData();
    public final MutableLiveData pcode1Ext = new MutableLiveData();
    public final MutableLiveData pcode2Ext = new MutableLiveData();
    public final MutableLiveData pcode3Ext = new MutableLiveData();
    public final MutableLiveData poBox = new MutableLiveData();
    public final MutableLiveData poWoNo = new MutableLiveData();
    public final MutableLiveData poBoxCit = new MutableLiveData();
    public final MutableLiveData poBoxReg = new MutableLiveData();
    public final MutableLiveData poBoxCtry = new MutableLiveData();
    public final MutableLiveData poCtryIso = new MutableLiveData();
    public final MutableLiveData street = new MutableLiveData();
    public final MutableLiveData strAbbr = new MutableLiveData();
    public final MutableLiveData houseNo = new MutableLiveData();
    public final MutableLiveData houseNo2 = new MutableLiveData();
    public final MutableLiveData houseNo3 = new MutableLiveData();
    public final MutableLiveData strSuppl1 = new MutableLiveData();
    public final MutableLiveData strSuppl2 = new MutableLiveData();
    public final MutableLiveData strSuppl3 = new MutableLiveData();
    public final MutableLiveData location = new MutableLiveData();
    public final MutableLiveData building = new MutableLiveData();
    public final MutableLiveData floor = new MutableLiveData();
    public final MutableLiveData roomNo = new MutableLiveData();
    public final MutableLiveData country = new MutableLiveData();
    public final MutableLiveData countryIso = new MutableLiveData();
    public final MutableLiveData region = new MutableLiveData();
    public final MutableLiveData timeZone = new MutableLiveData();
    public final MutableLiveData taxJurCode = new MutableLiveData();
    public final MutableLiveData homeCity = new MutableLiveData();
    public final MutableLiveData transpZone = new MutableLiveData();
    public final MutableLiveData langu = new MutableLiveData();
    public final MutableLiveData languIso = new MutableLiveData();
    public final MutableLiveData commType = new MutableLiveData();
    public final MutableLiveData extAddressNumber = new MutableLiveData();
    public final MutableLiveData dontUseP = new MutableLiveData();
    public final MutableLiveData dontUseS = new MutableLiveData();
    public final MutableLiveData moveAddress = new MutableLiveData();
    public final MutableLiveData validFromDate = new MutableLiveData();
    public final MutableLiveData validToDate = new MutableLiveData();
    public final MutableLiveData moveAddrGuid = new MutableLiveData();
    public final MutableLiveData cityNo = new MutableLiveData();
    public final MutableLiveData districtNo = new MutableLiveData();
    public final MutableLiveData chckStatus = new MutableLiveData();
    public final MutableLiveData pboxCitNo = new MutableLiveData();
    public final MutableLiveData streetNo = new MutableLiveData();
    public final MutableLiveData homeCityNo = new MutableLiveData();
    public final MutableLiveData poBoxLobby = new MutableLiveData();
    public final MutableLiveData deliServType = new MutableLiveData();
    public final MutableLiveData deliServNumber = new MutableLiveData();
    public final MutableLiveData countryTxt = new MutableLiveData();
    public final MutableLiveData regionTxt = new MutableLiveData();
}
