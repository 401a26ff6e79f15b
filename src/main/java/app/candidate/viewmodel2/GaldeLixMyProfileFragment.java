/*
 * Presents a candidate's profile summary as collapsible sections filled from two activity-scoped
 * view models. onCreateView builds the binding and both view models. setupUI then collapses every
 * section, sends clicks to onClick and observes viewModel.fetchSummary(). Each summary emission
 * reaches detailsObserver, which binds it, subscribes profileObserver to
 * profileViewModel.getContactData() and fills rows through the update helpers;
 * updateQualifications also sets static address flags on MainActivity. profileObserver stores
 * candidateInfo and three lookup lists that updateProfileFields reads, so lookups only take effect
 * if contact data is already stored when a summary arrives. onClick toggles sections, opens
 * external pages or navigates to edit screens with candidateInfo and profileDetails.
 */
package app.candidate.viewmodel2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;
import com.vallelia.velbeno.R;

import app.databinding.FragmentGaldeLixMyProfileModuleBinding;
import app.candidate.data.ScreenStateA;
import app.candidate.data.ScreenStateB;
import app.candidate.data.ScreenStateC;
import app.candidate.data.ScreenStateD;
import app.candidate.data.ScreenStateE;
import app.candidate.data.ScreenStateH;
import app.candidate.data.ViewModelFactory;
import app.candidate.data2.PreboardPageStates;
import app.candidate.data2.PreboardSectionStates;
import app.galdelix.GaldeLixViewModelFactory;
import app.profile.ProfileViewModel;
import app.common.RepositoryProvider;
import app.common.TextFormatter;
import app.editprefs.EditPreferencesFragment;
import app.passport.PassportVisaFragment;
import app.bankinfo.BankInfoFragment;
import app.contactinfo.ContactInfoSummaryFragment;
import garvania.PersonalInfoFragment;
import profile.edit.AdditionalInfoFragment;
import app.backgroundinfo.BackgroundInfoFragment;
import app.util.StringUtils;
import com.vallelia.jiocandidate.views.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

public class GaldeLixMyProfileFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onCreateView; every helper writes through it, so none of them may run before
     * onCreateView.
     */
    private FragmentGaldeLixMyProfileModuleBinding binding;
    private Menu menu;

    private View rootView;
    /**
     * Latest contact data from profileObserver; it stays null until the first non-null emission
     * and is handed to edit screens from onClick.
     */
    private PreboardSectionStates candidateInfo;
    /**
     * Latest summary from detailsObserver, handed to edit screens; it stays null until the first
     * summary arrives.
     */
    private ScreenStateA profileDetails;

    private ProfileViewModel profileViewModel;

    private CandidateProfileViewModel viewModel;

    /**
     * Rebuilt from candidateInfo.consents on each contact emission; updateProfileFields matches
     * its entries' experienceState against slot18 and slot20.
     */
    private List stateList;

    /**
     * Rebuilt from candidateInfo.passport; matched against slot17 to fill tvNationality.
     */
    private List cityList;
    /**
     * Rebuilt from candidateInfo.preboardStatus; matched against slot22 to fill tvNoticePeriod.
     */
    private List countryList;
    /**
     * Whole years parsed from the summary's slot23.slot1, or 0 when that value is null.
     */
    private int experienceYears;
    private int experienceMonths;
    /**
     * Routes viewModel.title messages to showMessage, which drops null so that a cleared title
     * shows no snackbar.
     */
    private final Observer<String> snackbarObserver = this::showMessage;
    private final Observer<PreboardSectionStates> profileObserver = new Observer<PreboardSectionStates>() {
        @Override
        public void onChanged(PreboardSectionStates data) {
            if (data != null) {
                candidateInfo = data;
                if (candidateInfo != null ) {
                    // Fresh lists on each emission drop entries from earlier data instead of
                    // appending to them; the casts assume each LiveData holds a Collection.
                    stateList = new ArrayList();
                    stateList.addAll((Collection) candidateInfo.consents.getValue());
                    cityList = new ArrayList();
                    cityList.addAll((Collection) candidateInfo.passport.getValue());
                    countryList = new ArrayList();
                    countryList.addAll((Collection) candidateInfo.preboardStatus.getValue());
                }
            }
        }
    };

    private final Observer<ScreenStateA> detailsObserver = new Observer<ScreenStateA>() {
                @Override
                public void onChanged(ScreenStateA data) {
                    if (data != null) {
                        profileDetails = data;
                        // The presenter is bound first so layout expressions see the new data;
                        // executePendingBindings at the end applies them at once rather than on
                        // the next frame.
                        binding.setPresenter(data);
                        LiveData profileList = profileViewModel.getContactData();
                        // Repeating this on every emission is harmless because LiveData ignores an
                        // observer already registered with the same owner; candidateInfo and the
                        // lookup lists come only from this subscription.
                        profileList.observe(GaldeLixMyProfileFragment.this, profileObserver);
                        // Each part gets ", " only when it is non-empty, e.g. slot7 "A", slot16 ""
                        // and slot15 "C" give "A, C".
                        String address1 = (StringUtils.isEmpty((String) data.slot7.getValue())) ? "" : (String) data.slot7.getValue()+", ";
                        String address2 = (!StringUtils.isEmpty((String) data.slot16.getValue())) ? (String) data.slot16.getValue()+", " : "";
                        binding.tvPosition.setText(address1+address2+(String) data.slot15.getValue());
                        // Integer.parseInt drops leading zeros, so slot1 "03" and slot2 "06" give
                        // "3 Year 6 Month"; a null part becomes a single space, and a non-numeric
                        // string throws NumberFormatException.
                        String yearStr = ((ScreenStateC) data.slot23.getValue()).slot1.getValue()!=null? Integer.parseInt((String) ((ScreenStateC) data.slot23.getValue()).slot1.getValue())+" Year ":" ";
                        String monthsStr = ((ScreenStateC) data.slot23.getValue()).slot2.getValue()!=null? Integer.parseInt((String) ((ScreenStateC) data.slot23.getValue()).slot2.getValue())+" Month":" ";
                        binding.tvTotalExp.setText(yearStr+monthsStr);
                        // Same parse as the label, kept as a number, with 0 for a missing part.
                        experienceYears = ((ScreenStateC) data.slot23.getValue()).slot1.getValue()!=null? Integer.parseInt((String) ((ScreenStateC) data.slot23.getValue()).slot1.getValue()) : 0;
                        experienceMonths = ((ScreenStateC) data.slot23.getValue()).slot2.getValue()!=null? Integer.parseInt((String) ((ScreenStateC) data.slot23.getValue()).slot2.getValue()) : 0;

                        updateQualifications(data.slot21);
                        // Reads whatever lists profileObserver has stored so far; if there are
                        // none yet, the lookup-driven rows keep their previous text.
                        updateProfileFields(data.slot23);
                        updateOptionalSection(data.slot24);
                        updateAddress(data.slot25);
                        applyPersonalDetails(data.slot26);
                        binding.executePendingBindings();
                    }
                }
            };

    private void showMessage(String msg) {
        if (msg != null) {
            showSnackbar(msg);
        }
    }

    /**
     * Sends an implicit view intent so the system picks an app that handles the URI; startActivity
     * throws ActivityNotFoundException if no app does.
     */
    private void openUrl(String url) {
        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        startActivity(viewIntent);
    }

    /**
     * Joins up to seven values with fixed separators, putting seps[i-1] before value i, so "a" to
     * "g" become "a,\nb,c,d,\ne,f,g". Empty or null values still get their separator ("a", null,
     * "c" gives "a,\n,c"). The result is "" only when every value is empty, and an eighth value
     * would index past seps.
     */
    private static String addressText(Object... values) {
        String[] seps = {",\n", ",", ",", ",\n", ",", ","};
        StringBuilder sb = new StringBuilder();
        boolean any = false;
        for (int i = 0; i < values.length; i++) {
            // Each non-null value must be a String; anything else fails the cast.
            String v = values[i] == null ? "" : (String) values[i];
            if (!v.isEmpty()) any = true;
            if (i > 0) sb.append(seps[i - 1]);
            sb.append(v);
        }
        return any ? sb.toString() : "";
    }

    private void applyPersonalDetails(LiveData candidatePersonalInfo) {
        if (candidatePersonalInfo.getValue() != null) {
            ScreenStateD data = (ScreenStateD) candidatePersonalInfo.getValue();

        }
    }

    /**
     * Fills the three address rows from a list of entries keyed by slot3 and sets MainActivity's
     * static hasPrimaryAddress, hasSecondaryAddress and hasOtherAddress flags. A null list hides
     * all rows and leaves the flags untouched.
     */
    private void updateQualifications(LiveData qualifications) {
        if (qualifications.getValue() != null) {
            // Hiding every row first means a row is shown only if some entry of its type yields
            // text; an empty list leaves all rows hidden and the flags unchanged.
            binding.llPresentAddress.setVisibility(View.GONE);
            binding.llPermanentAddress.setVisibility(View.GONE);
            binding.llEmergencyAddress.setVisibility(View.GONE);
            // Entries of type "01" and "02" have their own rows; any other type goes to the third row
            for (int i = 0; i < ((List) qualifications.getValue()).size(); i++) {
                ScreenStateB data = (ScreenStateB) ((List) qualifications.getValue()).get(i);
                String text;
                if (((String) data.slot3.getValue()).equalsIgnoreCase("01")) {
                    // All three types format the same seven fields in the same order. If two
                    // entries share a type, the later one's text overwrites the earlier; a later
                    // empty one hides the text but leaves the row container visible.
                    text = addressText(data.slot22.getValue(), data.slot29.getValue(), data.slot7.getValue(),
                            data.slot8.getValue(), data.slot61.getValue(), data.slot60.getValue(), data.slot10.getValue());

                    if(StringUtils.isEmpty(text)){
                        binding.tvPermanentAddr.setVisibility(View.GONE);
                        MainActivity.hasPrimaryAddress = false;
                    } else{
                        MainActivity.hasPrimaryAddress = true;
                        binding.llPermanentAddress.setVisibility(View.VISIBLE);
                        binding.tvPermanentAddr.setVisibility(View.VISIBLE);
                        binding.tvPermanentAddr.setText(text);
                    }

                } else if (((String) data.slot3.getValue()).equalsIgnoreCase("02")) {
                    text = addressText(data.slot22.getValue(), data.slot29.getValue(), data.slot7.getValue(),
                            data.slot8.getValue(), data.slot61.getValue(), data.slot60.getValue(), data.slot10.getValue());

                    if(StringUtils.isEmpty(text)){
                        binding.tvPresentAddr.setVisibility(View.GONE);
                        MainActivity.hasSecondaryAddress = false;
                    } else{
                        MainActivity.hasSecondaryAddress = true;
                        binding.llPresentAddress.setVisibility(View.VISIBLE);
                        binding.tvPresentAddr.setVisibility(View.VISIBLE);
                        binding.tvPresentAddr.setText(text);
                    }

                }else{
                    text = addressText(data.slot22.getValue(), data.slot29.getValue(), data.slot7.getValue(),
                            data.slot8.getValue(), data.slot61.getValue(), data.slot60.getValue(), data.slot10.getValue());

                    if(StringUtils.isEmpty(text)){
                        binding.tvEmergencyAddr.setVisibility(View.GONE);
                        MainActivity.hasOtherAddress = false;
                    } else{
                        MainActivity.hasOtherAddress = true;
                        binding.llEmergencyAddress.setVisibility(View.VISIBLE);
                        binding.tvEmergencyAddr.setVisibility(View.VISIBLE);
                        binding.tvEmergencyAddr.setText(text);
                    }

                }
            }
        } else {

            binding.llPresentAddress.setVisibility(View.GONE);
            binding.llPermanentAddress.setVisibility(View.GONE);
            binding.llEmergencyAddress.setVisibility(View.GONE);
        }
    }

    private void updateOptionalSection(LiveData optionalSection) {

        if (optionalSection.getValue() != null) {
            // Only an exact, case-sensitive "N" hides the row; any other value shows it. A null
            // section leaves the visibility as it was.
            boolean no = ((String) ((ScreenStateE) optionalSection.getValue()).slot2.getValue()).equals("N");
            binding.llValidateBackgroundInfo.setVisibility(no ? View.GONE : View.VISIBLE);
        }
    }

    private void updateAddress(LiveData candidateAddress) {
        if (candidateAddress.getValue() != null) {
            ScreenStateH data = (ScreenStateH) candidateAddress.getValue();
            // These are case-sensitive "N" checks, unlike the equalsIgnoreCase tests elsewhere;
            // slot1 controls the passport row and slot6 the visa row, independently of each other.
            if (((String) data.slot1.getValue()).equals("N")) {
                binding.llValidPassport.setVisibility(View.GONE);
            } else {
                binding.llValidPassport.setVisibility(View.VISIBLE);
            }

            if (((String) data.slot6.getValue()).equals("N")) {
                binding.llValidVisa.setVisibility(View.GONE);
            } else {
                binding.llValidVisa.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateProfileFields(LiveData additionalInfo) {
        String[] items;
        if(!StringUtils.isEmpty(((String) ((ScreenStateC) additionalInfo.getValue()).slot9.getValue()).trim())){
            // Pattern.quote makes "||" literal, since a bare | means alternation in a regex.
            // "x||y" yields two chips, while "||" alone yields an empty array and so no chips.
            items = ((String) ((ScreenStateC) additionalInfo.getValue()).slot9.getValue()).trim().split(Pattern.quote("||"));
            // Clearing before adding stops a repeated emission from duplicating chips; when slot9
            // is blank this step is skipped and the earlier chips stay.
            binding.llSkill.removeAllViews();
            if(items.length >0){
                LinearLayout.LayoutParams layoutParams =null;

                for(int i = 0; i< items.length; i++){
                    // -2 is LayoutParams.WRAP_CONTENT for both width and height; the margins and
                    // padding are raw pixels, not dp.
                    layoutParams = new LinearLayout.LayoutParams(-2,-2);
                    layoutParams.setMargins(10,10,10,10);
                    TextView textView = new TextView(mActivity);
                    textView.setBackground(mActivity.getDrawable(R.drawable.ripple_chip_view));
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(12.0f);
                    textView.setPadding(25,25,25,25);
                    textView.setText(items[i]);
                    textView.setLayoutParams(layoutParams);

                    binding.llSkill.addView(textView);
                }
            }

        }
        // When slot14 is "Yes" in any case the row shows slot13; otherwise it shows slot14's own
        // text, e.g. "No".
        String str = ((String) ((ScreenStateC) additionalInfo.getValue()).slot14.getValue()).equalsIgnoreCase("Yes") ? (String) ((ScreenStateC) additionalInfo.getValue()).slot13.getValue() : (String) ((ScreenStateC) additionalInfo.getValue()).slot14.getValue();
        binding.tvAdharNoTextData.setText(str);

        if (((String) ((ScreenStateC) additionalInfo.getValue()).slot14.getValue()).equalsIgnoreCase("Yes")) {
            binding.tvEnrollAadhar.setVisibility(View.GONE);
        }else{
            binding.tvEnrollAadhar.setVisibility(View.VISIBLE);
        }
        // A match only confirms that slot18 is a known code; the row shows TextFormatter.format of
        // slot18 itself, not the matched entry. With no match the row keeps its previous text.
        if(stateList != null && !stateList.isEmpty()){
            for(int i =0; i<stateList.size(); i++){
                if(((PreboardPageStates)stateList.get(i)).experienceState.getValue().equals(((ScreenStateC) additionalInfo.getValue()).slot18.getValue())){
                    binding.tvPanIssue.setText(TextFormatter.format((String) ((ScreenStateC) additionalInfo.getValue()).slot18.getValue()));
                }
            }
        }
        if(cityList != null && !cityList.isEmpty()) {
            for (int i = 0; i <cityList.size(); i++) {
                // Unlike the slot18 row, this one takes the matched entry's educationState; if
                // several entries match, the last one wins.
                if (((PreboardPageStates) cityList.get(i)).experienceState.getValue().equals(((ScreenStateC) additionalInfo.getValue()).slot17.getValue())) {
                    binding.tvNationality.setText(((PreboardPageStates) cityList.get(i)).educationState.getValue());
                }
            }
        }
        if(countryList != null && !countryList.isEmpty()) {
            for (int i = 0; i <countryList.size(); i++) {
                if (((PreboardPageStates) countryList.get(i)).experienceState.getValue().equals(((ScreenStateC) additionalInfo.getValue()).slot22.getValue())) {
                    binding.tvNoticePeriod.setText(((PreboardPageStates) countryList.get(i)).educationState.getValue());
                }
            }
        }
        if(stateList != null && !stateList.isEmpty()){
            for(int i =0; i<stateList.size(); i++){
                if(((PreboardPageStates)stateList.get(i)).experienceState.getValue().equals(((ScreenStateC) additionalInfo.getValue()).slot20.getValue())){
                    binding.tvWorkedBefore.setText(TextFormatter.format((String) ((ScreenStateC) additionalInfo.getValue()).slot20.getValue()));
                }
            }
        }

        // A blank slot18 leaves llValidPANPref as it was; "Y" in any case shows it and any other
        // value hides it.
        if(!StringUtils.isEmpty(((String) ((ScreenStateC) additionalInfo.getValue()).slot18.getValue()).trim())){
            if (((String) ((ScreenStateC) additionalInfo.getValue()).slot18.getValue()).equalsIgnoreCase("Y")) {
                binding.llValidPANPref.setVisibility(View.VISIBLE);
            }else{
                binding.llValidPANPref.setVisibility(View.GONE);
            }
        }
        // Same rule for slot20 and llWorked.
        if(!StringUtils.isEmpty(((String) ((ScreenStateC) additionalInfo.getValue()).slot20.getValue()).trim())){
            if (((String) ((ScreenStateC) additionalInfo.getValue()).slot20.getValue()).equalsIgnoreCase("Y")) {
                binding.llWorked.setVisibility(View.VISIBLE);
            }else{
                binding.llWorked.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets all seven sections to collapsed with a plus icon, wires every header, edit icon and
     * link view to onClick, then subscribes to the summary. It must run after binding, viewModel
     * and profileViewModel are set, because detailsObserver uses all three.
     */
    private void setupUI() {
        binding.flPersonalInfo.setVisibility(View.GONE);
        binding.flContactInfo.setVisibility(View.GONE);
        binding.flPreferences.setVisibility(View.GONE);
        binding.llBackgroundInfo.setVisibility(View.GONE);
        binding.llBankInfo.setVisibility(View.GONE);
        binding.flPassport.setVisibility(View.GONE);
        binding.flAdditionalInfo.setVisibility(View.GONE);

        Drawable d = getResources().getDrawable(R.drawable.plus);
        binding.tvPersonalInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
        binding.tvContactInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
        binding.tvPreferences.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
        binding.tvBackgroundInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
        binding.tvBankInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
        binding.tvPassport.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
        binding.tvAdditionalInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
        binding.tvPersonalInfo.setOnClickListener(this);
        binding.tvContactInfo.setOnClickListener(this);
        binding.tvPreferences.setOnClickListener(this);
        binding.tvBackgroundInfo.setOnClickListener(this);
        binding.tvBankInfo.setOnClickListener(this);
        binding.tvPassport.setOnClickListener(this);
        binding.tvAdditionalInfo.setOnClickListener(this);
        binding.tvApplyPAN.setOnClickListener(this);
        // tvApplyPANPref is data binding's camel-case field for the view id tvApplyPAN_Pref that
        // onClick matches.
        binding.tvApplyPANPref.setOnClickListener(this);
        binding.tvApplyUAN.setOnClickListener(this);
        binding.tvEnrollAadhar.setOnClickListener(this);

        binding.ivPersonalInfo.setOnClickListener(this);
        binding.ivContactInfo.setOnClickListener(this);
        binding.ivPreferences.setOnClickListener(this);
        binding.ivBackgroundInfo.setOnClickListener(this);
        binding.ivBankInfo.setOnClickListener(this);
        binding.ivPassport.setOnClickListener(this);
        binding.ivAdditionalInfo.setOnClickListener(this);
        // Observed with the fragment as owner, so detailsObserver runs only while the fragment is
        // at least started.
        viewModel.fetchSummary().observe(this, detailsObserver);
    }


    /**
     * A header click toggles its section, with plus meaning collapsed and minus expanded, so icon
     * and visibility must change together. A link click opens an external page, and an edit-icon
     * click navigates through mFragmentNavigation.
     */
    public void onClick(View view) {
        Drawable d;
        switch (view.getId()) {
            case R.id.tvPersonalInfo:
                // The section's visibility is the only state; it is read back from the view on
                // each click.
                if (binding.flPersonalInfo.getVisibility() == View.VISIBLE) {
                    binding.flPersonalInfo.setVisibility(View.GONE);
                    binding.tvPersonalInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
                } else {
                    binding.flPersonalInfo.setVisibility(View.VISIBLE);
                    binding.tvPersonalInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_minus), null);
                }
                return;
            case R.id.tvContactInfo:
                if (binding.flContactInfo.getVisibility() == View.VISIBLE) {
                    binding.flContactInfo.setVisibility(View.GONE);
                    binding.tvContactInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
                } else {
                    binding.flContactInfo.setVisibility(View.VISIBLE);
                    binding.tvContactInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_minus), null);
                }
                return;
            case R.id.tvPreferences:
                if (binding.flPreferences.getVisibility() == View.VISIBLE) {
                    binding.flPreferences.setVisibility(View.GONE);
                    binding.tvPreferences.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
                } else {
                    binding.flPreferences.setVisibility(View.VISIBLE);
                    binding.tvPreferences.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_minus), null);
                }
                return;
            case R.id.tvPassport:
                if (binding.flPassport.getVisibility() == View.VISIBLE) {
                    binding.flPassport.setVisibility(View.GONE);
                    binding.tvPassport.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
                } else {
                    binding.flPassport.setVisibility(View.VISIBLE);
                    binding.tvPassport.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_minus), null);
                }
                return;
            case R.id.tvAdditionalInfo:
                if (binding.flAdditionalInfo.getVisibility() == View.VISIBLE) {
                    binding.flAdditionalInfo.setVisibility(View.GONE);
                    binding.tvAdditionalInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
                } else {
                    binding.flAdditionalInfo.setVisibility(View.VISIBLE);
                    binding.tvAdditionalInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_minus), null);
                }
                return;
            case R.id.tvBankInfo:
                if (binding.llBankInfo.getVisibility() == View.VISIBLE) {
                    binding.llBankInfo.setVisibility(View.GONE);
                    binding.tvBankInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
                } else {
                    binding.llBankInfo.setVisibility(View.VISIBLE);
                    binding.tvBankInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_minus), null);
                }
                return;
            case R.id.tvBackgroundInfo:
                if (binding.llBackgroundInfo.getVisibility() == View.VISIBLE) {
                    binding.llBackgroundInfo.setVisibility(View.GONE);
                    d = getResources().getDrawable(R.drawable.plus);
                    binding.tvBackgroundInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
                } else {
                    binding.llBackgroundInfo.setVisibility(View.VISIBLE);
                    binding.tvBackgroundInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_minus), null);
                }
                return;
            // Each link case only opens a fixed page through openUrl.
            case R.id.tvApplyUAN:
                openUrl("https://unifiedportal-mem.epfindia.gov.in/memberinterface/");
                return;
            case R.id.tvApplyPAN:
            // Both the general and the preference apply links open the same page.
            case R.id.tvApplyPAN_Pref:
                openUrl("https://www.onlineservices.nsdl.com/paam/endUserRegisterContact.html");
                return;
            case R.id.tvEnrollAadhar:
                openUrl("https://appointments.uidai.gov.in/(X(1)S(j3far2jrttaazq45dzpkrhjh))/bookappointment.aspx?AspxAutoDetectCookieSupport=1/");
                return;
            case R.id.ivPersonalInfo:
                // ivPersonalInfo, ivPassport and ivAdditionalInfo navigate only once candidateInfo
                // is stored; the other edit icons navigate even while candidateInfo or
                // profileDetails is still null.
                if(candidateInfo!=null)
                    mFragmentNavigation.showFragment(PersonalInfoFragment.newInstance(profileDetails));
                break;
            case R.id.ivContactInfo:
                mFragmentNavigation.showFragment(ContactInfoSummaryFragment.newInstance(candidateInfo));
                break;
            case R.id.ivPreferences:
                mFragmentNavigation.showFragment(EditPreferencesFragment.newInstance(candidateInfo, profileDetails));
                break;
            case R.id.ivPassport:
                if(candidateInfo!=null)
                    mFragmentNavigation.showFragment(PassportVisaFragment.newInstance(candidateInfo, profileDetails));
                break;
            case R.id.ivAdditionalInfo:
                if(candidateInfo!=null)
                    mFragmentNavigation.showFragment(AdditionalInfoFragment.newInstance(candidateInfo, profileDetails));
                break;
            case R.id.ivBankInfo:
                mFragmentNavigation.showFragment(BankInfoFragment.newInstance(profileDetails));
                break;
            case R.id.ivBackgroundInfo:
                mFragmentNavigation.showFragment(BackgroundInfoFragment.newInstance(candidateInfo, profileDetails));
                break;
        }
    }

    /**
     * Keeps the menu reference; item visibility is set in onPrepareOptionsMenu.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_pre_boarding_my_profile_module with attachToParent false, because the
        // fragment manager attaches the returned root itself.
        this.binding = (FragmentGaldeLixMyProfileModuleBinding) DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_pre_boarding_my_profile_module, container, false);

        ((BottomNavigationView) getActivity().findViewById(R.id.navigation)).setVisibility(View.VISIBLE);
        // Both view models are scoped to the activity, so other fragments in it get the same
        // instances and the instances outlive this fragment's view.
        ViewModelFactory mFactory = new ViewModelFactory(this.mActivity.getApplication(), RepositoryProvider.createDialogFactory(this.mActivity));
        this.viewModel = new ViewModelProvider(getActivity(), mFactory).get(CandidateProfileViewModel.class);
        this.viewModel.title.observe(this, this.snackbarObserver);

        GaldeLixViewModelFactory factory = new GaldeLixViewModelFactory(this.mActivity.getApplication(), RepositoryProvider.createDialogFactory(this.mActivity));
        this.profileViewModel = new ViewModelProvider(getActivity(), factory).get(ProfileViewModel.class);
        this.binding.setViewModel(this.viewModel);
        // A lifecycle owner lets LiveData used in layout expressions update the views by itself.
        this.binding.setLifecycleOwner(this);

        // setupUI must come after both view models are assigned, because its summary subscription
        // leads to detailsObserver calling profileViewModel.
        setupUI();
        this.rootView = this.binding.getRoot();

        return rootView;
    }

    /**
     * Leaves only logout visible; findItem must find each of these ids in the host's menu.
     */
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            menu.findItem(R.id.menu_edit_profile).setVisible(false);
            menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
            menu.findItem(R.id.menu_search).setVisible(false);
            menu.findItem(R.id.menu_logout).setVisible(true);
            menu.findItem(R.id.menu_change_pwd).setVisible(false);
        }
    }

    public void onResume() {
        // Runs on every resume, so the title is set again whenever this fragment comes back to the
        // front; the host must be an OnBoardingDashboard or the cast fails.
        super.onResume();
        ((OnBoardingDashboard) this.mActivity).setToolbarTitle("Pre boarding");
    }
}
