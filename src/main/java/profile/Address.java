/*
 * Names every ScreenStateB slot from slot1 to slot61, one name per slot and in declaration order,
 * so code that sets address fields and the screens that observe the slots share the same LiveData
 * objects. No values, defaults or checks live here; whatever the ScreenStateB holds in a slot is
 * what its name returns. Each field is a raw MutableLiveData, so a slot may carry any value type.
 */
package profile;

import androidx.lifecycle.MutableLiveData;

import app.candidate.data.ScreenStateB;

/**
 * One candidate address of the profile (SAP address fields).
 * It is the ScreenStateB the screens read: each name is one of its slots.
 */
public class Address extends ScreenStateB {

    /**
     * Field initializers run after the ScreenStateB constructor, so each name holds the slot
     * object that exists then; a slot replaced later would not be seen through its name. Inserting
     * a name in the middle must not shift the slot numbers of the names below it, or those names
     * would point at other slots.
     */
    public final MutableLiveData addrNr = slot1;
    public final MutableLiveData personNumber = slot2;
    public final MutableLiveData channel = slot3;
    public final MutableLiveData channelTxt = slot4;
    public final MutableLiveData standardAddress = slot5;
    public final MutableLiveData coName = slot6;
    public final MutableLiveData city = slot7;
    public final MutableLiveData district = slot8;
    public final MutableLiveData regioGroup = slot9;
    public final MutableLiveData postlCod1 = slot10;
    public final MutableLiveData postlCod2 = slot11;
    public final MutableLiveData postlCod3 = slot12;
    public final MutableLiveData pcode1Ext = slot13;
    public final MutableLiveData pcode2Ext = slot14;
    public final MutableLiveData pcode3Ext = slot15;
    public final MutableLiveData poBox = slot16;
    public final MutableLiveData poWoNo = slot17;
    public final MutableLiveData poBoxCit = slot18;
    public final MutableLiveData poBoxReg = slot19;
    public final MutableLiveData poBoxCtry = slot20;
    public final MutableLiveData poCtryIso = slot21;
    public final MutableLiveData street = slot22;
    public final MutableLiveData strAbbr = slot23;
    public final MutableLiveData houseNo = slot24;
    public final MutableLiveData houseNo2 = slot25;
    public final MutableLiveData houseNo3 = slot26;
    public final MutableLiveData strSuppl1 = slot27;
    public final MutableLiveData strSuppl2 = slot28;
    public final MutableLiveData strSuppl3 = slot29;
    public final MutableLiveData location = slot30;
    public final MutableLiveData building = slot31;
    public final MutableLiveData floor = slot32;
    public final MutableLiveData roomNo = slot33;
    /**
     * country (slot34) and countryTxt (slot60) are separate slots, as are region (slot36) and
     * regionTxt (slot61). Setting one of a pair leaves the other unchanged.
     */
    public final MutableLiveData country = slot34;
    public final MutableLiveData countryIso = slot35;
    public final MutableLiveData region = slot36;
    public final MutableLiveData timeZone = slot37;
    public final MutableLiveData taxJurCode = slot38;
    public final MutableLiveData homeCity = slot39;
    public final MutableLiveData transpZone = slot40;
    public final MutableLiveData langu = slot41;
    public final MutableLiveData languIso = slot42;
    public final MutableLiveData commType = slot43;
    public final MutableLiveData extAddressNumber = slot44;
    public final MutableLiveData dontUseP = slot45;
    public final MutableLiveData dontUseS = slot46;
    public final MutableLiveData moveAddress = slot47;
    public final MutableLiveData validFromDate = slot48;
    public final MutableLiveData validToDate = slot49;
    public final MutableLiveData moveAddrGuid = slot50;
    public final MutableLiveData cityNo = slot51;
    public final MutableLiveData districtNo = slot52;
    public final MutableLiveData chckStatus = slot53;
    public final MutableLiveData pboxCitNo = slot54;
    public final MutableLiveData streetNo = slot55;
    public final MutableLiveData homeCityNo = slot56;
    public final MutableLiveData poBoxLobby = slot57;
    public final MutableLiveData deliServType = slot58;
    public final MutableLiveData deliServNumber = slot59;
    public final MutableLiveData countryTxt = slot60;
    public final MutableLiveData regionTxt = slot61;
}
