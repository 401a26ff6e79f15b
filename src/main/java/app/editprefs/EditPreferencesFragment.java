/*
 * Drives a form for editing a candidate's stored preferences: it fills spinners from option lists
 * passed in, pre-fills them from an optional profile, keeps a skill selection capped at five with
 * a chip per skill, and then validates and submits the form. newInstance stores the two inputs.
 * onCreateView inflates the binding and creates the view model once, and onViewCreated then runs
 * setupUI, which builds every option list and calls populateFields when a profile is present. The
 * skill and country pickers report back through onActivityResult under request codes 107 and 104.
 * Submitting runs validateAndSubmit and then submitPreferences, whose save result reaches
 * showMessage through profileObserver.
 */
package app.editprefs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.InputValidator;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import app.common.LetterAvatarGenerator;
import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.FileUtils;
import app.common.NumberRangeInputFilter;
import app.common.TextFormatter;
import app.viewmodel.CountryListFragment;
import app.databinding.FilterFormBinding2;
import adapter.DropdownAdapter;
import app.candidate.data2.PreboardHeaderStates;
import app.candidate.data2.PreboardPageStates;
import app.candidate.data2.PreboardSectionStates;
import app.candidate.data.ScreenStateA;
import app.candidate.data.ScreenStateC;
import app.candidate.profile.SkillListDialog;
import app.util.StringUtils;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.candidate.viewmodel2.GaldeLixViewModelFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditPreferencesFragment extends BaseFragment {

    /**
     * Created once in onCreateView. setupUI and every handler reach the views only through it, so
     * none of them may run before onCreateView.
     */
    private FilterFormBinding2 binding;

    /**
     * Caches the inflated root, so a later onCreateView returns the same view and keeps the same
     * binding and view model instead of inflating again.
     */
    private View rootView;

    /**
     * Stores both inputs in plain fields rather than in an arguments bundle. setupUI checks each
     * one for null before using it.
     */
    public static Fragment newInstance(
            PreboardSectionStates sectionStates,
            ScreenStateA skillResponse
    ) {
        EditPreferencesFragment fragment = new EditPreferencesFragment();
        fragment.dropdownLists = sectionStates;
        fragment.profileResponse = skillResponse;
        return fragment;
    }

    /**
     * Created in onCreateView. Its title LiveData feeds messageObserver, and saveCompanyInfo
     * performs the submit.
     */
    private CandidateProfileViewModel viewModel;

    /**
     * Source of every spinner's options and of the skill catalogue (hobbies). When it is null,
     * setupUI builds no option lists and the spinners get no adapters.
     */
    private PreboardSectionStates dropdownLists;
    private ScreenStateA profileResponse;

    /**
     * Stays null until populateFields copies the profile's slot23 into it.
     */
    private ScreenStateC preferences;

    /**
     * Skill catalogue taken from dropdownLists.hobbies. For each item, feedbackState holds the
     * selected flag, aboutState the display name (also used as the chip tag), and socialState the
     * code that updateSkillChip matches.
     */
    private List skillItems;
    /**
     * Names of the flagged skills, rebuilt in setupUI and after each skill pick. submitPreferences
     * joins them with "||".
     */
    private List selectedSkills;
    /**
     * Every option list below starts with createDefaultOption at index 0, so a selected position
     * below 1 means nothing was chosen. countryOptions also maps the nationality label back to its
     * code.
     */
    private List countryOptions;
    private List levelOptions;
    private List categoryOptions;
    private List subCategoryOptions;
    /**
     * Ends up pointing at the list built for sortFilter. Both the experienceFilter and sortFilter
     * listeners read positions from it, which works because both lists hold the same consents
     * entries.
     */
    private List workedOptions;
    private List areaOptions;
    private List noticePeriodOptions;
    /**
     * Set by showSkillPicker. The 107 branch of onActivityResult pushes the recomputed selection
     * back into this dialog.
     */
    private SkillListDialog skillDialog;
    private Menu menu;

    /**
     * Receives the StatusResponse2 from saveCompanyInfo and hands it to showMessage.
     */
    private final Observer<StatusResponse2> profileObserver = this::showMessage;

    /**
     * Forwards the view model's title text to a snackbar; null values are skipped.
     */
    private final Observer<String> messageObserver = this::showMessageSnackbar;

    /**
     * Runs when the success dialog closes. It raises MainActivity's static profileUpdated flag,
     * reports RESULT_OK to the host activity, and then leaves the screen by simulating a back
     * press.
     */
    private void finishWithSuccess() {
        MainActivity.profileUpdated = true;
        mActivity.setResult(Activity.RESULT_OK);
        getActivity().onBackPressed();
    }

    private void showMessageSnackbar(String message) {
        if (message != null) {
            showSnackbar(message);
        }
    }

    /**
     * Dismiss action for a non-success result. It reports RESULT_OK but stays on the form, so the
     * user can correct it and submit again.
     */
    private void onPreferencesDismissed() {
        mActivity.setResult(Activity.RESULT_OK);
    }

    /**
     * A response type of exactly "S" gets a dialog whose dismissal leaves the screen. Any other
     * type shows the same dialog but keeps the form open. A null response shows nothing.
     */
    private void showMessage(StatusResponse2 responses) {

        if (responses != null) {
            if (responses.getType().equals("S")) {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Preferences Info", responses.getMessage(),
                        this::finishWithSuccess);
            } else {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Preferences Info", responses.getMessage(), this::onPreferencesDismissed);
            }
        }

    }

    /**
     * Removes any chip tagged with this item's name, then lets updateSkillChip add it back only if
     * the item is still flagged. Repeated calls therefore never stack duplicate chips, and a
     * deselected skill's chip simply disappears. The position argument is used only for this
     * removal; updateSkillChip finds the item again by code.
     */
    public void addSkillChip(Integer position, String code) {
        View viewToRemove = binding.tagsLayout.findViewWithTag(((PreboardHeaderStates) skillItems.get(position)).aboutState.getValue());
        if (viewToRemove != null) {
            binding.tagsLayout.removeView(viewToRemove);
        }
        updateSkillChip(position, code);
    }

    /**
     * Dismiss action for the "Max Skill Reached" dialog. It only sets RESULT_OK; the rejected
     * skill has already been unflagged before the dialog opens.
     */
    private void onMaxSkillDismissed() {
        mActivity.setResult(Activity.RESULT_OK);
    }

    /**
     * Opens a fixed web page in the browser through openUrl.
     */
    private void openAppointmentsPage(View view) {
        openUrl("https://appointments.uidai.gov.in/(X(1)S(pn1mwajfvb3j22zzpdb0ppzg))/bookappointment.aspx?AspxAutoDetectCookieSupport=1");
    }

    /**
     * Opens a fixed web page in the browser through openUrl.
     */
    private void openAadhaarDownloadPage(View view) {
        openUrl("https://myaadhaar.uidai.gov.in/genricDownloadAadhaar");
    }

    /**
     * Hands the catalogue and current selection to the dialog. The target fragment with request
     * code 107 routes its result to the matching branch of onActivityResult.
     */
    private void showSkillPicker(View view) {
        skillDialog = SkillListDialog.newInstance(skillItems, selectedSkills);
        skillDialog.setTargetFragment(EditPreferencesFragment.this, 107);
        skillDialog.show(mActivity.getSupportFragmentManager(), "");
    }

    /**
     * The target fragment with request code 104 routes the chosen country's name back to
     * onActivityResult, which writes it into maxLabel.
     */
    private void showCountryPicker(View view) {
        CountryListFragment countryListFragment = CountryListFragment.newInstance(countryOptions);
        countryListFragment.setTargetFragment(EditPreferencesFragment.this, 104);
        countryListFragment.show(mActivity.getSupportFragmentManager(), "");
    }

    private void onSubmitClicked(View view) {
        validateAndSubmit();
    }

    /**
     * Opens a fixed page with an ACTION_VIEW intent, just as openUrl does.
     */
    private void openRegistrationContact(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.onlineservices.nsdl.com/paam/endUserRegisterContact.html"));
        startActivity(browserIntent);
    }

    /**
     * Parses the "N Years / M Months" text that onDurationSet and populateFields write, so the
     * picker opens on the current value. For example, "3 Years / 7 Months" splits on "/" into "3
     * Years " and " 7 Months", giving year 3 and month 7. Blank text starts both at 0. Text of any
     * other shape makes parseInt throw.
     */
    private void onExperienceClicked(View view) {
        String experienceText = binding.hintFive.getText().toString();

        // Split the experience text to get years and months
        String[] experienceArray = experienceText.split("/");
        int initialYear = 0;
        int initialMonth = 0;

        // Check if experienceText is not blank
        if (!StringUtils.isBlank(binding.hintFive.getText().toString())) {
            initialYear = Integer.parseInt(experienceArray[0].replace("Years", "").trim());
            initialMonth = Integer.parseInt(experienceArray[1].replace("Months", "").trim());
        }

        // Show the number picker dialog
        DialogHelper.showNumberPickerDialog(mActivity, initialMonth, initialYear, this::onDurationSet);
    }

    /**
     * Callback from the number picker. Picking 0 and 0, or an emptyText of "0", clears emptyText.
     * hintFive is written in every case, so year 2 and month 4 gives "2 Years / 4 Months", and 0
     * and 0 gives "0 Years / 0 Months".
     */
    private void onDurationSet(int month, int year) {
        String experienceText = binding.emptyText.getText().toString();

        // Check if year and month are both 0 or experienceText is "0"
        if ((year == 0 && month == 0) || experienceText.equalsIgnoreCase("0")) {
            binding.emptyText.setText("");
        }

        // Set the experience text with year and month
        binding.hintFive.setText(year + " Years" + " / " + month + " Months");

        // Set the result of the activity to indicate success
        mActivity.setResult(Activity.RESULT_OK);
    }


    /**
     * Lets the system pick an app to view the URL. startActivity throws if no app can handle the
     * intent.
     */
    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Placeholder row placed at index 0 of every option list. educationState is the label a
     * spinner shows and experienceState the code the lookups compare, so this row has an empty
     * code. validateAndSubmit also checks maxLabel against this same "-- Select --" text.
     */
    private PreboardPageStates createDefaultOption() {
        PreboardPageStates option = new PreboardPageStates();
        option.educationState.setValue("-- Select --");
        option.experienceState.setValue("");
        option.personalState.setValue("");
        return option;
    }

    /**
     * Only RESULT_OK results are handled; cancelled pickers and other request codes leave the form
     * as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 104:
                    // Only the country's name is shown. submitPreferences later turns that name
                    // back into a code by matching it against countryOptions labels.
                    binding.maxLabel.setText("");
                    String SELECTED_COUNTRY_CODE = data.getStringExtra("SELECTED_COUNTRY_CODE");
                    String SELECTED_COUNTRY_NAME = data.getStringExtra("SELECTED_COUNTRY_NAME");
                    binding.maxLabel.setText(SELECTED_COUNTRY_NAME);
                    break;
                // The selection is recounted from the flags currently in skillItems rather than
                // from the extras, so the count reflects every flag change, deselections included.
                case 107:
                    int SELECTED_SKILL_POSITION = data.getIntExtra("SELECTED_SKILL_POSITION", -1);
                    String SELECTED_SKILL_CODE = data.getStringExtra("SELECTED_SKILL_CODE");
                    String SELECTED_SKILL_NAME = data.getStringExtra("SELECTED_SKILL_NAME");

                    selectedSkills = new ArrayList();
                    int selectedSkillCount = 0;
                    for (int k = 0; k < skillItems.size(); ++k) {
                        if (((Boolean) ((PreboardHeaderStates) skillItems.get(k)).feedbackState.getValue())) {
                            selectedSkills.add(((PreboardHeaderStates) skillItems.get(k)).aboutState.getValue());
                            ++selectedSkillCount;
                        }
                    }

                    skillDialog.setSelectedSkills(selectedSkills);


                    // Keeps the cap of five. For example, a sixth pick gives a count of 6, so the
                    // new item is unflagged and its name dropped, which leaves five. The label
                    // keeps its old count and no chip is added. A count of five or fewer updates
                    // the label and lets addSkillChip add or remove the picked skill's chip.
                    if (selectedSkillCount <= 5) {

                        binding.hintOne.setText("Skill Selected: " + selectedSkillCount);
                        addSkillChip(SELECTED_SKILL_POSITION, SELECTED_SKILL_CODE);

                    } else {
                        ((PreboardHeaderStates) skillItems.get(SELECTED_SKILL_POSITION)).feedbackState.setValue(Boolean.FALSE);
                        selectedSkills.remove(((PreboardHeaderStates) skillItems.get(SELECTED_SKILL_POSITION)).aboutState.getValue());
                        skillDialog.setSelectedSkills(selectedSkills);
                        DialogHelper.showCancelableMessageDialog(mActivity, "Add Skill",
                                "Max Skill Reached", false, this::onMaxSkillDismissed);
                    }
                    break;
            }
        }
    }

    /**
     * Finds the first catalogue item whose code matches, ignoring case, and then stops at the
     * break. A flagged item gets a newly inflated chip, and an unflagged one has its tagged chip
     * removed.
     */
    private void updateSkillChip(int position, String code) {
        for (int i = 0; i < skillItems.size(); ++i) {
            if (((String) ((PreboardHeaderStates) skillItems.get(i)).socialState.getValue()).equalsIgnoreCase(code)) {
                if (((Boolean) ((PreboardHeaderStates) this.skillItems.get(i)).feedbackState.getValue())
                        .booleanValue()) {

                    LayoutInflater inflater = (LayoutInflater)
                            getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View layout = inflater.inflate(
                            R.layout.chipview, null);
                    // The container is tagged with the skill name below, which is the tag that
                    // addSkillChip and the removal branch search for with findViewWithTag.
                    RelativeLayout chip = (RelativeLayout) layout.findViewById(R.id.container);
                    // Get the enclosed ImageView
                    ImageView chipImage = (ImageView) layout.findViewById(R.id.userIcon);
                    TextView textView = (TextView) layout.findViewById(R.id.userLabel);
                    ImageButton deleteButton = (ImageButton) layout.findViewById(R.id.delete_button);
                    deleteButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_cancel_black_24dp));

                    textView.setText((CharSequence) ((PreboardHeaderStates) skillItems.get(i)).aboutState.getValue());
                    // Draws the chip icon as a letter avatar built from the trimmed skill name.
                    LetterAvatarGenerator avatarGenerator = new LetterAvatarGenerator(getActivity());
                    chipImage.setImageBitmap(
                            avatarGenerator.createAvatar(textView.getText().toString().trim()));
                    deleteButton.setVisibility(View.VISIBLE);
                    deleteButton.setTag(((PreboardHeaderStates) skillItems.get(i)).aboutState.getValue());
                    chip.setTag(((PreboardHeaderStates) skillItems.get(i)).aboutState.getValue());

                    // Replaces the name tag set above, so the delete button ends up carrying the
                    // catalogue index i.
                    deleteButton.setTag(i);
                    deleteButton.setContentDescription(
                            textView.getText().toString() + "delete the skill");

                    binding.tagsLayout.addView(layout);
                } else if (!((Boolean) ((PreboardHeaderStates) this.skillItems.get(i)).feedbackState.getValue())
                        .booleanValue()) {

                    View viewToRemove = binding.tagsLayout
                            .findViewWithTag(((PreboardHeaderStates) skillItems.get(i)).aboutState.getValue());
                    binding.tagsLayout.removeView(viewToRemove);

                }
                break;
            }
        }
    }

    /**
     * Order matters here. The option lists must exist before the spinner listeners, the country
     * lookup and populateFields use them, and the final lock block depends on preferences, which
     * only populateFields sets.
     */
    private void setupUI() {
        // Builds the skills heading with a grey "(Max 5)" note and the asterisk string. The five
        // matches the cap kept in onActivityResult.
        Spanned spanned = Html.fromHtml(String.format("Skills <font color='#646566'> (Max 5)</font>%s", getResources().getString(R.string.asterisk)));

        binding.hintThree.setText(spanned);
        binding.resultCountText.setHint(Html.fromHtml(mActivity.getResources().getString(R.string.aadhar_number)));
        // Limits the field to values from 0 to 100 as it is typed. submitPreferences strips any
        // "%" before sending.
        binding.hintSix.setFilters(new InputFilter[]{new NumberRangeInputFilter("0", "100")});

        if (dropdownLists != null) {

            // Each list gets the placeholder and then the server entries, so it is never empty and
            // the adapter is set every time.
            levelOptions = new ArrayList();
            levelOptions.add(createDefaultOption());
            levelOptions.addAll((Collection) dropdownLists.references.getValue());
            // The state, district and skill spinners are disabled. They only display the stored
            // choice that populateFields selects.
            binding.stateFilter.setEnabled(false);
            if (!levelOptions.isEmpty()) {
                DropdownAdapter adapter = new DropdownAdapter(mActivity,
                        R.layout.item_drop_down, levelOptions);
                binding.stateFilter.setAdapter(adapter);
            }

            categoryOptions = new ArrayList();
            categoryOptions.add(createDefaultOption());
            categoryOptions.addAll((Collection) dropdownLists.projects.getValue());
            binding.districtFilter.setEnabled(false);
            if (!categoryOptions.isEmpty()) {
                DropdownAdapter adapter = new DropdownAdapter(mActivity,
                        R.layout.item_drop_down, categoryOptions);
                binding.districtFilter.setAdapter(adapter);
            }

            subCategoryOptions = new ArrayList();
            subCategoryOptions.add(createDefaultOption());
            subCategoryOptions.addAll((Collection) dropdownLists.achievements.getValue());
            binding.skillFilter.setEnabled(false);
            if (!subCategoryOptions.isEmpty()) {
                DropdownAdapter adapter = new DropdownAdapter(mActivity,
                        R.layout.item_drop_down, subCategoryOptions);
                binding.skillFilter.setAdapter(adapter);
            }

            areaOptions = new ArrayList();
            areaOptions.add(createDefaultOption());
            areaOptions.addAll((Collection) dropdownLists.personalInfo.getValue());
            if (!areaOptions.isEmpty()) {
                DropdownAdapter adapter = new DropdownAdapter(mActivity,
                        R.layout.item_drop_down, areaOptions);
                binding.cityFilter.setAdapter(adapter);
            }

            workedOptions = new ArrayList();
            workedOptions.add(createDefaultOption());
            workedOptions.addAll((Collection) dropdownLists.consents.getValue());
            if (!workedOptions.isEmpty()) {
                DropdownAdapter adapter = new DropdownAdapter(mActivity,
                        R.layout.item_drop_down, workedOptions);
                binding.experienceFilter.setAdapter(adapter);
            }

            countryOptions = new ArrayList();
            countryOptions.add(createDefaultOption());
            countryOptions.addAll((Collection) dropdownLists.skills.getValue());
            if (!countryOptions.isEmpty()) {
                DropdownAdapter adapter = new DropdownAdapter(mActivity,
                        R.layout.item_drop_down, countryOptions);
                binding.ageFilter.setAdapter(adapter);
            }

            noticePeriodOptions = new ArrayList();
            noticePeriodOptions.add(createDefaultOption());
            noticePeriodOptions.addAll((Collection) dropdownLists.preboardStatus.getValue());
            if (!noticePeriodOptions.isEmpty()) {
                DropdownAdapter adapter = new DropdownAdapter(mActivity,
                        R.layout.item_drop_down, noticePeriodOptions);
                binding.genderFilter.setAdapter(adapter);
            }

            // Rebuilds workedOptions as a fresh list with the same entries for sortFilter, so the
            // field now points at this second list.
            workedOptions = new ArrayList();
            workedOptions.add(createDefaultOption());
            workedOptions.addAll((Collection) dropdownLists.consents.getValue());
            if (!workedOptions.isEmpty()) {
                DropdownAdapter adapter = new DropdownAdapter(mActivity,
                        R.layout.item_drop_down, workedOptions);
                binding.sortFilter.setAdapter(adapter);
            }


        }
        // Spinners report their initial selection after layout as well as user picks. Position 0
        // is the placeholder, whose label is not "Yes", so sectionOne starts hidden.
        binding.experienceFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String selectedItem = ((PreboardPageStates) workedOptions.get(pos)).educationState.getValue();

                // Check if the selected item is "Yes" (case-insensitive)
                if (selectedItem.equalsIgnoreCase("Yes")) {
                    // If "Yes" is selected, hide the subtitleText and show sectionOne
                    binding.subtitleText.setVisibility(View.GONE);
                    binding.sectionOne.setVisibility(View.VISIBLE);
                } else {
                    // If any other item is selected, show subtitleText and hide sectionOne
                    binding.subtitleText.setVisibility(View.VISIBLE);
                    binding.sectionOne.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Shows sectionTwo only while the selected label is "Yes", ignoring case.
        binding.sortFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String selectedItem = ((PreboardPageStates) workedOptions.get(pos)).educationState.getValue();

                if (selectedItem.equalsIgnoreCase("Yes")) {
                    binding.sectionTwo.setVisibility(View.VISIBLE);
                } else {
                    binding.sectionTwo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Profile branch. It flags the stored skills, rebuilds the chips, picks the country, and
        // then copies the remaining stored values into the form.
        if (profileResponse != null) {
            this.skillItems = (List) this.dropdownLists.hobbies.getValue();

            // slot9 holds the stored skill names joined by "||". Pattern.quote is needed because
            // an unquoted "|" is regex alternation and would split between every character. For
            // example, "Java||SQL" gives "Java" and "SQL". split returns at least one element, so
            // the length check below always passes, and an empty stored value becomes a single
            // empty name.
            String[] selectedSkillsArray = ((String) ((ScreenStateC) this.profileResponse.slot23.getValue())
                    .slot9.getValue())
                    .trim().split(Pattern.quote("||"));
            int k;
            int i;
            if (selectedSkillsArray.length > 0) {
                for (k = 0; k < selectedSkillsArray.length; k++) {
                    for (i = 0; i < this.skillItems.size(); i++) {
                        // Names are compared ignoring case, and only the first matching item is
                        // flagged for each stored name.
                        if (((String) ((PreboardHeaderStates) this.skillItems.get(i)).aboutState.getValue())
                                .equalsIgnoreCase(selectedSkillsArray[k])) {
                            ((PreboardHeaderStates) this.skillItems.get(i)).feedbackState.setValue(Boolean.TRUE);
                            break;
                        }
                    }
                }
            }

            // Clears every chip first, because addSkillChip only removes the chip of the item it
            // is given. The skill picker is wired to hintFour only when the catalogue has entries.
            if (!this.skillItems.isEmpty()) {
                this.selectedSkills = new ArrayList();
                this.binding.tagsLayout.removeAllViews();
                k = 0;
                for (i = 0; i < this.skillItems.size(); i++) {

                    if (((Boolean) ((PreboardHeaderStates) this.skillItems.get(i)).feedbackState.getValue()).booleanValue()) {
                        k++;
                        this.selectedSkills.add(((PreboardHeaderStates) this.skillItems.get(i)).aboutState.getValue());
                        this.addSkillChip(i, (String) ((PreboardHeaderStates) this.skillItems.get(i)).socialState.getValue());
                    }
                }


                binding.hintOne.setText("Skill Selected: " + k);

                binding.hintFour.setOnClickListener(this::showSkillPicker);
            }

            // With no stored nationality (slot17 empty), the item coded "IN" is preselected and
            // left editable. A stored code selects its own item and locks both the spinner and the
            // label. If no code matches, nothing is selected and the label keeps its text.
            if (countryOptions != null) {
                String nationalityCode = (String) ((ScreenStateC) this.profileResponse.slot23.getValue())
                        .slot17
                        .getValue();
                if (((String) ((ScreenStateC) this.profileResponse.slot23.getValue()).slot17.getValue()).equals("")) {
                    for (int j = 0; j < countryOptions.size(); ++j) {
                        if (((PreboardPageStates) countryOptions.get(j)).experienceState.getValue()
                                .equals("IN")) {
                            binding.ageFilter.setSelection(j);
                            binding.ageFilter.setEnabled(true);
                            binding.maxLabel.setEnabled(true);
                            binding.maxLabel.setText((CharSequence) ((PreboardPageStates) countryOptions.get(j)).educationState.getValue());
                            break;
                        }

                    }
                } else {
                    for (int j = 0; j < countryOptions.size(); ++j) {
                        if (((PreboardPageStates) countryOptions.get(j)).experienceState.getValue()
                                .equals(nationalityCode)) {
                            binding.ageFilter.setSelection(j);
                            binding.ageFilter.setEnabled(false);
                            binding.maxLabel.setEnabled(false);
                            binding.maxLabel.setText((CharSequence) ((PreboardPageStates) countryOptions.get(j)).educationState.getValue());
                            break;
                        }

                    }
                }
            }

            // Binds the profile for the layout's own expressions. executePendingBindings applies
            // them now rather than on the next frame.
            binding.setPresenter(this.profileResponse);
            this.populateFields(this.profileResponse);
            this.binding.executePendingBindings();

        } else if (countryOptions != null) {
            for (int j = 0; j < countryOptions.size(); ++j) {
                if (((PreboardPageStates) countryOptions.get(j)).experienceState.getValue()
                        .equals("IN")) {
                    binding.ageFilter.setSelection(j);
                    binding.ageFilter.setEnabled(true);
                    binding.maxLabel.setEnabled(true);
                    binding.maxLabel.setText((CharSequence) ((PreboardPageStates) countryOptions.get(j)).educationState.getValue());
                    break;
                }

            }
        }

        // These listeners are attached whether or not a profile was given.
        binding.maxLabel.setOnClickListener(this::showCountryPicker);
        binding.applyButton.setOnClickListener(this::onSubmitClicked);
        binding.subtitleText.setOnClickListener(this::openRegistrationContact);
        binding.hintFive.setOnClickListener(v -> {
            onExperienceClicked(v);

        });

        // preferences is only set by populateFields. This block therefore does nothing unless a
        // profile was passed in. "No" hides the left column. Otherwise the area spinner is locked, and
        // the number field is locked once a number is stored.
        if (this.preferences != null && ((String) this.preferences.slot14.getValue()).equals("No")) {
            binding.leftColumn.setVisibility(View.GONE);
        } else if (this.preferences != null) {

            binding.cityFilter.setEnabled(false);
            if (!((String) this.preferences.slot13.getValue()).equals("")) {
                binding.searchLabel.setEnabled(false);
            }

            binding.leftColumn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Spinners are matched on option code (experienceState) against the stored slot with equals.
     * When nothing matches, the spinner stays on the placeholder at position 0.
     */
    private void populateFields(ScreenStateA profileData) {
        this.preferences = (ScreenStateC) profileData.slot23.getValue();
        // An empty slot16 leaves the checkbox unchanged. Any other value checks it only when it is
        // exactly "Y".
        if (!((String) this.preferences.slot16.getValue()).equals("")) {
            binding.agreeCheckBox.setChecked(((String) this.preferences.slot16.getValue()).equals("Y"));
        }

        // A blank slot21 clears both fields only when slot1 and slot2 both parse to 0. For
        // non-zero values the fields keep their text. Otherwise the stored slot1 and slot2 are
        // shown as years and months, and parseInt drops leading zeros, so "2" and "06" give "2
        // Years / 6 Months".
        if (StringUtils.isBlank((CharSequence) this.preferences.slot21.getValue())) {
            if (Integer.parseInt((String) this.preferences.slot1.getValue()) == 0 && Integer.parseInt((String) this.preferences.slot2.getValue()) == 0) {
                binding.emptyText.setText("");
                binding.hintFive.setText("");
            }
        } else {
            binding.emptyText.setText((CharSequence) this.preferences.slot21.getValue());
            binding.hintFive.setText(Integer.parseInt((String) this.preferences.slot1.getValue()) + " Years" + " / " + Integer.parseInt((String) this.preferences.slot2.getValue()) + " Months");
        }
        if (!StringUtils.isBlank((CharSequence) this.preferences.slot21.getValue())) {
            binding.hintSix.setText((CharSequence) this.preferences.slot3.getValue());
        }


        int i;
        if (levelOptions != null) {
            for (i = 0; i < levelOptions.size(); ++i) {
                if ((((PreboardPageStates) this.levelOptions.get(i))
                        .experienceState.getValue()).equals(this.preferences.slot4.getValue())) {
                    binding.stateFilter.setSelection(i);
                    break;
                }
            }
        }

        if (categoryOptions != null) {
            for (i = 0; i < categoryOptions.size(); ++i) {
                if ((((PreboardPageStates) this.categoryOptions.get(i))
                        .experienceState.getValue()).equals(this.preferences.slot10.getValue())) {
                    binding.districtFilter.setSelection(i);
                    break;
                }
            }
        }

        if (subCategoryOptions != null) {
            for (i = 0;
                 i < subCategoryOptions.size(); ++i) {
                if ((((PreboardPageStates) this.subCategoryOptions.get(i))
                        .experienceState.getValue()).equals(this.preferences.slot7.getValue())) {
                    binding.skillFilter.setSelection(i);
                    break;
                }
            }
        }

        // The area spinner's listener and the two link click listeners are registered only here,
        // which means only when a profile exists. The listener shows leftColumn and hides
        // titleText when the picked label is "Yes", and does the reverse for any other label.
        if (areaOptions != null) {

            for (i = 0; i < areaOptions.size(); ++i) {
                if ((((PreboardPageStates) this.areaOptions.get(i))
                        .experienceState.getValue()).equals(this.preferences.slot12.getValue())) {
                    binding.cityFilter.setSelection(i);
                    break;
                }
            }
            binding.titleText.setOnClickListener(this::openAppointmentsPage);
            binding.minLabel.setOnClickListener(this::openAadhaarDownloadPage);
            binding.cityFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                    if ((((PreboardPageStates) EditPreferencesFragment.this.areaOptions.get(i))
                            .educationState.getValue()).equalsIgnoreCase("Yes")) {
                        binding.leftColumn.setVisibility(View.VISIBLE);
                        binding.titleText.setVisibility(View.GONE);
                    } else {
                        binding.titleText.setVisibility(View.VISIBLE);
                        binding.leftColumn.setVisibility(View.GONE);

                    }
                }
            });
        }

        if (workedOptions != null) {
            for (i = 0; i < workedOptions.size(); ++i) {
                if ((((PreboardPageStates) this.workedOptions.get(i))
                        .experienceState.getValue()).equals(this.preferences.slot18.getValue())) {
                    binding.experienceFilter.setSelection(i);
                    break;
                }
            }

        }

        // A blank slot20 leaves sortFilter and minPriceInput editable. A stored code selects its
        // option, hides and locks the spinner, shows the formatted code as read-only text in
        // keywordInput, and locks minPriceInput. If no option matches, none of this changes.
        if (workedOptions != null) {

            if (StringUtils.isBlank((CharSequence) this.preferences.slot20.getValue())) {
                binding.sortFilter.setVisibility(View.VISIBLE);
                binding.keywordInput.setVisibility(View.GONE);
                binding.sortFilter.setEnabled(true);

                binding.minPriceInput.setEnabled(true);

            } else {
                for (i = 0; i < workedOptions.size(); ++i) {
                    if ((((PreboardPageStates) this.workedOptions.get(i))
                            .experienceState.getValue()).equals(this.preferences.slot20.getValue())) {
                        this.binding.sortFilter.setSelection(i);
                        binding.sortFilter.setEnabled(false);
                        binding.sortFilter.setVisibility(View.GONE);
                        binding.keywordInput.setVisibility(View.VISIBLE);
                        binding.keywordInput.setText(TextFormatter.format((String) this.preferences.slot20.getValue()));

                        binding.minPriceInput.setEnabled(false);


                        // sectionTwo is shown only when the stored code is "Y", ignoring case.
                        if (((String) this.preferences.slot20.getValue()).equalsIgnoreCase("Y")) {
                            binding.sectionTwo.setVisibility(View.VISIBLE);
                        } else {
                            binding.sectionTwo.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }
        }


        // Same pattern as above. A stored notice-period code replaces the spinner with the
        // disabled rangeLabel showing that option's label, while a blank value leaves the spinner
        // editable.
        if (noticePeriodOptions != null) {

            if (StringUtils.isBlank((CharSequence) this.preferences.slot22.getValue())) {
                binding.rangeLabel.setVisibility(View.GONE);
                binding.genderFilter.setVisibility(View.VISIBLE);
                binding.genderFilter.setEnabled(true);
            } else {
                for (i = 0; i < noticePeriodOptions.size(); ++i) {
                    if ((((PreboardPageStates) this.noticePeriodOptions.get(i))
                            .experienceState.getValue()).equals(this.preferences.slot22.getValue())) {
                        this.binding.genderFilter.setSelection(i);
                        binding.rangeLabel.setVisibility(View.VISIBLE);
                        binding.genderFilter.setVisibility(View.GONE);
                        binding.genderFilter.setEnabled(false);
                        binding.rangeLabel.setEnabled(false);
                        binding.rangeLabel.setText((CharSequence) ((PreboardPageStates) this.noticePeriodOptions.get(i)).educationState.getValue());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Inflates only when no cached root exists, so the view model and its single title observer
     * are created once. The observer uses the fragment as lifecycle owner. setLifecycleOwner lets
     * LiveData bound in the layout update the views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pb_edit_preferences, container, false);

            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            this.viewModel = ViewModelProviders.of(this, new GaldeLixViewModelFactory(mActivity.getApplication(),
                    RepositoryProvider.createDialogFactory(mActivity))).get(CandidateProfileViewModel.class);
            this.viewModel.title.observe(this, this.messageObserver);

            binding.setViewModel(this.viewModel);
            binding.setLifecycleOwner(this);

            rootView = binding.getRoot();
        }
        return rootView;
    }

    /**
     * Enables the options-menu callbacks, so onCreateOptionsMenu and onPrepareOptionsMenu run for
     * this fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * setupUI runs on every view creation, including when onCreateView hands back the cached root.
     * Each run rebuilds the lists and listeners on that same view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUI();

    }

    /**
     * Checks run in a fixed order, and the first failure shows its message and stops the rest. A
     * position below 1 means the spinner is still on the placeholder. value is the
     * experienceFilter label and character is the sortFilter code, so they are compared with "Yes"
     * and "Y" respectively.
     */
    private void validateAndSubmit() {
        boolean panCriteriaSatisfied = false;

        String value = ((PreboardPageStates) binding.experienceFilter.getSelectedItem()).educationState.getValue();
        String character = ((PreboardPageStates) binding.sortFilter.getSelectedItem()).experienceState.getValue();

        String input = binding.minPriceInput.getText().toString();
        if (binding.genderFilter.getSelectedItemPosition() < 1) {
            this.showSnackbar(this.mActivity.getString(R.string.error_invalid_notice_period));
        } else if (!InputValidator.isValidTwelveDigitCode(binding.searchLabel.getText().toString())) {
            this.showSnackbar(this.mActivity.getString(R.string.error_invalid_aadharNo));
        } else if (TextUtils.isEmpty(binding.searchInput.getText().toString())) {
            this.showSnackbar(this.mActivity.getString(R.string.error_invalid_aadharName));
        } else if (binding.experienceFilter.getSelectedItemPosition() < 1) {
            this.showSnackbar(this.mActivity.getString(R.string.error_invalid_pan));
        } else if (value.equals("Yes") && binding.maxPriceInput.getText().toString().isEmpty()) {
            this.showSnackbar(this.mActivity.getString(R.string.error_invalid_pan_no));
        } else if (value.equals("Yes") && !matchPan(binding.maxPriceInput.getText().toString()).matches()) {
            this.showSnackbar(this.mActivity.getString(R.string.error_invalid_pan_regex));
        } else if (FileUtils.isBlank(binding.maxLabel.getText().toString())
                || binding.maxLabel.getText().toString().equals("-- Select --")) {
            this.showSnackbar(this.mActivity.getString(R.string.error_invalid_nationality));
        } else if (binding.sortFilter.getSelectedItemPosition() < 1) {
            this.showSnackbar(this.mActivity.getString(R.string.error_invalid_everWorked_prior_association));
        } else if (character.equals("Y") && input.equals("")) {
            this.showSnackbar(this.mActivity.getString(R.string.error_invalid_employee_code_detail));
        } else if (!binding.agreeCheckBox.isChecked()) {
            this.showSnackbar(this.mActivity.getString(R.string.error_invalid_checkbox));
        } else {
            panCriteriaSatisfied = true;
        }

        if (panCriteriaSatisfied) {
            submitPreferences();
        }
    }

    /**
     * Pattern: three uppercase letters, one letter from the bracketed set, one more letter, four
     * digits and a final letter, ten characters in all. For example, "ABCPD1234E" fits. The caller
     * uses matches(), so the whole input must fit and lowercase input fails.
     */
    private Matcher matchPan(String panInput) {
        String panRegex = "[A-Z]{3}[ABCFGHLJPTF]{1}[A-Z]{1}[0-9]{4}[A-Z]{1}";
        Pattern pattern = Pattern.compile(panRegex);
        return pattern.matcher(panInput);
    }


    /**
     * Hides the other toolbar entries and leaves only logout visible while this form is shown.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            menu.findItem(R.id.menu_edit_profile).setVisible(false);
            menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
            menu.findItem(R.id.menu_search).setVisible(false);
            menu.findItem(R.id.menu_logout).setVisible(true);
            menu.findItem(R.id.menu_change_pwd).setVisible(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
    }

    /**
     * Sends option codes (experienceState) for every spinner, plus the state spinner's label as
     * level.
     */
    private void submitPreferences() {
        String selectedSkillString;
        String state = ((PreboardPageStates) binding.stateFilter.getSelectedItem()).experienceState.getValue();
        String level = ((PreboardPageStates) binding.stateFilter.getSelectedItem()).educationState.getValue();
        String category = ((PreboardPageStates) binding.districtFilter.getSelectedItem()).experienceState.getValue();
        String subCategory = ((PreboardPageStates) binding.skillFilter.getSelectedItem()).experienceState.getValue();
        String searchCity = ((PreboardPageStates) binding.cityFilter.getSelectedItem()).experienceState.getValue();
        String experience = ((PreboardPageStates) binding.experienceFilter.getSelectedItem()).experienceState.getValue();
        String searchAdhaar = binding.maxPriceInput.getText().toString();
        String experienceArea = ((PreboardPageStates) binding.sortFilter.getSelectedItem()).experienceState.getValue();
        String empCodeInput = binding.minPriceInput.getText().toString();
        String noticePeriod = ((PreboardPageStates) binding.genderFilter.getSelectedItem()).experienceState.getValue();
        String agree = binding.agreeCheckBox.isChecked() ? "Y" : "";


        // Turns the shown nationality name back into its code, ignoring case. A name with no match
        // sends an empty string.
        int j;
        String nationality = "";
        for (j = 0; j < this.countryOptions.size(); ++j) {
            if (((PreboardPageStates) this.countryOptions.get(j)).educationState.getValue().equalsIgnoreCase(binding.maxLabel.getText().toString())) {
                nationality = ((PreboardPageStates) this.countryOptions.get(j)).experienceState.getValue();
                break;
            }
        }


        // Uses the same "N Years / M Months" parsing as onExperienceClicked. age1 holds the years
        // and age2 the months, and saveCompanyInfo receives the months first.
        String year = binding.hintFive.getText().toString();
        String[] ages = year.split("/");
        int age1 = 0;
        int age2 = 0;
        // A blank experience stands for 0 years and 0 months
        if (!StringUtils.isBlank(year)) {
            age1 = Integer.parseInt(ages[0].replace("Years", "").trim());
            age2 = Integer.parseInt(ages[1].replace("Months", "").trim());
        }

        // Joins the names with "||" and no trailing separator, so "Java" and "SQL" become
        // "Java||SQL", the same form setupUI splits when reading a profile. An empty selection
        // sends an empty string.
        StringBuilder skillOffers = new StringBuilder();
        for (int i = 0; i < this.selectedSkills.size(); ++i) {
            if (i == this.selectedSkills.size() - 1) {
                skillOffers.append((String) this.selectedSkills.get(i));
            } else {
                skillOffers.append((String) this.selectedSkills.get(i)).append("||");
            }
        }


        selectedSkillString = skillOffers.toString();
        // The "%" is stripped from hintSix, so "45%" is sent as "45". The returned LiveData
        // delivers the save result to profileObserver, and from there to showMessage.
        this.viewModel.saveCompanyInfo(age2, age1, binding.emptyText.getText().toString(), state, level,
                category, subCategory, binding.hintSix.getText().toString().replace("%", ""), selectedSkillString,
                searchCity, binding.searchLabel.getText().toString(), binding.searchInput.getText().toString(),
                nationality, experience, searchAdhaar, experienceArea, empCodeInput, noticePeriod, agree).observe(this, this.profileObserver);
    }


}
