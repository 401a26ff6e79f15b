/*
 * Binds a list of DocumentItemState rows into a RecyclerView, choosing each row's icons, colors
 * and visible buttons from its status string. The constructor receives the list and four
 * listeners. bindDocument, called from onBindViewHolder, styles the row and wires four icons. Each
 * click fetches the document at the bound position from the same list at click time and hands it,
 * with the clicked view, to one listener. Reupload taps go through only when the status is empty.
 */
package app.documents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.velbeno.R;

import app.databinding.DocumentItemBinding;

import app.util.StringUtils;

import java.util.List;

public class GaldeLixDocumentsAdapter extends RecyclerView.Adapter {
    /**
     * Read on every count, bind and click. Every element must be a DocumentItemState, since each
     * access casts it.
     */
    private final List documents;
    private final Context context;
    private final DocumentUploadListener uploadListener;
    private final DocumentViewListener viewListener;

    private final DocumentDownloadListener downloadListener;
    private final DocumentReuploadListener reuploadListener;

    public GaldeLixDocumentsAdapter(Context context, List documents, DocumentViewListener viewClickListener, DocumentDownloadListener downloadClickListener, DocumentReuploadListener reuploadClickListener, DocumentUploadListener uploadClickListener) {
        this.context = context;
        this.documents = documents;
        this.uploadListener = uploadClickListener;
        this.viewListener = viewClickListener;
        this.reuploadListener = reuploadClickListener;
        this.downloadListener = downloadClickListener;
    }


    @Override
    public int getItemCount() {
        return documents.size();
    }

    private void viewDocument(int i, View v) {
        viewListener.onView((DocumentItemState) documents.get(i), v);
    }

    /**
     * Wired to editIcon in bindDocument, so a tap on the edit icon reaches
     * downloadListener.onDownload.
     */
    private void downloadDocument(int i, View v) {
        downloadListener.onDownload((DocumentItemState) documents.get(i), v);
    }

    // Only documents without a status can be attached
    private void reuploadDocument(int i, View v) {
        // Rows with status "1", "4" or "9" never reach onReupload even though their attach icon
        // stays visible. A row in the default branch reaches it only when its status is exactly
        // "".
        if (((String) ((DocumentItemState) documents.get(i)).status.getValue()).isEmpty()) {
            reuploadListener.onReupload((DocumentItemState) documents.get(i), v);
        }
    }

    public void bindDocument(DocumentViewHolder holder, final int i) {
        // Lowercases the stored name first, then title-cases it through StringUtils.
        holder.binding.documentName.setText(StringUtils.toTitleCase(((String) ((DocumentItemState) documents.get(i)).documentName.getValue()).toLowerCase()));
        // Status strings are compared exactly. "4" gives red reject icons with edit and view
        // shown, "1" gives green verified icons with edit hidden, and "9" gives orange pending
        // icons with edit and view shown.
        if (((String) ((DocumentItemState) documents.get(i)).status.getValue()).equals("4")) {
            holder.binding.attachIcon.setImageResource(R.drawable.ic_reject);
            holder.binding.attachIcon.setBackgroundColor(context.getResources().getColor(R.color.red));
            holder.binding.completeFrame.setVisibility(View.VISIBLE);
            holder.binding.editIcon.setVisibility(View.VISIBLE);
            holder.binding.viewIcon.setVisibility(View.VISIBLE);
            holder.binding.statusIcon.setImageResource(R.drawable.ic_rejected_doc);
            holder.binding.statusView.setBackgroundColor(context.getResources().getColor(R.color.red));
        } else if (((String) ((DocumentItemState) documents.get(i)).status.getValue()).equals("1")) {
            holder.binding.attachIcon.setImageResource(R.drawable.ic_complete_doc_verify);
            holder.binding.attachIcon.setBackgroundColor(this.context.getResources().getColor(R.color.color_118_195_61));
            holder.binding.completeFrame.setVisibility(View.VISIBLE);
            holder.binding.editIcon.setVisibility(View.GONE);
            holder.binding.viewIcon.setVisibility(View.VISIBLE);
            holder.binding.statusIcon.setImageResource(R.drawable.ic_complete_doc);
            holder.binding.statusView.setBackgroundColor(this.context.getResources().getColor(R.color.color_118_195_61));
        } else if (((String) ((DocumentItemState) documents.get(i)).status.getValue()).equals("9")) {
            holder.binding.attachIcon.setImageResource(R.drawable.ic_upload);
            holder.binding.attachIcon.setBackgroundColor(context.getResources().getColor(R.color.color_255_151_50));
            holder.binding.completeFrame.setVisibility(View.VISIBLE);
            holder.binding.editIcon.setVisibility(View.VISIBLE);
            holder.binding.viewIcon.setVisibility(View.VISIBLE);
            holder.binding.statusIcon.setImageResource(R.drawable.ic_pending_doc);
            holder.binding.statusView.setBackgroundColor(context.getResources().getColor(R.color.color_255_151_50));
        } else {
            holder.binding.attachIcon.setImageResource(R.drawable.ic_upload);
            holder.binding.attachIcon.setBackgroundColor(context.getResources().getColor(R.color.color_03_77_162));
            holder.binding.completeFrame.setVisibility(View.INVISIBLE);
            holder.binding.editIcon.setVisibility(View.GONE);
            holder.binding.viewIcon.setVisibility(View.GONE);
        }
        // The i captured here is the position at bind time. Each listener re-reads
        // documents.get(i) when tapped, so the list must still hold a row at that index. infoIcon
        // goes straight to uploadListener with no status check.
        holder.binding.infoIcon.setOnClickListener(v -> {
            uploadListener.onUpload((DocumentItemState) documents.get(i), v);
        });
        holder.binding.viewIcon.setOnClickListener(v -> {
            viewDocument(i, v);
        });
        holder.binding.editIcon.setOnClickListener(v -> {
            downloadDocument(i, v);
        });
        holder.binding.attachIcon.setOnClickListener(v -> {
            reuploadDocument(i, v);
        });
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is unused, so every row shares this one layout and binding type.
        DocumentItemBinding binding = (DocumentItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_pre_boarding_documents_module, parent, false);
        return new DocumentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        // The cast holds because onCreateViewHolder only ever returns DocumentViewHolder
        // instances.
        bindDocument((DocumentViewHolder) holder, i);
    }

    /**
     * Each of the four listeners receives the tapped DocumentItemState and the clicked view, so a
     * host can route each icon separately.
     */
    public interface DocumentDownloadListener {
        void onDownload(DocumentItemState model, View view);
    }

    public interface DocumentReuploadListener {
        void onReupload(DocumentItemState model, View view);
    }

    public interface DocumentUploadListener {
        void onUpload(DocumentItemState model, View view);
    }

    public interface DocumentViewListener {
        void onView(DocumentItemState model, View view);
    }

    /**
     * Keeps the generated binding so bindDocument can reach the row's views directly.
     */
    public class DocumentViewHolder extends RecyclerView.ViewHolder {
        final DocumentItemBinding binding;

        public DocumentViewHolder(DocumentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
