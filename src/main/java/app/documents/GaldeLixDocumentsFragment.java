/*
 * Shows a candidate's pre-boarding documents in a list and drives viewing, downloading and
 * uploading them. On each resume, fetchProjects feeds viewModelObserver, which rebuilds the
 * adapter and then fetches certifications; documentsObserver groups those into documentsByType for
 * the per-document popup. Adapter callbacks start two paths. onView goes through a storage
 * permission (request code 106) to downloadFile and openFile. onReupload and onDownload go through
 * handleDocumentSelection, showImageSourceDialog, PermissionHelper and onPermissionGranted (codes
 * 101, 102, 103) to the picker, the camera or DocumentUploadFragment. Picked or captured content
 * comes back in onActivityResult, is converted by the view model and is sent by uploadDocument.
 * Fields such as documentCode, selectedDocument, photoPath and documentUrl are set before each
 * asynchronous step and read when its result arrives, so they must be set in that order.
 */
package app.documents;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelia.jiocandidate.model.UploadResponse;
import com.vallelia.jiocandidate.views.base.CommonUtils;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;
import com.vallelia.velbeno.R;

import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.ImageUtils;
import app.common.PermissionHelper;
import app.candidate.data.ViewModelFactory;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.databinding.ListContentBinding;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import app.popup.ActionPopup;
import app.popup.StatusItem;

import app.util.StringUtils;
import com.vallelia.jiocandidate.views.base.BaseFragment;

public class GaldeLixDocumentsFragment extends BaseFragment implements View.OnClickListener,
        GaldeLixDocumentsAdapter.DocumentViewListener,
        GaldeLixDocumentsAdapter.DocumentDownloadListener,
        GaldeLixDocumentsAdapter.DocumentReuploadListener,
        GaldeLixDocumentsAdapter.DocumentUploadListener,
        PermissionHelper.PermissionCallback {
    /**
     * Cached root view, so onCreateView inflates the binding and obtains the view model only on
     * the first call and returns the same view afterwards.
     */
    private View rootView;
    /**
     * Absolute path of the camera output file. createImageFile sets it before the camera starts,
     * and onActivityResult reads it for request code 103.
     */
    private String photoPath;
    /**
     * Name and URL of the document to fetch. onView sets both, and the 106 download paths read
     * them after the permission is granted.
     */
    private String documentName;
    private String documentUrl;
    private CandidateProfileViewModel viewModel;
    private ListContentBinding binding;
    private Menu menu;
    private ActionPopup optionsPopup;
    /**
     * Set by handleDocumentSelection. They start as empty strings so the equals checks in
     * onPermissionGranted and openDocumentPicker work before any selection.
     */
    private String documentCode="",documentTitle="";
    private String documentCategory;
    /**
     * The document being uploaded. Its verified value is the key passed to saveResume, so
     * onReupload or onDownload must set it before uploadDocument runs.
     */
    DocumentItemState selectedDocument;
    private GaldeLixDocumentsAdapter adapter;
    /**
     * Built by groupDocumentsByType. The map key is each item's uploadInProgress value and the
     * value is the list of items sharing it; showDocumentMenu looks lists up by a document's
     * verified value.
     */
    private Set documentTypes;
    private HashMap documentsByType;

    /**
     * Receives the view model's title values as strings and forwards them to onMessage, which
     * ignores null.
     */
    private final Observer messageObserver=obj ->{
        String msg = (String) obj;
        onMessage(msg);
    };
    /**
     * Builds a one-item popup for a document from its group in documentsByType, so
     * documentsObserver must already have filled the map for this key. The key is parsed as the
     * item id, so a non-numeric key throws NumberFormatException.
     */
    private void showDocumentMenu(DocumentItemState documentItemState, View view) {
        List documentsList = (List)documentsByType.get(documentItemState.verified.getValue());
        optionsPopup = new ActionPopup(getActivity(), 1);

        // Preparing menu items
        String key=(String)documentItemState.verified.getValue();
        int k = Integer.parseInt(key) ;
        String message = "";
        // Joins each entry's uploadResult with a trailing newline, for example entries "A" and "B"
        // give "A\nB\n".
        for(int i=0;i<documentsList.size();i++){
            message = message.concat((String)((DocumentUploadState)documentsList.get(i)).uploadResult.getValue())+"\n";
        }
        StatusItem menuItem1 = new StatusItem(k, message);
        optionsPopup.addItem(menuItem1);

        // Set an OnItemClickListener for the popup
        optionsPopup.setOnItemClickListener(popupItem -> GaldeLixDocumentsFragment.this.onPopupOptionSelected(popupItem));
        optionsPopup.show(view);
    }
    /**
     * Offers camera, gallery or cancel and maps each choice to a request code, 103 for camera and
     * 102 for gallery. The answer comes back through PermissionHelper callbacks.
     */
    private void showImageSourceDialog()
    {
        final CharSequence[] options = {"Take Photo", "Choose From Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String title="Select Option";
        builder.setTitle(title);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    PermissionHelper.requestPermission(mActivity, Manifest.permission.CAMERA, 103, GaldeLixDocumentsFragment.this);
                }
                else if (options[item].equals("Choose From Gallery"))
                {
                    // From Android 13 (TIRAMISU) image access uses READ_MEDIA_IMAGES; older
                    // versions use READ_EXTERNAL_STORAGE.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                        PermissionHelper.requestPermission(mActivity, Manifest.permission.READ_MEDIA_IMAGES, 102, GaldeLixDocumentsFragment.this);
                    }else{
                        PermissionHelper.requestPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE, 102, GaldeLixDocumentsFragment.this);
                    }

                }
                else if (!options[item].equals("Cancel")) {
                    return;
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }
    /**
     * Records the picked Uri as pendingUpload, then waits for loadImageFromUri. Its string result
     * is either the request body or the "Greater" size marker, which onPdfUploadResult tells
     * apart.
     */
    private void uploadFromUri(Uri pdfUri,String pdfName,String pdfExt)
    {
        viewModel.pendingUpload.setValue(pdfUri);
        viewModel.loadImageFromUri(pdfUri).observe(this, data -> onPdfUploadResult(pdfName,pdfExt,data));
    }
    /**
     * Same flow as uploadFromUri for bitmaps: records pendingRequest, and compressBitmap's result
     * goes to onImageUploadResult.
     */
    private void uploadBitmap(Bitmap bitmap,String pdfName,String pdfExt)
    {
        viewModel.pendingRequest.setValue(bitmap);
        viewModel.compressBitmap(bitmap).observe(this, data -> onImageUploadResult(pdfName,pdfExt,data));

    }
    /**
     * Issues the system permission request for a code chosen earlier. The outcome returns through
     * onRequestPermissionsResult with the same code.
     */
    private void requestPermissionsFor(int requestCode)
    {
        switch(requestCode)
        {
            case 103:
                // Camera requests also ask for media or storage access; before Android 13 they add
                // both storage permissions, since the photo file is created in the public Pictures
                // directory.
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions(new String[]{
                            android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES
                    }, requestCode);
                }else{
                    requestPermissions(new String[]{
                            android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE
                    }, requestCode);
                }
                break;
            case 106:
                // On Android 13 and later no permission is requested for 106; the download starts
                // at once if a URL is set.
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    if(documentUrl !=null ){downloadFile(documentName,documentUrl);}
                }else{
                    requestPermissions(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, requestCode);
                }
                break;
            case 102:
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions(new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES
                    }, requestCode);
                }else{
                    requestPermissions(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, requestCode);
                }
                break;
        }
    }

    /**
     * Each picker state replaces the adapter with a new one built from its cancelled value, then
     * fetches certifications, so every refresh also regroups the documents. It also clears the
     * loading indicator.
     */
    private final Observer<DocumentPickerState> viewModelObserver = new Observer<DocumentPickerState>() {
        @Override
        public void onChanged(DocumentPickerState pickerState) {
            handlePickerState(pickerState);
        }
        private void handlePickerState(DocumentPickerState pickerState) {
            if (pickerState != null) {

                adapter = new GaldeLixDocumentsAdapter(getActivity(), pickerState.cancelled.getValue(),GaldeLixDocumentsFragment.this,
                        GaldeLixDocumentsFragment.this,
                        GaldeLixDocumentsFragment.this,
                        GaldeLixDocumentsFragment.this);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                binding.itemList.setLayoutManager(layoutManager);
                binding.itemList.setItemAnimator(new DefaultItemAnimator());
                binding.itemList.setAdapter(adapter);
                LiveData<DocumentFormState> result = viewModel.fetchCertifications();
                result.observe(GaldeLixDocumentsFragment.this, documentsObserver);
                binding.progressBinding.setLoading(false);
            }
        }
    };
    /**
     * The first time (preference "FirstTime" true) shows a non-cancelable three-slide intro, and
     * Next on the last slide or Skip clears the preference and opens DocumentUploadFragment. Later
     * calls open the fragment directly. The request code is passed on unchanged.
     */
    private void openUploadScreen(int requestCode)
    {

            if (PermissionHelper.readPreference(requireContext(), "FirstTime")) {
                AlertDialog.Builder alert;
                alert = new AlertDialog.Builder(getContext());

                getActivity().getLayoutInflater();
                View subView = getLayoutInflater().inflate(R.layout.dialog_upload_image_slider_main, null);
                alert.setView(subView);
                viewPager = (ViewPager) subView.findViewById(R.id.view_pager);
                dotsLayout = (LinearLayout) subView.findViewById(R.id.layoutDots);
                skipButton = (Button) subView.findViewById(R.id.btn_skip);
                nextButton = (Button) subView.findViewById(R.id.btn_next);
                alert.setCancelable(false);
                dialog = alert.show();
                // layoutIds must be assigned before addBottomDots and the pager adapter run, since
                // both read its length.
                layoutIds = new int[]{
                        R.layout.document_upload_welcome_slide,
                        R.layout.document_upload_welcome_slide1,
                        R.layout.document_upload_welcome_slide2};

                // adding bottom dots
                addBottomDots(0);

                DocumentPagerAdapter myViewPagerAdapter = new DocumentPagerAdapter();
                viewPager.setAdapter(myViewPagerAdapter);
                viewPager.addOnPageChangeListener(pageChangeListener);

                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // checking for last page
                        int current = getItem(+1);
                        if (current < layoutIds.length) {
                            // move to next screen
                            viewPager.setCurrentItem(current);
                        } else {
                            dialog.dismiss();
                            PermissionHelper.setPreference(requireContext(), "FirstTime", false);
                            mFragmentNavigation.showFragment(DocumentUploadFragment.newInstance(documentCode,documentTitle,documentCategory, requestCode));
                        }
                    }
                });

                skipButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        PermissionHelper.setPreference(requireContext(), "FirstTime", false);
                        mFragmentNavigation.showFragment(DocumentUploadFragment.newInstance(documentCode,documentTitle,documentCategory, requestCode));
                    }
                });

                dialog.create();
                dialog.show();

            }
            else
            {
                mFragmentNavigation.showFragment(DocumentUploadFragment.newInstance(documentCode,documentTitle,documentCategory, requestCode));
            }
    }
    /**
     * Collects the distinct uploadInProgress values, then for each one gathers the matching items
     * in list order. Each list is rebuilt from scratch, so stale groups from an earlier fetch do
     * not survive.
     */
    private void groupDocumentsByType(List<DocumentUploadState> list) {
        documentsByType = new HashMap<String, List<DocumentUploadState>>();
        documentTypes = new HashSet();
        for(int i=0;i<list.size();i++){
                documentTypes.add(list.get(i).uploadInProgress.getValue());
        }
        Iterator<String> keySetIterator = documentTypes.iterator();
        while(keySetIterator.hasNext()){
            String key = keySetIterator.next();
            List<DocumentUploadState> documentsList = new ArrayList<DocumentUploadState>();
            for(int i=0;i<list.size();i++){
                if(key.equals(list.get(i).uploadInProgress.getValue())) {
                    documentsList.add(list.get(i));
                }
            }
            if(!documentsList.isEmpty()) {
                documentsByType.put(key, documentsList);
            }
        }
        Log.e("HashMap", ""+documentsByType);
    }
    /**
     * For non-"pdf" extensions it fills in defaults before sending. An empty name becomes ten
     * random characters plus ".jpg", and an empty extension becomes ".jpg". A ".png" name is
     * renamed to ".jpg", for example "scan.png" becomes "scan.jpg", while pdfExt itself stays
     * ".png".
     */
    private void uploadDocument(String jsonBody,String pdfName,String pdfExt)
    {
        // The comparison is against "pdf" without a dot, so extensions from onActivityResult such
        // as ".pdf" enter this block. They already have a name and extension and are not ".png",
        // so they pass through unchanged.
        if(!pdfExt.equals("pdf")) {
            if (StringUtils.isEmpty(pdfName)) {
                pdfName = generateRandomName() + ".jpg";
            }
            if (StringUtils.isEmpty(pdfExt)) {
                pdfExt = ".jpg";
            }
            if(pdfExt.equals(".png")){
                pdfName = pdfName.substring(0,pdfName.lastIndexOf("."))+".jpg";
            }
        }
        // Shows the loading indicator, then uploads under the selected document's key.
        // onUploadComplete handles the reply.
        binding.progressBinding.setLoading(true);
        LiveData<UploadResponse> result = viewModel.saveResume((String)selectedDocument.verified.getValue(),jsonBody,pdfName,pdfExt);
        result.observe(GaldeLixDocumentsFragment.this, response -> onUploadComplete(response));

    }
    /**
     * Android 13 and later skip the storage permission and download directly when a URL is set.
     * Older versions request READ_EXTERNAL_STORAGE under code 106 and download in
     * onPermissionGranted.
     */
    private void downloadOrRequestStorage()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if(documentUrl !=null ){downloadFile(documentName,documentUrl);}
        } else {
            PermissionHelper.requestPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE, 106, this);
        }
    }
    /**
     * Intro slider state. openUploadScreen assigns it each time it builds the dialog, and
     * pageChangeListener, addBottomDots and getItem read it afterwards.
     */
    int[] layoutIds;
    ViewPager viewPager;
    LinearLayout dotsLayout;
    Button skipButton, nextButton;

    private AlertDialog dialog;

    /**
     * On the last slide it shows the start label and hides Skip; on other slides it restores the
     * next label and Skip.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);

            // changing the next button text
            if (position == layoutIds.length - 1) {
                // last page
                nextButton.setText(getString(R.string.start));
                skipButton.setVisibility(Button.GONE);
            } else {
                // still pages are left
                nextButton.setText(getString(R.string.next));
                skipButton.setVisibility(Button.VISIBLE);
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
     * Recreates one bullet per slide on each call. Every bullet takes the inactive color at the
     * current page's index, then the current bullet takes the active color at the same index. Both
     * color arrays therefore need at least as many entries as there are slides.
     */
    private void addBottomDots(int currentPage) {
        int count=layoutIds.length;
        TextView[] dots = new TextView[count];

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

        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }

    /**
     * Returns the current pager index shifted by i.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }
    /**
     * Pages are the inflated slide views themselves, so isViewFromObject compares by identity and
     * destroyItem removes that same view.
     */
    public class DocumentPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        @Override
        public int getCount() {
            return layoutIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(layoutIds[position], container, false);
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
     * Creates a uniquely named ".jpg" file in the public Pictures directory. The name is "JPEG_"
     * plus a yyyyMMdd_HHmmss timestamp plus createTempFile's random part. Its path is kept in
     * photoPath for onActivityResult.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        photoPath = image.getAbsolutePath();
        Log.d("mylog", "Path: " + photoPath);
        return image;
    }

    /**
     * Stores the title, code (verified value) and category (docLimit value) used later by the
     * upload screen and the code checks. It then shows one of three info dialogs by code.
     * Confirming any of them leads to showImageSourceDialog; cancelling does nothing.
     */
    private void handleDocumentSelection(DocumentItemState data)
    {
        documentTitle=(String) data.documentName.getValue();
        documentCode=(String) data.verified.getValue();
        documentCategory=(String)data.docLimit.getValue();
        if(((String) data.verified.getValue()).equals("0016")) {
            //Signature
            DialogHelper.showSignatureDialog(getActivity(), new DialogHelper.ChoiceCallback() {
                @Override
                public void onConfirm() {
                    showImageSourceDialog();
                }

                @Override
                public void onCancel() {

                }
            });
        }else if(((String) data.verified.getValue()).equals("0044")) {
            //Photo
            DialogHelper.showPhotographDialog(getActivity(), new DialogHelper.ChoiceCallback() {
                @Override
                public void onConfirm() {
                    showImageSourceDialog();
                }

                @Override
                public void onCancel() {

                }
            });

        }else
        {
            //Goto Upload PDF/JPEG/PNG
            DialogHelper.showDocumentInfoDialog(getActivity(),data, new DialogHelper.ChoiceCallback() {
                @Override
                public void onConfirm() {
                    showImageSourceDialog();
                }
                @Override
                public void onCancel() {

                }
            });
        }

    }
    /**
     * Passes a cache file for the name and the URL to viewModel.uploadFile. The file is opened
     * only when the result equals "SUCCESS", ignoring case; null or other results do nothing.
     */
    private void downloadFile(String filename,String url)
    {
        File file = viewModel.getCacheFile(filename,getContext());
        LiveData<String> result = viewModel.uploadFile(file, url);
        result.observe(GaldeLixDocumentsFragment.this, data -> onFileDownloaded(file,data));
    }
    private void onFileDownloaded(File file,String data)
    {
        if (data != null) {
            if (data.equalsIgnoreCase("SUCCESS")) {
                openFile(file);
            }

        }
    }
    private void onMessage(String msg) {

        if (msg != null) {
            showSnackbar(msg);
        }
    }

    /**
     * Disabled items are passed back to the popup for updating before it closes.
     */
    private void onPopupOptionSelected(StatusItem item) {
        if (!item.isEnabled()) {
            optionsPopup.updateItem(item);
        }
        optionsPopup.dismiss();
    }
    private void onStatusOptionSelected(StatusItem item) {
        if (!item.isEnabled()) {
            optionsPopup.updateItem(item);
        }
        optionsPopup.dismiss();
    }
    /**
     * "Greater" (any case) marks content over the size limit and shows a warning whose callback
     * does nothing. Any other non-null string is taken as the body to upload.
     */
    private void onPdfUploadResult(String pdfName,String pdfExt,String data)
    {
        if (data != null) {
            if (!data.equalsIgnoreCase("Greater")) {
                uploadDocument(data, pdfName, pdfExt);
            }else{
                DialogHelper.showCancelableMessageDialog(mActivity, "Document Upload", "Only pdf/jpeg files upto 2MB size", true, new SizeWarningCallbackG(this));
            }
        }
    }
    private void onImageUploadResult(String pdfName,String pdfExt,String data)
    {
        if (data != null) {
            if (!data.equalsIgnoreCase("Greater")) {
               uploadDocument(data, pdfName, pdfExt);
            }else{
                DialogHelper.showCancelableMessageDialog(mActivity, "Document Upload", "Only pdf/jpeg files upto 2MB size", true, new SizeWarningCallbackF(this));
            }
        }
    }
    /**
     * Runs on every resume, so the list is refetched each time the fragment returns to the
     * foreground.
     */
    private void setupUI() {

        binding.emptyText.setOnClickListener(this::onClick);

        LiveData<DocumentPickerState> result = viewModel.fetchProjects();
        result.observe(GaldeLixDocumentsFragment.this, viewModelObserver);
    }

    private void refreshDocuments() {
        LiveData<DocumentPickerState> result = viewModel.fetchProjects();
        result.observe(GaldeLixDocumentsFragment.this, viewModelObserver);
    }

    /**
     * A reply keeps the loading indicator on; confirming its dialog refreshes the list, and
     * viewModelObserver then clears the indicator. A null reply clears it at once.
     */
    private void onUploadComplete(UploadResponse reponse) {
        binding.progressBinding.setLoading(true);
        if (reponse != null) {
            DialogHelper.showCancelableMessageDialog(mActivity, "Document Upload", reponse.getMessage(), false, () -> {
                refreshDocuments();
            });

        }else
        {
            binding.progressBinding.setLoading(false);
        }
    }
    /**
     * Takes the state's failure value as the document list and regroups it. This is what fills
     * documentsByType for showDocumentMenu.
     */
    private final Observer<DocumentFormState> documentsObserver = new Observer<DocumentFormState>() {
        @Override
        public void onChanged(DocumentFormState formState) {
            handleState(formState);
        }
        private void handleState(DocumentFormState formState) {
            if (formState != null) {

                groupDocumentsByType((List<DocumentUploadState>)formState.failure.getValue());
            }
        }

    };

    private void openDocumentPicker(int requestCode)
    {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

        if(requestCode==102) {
            intent.setType("*/*");
            String[] mimetypes = {"application/pdf", "image/*"};
            if(documentCode.equals("0044")||documentCode.equals("0016"))
            {
                intent.setType("image/*");
            }
            else {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
            }
        }
        startActivityForResult(intent, requestCode);
    }
    /**
     * Points the camera at a FileProvider Uri for a new file so the full image is written to
     * photoPath. If the file cannot be created, nothing is launched.
     */
    private void openCamera(int requestCode)
    {
        Intent callCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try
        {
            photoFile = createImageFile();
        } catch (IOException ex)
        {
            // Error occurred while creating the File
            Log.d("mylog", "Exception while creating file: " + ex.toString());
        }
        // Continue only if the File was successfully created
        if (photoFile != null)
        {Log.d("mylog", "Photofile not null");
            Uri photoURI = FileProvider.getUriForFile(getActivity(),"com.vallelia.velbeno.provider",photoFile);
            callCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,photoURI);
            startActivityForResult(callCameraIntent, requestCode);
        }
    }
    /**
     * Opens the file in an external viewer with a MIME type guessed from the path's extension, and
     * grants that viewer read access. A toast appears if no app handles the intent.
     */
    private void openFile(File url)
    {

        try {
            Uri uri = FileProvider.getUriForFile(mActivity, "com.vallelia.velbeno.provider", url);
            Intent intent;
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.getPath())));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        }catch (ActivityNotFoundException exception) {
            Toast.makeText(mActivity, "No Application available to view Document", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Reads DISPLAY_NAME from the first row of the provider's answer. The cursor is closed in
     * finally, even when reading throws.
     */
    @SuppressLint("Range")
    private String getFileName(ContentResolver contentResolver, Uri uri) {
        Cursor returnCursor = contentResolver.query(uri, null, null, null, null);
        try {
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            returnCursor.moveToFirst();
            return returnCursor.getString(nameIndex);
        } finally {
            returnCursor.close();
        }
    }

    /**
     * Shows a fixed legend of four statuses with ids 1 to 4, anchored to the tapped view.
     */
    private void showStatusMenu(View view) {
        StatusItem notStartedItem = new StatusItem(1, " Not Started",R.drawable.ic_upload_status);
        StatusItem uploadedItem = new StatusItem(2, " Uploaded",R.drawable.ic_uploaded_status);
        StatusItem verifiedItem = new StatusItem(3, " Verified",R.drawable.ic_upload_verified);
        StatusItem commentItem = new StatusItem(4, " Comments",R.drawable.ic_upload_query);


        optionsPopup = new ActionPopup(getActivity(), 1);
        optionsPopup.addItem(notStartedItem);
        optionsPopup.addItem(uploadedItem);
        optionsPopup.addItem(verifiedItem);
        optionsPopup.addItem(commentItem);

        // Set an OnItemClickListener for the popup
        optionsPopup.setOnItemClickListener(popupItem -> GaldeLixDocumentsFragment.this.onStatusOptionSelected(popupItem));

        // Show the menu anchored to the view
        optionsPopup.show(view);

    }

    /**
     * Both the request and rationale callbacks go straight to the system permission request.
     */
    @Override
    public void onRequestPermission(int requestCode) {
        requestPermissionsFor(requestCode);
    }

    @Override
    public void onPermanentlyDenied(int requestCode) {
        DialogHelper.showPermissionsRequiredDialog(mActivity, requestCode);
    }

    /**
     * Takes the URL from the remarks value (normalized by CommonUtils) and the name from fileUrl,
     * then starts the download path.
     */
    @Override
    public void onView(DocumentItemState data,View view) {
        documentUrl= CommonUtils.normalizeUrl((String)data.remarks.getValue());
        documentName=(String)data.fileUrl.getValue();
        Log.e("Doc Name",documentName);
        Log.e("Doc URL",documentUrl);
        downloadOrRequestStorage();
    }

    @Override
    public void onUpload(DocumentItemState data,View view) {
        showDocumentMenu(data,view);
    }

    @Override
    public void showRationale(int requestCode) {
        requestPermissionsFor(requestCode);
    }

    @Override
    public void onReupload(DocumentItemState data,View view) {
        selectedDocument=data;
        handleDocumentSelection(data);
    }

    /**
     * Called by PermissionHelper and by onRequestPermissionsResult. For 101, 102 and 103, photo
     * ("0044") and signature ("0016") codes go straight to the picker or camera, and every other
     * code goes to the upload screen with the request code. For 106 the stored document is
     * downloaded if a URL is set.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        switch(requestCode)
        {
            case 102:
                if(documentCode.equals("0044")||documentCode.equals("0016")){
                    openDocumentPicker(requestCode);
                }else {
                    openUploadScreen(requestCode);
                }
                break;
            case 101:
                if(documentCode.equals("0044")||documentCode.equals("0016")){
                    openDocumentPicker(requestCode);
                }else {
                    openUploadScreen(requestCode);
                }
                break;
            case 103:
                if(documentCode.equals("0044")||documentCode.equals("0016")){
                    openCamera(requestCode);
                }else {
                    openUploadScreen(requestCode);
                }
                break;

            case 106:
                if(documentUrl !=null ){downloadFile(documentName,documentUrl);}
                break;
        }

    }
    /**
     * Builds a 10-character string from 36 letters and digits. nextFloat is below 1, so the index
     * always falls in 0 to 35, for example 0.5 × 36 gives 18.
     */
    protected String generateRandomName() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        StringBuilder pass = new StringBuilder();
        Random rnd = new Random();
        while (pass.length() < 10) { // length of the random string.
            int index = (int) (rnd.nextFloat() * chars.length());
            pass.append(chars.charAt(index));
        }
        return pass.toString();
    }
    /**
     * Results that are not RESULT_OK are dropped. Code 102 handles picked files and code 103
     * handles camera photos.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 102:
                if(data!=null&&data.getData()!=null) {
                    try {
                        String pdfName=getFileName(getActivity().getContentResolver(), data.getData());
                        // The extension keeps its dot and starts at the last dot, so
                        // "cv.final.pdf" gives ".pdf". A display name with no dot makes
                        // substring(-1) throw. The catch below tells the user, and nothing is
                        // uploaded.
                        String pdfExt=pdfName.substring(pdfName.lastIndexOf("."));
                        Uri pdfUri=data.getData();
                        if(pdfExt.equals(".pdf")) {
                            uploadFromUri(pdfUri,pdfName,pdfExt);
                        }else{
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),pdfUri);
                            uploadBitmap(bitmap,pdfName,pdfExt);
                        }

                    }catch(Exception e){
                        e.printStackTrace();
                        Toast.makeText(mActivity, "Unable to read the selected file", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 101:
                data.getData();
                break;
            case 103:
                // The photo is decoded in full, then replaced by a copy sampled to
                // circle_profile_image in both dimensions. If sampling throws, the full decode is
                // uploaded. The name is the text after the last slash and the extension starts at
                // the last dot, for example ".../JPEG_x_12.jpg" gives "JPEG_x_12.jpg" and ".jpg".
                Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                String pdfName=photoPath.substring(photoPath.lastIndexOf("/")+1);
                String pdfExt=photoPath.substring(photoPath.lastIndexOf("."));
                Uri photoFile = Uri.fromFile(new File(photoPath));
                int intDimen = (int) getResources().getDimension(R.dimen.circle_profile_image);
                try {
                    bitmap= ImageUtils.loadSampledBitmap(
                            mActivity, photoFile, intDimen, intDimen);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                uploadBitmap(bitmap,pdfName,pdfExt);
                break;
        }
    }




    /**
     * Only the tvStatus view opens a menu; other clicks are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvStatus:
                showStatusMenu(view);
                break;
        }
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        this.menu = menu;
    }
    /**
     * The view model is scoped to the activity, so it is shared with anything else that uses the
     * same factory and activity. Its title messages are observed for this fragment's lifetime. The
     * bottom navigation is made visible.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_pre_boarding_documents_module,
                    container, false);

            final ViewModelFactory viewModelFactory = new ViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
            ViewModelProvider providerFactory = new ViewModelProvider(getActivity(), viewModelFactory);

            viewModel = providerFactory.get(CandidateProfileViewModel.class);
            viewModel.title.observe(this, messageObserver);
            BottomNavigationView navigationView = getActivity().findViewById(R.id.navigation);
            navigationView.setVisibility(View.VISIBLE);
            binding.setListData(viewModel);
            rootView = binding.getRoot();
        }

        return rootView;
    }
    /**
     * Of these five menu items, only logout stays visible.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            MenuItem searchItem = menu.findItem(R.id.menu_edit_profile);
            searchItem.setVisible(false);
            MenuItem swipeItem = menu.findItem(R.id.menu_swipe_toggle);
            swipeItem.setVisible(false);
            MenuItem refineItem = menu.findItem(R.id.menu_search);
            refineItem.setVisible(false);
            MenuItem logoutItem = menu.findItem(R.id.menu_logout);
            logoutItem.setVisible(true);
            MenuItem changePwdItem = menu.findItem(R.id.menu_change_pwd);
            changePwdItem.setVisible(false);

        }
    }
    /**
     * Only the first grant result is checked, for example CAMERA for 103, and only codes 102, 103
     * and 106 can lead to onPermissionGranted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean permissionGranted = false;
        switch(requestCode) {
            case 103: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = true;
                }
                break;
            }
            case 102: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = true;
                }

                break;
            }
            case 106: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = true;
                }
                break;
            }
        }
        if (permissionGranted) {
            onPermissionGranted(requestCode);
        }
    }
    /**
     * mActivity must be an OnBoardingDashboard or the cast throws. setupUI runs here, so the list
     * reloads on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((OnBoardingDashboard)mActivity).setToolbarTitle("Pre boarding");
        setupUI();
    }

    /**
     * Handled the same as onReupload: the document is selected and the upload flow starts.
     */
    @Override
    public void onDownload(DocumentItemState data,View view) {
        selectedDocument=data;
        handleDocumentSelection(data);
    }

    /**
     * Acknowledges the size warning; onConfirm does nothing, so the dialog just closes. The
     * fragment reference is stored but never read.
     */
    private static class SizeWarningCallbackF implements DialogHelper.SimpleCallback {
        final GaldeLixDocumentsFragment fragment;

        SizeWarningCallbackF(GaldeLixDocumentsFragment documentsFragment) {
            this.fragment = documentsFragment;
        }

        @Override
        public void onConfirm() {

        }
    }

    /**
     * Same empty acknowledgment as SizeWarningCallbackF, used for the PDF warning.
     */
    private static class SizeWarningCallbackG implements DialogHelper.SimpleCallback {
        final GaldeLixDocumentsFragment fragment;

        SizeWarningCallbackG(GaldeLixDocumentsFragment documentsFragment) {
            this.fragment = documentsFragment;
        }

        @Override
        public void onConfirm() {

        }
    }
}
