/*
 * Shows the personal info section of the preboarding edit screen from a ScreenStateA model. The
 * model is set only through newInstance. onCreateView inflates the layout once, binds the model
 * and fills text fields from its slot27 list and slot9 value. Three image buttons each open a
 * green popup with an info string, and tapping the popup closes it. The menu hides the profile,
 * swipe, search and password items and leaves logout visible.
 */
package garvania;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.velbeno.R;

import app.candidate.data.ScreenStateA;
import app.candidate.data.ScreenStateG;
import app.popup.ActionPopup;
import app.popup.StatusItem;
import app.databinding.DetailsBinding;

import java.util.List;

public class PersonalInfoFragment extends BaseFragment {
  private DetailsBinding binding;
  private ScreenStateA viewModel;
  private View rootView;
  private Menu menu;
  private ActionPopup tooltip;

  /**
   * The model goes straight into a field rather than into arguments, so it exists only on an
   * instance created by this method.
   */
  public static PersonalInfoFragment newInstance(ScreenStateA personalInfoViewModel) {
    PersonalInfoFragment fragment = new PersonalInfoFragment();
    fragment.viewModel = personalInfoViewModel;
    return fragment;
  }

  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    // rootView is cached, so the layout is inflated and filled once; later calls return the same
    // view without rereading the model.
    if (rootView == null) {
      binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_preboard_edit_personal_info, viewGroup, false);
      // The lock applies to the host activity, not just this fragment.
      getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      binding.setLifecycleOwner(this);
      setupUI();
      rootView = binding.getRoot();
    }
    return rootView;
  }

  private void showInfoTooltip(String str, View view) {
    // Each tap builds a new popup and replaces the field, so onPopupItemClicked acts on the latest
    // one.
    StatusItem item = new StatusItem(0, str);
    tooltip = new ActionPopup(getActivity(), 1);
    tooltip.setBackgroundColor(R.color.light_green);
    tooltip.addItem(item);
    tooltip.setOnItemClickListener(statusItem -> onPopupItemClicked(statusItem));
    tooltip.show(view);
  }

  private void setupUI() {
    binding.setDetailsViewModel(viewModel);
    binding.imageOne.setOnClickListener(new View.OnClickListener() {
      public final void onClick(View view) {
        showFacebookInfo(view);
      }
    });
    binding.imageThree.setOnClickListener(new View.OnClickListener() {
      public final void onClick(View view) {
        showLinkedinInfo(view);
      }
    });
    binding.imageTwo.setOnClickListener(new View.OnClickListener() {
      public final void onClick(View view) {
        onGithubInfoClick(view);
      }
    });

    // Entries 1 to 3 fill three text fields and entry 0 is unused, so a non-null list needs at
    // least four entries; a null value in an entry becomes an empty string.
    List<ScreenStateG> list = (List) viewModel.slot27.getValue();
    if (list != null) {
      binding.textThree.setText(list.get(1).slot2.getValue() == null ? "" : (CharSequence) list.get(1).slot2.getValue());
      binding.textFour.setText(list.get(2).slot2.getValue() == null ? "" : (CharSequence) list.get(2).slot2.getValue());
      binding.textFive.setText(list.get(3).slot2.getValue() != null ? (CharSequence) list.get(3).slot2.getValue() : "");
    }

    // Unlike the list values, slot9 is set as it is, with no null check.
    binding.textOne.setText((CharSequence) viewModel.slot9.getValue());
  }

  private void showFacebookInfo(View view) {
    showInfoTooltip(getResources().getString(R.string.info_facebook), view);
  }

  private void showLinkedinInfo(View view) {
    showInfoTooltip(getResources().getString(R.string.info_linkedin), view);
  }

  private void onGithubInfoClick(View view) {
    showInfoTooltip(getResources().getString(R.string.info_github), view);
  }

  private void onPopupItemClicked(StatusItem statusItem) {
    // A non-sticky item is removed before the dismiss; the popup is dismissed either way.
    if (!statusItem.isSticky()) {
      tooltip.removeItem(statusItem);
    }
    tooltip.dismiss();
  }

  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setHasOptionsMenu(true);
  }

  public void onCreateOptionsMenu(Menu menu2, MenuInflater menuInflater) {
    super.onCreateOptionsMenu(menu2, menuInflater);
    this.menu = menu2;
  }

  /**
   * Runs each time the menu is shown, so these visibilities override anything set earlier.
   */
  public void onPrepareOptionsMenu(Menu menu2) {
    if (menu2 != null) {
      menu2.findItem(R.id.menu_edit_profile).setVisible(false);
      menu2.findItem(R.id.menu_swipe_toggle).setVisible(false);
      menu2.findItem(R.id.menu_search).setVisible(false);
      menu2.findItem(R.id.menu_logout).setVisible(true);
      menu2.findItem(R.id.menu_change_pwd).setVisible(false);
    }
  }
}
