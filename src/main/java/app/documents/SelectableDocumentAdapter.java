/*
 * Shows picked documents as grid cells over a caller-owned list of SelectedDocument. Each cell has
 * a thumbnail or PDF icon, a checkbox and a remove icon. getView builds a fresh cell per call, and
 * loadThumbnail writes a document's bytes to its path when no file is there, then decodes a
 * downsampled image. The checkbox listener allows at most one PDF or any number of images, updates
 * the item's selected flag and passes the whole list to SelectionListener. Removal is only
 * reported by position to RemoveListener.
 */
package app.documents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.vallelia.velbeno.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.common.DialogHelper;
import app.common.ImageUtils;

public class SelectableDocumentAdapter extends BaseAdapter {
    private final Context context;
    private final List items;
    private final RemoveListener removeListener;

    private final SelectionListener selectionListener;
    /**
     * Overwritten on every getView call. The checkbox and cancel handlers read items by position
     * instead.
     */
    SelectedDocument currentItem;

    public SelectableDocumentAdapter(Context context, List items,
                                     SelectionListener selectionListener,
                                     RemoveListener removeListener) {
        this.context = context;
        this.items = items;
        this.selectionListener = selectionListener;
        this.removeListener = removeListener;
    }

    /**
     * Decodes the file at full size, then replaces the result with a sample sized to the
     * circle_profile_image dimension. The full decode is kept only if sampling throws IOException.
     */
    private void loadThumbnail(SelectedDocument document, ImageView ivIcon) {
        File pdfFile = new File(document.getPath());
        if (pdfFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(pdfFile.getAbsolutePath());
            Uri mImageUri = Uri.fromFile(new File(document.getPath()));

            int mImageSize = context.getResources().getDimensionPixelSize(R.dimen.circle_profile_image);
            try {
                bitmap = ImageUtils.loadSampledBitmap(context, mImageUri, mImageSize, mImageSize);
            } catch (IOException e) {
                e.printStackTrace();
            }

            ivIcon.setImageBitmap(bitmap);
        } else {
            //save document
            try {
                // When the file is absent, getData() is written to the path first, so the path
                // must be writable and data must be non-null. Any IOException is logged and the
                // icon is left unset.
                FileOutputStream out = new FileOutputStream(document.getPath());
                try {
                    out.write(document.getData());
                } finally {
                    // finally closes the stream even when the write fails; that exception then
                    // reaches the outer catch.
                    out.close();
                }

                Bitmap bitmap = BitmapFactory.decodeFile(pdfFile.getAbsolutePath());
                Uri mImageUri = Uri.fromFile(new File(document.getPath()));

                int mImageSize = context.getResources().getDimensionPixelSize(R.dimen.circle_profile_image);
                try {
                    bitmap = ImageUtils.loadSampledBitmap(context, mImageUri, mImageSize, mImageSize);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ivIcon.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("TAG", "setImage: Exception " + e.getMessage());
            }
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentItem = (SelectedDocument) items.get(position);

        // A new cell is inflated on every call and convertView is ignored, so no listener from an
        // earlier item carries over.
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_image_selectview, null);

        ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        CheckBox cbCheck = (CheckBox) view.findViewById(R.id.cbCheck);
        ImageView cancel = (ImageView) view.findViewById(R.id.ivCancel);

        // The saved state is applied before the listener is attached, so restoring it doesn't run
        // the selection checks.
        cbCheck.setChecked(currentItem.selected);

        // Compared exactly, so ".PDF" counts as an image and gets a thumbnail.
        if (currentItem.extension.equals(".pdf")) {
            ivIcon.setImageResource(R.drawable.pdf_icon);
        } else {
            loadThumbnail(currentItem, ivIcon);
        }
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d("TAG", "onCheckedChanged: item checked   " + b);


                if (b) {

                    boolean isPdfPresent = false;
                    boolean isJpegPresent = false;

                    // Scans every item. A selected ".pdf" sets isPdfPresent, and any other
                    // selected extension sets isJpegPresent. The tapped item is still unselected
                    // here unless it already was.
                    for (int i = 0; i < items.size(); i++) {

                        if (((SelectedDocument) items.get(i)).extension.equals(".pdf") && ((SelectedDocument) items.get(i)).selected) {
                            isPdfPresent = true;
                        } else if (!((SelectedDocument) items.get(i)).extension.equals(".pdf") && ((SelectedDocument) items.get(i)).selected) {
                            isJpegPresent = true;
                        }
                    }

                    // PDFs and images can't be mixed in one selection
                    if (isPdfPresent && ((SelectedDocument) items.get(position)).extension.equals(".pdf")) {

                        // With a PDF already selected, any new check is refused, whether it is a
                        // second ".pdf" or an image. The box is unchecked and the item's flag
                        // stays false.
                        cbCheck.setChecked(false);
                        DialogHelper.showCancelableMessageDialog(context, "Document Upload", "Please select only one type of document either pdf or .jpg", false, () -> {
                        });
                        return;

                    } else if (isPdfPresent && (!((SelectedDocument) items.get(position)).extension.equals(".pdf"))) {
                        cbCheck.setChecked(false);
                        DialogHelper.showCancelableMessageDialog(context, "Document Upload", "Please select only one type of document either pdf or .jpg", false, () -> {
                        });
                        return;

                    } else if (isJpegPresent && (((SelectedDocument) items.get(position)).extension.equals(".pdf"))) {
                        // With images selected, a PDF is refused. For example, with [a.jpg
                        // selected, b.pdf], ticking b unchecks it and shows the dialog.
                        cbCheck.setChecked(false);
                        DialogHelper.showCancelableMessageDialog(context, "Document Upload", "Please select only one type of document either pdf or .jpg", false, () -> {
                        });
                        return;

                    } else {
                        // Reached when nothing is selected or when an image is added to images.
                        // Setting the flag lets the next scan see this item.
                        cbCheck.setChecked(true);
                        ((SelectedDocument) items.get(position)).setSelected(true);
                    }
                } else {
                    cbCheck.setChecked(false);
                    ((SelectedDocument) items.get(position)).setSelected(false);
                }
                // Runs after every accepted check or uncheck, but not after a refusal, which
                // returns early. It receives the whole list, selected items and unselected ones
                // alike.
                selectionListener.onSelectionChanged(items);
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the position; the adapter itself removes nothing.
                removeListener.onRemove(position);
            }
        });

        return view;
    }


    public interface RemoveListener {
        void onRemove(int position);
    }

    /**
     * Listener for when a user selects/de-selects an item
     */
    public interface SelectionListener {
        void onSelectionChanged(List selectedImages);
    }
}
