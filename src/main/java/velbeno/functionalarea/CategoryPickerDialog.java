/*
 * Shows the category list passed to newInstance in a dialog and hands the tapped entry back to the
 * fragment that opened it. newInstance stores the list in the arguments, onCreate reads it back,
 * and onCreateView gives it to the inner CategoryAdapter with the dialog itself as click listener.
 * A row tap goes from the view holder through CategoryAdapter.onItemClicked to onItemClick. That
 * method sends the chosen functional area and category name to the target fragment's
 * onActivityResult under the target request code, then dismisses the dialog. The opener must call
 * setTargetFragment before showing, or the tap only closes the dialog.
 */
package velbeno.functionalarea;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.jiocandidate.model.CategoryModel;
import com.vallelia.jiocandidate.views.base.BaseDialogFragment;
import com.vallelia.jiocandidate.views.base.OnItemClickListener;
import com.vallelia.velbeno.R;

import java.util.ArrayList;

public class CategoryPickerDialog extends BaseDialogFragment implements OnItemClickListener {

  /**
   * Read in onCreate from the arguments that newInstance sets. Every element is read as a
   * CategoryModel, so the list must hold nothing else.
   */
  private ArrayList categories;

  /**
   * Closes without calling the target fragment, so the opener gets no result and keeps whatever
   * selection it had.
   */
  private void onCloseClicked(View v) {
    dismissAndHideKeyboard(CategoryPickerDialog.class.getName());
  }

  public static CategoryPickerDialog newInstance(ArrayList categories) {
    CategoryPickerDialog dialog = new CategoryPickerDialog();
    // Kept in the arguments, so a dialog recreated by the system lists the same categories.
    Bundle args = new Bundle();
    args.putParcelableArrayList("CATEGORIES", categories);
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Assumes the dialog was built through newInstance; without arguments getArguments() returns
    // null and this line throws.
    categories = getArguments().getParcelableArrayList("CATEGORIES");
  }

  @Override
  public void onItemClick(View view, int position) {
    // Set by the opener through setTargetFragment; when it is null nothing is reported and the
    // dialog only dismisses.
    Fragment target = this.getTargetFragment();
    if (target != null) {
      Intent result = new Intent();
      // position comes from the view holder's adapter position over the same list the adapter
      // shows, so both extras describe the row that was tapped.
      result.putExtra("SELECTED_FUNCTIONAL_AREA", ((CategoryModel) categories.get(position)).getFunctionalArea());
      result.putExtra("SELECTED_CATEGORY_NAME", ((CategoryModel) categories.get(position)).getCategoryName());
      // Called directly rather than through an activity, so the opener has already received the
      // values when the dismiss below runs.
      target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, result);
    }
    dismissAndHideKeyboard(CategoryPickerDialog.class.getName());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    // The header is retitled and the search icon hidden, as this dialog offers no filtering of its
    // list.
    View rootView = inflater.inflate(R.layout.dialog_country_list, parent, false);

    TextView tvLabel = (TextView) rootView.findViewById(R.id.tvLabel);
    tvLabel.setText(getString(R.string.select_functional_area));

    rootView.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClicked(v));

    rootView.findViewById(R.id.ivSearch).setVisibility(View.GONE);
    // Accessibility services read this fixed text for the heading instead of the visible label.
    rootView.findViewById(R.id.tvLabel).setAccessibilityDelegate(new View.AccessibilityDelegate() {
      @Override
      public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setText("Select Functional Area , Heading");
      }
    });

    RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rvCountryList);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // The adapter gets the same list object and this dialog as listener, which routes row clicks
    // back to onItemClick.
    recyclerView.setAdapter(new CategoryAdapter(getActivity(), categories, this));

    return rootView;
  }

  /**
   * Renders each CategoryModel as one clickable row showing its category name and forwards taps to
   * the listener passed in.
   */
  public class CategoryAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final ArrayList categories;
    private final OnItemClickListener listener;

    CategoryAdapter(Context context, ArrayList categories, OnItemClickListener listener) {
      this.context = context;
      this.categories = categories;
      this.listener = listener;
    }

    private void onItemClicked(CategoryViewHolder holder, View view) {
      // getAdapterPosition is read at click time rather than captured at bind time, so a row that
      // moved after binding still reports its current index.
      listener.onItemClick(view, holder.getAdapterPosition());
    }

    /**
     * Sets the row's text, makes it focusable and clickable, and installs the accessibility
     * description and click handler; all of this is redone on every bind because holders are
     * recycled.
     */
    public void bindCategory(CategoryViewHolder holder, int position) {
      String categoryName = ((CategoryModel) categories.get(position)).getCategoryName();
      holder.nameText.setText(categoryName);
      holder.itemView.setClickable(true);
      holder.itemView.setFocusable(true);
      // Announces the row as a button with its position in the list
      ViewCompat.setAccessibilityDelegate(holder.itemView, new AccessibilityDelegateCompat() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
          super.onInitializeAccessibilityNodeInfo(host, info);
          info.setClassName(Button.class.getName());
          info.setContentDescription(categoryName);
          // position is zero-based, so the third row of a five-item list is read as "3 of 5".
          info.setStateDescription(position + 1 + " of " + categories.size());
          // Arguments are row index, row span 1, column 0, column span 1, not a heading, not
          // selected.
          info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(position, 1, 0, 1, false, false));
          info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, "Activate"));
        }
      });
      holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View rootView = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false);
      return new CategoryViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
      // An empty list shows no rows, so the dialog then offers only the close button.
      return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindCategory((CategoryViewHolder) holder, position);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

      TextView nameText;

      CategoryViewHolder(View rootView) {
        super(rootView);
        // The name view is looked up once here so binding does not search the layout again.
        this.nameText = (TextView) rootView.findViewById(R.id.tvCountryName);
      }
    }
  }
}
