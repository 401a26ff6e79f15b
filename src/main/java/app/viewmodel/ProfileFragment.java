/*
 * Builds a candidate profile screen of six collapsible sections, keeps it in step with view-model
 * data, and handles the photo and resume actions. Data arrive in a chain. setupUI observes
 * viewModel.fetchSurvey(), whose observer stores the section states and three lookup lists and
 * then observes viewModel.updateProfile(). That observer fills the location, experience and
 * avatar, and hands each part of the profile to the update and bind helpers. Header clicks flip a
 * section body's visibility, its plus or minus icon and a tag that the accessibility delegates
 * read back, while icon clicks open the matching screens. Photo and resume actions first pass a
 * permission through PermissionHelper and the callback methods, then continue through
 * onActivityResult or the view model's upload calls.
 */
package app.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.candidate.profile.LiveDataBundle;
import app.candidate.profile.PreferencesFragment;
import app.candidate.ui.PersonalInfoFragment;
import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.ImageUtils;
import app.common.PdfHelper;
import app.common.PermissionHelper;
import app.common.TextFormatter;
import app.contact.AddressItem;
import app.contact.ContactInfoFragment2;
import app.databinding.ProfileExperienceBinding;
import app.documents2.ReferencesFragment;
import app.documents2.ReferenceProfile;
import app.experience.ExperienceAdapter;
import app.experience.ExperienceListFragment;
import education.EducationListFragment;
import education.EducationSummaryAdapter;
import app.candidate.data2.PreboardPageStates;
import app.candidate.data2.PreboardSectionStates;
import app.candidate.data2.PreboardViewModelFactory;

import com.bumptech.glide.Glide;
import com.vallelia.jiocandidate.model.UploadResponse;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.base.BaseNavigationActivity;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.jiocandidate.views.resetpassword.ResetPasswordActivity;
import com.vallelia.velbeno.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import org.apache.commons.lang3.StringUtils;

/**
 * Acts as its own click listener for every header and icon, and as the PermissionHelper callback.
 * The same integer request codes therefore travel from the permission request, through the
 * callbacks, into startActivityForResult and back to onActivityResult.
 */
public class ProfileFragment extends BaseFragment implements View.OnClickListener, PermissionHelper.PermissionCallback {


    // value for storage permission
    private static final int READ_EXTERNAL_STORAGE_PERMISSION = 101;

    // values for gallery, camera and resume download permissions
    private static final int CHOOSE_FROM_GALLERY           = 102;
    private static final int OPEN_CAMERA                   = 103;
    private static final int DOWNLOAD_RESUME_WRITE_PERMISSION = 106;


    /**
     * Set by newInstance from its hideSwitchRole argument; onCreateOptionsMenu hides the
     * change-password item when it is true.
     */
    boolean hideChangePassword = false;

    /**
     * Created in onCreateView and used by every UI method below. Any observer callback or click
     * therefore assumes onCreateView has already run.
     */
    private ProfileExperienceBinding binding;
    /**
     * Obtained from a ViewModelProvider scoped to the host activity. Any other fragment that asks
     * that activity's provider for OnboardingViewModel with the same factory receives this same
     * instance.
     */
    private OnboardingViewModel viewModel;

    private Menu optionsMenu;

    /**
     * Set together in openCamera just before the capture activity starts. onActivityResult later
     * reads cameraImageUri to load the captured image, so the value has to survive between those
     * two calls.
     */
    private File photoFile;
    private Uri cameraImageUri;


    /**
     * When true, setupUI hides imageView4 and imageView5. The flag is also forwarded to
     * ReferencesFragment when the additional-info icon is clicked.
     */
    private boolean readOnly;

    /**
     * Holds the last non-null value from personalDetailsObserver. Until it arrives, a click on the
     * personal-info icon does nothing.
     */
    private PreboardSectionStates personalDetails;
    /**
     * Holds the latest holder delivered to profileModelObserver and stays null until the first
     * profile arrives. viewResume and the education click branch check it for null before using
     * it.
     */
    private LiveDataHolder profileModel;
    private View rootView;
    /**
     * The three lookup lists are fresh copies of preboardStatus, consents and passport, rebuilt on
     * each personalDetailsObserver emission. updatePreferences scans them, matching each entry's
     * experienceState against a preference value.
     */
    private List    secondaryLookupOptions;
    private List    tertiaryLookupOptions;
    /**
     * Parsed from liveData22 in profileModelObserver, with a null part counting as zero. When both
     * are zero, an experience-icon click shows an info dialog instead of opening the list.
     */
    private int     experienceYears;
    private int     experienceMonths;
    private List    lookupOptions;

    /**
     * Writes both flags straight onto the new instance's fields rather than into an arguments
     * Bundle. Only an instance made through this method carries them.
     */
    public static ProfileFragment newInstance(final boolean hideSwitchRole, final boolean readOnly) {
        final ProfileFragment fragment = new ProfileFragment();
        fragment.hideChangePassword = hideSwitchRole;
        fragment.readOnly = readOnly;
        return fragment;
    }
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment at all.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Inflates nothing. It only toggles items already present in the menu it receives: edit,
        // swipe toggle and search are hidden, logout is shown, and change-password is shown unless
        // hideChangePassword is true.
        optionsMenu = menu;
        menu.findItem(R.id.menu_edit_profile).setVisible(false);
        menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
        menu.findItem(R.id.menu_search).setVisible(false);
        menu.findItem(R.id.menu_logout).setVisible(true);
        menu.findItem(R.id.menu_change_pwd).setVisible(!hideChangePassword);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // The inflated view is cached in rootView and returned as-is on later calls. It is rebuilt
        // only when rootView is null or any of the seven static MainActivity flags is set. Each
        // set flag is cleared first, so if another screen sets firstSectionUpdated, the next call
        // inflates a fresh view and the call after that reuses it again.
        if (rootView == null || MainActivity.secondSectionUpdated || MainActivity.firstSectionUpdated || MainActivity.thirdSectionUpdated || MainActivity.fourthSectionUpdated || MainActivity.fifthSectionUpdated || MainActivity.sixthSectionUpdated || MainActivity.seventhSectionUpdated) {
            if (MainActivity.secondSectionUpdated){
                MainActivity.secondSectionUpdated = false;
            }
            if (MainActivity.firstSectionUpdated){
                MainActivity.firstSectionUpdated = false;
            }
            if (MainActivity.thirdSectionUpdated){
                MainActivity.thirdSectionUpdated = false;
            }
            if (MainActivity.fourthSectionUpdated){
                MainActivity.fourthSectionUpdated = false;
            }
            if (MainActivity.fifthSectionUpdated){
                MainActivity.fifthSectionUpdated = false;
            }
            if (MainActivity.sixthSectionUpdated){
                MainActivity.sixthSectionUpdated = false;
            }
            if (MainActivity.seventhSectionUpdated) {
                MainActivity.seventhSectionUpdated = false;
            }
             // attachToRoot is false because the fragment framework attaches the returned view to
             // the container itself.
             binding = DataBindingUtil.inflate(inflater, R.layout.fragment_oa_profile, container, false);
             getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
             final PreboardViewModelFactory factory = new PreboardViewModelFactory( mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
             // The view model must exist before setupUI runs, because setupUI registers an
             // observer on viewModel.fetchSurvey() and the layout binds to this instance.
             viewModel = new ViewModelProvider(getActivity(), factory).get(OnboardingViewModel.class);
             // Any non-null title value is shown as a snackbar through showMessage, and null
             // values are skipped.
             viewModel.title.observe(this, messageObserver);
             binding.setSummaryViewModel(viewModel);
             // Giving the binding a lifecycle owner lets LiveData expressions in the layout
             // refresh on their own while this fragment is active.
             binding.setLifecycleOwner(this);
             setupUI();
             rootView = binding.getRoot();
        }
        return rootView;
    }

    private void setupUI() {
        // Html.fromHtml renders the font tag, so only the "(Max 5)" part of the label appears in
        // grey.
        final Spanned spanned = Html.fromHtml("Skills <font color='#646566'> (Max 5)</font>");
        binding.tvProcessed.setText(spanned);


        if (readOnly) {
            binding.imageView4.setVisibility(View.GONE);
            binding.imageView5.setVisibility(View.GONE);
        } else {
            binding.imageView4.setVisibility(View.VISIBLE);
            binding.imageView5.setVisibility(View.VISIBLE);
        }
        // All six section bodies start hidden, matching the plus icons set just below. Their
        // header tags are still unset, so the delegates read String.valueOf(null), the text
        // "null", and announce "Expand section".
        binding.frameLayout7.setVisibility(View.GONE);
        binding.frameLayout.setVisibility(View.GONE);
        binding.frameLayout8.setVisibility(View.GONE);
        binding.frameLayout5.setVisibility(View.GONE);
        binding.frameLayout6.setVisibility(View.GONE);
        binding.experienceFrame.setVisibility(View.GONE);

        binding.textView127.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus) , null);
        binding.textView108.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
        binding.textView130.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
        binding.textView11.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
        binding.textView10.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
        binding.textView104.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);

        // onClick dispatches on the clicked view's id, so every view registered here needs a
        // matching case there. A view without a case falls to the empty default.
        binding.textView127.setOnClickListener(this);
        binding.textView108.setOnClickListener(this);
        binding.textView130.setOnClickListener(this);
        binding.textView11.setOnClickListener(this);
        binding.textView10.setOnClickListener(this);
        binding.textView104.setOnClickListener(this);
        binding.imageView4.setOnClickListener(this);
        binding.imageView20.setOnClickListener(this);
        binding.imageView5.setOnClickListener(this);
        binding.imageView24.setOnClickListener(this);
        binding.imageView3.setOnClickListener(this);
        binding.imageView14.setOnClickListener(this);
        binding.ivProfilePic.setOnClickListener(this);

        // Starts the data chain. Each non-null emission triggers the profile subscription and the
        // lookup-list rebuild in personalDetailsObserver.
        viewModel.fetchSurvey().observe(this,personalDetailsObserver);
        binding.tvRequestMoreInfo.setOnClickListener(this);

        // Replaces the spoken text of the name and location views with a fixed prefix plus the
        // view's current text, read each time the node info is built.
        binding.textView5.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setText("User name : " + binding.textView5.getText());

            }
        });
        binding.textView109.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setText("User County : " + binding.textView109.getText());

            }
        });

        // The six header delegates share one rule: a tag of "expanded" is announced as "Collapse
        // section", and anything else, including no tag, as "Expand section". The position suffix
        // "Button n of 6" is fixed text, so adding or reordering a section means editing all six.
        binding.textView127.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                final String tag=String.valueOf(host.getTag());
                String state;
                if(tag.equals("expanded")) {
                    state ="Collapse section";
                }
                else{
                    state = "Expand section";

                }
                // For a header reading "Education" that onClick has tagged "expanded", the spoken
                // text becomes "Education, Collapse section, Button 1 of 6".
                info.setText(binding.textView127.getText().toString()+ ", "+state+", Button 1 of 6");

            }
        });
        binding.textView108.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                final String tag=String.valueOf(host.getTag());
                String state;
                if(tag.equals("expanded")) {
                    state ="Collapse section";
                }
                else{
                    state = "Expand section";

                }
                info.setText(binding.textView108.getText().toString()+", "+state+", Button 2 of 6");

            }
        });
        binding.textView130.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                final String tag=String.valueOf(host.getTag());
                String state;
                if(tag.equals("expanded")) {
                    state ="Collapse section";
                }
                else{
                    state = "Expand section";

                }
                info.setText(binding.textView130.getText().toString()+", "+state+", Button 3 of 6");

            }
        });
        binding.textView11.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                final String tag=String.valueOf(host.getTag());
                String state;
                if(tag.equals("expanded")) {
                    state ="Collapse section";
                }
                else{
                    state = "Expand section";

                }
                info.setText(binding.textView11.getText().toString()+", "+state+", Button 4 of 6");

            }
        });
        binding.textView10.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                final String tag=String.valueOf(host.getTag());
                String state;
                if(tag.equals("expanded")) {
                    state ="Collapse section";
                }
                else{
                    state = "Expand section";

                }
                info.setText(binding.textView10.getText().toString()+", "+state+", Button 5 of 6");

            }
        });
        binding.textView104.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                final String tag=String.valueOf(host.getTag());
                String state;
                if(tag.equals("expanded")) {
                    state ="Collapse section";
                }
                else{
                    state = "Expand section";

                }
                info.setText(binding.textView104.getText().toString()+", "+state+", Button 6 of 6");

            }
        });

        // Speaks the resume link as "Resume " followed by its current text.
        binding.tvRequestMoreInfo.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setText("Resume "+binding.tvRequestMoreInfo.getText());

            }
        });

    }


    /**
     * Initialized with the instance, so it already exists when onCreateView passes it to
     * viewModel.title.observe.
     */
    private final Observer<String> messageObserver = message -> showMessage(message);

    private void showMessage(final String message) {
        if (message != null) {
            showSnackbar(message);
        }
    }

    /**
     * A null path from uploadEncodedBitmap stops the chain here, so no form upload and no avatar
     * update happen.
     */
    private void onProfileImageSelected(final String imagePath) {
        if (imagePath != null) {
            uploadProfileImage(imagePath);
        }
    }

    /**
     * Uploads the profile image
     */
    private void uploadProfileImage(final String imagePath) {
        // Every upload sends the same fixed code, file name and extension; only imagePath changes.
        // The returned LiveData is observed with this fragment as owner, so showUploadResult runs
        // only while the fragment is active.
        viewModel.submitProfileForm("0015", imagePath, "ProfilePic.jpg", ".jpg")
                .observe(this, response -> showUploadResult(imagePath, response));
    }

    private void setResultOk() {
        mActivity.setResult(Activity.RESULT_OK);
    }

    /**
     * A null response shows nothing. Otherwise the server message is shown first and the uploaded
     * image is then decoded into the avatar; a decode failure is only logged, leaving the previous
     * avatar.
     */
    private void showUploadResult(final String imagePath, final UploadResponse response) {
        if (response != null) {
            showSnackbar(response.getMessage());
            try {
                final Bitmap bm = PdfHelper.decodeBitmap(imagePath);
                binding.ivProfilePic.setImageBitmap(bm);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each tap on a dialog row passes the row index to onPhotoOptionSelected, together with the
     * same items array.
     */
    private void showPhotoOptions(final CharSequence[] items) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setItems(items, (dialog, item) -> onPhotoOptionSelected(items, dialog, item));
        builder.show();
    }

    /**
     * Matches the tapped row by comparing its text with the take-picture and select-from-gallery
     * strings. The entries in R.array.profile_picture_chooser must equal those strings exactly,
     * and any other row returns without requesting a permission.
     */
    private void onPhotoOptionSelected(final CharSequence[] items, final DialogInterface dialog, final int item) {
        BaseNavigationActivity context;
        String permission;
        int requestCode;
        if (items[item].equals(getString(R.string.take_picture))) {
            context = mActivity;
            permission = Manifest.permission.CAMERA;
            requestCode = OPEN_CAMERA;

        } else if (items[item].equals(getString(R.string.select_from_gallery))) {
            requestCode = CHOOSE_FROM_GALLERY;
            // From API 33 (TIRAMISU), image access is requested as READ_MEDIA_IMAGES. Earlier
            // releases use READ_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context = mActivity;
                permission = Manifest.permission.READ_MEDIA_IMAGES;
            } else {
                context = mActivity;
                permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            }

        } else {
            return;
        }

        // The helper is given this fragment as callback. The outcome arrives in
        // onPermissionGranted, showRationale, onRequestPermission or onPermanentlyDenied, keyed by
        // the same request code.
        PermissionHelper.requestPermission(context, permission, requestCode, this);
    }

    private void onGalleryImageSelected(final Uri uri) {
        try {
            final Resources r = getResources();
            // getDimension returns pixels as a float. The cast truncates it, and the result is
            // used as both target width and target height for the sampled decode, so the gallery
            // image is loaded near the avatar's display size.
            final int pixel = (int) r.getDimension(R.dimen.circle_profile_image);
            final Bitmap bitmap = ImageUtils.loadSampledBitmap(mActivity, uri, pixel, pixel);
            uploadPicture(bitmap);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Publishes the bitmap on messageLiveData before the upload starts. setValue must run on the
     * main thread, which holds here because both callers are driven by onActivityResult.
     */
    private void uploadPicture(final Bitmap bitmap) {
        viewModel.messageLiveData.setValue(bitmap);

        // The returned path flows on to onProfileImageSelected, then to uploadProfileImage, then
        // to showUploadResult.
        viewModel.uploadEncodedBitmap(bitmap).observe(this, imagePath -> onProfileImageSelected(imagePath));
    }

    /**
     * Maps a request code to the permission array to request again, and is reached from
     * showRationale and onRequestPermission. READ_EXTERNAL_STORAGE_PERMISSION and any other code
     * fall to the empty default, so no request is made for them.
     */
    private void requestStoragePermission(final int requestCode) {
        switch (requestCode) {
            case CHOOSE_FROM_GALLERY:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions(new String[] {Manifest.permission.READ_MEDIA_IMAGES}, requestCode);
                } else {
                    requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
                }
                break;
            case OPEN_CAMERA:
                requestPermissions(new String[] {Manifest.permission.CAMERA}, requestCode);
                break;
            case DOWNLOAD_RESUME_WRITE_PERMISSION:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions(new String[] {Manifest.permission.READ_MEDIA_IMAGES}, requestCode);
                } else {
                    requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                }
                // read access is requested as well
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions(new String[] {Manifest.permission.READ_MEDIA_IMAGES}, requestCode);
                } else {
                    requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
                }
                break;
            default:
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ivExperience:
                // Both parts must be zero for the dialog to appear. Years 0 with months 3 skips it
                // and opens the experience list. When the dialog closes, its callback runs
                // setResultOk, which marks the host activity's result as RESULT_OK.
                if (experienceYears == 0 && experienceMonths == 0) {
                    DialogHelper.showDetailedSuccessDialog(mActivity,"Experience Info",  "Please select appropriate Total Experience Under Preferences tab", this::setResultOk);
                } else {
                    if (profileModel.liveData23.getValue() != null && !((List) profileModel.liveData23.getValue()).isEmpty()){
                        mFragmentNavigation.showFragment(new ExperienceListFragment());
                    } else {
                        mFragmentNavigation.showFragment(new ExperienceListFragment());
                    }
                }
                break;
            case R.id.ivPersonalInfo:
                // PersonalInfoFragment receives both the current profile holder and the section
                // states. The icon stays inert until personalDetailsObserver has stored a value.
                if (personalDetails != null) {
                    mFragmentNavigation.showFragment(PersonalInfoFragment.newInstance(profileModel,personalDetails));
                }
                break;
            case R.id.ivPreferences:
                mFragmentNavigation.showFragment(new PreferencesFragment());
                break;
            case R.id.ivEducation:
                if (profileModel != null && profileModel.liveData21.getValue() != null && !((List) profileModel.liveData21.getValue()).isEmpty()){
                    mFragmentNavigation.showFragment(new EducationListFragment());
                } else {
                    mFragmentNavigation.showFragment(new EducationListFragment());
                }

                break;
            case R.id.ivContactInfo:
                mFragmentNavigation.showFragment(new ContactInfoFragment2());
                break;
            case R.id.ivProfilePic:
                openPictureChooser();
                break;
            case R.id.ivAdditionalInfo:
                mFragmentNavigation.showFragment(ReferencesFragment.newInstance(readOnly));
                break;
            case R.id.tvViewResume:
                viewResume();
                break;
            case R.id.tvPersonalInfo:
                // Each header case flips its body between VISIBLE and GONE, swaps the trailing
                // icon between plus and ic_minus, and sets the tag to "expanded" or "collapsed"
                // for the delegate to read. Only these two visibilities are ever set, so testing
                // for VISIBLE here and for GONE in the other cases picks the same branch.
                if (binding.frameLayout7.getVisibility() == View.VISIBLE){
                    binding.frameLayout7.setVisibility(View.GONE);
                    binding.textView127.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus) , null);
                    binding.textView127.setTag("collapsed");
                } else {
                    binding.frameLayout7.setVisibility(View.VISIBLE);
                    binding.textView127.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_minus) , null);
                    binding.textView127.setTag("expanded");
                }
                // Only this header announces its content description after toggling. The other
                // five rely on their delegates when the node info is next requested.
                binding.textView127.announceForAccessibility(binding.textView127.getContentDescription());
                break;
            case R.id.tvContactInfo:
                if (binding.frameLayout.getVisibility() == View.GONE){
                    binding.frameLayout.setVisibility(View.VISIBLE);
                    binding.textView108.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_minus), null);
                    binding.textView108.setTag("expanded");
                } else {
                    binding.frameLayout.setVisibility(View.GONE);
                    binding.textView108.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
                    binding.textView108.setTag("collapsed");
                }
                break;
            case R.id.tvEducation:
                if (binding.frameLayout5.getVisibility() == View.GONE){
                    binding.frameLayout5.setVisibility(View.VISIBLE);
                    binding.textView11.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_minus), null);
                    binding.textView11.setTag("expanded");
                } else {
                    binding.frameLayout5.setVisibility(View.GONE);
                    binding.textView11.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
                    binding.textView11.setTag("collapsed");
                }
                break;
            case R.id.tvExperience:
                if (binding.frameLayout6.getVisibility() == View.GONE){
                    binding.frameLayout6.setVisibility(View.VISIBLE);
                    binding.textView10.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_minus), null);
                    binding.textView10.setTag("expanded");
                } else {
                    binding.frameLayout6.setVisibility(View.GONE);
                    binding.textView10.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
                    binding.textView10.setTag("collapsed");
                }
                break;
            case R.id.tvPreferences:
                if (binding.frameLayout8.getVisibility() == View.GONE){
                    binding.frameLayout8.setVisibility(View.VISIBLE);
                    binding.textView130.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_minus), null);
                    binding.textView130.setTag("expanded");
                } else {
                    binding.frameLayout8.setVisibility(View.GONE);
                    binding.textView130.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
                    binding.textView130.setTag("collapsed");
                }
                break;
            case R.id.tvAdditionalInfo:
                if (binding.experienceFrame.getVisibility() == View.GONE){
                    binding.experienceFrame.setVisibility(View.VISIBLE);
                    binding.textView104.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_minus), null);
                    binding.textView104.setTag("expanded");
                } else {
                    binding.experienceFrame.setVisibility(View.GONE);
                    binding.textView104.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
                    binding.textView104.setTag("collapsed");
                }
                break;
            default:
        }

    }

    private void viewResume() {
        String permission;
        int requestCode;
        BaseNavigationActivity context;
        // With no profile loaded yet, the click does nothing.
        if (profileModel != null) {
            final String url = (String) profileModel.liveData07.getValue();
            // A name containing only spaces trims to length 0 and counts as absent. A non-blank
            // name asks for write access under DOWNLOAD_RESUME_WRITE_PERMISSION; otherwise read
            // access is asked under READ_EXTERNAL_STORAGE_PERMISSION.
            if (url != null && url.trim().length() > 0) {

                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                requestCode = DOWNLOAD_RESUME_WRITE_PERMISSION;
                context = mActivity;
            } else {
                permission = Manifest.permission.READ_EXTERNAL_STORAGE;
                requestCode = READ_EXTERNAL_STORAGE_PERMISSION;
                context = mActivity;
            }
            PermissionHelper.requestPermission(context, permission, requestCode, this);
        }
    }

    /**
     * Observes profile model data changes
     */
    private final Observer<LiveDataHolder> profileModelObserver = new Observer<LiveDataHolder>() {
        @Override
        public void onChanged(final LiveDataHolder profile) {
            // A null emission changes nothing. A non-null one replaces profileModel and rebinds
            // the layout before the helpers below run, so they and later clicks see the same
            // holder.
            if (profile != null) {
                profileModel = profile;
                binding.setProfileViewModel(profile);
                String state ="";
                String country = "";
                // The location line joins liveData09, liveData03 and liveData04. Each of the first
                // two is added with a trailing ", " only when the StringUtils.isBlank check on it is false,
                // giving "A, B, C" or just "C".
                if(!StringUtils.isBlank((CharSequence) profileModel.liveData09.getValue())){
                    state = profileModel.liveData09.getValue()+", ";
                }
                if(!StringUtils.isBlank((CharSequence) profileModel.liveData03.getValue())){
                    country = profileModel.liveData03.getValue()+", ";
                }
                // liveData04 is concatenated even when it is null. With liveData09 "A", liveData03
                // blank and liveData04 "C", the text reads "A, C".
                String countryState = state+country+profileModel.liveData04.getValue();
                binding.textView109.setText(countryState);
                // Integer.parseInt drops leading zeros, so a year part "03" and a month part "6"
                // give "3 Year 6 Month". A null year part becomes a single space, so months alone
                // give " 6 Month".
                String expYear = ((LiveDataBundle) profile.liveData22.getValue()).first.getValue() != null ? (Integer.parseInt((String) ((LiveDataBundle) profile.liveData22.getValue()).first.getValue())+ " Year " ):" ";
                String expMonth = ((LiveDataBundle) profile.liveData22.getValue()).second.getValue() != null ? (Integer.parseInt((String) ((LiveDataBundle) profile.liveData22.getValue()).second.getValue())+ " Month" ):" ";
                String expYearMonth = expYear+expMonth;
                binding.tvRecommend.setText(expYearMonth);
                // The years and months stored here feed the zero-experience check in onClick for
                // ivExperience; a null part counts as zero.
                experienceYears = ((LiveDataBundle) profile.liveData22.getValue()).first.getValue() != null ? Integer.parseInt((String) ((LiveDataBundle) profile.liveData22.getValue()).first.getValue()) : 0;
                experienceMonths = ((LiveDataBundle) profile.liveData22.getValue()).second.getValue() != null ? Integer.parseInt((String) ((LiveDataBundle) profile.liveData22.getValue()).second.getValue()) : 0;
                // Glide loads the picture only for a non-empty path, showing the placeholder until
                // it arrives. With no path, the view keeps whatever image it already had, such as
                // one set by showUploadResult.
                final String imagePath = (String) profileModel.liveData18.getValue();
                if (imagePath != null && !imagePath.isEmpty()) {
                    Glide.with(getActivity()).load(imagePath).placeholder(R.drawable.placeholder_profile).into(binding.ivProfilePic);
                }
                // bind data to profile item fields
                bindDocuments(profile.liveData24);
                // updatePreferences reads the three lookup lists that personalDetailsObserver
                // fills, so it depends on that observer having run for the current details.
                updatePreferences(profile.liveData22);
                updateEducation(profile.liveData21);
                updateExperience(profile.liveData23);
                updateAddress(profile.liveData26);
                updateSkills(profile.liveData25);
                // Pushes the new profile into the bound views right away, instead of on the next
                // frame.
                binding.executePendingBindings();
            }
        }
    };

    /**
     * Observes personal details data changes
     */
    private final Observer<PreboardSectionStates> personalDetailsObserver = new Observer<PreboardSectionStates>() {
        @Override
        public void onChanged(final PreboardSectionStates details) {
            // Each non-null emission stores the details and subscribes profileModelObserver to the
            // LiveData returned by updateProfile. It then rebuilds the lookup lists from the
            // consents, passport and preboardStatus values.
            if (details != null) {
                personalDetails = details;
                // get profile details

                final LiveData profileDetails = viewModel.updateProfile();
                profileDetails.observe(ProfileFragment.this, profileModelObserver);

                // New lists are created on every emission, so entries from an earlier emission
                // never carry over.
                tertiaryLookupOptions = new ArrayList<>();
                tertiaryLookupOptions.addAll((Collection) personalDetails.consents.getValue());


                lookupOptions = new ArrayList<>();
                lookupOptions.addAll((Collection) personalDetails.passport.getValue());

                secondaryLookupOptions = new ArrayList<>();
                secondaryLookupOptions.addAll((Collection) personalDetails.preboardStatus.getValue());

            }
        }
    };

    /**
     * Any non-null list, including an empty one, switches the icon to edit and installs a
     * NegoDocsAdapter on rvExperience. Only a null value shows the add icon. updateExperience and
     * updateEducation, by contrast, treat an empty list like null.
     */
    private void updateSkills(final MutableLiveData listLiveData) {
        if (listLiveData.getValue() != null) {
            binding.imageView14.setImageResource(R.drawable.ic_edit);
            final NegoDocsAdapter adapter = new NegoDocsAdapter((List) listLiveData.getValue(),mActivity);
            final LinearLayoutManager horizontalLayoutManagaer= new LinearLayoutManager(getActivity());
            binding.rvExperience.setLayoutManager(horizontalLayoutManagaer);
            binding.rvExperience.setItemAnimator(new DefaultItemAnimator());
            binding.rvExperience.setAdapter(adapter);
        } else {
            binding.imageView14.setImageResource(R.drawable.ic_add);
        }
    }

    /**
     * Prepare experience view
     */
    private void updateExperience(final MutableLiveData listLiveData) {
        // An empty or null list shows the add icon and the "Add Experience" description. A
        // non-empty list gets a fresh ExperienceAdapter on rvSpecialisation1 on every profile
        // emission.
        if (listLiveData.getValue() != null && !((List) listLiveData.getValue()).isEmpty()) {
            binding.imageView3.setImageResource(R.drawable.ic_edit);
            final ExperienceAdapter adapter = new ExperienceAdapter((List) listLiveData.getValue());
            final LinearLayoutManager horizontalLayoutManagaer= new LinearLayoutManager(getActivity());
            binding.rvSpecialisation1.setLayoutManager(horizontalLayoutManagaer);
            binding.rvSpecialisation1.setItemAnimator(new DefaultItemAnimator());
            binding.rvSpecialisation1.setAdapter(adapter);
            binding.imageView3.setContentDescription("Edit Experience");
        } else {
            binding.imageView3.setImageResource(R.drawable.ic_add);
            binding.imageView3.setContentDescription("Add Experience");
        }
    }
    /**
     * Prepare education view
     */
    private void updateEducation(final MutableLiveData listLiveData) {
        // Uses the same rule as updateExperience, but for education: EducationSummaryAdapter goes
        // into rvSkills, and imageView24 takes the matching icon and description.
        if (listLiveData.getValue() != null && !((List) listLiveData.getValue()).isEmpty()) {
            binding.imageView24.setImageResource(R.drawable.ic_edit);
            final EducationSummaryAdapter adapter = new EducationSummaryAdapter((List) listLiveData.getValue());
            final LinearLayoutManager horizontalLayoutManagaer= new LinearLayoutManager(getActivity());
            binding.rvSkills.setLayoutManager(horizontalLayoutManagaer);
            binding.rvSkills.setItemAnimator(new DefaultItemAnimator());
            binding.rvSkills.setAdapter(adapter);
            binding.imageView24.setContentDescription("Edit Education");
        } else {
            binding.imageView24.setImageResource(R.drawable.ic_add);
            binding.imageView24.setContentDescription("Add Education");
        }
    }


    /**
     * Prepare references view
     */
    private void updateAddress(final MutableLiveData listLiveData) {
        // The value is a single ReferenceProfile with two slots, and each slot is shown only when
        // its address field is not blank. The text is the capitalized address, a line break, then
        // the number and relationship. Address "friend", number "12345" and relationship
        // "Colleague" give "Friend,\n12345, Colleague". A null value leaves both views as they
        // were.
        if (listLiveData.getValue() != null) {
            String contact1;
            //Reference 01
            if(!StringUtils.isBlank((CharSequence) ((ReferenceProfile) listLiveData.getValue()).address1.getValue())) {
                binding.tvNoResponse.setVisibility(View.VISIBLE);
                contact1 = StringUtils.capitalize((String) ((ReferenceProfile) listLiveData.getValue()).address1.getValue()) + ",\n" +
                        ((ReferenceProfile) listLiveData.getValue()).contactNumber1.getValue() + ", " +
                        ((ReferenceProfile) listLiveData.getValue()).relationship1.getValue();
                binding.tvNoResponse.setText(contact1);
            } else {
                binding.tvNoResponse.setVisibility(View.GONE);
            }
            //Reference 02
            if(!StringUtils.isBlank((CharSequence) ((ReferenceProfile) listLiveData.getValue()).address2.getValue())) {
                binding.tvPendingWithCandidate.setVisibility(View.VISIBLE);
                final String contact2 = StringUtils.capitalize((String) ((ReferenceProfile) listLiveData.getValue()).address2.getValue()) + ",\n" +
                        ((ReferenceProfile) listLiveData.getValue()).contactNumber2.getValue() + ", " +
                        ((ReferenceProfile) listLiveData.getValue()).relationship2.getValue();
                binding.tvPendingWithCandidate.setText(contact2);
            } else {
                binding.tvPendingWithCandidate.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Prepare preferences view
     */
    private void updatePreferences(final MutableLiveData bundleLiveData) {
        // The bundle's ninth value is trimmed and split on the literal "||". Pattern.quote is
        // needed because a bare "||" is a regex of empty alternatives that would split between
        // every character. "Java||Kotlin" yields two chips.
        if (bundleLiveData != null) {
            Log.d("TAG", "setPreferences: prefModel   "+bundleLiveData);
            if(!StringUtils.isBlank(((String) ((LiveDataBundle) bundleLiveData.getValue()).ninth.getValue()).trim())){
                final String[] component2Items = ((String) ((LiveDataBundle) bundleLiveData.getValue()).ninth.getValue()).trim().split(Pattern.quote("||"));
                // Existing chips are removed before new ones are added, so repeated profile
                // emissions do not stack duplicates.
                binding.nlChips.removeAllViews();
                if(component2Items.length > 0) {
                    for(int i = 0; i< component2Items.length; i++) {
                        final LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // setMargins and setPadding take raw pixels, while setTextSize(12) is in
                        // scaled pixels.
                        params.setMargins(10, 10, 10, 10);
                        final TextView tv = new TextView(mActivity);
                        tv.setBackground(mActivity.getDrawable(R.drawable.ripple_chip_view));
                        tv.setGravity(Gravity.CENTER);
                        tv.setTextSize(12);
                        tv.setPadding(25, 25, 25, 25);
                        tv.setText(component2Items[i]);
                        tv.setLayoutParams(params);
                        binding.nlChips.addView(tv);
                    }
                }
            }

            final String prefLocation1;
            final String prefLocation2;
            // When fourteenth equals "Yes" in any letter case, textView106 shows thirteenth.
            // Otherwise it shows fourteenth's own value.
            if(((String) ((LiveDataBundle) bundleLiveData.getValue()).fourteenth.getValue()).equalsIgnoreCase("Yes")) {
                prefLocation1 = (String) ((LiveDataBundle) bundleLiveData.getValue()).thirteenth.getValue();
                binding.textView106.setText(prefLocation1);
            } else {
                prefLocation2 = (String) ((LiveDataBundle) bundleLiveData.getValue()).fourteenth.getValue();
                binding.textView106.setText(prefLocation2);
            }
            // Finds a consent entry whose experienceState equals seventeenth, then shows the
            // formatted seventeenth value itself. The next two loops instead show the matched
            // entry's educationState. None of the loops break, so if several entries match, the
            // last one decides the text.
            if(!tertiaryLookupOptions.isEmpty()){
                for(int i=0;i<tertiaryLookupOptions.size();i++) {
                    if (((PreboardPageStates) tertiaryLookupOptions.get(i)).experienceState.getValue().equals(((LiveDataBundle) bundleLiveData.getValue()).seventeenth.getValue())) {
                        binding.tvRequested.setText(TextFormatter.format((String) ((LiveDataBundle) bundleLiveData.getValue()).seventeenth.getValue()));
                    }
                }
            }
            if(!lookupOptions.isEmpty()){
                for(int i=0;i<lookupOptions.size();i++) {
                    if (((PreboardPageStates) lookupOptions.get(i)).experienceState.getValue().equals(((LiveDataBundle) bundleLiveData.getValue()).sixteenth.getValue())) {
                        binding.textView111.setText((CharSequence) ((PreboardPageStates) lookupOptions.get(i)).educationState.getValue());
                    }
                }
            }
            if(!secondaryLookupOptions.isEmpty()){
                for(int i=0;i<secondaryLookupOptions.size();i++) {
                    if (((PreboardPageStates) secondaryLookupOptions.get(i)).experienceState.getValue().equals(((LiveDataBundle) bundleLiveData.getValue()).twentyFirst.getValue())) {
                        binding.textView114.setText((CharSequence) ((PreboardPageStates) secondaryLookupOptions.get(i)).educationState.getValue());
                    }
                }
            }

            if(!tertiaryLookupOptions.isEmpty()){
                for(int i=0;i<tertiaryLookupOptions.size();i++) {
                    if (((PreboardPageStates) tertiaryLookupOptions.get(i)).experienceState.getValue().equals(((LiveDataBundle) bundleLiveData.getValue()).nineteenth.getValue())) {
                        binding.textView107.setText(TextFormatter.format((String) ((LiveDataBundle) bundleLiveData.getValue()).nineteenth.getValue()));
                    }
                }
            }

            // A blank seventeenth leaves performanceLl's visibility unchanged. Otherwise "Y" in
            // any case shows it, and any other value hides it.
            if(!StringUtils.isBlank((CharSequence) ((LiveDataBundle) bundleLiveData.getValue()).seventeenth.getValue())) {
                if(((String) ((LiveDataBundle) bundleLiveData.getValue()).seventeenth.getValue()).equalsIgnoreCase("Y")){
                    binding.performanceLl.setVisibility(View.VISIBLE);
                } else{
                    binding.performanceLl.setVisibility(View.GONE);
                }
            }

            // Follows the same rule for nineteenth and the performance view.
            if(!StringUtils.isBlank((CharSequence) ((LiveDataBundle) bundleLiveData.getValue()).nineteenth.getValue())) {
                if(((String) ((LiveDataBundle) bundleLiveData.getValue()).nineteenth.getValue()).equalsIgnoreCase("Y")){
                    binding.performance.setVisibility(View.VISIBLE);
                } else{
                    binding.performance.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Prepare address view
     */
    private void bindDocuments(final MutableLiveData listLiveData) {
        if (listLiveData.getValue() != null) {
            String contact1;
            String contact2;
            String   contact3;
            // All three containers are hidden before the loop, so a type missing from this
            // emission stays hidden even if an earlier emission showed it.
            binding.linearLayout7.setVisibility(View.GONE);
            binding.linearLayout5.setVisibility(View.GONE);
            binding.linearLayout27.setVisibility(View.GONE);
            for(int i=0; i<((List) listLiveData.getValue()).size();i++) {
                final AddressItem item = (AddressItem) ((List) listLiveData.getValue()).get(i);
                if(item.addressType.getValue().equalsIgnoreCase("01")) {
                    contact1 = item.addressLine1.getValue() + ",\n" + item.addressLine2.getValue() + "," + item.addressCity.getValue() + "," + item.addressState.getValue() + ",\n" + item.addressDistrict .getValue()+"," + item.addressLandmark.getValue() + "," +item.addressCountry.getValue();
                    if(StringUtils.isBlank(contact1)) {
                        binding.textView116.setVisibility(View.GONE);
                        MainActivity.hasPrimaryAddress = false;
                    } else {
                        MainActivity.hasPrimaryAddress = true;
                        binding.linearLayout5.setVisibility(View.VISIBLE);
                        binding.textView116.setVisibility(View.VISIBLE);
                        binding.textView116.setText(contact1);
                    }
                } else if (item.addressType.getValue().equalsIgnoreCase("02")) {
                    contact2 = item.addressLine1.getValue() + ",\n" + item.addressLine2.getValue() + "," + item.addressCity.getValue() + "," + item.addressState.getValue() + ",\n" + item.addressDistrict .getValue()+"," + item.addressLandmark.getValue() + "," + item.addressCountry.getValue();
                    if(StringUtils.isBlank(contact2)) {
                        binding.tvDecline.setVisibility(View.GONE);
                        MainActivity.hasSecondaryAddress = false;
                    } else {
                        MainActivity.hasSecondaryAddress = true;
                        binding.linearLayout7.setVisibility(View.VISIBLE);
                        binding.tvDecline.setVisibility(View.VISIBLE);
                        binding.tvDecline.setText(contact2);
                    }

                } else {
                    contact3 = item.addressLine1.getValue() + ",\n" + item.addressLine2.getValue() + "," + item.addressCity.getValue() + "," + item.addressState.getValue() + ",\n" + item.addressDistrict .getValue()+"," + item.addressLandmark.getValue() + "," + item.addressCountry.getValue();
                    if(StringUtils.isBlank(contact3)) {
                        binding.textView13.setVisibility(View.GONE);
                        MainActivity.hasOtherAddress = false;
                    } else {
                        MainActivity.hasOtherAddress = true;
                        binding.linearLayout27.setVisibility(View.VISIBLE);
                        binding.textView13.setVisibility(View.VISIBLE);
                        binding.textView13.setText(contact3);
                    }
                }
            }
        } else {
            // A null list hides all three containers and leaves the static MainActivity address
            // flags as they were.
            binding.linearLayout7.setVisibility(View.GONE);
            binding.linearLayout5.setVisibility(View.GONE);
            binding.linearLayout27.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // These lifecycle overrides only call super and log. onDestroyView does not clear binding
        // or rootView, which is what allows onCreateView to hand back the cached view.
        Log.e("onStop", "onStop");
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.e("Pause", "OnPause");

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("onDestroyView", "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("onDetach", "onDetach");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "onDestroy");
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // For the three handled codes, only the first result is checked: a grant goes to
        // onPermissionGranted. A denial, or an empty result array from a cancelled request, does
        // nothing here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CHOOSE_FROM_GALLERY:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted(requestCode);
                }
                break;
            case OPEN_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted(requestCode);
                }
                break;
            case DOWNLOAD_RESUME_WRITE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted(requestCode);
                }
                break;
            default:
        }
    }

    @Override
    public void showRationale(final int requestCode) {
        // Requests the permission again straight away through requestStoragePermission, without
        // first showing any explanation.
        requestStoragePermission(requestCode);
    }

    @Override
    public void onPermanentlyDenied(final int requestCode) {
        // Passes the request code on, so the dialog helper can tell which permission was
        // permanently refused.
        DialogHelper.showPermissionsRequiredDialog(mActivity, requestCode);
    }

    @Override
    public void onRequestPermission(final int requestCode) {
        requestStoragePermission(requestCode);
    }

    @Override
    public void onPermissionGranted(final int requestCode) {
        // The gallery code opens the image picker and the camera code opens the capture flow. The
        // download code reads the file name from liveData07 and the URL from liveData02, and hands
        // both to uploadDocument.
        switch (requestCode) {
            case CHOOSE_FROM_GALLERY:
                openDocumentPicker(requestCode);
                break;
            case OPEN_CAMERA:
                openCamera(requestCode);
                break;
            case DOWNLOAD_RESUME_WRITE_PERMISSION:
                final String fileName = (String) profileModel.liveData07.getValue();
                uploadDocument((String) profileModel.liveData02.getValue(), fileName);
                break;
            default:
        }
    }

    private void uploadDocument(final String url, final String fileName) {
        // Builds the local cache file first, then calls uploadFile. The same File object is passed
        // to onUploadResult, so the file that is opened is the one that was built.
        final File file = viewModel.buildCacheFile(url,getContext());
        viewModel.uploadFile(file, fileName).observe(this, result1 -> onUploadResult(file, result1));
    }

    private void onUploadResult(final File file, final String result) {
        // Only the text "SUCCESS", compared without regard to case, opens the file. Null or any
        // other result is ignored without a message.
        if (result != null && result.equalsIgnoreCase("SUCCESS")) {
            openDocument(file);
        }
    }

    private void openDocument(final File file) {
        try {
            // This authority literal, like the package-name-based one in openCamera, must match a
            // FileProvider declared in the app manifest, or getUriForFile throws.
            final Uri uri = FileProvider.getUriForFile(mActivity, "com.vallelia.velbeno.provider", file);
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            // The MIME type comes from the path's extension, so a path ending in ".pdf" is opened
            // as application/pdf.
            intent.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.getPath())));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // setFlags replaces all flags, so the read grant has to be added after it. Without the
            // grant, the viewer app could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (final ActivityNotFoundException ex) {
            // Shown when no installed app accepts ACTION_VIEW for this URI and type.
            Toast.makeText(mActivity, "No Application available to view Document", Toast.LENGTH_SHORT).show();
        }
    }

    private void openCamera(final int requestCode) {
        final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            // photoFile is reset before creating the file, so a failed creation leaves it null and
            // the camera is never launched.
            photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (photoFile != null) {
                cameraImageUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", photoFile);
                // EXTRA_OUTPUT makes the camera write the full image to this URI. That is why
                // onActivityResult loads the picture from cameraImageUri rather than from the
                // returned intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                startActivityForResult(takePictureIntent, requestCode);
            }
        }
    }

    private File createImageFile() throws IOException {
        // The name is "JPEG_" plus a yyyyMMdd_HHmmss timestamp and "_". createTempFile then adds
        // its own unique digits and ".jpg", so two photos taken in the same second still get
        // separate files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // getExternalFilesDir is app-specific storage. If it returns null, createTempFile falls
        // back to the default temporary directory.
        File storageDir = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,
                ".jpg",storageDir);
        return image;
    }

    private void openDocumentPicker(final int requestCode) {
        final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // CATEGORY_OPENABLE limits the picker to URIs that can be opened as streams. The gallery
        // code asks for any image type, and every other code asks for Word or PDF documents
        // through EXTRA_MIME_TYPES.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (requestCode == CHOOSE_FROM_GALLERY) {
            intent.setType("image/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/msword",
                    "application/pdf"});
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Cancelled or failed results are ignored. The gallery result needs a data URI, while the
        // camera result ignores the returned intent and reads the saved file through
        // cameraImageUri.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_FROM_GALLERY) {
                if (data != null && data.getData() != null) {
                    onGalleryImageSelected(data.getData());
                }
            } else if (requestCode == OPEN_CAMERA) {
                if (cameraImageUri != null) {
                    try {
                        // The camera image is decoded at full size, while the gallery path samples
                        // it down to the avatar dimension before the same uploadPicture call.
                        final Bitmap bitmap = MediaStore.Images.Media.getBitmap(mActivity.getContentResolver(), cameraImageUri);
                        uploadPicture(bitmap);
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void openPictureChooser() {
        // The rows shown come from a resource array, and onPhotoOptionSelected acts only on rows
        // whose text matches its two strings.
        final CharSequence[] items = getResources().getStringArray(R.array.profile_picture_chooser);
        showPhotoOptions(items);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        if (item.getItemId() == R.id.menu_change_pwd) {
            // Opens the password screen with false as its second argument and consumes the event.
            // Any other item returns false, so the host activity can handle it, logout included.
            startActivity(ResetPasswordActivity.createLoginIntent(mActivity, false));
            return true;
        }
        return false;
    }

}
