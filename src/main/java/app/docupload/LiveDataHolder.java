package app.docupload;

import androidx.lifecycle.r_2;

public class LiveDataHolder {

    /**
     * Assigned once when the holder is built; the final field is never replaced.
     */
    public final r_2 updates = new r_2();

}
