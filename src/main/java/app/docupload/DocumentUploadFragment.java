/*
 * Lists the documents of one OfferDocument in a grid and lets the user add one from the gallery or
 * camera, or open an existing one. A floating button asks PermissionHelper for a permission under
 * request code 102 (gallery) or 103 (camera). Once it is granted, onPermissionGranted opens the
 * picker or camera, or shows welcome slides and moves to DocumentUploadFragment3, depending on the
 * document's subtitle. Chosen files come back through onActivityResult and go to the view model as
 * a PDF Uri or a Bitmap, and the status returned decides whether uploadFile submits them. Tapping
 * a grid icon stores its URL and name, fetches the file through the view model (after permission
 * code 106 on older Android), and opens it in a viewer on success.
 */
package app.docupload;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.PermissionHelper;
import app.databinding.FabMenuBinding;
import app.documents2.OfferDocument;
import app.viewmodel.OnboardingViewModel;
import app.viewmodel.ViewModelFactory2;

import com.vallelia.jiocandidate.model.UploadResponse;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.base.BaseNavigationActivity;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import app.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class DocumentUploadFragment extends BaseFragment implements View.OnClickListener,
        DocumentAdapter.DocumentSelectionListener, PermissionHelper.PermissionCallback {

    private LinearLayout contentLayout;
    /**
     * Absolute path of the last file made by createImageFile; the camera result for code 103
     * decodes this path, so it must be set before the camera returns.
     */
    String currentPhotoPath;
    private Menu optionsMenu;
    private View rootView;
    private FabMenuBinding binding;
    private OnboardingViewModel viewModel;
    private FrameLayout progressContainer;
    /**
     * URL and name of the last tapped grid document, kept so the fetch can go on after the
     * permission callback for code 106 arrives.
     */
    String pendingUrl;
    String pendingFileName;
    /**
     * Shows each non-null title value from the view model as a snackbar.
     */
    private final Observer messageObserver =
            message -> showErrorMessage((String) message);
    private OfferDocument document;
    /**
     * Items from the latest fetch whose attachmentType matches the document's subtitle, ignoring
     * case; rebuilt on every fetch result.
     */
    private List documentItems;
    private AlertDialog slideDialog;
    ViewPager slidePager;
    LinearLayout dotsLayout;
    Button skipButton, nextButton;
    /**
     * Slide layout resources, assigned in showWelcomeSlides before the adapter, the dots or the
     * page listener read them.
     */
    int[] slideLayoutIds;

    /**
     * Pager adapter that inflates one slide layout per page from slideLayoutIds and removes it
     * when the pager drops the page. The inflated view is itself the page key, which is why
     * isViewFromObject compares by identity.
     */
    public class WelcomeSlidesAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getCount() {
            return slideLayoutIds.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(slideLayoutIds[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    /**
     * Redraws the dots on each page change. On the last slide it renames Next to the start label
     * and hides Skip; any other page restores both.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);
            if (position == slideLayoutIds.length - 1) {
                nextButton.setText(getString(R.string.start));
                skipButton.setVisibility(View.GONE);
            } else {
                nextButton.setText(getString(R.string.next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Rebuilds the dot row each time: one bullet TextView per slide, every one tinted with the
     * current page's inactive color, then the current page's dot is recolored with its active
     * color. Both color arrays are indexed by page, so each needs at least as many entries as
     * there are slides.
     */
    private void addBottomDots(int currentPage) {
        TextView[] dots = new TextView[slideLayoutIds.length];
        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(getActivity());
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[i]);
        }
        // Guards an empty slide list, where dots[currentPage] would be out of range.
        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }


    /**
     * Creates an empty, uniquely named file in the public Pictures directory and records its path
     * for onActivityResult. The name is "JPEG_" plus a yyyyMMdd_HHmmss timestamp, a random part
     * added by createTempFile, and the suffix .jpg.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        currentPhotoPath = image.getAbsolutePath();
        Log.d("mylog", "Path: " + currentPhotoPath);
        return image;
    }

    /**
     * Starts the camera app with an output file exposed through FileProvider. If the file cannot
     * be created, only a log line is written, nothing is launched and no result arrives for this
     * request code.
     */
    private void launchCamera(int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Create the File where the photo should go
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            Log.d("mylog", "Exception while creating file: " + ex);
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {

            Log.d("mylog", "Photofile not null");
            Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.vallelia.velbeno.provider", photoFile);

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, requestCode);
        }
    }

    @Override
    public void onDocumentSelected(String url, String type, String name) {
        pendingUrl = url;
        pendingFileName = name;
        uploadPending();
    }

    /**
     * On Android 13 and later the fetch starts at once. On older versions PermissionHelper first
     * checks storage read access and reports back under code 106, whose branch in
     * onPermissionGranted runs the same fetch.
     */
    private void uploadPending() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (pendingUrl != null) {
                downloadFile(pendingFileName, pendingUrl);
            }
        } else {
            PermissionHelper.requestPermission(mActivity, android.Manifest.permission.READ_EXTERNAL_STORAGE, 106, this);
        }
    }

    private void downloadFile(String fileName, String fileUrl) {

        // The view model supplies a cache file named after the document; the LiveData returned for
        // that file and the URL is observed, and onUploadResult checks each status it emits.
        final File file = viewModel.buildCacheFile(fileName, getContext());
        viewModel.uploadFile(file, fileUrl).observe(this, status -> onUploadResult(file, status));
    }

    private void onUploadResult(File file, String event) {
        // Only the status SUCCESS, in any letter case, opens the file; null or any other status is
        // ignored.
        if (event != null && event.equalsIgnoreCase("SUCCESS")) {
            openDocument(file);
        }
    }

    private void openDocument(File file) {
        try {
            Uri uri = FileProvider.getUriForFile(mActivity, "com.vallelia.velbeno.provider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The MIME type comes from the extension of the content URI's path; for example, a
            // path ending in .pdf gives application/pdf. An unknown extension gives null, which
            // leaves the intent without a type.
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.getPath()));
            intent.setDataAndType(uri, type);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Grants the viewer app temporary read access to the content URI; without it the
            // viewer could not open the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the intent's data and type.
            Toast.makeText(mActivity, "No Application available to view Document", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermission(int requestCode) {
        requestStoragePermission(requestCode);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            case 101:
                if (document.subtitle.getValue().equals("0081")) {
                    launchDocumentPicker(requestCode);
                } else {
                    showWelcomeSlides(requestCode);
                }
                break;
            case 102:
                if (document.subtitle.getValue().equals("0081") || document.subtitle.getValue().equals("0015")) {
                    launchDocumentPicker(requestCode);
                } else {
                    showWelcomeSlides(requestCode);
                }
                break;
            case 103:
                if (document.subtitle.getValue().equals("0015")) {
                    launchCamera(requestCode);
                } else {
                    showWelcomeSlides(requestCode);
                }
                break;
            case 106:
                if (pendingUrl != null) {
                    downloadFile(pendingFileName, pendingUrl);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showRationale(int requestCode) {
        requestStoragePermission(requestCode);
    }

    @Override
    public void onPermanentlyDenied(int requestCode) {
        // The final denial outcome reported by PermissionHelper; DialogHelper shows a dialog in
        // place of another request.
        DialogHelper.showPermissionsRequiredDialog(mActivity, requestCode);
    }

    /**
     * Handles the status returned for a bitmap. "Greater", in any letter case, shows the
     * size-limit dialog. Any other non-null status goes to uploadFile as its document type
     * argument, and null is ignored.
     */
    private void onImageSizeChecked(final String fileName, String fileType, String sizeStus) {
        if (sizeStus != null) {
            if (!sizeStus.equalsIgnoreCase("Greater")) {
                uploadFile(sizeStus, fileName, fileType);
            } else {
                DialogHelper.showCancelableMessageDialog(mActivity, "Document Upload", "Only pdf/jpeg files upto 2MB size", true, new ImageSizeDialogListener(DocumentUploadFragment.this));
            }
        }
    }

    private void uploadBitmap(Bitmap rotatedBitmap, String fileName, String fileType) {
        // The bitmap is published on messageLiveData before the encode call; the status observed
        // from that call decides the next step.
        viewModel.messageLiveData.setValue(rotatedBitmap);
        viewModel.uploadEncodedBitmap(rotatedBitmap).observe(this, status -> onImageSizeChecked(fileName, fileType, status));
    }

    private void uploadPdf(Uri data, String fileName, String fileType) {
        // The Uri is published on snackbarLiveData before the view model reads it; the status
        // observed from that call goes to onPdfSizeChecked.
        viewModel.snackbarLiveData.setValue(data);
        viewModel.uploadFromUri(data).observe(this, status -> onPdfSizeChecked(fileName, fileType, status));
    }

    /**
     * Same rule as onImageSizeChecked, with the PDF dialog listener in place of the image one.
     */
    private void onPdfSizeChecked(final String fileName, String fileType, String sizeStus) {
        if (sizeStus != null) {
            if (!sizeStus.equalsIgnoreCase("Greater")) {
                uploadFile(sizeStus, fileName, fileType);
            } else {
                DialogHelper.showCancelableMessageDialog(mActivity, "Document Upload", "Only pdf/jpeg files upto 2MB size", true, new PdfSizeDialogListener(DocumentUploadFragment.this));
            }
        }
    }


    /**
     * Reads the DISPLAY_NAME column of the first row for the URI, and finally closes the cursor
     * even when the read throws. A null cursor or an empty result throws, and the catch in
     * onActivityResult handles it.
     */
    private String getDisplayName(ContentResolver contentResolver, Uri documentUri) {
        Cursor cursor = contentResolver.query(documentUri, null, null, null, null);
        try {
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            cursor.moveToFirst();
            String name = (cursor.getString(nameIndex));
            return name;
        } finally {
            cursor.close();
        }
    }

    private void showErrorMessage(String message) {
        if (message != null) {
            showSnackbar(message);
        }
    }


    /**
     * On a first run, as recorded by the FirstTime preference, shows a non-cancelable dialog of
     * three slides before moving to DocumentUploadFragment3; later runs move there at once.
     * Finishing the last slide or tapping Skip sets the preference to false, so later calls skip
     * the slides. Each path passes the document's subtitle, title and note and the original
     * request code.
     */
    private void showWelcomeSlides(int requestCode) {
        if (PermissionHelper.readPreference(requireContext(), "FirstTime")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            getActivity().getLayoutInflater();
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_upload_image_slider_main, null);
            builder.setView(view);

            slidePager = view.findViewById(R.id.view_pager);
            dotsLayout = view.findViewById(R.id.layoutDots);
            skipButton = view.findViewById(R.id.btn_skip);
            nextButton = view.findViewById(R.id.btn_next);
            builder.setCancelable(false);
            slideDialog = builder.show();
            // Assigned after the dialog is shown but before addBottomDots(0) and the adapter, both
            // of which read it.
            slideLayoutIds = new int[]{R.layout.document_upload_welcome_slide, R.layout.document_upload_welcome_slide1, R.layout.document_upload_welcome_slide2};
            addBottomDots(0);
            WelcomeSlidesAdapter welcomeSlidesAdapter = new WelcomeSlidesAdapter();
            slidePager.setAdapter(welcomeSlidesAdapter);
            slidePager.addOnPageChangeListener(pageChangeListener);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves one page ahead until the index passes the end. For example, with three
                    // slides on page 2 the next index is 3, which is not below 3, so the dialog
                    // closes and navigation goes on.
                    int currentPagePosition = getPagePositionOf(1);
                    if (currentPagePosition < slideLayoutIds.length) {
                        slidePager.setCurrentItem(currentPagePosition);
                    } else {
                        slideDialog.dismiss();
                        PermissionHelper.setPreference(requireContext(), "FirstTime", false);
                        mFragmentNavigation.showFragment(DocumentUploadFragment3.newInstance((String) document.subtitle.getValue(), (String) document.title.getValue(), (String) document.note.getValue(), requestCode));
                    }
                }
            });
            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    slideDialog.dismiss();
                    PermissionHelper.setPreference(requireContext(), "FirstTime", false);
                    mFragmentNavigation.showFragment(DocumentUploadFragment3.newInstance((String) document.subtitle.getValue(), (String) document.title.getValue(), (String) document.note.getValue(), requestCode));
                }

            });
            slideDialog.create();
            slideDialog.show();
        } else {
            // Not a first run: go straight to the next fragment with the same arguments the slides
            // would pass.
            mFragmentNavigation.showFragment(DocumentUploadFragment3.newInstance((String) document.subtitle.getValue(), (String) document.title.getValue(), (String) document.note.getValue(), requestCode));
        }
    }

    /**
     * Returns the current page plus the given offset; the Next button passes 1.
     */
    private int getPagePositionOf(int pagePosition) {
        return slidePager.getCurrentItem() + pagePosition;
    }

    /**
     * Opens the system picker for openable files. Only code 102 narrows the type: subtitle "0015"
     * allows images, "0081" allows PDFs, and any other subtitle starts from any type and uses
     * EXTRA_MIME_TYPES to limit the choice to PDFs and images. For other codes no type is set.
     */
    private void launchDocumentPicker(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        if (requestCode == 102) {
            intent.setType("*/*");
            String[] mimeTypes = {"application/pdf", "image/*"};
            if (document.subtitle.getValue().equals("0015")) {
                intent.setType("image/*");
            } else if (document.subtitle.getValue().equals("0081")) {
                intent.setType("application/pdf");
            } else {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Asks the system directly for the permissions a request code needs. On Android 13 and later
     * it asks for READ_MEDIA_IMAGES, and on older versions for the storage permissions; code 103
     * also adds CAMERA. Codes not listed, such as 101, request nothing. Results arrive in
     * onRequestPermissionsResult.
     */
    private void requestStoragePermission(int requestCode) {
        switch (requestCode) {
            case 106:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions(new String[]{android.Manifest.permission.READ_MEDIA_IMAGES}, requestCode);
                } else {
                    requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                }
                // falls through: the download request also asks for read access
            case 102:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions(new String[]{android.Manifest.permission.READ_MEDIA_IMAGES}, requestCode);
                } else {
                    requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
                }
                break;
            case 103:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES}, requestCode);
                } else {
                    requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
                }
        }
    }


    /**
     * Builds a 10-character name from 36 uppercase letters and digits; nextFloat is below 1, so
     * the index stays between 0 and 35.
     */
    protected String generateRandomName() {
        String ALPHA_NUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        StringBuilder sb = new StringBuilder();
        Random rnd = new Random();
        while (sb.length() < 10) {
            int index = (int) (rnd.nextFloat() * ALPHA_NUM.length());
            sb.append(ALPHA_NUM.charAt(index));
        }
        return sb.toString();
    }

    /**
     * Fills in defaults before submitting: a random name plus .jpg when the name is empty, and
     * .jpg when the extension is empty. A name with the extension .png is renamed, so "scan.png"
     * becomes "scan.jpg". The status string received as docType and the document's subtitle go to
     * submitProfileForm, and onUploadError handles the response.
     */
    private void uploadFile(String docType, String fileName, String ext) {
        if (StringUtils.isEmpty(fileName)) {
            fileName = generateRandomName() + ".jpg";
        }
        if (StringUtils.isEmpty(ext)) {
            ext = ".jpg";
        }
        if (ext.equals(".png")) {
            String baseFileName = fileName.substring(0, fileName.lastIndexOf("."));
            fileName = baseFileName + ".jpg";
        }
        viewModel.submitProfileForm((String) document.subtitle.getValue(), docType, fileName, ext).observe(this, response -> onUploadError(response));
    }

    private void onUploadError(UploadResponse message) {
        if (message != null) {
            // Any non-null response message is shown in a dialog whose callback reloads the
            // document list.
            DialogHelper.showCancelableMessageDialog(mActivity, "Document Upload", message.getMessage(), false, () -> DocumentUploadFragment.this.reloadDocuments());
        }
    }

    private void reloadDocuments() {
        observeDocuments();
    }

    /**
     * The document is kept in a field; every handler that reads subtitle, title or note depends on
     * it being set here.
     */
    public static Fragment newInstance(OfferDocument document) {
        final DocumentUploadFragment fragment = new DocumentUploadFragment();
        fragment.document = document;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);//to enable options menu in the appbar
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.optionsMenu = menu;
        menu.findItem(R.id.menu_edit_profile).setVisible(false);
        menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
        menu.findItem(R.id.menu_search).setVisible(false);
        menu.findItem(R.id.menu_logout).setVisible(false);
        menu.findItem(R.id.menu_change_pwd).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding, view model and root view are built only once, and later calls return the
        // same root view, so observers are not added again when the view is recreated.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_oa_doc_list, container, false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            final ViewModelFactory2 factory = new ViewModelFactory2(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
            // The view model is scoped to the activity, so fragments of the same activity that ask
            // for OnboardingViewModel share its state.
            viewModel = ViewModelProviders.of(getActivity(), factory).get(OnboardingViewModel.class);
            viewModel.title.observe(this, messageObserver);
            binding.setViewModel(viewModel);
            binding.setHandler(this);
            rootView = binding.getRoot();
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Cancelled or failed results are dropped. Code 102 reads the chosen file's display name
        // and takes the text from its last dot as the extension. It sends .pdf files as a Uri and
        // anything else as a decoded Bitmap, and any exception shows a snackbar.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    resultData.getData();
                    break;
                case 102:
                    if (resultData != null && resultData.getData() != null) {
                        try {
                            String displayName = getDisplayName(getActivity().getContentResolver(), resultData.getData());
                            // For example, "report.final.pdf" gives ".pdf". The match is
                            // case-sensitive, so ".PDF" takes the bitmap path, and a name with no
                            // dot throws here and is caught below.
                            String extension = displayName.substring(displayName.lastIndexOf("."));
                            Uri uri = resultData.getData();
                            if (extension.equals(".pdf")) {
                                uploadPdf(uri, displayName, extension);
                            } else {
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                                Bitmap rotatedBitmap = bitmap;
                                uploadBitmap(rotatedBitmap, displayName, extension);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showSnackbar("Unable to read the selected file");
                        }
                    }
                    break;
                case 103:
                    // Decodes the photo written to currentPhotoPath; the text after the last slash
                    // becomes the name and the text from the last dot becomes the extension, for
                    // example ".jpg".
                    Bitmap bitmap = BitmapFactory.decodeFile(currentPhotoPath);
                    String displayName = currentPhotoPath.substring(currentPhotoPath.lastIndexOf("/") + 1);
                    Bitmap rotatedBitmap = bitmap;
                    uploadBitmap(rotatedBitmap, displayName, (currentPhotoPath.substring(currentPhotoPath.lastIndexOf("."))));
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allowed = false;
        switch (requestCode) {
            case 102:
                allowed = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                break;
            case 103:
                allowed = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                break;
            case 106:
                allowed = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                break;
            default:
                break;
        }
        if (allowed) {
            onPermissionGranted(requestCode);
        }
    }


    @Override
    public void onClick(View view) {
        int requestCode = 102;
        String permission;
        BaseNavigationActivity mainActivity = mActivity;
        switch (view.getId()) {
            case R.id.fabGallery:
                binding.fabMenu.close(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permission = android.Manifest.permission.READ_MEDIA_IMAGES;
                } else {
                    permission = android.Manifest.permission.READ_EXTERNAL_STORAGE;
                }
                break;
            case R.id.fabCamera:
                requestCode = 103;
                permission = android.Manifest.permission.CAMERA;
                binding.fabMenu.close(true);
                break;
            default:
                return;
        }
        PermissionHelper.requestPermission(mainActivity, permission, requestCode, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("TAG", "onResume:   DocListFragment ");
        // Runs on every resume, so the click listeners are set again and the document list is
        // fetched again each time.
        setupUI();
    }

    /**
     * Sets the title, fetches documents only when the document has a non-empty subtitle, and sets
     * up the floating menu's accessibility text and click listeners.
     */
    private void setupUI() {
        if (document != null) {
            binding.title.setText((CharSequence) document.title.getValue());
            Log.d("TAG", "setupUI:  document.DocumentType.getValue() " + document.title.getValue());
            Log.d("TAG", "setupUI:  document.AttType.getValue() " + document.subtitle.getValue());
            if (!StringUtils.isEmpty((CharSequence) document.subtitle.getValue())) {
                observeDocuments();
            }
        }
        contentLayout = binding.contentLayout;
        progressContainer = binding.rootLayout;
        binding.fabMenu.getMenuIconView().setContentDescription("Open Add Options");
        binding.fabMenu.setClosedOnTouchOutside(true);
        // The delegate sets the node's description after super fills it, so accessibility services
        // read "Add Options" for the menu icon.
        ViewCompat.setAccessibilityDelegate(binding.fabMenu.getMenuIconView(), new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setContentDescription("Add Options");
            }
        });
        // Both buttons share onClick, which tells them apart by view id.
        binding.cameraFab.setOnClickListener(this);
        binding.galleryFab.setOnClickListener(this);
    }

    private void observeDocuments() {
        // Each call attaches the shared documentsObserver to the LiveData that fetchOffer returns,
        // tied to this fragment's lifecycle.
        viewModel.fetchOffer().observe(this, documentsObserver);
    }

    /**
     * Handles each fetch result. Every non-null holder first sets two static flags on
     * MainActivity. It then keeps only the items whose attachmentType matches the subtitle,
     * ignoring case, and binds a new DocumentAdapter to the grid. When nothing matches, the grid
     * keeps its previous adapter.
     */
    private final Observer documentsObserver = new Observer() {
        @Override
        public void onChanged(Object o) {
            onDocumentsLoaded((LiveDataHolder) o);
        }

        public void onDocumentsLoaded(LiveDataHolder holder) {
            if (holder != null) {
                MainActivity.seventhSectionUpdated = true;
                MainActivity.recreateViewRequested = true;
                // holder.updates must hold a list of DocumentItem; the unchecked cast fails only
                // when an element is read in the loop.
                final List<DocumentItem> data = (List) holder.updates.getValue();
                documentItems = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (((String) data.get(i).attachmentType.getValue()).equalsIgnoreCase((String) document.subtitle.getValue())) {
                        documentItems.add(data.get(i));
                    }
                }
                if (!documentItems.isEmpty()) {
                    binding.title.setText((CharSequence) document.title.getValue());
                    final DocumentAdapter adapter = new DocumentAdapter(mActivity, documentItems, DocumentUploadFragment.this);
                    binding.gridView.setAdapter(adapter);
                    // An item click only shows its position in a toast; opening a document goes
                    // through the icon's own click listener in the adapter.
                    binding.gridView.setOnItemClickListener((parent, view, position, id) ->
                            showItemPosition(parent, view, position, id));
                }
            }
        }

        private void showItemPosition(AdapterView parent, View view, int position, long id) {
            Toast.makeText(mActivity, "" + position, Toast.LENGTH_SHORT).show();
        }

    };
}
