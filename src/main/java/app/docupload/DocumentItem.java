package app.docupload;

import androidx.lifecycle.r_2;

/**
 * Each field is read with f() and cast to String. attachmentType is what the fragment filters on.
 */
public class DocumentItem {

    public final r_2 attachmentType = new r_2();

    public final r_2 documentType = new r_2();

    public final r_2 label = new r_2();

    public final r_2 id = new r_2();

    public final r_2 fileName = new r_2();

    public final r_2 size = new r_2();

    public final r_2 date = new r_2();

    public final r_2 fileUrl = new r_2();
}
