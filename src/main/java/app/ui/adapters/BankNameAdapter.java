/*
 * Binds a list of BankDocLiveData entries into RecyclerView rows, each with a bank-name text and a
 * guideline text. Taps go out through BankActionListener: the name opens the entry's URL and the
 * guideline opens its PDF, and both values are read from the entry's LiveData when the tap
 * happens. Each clickable text gets an accessibility delegate with a description and a labelled
 * action, and each tap announces that description after the action runs. The row itself reports
 * its place in the list as "n of total".
 */
package app.ui.adapters;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.jiocandidate.model.BankDocLiveData;
import com.vallelia.velbeno.R;

import java.util.List;

public class BankNameAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference as passed in; every element is cast to BankDocLiveData on bind, so each
     * one must be of that type.
     */
    private final List items;
    private final BankActionListener listener;

    public interface BankActionListener {
        void openUrl(String url);
        void openPdf(String pdfUrl);
    }

    public BankNameAdapter(List items, BankActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindBank(BankNameAdapter.BankViewHolder holder, int position) {
        BankDocLiveData bank = (BankDocLiveData) items.get(position);

        holder.bankNameView.setText((CharSequence) bank.BankName.getValue());

        // The comparison ignores case, and the BankName value must be non-null or this line throws
        // NullPointerException; every other name becomes a clickable link to the bank's website.
        if (!((String) bank.BankName.getValue()).equalsIgnoreCase("Jio Payment Bank")) {
            // Restores the colors captured when the holder was built, because a recycled holder
            // may still be black from an earlier matched row.
            holder.bankNameView.setTextColor(holder.defaultNameColors);
            setupAccessibleClick(
                    holder.bankNameView,
                    "Bank Name: " + bank.BankName.getValue(),
                    () -> openBankWebsite(bank),
                    "Open " + bank.BankName.getValue() + " website"
            );
        } else {
            // A recycled holder may still carry the listener and delegate from an earlier bind, so
            // both are cleared and the matched name shows black and is not clickable.
            holder.bankNameView.setOnClickListener(null);
            ViewCompat.setAccessibilityDelegate(holder.bankNameView, null);
            holder.bankNameView.setTextColor(Color.BLACK);
        }

        // The guideline text is clickable for every bank, whatever its name.
        setupAccessibleClick(
                holder.guidelineView,
                "Guideline for " + bank.BankName.getValue(),
                () -> openGuidelinePdf(bank),
                "Open " + bank.BankName.getValue() + " guideline PDF"
        );
        // Replaces the row delegate on every bind. The position is captured at bind time while
        // items.size() is read when node info is built, so binding position 2 in a five-item list
        // reports "3 of 5".
        ViewCompat.setAccessibilityDelegate(holder.itemView, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setStateDescription((position + 1) + " of " + items.size());
            }
        });
    }

    /**
     * The delegate sets the spoken description and adds an action labelled actionLabel, and the
     * click listener runs the action. Calling this again on the same view replaces both.
     */
    private void setupAccessibleClick(View view, String description, Runnable action, String actionLabel) {
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setContentDescription(description);
                info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, actionLabel));
            }
        });

        view.setOnClickListener(
                v -> runAndAnnounce(action, description, v)
        );
    }

    /**
     * The action runs before the announcement, so an exception thrown by the action skips the
     * announcement.
     */
    private static void runAndAnnounce(Runnable action, String announcement, View view) {
        action.run();
        view.announceForAccessibility(announcement);
    }

    private void openBankWebsite(BankDocLiveData bank) {
        // The URL is read when the tap happens, so a later change to BankUrl is picked up without
        // rebinding.
        listener.openUrl((String) bank.BankUrl.getValue());
    }

    private void openGuidelinePdf(BankDocLiveData bank) {
        listener.openPdf((String) bank.BankPdf.getValue());
    }

    @Override
    public BankNameAdapter.BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView, while the parent still
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bankname, parent, false);
        return new BankNameAdapter.BankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates BankViewHolder instances.
        bindBank((BankViewHolder) holder, position);
    }

    public class BankViewHolder extends RecyclerView.ViewHolder {
        TextView bankNameView, guidelineView;
        final ColorStateList defaultNameColors;

        public BankViewHolder(View itemView) {
            super(itemView);
            bankNameView = itemView.findViewById(R.id.bankNameTextView);
            defaultNameColors = bankNameView.getTextColors();
            guidelineView = itemView.findViewById(R.id.guidelineTextView);
        }
    }
}
