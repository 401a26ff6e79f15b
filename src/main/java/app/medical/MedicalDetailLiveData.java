package app.medical;

import androidx.lifecycle.r_2;

public class MedicalDetailLiveData {

    public final r_2 titleLiveData;
    public final r_2 dateLiveData;
    /**
     * Only fileName and status are typed String; the adapter reads both as strings and needs them
     * set before binding.
     */
    public final r_2<String> fileNameLiveData;
    public final r_2 sizeLiveData;
    public final r_2 typeLiveData;
    public final r_2 ownerLiveData;
    public final r_2 urlLiveData;
    public final r_2 idLiveData;
    public final r_2 remarksLiveData;
    public final r_2<String> statusLiveData;
    public final r_2 dueDateLiveData;
    public final r_2 pathLiveData;

    // Default constructor initializing all LiveData objects
    public MedicalDetailLiveData() {
        titleLiveData = new r_2();
        dateLiveData = new r_2();
        fileNameLiveData = new r_2<>();
        sizeLiveData=new r_2();
        typeLiveData=new r_2();
        ownerLiveData=new r_2();
        urlLiveData=new r_2();
        idLiveData=new r_2();
        remarksLiveData=new r_2();
        statusLiveData=new r_2<>();
        dueDateLiveData=new r_2();
        pathLiveData=new r_2();
    }

}
