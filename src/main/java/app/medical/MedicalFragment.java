/*
 * Shows the candidate's medical document status and lets the candidate add a document by camera or
 * file picker, open a listed document, or delete one. On first view creation it gets an
 * activity-scoped view model, forwards its title messages to a snackbar, and loads a summary whose
 * pending status code decides between the footer and the document list. Adding a document runs
 * from the option dialog through PermissionHelper, onRequestPermissionsResult and
 * onPermissionGranted to the picker or camera, then onActivityResult, a size check in the view
 * model, uploadDocument and a status reload. The request codes 101, 102, 103 and 106 are shared by
 * the permission callbacks and activity results, so a code must mean the same action in every
 * switch.
 */
package app.medical;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelia.jiocandidate.model.UploadResponse;
import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.CommonUtils;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;
import com.vallelia.velbeno.R;

import com.vallelia.jiocandidate.views.base.BaseFragment;
import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.ImageUtils;
import app.common.PermissionHelper;
import app.databinding.ListContentBinding2;
import app.candidate.data.ViewModelFactory;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.docupload.LiveDataHolder;
import app.popup.ActionPopup;
import app.popup.StatusItem;
import app.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * One instance serves as the view click listener, the permission callback and all three adapter
 * row listeners; the adapter is always built with this fragment for each listener role.
 */
public class MedicalFragment extends BaseFragment implements View.OnClickListener, MedicalDocumentAdapter.OnItemClickListener, MedicalDocumentAdapter.OnUploadClickListener, MedicalDocumentAdapter.OnStatusClickListener,PermissionHelper.PermissionCallback{

    /**
     * binding and rootView survive across onCreateView calls; once rootView is set the same view
     * is returned and nothing is inflated or observed again.
     */
    private ListContentBinding2 binding;
    private View rootView;
    private MedicalDocumentAdapter documentAdapter;
    private Menu menu;
    private ActionPopup statusPopup;
    private CandidateProfileViewModel viewModel;
    /**
     * Absolute path of the camera's output file, set by createImageFile before the camera starts
     * and read back in onActivityResult case 103; it is also written to the saved state under
     * "filePath" so a recreated fragment can still find the photo.
     */
    private String filePath;
    /**
     * docUrl and docName are set by onItemClick and read later in onPermissionGranted case 106,
     * because below Android 13 the download waits for the storage permission result.
     */
    private String docUrl;
    private String docName;
    /**
     * Observes viewModel.title; showMessage skips null values, so only real text reaches the
     * snackbar.
     */
    private final Observer viewModelObserver = (Observer<String>) this::showMessage;

    /**
     * Maps pending status codes to the label shown in medicalStatusText; it is filled in
     * onCreateView, and a code absent from the map hides that label.
     */
    private final HashMap statusMessages = new HashMap();

    private final Observer documentsObserver = new Observer<LiveDataHolder>() {
        public void onDocumentsChanged(@Nullable final LiveDataHolder liveDataHolder) {
        }

        @Override
        public void onChanged(LiveDataHolder documentLiveData) {
            onDocumentsChanged(documentLiveData);
        }
    };


    /**
     * Reacts to each summary from fetchExperience: the pending code "F" shows only the footer, and
     * any other code shows the list built from rejectedLiveData, with an optional status label.
     */
    private final Observer medicalStatusObserver = new Observer<MedicalSummaryLiveData>() {

        public void onSummaryChanged(@Nullable final MedicalSummaryLiveData medicalSummaryLiveData) {
            if (medicalSummaryLiveData != null) {
                // Example: a pending code "F" hides contentLayout and shows footerLayout, and the
                // list is not touched.
                if (medicalSummaryLiveData.pendingLiveData.getValue().equals("F")) {
                    binding.contentLayout.setVisibility(View.GONE);
                    binding.footerLayout.setVisibility(View.VISIBLE);
                } else {
                    // Example: code "Q" shows "Medical Status : Query Raised"; an unmapped code
                    // such as "X" hides the label but still shows the list.
                    if(statusMessages.containsKey(medicalSummaryLiveData.pendingLiveData.getValue())){
                        binding.medicalStatusText.setVisibility(View.VISIBLE);
                        binding.medicalStatusText.setText("Medical Status : "+(String)statusMessages.get(medicalSummaryLiveData.pendingLiveData.getValue()));
                    }else {
                        binding.medicalStatusText.setVisibility(View.GONE);
                    }
                    // Only "U" hides emptyLayout here; for every other code its visibility is left
                    // as it was.
                    if (medicalSummaryLiveData.pendingLiveData.getValue().equals("U")) {
                        binding.emptyLayout.setVisibility(View.GONE);
                    }
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.footerLayout.setVisibility(View.GONE);
                    // A new adapter, layout manager and animator are set for every summary, so
                    // each reload rebuilds the whole list from the latest rejected entries.
                    documentAdapter = new MedicalDocumentAdapter((List<MedicalDetailLiveData>) medicalSummaryLiveData.rejectedLiveData.getValue(), MedicalFragment.this, MedicalFragment.this, MedicalFragment.this);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                    binding.recyclerView.setLayoutManager(mLayoutManager);
                    binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
                    binding.recyclerView.setAdapter(documentAdapter);
                }
            }
        }

        @Override
        public void onChanged(MedicalSummaryLiveData medicalSummaryLiveData) {
            onSummaryChanged(medicalSummaryLiveData);
        }
    };

  /**
   * Handles the result of a delete request started in deleteDocument: type "S" reloads the status
   * after the dialog closes, and any other type only sets RESULT_OK.
   */
  private final Observer uploadObserver = new Observer<StatusResponse2>() {
        @Override
        public void onChanged(StatusResponse2 statusResponse) {
            onStatusResponse(statusResponse);
        }

        public void onStatusResponse(@Nullable final StatusResponse2 statusResponse) {
            if (statusResponse != null) {
                // The spinner turned on in deleteDocument is turned off before the dialog appears;
                // a null response leaves it on.
                binding.progressLayout.setLoading(false);
                if(statusResponse.getType().equals("S")){
                    DialogHelper.showDetailedSuccessDialog(mActivity, "Medical Info", statusResponse.getMessage(), () -> finishAndReloadStatus());
                } else {
                    DialogHelper.showDetailedSuccessDialog(mActivity, "Medical Info", statusResponse.getMessage(), () -> setResultOk());
                }
            }
        }
       // Observes a fresh LiveData from fetchExperience with the fragment as owner, so
       // medicalStatusObserver redraws the list after a successful delete.
       private void finishAndReloadStatus() {
    mActivity.setResult(Activity.RESULT_OK);
    LiveData<MedicalSummaryLiveData> liveData = viewModel.fetchExperience();
    liveData.observe(MedicalFragment.this, medicalStatusObserver);
}

    private void setResultOk() {
        mActivity.setResult(Activity.RESULT_OK);
    }
    };

    /**
     * PermissionHelper calls this when the system dialog must be shown; the answer arrives in
     * onRequestPermissionsResult with the same code.
     */
    @Override
    public void onRequestPermission(int requestCode) {
        requestStoragePermissions(requestCode);
    }


    @Override
    public void onPermanentlyDenied(int requestCode) {
        DialogHelper.showPermissionsRequiredDialog(mActivity, requestCode);
    }

    /**
     * Chooses the permission set from the request code and SDK level; from Android 13 (TIRAMISU)
     * READ_MEDIA_IMAGES takes the place of the external storage permissions, and any code other
     * than 102, 103 or 106 requests nothing.
     */
    private void requestStoragePermissions(int requestCode) {
        switch (requestCode) {
            case 103:
                // Code 103 asks for CAMERA together with media or storage access, with CAMERA
                // first in the array.
                if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA,
                             Manifest.permission.READ_MEDIA_IMAGES}, requestCode);
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            requestCode);
                }
                break;
            case 102:
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                            requestCode);
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            requestCode);
                }
                break;

            case 106:
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                            requestCode);
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            requestCode);
                }
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                            requestCode);
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            requestCode);
                }
                break;
        }
    }

    @Override
    public void showRationale(int requestCode) {
        requestStoragePermissions(requestCode);
    }

    /**
     * The path value is the text handed to the query dialog; an empty string shows nothing.
     */
    @Override
    public void onStatusClick(MedicalDetailLiveData medicalData, View view) {
        if (!((String) medicalData.pathLiveData.getValue()).isEmpty()) {
            DialogHelper.showQueryDialog(getActivity(), (String) medicalData.pathLiveData.getValue(), () -> finishWithResult());
        }
    }

    private void finishWithResult() {
        getActivity().setResult(Activity.RESULT_OK);
    }

    /**
     * Keeps the row's normalized URL and file name in fields so that both the direct path and the
     * later permission result can start the same download.
     */
    @Override
    public void onItemClick(MedicalDetailLiveData medicalData, View view) {
        docUrl = CommonUtils.normalizeUrl((String) medicalData.urlLiveData.getValue());
        docName=medicalData.fileNameLiveData.getValue();
        Log.e("Doc Name",docName);
        Log.e("Doc URL",docUrl);
        retryPendingUpload();
    }

    @Override
    public void onUploadClick(MedicalDetailLiveData documentData, View view) {
        // The delete request is sent only when the user confirms the dialog.
        DialogHelper.showCancelableMessageDialog(mActivity, "Alert", "Are you sure you want to delete the document?", true, () -> deleteDocument(documentData));
    }

    /**
     * RESULT_OK is set before the request, so the host sees a change even if the request fails;
     * the spinner stays on until uploadObserver receives a response.
     */
    private void deleteDocument(final MedicalDetailLiveData data) {
        mActivity.setResult(Activity.RESULT_OK);
        binding.progressLayout.setLoading(true);
        LiveData<StatusResponse2> liveData = viewModel.saveEmployment(data);
        liveData.observe(this, uploadObserver);
    }

    /**
     * Reloads the summary after an upload dialog is dismissed, which rebuilds the list through
     * medicalStatusObserver.
     */
    private void loadMedicalStatus() {
        LiveData<MedicalSummaryLiveData> liveData = viewModel.fetchExperience();
        liveData.observe(this, medicalStatusObserver);
    }

    /**
     * Keeps the URI in pendingUpload, then waits for loadImageFromUri; the value "Greater" means
     * the file is too large, and any other non-null value becomes the data for uploadDocument.
     */
    private void uploadPdf(final Uri uri, final String name, final String size) {
        viewModel.pendingUpload.setValue(uri);
        LiveData<String> liveData1 = viewModel.loadImageFromUri(uri);
       liveData1.observe(this, value -> handleGreaterSizeCheck(name,size,value));
    }
    /**
     * Same flow as uploadPdf for a camera bitmap: it is stored in pendingRequest and
     * compressBitmap's result goes through handleSizeCheckPdf.
     */
    private void uploadBitmap(final Bitmap bitmap, final String name, final String size) {
        viewModel.pendingRequest.setValue(bitmap);
        LiveData<String> liveData = viewModel.compressBitmap(bitmap);
        liveData.observe(this, value -> handleSizeCheckPdf(name,size,value));
    }

    /**
     * A missing name becomes ten random characters plus ".jpg". A ".png" format renames the file,
     * for example "scan.png" becomes "scan.jpg". The format sent to saveResume is ext after that
     * renaming.
     */
    private void uploadDocument(String data, String name, final String format) {
        name = (StringUtils.isNullOrEmpty(name) ? generateRandomName() + ".jpg" : name);
        // A missing format defaults to ".jpg", so ext always starts with a dot when it reaches
        // saveResume.
        String ext = (StringUtils.isNullOrEmpty(format) ? ".jpg" : format);
        if (ext.equals(".png")) {
            ext = ".jpg";
            name = name.substring(0, name.lastIndexOf(".")) + ext;
        }
        // The spinner is cleared in onUploadComplete, which runs for every value the LiveData
        // emits, including null.
        binding.progressLayout.setLoading(true);
        LiveData<UploadResponse> liveData = viewModel.saveResume("0042", data, name, ext);
        liveData.observe(this, value -> onUploadComplete(value));
    }

    /**
     * The spinner goes off even for a null response, but only a non-null response shows the dialog
     * and reloads the status when it is dismissed.
     */
    private void onUploadComplete(final UploadResponse response) {
        binding.progressLayout.setLoading(false);
        if (response != null) {
            DialogHelper.showCancelableMessageDialog(mActivity, "Document Upload", response.getMessage(), false, () -> loadMedicalStatus());
        }
    }

    /**
     * From Android 13 no storage permission is asked for and the download starts at once if a URL
     * is known; below that, code 106 is requested and the download starts in onPermissionGranted.
     */
    private void retryPendingUpload() {
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (this.docUrl != null) uploadFile(docName, this.docUrl);
        } else {
            PermissionHelper.requestPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 106, this);
        }
    }

    /**
     * Builds ten characters from a 36-character alphabet. nextFloat lies in [0, 1), so the index
     * stays between 0 and 35; for example 0.5f times 36 gives 18, which picks 'S'.
     */
    protected String generateRandomName() {
        StringBuilder str = new StringBuilder();
        String characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        Random rnd = new Random();
        while (str.length() < 10) {
            int index = (int) (rnd.nextFloat() * characters.length());
            str.append(characters.charAt(index));
        }
        return str.toString();
    }

    /**
     * createTempFile puts a unique part between the "JPEG_<yyyyMMdd_HHmmss>_" prefix and ".jpg" in
     * the public Pictures folder. Storing the path in filePath is a required side effect, since
     * onActivityResult reads the photo from it.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        filePath = image.getAbsolutePath();
        Log.d("mylog", "Path: " + filePath);
        return image;
    }


    /**
     * Gets a cache file for the name from the view model and passes it with the URL to
     * viewModel.uploadFile; the same File object is opened once the result reads "SUCCESS".
     */
    private void uploadFile(String name, String url) {
        File f = viewModel.getCacheFile(name,getContext());
        LiveData<String> liveData1 = viewModel.uploadFile(f, url);
        liveData1.observe(this, value -> onUploadResult(f,value));
    }

    private void onUploadResult(File f,String result) {
        // The match ignores case, so "success" also opens the file; null or any other text does
        // nothing.
        if (result != null && result.equalsIgnoreCase("SUCCESS")) {
            viewDocument(f);
        }
    }

    /**
     * The file is shared through FileProvider, and the MIME type comes from the URI path's
     * extension, so "report.pdf" gives "pdf" and then "application/pdf"; the read grant lets the
     * viewer app open it.
     */
    private void viewDocument(File file) {
        try {
            Uri uri = FileProvider.getUriForFile(mActivity, "com.vallelia.velbeno.provider", file);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            final String ext = MimeTypeMap.getFileExtensionFromUrl(uri.getPath());
            final String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            intent.setDataAndType(uri, mimeType);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles the type, so the user gets a toast instead of a crash.
            Toast.makeText(mActivity, "No Application available to view Document", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Only grantResults[0] is checked, so for code 103 the CAMERA answer decides. Code 101 is
     * checked after the switch, code 106 is checked below it, and any other code returns from the
     * default branch.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 106) {
            switch (requestCode) {
                case 101:
                    break;
                case 102:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        onPermissionGranted(requestCode);
                    }
                    break;
                case 103:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        onPermissionGranted(requestCode);
                    }
                    break;
                default:
                    return;
            }
            if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(requestCode);
            }
        }
        if (requestCode == 106 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode);
        }
    }


    /**
     * Routes a granted code to its action: 101 and 102 open the picker, 103 the camera, and 106
     * the pending download when a URL was stored.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            case 101:
            case 102:
                openDocumentPicker(requestCode);
                break;
            case 103:
                openCamera(requestCode);
                break;
            case 106:
                if (this.docUrl != null) uploadFile(docName,this.docUrl);
                break;
        }
    }

    /**
     * The result returns to onActivityResult under the same request code.
     */
    private void openDocumentPicker(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        if (requestCode == 102) {
            intent.setType("*/*");
            String[] mimeTypes = {"image/*", "application/pdf", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        startActivityForResult(intent, requestCode);
    }

    private void showMessage(String s) {
        if (s != null) {
            showSnackbar(s);
        }
    }

    /**
     * filePath is restored from saved state only while the field is null, so a value still held by
     * a retained instance wins over the bundle.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null && filePath == null) {
            filePath = savedInstanceState.getString("filePath");
        }
        if (rootView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_pre_boarding_medical_module, container, false);
            final ViewModelFactory viewModelFactory = new ViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
            // The view model is scoped to the activity, so other fragments of the same activity
            // share it and its LiveData.
            viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(CandidateProfileViewModel.class);
            viewModel.title.observe(this, viewModelObserver);
            BottomNavigationView navigation = getActivity().findViewById(R.id.navigation);
            navigation.setVisibility(View.VISIBLE);
            setupUI();
            binding.setListViewModel(viewModel);
            rootView = binding.getRoot();
        }
        // These puts run on every onCreateView call; repeated puts overwrite the same keys, so the
        // map keeps three entries.
        statusMessages.put("U","Unfit");
        statusMessages.put("Q","Query Raised");
        statusMessages.put("I","In Progress");
        return rootView;
    }

    /**
     * Both views route to onClick, which acts only on the llUpload and tvStatus ids; the first
     * summary load also starts here.
     */
    private void setupUI() {
        binding.subtitleText.setOnClickListener(this::onClick);
        binding.emptyLayout.setOnClickListener(this::onClick);
        LiveData<MedicalSummaryLiveData> liveData = viewModel.fetchExperience();
        liveData.observe(this, medicalStatusObserver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", filePath);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be OnBoardingDashboard; any other activity makes this cast throw
        // ClassCastException.
        OnBoardingDashboard dashBoardActivity = (OnBoardingDashboard) mActivity;
        dashBoardActivity.setToolbarTitle("Pre boarding");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llUpload:
                showUploadOptions();
                break;
            case R.id.tvStatus:
                showStatusPopup(view);
                break;
        }
    }

    /**
     * Offers three options; the choice is handled in onImageSourceChosen.
     */
    private void showUploadOptions() {
        {
            final CharSequence[] items = {"Take Photo", "Choose From Gallery", "Cancel"};
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Select Option");
            builder.setItems(items, (dialog, item) -> onImageSourceChosen(items, dialog, item));
            builder.show();
        }
    }

    /**
     * "Take Photo" requests CAMERA under code 103, and "Choose From Gallery" requests the image
     * permission for the SDK level under code 102; the dialog is dismissed after each of the three
     * options.
     */
    private void onImageSourceChosen(CharSequence[] items, DialogInterface dialog, int item) {
        if (items[item].equals("Take Photo")) {
            PermissionHelper.requestPermission(mActivity, Manifest.permission.CAMERA, 103, this);
        } else if (items[item].equals("Choose From Gallery")) {
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                PermissionHelper.requestPermission(mActivity, Manifest.permission.READ_MEDIA_IMAGES, 102, this);
            } else {
                PermissionHelper.requestPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE, 102, this);
            }
        } else if (!items[item].equals("Cancel")) {
            return;
        }
        dialog.dismiss();
    }

    /**
     * Of the five menu items looked up, only logout stays visible on this screen.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if(menu != null) {
            menu.findItem(R.id.menu_edit_profile).setVisible(false);
            menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
            menu.findItem(R.id.menu_search).setVisible(false);
            menu.findItem(R.id.menu_logout).setVisible(true);
            menu.findItem(R.id.menu_change_pwd).setVisible(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu _menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(_menu, inflater);
        menu = _menu;
    }

    /**
     * Only RESULT_OK is handled. Code 102 reads the picked file's display name, and code 103 reads
     * the photo written to filePath.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    data.getData();
                    break;
                case 102:
                    if( data!=null && data.getData() !=null) {
                        try {
                            String imageName = getFileName(getActivity().getContentResolver(), data.getData());
                            // The extension is cut from the display name, so a name without a dot
                            // throws here. The catch below tells the user, and nothing is uploaded.
                            String ext = imageName.substring(imageName.lastIndexOf("."));
                            Uri imageUri = data.getData();
                            // Example: "report.pdf" gives ".pdf" and goes to uploadPdf, while
                            // "photo.jpeg" gives ".jpeg" and goes through loadImageFromUri and
                            // handleDocumentUpload.
                            if (ext.equals(".pdf")) {
                                // ext is passed as uploadPdf's size argument and reaches
                                // uploadDocument as the format, so a PDF is sent with ".pdf".
                                uploadPdf(imageUri, imageName, ext);
                                return;
                            }
                            LiveData<String> liveData = viewModel.loadImageFromUri(imageUri);
                            liveData.observe(this, value -> handleDocumentUpload(imageName, ext, value));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mActivity, "Unable to read the selected file", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 103:
                    // The name is the text after the last '/', and the extension is always ".jpg"
                    // because createImageFile creates the file with that suffix.
                    Bitmap bitmapCaptured = BitmapFactory.decodeFile(filePath);
                    String imageName = filePath.substring(filePath.lastIndexOf("/")+1);
                    String ext = filePath.substring(filePath.lastIndexOf("."));
                    Uri imageUri = Uri.fromFile(new File(filePath));

                    // The same pixel size is used for width and height. If sampling throws
                    // IOException, the full-size bitmap from decodeFile is uploaded instead.
                    int profileThumbSize = getResources().getDimensionPixelSize(R.dimen.circle_profile_image);
                    try {
                        bitmapCaptured = ImageUtils.loadSampledBitmap(mActivity, imageUri, profileThumbSize, profileThumbSize);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    uploadBitmap(bitmapCaptured, imageName, ext);
                    break;
            }
        }
    }

    /**
     * A null value does nothing, "Greater" in any case shows the 2MB limit, and any other value is
     * uploaded as the document data.
     */
    private void handleDocumentUpload(String name,final String imgExt, String value) {
        if (value != null) {
            if (!value.equalsIgnoreCase("Greater")) {
                uploadDocument(value,name,imgExt);
            } else {
                DialogHelper.showCancelableMessageDialog(mActivity, "Document Upload", "Only pdf/jpeg files upto 2MB size", true, () -> {
                });
            }
        }
    }

    /**
     * Same check for the PDF path started by uploadPdf.
     */
    private void handleGreaterSizeCheck(String name, final String ext, String value) {
        if (value != null) {
            if (!value.equalsIgnoreCase("Greater")) {
              uploadDocument(value,name,ext);
            } else {
                DialogHelper.showCancelableMessageDialog(mActivity, "Document Upload", "Only pdf/jpeg files upto 2MB size", true, () -> {
                });
            }
        }
    }
    /**
     * Same check for the camera path started by uploadBitmap.
     */
    private void handleSizeCheckPdf(String name, final String ext, String value) {
        if (value != null) {
            if (!value.equalsIgnoreCase("Greater")) {
              uploadDocument(value,name,ext);
            } else {
                DialogHelper.showCancelableMessageDialog(mActivity, "Document Upload", "Only pdf/jpeg files upto 2MB size", true, () -> {
                });
            }
        }
    }

    /**
     * Returns the DISPLAY_NAME column from the first row of the content query; the cursor is
     * closed in finally even when reading fails.
     */
    private String getFileName(ContentResolver cr, Uri uri) {
        String name = "";
        Cursor cursor = cr.query(uri, null, null, null, null);
        try {
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            cursor.moveToFirst();
            name = cursor.getString(nameIndex);
        } finally {
            cursor.close();
        }
        return name;
    }

    /**
     * The output file is created before the camera starts so the photo is written to filePath
     * through EXTRA_OUTPUT; if creation throws, the error is only logged and no camera opens.
     */
    private void openCamera(int requestCode) {
        final Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        File file = null;
        try {
            file = createImageFile();
        } catch (IOException e) {
            Log.d("mylog", "Exception while creating file: " + e);
        }
        if (file != null) {
            Log.d("mylog", "Photofile not null");
            Uri imgPath = FileProvider.getUriForFile(getActivity(), "com.vallelia.velbeno.provider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgPath);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Builds a popup with three fixed items, ids 1 to 3; a choice is handled in onStatusSelected.
     */
    private void showStatusPopup(View view) {
        StatusItem notificationItem = new StatusItem(1, " Not Started", R.drawable.ic_not_started);
        StatusItem phoneCallItem = new StatusItem(2, " Verified", R.drawable.ic_uploaded);
        StatusItem contactItem = new StatusItem(3, " Comments", R.drawable.ic_comments);
        statusPopup = new ActionPopup(getActivity(), 1);
        statusPopup.add(notificationItem);
        statusPopup.add(phoneCallItem);
        statusPopup.add(contactItem);
        statusPopup.setOnItemSelectedListener(item -> onStatusSelected(item));
        statusPopup.show(view);
    }

    /**
     * An item is selected only when it is not already selected, and the popup closes on every
     * choice.
     */
    private void onStatusSelected(StatusItem item) {
        if (!item.isSelected()) {
            statusPopup.select(item);
        }
        statusPopup.dismiss();
    }
}
