/*
 * Shows a list of MedicalDetailLiveData entries in a RecyclerView, one item_pb_medical row per
 * entry. onCreateViewHolder inflates the row binding, and onBindViewHolder casts the holder and
 * delegates to bindItem. bindItem picks the icon from the file extension and the row state from
 * the status value, then wires three click targets to the three listeners passed to the
 * constructor. The list is stored by reference, so the caller's changes appear once the adapter is
 * notified.
 */
package app.medical;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MediaOptionsBinding;
import app.util.StringUtils;

import com.vallelia.velbeno.R;

import java.util.List;

public class MedicalDocumentAdapter extends RecyclerView.Adapter {

    private final List<MedicalDetailLiveData> items;
    private final OnItemClickListener itemClickListener;
    private final OnUploadClickListener uploadClickListener;
    private final OnStatusClickListener statusClickListener;

    // Interface for item clicks
    public interface OnItemClickListener {
        void onItemClick(MedicalDetailLiveData medicalDetail, View view);
    }

    // Interface for upload clicks
    public interface OnUploadClickListener {
        void onUploadClick(MedicalDetailLiveData medicalDetail, View view);
    }

    // Interface for status clicks
    public interface OnStatusClickListener {
        void onStatusClick(MedicalDetailLiveData medicalDetail, View view);
    }

    // Constructor
    public MedicalDocumentAdapter(List<MedicalDetailLiveData> items,
                                  OnItemClickListener itemClickListener,
                                  OnUploadClickListener uploadClickListener,
                                  OnStatusClickListener statusClickListener) {
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.uploadClickListener = uploadClickListener;
        this.statusClickListener = statusClickListener;
    }

    // Handle upload click
    private void onUploadClick(int position, View view) {
        // The listeners are called without a null check, so each one must be non-null by the time
        // its view can be clicked.
        uploadClickListener.onUploadClick(items.get(position), view);
    }

    // Handle status click
    private void onStatusClick(int position, View view) {
        statusClickListener.onStatusClick(items.get(position), view);
    }

    public class MedicalDocumentViewHolder extends RecyclerView.ViewHolder {

        final MediaOptionsBinding binding;

        public MedicalDocumentViewHolder(MediaOptionsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    // Bind item to ViewHolder
    public void bindItem(MedicalDocumentViewHolder holder, int position) {
        holder.binding.tvRemainingTime.setText(StringUtils.toTitleCase(
                items.get(position).fileNameLiveData.getValue().toLowerCase()));

        // The extension runs from the last dot to the end, so "scan.final.JPG" gives ".JPG", which
        // the case-insensitive checks below treat as an image. The name must contain a dot,
        // because lastIndexOf returns -1 otherwise and substring(-1) throws
        // StringIndexOutOfBoundsException.
        String fileType = items.get(position).fileNameLiveData.getValue().
                substring(items.get(position).fileNameLiveData.getValue().lastIndexOf("."));

        // ".jpg", ".jpeg" and ".png" get the image icon, ".pdf" gets the PDF icon, and any other
        // extension, including an empty one such as "report.", gets the document icon.
        if (fileType.equalsIgnoreCase(".jpg") || fileType.equalsIgnoreCase(".jpeg")
                || fileType.equalsIgnoreCase(".png")) {
            holder.binding.ivCapture.setImageResource(R.drawable.image);
        } else if (fileType.equalsIgnoreCase(".pdf")) {
            holder.binding.ivCapture.setImageResource(R.drawable.ic_pdf);
        } else {
            holder.binding.ivCapture.setImageResource(R.drawable.ic_doc);
        }

        // The upload button is hidden for status "4" and "1" and shown for any other status
        if (items.get(position).statusLiveData.getValue().equals("4")) {
            holder.binding.ivPause.setVisibility(View.GONE);
            holder.binding.ivPlay.setImageResource(R.drawable.ic_comments);
        } else if (items.get(position).statusLiveData.getValue().equals("1")) {
            holder.binding.ivPause.setVisibility(View.GONE);
            holder.binding.ivPlay.setImageResource(R.drawable.ic_uploaded);
        } else {
            holder.binding.ivPause.setVisibility(View.VISIBLE);
            holder.binding.ivPlay.setImageResource(R.drawable.ic_not_started);
        }

        // The lambdas capture the position at bind time, and all three listeners are set again on
        // every bind, so a recycled holder never keeps the callbacks of its previous row.
        holder.binding.ivStop.setOnClickListener(view -> itemClickListener.onItemClick(items.get(position), view));
        holder.binding.ivPause.setOnClickListener(view -> onUploadClick(position, view));
        holder.binding.ivPlay.setOnClickListener(view -> onStatusClick(position, view));
    }

    @Override
    @NonNull
    public MedicalDocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        MediaOptionsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_pb_medical, parent, false);
        return new MedicalDocumentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only MedicalDocumentViewHolder
        // instances.
        bindItem((MedicalDocumentViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
