/*
 * Binds a list of OfferDocument items to RecyclerView rows through a data-binding layout, showing
 * each document's title and its detail text. Three required-document titles get an asterisk
 * appended.
 */
package app.viewmodel;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.velbeno.R;

import app.databinding.DocumentCountBaseBinding;

import java.util.List;

import app.documents2.OfferDocument;

public class NegoDocsAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so whoever changes the list must notify the adapter.
     */
    private final List<OfferDocument> items;
    private final Context context;

    public NegoDocsAdapter(List<OfferDocument> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public NegoDocsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DocumentCountBaseBinding documentBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_oa_nego_docs, parent, false);
        return new NegoDocsViewHolder(documentBinding);
    }

    /**
     * title must be a non-null String, since it is cast and then compared. setText replaces any
     * earlier text first, so a recycled row never collects more than one asterisk.
     */
    public void bindDocument(NegoDocsViewHolder holder, int position) {
        String title = (String) items.get(position).title.getValue();
        holder.binding.documentText.setText(title);
        // Matching ignores case, so "last offer letter" also gets the mark; the asterisk resource
        // is parsed as HTML before it is appended.
        if (title.equalsIgnoreCase("Last Offer Letter") ||
                title.equalsIgnoreCase("Last 3 Months' Salary Slip") ||
                title.equalsIgnoreCase("Last 6 Months' Bank Account Statement")) {
            holder.binding.documentText.append(Html.fromHtml(context.getString(R.string.asterisk)));
        }
        // detail is cast to CharSequence, so it must hold text.
        holder.binding.documentCountText.setText((CharSequence) items.get(position).detail.getValue());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindDocument((NegoDocsViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class NegoDocsViewHolder extends RecyclerView.ViewHolder {
        final DocumentCountBaseBinding binding;

        public NegoDocsViewHolder(DocumentCountBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
