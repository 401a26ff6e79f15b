/*
 * Fills a grid with one icon per document item and sends taps on an icon back to a listener.
 * getView picks a drawable by testing substrings of the item's fileName. onDocumentClicked repeats
 * the same test to choose a type string of "pdf", "image" or "dox", then passes the item's
 * fileUrl, that type and the file name to the listener. The list given to the constructor is
 * stored as is, and every lookup casts its element to DocumentItem and the field values to String.
 */
package app.docupload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.vallelia.velbeno.R;

import java.util.List;

public class DocumentAdapter extends BaseAdapter {

    public interface DocumentSelectionListener {
        /**
         * Called when user taps a document thumbnail.
         *
         * @param fileUrl  Source URL for the attachment.
         * @param mimeType Kind of the file: "pdf", "image" or "dox".
         * @param name     File name of the attachment. */
        void onDocumentSelected(String fileUrl, String mimeType, String name);
    }

    private final Context context;
    /**
     * Each element is cast to DocumentItem when it is read, so the list must hold only
     * DocumentItem objects; its size is the grid's item count.
     */
    private final List documents;
    private final DocumentSelectionListener listener;

    public DocumentAdapter(Context context, List data, DocumentSelectionListener l) {
        this.context = context;
        this.documents = data;
        this.listener = l;
    }

    @Override
    public Object getItem(int position) {
        // The position itself is returned, not the list element; getView and onDocumentClicked
        // read documents directly instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return documents.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(this.context);

        // A new view with no parent is inflated on every call; convertView is not used.
        View result = inflater.inflate(R.layout.item_gridview, null);
        ImageView icon = (ImageView) result.findViewById(R.id.ivIcon);
        // The tests run in order and use contains, not endsWith. A name containing ".pdf" anywhere
        // gets the PDF icon first, so "report.pdf.png" shows as a PDF. Otherwise ".png", ".jpg" or
        // ".jpeg" gives the image icon, and anything else gives the generic document icon.
        icon.setImageResource(((String) ((DocumentItem) documents.get(position)).fileName.getValue()).contains(".pdf") ? R.drawable.pdf_icon : (((String) ((DocumentItem) documents.get(position)).fileName.getValue()).contains(".png") || ((String) ((DocumentItem) documents.get(position)).fileName.getValue()).contains(".jpg") || ((String) ((DocumentItem) documents.get(position)).fileName.getValue()).contains(".jpeg")) ? R.drawable.image : R.drawable.ic_doc);
        // The lambda captures this call's position, so a tap reports the item this icon was built
        // for.
        icon.setOnClickListener(view -> onDocumentClicked(position, view));
        return result;
    }

    private void onDocumentClicked(int position, View view) {
        // This uses the same ordered substring test as getView, so for the same name the type
        // string agrees with the icon shown. fileName must hold a non-null value, or the
        // cast-and-contains chain throws.
        listener.onDocumentSelected((String) ((DocumentItem) documents.get(position)).fileUrl.getValue(), ((String) ((DocumentItem) documents.get(position)).fileName.getValue()).contains(".pdf") ? "pdf" : (((String) ((DocumentItem) documents.get(position)).fileName.getValue()).contains(".png") || ((String) ((DocumentItem) documents.get(position)).fileName.getValue()).contains(".jpg") || ((String) ((DocumentItem) documents.get(position)).fileName.getValue()).contains(".jpeg")) ? "image" : "dox", (String) ((DocumentItem) documents.get(position)).fileName.getValue());

    }
}
