/*
 * Shows and saves an editable preferences form built from shared onboarding data: dropdowns,
 * selected-skill chips, an experience picker and a nationality picker. onCreateView builds the
 * binding and two view models, and onViewCreated calls setupUI, which observes the survey data.
 * preferenceObserver fills every option list, with a "-- Select --" placeholder at index 0, and
 * sets the spinner adapters before observing fetchDocuments. countryObserver then marks the saved
 * skills, draws their chips and calls bindPreferences to restore saved values. The save button
 * runs validateData, which shows the first failing rule as a snackbar or else calls
 * submitPreferences; the StatusResponse2 it gets back is shown in a dialog. The option lists and
 * skills are fields shared by the spinner listeners, validation, submission and onActivityResult,
 * so they must be filled before any of those run.
 */
package app.candidate.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.base.InputValidator;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import adapter.DropdownAdapter;
import app.common.LetterAvatarGenerator;
import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.FileUtils;
import app.common.NumberRangeInputFilter;
import app.viewmodel.ViewModelFactory2;
import app.candidate.data2.PreboardHeaderStates;
import app.candidate.data2.PreboardPageStates;
import app.candidate.data2.PreboardSectionStates;
import app.databinding.ProfileFormBinding2;
import app.util.StringUtils;
import app.viewmodel.CandidateViewModel;
import app.viewmodel.CountryListFragment;
import app.viewmodel.LiveDataHolder;
import app.viewmodel.OnboardingViewModel;
import app.viewmodel.ViewModelFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PreferencesFragment extends BaseFragment {

    private ProfileFormBinding2 binding;
    /**
     * Cached root view; onCreateView inflates the layout and creates the view models only while
     * this is null, and later calls return the same view.
     */
    private View rootView;
    private CandidateViewModel candidateViewModel;
    /**
     * PreboardHeaderStates items taken from preferenceData.hobbies; feedbackState holds the
     * selected flag, aboutState the display name and socialState the code matched against the code
     * the skill dialog returns.
     */
    private List skills;
    /**
     * Holds the consents options; preferenceObserver rebuilds it twice, and the spinnerPan and
     * spinnerWorkedBefore listeners both index into it by spinner position.
     */
    private List consentsList;
    private List preboardStatusList;
    private List referencesList;
    private List projectsList;
    private List achievementsList;
    private List personalInfoList;
    /**
     * Country options from the passport source, with the placeholder first; used by
     * spinnerNationality, the country picker and the name-to-code lookup in submitPreferences.
     */
    private List countryList;
    private Menu menu;
    private OnboardingViewModel viewModel;
    /**
     * Names of the currently selected skills, rebuilt from the feedbackState flags in skills;
     * submitPreferences joins it and validateData requires it to be non-empty.
     */
    private List selectedSkillNames;
    /**
     * Skill dialog opened by onSkillsClick; onActivityResult pushes the updated selection back to
     * it, so it must have been shown before a REQUEST_SKILL result arrives.
     */
    private SkillListDialog skillChipFragment;
    private LiveDataBundle selectedPreferences;
    /**
     * Last survey data seen by preferenceObserver; countryObserver reads its hobbies list.
     */
    private PreboardSectionStates preferenceData;

    /**
     * Reads the current value of every form control and sends it in one saveQualification call.
     * For each spinner, the code sent is the selected item's experienceState. Every spinner needs
     * an adapter and a selected item, or the cast item is null and dereferencing it throws;
     * validateData has already required a real choice for most of them.
     */
    private void submitPreferences() {
        PreboardPageStates selectedEducation22 = (PreboardPageStates) binding.spinnerEduLevel.getSelectedItem();
        String referenceCode = selectedEducation22.experienceState.getValue();
        String referenceName = selectedEducation22.educationState.getValue();
        PreboardPageStates selectedEducation33 = (PreboardPageStates) binding.spinnerInterestGrp.getSelectedItem();
        String projectCode = selectedEducation33.experienceState.getValue();
        PreboardPageStates selectedEducation77 = (PreboardPageStates) binding.spinnerWillToRel.getSelectedItem();
        String achievementCode = selectedEducation77.experienceState.getValue();
        PreboardPageStates selectedEducation1 = (PreboardPageStates) binding.spinnerAadhar.getSelectedItem();
        String aadhaarLink = selectedEducation1.experienceState.getValue();
        PreboardPageStates selectedEducation2 = (PreboardPageStates) binding.spinnerPan.getSelectedItem();
        String panLink = selectedEducation2.experienceState.getValue();
        String panNo = binding.etPanNumber.getText().toString();
        PreboardPageStates selectedEducation3 = (PreboardPageStates) binding.spinnerWorkedBefore.getSelectedItem();
        String workFrom = selectedEducation3.experienceState.getValue();
        String corpEmpCode = binding.etDetail.getText().toString();
        PreboardPageStates selectedEducation5 = (PreboardPageStates) binding.spinnerNoticePeriod.getSelectedItem();
        String preBoardClear = selectedEducation5.experienceState.getValue();
        // The nationality field holds a label, so it is mapped back to a code by a
        // case-insensitive match on the labels in countryList; "india" matches the label "India"
        // and yields that option's code. If no label matches, code stays "".
        String descCountryName = binding.etNationality.getText().toString();
        int i = 0;
        String code = "";
        while (true) {
            if (i < countryList.size()) {
                PreboardPageStates selectedCountry = (PreboardPageStates) countryList.get(i);
                if (selectedCountry.educationState.getValue().equalsIgnoreCase(descCountryName)) {
                    code = selectedCountry.experienceState.getValue();
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        // The declaration is sent as "Y" when ticked and as an empty string otherwise.
        String selfDecl = binding.cbDeclaration.isChecked() ? "Y" : "";
        String strExpTotal = binding.tvTotalExp.getText().toString();
        // tvTotalExp holds text of the form "Y Years / M Months", written by setExperience or
        // bindPreferences. "3 Years / 4 Months" splits into "3 Years " and " 4 Months", giving
        // year 3 and month 4. Text in any other form throws here.
        String[] exp = strExpTotal.split("/");
        int year = Integer.parseInt(exp[0].replace("Years", "").trim());
        int month = Integer.parseInt(exp[1].replace("Months", "").trim());
        // Selected skills are sent as one "||"-separated string
        StringBuilder skillName = new StringBuilder();
        // Joins the names without a trailing separator: ["Java", "SQL", "Git"] becomes
        // "Java||SQL||Git", and an empty list gives "".
        for (int f = 0; f < selectedSkillNames.size(); f++) {
            if (f == selectedSkillNames.size() - 1) {
                skillName.append((String) selectedSkillNames.get(f));
            } else {
                skillName.append((String) selectedSkillNames.get(f));
                skillName.append("||");
            }
        }
        // The percent sign is stripped from the travel value before sending. lastNameInput and
        // firstNameInput supply the values validateData checks with the twelve-digit rule and the
        // non-blank name rule. The LiveData returned here is observed with this fragment as owner,
        // and its StatusResponse2 goes through onViewModelChanged to handleResponse.
        candidateViewModel.saveQualification(
                month,
                year,
                binding.tvCurrentCompensation.getText().toString(),
                referenceCode,
                referenceName,
                projectCode,
                achievementCode,
                binding.tvWillToTrav.getText().toString().replace("%", ""),
                skillName.toString(),
                aadhaarLink,
                binding.lastNameInput.getText().toString(),
                binding.firstNameInput.getText().toString(),
                code,
                panLink,
                panNo,
                workFrom,
                corpEmpCode,
                preBoardClear,
                selfDecl
        ).observe(this, onViewModelChanged);
    }

    /**
     * Sets the static flag on MainActivity and RESULT_OK on the host activity, then calls
     * onBackPressed to leave the form. It runs only from the dialog callback after a successful
     * save.
     */
    private void finishWithSuccess() {
        MainActivity.thirdSectionUpdated = true;
        mActivity.setResult(Activity.RESULT_OK);
        getActivity().onBackPressed();
    }

    /**
     * Forwards each save response through the static dispatcher to handleResponse.
     */
    private final Observer<StatusResponse2> onViewModelChanged = value -> {
        dispatchViewModelChanged(this, value);
    };

    /**
     * A type of "S" counts as success, and closing its dialog leaves the form through
     * finishWithSuccess. Any other type shows the server message in the same dialog but only sets
     * RESULT_OK, so the user stays on the form and can correct it. A null response is ignored.
     */
    private void handleResponse(StatusResponse2 response) {
        if (response != null) {
            if (response.getType().equals("S")) {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Preferences Info", response.getMessage(), () -> finishWithSuccess());
            } else {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Preferences Info", response.getMessage(), () -> setResultOk());
            }
        }
    }

    private void setResultOk() {
        mActivity.setResult(Activity.RESULT_OK);
    }

    /**
     * Fed by candidateViewModel.title, which onCreateView observes; non-null messages are shown as
     * snackbars by showMessage.
     */
    private final Observer<String> onErrorMessage = value -> {
        dispatchErrorMessage(this, value);
    };

    private void showMessage(String message) {
        if (message != null) {
            showSnackbar(message);
        }
    }

    /**
     * Opens a fixed external web page through openUrl. bindPreferences installs it as the click
     * listener of applyAadharCard, replacing the one setupUI set.
     */
    private void openAppointmentPage(View view) {
        openUrl("https://appointments.uidai.gov.in/(X(1)S(pn1mwajfvb3j22zzpdb0ppzg))/bookappointment.aspx?AspxAutoDetectCookieSupport=1");
    }

    /**
     * Static routing from the observer lambdas to the instance handler; fragment must not be null.
     */
    public static void dispatchViewModelChanged(PreferencesFragment fragment, StatusResponse2 response) {
        fragment.handleResponse(response);
    }

    public static void dispatchErrorMessage(PreferencesFragment fragment, String message) {
        fragment.showMessage(message);
    }

    /**
     * Registered in setupUI on viewModel.getSurveyLiveData() and run on each emission of the
     * survey data.
     */
    private final Observer<PreboardSectionStates> preferenceObserver = new Observer<PreboardSectionStates>() {
        @Override
        public void onChanged(PreboardSectionStates arg0) {
            onPreferenceDataChanged(arg0);
        }

        // Every list is rebuilt as a new ArrayList, so a repeated emission replaces the options
        // instead of appending to them. createEmptyOption always sits at index 0, which is why
        // validateData treats a selected position below 1 as no choice.
        private void onPreferenceDataChanged(PreboardSectionStates arg0) {
            if (arg0 != null) {
                // Stored so countryObserver can read the hobbies list once the documents arrive.
                preferenceData = arg0;
                referencesList = new ArrayList();
                referencesList.add(createEmptyOption());

                // ArrayList.addAll throws NullPointerException when given null, so each source
                // list in arg0 must hold a value before this observer fires.
                referencesList.addAll((Collection) arg0.references.getValue());
                if (!referencesList.isEmpty()) {
                    DropdownAdapter spinnerArrayAdapter2 = new DropdownAdapter(mActivity, R.layout.item_drop_down, referencesList);
                    binding.spinnerEduLevel.setAdapter(spinnerArrayAdapter2);
                }

                projectsList = new ArrayList();
                projectsList.add(createEmptyOption());
                projectsList.addAll((Collection) arg0.projects.getValue());
                if (!projectsList.isEmpty()) {
                    DropdownAdapter spinnerArrayAdapter3 = new DropdownAdapter(mActivity, R.layout.item_drop_down, projectsList);
                    binding.spinnerInterestGrp.setAdapter(spinnerArrayAdapter3);
                }

                achievementsList = new ArrayList();
                achievementsList.add(createEmptyOption());
                achievementsList.addAll((Collection) arg0.achievements.getValue());
                if (!achievementsList.isEmpty()) {
                    DropdownAdapter spinnerArrayAdapter7 = new DropdownAdapter(mActivity, R.layout.item_drop_down, achievementsList);
                    binding.spinnerWillToRel.setAdapter(spinnerArrayAdapter7);
                }

                personalInfoList = new ArrayList();
                personalInfoList.add(createEmptyOption());
                personalInfoList.addAll((Collection) arg0.personalInfo.getValue());
                if (!personalInfoList.isEmpty()) {
                    DropdownAdapter spinnerArrayAdapter1 = new DropdownAdapter(mActivity, R.layout.item_drop_down, personalInfoList);
                    binding.spinnerAadhar.setAdapter(spinnerArrayAdapter1);
                }

                consentsList = new ArrayList();
                consentsList.add(createEmptyOption());
                consentsList.addAll((Collection) arg0.consents.getValue());
                if (!consentsList.isEmpty()) {
                    DropdownAdapter spinnerArrayAdapter6 = new DropdownAdapter(mActivity, R.layout.item_drop_down, consentsList);
                    binding.spinnerPan.setAdapter(spinnerArrayAdapter6);
                }

                // Nationality options come from the passport source in arg0.
                countryList = new ArrayList();
                countryList.add(createEmptyOption());
                countryList.addAll((Collection) arg0.passport.getValue());
                if (!countryList.isEmpty()) {
                    DropdownAdapter spinnerArrayAdapter4 = new DropdownAdapter(mActivity, R.layout.item_drop_down, countryList);
                    binding.spinnerNationality.setAdapter(spinnerArrayAdapter4);
                }

                // Presets the nationality field to the label "India" when such an option exists.
                // The loop does not stop at a match, so the last case-insensitive match wins.
                // bindPreferences later overwrites this when a saved country code matches.
                for (int i = 0; i < countryList.size(); i++) {
                    PreboardPageStates eduItem = (PreboardPageStates) countryList.get(i);
                    if (eduItem.educationState.getValue().equalsIgnoreCase("India")) {
                        binding.etNationality.setText(eduItem.educationState.getValue());
                    }
                }

                // Notice-period options; validateData requires spinnerNoticePeriod at position 1
                // or above.
                preboardStatusList = new ArrayList();
                preboardStatusList.add(createEmptyOption());
                preboardStatusList.addAll((Collection) arg0.preboardStatus.getValue());
                if (!preboardStatusList.isEmpty()) {
                    DropdownAdapter spinnerArrayAdapter5 = new DropdownAdapter(mActivity, R.layout.item_drop_down, preboardStatusList);
                    binding.spinnerNoticePeriod.setAdapter(spinnerArrayAdapter5);
                }

                // spinnerWorkedBefore is filled from the same consents source as spinnerPan. Both
                // spinners' listeners index into consentsList, so the two adapters must keep the
                // same order.
                consentsList = new ArrayList();
                consentsList.add(createEmptyOption());
                consentsList.addAll((Collection) arg0.consents.getValue());
                if (!consentsList.isEmpty()) {
                    DropdownAdapter spinnerArrayAdapter8 = new DropdownAdapter(mActivity, R.layout.item_drop_down, consentsList);
                    binding.spinnerWorkedBefore.setAdapter(spinnerArrayAdapter8);
                }

                // The documents are observed only after every option list and adapter is in place,
                // because bindPreferences, reached from countryObserver, searches these lists to
                // restore the spinner selections.
                viewModel.fetchDocuments().observe(PreferencesFragment.this, countryObserver);
            }
        }
    };

    /**
     * The placeholder option has the label "-- Select --" and an empty code and personal state.
     * validateData also compares the nationality text against this label.
     */
    private PreboardPageStates createEmptyOption() {
        PreboardPageStates option = new PreboardPageStates();
        option.educationState.setValue("-- Select --");
        option.experienceState.setValue("");
        option.personalState.setValue("");
        return option;
    }

    /**
     * Receives the saved form values and completes the form once the option lists exist.
     */
    private final Observer<LiveDataHolder> countryObserver = new Observer<LiveDataHolder>() {
        @Override
        public void onChanged(LiveDataHolder arg0) {
            onPreferencesChanged(arg0);
        }

        private void onPreferencesChanged(LiveDataHolder arg0) {
            if (arg0 != null) {
                // preferenceData was set by preferenceObserver before fetchDocuments was observed,
                // so the hobbies list is available here.
                skills = (List) preferenceData.hobbies.getValue();
                if (!((LiveDataBundle) arg0.liveData22.getValue()).ninth.equals("")) {
                    // The saved skills are one "||"-joined string. Pattern.quote is needed because
                    // a bare "||" is a regex of empty alternatives and would split between every
                    // character. "Java||SQL" becomes ["Java", "SQL"], and each name sets
                    // feedbackState TRUE on the first skill whose aboutState matches it
                    // case-insensitively.
                    String[] selectedSkills = ((String) ((LiveDataBundle) arg0.liveData22.getValue()).ninth.getValue()).trim().split(Pattern.quote("||"));
                    if (selectedSkills.length > 0) {
                        for (int k = 0; k < selectedSkills.length; k++) {
                            for (int q = 0; q < skills.size(); q++) {
                                if (((String) ((PreboardHeaderStates) skills.get(q)).aboutState.getValue()).equalsIgnoreCase(selectedSkills[k])) {
                                    ((PreboardHeaderStates) skills.get(q)).feedbackState.setValue(Boolean.TRUE);
                                    break;
                                }
                            }
                        }
                    }
                }

                // Rebuilds selectedSkillNames and the chip row from the flags alone, after
                // clearing llSkill. With two flagged skills the counter reads "Skill Selected: 2".
                if (!skills.isEmpty()) {
                    selectedSkillNames = new ArrayList();
                    binding.llSkill.removeAllViews();
                    int count = 0;
                    for (int i = 0; i < skills.size(); i++) {
                        if ((Boolean) ((PreboardHeaderStates) skills.get(i)).feedbackState.getValue()) {
                            count++;
                            selectedSkillNames.add((String) ((PreboardHeaderStates) skills.get(i)).aboutState.getValue());
                            addSkillChip(i, (String) ((PreboardHeaderStates) skills.get(i)).socialState.getValue());
                        }
                    }
                    binding.tvNoSkillSelected.setText("Skill Selected: " + count);
                    binding.tvSkillText.setOnClickListener(view -> onSkillsClick(view));
                }

                // Hands the holder to data binding. bindPreferences then fills the views set from
                // code, and executePendingBindings applies the binding at once rather than on the
                // next frame.
                binding.setProfileViewModel(arg0);

                bindPreferences(arg0);

                binding.executePendingBindings();
            }
        }

        // Passes the whole skills list and the current names to the dialog. Target request code
        // 107 routes its result to the REQUEST_SKILL branch of onActivityResult.
        private void onSkillsClick(View view) {
            skillChipFragment = SkillListDialog.newInstance(skills, selectedSkillNames);
            skillChipFragment.setTargetFragment(PreferencesFragment.this, 107);
            skillChipFragment.show(mActivity.getSupportFragmentManager(), "");
        }
    };

    /**
     * Removes any chip already tagged with this skill's name before redrawing it, so reselecting a
     * skill does not leave two chips. position indexes skills.
     */
    public void addSkillChip(Integer position, String socialState) {
        View existingChip = binding.llSkill.findViewWithTag(((PreboardHeaderStates) skills.get(position)).aboutState.getValue());
        if (existingChip != null) {
            binding.llSkill.removeView(existingChip);
        }
        updateSkillChip(position, socialState);
    }

    /**
     * Finds the first skill whose socialState equals the given code, ignoring case. If that skill
     * is flagged, a chip is added for it; if not, the view tagged with its name is removed. The
     * loop stops after that first match, and no match changes nothing.
     */
    private void updateSkillChip(int position, String socialState) {
        for (int j = 0; j < skills.size(); j++) {
            if (((String) ((PreboardHeaderStates) skills.get(j)).socialState.getValue()).equalsIgnoreCase(socialState)) {
                if ((Boolean) ((PreboardHeaderStates) skills.get(j)).feedbackState.getValue()) {
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View chipView = inflater.inflate(R.layout.chipview, null);
                    RelativeLayout container = (RelativeLayout) chipView.findViewById(R.id.container);
                    ImageView userIcon = (ImageView) chipView.findViewById(R.id.userIcon);
                    TextView label = (TextView) chipView.findViewById(R.id.userLabel);
                    ImageButton deleteButton = (ImageButton) chipView.findViewById(R.id.delete_button);
                    deleteButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_cancel_black_24dp));
                    label.setText((String) ((PreboardHeaderStates) skills.get(j)).aboutState.getValue());
                    // The chip icon is a letter avatar generated from the trimmed skill name.
                    userIcon.setImageBitmap(new LetterAvatarGenerator(getActivity()).createAvatar(label.getText().toString().trim()));
                    deleteButton.setVisibility(View.VISIBLE);
                    deleteButton.setTag(((PreboardHeaderStates) skills.get(j)).aboutState.getValue());
                    // The container carries the skill name as its tag so that addSkillChip,
                    // updateSkillChip and removeSkillChip can find the chip with findViewWithTag.
                    container.setTag(((PreboardHeaderStates) skills.get(j)).aboutState.getValue());
                    // Replaces the name tag set just above with the list index j. removeSkillChip
                    // casts this tag to int, so it must stay an Integer.
                    deleteButton.setTag(j);
                    deleteButton.setContentDescription(label.getText().toString() + "delete the skill");
                    deleteButton.setOnClickListener(view -> removeSkillChip(view));
                    binding.llSkill.addView(chipView);
                } else {
                    View noChip = binding.llSkill.findViewWithTag(((PreboardHeaderStates) skills.get(j)).aboutState.getValue());
                    binding.llSkill.removeView(noChip);
                }
                break;
            }
        }
    }

    /**
     * Uses the index stored in the delete button's tag to find the chip by the skill's name tag
     * and remove it. It then clears the skill's selected flag, drops its name from
     * selectedSkillNames and refreshes the counter from that list's size.
     */
    private void removeSkillChip(View view) {
        Integer position = (int) view.getTag();
        View chipView = binding.llSkill.findViewWithTag(((PreboardHeaderStates) skills.get(position)).aboutState.getValue());
        binding.llSkill.removeView(chipView);
        ((PreboardHeaderStates) skills.get(position)).feedbackState.setValue(Boolean.FALSE);
        skills.remove(((PreboardHeaderStates) skills.get(position)).aboutState.getValue());
        selectedSkillNames.remove(((PreboardHeaderStates) skills.get(position)).aboutState.getValue());
        int selectSkills = selectedSkillNames.size();
        binding.tvNoSkillSelected.setText("Skill Selected: " + selectSkills);
    }

    /**
     * Restores the saved values from the bundle in liveData22 into the views. The ordinal fields
     * are read as they are used below: first and second hold years and months, and third holds
     * compensation. fourth, tenth, seventh, twelfth, sixteenth, seventeenth, nineteenth and
     * twentyFirst hold option codes, and twentySecond holds the declaration.
     */
    private void bindPreferences(LiveDataHolder holder) {
        selectedPreferences = (LiveDataBundle) holder.liveData22.getValue();

        // With a saved compensation, the experience text is rebuilt from the numbers, so "03" and
        // "4" give "3 Years / 4 Months". Without one, both fields are cleared only when years and
        // months are both 0. Non-numeric values make parseInt throw.
        if (!StringUtils.isBlank((CharSequence) selectedPreferences.third.getValue())) {
            binding.tvCurrentCompensation.setText((CharSequence) selectedPreferences.third.getValue());
            binding.tvTotalExp.setText(Integer.parseInt((String) selectedPreferences.first.getValue()) + " Years / " + Integer.parseInt((String) selectedPreferences.second.getValue()) + " Months");
        } else {
            if (Integer.parseInt((String) selectedPreferences.first.getValue()) == 0 && Integer.parseInt((String) selectedPreferences.second.getValue()) == 0) {
                binding.tvCurrentCompensation.setText("");
                binding.tvTotalExp.setText("");
            }
        }
        if (!StringUtils.isBlank((CharSequence) selectedPreferences.sixth.getValue())) {
            binding.tvWillToTrav.setText((CharSequence) selectedPreferences.sixth.getValue());
        }

        // Each restore selects the first option whose code equals the saved code exactly. If
        // nothing matches, the spinner keeps its current selection, which starts at the
        // placeholder.
        if (referencesList != null) {
            for (int i = 0; i < referencesList.size(); i++) {
                PreboardPageStates eduItem = (PreboardPageStates) referencesList.get(i);
                if (eduItem.experienceState.getValue().equals(selectedPreferences.fourth.getValue())) {
                    binding.spinnerEduLevel.setSelection(i);
                    break;
                }
            }
        }

        if (projectsList != null) {
            for (int i = 0; i < projectsList.size(); i++) {
                PreboardPageStates eduItem = (PreboardPageStates) projectsList.get(i);
                if (eduItem.experienceState.getValue().equals(selectedPreferences.tenth.getValue())) {
                    binding.spinnerInterestGrp.setSelection(i);
                    break;
                }
            }
        }

        if (achievementsList != null) {
            for (int i = 0; i < achievementsList.size(); i++) {
                PreboardPageStates eduItem = (PreboardPageStates) achievementsList.get(i);
                if (eduItem.experienceState.getValue().equals(selectedPreferences.seventh.getValue())) {
                    binding.spinnerWillToRel.setSelection(i);
                    break;
                }
            }
        }

        if (personalInfoList != null) {
            for (int i = 0; i < personalInfoList.size(); i++) {
                PreboardPageStates eduItem = (PreboardPageStates) personalInfoList.get(i);
                if (eduItem.experienceState.getValue().equals(selectedPreferences.twelfth.getValue())) {
                    binding.spinnerAadhar.setSelection(i);
                    break;
                }
            }
        }

        // spinnerPan is first matched against personalInfoList here and matched again against
        // consentsList further down; when both match, the later selection is the one that stays.
        if (personalInfoList != null) {
            for (int i = 0; i < personalInfoList.size(); i++) {
                PreboardPageStates eduItem = (PreboardPageStates) personalInfoList.get(i);
                if (eduItem.experienceState.getValue().equals(selectedPreferences.seventeenth.getValue())) {
                    binding.spinnerPan.setSelection(i);
                    break;
                }
            }
        }


        // These listeners replace the ones setupUI attached to the same views and open the same
        // pages.
        binding.applyAadharCard.setOnClickListener(view -> openAppointmentPage(view));
        binding.etDigitalAadhar.setOnClickListener(view -> openAadhaarDownload(view));

        // A saved value of "Y" shows the PAN row and fills in the saved number, any other
        // non-blank value hides the row, and a blank value leaves it as it is.
        if (!StringUtils.isBlank((CharSequence) selectedPreferences.seventeenth.getValue())) {
            if (((String) selectedPreferences.seventeenth.getValue()).equals("Y")) {
                binding.llValidPAN.setVisibility(View.VISIBLE);
                binding.etPanNumber.setText((CharSequence) selectedPreferences.eighteenth.getValue());
            } else {
                binding.llValidPAN.setVisibility(View.GONE);
            }
        }
        if (!StringUtils.isBlank((CharSequence) selectedPreferences.nineteenth.getValue())) {
            if (((String) selectedPreferences.nineteenth.getValue()).equals("Y")) {
                binding.llWorked.setVisibility(View.VISIBLE);
                binding.etDetail.setText((CharSequence) selectedPreferences.twentieth.getValue());
            } else {
                binding.llWorked.setVisibility(View.GONE);
            }
        }

        // A saved country code selects its option and shows its label. With no saved code, the
        // default option with code "IN" is applied only if the field is still blank, and
        // preferenceObserver may already have filled it.
        if (countryList != null) {
            if (!StringUtils.isBlank((CharSequence) selectedPreferences.sixteenth.getValue())) {
                String country = (String) selectedPreferences.sixteenth.getValue();
                for (int i = 0; i < countryList.size(); i++) {
                    PreboardPageStates eduItem = (PreboardPageStates) countryList.get(i);
                    if (eduItem.experienceState.getValue().equals(country)) {
                        binding.spinnerNationality.setSelection(i);
                        binding.etNationality.setEnabled(true);
                        binding.etNationality.setText(eduItem.educationState.getValue());
                        break;
                    }
                }
            } else {
                if (StringUtils.isBlank(binding.etNationality.getText())) {
                    binding.spinnerNationality.setEnabled(true);
                    for (int j = 0; j < countryList.size(); j++) {
                        PreboardPageStates eduItem = (PreboardPageStates) countryList.get(j);
                        if (eduItem.experienceState.getValue().equals("IN")) {
                            binding.spinnerNationality.setSelection(j);
                            binding.etNationality.setEnabled(true);
                            binding.etNationality.setText(eduItem.educationState.getValue());
                            break;
                        }
                    }
                }
            }
        }

        if (consentsList != null) {
            for (int i = 0; i < consentsList.size(); i++) {
                PreboardPageStates eduItem = (PreboardPageStates) consentsList.get(i);
                if (eduItem.experienceState.getValue().equals((String) selectedPreferences.seventeenth.getValue())) {
                    binding.spinnerPan.setSelection(i);
                    break;
                }
            }
        }
        if (consentsList != null) {
            for (int i = 0; i < consentsList.size(); i++) {
                PreboardPageStates eduItem = (PreboardPageStates) consentsList.get(i);
                if (eduItem.experienceState.getValue().equals((String) selectedPreferences.nineteenth.getValue())) {
                    binding.spinnerWorkedBefore.setSelection(i);
                    break;
                }
            }
        }
        if (preboardStatusList != null) {
            for (int i = 0; i < preboardStatusList.size(); i++) {
                PreboardPageStates eduItem = (PreboardPageStates) preboardStatusList.get(i);
                if (eduItem.experienceState.getValue().equals((String) selectedPreferences.twentyFirst.getValue())) {
                    binding.spinnerNoticePeriod.setSelection(i);
                    break;
                }
            }
        }
        // The checkbox is set from the saved value, ticked only for "Y"; a blank value leaves it
        // untouched.
        if (!StringUtils.isBlank((CharSequence) selectedPreferences.twentySecond.getValue())) {
            if (!((String) selectedPreferences.twentySecond.getValue()).equals("")) {
                binding.cbDeclaration.setChecked(((String) selectedPreferences.twentySecond.getValue()).equals("Y"));
            }
        }
    }

    /**
     * Opens the address with an ACTION_VIEW intent. startActivity throws ActivityNotFoundException
     * when no installed app can handle it.
     */
    private void openUrl(String url) {
        Intent linkIntent = new Intent(Intent.ACTION_VIEW);
        linkIntent.setData(Uri.parse(url));
        startActivity(linkIntent);
    }

    private void openAadhaarDownload(View view) {
        openUrl("https://myaadhaar.uidai.gov.in/genricDownloadAadhaar");
    }

    /**
     * Wires the form once its view exists. Observing the survey data here starts the chain of
     * preferenceObserver, countryObserver and bindPreferences that fills the form.
     */
    private void setupUI() {
        // Html.fromHtml renders the "(Max 5)" hint in grey inside the label, followed by the
        // asterisk string resource.
        Spanned label = Html.fromHtml("Skills <font color='#646566'> (Max 5)</font>" + getResources().getString(R.string.asterisk));
        binding.tvSkill.setText(label);

        Spanned hintText = Html.fromHtml(mActivity.getResources().getString(R.string.aadhar_number));
        binding.errorLabel.setHint(hintText);
        // The travel field gets a NumberRangeInputFilter built with the bounds "0" and "100".
        binding.tvWillToTrav.setFilters(new InputFilter[]{new NumberRangeInputFilter("0", "100")});
        viewModel.getSurveyLiveData().observe(this, preferenceObserver);
        binding.btnSave.setOnClickListener(view -> validateData(view));
        binding.tvTotalExp.setOnClickListener(view -> openExperiencePicker(view));

        binding.applyAadharCard.setOnClickListener(view -> openAppointmentPageClick(view));
        binding.etDigitalAadhar.setOnClickListener(view -> openAadhaarDownloadClick(view));
        binding.spinnerAadhar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes personalInfoList, the list behind this spinner's adapter. A
                // label of "Yes" (any case) shows llAadhar and hides the apply link; any other
                // label, including the placeholder, does the reverse.
                PreboardPageStates p = ((PreboardPageStates) personalInfoList.get(position));

                if (p.educationState.getValue().equalsIgnoreCase("Yes")) {
                    binding.llAadhar.setVisibility(View.VISIBLE);
                    binding.applyAadharCard.setVisibility(View.GONE);
                } else {
                    binding.applyAadharCard.setVisibility(View.VISIBLE);
                    binding.llAadhar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // spinnerPan reads consentsList, so its adapter must come from that list for positions to
        // match.
        binding.spinnerPan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A label of "Yes" hides the apply link and shows the PAN row; anything else shows
                // the link and hides the row.
                PreboardPageStates p = ((PreboardPageStates) consentsList.get(position));

                if (p.educationState.getValue().equalsIgnoreCase("Yes")) {
                    binding.applyPanCard.setVisibility(View.GONE);
                    binding.llValidPAN.setVisibility(View.VISIBLE);
                } else {
                    binding.applyPanCard.setVisibility(View.VISIBLE);
                    binding.llValidPAN.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        binding.spinnerWorkedBefore.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A label of "Yes" shows the row that asks for the prior-association detail; any
                // other label hides it.
                PreboardPageStates p = ((PreboardPageStates) consentsList.get(position));

                if (p.educationState.getValue().equalsIgnoreCase("Yes")) {
                    binding.llWorked.setVisibility(View.VISIBLE);
                } else {
                    binding.llWorked.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        binding.applyPanCard.setOnClickListener(view -> openNsdlRegistration(view));
        binding.etNationality.setOnClickListener(view -> openCountryPicker(view));
    }

    /**
     * Receives the picker's result and writes it as "Y Years / M Months", so month 6 and year 2
     * give "2 Years / 6 Months". Compensation is cleared when both values are 0 or when it reads
     * "0". RESULT_OK is set on the host activity.
     */
    private void setExperience(int month, int year) {
        if ((month == 0 && year == 0) || binding.tvCurrentCompensation.getText().toString().equalsIgnoreCase("0"))
            binding.tvCurrentCompensation.setText("");

        binding.tvTotalExp.setText(year + " Years / " + month + " Months");
        mActivity.setResult(Activity.RESULT_OK);
    }

    /**
     * Parses the two numbers out of the current experience text, when there is any, and hands them
     * to the picker as its starting values; blank text starts the picker at 0 and 0.
     */
    private void openExperiencePicker(View view) {
        int mm = 0, yy = 0;
        String strExp = binding.tvTotalExp.getText().toString();
        String[] exp;

        boolean isEmpty = StringUtils.isBlank(binding.tvTotalExp.getText().toString());
        if (!isEmpty) {
            exp = strExp.split("/");
            mm = Integer.parseInt(exp[0].replace("Years", "").trim());
            yy = Integer.parseInt(exp[1].replace("Months", "").trim());
        }
        DialogHelper.showNumberPickerDialog(mActivity, yy, mm, (month, year) -> setExperience(month, year));
    }

    private void openAppointmentPageClick(View view) {
        openUrl("https://appointments.uidai.gov.in/(X(1)S(pn1mwajfvb3j22zzpdb0ppzg))/bookappointment.aspx?AspxAutoDetectCookieSupport=1");
    }

    private void openAadhaarDownloadClick(View view) {
        openUrl("https://myaadhaar.uidai.gov.in/genricDownloadAadhaar");
    }

    /**
     * Opens a fixed external registration page with an ACTION_VIEW intent, as openUrl does.
     */
    private void openNsdlRegistration(View view) {
        Intent linkIntent = new Intent(Intent.ACTION_VIEW);
        linkIntent.setData(Uri.parse("https://www.onlineservices.nsdl.com/paam/endUserRegisterContact.html"));
        startActivity(linkIntent);
    }

    /**
     * Shows the country list dialog over countryList with request code 104; the chosen name comes
     * back through the REQUEST_LOCATION branch of onActivityResult.
     */
    private void openCountryPicker(View view) {
        CountryListFragment currentCountryFragment = CountryListFragment.newInstance(countryList);
        currentCountryFragment.setTargetFragment(this, 104);
        currentCountryFragment.show(mActivity.getSupportFragmentManager(), "");
    }

    private void validateData(View view) {
        validateData();
    }

    /**
     * Applies the rules in a fixed order as one else-if chain, so only the first failing rule
     * shows its snackbar, and submitPreferences runs only when every rule passes. The PAN and
     * Aadhaar choices are compared by their labels (educationState), while the worked-before
     * choice is compared by its code (experienceState).
     */
    private void validateData() {

        boolean serviceFlag = true;
        PreboardPageStates selectedEducation2 = (PreboardPageStates) binding.spinnerPan.getSelectedItem();
        String panLink = selectedEducation2.educationState.getValue();
        PreboardPageStates selectedEducation3 = (PreboardPageStates) binding.spinnerWorkedBefore.getSelectedItem();
        String workFrom = selectedEducation3.experienceState.getValue();
        String corpEmpCode = binding.etDetail.getText().toString();

        // hasData is true when the experience text is blank, so the text is parsed only when it is
        // not blank.
        boolean hasData = StringUtils.isBlank(binding.tvTotalExp.getText().toString());
        int mm = 0, yy = 0;
        String strTotalExp = "";
        String[] exp;
        if (!hasData) {
            strTotalExp = binding.tvTotalExp.getText().toString();
            exp = strTotalExp.split("/");
            yy = Integer.parseInt(exp[0].replace("Years", "").trim());
            mm = Integer.parseInt(exp[1].replace("Months", "").trim());
        }

        int m = mm;
        int y = yy;
        PreboardPageStates selectedEducation = (PreboardPageStates) binding.spinnerAadhar.getSelectedItem();
        String aadhaarLink = selectedEducation.educationState.getValue();

        if (StringUtils.isBlank(binding.tvTotalExp.getText().toString())) {
            serviceFlag = false;
            showSnackbar(mActivity.getString(R.string.error_invalid_Exp));
        } else if (FileUtils.isBlank(binding.tvCurrentCompensation.getText().toString())) {
            serviceFlag = false;
            showSnackbar(mActivity.getString(R.string.error_invalid_currentComp));
        } else if (m == 0 && y == 0 && Integer.parseInt(binding.tvCurrentCompensation.getText().toString()) > 0) {
            serviceFlag = false;
            showSnackbar(mActivity.getString(R.string.error_invalid_total_exp));
        } else if ((m > 0 || y > 0) && Integer.parseInt(binding.tvCurrentCompensation.getText().toString()) <= 0) {
            serviceFlag = false;
            showSnackbar(mActivity.getString(R.string.error_invalid_ctc));
        } else if (binding.spinnerEduLevel.getSelectedItemPosition() < 1) {
            serviceFlag = false;
            showSnackbar(mActivity.getString(R.string.error_invalid_education));
        } else if (binding.spinnerInterestGrp.getSelectedItemPosition() < 1) {
            serviceFlag = false;
            showSnackbar(mActivity.getString(R.string.error_invalid_interestGrp));
        } else if (binding.spinnerWillToRel.getSelectedItemPosition() < 1) {
            serviceFlag = false;
            showSnackbar(mActivity.getString(R.string.error_invalid_willtoRel));
        } else if (FileUtils.isBlank(binding.tvWillToTrav.getText().toString())) {
            serviceFlag = false;
            showSnackbar(mActivity.getString(R.string.error_invalid_willToTravel));
        } else if (binding.spinnerNoticePeriod.getSelectedItemPosition() < 1) {
            serviceFlag = false;
            showSnackbar(mActivity.getString(R.string.error_invalid_notice_period));
        } else if (selectedSkillNames.isEmpty()) {
            serviceFlag = false;
            showSnackbar(mActivity.getString(R.string.error_invalid_skill));
        } else if (binding.spinnerAadhar.getSelectedItemPosition() < 1) {
            serviceFlag = false;
            showSnackbar(mActivity.getString(R.string.error_invalid_select_aadhar));
        } else {
            // When the Aadhaar label is "Yes", the number must be non-blank and pass the
            // twelve-digit check and the name must be non-blank. The PAN, nationality,
            // prior-association and declaration checks that follow are the same in both branches.
            if (aadhaarLink.equalsIgnoreCase("Yes")) {
                if (FileUtils.isBlank(binding.lastNameInput.getText().toString())) {
                    serviceFlag = false;
                    showSnackbar(mActivity.getString(R.string.error_invalid_aadharNo));
                } else if (!InputValidator.isValidTwelveDigitCode(binding.lastNameInput.getText().toString())) {
                    serviceFlag = false;
                    showSnackbar(mActivity.getString(R.string.error_invalid_aadharNoLength));
                } else if (FileUtils.isBlank(binding.firstNameInput.getText().toString())) {
                    serviceFlag = false;
                    showSnackbar(mActivity.getString(R.string.error_invalid_aadharName));
                } else if (binding.spinnerPan.getSelectedItemPosition() < 1) {
                    serviceFlag = false;
                    showSnackbar(mActivity.getString(R.string.error_invalid_pan));
                } else if (panLink.equalsIgnoreCase("Yes") && binding.etPanNumber.getText().toString().isEmpty()) {
                    serviceFlag = false;
                    showSnackbar(mActivity.getString(R.string.error_invalid_pan_no));
                } else if (panLink.equalsIgnoreCase("Yes") && !panMatcher(binding.etPanNumber.getText().toString()).matches()) {
                    serviceFlag = false;
                    showSnackbar(mActivity.getString(R.string.error_invalid_pan_regex));
                } else if (FileUtils.isBlank(binding.etNationality.getText().toString()) || binding.etNationality.getText().toString().equals("-- Select --")) {
                    serviceFlag = false;
                    showSnackbar(mActivity.getString(R.string.error_invalid_nationality));
                } else if (binding.spinnerWorkedBefore.getSelectedItemPosition() < 1) {
                    serviceFlag = false;
                    showSnackbar(mActivity.getString(R.string.error_invalid_everWorked_prior_association));
                } else if (workFrom.equals("Y") && corpEmpCode.equals("")) {
                    serviceFlag = false;
                    showSnackbar(mActivity.getString(R.string.error_invalid_employee_code_detail));
                } else if (!binding.cbDeclaration.isChecked()) {
                    serviceFlag = false;
                    showSnackbar(mActivity.getString(R.string.error_invalid_checkbox));
                }
            } else {
                // With any label other than "Yes", the label "Not Specified" (any case) is
                // rejected.
                if (aadhaarLink.equalsIgnoreCase("Not Specified")) {
                    serviceFlag = false;
                    showSnackbar(mActivity.getString(R.string.error_invalid_aadhar));
                } else if (binding.spinnerPan.getSelectedItemPosition() < 1) {
                    serviceFlag = false;
                    showSnackbar(mActivity.getString(R.string.error_invalid_pan));
                } else if (panLink.equalsIgnoreCase("Yes") && binding.etPanNumber.getText().toString().isEmpty()) {
                    serviceFlag = false;
                    showSnackbar(mActivity.getString(R.string.error_invalid_pan_no));
                } else if (panLink.equalsIgnoreCase("Yes") && !panMatcher(binding.etPanNumber.getText().toString()).matches()) {
                    serviceFlag = false;
                    showSnackbar(mActivity.getString(R.string.error_invalid_pan_regex));
                } else if (FileUtils.isBlank(binding.etNationality.getText().toString()) || binding.etNationality.getText().toString().equals("-- Select --")) {
                    serviceFlag = false;
                    showSnackbar(mActivity.getString(R.string.error_invalid_nationality));
                } else if (binding.spinnerWorkedBefore.getSelectedItemPosition() < 1) {
                    serviceFlag = false;
                    showSnackbar(mActivity.getString(R.string.error_invalid_everWorked_prior_association));
                } else if (workFrom.equals("Y") && corpEmpCode.equals("")) {
                    serviceFlag = false;
                    showSnackbar(mActivity.getString(R.string.error_invalid_employee_code_detail));
                } else if (!binding.cbDeclaration.isChecked()) {
                    serviceFlag = false;
                    showSnackbar(mActivity.getString(R.string.error_invalid_checkbox));
                }
            }
        }

        // Submission happens only here, after every check has passed.
        if (serviceFlag) {
            Log.d("TAG", "validateData: serviceFlag " + serviceFlag);
            submitPreferences();
        } else {
            Log.d("TAG", "validateData: serviceFlag " + serviceFlag);
        }
    }

    /**
     * matches() needs the whole string to fit: three uppercase letters, one letter from the listed
     * set, one uppercase letter, four digits and one uppercase letter, ten characters in all.
     * "ABCPE1234F" matches. Lowercase text or surrounding spaces fail, because the input is
     * neither trimmed nor upper-cased.
     */
    private Matcher panMatcher(String pan) {
        String PAN_PATTERN = "[A-Z]{3}[ABCFGHLJPTF]{1}[A-Z]{1}[0-9]{4}[A-Z]{1}";
        Pattern pattern = Pattern.compile(PAN_PATTERN);
        return pattern.matcher(pan);
    }

    /**
     * These values equal the literal request codes passed to setTargetFragment in
     * openCountryPicker and onSkillsClick.
     */
    private static final int REQUEST_LOCATION = 104;
    private static final int REQUEST_SKILL = 107;

    /**
     * Only RESULT_OK results are handled. The country branch shows the returned name in
     * etNationality, and submitPreferences later maps that name back to a code through
     * countryList.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOCATION:
                    binding.etNationality.setText("");
                    String country = data.getStringExtra("SELECTED_COUNTRY_CODE");
                    String flag = data.getStringExtra("SELECTED_COUNTRY_NAME");
                    binding.etNationality.setText(flag);
                    break;

                // Recounts the selection from the feedbackState flags on the shared skills list
                // and pushes the names to the dialog. With five or fewer, the counter and the
                // returned skill's chip are updated. A sixth pick gives a count of 6, so the flag
                // at the returned position is cleared, its name removed and a "Max Skill Reached"
                // dialog shown.
                case REQUEST_SKILL:
                    int position = data.getIntExtra("SELECTED_SKILL_POSITION", -1);
                    String skillCode = data.getStringExtra("SELECTED_SKILL_CODE");
                    String skillName = data.getStringExtra("SELECTED_SKILL_NAME");
                    int selectSkills = 0;
                    selectedSkillNames = new ArrayList();
                    for (int k = 0; k < skills.size(); k++) {
                        if ((Boolean) ((PreboardHeaderStates) skills.get(k)).feedbackState.getValue()) {
                            selectedSkillNames.add((String) ((PreboardHeaderStates) skills.get(k)).aboutState.getValue());
                            selectSkills = selectSkills + 1;
                        }
                    }

                    skillChipFragment.setSelectedSkills(selectedSkillNames);
                    if (selectSkills <= 5) {
                        binding.tvNoSkillSelected.setText("Skill Selected: " + selectSkills);
                        this.addSkillChip(Integer.valueOf(position), skillCode);
                    } else {
                        ((PreboardHeaderStates) skills.get(position)).feedbackState.setValue(Boolean.FALSE);
                        selectedSkillNames.remove(((PreboardHeaderStates) skills.get(position)).aboutState.getValue());
                        skillChipFragment.setSelectedSkills(selectedSkillNames);
                        DialogHelper.showCancelableMessageDialog(mActivity, "Add Skill", "Max Skill Reached", false, () -> setResultOkAfterDialog());
                    }

                // The skill case falls through to default, which only breaks.
                default:
                    break;
            }
        }
    }

    private void setResultOkAfterDialog() {
        mActivity.setResult(Activity.RESULT_OK);
    }

    /**
     * setHasOptionsMenu(true) makes the system call onCreateOptionsMenu for this fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Hides five of the host's menu items while this form is shown. Each id must be present in the
     * inflated menu, since findItem returns null otherwise and setVisible would throw.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.menu = menu;
        menu.findItem(R.id.menu_edit_profile).setVisible(false);
        menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
        menu.findItem(R.id.menu_search).setVisible(false);
        menu.findItem(R.id.menu_logout).setVisible(false);
        menu.findItem(R.id.menu_change_pwd).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * The orientation is locked to portrait. candidateViewModel is scoped to this fragment, while
     * OnboardingViewModel is scoped to the activity, so its survey and documents data are shared
     * with other fragments of the same activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_oa_edit_preferences, container, false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            candidateViewModel = ViewModelProviders.of(this, new ViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity))).get(CandidateViewModel.class);
            candidateViewModel.title.observe(this, onErrorMessage);
            binding.setPersonalViewModel(candidateViewModel);
            binding.setLifecycleOwner(this);
            ViewModelFactory2 factory = new ViewModelFactory2(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
            viewModel = ViewModelProviders.of(getActivity(), factory).get(OnboardingViewModel.class);
            rootView = binding.getRoot();
        }
        return rootView;
    }

    /**
     * setupUI runs on every onViewCreated, so the listeners and the survey observer are attached
     * again each time the cached view is reused.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUI();
    }

}
