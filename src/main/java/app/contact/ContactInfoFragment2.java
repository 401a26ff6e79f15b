/*
 * Shows a candidate's stored addresses in three text slots and lets the user tick same-address
 * boxes and save them. Building the view gets a CandidateViewModel and an activity-scoped
 * OnboardingViewModel and observes fetchDocuments(). Each emitted holder is bound to the layout,
 * and its address list is sorted into the slots by type code, which also decides which add, edit
 * and card views show. Saving turns the ticked boxes into a set of codes and submits it with the
 * type "02" item's fields. The server reply opens a dialog that sets RESULT_OK and goes back.
 */
package app.contact;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.NetworkUtils;
import app.databinding.CardListItemBinding;
import app.util.StringUtils;
import app.viewmodel.CandidateViewModel;
import app.viewmodel.LiveDataHolder;
import app.viewmodel.OnboardingViewModel;
import app.viewmodel.ViewModelFactory2;
import app.viewmodel.ViewModelFactory;

import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContactInfoFragment2 extends BaseFragment implements View.OnClickListener {

    private CandidateViewModel profileViewModel;
    private OnboardingViewModel contactViewModel;
    private CardListItemBinding binding;
    /**
     * updateAddressViews recomputes this flag, and a successful save sets it true again while
     * checkBox2 is ticked. It is read through isValid().
     */
    private boolean valid = true;
    private Menu menu;
    private View rootView;

    /**
     * Holds the codes sent with a save. setupUI creates it, so the save click needs the view to be
     * built first. The set lives across saves, which is why each save adds or removes both codes
     * instead of only adding.
     */
    private Set selectedAddressTypes;
    /**
     * These mirror the two checkbox states, and the save button shows while either one is true.
     */
    boolean sameAsPermanentChecked, sameAsPresentChecked;
    /**
     * Holds the last non-null list taken from the profile holder. It stays null until one arrives,
     * so saveAddresses needs a bound profile first.
     */
    private List addresses;

    /**
     * Holds the textView6 text with commas turned into spaces, then trimmed. When it is empty, the
     * save click refuses to submit.
     */
    private String presentAddressText;

    /**
     * Gives SameAddressAlertCallback, a separate class in this package, access to the private
     * binding.
     */
    static CardListItemBinding getBinding(ContactInfoFragment2 fragment) {
        return fragment.binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.menu = menu;

        // Hides five activity menu items while this screen shows. The menu must already contain
        // every one of them, since each findItem result is used without a null check.
        menu.findItem(R.id.menu_edit_profile).setVisible(false);
        menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
        menu.findItem(R.id.menu_search).setVisible(false);
        menu.findItem(R.id.menu_logout).setVisible(false);
        menu.findItem(R.id.menu_change_pwd).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }
    /**
     * The observers are kept as fields so every registration reuses the same observer instance.
     */
    private final Observer<LiveDataHolder> profileObserver = (LiveDataHolder d) -> {
        bindProfile(d);
    };

    private final Observer<StatusResponse2> submitObserver = (StatusResponse2 response) -> {
        showSubmitResult(response);
    };

    private final Observer<String> errorObserver = (String error) -> {
        showMessage(error);
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built once and only rebuilt when the main activity asks for it
        if (rootView == null || MainActivity.refreshRequired) {
            // Inflating again replaces binding, and setupUI below rewires the listeners and
            // observers onto the new views.
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_oa_edit_contact_info, container, false);
            // Clearing the flag here makes later calls reuse rootView until the activity sets it
            // again.
            MainActivity.refreshRequired = false;

            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // This view model is scoped to the fragment, unlike contactViewModel in setupUI, which
            // is scoped to the activity and so can be shared with other fragments of that
            // activity.
            profileViewModel = ViewModelProviders.of(this, new ViewModelFactory(mActivity.getApplication(),
                    RepositoryProvider.createDialogFactory(mActivity))).get(CandidateViewModel.class);
            binding.setSecondItem(profileViewModel);
            binding.setHandler(this);
            setupUI();
            rootView = binding.getRoot();
        }
        return rootView;
    }

    public void setupUI(){
        ViewModelFactory2 onboardingViewModelFactory = new ViewModelFactory2(mActivity.getApplication(),
                RepositoryProvider.createDialogFactory(mActivity));
        contactViewModel = ViewModelProviders.of(getActivity() , onboardingViewModelFactory).get(OnboardingViewModel.class);
        // Each emission runs bindProfile, which fills the address slots. Using this fragment as
        // the owner ties the subscription to the fragment's lifecycle.
        contactViewModel.fetchDocuments().observe(this, profileObserver);
        // A new set is created each time the view is rebuilt, so earlier choices are dropped.
        selectedAddressTypes = new HashSet<>();
        // checkBox2 drives the permanent flag and checkBox1 the present flag. These listeners also
        // fire on setChecked calls made in code, such as the one in SameAddressAlertCallback.
        binding.checkBox2.setOnCheckedChangeListener(((buttonView, isChecked) -> onSameAsPermanentToggled(buttonView, isChecked)));
        binding.checkBox1.setOnCheckedChangeListener(((buttonView, isChecked) -> onSameAsPresentToggled(buttonView, isChecked)));
        binding.imageView3.setOnClickListener(this::onClick);
        binding.imageView6.setOnClickListener(this::onClick);
        binding.imageView5.setOnClickListener(this::onClick);
        binding.imageView2.setOnClickListener(this::onClick);
        binding.imageView4.setOnClickListener(this::onClick);
        binding.imageView1.setOnClickListener(this::onClick);
        binding.submitButton.setOnClickListener(this::onClick);
    }

    /**
     * Submits only the first item whose type is "02". If there is no such item, nothing is sent
     * and no reply dialog appears. The title observer is attached first, so any text the view
     * model posts to title shows as a snackbar.
     */
    private void saveAddresses(Set selectedAddressTypes) {

        profileViewModel.title.observe(this, errorObserver);
        for(int i=0;i<addresses.size();i++) {
            AddressItem aItem = (AddressItem) addresses.get(i);
            if(aItem.addressType.getValue().equalsIgnoreCase("02")){
                profileViewModel.submitBulk(
                        selectedAddressTypes, aItem.addressLine1.getValue(), aItem.addressLine2.getValue(), aItem.addressPostalCode.getValue(), aItem.addressStateCode.getValue(),
                        aItem.addressCity.getValue(), aItem.addressState.getValue(), aItem.addressCountry.getValue())
                        .observe(this, submitObserver);
                // Stopping at the first match means one save sends one request, even if several
                // items share that type.
                break;
            }
        }
    }

    /**
     * Binds the holder as the layout's first item, then treats liveData24 as the address list
     * through an unchecked cast. Its items are later cast to AddressItem one by one.
     */
    private void bindProfile(LiveDataHolder d) {
        if (d == null) {
            return;
        }
        binding.setFirstItem(d);
        MutableLiveData addres = (MutableLiveData<List<AddressItem>>) d.liveData24;
        updateAddressViews(addres);
        // Forces the pending binding updates to run now, so the views are current before the
        // method returns.
        binding.executePendingBindings();
    }

    /**
     * Runs after a successful save. It calls fetchDocuments again and re-attaches profileObserver
     * before going back.
     */
    private void finishWithSuccess() {
        mActivity.setResult(Activity.RESULT_OK);
        contactViewModel.fetchDocuments().observe(this, profileObserver);
        mActivity.onBackPressed();
    }

    /**
     * Runs after a save that is not type "S". It sets the same result and goes back the same way,
     * but does not call fetchDocuments.
     */
    private void finishActivity(){
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.onBackPressed();
    }

    private void showSubmitResult(StatusResponse2 status2) {
        if (status2 == null) {
            return;
        }
        // Only type "S" counts as success. It sets secondSectionUpdated, and sets valid when checkBox2
        // is ticked. Both outcomes show the server message, then set RESULT_OK and go back.
        if(status2.getType().equals("S")){
            MainActivity.secondSectionUpdated = true;
            if(binding.checkBox2.isChecked()) valid = true;
            DialogHelper.showDetailedSuccessDialog(mActivity, "Contact Info",
                    status2.getMessage(), (DialogHelper.SimpleCallback) () -> finishWithSuccess());
        } else{
            DialogHelper.showDetailedSuccessDialog(mActivity, "Contact Info",
                    status2.getMessage(), (DialogHelper.SimpleCallback) () -> finishActivity());
        }
    }

    private void showMessage(String message) {
        if (message == null) {
            return;
        }
        showSnackbar(message);
    }

    /**
     * Callback for the missing present-address dialog. It sets RESULT_OK but stays on this screen.
     */
    private void setResultOk() {
        mActivity.setResult(Activity.RESULT_OK);
    }

    /**
     * Example: ticking checkBox2 while checkBox1 is unticked sets the permanent flag, so the save
     * button shows. Unticking it again leaves both flags false and hides the button.
     */
    private void onSameAsPermanentToggled(CompoundButton buttonView, boolean checked) {
        if(checked) {
            sameAsPermanentChecked = true;
            binding.imageView2.setVisibility(View.GONE);
        } else {
            sameAsPermanentChecked = false;
            binding.imageView2.setVisibility(View.VISIBLE);
        }
        if(!sameAsPermanentChecked && !sameAsPresentChecked){
            binding.submitButton.setVisibility(View.GONE);
        } else {
            binding.submitButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ticking is refused with an alert when textView5 is empty and checkBox2 is unticked. The flag
     * then stays false, and the alert's callback unticks checkBox1. When ticking is allowed,
     * imageView1 is hidden, mirroring the other checkbox.
     */
    private void onSameAsPresentToggled(CompoundButton buttonView, boolean checked) {
        if (checked) {
            if(StringUtils.isEmpty(binding.textView5.getText()) && !binding.checkBox2.isChecked()){
                DialogHelper.showCancelableMessageDialog(mActivity, "Alert", "Please add permanent address first.",false, new SameAddressAlertCallback(this));
            } else{
                sameAsPresentChecked = true;
                binding.imageView1.setVisibility(View.GONE);
            }
        } else {
            sameAsPresentChecked = false;
            binding.imageView1.setVisibility(View.VISIBLE);
        }
        if(!sameAsPermanentChecked && !sameAsPresentChecked){
            binding.submitButton.setVisibility(View.GONE);
        } else {
            binding.submitButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills textView5, textView6 and textView2 from the list, then sets visibility from the
     * resulting text rather than from the list. A slot keeps its earlier text when the list has no
     * item of its type, and a later item of the same type overwrites an earlier one. A null list
     * leaves the texts and the addresses field unchanged but still reruns the visibility and
     * validity steps.
     */
    private void updateAddressViews(MutableLiveData addresses) {
        String permanentAddress = "", emergencyAddress = "";
        if (addresses.getValue() != null) {
            this.addresses = (List)addresses.getValue();
            AddressItem aItem;
            // Type "01" fills the permanent address, "02" the present one, anything else the emergency one
            for (int i = 0; i < ((List)addresses.getValue()).size(); i++) {
                aItem = (AddressItem) ((List)addresses.getValue()).get(i);
                if(aItem.addressType.getValue().equalsIgnoreCase("01")){
                    // Example: line1 "A", line2 "B", city "C", state "D", district "E", landmark
                    // "F" and country "G" give "A,\nB,C,D,\nE,F,G".
                    permanentAddress =
                            aItem.addressLine1.getValue() + ",\n" +
                                    aItem.addressLine2.getValue() + "," +
                                    aItem.addressCity.getValue() + "," +
                                    aItem.addressState.getValue() + ",\n" +
                                    aItem.addressDistrict.getValue() + "," +
                                    aItem.addressLandmark.getValue() + "," +
                                    aItem.addressCountry.getValue();
                    binding.textView5.setText(permanentAddress);
                } else if(aItem.addressType.getValue().equalsIgnoreCase("02")) {
                    permanentAddress =
                            aItem.addressLine1.getValue() + ",\n" +
                                    aItem.addressLine2.getValue() + "," +
                                    aItem.addressCity.getValue() + "," +
                                    aItem.addressState.getValue() + ",\n" +
                                    aItem.addressDistrict.getValue() + "," +
                                    aItem.addressLandmark.getValue() + "," +
                                    aItem.addressCountry.getValue();
                    binding.textView6.setText(permanentAddress);
                } else{
                    emergencyAddress =
                            aItem.addressLine1.getValue() + ",\n" +
                                    aItem.addressLine2.getValue() + "," +
                                    aItem.addressCity.getValue() + "," +
                                    aItem.addressState.getValue() + ",\n" +
                                    aItem.addressDistrict.getValue() + "," +
                                    aItem.addressLandmark.getValue() + "," +
                                    aItem.addressCountry.getValue();
                    binding.textView2.setText(emergencyAddress);
                }
            }
        }
        // Commas become spaces and outer whitespace is trimmed, so text made only of separators
        // counts as empty. Example: ",\n," becomes " \n " after the replace and "" after the trim.
        presentAddressText = binding.textView6.getText().toString();
        presentAddressText = presentAddressText.replace(",", " ");
        presentAddressText = presentAddressText.trim();

        String perAdd = binding.textView5.getText().toString();
        perAdd = perAdd.replace(",", " ");
        perAdd = perAdd.trim();

        String emgAdd = binding.textView2.getText().toString();
        emgAdd = emgAdd.replace(",", " ");
        emgAdd = emgAdd.trim();

        // When all three trimmed slots are empty, every card, both containers, checkBox2 and both
        // headings are hidden. The add views keep their current visibility in this case.
        if(StringUtils.isEmpty(presentAddressText) && StringUtils.isEmpty(perAdd)
                && StringUtils.isEmpty(emgAdd)){

            binding.cardView3.setVisibility(View.GONE);
            binding.textView4.setVisibility(View.GONE);
            binding.relativeLayout2.setVisibility(View.GONE);
            binding.cardView2.setVisibility(View.GONE);
            binding.checkBox2.setVisibility(View.GONE);
            binding.relativeLayout1.setVisibility(View.GONE);
            binding.cardView1.setVisibility(View.GONE);
            binding.textView3.setVisibility(View.GONE);
        } else{
            // With the present slot empty, imageView3 shows and checkBox1 is hidden, so the
            // present checkbox can only be ticked once a present address is shown.
            if(presentAddressText.equals("")){
                binding.imageView3.setVisibility(View.VISIBLE);
                binding.cardView3.setVisibility(View.GONE);
                binding.checkBox1.setVisibility(View.GONE);
            } else{
                binding.imageView3.setVisibility(View.GONE);
                binding.cardView3.setVisibility(View.VISIBLE);
                binding.checkBox1.setVisibility(View.VISIBLE);
            }
            // With the permanent slot empty, checkBox2 and relativeLayout2 show in place of the
            // card. textView4 stays visible in both branches.
            if(perAdd.equals("")){
                binding.relativeLayout2.setVisibility(View.VISIBLE);
                binding.checkBox2.setVisibility(View.VISIBLE);
                binding.textView4.setVisibility(View.VISIBLE);
                binding.cardView2.setVisibility(View.GONE);
            } else {
                binding.relativeLayout2.setVisibility(View.GONE);
                binding.checkBox2.setVisibility(View.GONE);
                binding.textView4.setVisibility(View.VISIBLE);
                binding.cardView2.setVisibility(View.VISIBLE);
            }
            if(emgAdd.equals("")){
                binding.relativeLayout1.setVisibility(View.VISIBLE);
                binding.cardView1.setVisibility(View.GONE);
            } else{
                binding.relativeLayout1.setVisibility(View.GONE);
                binding.cardView1.setVisibility(View.VISIBLE);
            }
            binding.textView3.setVisibility(View.VISIBLE);
        }

        // This check uses the raw text of the present slot (textView6) and the permanent slot
        // (textView5), not the trimmed copies above.
        valid = !StringUtils.isEmpty(binding.textView6.getText()) &&
                !StringUtils.isEmpty(binding.textView5.getText());
        // The save button is hidden when both permanent and emergency text exist, though the
        // checkbox listeners can show it again later.
        if(!StringUtils.isEmpty(binding.textView5.getText()) &&
                !StringUtils.isEmpty(binding.textView2.getText())){
            binding.submitButton.setVisibility(View.GONE);
        }
    }

    public boolean isValid() {
        return valid;
    }

    @Override
    public void onClick(View view) {
        // Each add/edit pair opens ContactInfoFragment with its slot name, but only when the
        // network is available. Otherwise a snackbar shows the error.
        switch (view.getId()) {
            case R.id.ivAddPresent:
            case R.id.ivPresent:
                if(NetworkUtils.isNetworkAvailable(mActivity)){
                    mFragmentNavigation.showFragment(ContactInfoFragment.newInstance("Present"));
                }else{
                    showSnackbar(mActivity.getString(R.string.error_internet_not_connected));
                }
                break;
            case R.id.ivAddPermanent:
            case R.id.ivPermanent:
                if(NetworkUtils.isNetworkAvailable(mActivity)){
                    mFragmentNavigation.showFragment(ContactInfoFragment.newInstance("Permanent"));
                }else{
                    showSnackbar(mActivity.getString(R.string.error_internet_not_connected));
                }
                break;
            case R.id.ivAddEmergency:
                if(NetworkUtils.isNetworkAvailable(mActivity)){
                    // An emergency address can only be added once permanent text exists. The
                    // alert's callback does nothing.
                    if(StringUtils.isEmpty(binding.textView5.getText())) {
                        DialogHelper.showCancelableMessageDialog(mActivity, "Alert", "Please add permanent address first.",true, new DialogHelper.SimpleCallback() {
                            @Override
                            public void onConfirm() {

                            }
                        });
                    } else{
                        mFragmentNavigation.showFragment(ContactInfoFragment.newInstance("Emergency"));
                    }
                }else{
                    showSnackbar(mActivity.getString(R.string.error_internet_not_connected));
                }
                break;
            // Editing an existing emergency address skips the permanent-address check.
            case R.id.ivEmergency:
                if(NetworkUtils.isNetworkAvailable(mActivity)){
                    mFragmentNavigation.showFragment(ContactInfoFragment.newInstance("Emergency"));
                }else{
                    showSnackbar(mActivity.getString(R.string.error_internet_not_connected));
                }
                break;
            case R.id.btnSave:
                // Example: checkBox2 ticked and checkBox1 unticked leave the set as {"01"}, which
                // then goes to saveAddresses together with the type "02" item.
                if(!StringUtils.isEmpty(presentAddressText)) {
                    if (binding.checkBox2.isChecked()) {
                        selectedAddressTypes.add("01");
                    } else {
                        selectedAddressTypes.remove("01");
                    }
                    if (binding.checkBox1.isChecked()) {
                        selectedAddressTypes.add("90");
                    } else {
                        selectedAddressTypes.remove("90");
                    }
                    saveAddresses(selectedAddressTypes);
                }   else {
                    DialogHelper.showDetailedSuccessDialog(mActivity, "Contact Info",
                            "Please add Present Address to proceed.", (DialogHelper.SimpleCallback) () -> setResultOk());
                }
                break;
        }
    }
}
