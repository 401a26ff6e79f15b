/*
 * Serializable record of one picked document: its bytes, extension, name, path, uri, thumbnail and
 * selection flag. SelectableDocumentAdapter reads extension and selected, flips selected through
 * setSelected, and writes data to path when no file exists there.
 */
package app.documents;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.Serializable;

public class SelectedDocument implements Serializable {
    public byte[] data = null;
    /**
     * Holds the leading dot, as in ".pdf", matching the adapter's exact comparisons.
     */
    public String extension = "";
    public String name = "";
    public boolean selected;
    public Bitmap thumbnail = null;
    private String path = "";
    private Uri uri;

    public byte[] getData() {
        return this.data;
    }

    public String getPath() {
        return this.path;
    }

    public Uri getUri() {
        return this.uri;
    }

    public String getName() {
        return this.name;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
