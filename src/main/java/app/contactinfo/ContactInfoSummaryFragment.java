/*
 * Shows a candidate's contact-address summary, lets the user tick address types and save them, and
 * opens the edit screen for a section. onCreateView builds the binding and view model once and
 * calls setupUI, which observes the summary. Each summary goes through onAddressLoaded and
 * bindAddress, which fill three text views by address type code and set card, row and checkbox
 * visibility. The checkbox listeners keep two flags that show or hide the save button. Saving
 * collects type codes in selectedTypes and sends them with the fields of the "02" address;
 * showResponse then shows the result dialog and closes the screen.
 */
package app.contactinfo;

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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.candidate.data.ScreenStateB;
import app.candidate.data.ScreenStateA;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.candidate.viewmodel2.GaldeLixViewModelFactory;
import app.candidate.data2.PreboardSectionStates;
import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.NetworkUtils;
import app.databinding.CardGridBinding;
import app.util.StringUtils;

import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements OnClickListener itself, so one onClick switch serves every image and the save button
 * registered in setupUI.
 */
public class ContactInfoSummaryFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Created in onCreateView together with rootView and kept with it, so a reused view keeps the
     * same binding.
     */
    private CardGridBinding binding;
    private CandidateProfileViewModel viewModel;

    private Menu optionsMenu;
    private View rootView;

    /**
     * Comma-free, trimmed text of the "02" address view, set in bindAddress; btnSave only saves
     * when it is non-empty.
     */
    private String presentAddress;
    /**
     * Mirror the two checkboxes; the save button is shown while either one is true.
     */
    boolean presentChecked, permanentChecked;
    /**
     * True when both the "02" and "01" address views have text; recomputed in bindAddress, and
     * also set by showResponse on success when secondCheck is ticked.
     */
    private boolean isComplete = true;
    /**
     * Type codes sent on save; created in setupUI and updated on each btnSave click.
     */
    private Set selectedTypes;
    /**
     * Raw address list from the last summary, kept so saveSelectedTypes can find the "02" entry.
     */
    private List addressList;
    /**
     * Latest summary, passed to each edit screen opened from onClick.
     */
    private ScreenStateA selectedAddress;
    /**
     * Set only through newInstance and passed unchanged to every edit screen.
     */
    private PreboardSectionStates candidateData;


    /**
     * Each lambda is created once per fragment, so every observe call for the same callback passes
     * the same observer instance.
     */
    private final Observer<ScreenStateA> addressObserver = value -> onAddressLoaded(value);

    private final Observer<StatusResponse2> responseObserver = response -> showResponse(response);
    private final Observer<String> messageObserver = message -> showMessage(message);

    /**
     * Package-level accessor that lets UncheckPermanentCallback reach the private binding to
     * untick firstCheck.
     */
    static CardGridBinding getBinding(ContactInfoSummaryFragment fragment) {
        return fragment.binding;
    }

    private void saveSelectedTypes(Set set) {
        // Title messages from the view model are shown as snackbars through showMessage.
        viewModel.title.observe(this, messageObserver);
        // the details of the "02" address are sent along with the selected types
        for (int i = 0; i < addressList.size(); i++) {
            ScreenStateB address = (ScreenStateB) addressList.get(i);
            // Only the first address whose type code is "02" is used; if none matches, nothing is
            // saved and no dialog appears.
            if (((String) address.slot3.getValue()).equalsIgnoreCase("02")) {
                // The save result is delivered to showResponse, which shows the dialog and leaves
                // the screen.
                viewModel.saveCertifications(set, (String) address.slot22.getValue(),
                        (String) address.slot29.getValue(), (String) address.slot36.getValue(), (String) address.slot34.getValue(), (String) address.slot7.getValue(), (String) address.slot8.getValue(), (String) address.slot10.getValue()).observe(this, responseObserver);
                return;
            }

        }


    }

    /**
     * A null summary is ignored, so the views keep their last values; otherwise the model is
     * bound, the addresses are laid out, and pending bindings run at once so the views update
     * immediately.
     */
    private void onAddressLoaded(ScreenStateA summaryData) {
        if (summaryData != null) {
            this.selectedAddress = summaryData;
            binding.setDataModel(summaryData);
            bindAddress(summaryData.slot21);
            binding.executePendingBindings();
        }
    }

    /**
     * Run from the success dialog's callback: records RESULT_OK, asks for a fresh summary, then
     * navigates back.
     */
    private void finishAfterSave() {
        mActivity.setResult(Activity.RESULT_OK);
        viewModel.fetchSummary().observe(this, addressObserver);
        mActivity.onBackPressed();
    }

    /**
     * Run for non-success responses: same result code and back navigation, but no refetch.
     */
    private void finishWithResult() {
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.onBackPressed();
    }

    /**
     * Only a type of exactly "S" counts as success; it sets the shared profileUpdated flag and,
     * when secondCheck is ticked, isComplete before showing the dialog. Any other type shows the
     * server message with finishWithResult, and a null response shows nothing.
     */
    private void showResponse(StatusResponse2 response) {
        String title = "Contact Info";

        if (response != null) {
            String status = response.getType();

            if (status.equals("S")) {
                MainActivity.profileUpdated = true;
                if (binding.secondCheck.isChecked()) {
                    isComplete = true;
                }
                DialogHelper.showDetailedSuccessDialog(mActivity, title, response.getMessage(), () -> finishAfterSave());
            } else {
                DialogHelper.showDetailedSuccessDialog(mActivity, title, response.getMessage(), () -> finishWithResult());
            }
        }

    }

    /**
     * Null messages are skipped, so an unset title shows no snackbar.
     */
    private void showMessage(String message) {
        if (message != null) {
            showSnackbar(message);
        }
    }

    /**
     * Callback for the missing-present-address dialog: records RESULT_OK but stays on this screen.
     */
    private void setOkResult() {
        mActivity.setResult(Activity.RESULT_OK);
    }

    /**
     * Listener for secondCheck: hides imageTwo while ticked, and shows the save button while
     * either flag is set; for example, unticking it while permanentChecked is false hides the
     * button.
     */
    private void onPresentToggled(CompoundButton view, boolean value) {
        if (value) {
            presentChecked = true;
            binding.imageTwo.setVisibility(View.GONE);
        } else {
            presentChecked = false;
            binding.imageTwo.setVisibility(View.VISIBLE);
        }
        if (presentChecked || permanentChecked) {
            binding.actionButton.setVisibility(View.VISIBLE);
        } else {
            binding.actionButton.setVisibility(View.GONE);
        }

    }

    /**
     * Listener for firstCheck. Ticking it while textFive is empty and secondCheck is unticked does
     * not set the flag; instead an alert's UncheckPermanentCallback unticks firstCheck, which
     * re-enters here with false and shows imageOne again.
     */
    private void onPermanentToggled(CompoundButton view, boolean value) {
        if (value) {
            if (StringUtils.isEmpty(binding.textFive.getText()) && !binding.secondCheck.isChecked()) {
                DialogHelper.showCancelableMessageDialog(mActivity, "Alert", "Please add permanent address first.", false, new UncheckPermanentCallback(this));

            } else {
                permanentChecked = true;
                binding.imageOne.setVisibility(View.GONE);
            }
        } else {
            permanentChecked = false;
            binding.imageOne.setVisibility(View.VISIBLE);
        }
        if (presentChecked || permanentChecked) {
            binding.actionButton.setVisibility(View.VISIBLE);
        } else {
            binding.actionButton.setVisibility(View.GONE);
        }
    }


    /**
     * The candidate is kept in a field so onClick can pass it to ContactInfoFragment.
     */
    public static ContactInfoSummaryFragment newInstance(PreboardSectionStates candidate) {
        ContactInfoSummaryFragment fragment = new ContactInfoSummaryFragment();
        fragment.candidateData = candidate;
        return fragment;


    }

    /**
     * Fills the three address views by type code: "01" goes to textFive, "02" to textSix, any
     * other code to textTwo, and a later entry with the same code overwrites an earlier one. Each
     * address is joined as slot22,\nslot29,slot7,slot8,\nslot61,slot60,slot10, so parts A to G
     * give "A,\nB,C,D,\nE,F,G". With a null list the views keep their old text, but the visibility
     * below is still recomputed.
     */
    private void bindAddress(LiveData<List<ScreenStateB>> addressList) {

        if (addressList.getValue() != null) {
            this.addressList = addressList.getValue();

            for (int i = 0; i < addressList.getValue().size(); i++) {
                ScreenStateB address = addressList.getValue().get(i);
                if (((String) address.slot3.getValue()).equalsIgnoreCase("01")) {
                    binding.textFive.setText(address.slot22.getValue() + ",\n" +
                            address.slot29.getValue() + "," +
                            address.slot7.getValue() + ","
                            + address.slot8.getValue() + ",\n"
                            + address.slot61.getValue() + "," + address.slot60.getValue() + "," + address.slot10.getValue());
                } else if (((String) address.slot3.getValue()).equalsIgnoreCase("02")) {
                    binding.textSix.setText(address.slot22.getValue() + ",\n" +
                            address.slot29.getValue() + "," +
                            address.slot7.getValue() + ","
                            + address.slot8.getValue() + ",\n"
                            + address.slot61.getValue() + "," + address.slot60.getValue() + "," + address.slot10.getValue());
                } else {
                    binding.textTwo.setText(address.slot22.getValue() + ",\n" +
                            address.slot29.getValue() + "," +
                            address.slot7.getValue() + ","
                            + address.slot8.getValue() + ",\n"
                            + address.slot61.getValue() + "," + address.slot60.getValue() + "," + address.slot10.getValue());
                }
            }
        }

        // Commas become spaces and the ends are trimmed, so "A,\nB,C" becomes "A \nB C"; a view
        // holding only commas and spaces yields an empty string and counts as missing.
        presentAddress = binding.textSix.getText().toString().replace(",", " ").trim();
        String permanentAddress = binding.textFive.getText().toString().replace(",", " ").trim();
        String emergenctAddress = binding.textTwo.getText().toString().replace(",", " ").trim();
        // With no address of any kind, the cards, rows, labels and secondCheck are all hidden.
        if (StringUtils.isEmpty(presentAddress) && StringUtils.isEmpty(permanentAddress) && StringUtils.isEmpty(emergenctAddress)) {
            binding.cardThree.setVisibility(View.GONE);
            binding.textFour.setVisibility(View.GONE);
            binding.rowTwo.setVisibility(View.GONE);
            binding.cardTwo.setVisibility(View.GONE);
            binding.secondCheck.setVisibility(View.GONE);
            binding.rowOne.setVisibility(View.GONE);
            binding.cardOne.setVisibility(View.GONE);
            binding.textThree.setVisibility(View.GONE);

        } else {
            // For each address that has text its card is shown and its add image or row is hidden,
            // and the reverse when it is missing; an empty "02" address also hides firstCheck,
            // while an empty "01" address shows secondCheck.
            if (presentAddress.equals("")) {
                binding.imageThree.setVisibility(View.VISIBLE);

                binding.cardThree.setVisibility(View.GONE);

                binding.firstCheck.setVisibility(View.GONE);

            } else {
                binding.imageThree.setVisibility(View.GONE);

                binding.cardThree.setVisibility(View.VISIBLE);

                binding.firstCheck.setVisibility(View.VISIBLE);

            }
            if (permanentAddress.equals("")) {
                binding.rowTwo.setVisibility(View.VISIBLE);

                binding.secondCheck.setVisibility(View.VISIBLE);

                binding.textFour.setVisibility(View.VISIBLE);

                binding.cardTwo.setVisibility(View.GONE);

            } else {
                binding.rowTwo.setVisibility(View.GONE);

                binding.secondCheck.setVisibility(View.GONE);

                binding.textFour.setVisibility(View.VISIBLE);

                binding.cardTwo.setVisibility(View.VISIBLE);

            }
            if (emergenctAddress.equals("")) {
                binding.rowOne.setVisibility(View.VISIBLE);

                binding.cardOne.setVisibility(View.GONE);

            } else {
                binding.rowOne.setVisibility(View.GONE);

                binding.cardOne.setVisibility(View.VISIBLE);
            }
            binding.textThree.setVisibility(View.VISIBLE);

        }
        // isComplete needs both the "02" and "01" texts to be non-empty.
        if (!StringUtils.isEmpty(binding.textSix.getText()) && !StringUtils.isEmpty(binding.textFive.getText())) {
            isComplete = true;
        } else {
            isComplete = false;
        }
        // With both the "01" text and the other-type text present, the save button is hidden
        // whatever the checkbox flags are; a later toggle can show it again.
        if (!StringUtils.isEmpty(binding.textFive.getText()) && !StringUtils.isEmpty(binding.textTwo.getText())) {
            binding.actionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Each navigation case opens ContactInfoFragment with a section label and returns when the
        // network is up; otherwise it breaks to the no-internet snackbar at the end.
        switch (view.getId()) {
            case R.id.ivEmergency:
                if (NetworkUtils.isNetworkAvailable(mActivity)) {
                    mFragmentNavigation.showFragment(ContactInfoFragment.newInstance(candidateData, selectedAddress, "Emergency"));
                    return;
                }
                break;


            case R.id.ivPermanent:
                if (NetworkUtils.isNetworkAvailable(mActivity)) {
                    mFragmentNavigation.showFragment(ContactInfoFragment.newInstance(candidateData, selectedAddress, "Permanent"));
                    return;
                }
                break;


            case R.id.ivPresent:
                if (NetworkUtils.isNetworkAvailable(mActivity)) {
                    mFragmentNavigation.showFragment(ContactInfoFragment.newInstance(candidateData, selectedAddress, "Present"));
                    return;
                }
                break;

            case R.id.ivAddEmergency:
                if (NetworkUtils.isNetworkAvailable(mActivity)) {
                    // An emergency address can only be added once textFive, the "01" address, has
                    // text; this alert's callback does nothing.
                    if (StringUtils.isEmpty(binding.textFive.getText())) {
                        DialogHelper.showCancelableMessageDialog(mActivity, "Alert", "Please add permanent address first.", true, new DialogHelper.SimpleCallback() {
                            @Override
                            public void onConfirm() {
                            }
                        });
                    } else {
                        mFragmentNavigation.showFragment(ContactInfoFragment.newInstance(candidateData, selectedAddress, "Emergency"));

                    }
                    return;
                }
                break;

            case R.id.ivAddPermanent:
                if (NetworkUtils.isNetworkAvailable(mActivity)) {
                    mFragmentNavigation.showFragment(ContactInfoFragment.newInstance(candidateData, selectedAddress, "Permanent"));
                    return;
                }
                break;
            case R.id.ivAddPresent:
                if (NetworkUtils.isNetworkAvailable(mActivity)) {
                    mFragmentNavigation.showFragment(ContactInfoFragment.newInstance(candidateData, selectedAddress, "Present"));
                    return;
                }
                break;

            // Save needs a present address; a ticked secondCheck adds "01" and a ticked firstCheck
            // adds "90", and unticked boxes remove them, so the set matches the boxes at the
            // moment of the click.
            case R.id.btnSave:
                if (!StringUtils.isEmpty(presentAddress)) {
                    if (binding.secondCheck.isChecked())
                        selectedTypes.add("01");
                    else
                        selectedTypes.remove("01");

                    if (binding.firstCheck.isChecked())
                        selectedTypes.add("90");
                    else
                        selectedTypes.remove("90");

                    saveSelectedTypes(selectedTypes);
                } else {
                    DialogHelper.showDetailedSuccessDialog(mActivity, "Contact Info", "Please add Present Address to proceed.", () -> setOkResult());
                }
                return;

            // Unknown ids return without showing the snackbar.
            default:
                return;
        }
        // Reached only through a break, meaning a navigation click made while offline.
        showSnackbar(mActivity.getString(R.string.error_internet_not_connected));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        optionsMenu = menu;


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only the first time or when MainActivity.reloadFragments is set;
        // clearing the flag here means the next return to this screen reuses rootView.
        if (rootView == null || MainActivity.reloadFragments) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pb_edit_contact_info, container, false);
            MainActivity.reloadFragments = false;
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The view model must exist before setupUI, which observes its summary.
            viewModel = ViewModelProviders.of(this, new GaldeLixViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity))).get(CandidateProfileViewModel.class);
            binding.setFormModel(viewModel);
            binding.setLifecycleOwner(this);
            // setupUI runs only when the view is rebuilt, so a reused view does not get listeners
            // and observers added twice.
            setupUI();


            rootView = binding.getRoot();
        }

        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // Hides every listed menu item except logout.
        if (menu != null) {
            menu.findItem(R.id.menu_edit_profile).setVisible(false);
            menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
            menu.findItem(R.id.menu_search).setVisible(false);
            menu.findItem(R.id.menu_logout).setVisible(true);
            menu.findItem(R.id.menu_change_pwd).setVisible(false);

        }
    }


    public void setupUI() {
        viewModel.fetchSummary().observe(this, addressObserver);
        // selectedTypes is created here, so a save click depends on setupUI having run, and a
        // rebuilt view starts with an empty set.
        selectedTypes = new HashSet();

        // secondCheck drives onPresentToggled and firstCheck drives onPermanentToggled.
        binding.secondCheck.setOnCheckedChangeListener((compoundButton, b) -> onPresentToggled(compoundButton, b));

        binding.firstCheck.setOnCheckedChangeListener((compoundButton, b) -> onPermanentToggled(compoundButton, b));
        // All six images and the save button share the onClick switch.
        binding.imageThree.setOnClickListener(this);
        binding.imageSix.setOnClickListener(this);
        binding.imageFive.setOnClickListener(this);
        binding.imageTwo.setOnClickListener(this);
        binding.imageFour.setOnClickListener(this);
        binding.imageOne.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
    }


}
