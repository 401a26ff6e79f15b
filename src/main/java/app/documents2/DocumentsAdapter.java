/*
 * Binds a list of OfferDocument items to RecyclerView rows that are inflated through data binding,
 * one row per list element. onCreateViewHolder inflates a row into a ViewHolder that keeps the
 * binding. onBindViewHolder passes each position to bindDocument, which sets the title, the count
 * colour and the detail text, sends row clicks to the Listener, and then calls
 * bindContentDescription to build the accessibility node. The list, context and listener are kept
 * exactly as passed to the constructor. Every read casts a list element to OfferDocument, so the
 * list must contain only that type.
 */
package app.documents2;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DocumentCountBinding;

import com.vallelia.velbeno.R;

import java.util.List;

public class DocumentsAdapter extends RecyclerView.Adapter {

  /**
   * Held by reference, not copied. getItemCount and the spoken "N of M" state both read its
   * current size.
   */
  private final List items;
  private final Context context;
  /**
   * Takes the constructor's isReadOnly value. When it is true, bindDocument clears the compound
   * drawables around the title.
   */
  private final Boolean compactMode;
  private final Listener listener;

  /**
   * @param dataModelList data to be displayed in recycler view
   * @param listener      listener to handle click events of list
   * @param mContext      context
   */
  public DocumentsAdapter(List dataModelList, Listener listener,
                          Context mContext, boolean isReadOnly) {
    this.items = dataModelList;
    this.listener = listener;
    this.context = mContext;
    compactMode = isReadOnly;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    // attachToParent is false because RecyclerView attaches the row itself.
    DocumentCountBinding itemView =
        DataBindingUtil.inflate(
            layoutInflater, R.layout.item_oa_nego_docs1, parent, false);

    return new ViewHolder(itemView);
  }

  /**
   * @param position position of recycler view
   * @param clickView click view
   */
  private void onItemClick(int position, View clickView) {
    // The element is read at the position captured at bind time and cast, so a non-OfferDocument
    // element throws ClassCastException here.
    listener.onDocumentClick((OfferDocument) items.get(position), clickView);
  }

  /**
   * Sets data to item view in recycler view
   *
   * @param holder Type of holder
   * @param position Position of item
   */
  public void bindDocument(ViewHolder holder, int position) {
    // title must hold a non-null String, because equalsIgnoreCase is called on it below.
    String title = (String) ((OfferDocument) items.get(position)).title.getValue();
    holder.binding.documentTitle.setText(title);
    if (compactMode) {
      // Passing zero for all four ids removes every drawable from the title view.
      holder.binding.documentTitle.setCompoundDrawablesWithIntrinsicBounds(
          0, 0, 0, 0);
    }
    // Only these three titles, compared ignoring case, get the asterisk resource parsed as HTML
    // and appended after the title text.
    if (title.equalsIgnoreCase("Last Offer Letter")
        || title.equalsIgnoreCase("Last 3 Months' Salary Slip")
        || title.equalsIgnoreCase("Last 6 Months' Bank Account Statement")) {
      holder.binding.documentTitle.append(
          Html.fromHtml(context.getString(R.string.asterisk)));
    }
    // count is compared as text. "0" picks the first colour, and any other value, including "00",
    // picks the second. A null count throws here.
    if (((String) ((OfferDocument) items.get(position)).count.getValue()).equalsIgnoreCase("0")) {
      holder.binding.documentCount.setTextColor(context.getResources().getColor(R.color.color_0_0_0_70));
    } else {
      holder.binding.documentCount.setTextColor(
          context.getResources().getColor(R.color.color_132_155_192));
    }
    // The second text view shows detail, not count; count only chooses the colour above.
    holder.binding.documentCount.setText((CharSequence) ((OfferDocument) items.get(position)).detail.getValue());
    // The lambda captures this bind's position, so a click reports the index the row had when it
    // was last bound.
    holder.binding.getRoot().setOnClickListener(view -> {
          onItemClick(position, view);
        });
    bindContentDescription(holder, position);
  }

  /**
   * Sets the content description to the document
   *
   * @param holder   Type of holder
   * @param position Position of item
   */
  private void bindContentDescription(ViewHolder holder, final int position) {
    // Both values are read once per bind and captured by the delegate, so the spoken text reflects
    // values at bind time, not later LiveData changes.
    final String title = (String) ((OfferDocument) items.get(position)).title.getValue();
    final String detail = (String) ((OfferDocument) items.get(position)).detail.getValue();
    if (title.equalsIgnoreCase("Last Offer Letter")
        || title.equalsIgnoreCase("Last 3 Months' Salary Slip")
        || title.equalsIgnoreCase("Last 6 Months' Bank Account Statement")) {

    }
    View view = holder.binding.getRoot();
    // Register the view as button for talkback
    view.setFocusable(true);
    view.setClickable(true);
    // The delegate runs each time the node is built, so the state text uses items.size() at that
    // moment.
    ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
      @Override
      public void onInitializeAccessibilityNodeInfo(
          View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(Button.class.getName());
        // For example, title "Resume" and detail "1 uploaded" give "Document: Resume. Number of
        // documents: 1 uploaded".
        String description = "Document" + ": " + title
            + ". Number of " + "documents" + ": " + detail;
        info.setContentDescription(description);
        // position is zero-based, so the first of three rows reads "1 of 3".
        info.setStateDescription(
            position + 1
                + " of "
                + items.size());
        // The extra action's label names the document, for example "add Resume document".
        info.addAction(
            new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, "add " +
                title + " document"));
      }
    });
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
    ViewHolder holder = (ViewHolder) viewHolder;
    bindDocument(holder, position);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /** Click listener interface */
  public interface Listener {
    /** @param documentLiveData document data to be handle onclick */
    void onDocumentClick(OfferDocument documentLiveData, View view);
  }

  /**
   * Contains recycler view layout
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Row binding kept so that bindDocument can reach documentTitle and documentCount directly.
     */
    final DocumentCountBinding binding;


    /**
     * @param itemView binding of the item layout
     */
    public ViewHolder(DocumentCountBinding itemView) {
      super(itemView.getRoot());
      binding = itemView;
    }
  }
}
