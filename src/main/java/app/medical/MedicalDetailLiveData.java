/*
 * Holds the values of one medical document as separate MutableLiveData holders, all created empty
 * in the constructor, so none of these final fields is ever null. Only the file name and status
 * holders are typed as String; the others are raw and accept any value.
 */
package app.medical;

import androidx.lifecycle.MutableLiveData;

public class MedicalDetailLiveData {

    public final MutableLiveData titleLiveData;
    public final MutableLiveData dateLiveData;
    /**
     * MedicalDocumentAdapter reads this and statusLiveData with getValue() and no null check, so
     * both must hold non-null strings before the list is bound.
     */
    public final MutableLiveData<String> fileNameLiveData;
    public final MutableLiveData sizeLiveData;
    public final MutableLiveData typeLiveData;
    public final MutableLiveData ownerLiveData;
    public final MutableLiveData urlLiveData;
    public final MutableLiveData idLiveData;
    public final MutableLiveData remarksLiveData;
    public final MutableLiveData<String> statusLiveData;
    public final MutableLiveData dueDateLiveData;
    public final MutableLiveData pathLiveData;

    // Default constructor initializing all LiveData objects
    public MedicalDetailLiveData() {
        titleLiveData = new MutableLiveData();
        dateLiveData = new MutableLiveData();
        fileNameLiveData = new MutableLiveData<>();
        sizeLiveData=new MutableLiveData();
        typeLiveData=new MutableLiveData();
        ownerLiveData=new MutableLiveData();
        urlLiveData=new MutableLiveData();
        idLiveData=new MutableLiveData();
        remarksLiveData=new MutableLiveData();
        statusLiveData=new MutableLiveData<>();
        dueDateLiveData=new MutableLiveData();
        pathLiveData=new MutableLiveData();
    }

}
