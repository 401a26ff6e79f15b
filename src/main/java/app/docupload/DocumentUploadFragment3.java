/*
 * Collects the pages of one document from the camera or a file picker, lets the user check pages,
 * previews or merges them, and uploads the result. Picked files come back through
 * onActivityResult. PDFs are copied into the app's files directory and added to selectedItems.
 * Images go through ImageCropActivity (request 1001) first, and for docType "0015" they are
 * uploaded straight away. The adapter shares selectedItems and reports removals and selection
 * changes, after which the count text and buttons are recomputed and mergedUri is cleared. Uploads
 * go through OnboardingViewModel in two stages: the bitmap or URI is sent first, and the value
 * that comes back is then submitted with the form.
 */
package app.docupload;

import android.Manifest;
import android.app.Activity;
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
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelia.jiocandidate.model.UploadResponse;
import com.vallelia.jiocandidate.views.base.BaseNavigationActivity;
import com.vallelia.jiocandidate.views.galdelix.documents.ImageCropActivity;
import com.vallelia.velbeno.R;

import app.databinding.DocumentUploadBaseBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.FileUtils;
import app.common.ImageUtils;
import app.common.PdfHelper;
import app.common.PermissionHelper;

import app.documents.SelectableDocumentAdapter;
import app.documents.SelectedDocument;

import app.viewmodel.OnboardingViewModel;
import app.viewmodel.ViewModelFactory2;

import app.util.StringUtils;

import com.vallelia.jiocandidate.views.base.BaseFragment;

public class DocumentUploadFragment3 extends BaseFragment implements View.OnClickListener,
        PermissionHelper.PermissionCallback, SelectableDocumentAdapter.RemoveListener,
        SelectableDocumentAdapter.SelectionListener {
    /**
     * Decides what setupUI opens right away: 103 opens the camera, 101 or 102 opens the document
     * picker, and any other value opens nothing.
     */
    public int requestCode;
    public String title;
    public String docType;
    public String maxPagesText;
    /**
     * Page limit that newInstance parses from maxPagesText; it stays 0 when that text is empty.
     * The camera and gallery buttons compare it with the size of selectedItems, and it is the
     * denominator of the count text unless a PDF is selected.
     */
    public int maxPages = 0;
    /**
     * Absolute path of the latest camera target file, or of the picked file via setPhotoPath. Case
     * 103 of onActivityResult reads it back, because the camera app writes into the file instead
     * of returning the image.
     */
    String photoPath;
    private DocumentUploadBaseBinding binding;
    private View rootView;
    private OnboardingViewModel viewModel;
    /**
     * selectedItems is the same list object the adapter shows and changes. checkedItems is rebuilt
     * by filterSelected with only the entries whose selected flag is set, and merge and upload act
     * on it.
     */
    private List selectedItems, checkedItems;
    SelectableDocumentAdapter adapter;
    /**
     * Set by createPdf and cleared when the pages or their selection change. uploadSelected needs
     * mergedUri to upload more than one checked item.
     */
    private String mergedPath;
    private Uri mergedUri;
    public boolean isCropped;
    /**
     * Registered on viewModel.title in onCreateView; each non-null value is shown as a snackbar.
     */
    private final Observer<String> fileObserver = this::showMessage;
    private boolean hasSelection = false;
    /**
     * Camera target created by createImageFile; openCamera launches the camera only while this is
     * non-null.
     */
    File photoFile;

    /**
     * Copies input to output in 4096-byte chunks until read returns 0 or -1. The caller owns and
     * closes input; the output stream is closed here. Errors are logged, not thrown, and the
     * partial file is deleted.
     */
    public static void copyStream(InputStream input, File output) {
        try (OutputStream out = new FileOutputStream(output)) {
            byte[] buf = new byte[4096];
            int len;
            while ((len = input.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.flush();
        } catch (Exception e) {
            Log.e("Save File", e.getMessage());
            e.printStackTrace();
            output.delete();
        }
    }

    /**
     * Creates an empty file in the public Pictures directory, named "JPEG_" plus a yyyyMMdd_HHmmss
     * timestamp and "_". createTempFile adds random digits before ".jpg", so two shots in the same
     * second get different names. The path is kept in photoPath for the camera result.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName,".jpg", storageDirectory );
        photoPath = imageFile.getAbsolutePath();
        Log.d("mylog", "Path: " + photoPath);
        return  imageFile;
    }
    /**
     * Merges checkedItems with PdfHelper under the "pme" name. The passed list only drives the
     * empty check; onClick passes checkedItems, so both are the same list. The result is stored in
     * mergedPath and mergedUri so uploadSelected can send it, then DocumentUploadFragment2
     * previews it.
     */
    private void createPdf(List uploadList2)   {

        if( uploadList2.size()==0){
            Toast.makeText(getContext(), "Kindly add images ", Toast.LENGTH_LONG).show();
        }else{

            mergedPath = PdfHelper.createPdf(getContext(),"pme",checkedItems);
            mergedUri=Uri.fromFile(new File(mergedPath));
            // Integer division rounds down: 3,500,000 bytes gives 3,500,000/1024 = 3417, then
            // 3417/1024 = 3.
            Log.d("TAG", "createPDF: fileSizeInMB "+new File(mergedPath).length()/1024/1024);
            mFragmentNavigation.showFragment(DocumentUploadFragment2.newInstance(mergedPath,mergedUri,title, docType));;


        }
    }

    /**
     * Copies the content at srcUri into the app's private files directory under the last name
     * component of fileName and returns that file. It returns null when the name resolves outside
     * that directory, when opening the stream throws, or when copyStream removed the file after an
     * error.
     */
    public static File copyUriToFile(Context context, Uri srcUri, String fileName) {
        File copiedFile = null;
        // getName keeps only the last component, so "docs/scan.pdf" becomes "scan.pdf". A name
        // such as ".." still resolves to the parent directory and is rejected by the check below.
        String destPath = context.getFilesDir().getPath() + File.separatorChar + new File(fileName).getName();
        copiedFile = new File(destPath);
        if (!isInsideDirectory(copiedFile, context.getFilesDir())) {
            Log.e("Save File", "Invalid file name: " + fileName);
            return null;
        }
        // Copy errors are logged and null is returned.
        try (InputStream inputStream = context.getContentResolver().openInputStream(srcUri)) {
            copyStream(inputStream, copiedFile);
        } catch (Exception e) {
            Log.e("Save File", e.getMessage());
            e.printStackTrace();
            return null;
        }
        // copyStream swallows its own errors and deletes the partial file, so a missing file is
        // how a failed copy shows up here.
        return copiedFile.exists() ? copiedFile : null;
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The trailing separator
     * keeps a sibling such as "/data/files2/a" from matching the directory "/data/files". Any
     * IOException while resolving counts as outside.
     */
    private static boolean isInsideDirectory(File file, File dir) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * For content URIs, the provider's DISPLAY_NAME from the first row is used. For other schemes,
     * or when that gives null, the text after the last '/' of the URI path is used, e.g.
     * "/storage/docs/bill.pdf" gives "bill.pdf". A path without '/' is returned whole.
     */
    private String getFileName(Uri uri, Context context) {
        String result = null;
        if (uri.getScheme() != null && uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Replaces checkedItems with a new list of the selected entries, in list order; selectedItems
     * itself is left unchanged.
     */
    private void filterSelected() {
        checkedItems = new ArrayList<>();
        if (selectedItems.size() > 0) {
            for (int x = 0; x < selectedItems.size(); x++) {
                if (((SelectedDocument) selectedItems.get(x)).selected) {
                    checkedItems.add(selectedItems.get(x));
                }
            }
        }
    }

    /**
     * The path argument becomes docType. maxPages must be an integer string or empty. Empty leaves
     * the field at 0, and any other non-number makes parseInt throw NumberFormatException.
     */
    public static Fragment newInstance(String path, String title, String maxPages, int requestCode) {
        DocumentUploadFragment3 fragment = new DocumentUploadFragment3();
        fragment.docType = path;
        fragment.title = title;
        fragment.maxPagesText = maxPages;
        fragment.requestCode = requestCode;
        if (!maxPages.equals("")) {
            fragment.maxPages = Integer.parseInt(maxPages);
        }
        return fragment;
    }

    /**
     * Reads the MediaStore DATA column of the first row, and returns null when the resolver gives
     * no cursor. The finally block closes the cursor on both the return and the exception path.
     */
    private String getPathFromUri(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

    private void showMessage(String s) {
        if (s != null) {
            showSnackbar(s);
        }
    }

    /**
     * Receives the value emitted by uploadFromUri as maxFileSize. Null is ignored and "Greater",
     * in any case, shows the 2 MB dialog. Any other value is handed to uploadFile as its path
     * argument, with fileName and extension passed through.
     */
    private void handlePdfSelection(String fileName, String extension, String maxFileSize) {
        if (maxFileSize != null) {
            if (maxFileSize.equalsIgnoreCase("Greater")) {
                DialogHelper.showCancelableMessageDialog(mActivity, "Document Upload", "Only pdf files upto 2MB size", true, new PdfSizeListener(this));
            } else {
                uploadFile(maxFileSize, fileName, extension);
            }
        }
    }

    /**
     * Routes the value emitted by uploadBitmapPart, which arrives as maxWidth, the same way
     * handlePdfSelection does; s is the file name.
     */
    private void handleJpegSelection(String s, String extension, String maxWidth) {
        if (maxWidth != null) {
            if (maxWidth.equalsIgnoreCase("Greater")) {
                DialogHelper.showCancelableMessageDialog(mActivity, "Document Upload", "Only jpeg files upto 2MB size", true, new JpegSizeListener(this));
            } else {
                uploadFile(maxWidth , s, extension);
            }
        }
    }

    /**
     * The progress indicator stays on while the server's message dialog is open. Confirming the
     * dialog runs onUploadSuccess, which clears the indicator and the page list and leaves the
     * screen. A null response only stops the indicator.
     */
    private void onUploadResult(UploadResponse uploadResponse) {
        binding.progressState.setLoading(true);
        if (uploadResponse != null) {
            DialogHelper.showCancelableMessageDialog(mActivity, "Document Upload", uploadResponse.getMessage(), false, () -> onUploadSuccess());
        } else {
            binding.progressState.setLoading(false);
        }
    }

    private void onUploadSuccess() {
        binding.progressState.setLoading(false);
        selectedItems.clear();
        requireActivity().onBackPressed();
    }

    /**
     * documentType doubles as the request code, so the pick returns to onActivityResult under 101
     * or 102. For any other code no MIME type is set.
     */
    private void openDocumentPicker(int documentType) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

        // 101 and 102 get a MIME filter. For docType "0015" it is images only, otherwise PDFs and
        // images.
        if (documentType == 102 || documentType == 101) {
            intent.setType("*/*");
            String[] mimeTypes = {"application/pdf", "image/*"};
            if (docType.equals("0015")) {
                intent.setType("image/*");
            } else{
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
        }
        startActivityForResult(intent, documentType);
    }
    /**
     * The camera app writes the photo into photoFile through the content URI in EXTRA_OUTPUT. Its
     * result arrives under requestCode and is handled by case 103 of onActivityResult.
     */
    private void openCamera(int requestCode) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {

            photoFile = createImageFile();
        } catch ( IOException ex )
        {
            Log.d("mylog", "Exception while creating file: " + ex);
        }

        if (photoFile != null) {
            Log.d("mylog", "Photofile not null");
            // The authority must match a FileProvider declared for the app, and the Pictures
            // directory must be one of its configured paths. Otherwise getUriForFile throws
            // IllegalArgumentException.
            Uri photoUri = FileProvider.getUriForFile(getActivity(), "com.vallelia.velbeno.provider", photoFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(cameraIntent, requestCode);
        }
    }

    /**
     * Adds the file as a selected entry unless that would mix PDF and image among the entries
     * already selected; in that case a dialog is shown and nothing is added. The type test is a
     * substring check for ".pdf", and every other extension counts as an image.
     */
    private void addDocument(File file, String fileName, String extention, Uri uri) {
        boolean isSelectedPDF = false;
        boolean isSelectedJpeg = false;
        int selectedCount = 0;
        for (int x = 0; x < selectedItems.size(); x++) {
            if (((SelectedDocument) selectedItems.get(x)).selected) {
                selectedCount++;
            }
            if (((SelectedDocument) selectedItems.get(x)).extension.contains(".pdf") && ((SelectedDocument) selectedItems.get(x)).selected) {
                isSelectedPDF = true;
            } else if (!((SelectedDocument) selectedItems.get(x)).extension.contains((".pdf")) && ((SelectedDocument) selectedItems.get(x)).selected) {
                isSelectedJpeg = true;
            }
        }
        // Example: a selected "a.pdf" plus a new ".jpg" takes this branch, while a selected
        // "a.jpg" plus a new ".pdf" takes the next one.
        if (isSelectedPDF && !extention.contains(".pdf")) {
            DialogHelper.showCancelableMessageDialog(requireContext(), "Document Upload", "Please select only one type of document either pdf or .jpg", false,
                    () -> onSingleTypeDismissed());
        } else if (isSelectedJpeg && extention.contains(".pdf")) {
            DialogHelper.showCancelableMessageDialog(requireContext(), "Document Upload", "Please select only one type of document either pdf or .jpg", false,
                    () -> onMixedTypeDismissed());
        } else {
            SelectedDocument selectedDocument = new SelectedDocument();
            selectedDocument.name = fileName;
            selectedDocument.extension = extention;
            selectedDocument.setPath(file.getAbsolutePath());
            // The whole file is read into memory here and held by the entry.
            selectedDocument.setData(FileUtils.readFileBytes(file.getAbsolutePath()));
            selectedDocument.setSelected(true);
            selectedDocument.setUri(uri);
            selectedItems.add(selectedDocument);
            // Any earlier merge no longer matches the list, so uploadSelected will ask for a new
            // merge.
            mergedUri = null;
            adapter.notifyDataSetChanged();
            updateSelectionCount(selectedItems);
            for (int x = 0; x < selectedItems.size(); x++) {
                if (((SelectedDocument) selectedItems.get(x)).selected) {
                    selectedCount++;
                }
                if (((SelectedDocument) selectedItems.get(x)).extension.contains(".pdf") && ((SelectedDocument) selectedItems.get(x)).selected) {
                    isSelectedPDF = true;
                } else if (!((SelectedDocument) selectedItems.get(x)).extension.contains(".pdf") && ((SelectedDocument) selectedItems.get(x)).selected) {
                    isSelectedJpeg = true;
                }
            }
            // A selected PDF hides buttonFirst and buttonSecond and shows buttonThird with the
            // preview label. Images keep all four buttons, and buttonThird reads mergeandpreview
            // once more than one entry is counted.
            if (isSelectedPDF) {
                if (selectedCount > 0) {
                    binding.buttonThird.setVisibility(View.VISIBLE);
                    binding.buttonFourth.setVisibility(View.VISIBLE);
                    binding.buttonThird.setText(requireContext().getString(R.string.preview));
                    binding.buttonFirst.setVisibility(View.GONE);
                    binding.buttonSecond.setVisibility(View.GONE);
                } else {
                    binding.buttonThird.setVisibility(View.GONE);
                    binding.buttonFourth.setVisibility(View.GONE);
                    binding.buttonFirst.setVisibility(View.VISIBLE);
                    binding.buttonSecond.setVisibility(View.VISIBLE);
                }
            } else if (isSelectedJpeg) {
                if (selectedCount > 1) {
                    binding.buttonThird.setVisibility(View.VISIBLE);
                    binding.buttonFourth.setVisibility(View.VISIBLE);
                    binding.buttonThird.setText(requireContext().getString(R.string.mergeandpreview));
                    binding.buttonFirst.setVisibility(View.VISIBLE);
                    binding.buttonSecond.setVisibility(View.VISIBLE);
                } else {
                    binding.buttonFirst.setVisibility(View.VISIBLE);
                    binding.buttonSecond.setVisibility(View.VISIBLE);
                    binding.buttonThird.setText(requireContext().getString(R.string.preview));
                    binding.buttonThird.setVisibility(View.VISIBLE);
                    binding.buttonFourth.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private static void onSingleTypeDismissed() {

    }

    private static void onMixedTypeDismissed() {
    }

    private static void onCameraLimitDismissed() {

    }

    private static void onGalleryLimitDismissed() {
    }

    private static void onNoImageDismissed() {

    }

    private static void onMergeRequiredDismissed() {

    }

    /**
     * Opens the camera or picker according to requestCode, then creates both lists and binds the
     * adapter. The camera or picker result is delivered only after this returns, so the lists
     * exist by the time onActivityResult adds to them.
     */
    private void setupUI() {
        if (requestCode == 103) {
            openCamera(requestCode);
        } else if (requestCode == 102 || requestCode == 101) {
            openDocumentPicker(requestCode);
        }
        selectedItems = new ArrayList<>();
        checkedItems = new ArrayList<>();
        binding.buttonFirst.setOnClickListener(this::onClick);
        binding.buttonSecond.setOnClickListener(this::onClick);
        binding.buttonThird.setOnClickListener(this::onClick);
        binding.buttonFourth.setOnClickListener(this::onClick);
        binding.buttonThird.setVisibility(View.GONE);
        binding.buttonFourth.setVisibility(View.GONE);
        // The adapter holds the same selectedItems list, so changes made here appear after
        // notifyDataSetChanged. This fragment is both its remove listener and its selection
        // listener.
        adapter = new SelectableDocumentAdapter(mActivity, selectedItems, this, this);
        binding.documentGrid.setAdapter(adapter);
        binding.documentStatusText.setText(title);
        binding.documentTitle.setText("*Max. " + maxPages + " pages allowed, upto a size of 2 MB");
        updateSelectionCount(selectedItems);
    }

    /**
     * The path argument is the value returned by the earlier bitmap or URI upload. For a non-"pdf"
     * extension, a blank name becomes ten random characters plus ".jpg" and a blank extension
     * becomes ".jpg". Example: "scan.png" with ".png" is renamed "scan.jpg" while the extension
     * stays ".png".
     */
    private void uploadFile(String path, String fileName, String extension) {
        if (!extension.equals("pdf")) {
            if (StringUtils.isBlank(fileName)) {
                String name = generateRandomName();
                fileName = name + ".jpg";
            }
            if (StringUtils.isBlank(extension)) {
                extension = ".jpg";
            }
            if (extension.equals(".png")) {
                fileName = fileName.substring(0, fileName.lastIndexOf(".")) + ".jpg";
            }
        }
        binding.progressState.setLoading(true);
        // The returned LiveData is observed with this fragment as owner, and each emission goes to
        // onUploadResult.
        viewModel.submitProfileForm(docType, path, fileName, extension).observe(this, this::onUploadResult);
    }

    /**
     * On Android 13 (TIRAMISU) and later, READ_MEDIA_IMAGES replaces the external storage
     * permissions. The request code is passed through so that onRequestPermissionsResult can route
     * the answer back to the gallery or the camera.
     */
    private void requestPermissionsFor(int requestCode) {
        if (requestCode == 102) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, requestCode);
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
            }
        } else if (requestCode == 103) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES}, requestCode);
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
            }
        }
    }

    @Override
    public void onRequestPermission(int requestCode) {
        requestPermissionsFor(requestCode);
    }

    @Override
    public void onPermanentlyDenied(int requestCode) {
        // Passes the request code to DialogHelper's permissions dialog when the permission can no
        // longer be requested from here.
        DialogHelper.showPermissionsRequiredDialog(mActivity, requestCode);
    }

    @Override
    public void onRemove(int position) {
        if (selectedItems.size() > 0) {
            selectedItems.remove(position);
            mergedUri = null;
            adapter.notifyDataSetChanged();
            updateSelectionCount(selectedItems);
            if (selectedItems.size() > 0) {
                updateSelectionCount(selectedItems);
                boolean isSelectedPDF = false;
                boolean isSelectedJpeg = false;
                int selectedCount = 0;
                for (int x = 0; x < selectedItems.size(); x++) {
                    if (((SelectedDocument) selectedItems.get(x)).selected) {
                        selectedCount++;
                    }
                    if (((SelectedDocument) selectedItems.get(x)).extension.contains(".pdf") && ((SelectedDocument) selectedItems.get(x)).selected) {
                        isSelectedPDF = true;
                    } else if (!((SelectedDocument) selectedItems.get(x)).extension.contains(".pdf") && ((SelectedDocument) selectedItems.get(x)).selected) {
                        isSelectedJpeg = true;
                    }
                }
                if (isSelectedPDF) {
                    if (selectedCount > 0) {
                        binding.buttonThird.setVisibility(View.VISIBLE);
                        binding.buttonFourth.setVisibility(View.VISIBLE);
                        binding.buttonThird.setText(getContext().getString(R.string.preview));
                        binding.buttonFirst.setVisibility(View.GONE);
                        binding.buttonSecond.setVisibility(View.GONE);
                    } else {
                        binding.buttonThird.setVisibility(View.GONE);
                        binding.buttonFourth.setVisibility(View.GONE);
                        binding.buttonFirst.setVisibility(View.VISIBLE);
                        binding.buttonSecond.setVisibility(View.VISIBLE);
                    }
                } else if (isSelectedJpeg) {
                    if (selectedCount > 1) {
                        binding.buttonThird.setVisibility(View.VISIBLE);
                        binding.buttonFourth.setVisibility(View.VISIBLE);
                        binding.buttonThird.setText(getContext().getString(R.string.mergeandpreview));
                    } else {
                        binding.buttonFirst.setVisibility(View.VISIBLE);
                        binding.buttonSecond.setVisibility(View.VISIBLE);
                        binding.buttonThird.setText(requireContext().getString(R.string.preview));
                        binding.buttonThird.setVisibility(View.VISIBLE);
                        binding.buttonFourth.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.buttonFirst.setVisibility(View.VISIBLE);
                    binding.buttonSecond.setVisibility(View.VISIBLE);
                    binding.buttonThird.setVisibility(View.GONE);
                    binding.buttonFourth.setVisibility(View.GONE);
                }
            } else {
                binding.buttonFirst.setVisibility(View.VISIBLE);
                binding.buttonSecond.setVisibility(View.VISIBLE);
                binding.buttonThird.setVisibility(View.GONE);
                binding.buttonFourth.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showRationale(int requestCode) {
        requestPermissionsFor(requestCode);
    }

    /**
     * nextFloat lies in [0, 1), so the index runs from 0 to 35 over the 36 characters. For example
     * 0.5 × 36 = 18 picks "S". The loop stops at exactly ten characters.
     */
    protected String generateRandomName() {
        StringBuilder stringBuilder = new StringBuilder();
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        Random r = new Random();
        while (stringBuilder.length() < 10) {
            stringBuilder.append(chars.charAt((int) (r.nextFloat() * chars.length())));
        }
        return stringBuilder.toString();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            case 102://Gallery
                openDocumentPicker(requestCode);
                break;
            case 103://Camera
                openCamera(requestCode);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                case 102://Document

                    try {
                        if (data != null) {
                            if (data.getData() != null) {
                                String filePath;
                                Uri uri;
                                if (data.getDataString().contains("file:///")) {
                                    uri = Uri.parse(filePath = data.getDataString().substring(8));
                                    setPhotoPath(filePath);
                                } else {
                                    uri = data.getData();
                                    filePath = getPathFromUri(uri);
                                    setPhotoPath(filePath);
                                }
                                String fileName = "";
                                String fileExtension = "";
                                fileName = getFileName(uri, requireContext());
                                // The extension runs from the last '.', e.g. "bill.pdf" gives
                                // ".pdf". A name without '.' throws here, and the outer catch
                                // drops the pick and tells the user.
                                fileExtension = fileName.substring(fileName.lastIndexOf("."));
                                // Only an exact ".pdf" is kept as a PDF; ".PDF" and every other
                                // extension go to cropping.
                                if (fileExtension.equals(".pdf")) {
                                    //pdf
                                    File file = copyUriToFile(requireContext(), uri, fileName);
                                    if (file != null) {
                                        addDocument(file, fileName, fileExtension, uri);
                                    }
                                } else {
                                    //jpg
                                    isCropped = false;
                                    // Images are cropped before they join the list, and the crop
                                    // returns here as request 1001.
                                    Intent cropIntent = new Intent(getContext(), ImageCropActivity.class);
                                    cropIntent.putExtra("DATA", uri.toString());
                                    startActivityForResult(cropIntent, 1001);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Unable to add the selected file", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 1001://Crop
                    // The crop screen returns the URI string of the cropped image in the "RESULT"
                    // extra.
                    String imageUrl = data.getStringExtra("RESULT");
                    if (imageUrl != null) {
                        try {
                            Uri uri = Uri.parse(imageUrl);
                            String file = getFileName(uri, requireContext());
                            String fileExtension = file.substring(file.lastIndexOf("."));
                            Uri fileUrl = data.getData();
                            // The cropped image is copied into app storage under its display name.
                            File file1 = copyUriToFile(requireContext(), uri, file);
                            // For docType "0015" the crop is uploaded at once as a bitmap instead
                            // of joining the page list.
                            if (docType.equals("0015")) {
                                Bitmap bitmap = BitmapFactory.decodeFile(file1.getAbsolutePath());
                                // The name is taken after the last '/' and the extension from the
                                // last '.', e.g. ".../crop_1.jpg" gives "crop_1.jpg" and ".jpg".
                                String photoPath = file1.getAbsolutePath().substring(file1.getAbsolutePath().lastIndexOf("/") + 1);
                                String fileExtention = file1.getAbsolutePath().substring(file1.getAbsolutePath().lastIndexOf("."));
                                uploadBitmap(bitmap, photoPath, fileExtention);
                            } else {
                                addDocument(file1, file, fileExtension, fileUrl);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Toast.makeText(getContext(), "Unable to add the cropped image", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    break;
                case 103:
                    //camera
                    Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                    // Example: "/storage/Pictures/JPEG_x_123.jpg" gives "JPEG_x_123.jpg" here and
                    // ".jpg" on the line after.
                    String photoPath = this.photoPath.substring(this.photoPath.lastIndexOf( "/" )+1);

                    String fileExtention = this.photoPath.substring(this.photoPath.lastIndexOf("."));
                    File file;
                    try {
                        file = new File(this.photoPath);
                        Uri imageUri = Uri.fromFile(file);
                        // Target size is the circle_profile_image dimension in pixels. If
                        // sampling fails, the full-size decode from above is kept.
                        int size = (int) getResources().getDimension(R.dimen.circle_profile_image);
                        try {
                            bitmap = ImageUtils.loadSampledBitmap(mActivity, imageUri, size, size);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // docType "0015" uploads the bitmap directly. Other types are cropped
                        // first and join the list through case 1001.
                        if(docType.equals("0015")){
                            uploadBitmap(bitmap, photoPath, fileExtention);
                        } else {
                            Intent cropIntent = new Intent(getContext(), ImageCropActivity.class);
                            cropIntent.putExtra("DATA", imageUri.toString());
                            startActivityForResult(cropIntent, 1001);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int requestCode1;
        BaseNavigationActivity context = null;
        String requestedPermission = null;
        switch (v.getId()) {
            case R.id.btnUpload:
                uploadSelected();
                break;
            case R.id.btnCamera:
                // With maxPages at 0 (empty maxPagesText) this condition holds even for an empty
                // list.
                if (selectedItems.size() >= maxPages) {
                    DialogHelper.showCancelableMessageDialog(mActivity, "Document Upload", "You can upload only " + maxPages + " image ", false, new DialogHelper.SimpleCallback() {
                        @Override
                        public void onConfirm() {
                            onCameraLimitDismissed();
                        }
                    });
                } else {
                    requestedPermission = Manifest.permission.CAMERA;
                    requestCode1 = 103;
                    context = mActivity;
                    // Once access is granted, onPermissionGranted opens the camera under code 103.
                    PermissionHelper.requestPermission(context, requestedPermission, requestCode1, this);
                }

                break;
            case R.id.btnGallery:
                if (selectedItems.size() >= maxPages) {
                    DialogHelper.showCancelableMessageDialog(mActivity, "Document Upload", "You can upload only " + maxPages + " image ", false,
                            () -> onGalleryLimitDismissed());
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestedPermission = Manifest.permission.READ_MEDIA_IMAGES;
                        requestCode1 = 102;
                        context = mActivity;
                        PermissionHelper.requestPermission(context, requestedPermission, requestCode1, this);
                    } else {
                        requestedPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
                        requestCode1 = 102;
                        context = mActivity;
                        PermissionHelper.requestPermission(context, requestedPermission, requestCode1, this);
                    }

                }
                break;
            case R.id.btnMerge:
                // Any checked PDF takes precedence, and the path and URI of the last checked PDF
                // are previewed. Otherwise a single checked image is previewed as it is, and
                // several are merged by createPdf. With nothing checked, no branch runs.
                filterSelected();
                boolean isPDF = false;
                boolean isJpeg = false;
                Uri uri = null;
                String path = "";
                for (int x = 0; x < checkedItems.size(); x++) {
                    if (((SelectedDocument) checkedItems.get(x)).extension.equals(".pdf")) {
                        isPDF = true;
                        path = ((SelectedDocument) checkedItems.get(x)).getPath();
                        uri = ((SelectedDocument) checkedItems.get(x)).getUri();
                    } else if (!((SelectedDocument) checkedItems.get(x)).extension.equals(".pdf")) {
                        isJpeg = true;
                    }
                }
                if (isPDF) {
                    mFragmentNavigation.showFragment(DocumentUploadFragment2.newInstance(path, uri, title ,docType));
                } else if (isJpeg) {
                    if (checkedItems.size() > 1) {
                        createPdf(checkedItems);
                    } else {
                        mFragmentNavigation.showFragment(DocumentUploadFragment2.newInstance(((SelectedDocument) checkedItems.get(0)).getPath(), ((SelectedDocument) checkedItems.get(0)).getUri(), title,docType));
                    }
                }
                break;
        }
    }

    /**
     * Chooses the upload from the checked entries. One image is sent as a bitmap downsampled to
     * the circle_profile_image size, and one PDF is sent by its URI. Two or more entries need
     * mergedUri from createPdf. Example: three checked images without a merge show the merge
     * dialog; after btnMerge sets mergedUri, they upload as one PDF.
     */
    private void uploadSelected() {
        filterSelected();
        boolean containsJpeg = false;
        boolean containsPDF = false;
        String file = "";
        if (checkedItems.size() != 0) {
            for (int x = 0; x < checkedItems.size(); x++) {
                if (((SelectedDocument) checkedItems.get(x)).extension.equals(".pdf")) {
                    containsPDF = true;
                } else if (!((SelectedDocument) checkedItems.get(x)).extension.equals(".pdf")) {
                    containsJpeg = true;
                }
            }
            if (checkedItems.size() == 1 && containsJpeg) {
                Log.d("TAG", "uploadDataFromList:  single image upload  ");
                Bitmap bitmap = BitmapFactory.decodeFile(((SelectedDocument) checkedItems.get(0)).getPath());
                File file3 = new File(((SelectedDocument) checkedItems.get(0)).getPath());
                Uri imageUri = Uri.fromFile(file3);
                int size = (int) getContext().getResources().getDimension(R.dimen.circle_profile_image);
                try {
                    // If sampling throws, the full-size decode made above is uploaded instead.
                    bitmap = ImageUtils.loadSampledBitmap(getContext(), imageUri, size, size);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                file = ((SelectedDocument) checkedItems.get(0)).getName();
                String fileText = ((SelectedDocument) checkedItems.get(0)).extension;
                uploadBitmap(bitmap, file, fileText);
            } else if (checkedItems.size() == 1 && containsPDF) {
                Log.d("TAG", "uploadDataFromList:  single pdf  upload  ");
                // The name comes from ImageUtils.getFileName for the stored URI, and the extension
                // runs from its last '.'.
                file = ImageUtils.getFileName(getContext(),((SelectedDocument) checkedItems.get(0)).getUri());
                String fileName = file.substring(file.lastIndexOf("."));
                Uri fileUri = ((SelectedDocument) checkedItems.get(0)).getUri();
                uploadPdf(fileUri, file, fileName);
            } else if (checkedItems.size() > 1) {
                if (mergedUri != null) {
                    Log.d("TAG", "uploadDataFromList:  multiple pdf  upload  ");

                    file = ImageUtils.getFileName(getContext(),mergedUri);
                    String fileName = file.substring(file.lastIndexOf("."));
                    uploadPdf(mergedUri,file, fileName);

                } else {
                    DialogHelper.showCancelableMessageDialog(mActivity, "Document Upload", "Please merge document before upload ", false, new DialogHelper.SimpleCallback() {
                        @Override
                        public void onConfirm() {
                            onMergeRequiredDismissed();
                        }
                    });
                }
            }
        } else {
            DialogHelper.showCancelableMessageDialog(mActivity, "Document Upload", "Please select image for upload ", false, new DialogHelper.SimpleCallback() {
                @Override
                public void onConfirm() {
                    onNoImageDismissed();
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 102://Gallery
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted(requestCode);
                }
                break;
            case 103://Camera

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted(requestCode);
                }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_addtional_multi_select_list, container, false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ViewModelProvider.Factory factory = new ViewModelFactory2(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
            // The ViewModel is scoped to the activity, so other fragments of that activity that
            // request OnboardingViewModel the same way share it.
            viewModel = new ViewModelProvider(getActivity(), factory).get(OnboardingViewModel.class);
            viewModel.title.observe(this, fileObserver);
            BottomNavigationView navigation = (BottomNavigationView) getActivity().findViewById(R.id.navigation);
            navigation.setVisibility(View.VISIBLE);
            binding.setViewModel(viewModel);
            setupUI();
            rootView = binding.getRoot();
        }
        return rootView;
    }

    /**
     * Counts every entry, selected or not; hasSelection only caches the latest answer.
     */
    public boolean hasSelectedItems() {
        hasSelection = selectedItems.size() > 0 ? true : false;
        return hasSelection;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * Writes the count text from the entries whose selected flag is set. A selected PDF caps the
     * shown limit at 1; otherwise maxPages is used. Example: with maxPages 5 and two of three
     * images selected, the text reads "(2/5) Files Selected".
     */
    public void updateSelectionCount(List list) {
        if (list.size() > 0) {
            boolean isSelectedPDF = false;
            int selectedCount = 0;
            for (int x = 0; x < list.size(); x++) {
                if (((SelectedDocument) list.get(x)).selected) {
                    selectedCount++;
                }
                if (((SelectedDocument) list.get(x)).extension.contains(".pdf") && ((SelectedDocument) list.get(x)).selected) {
                    isSelectedPDF = true;
                }
            }
            if (isSelectedPDF) {
                binding.documentCountText.setText("(" + selectedCount + "/1) Files Selected");
            } else {
                binding.documentCountText.setText("(" + selectedCount + "/" + maxPages + ") Files Selected");
            }
        } else {
            binding.documentCountText.setText("(" + 0 + "/" + maxPages + ") Files Selected");
        }
    }

    @Override
    public void onSelectionChanged(List list) {
        mergedUri = null;
        updateSelectionCount(list);
        if (list.size() > 0) {
            updateSelectionCount(list);
            boolean isSelectedPDF = false;
            boolean isSelectedJpeg = false;
            int selectedCount = 0;
            for (int x = 0; x < list.size(); x++) {
                if (((SelectedDocument) list.get(x)).selected) {
                    selectedCount++;
                }
                if (((SelectedDocument) list.get(x)).extension.contains(".pdf") && ((SelectedDocument) list.get(x)).selected) {
                    isSelectedPDF = true;
                } else if (!((SelectedDocument) list.get(x)).extension.contains(".pdf") && ((SelectedDocument) list.get(x)).selected) {
                    isSelectedJpeg = true;
                }
            }
            if (isSelectedPDF) {
                if (selectedCount > 0) {
                    binding.buttonThird.setVisibility(View.VISIBLE);
                    binding.buttonFourth.setVisibility(View.VISIBLE);
                    binding.buttonThird.setText(getContext().getString(R.string.preview));
                    binding.buttonFirst.setVisibility(View.GONE);
                    binding.buttonSecond.setVisibility(View.GONE);
                } else {
                    binding.buttonThird.setVisibility(View.GONE);
                    binding.buttonFourth.setVisibility(View.GONE);
                    binding.buttonFirst.setVisibility(View.VISIBLE);
                    binding.buttonSecond.setVisibility(View.VISIBLE);
                }
            } else if (isSelectedJpeg) {
                if (selectedCount > 1) {
                    binding.buttonThird.setVisibility(View.VISIBLE);
                    binding.buttonFourth.setVisibility(View.VISIBLE);
                    binding.buttonThird.setText(getContext().getString(R.string.mergeandpreview));
                } else {
                    binding.buttonFirst.setVisibility(View.VISIBLE);
                    binding.buttonSecond.setVisibility(View.VISIBLE);
                    binding.buttonThird.setText(requireContext().getString(R.string.preview));
                    binding.buttonThird.setVisibility(View.VISIBLE);
                    binding.buttonFourth.setVisibility(View.VISIBLE);
                }
            } else {
                binding.buttonFirst.setVisibility(View.VISIBLE);
                binding.buttonSecond.setVisibility(View.VISIBLE);
                binding.buttonThird.setVisibility(View.GONE);
                binding.buttonFourth.setVisibility(View.GONE);
            }
        } else {
            binding.buttonFirst.setVisibility(View.VISIBLE);
            binding.buttonSecond.setVisibility(View.VISIBLE);
            binding.buttonThird.setVisibility(View.GONE);
            binding.buttonFourth.setVisibility(View.GONE);
        }
    }

    /**
     * Publishes the bitmap to messageLiveData and then uploads it. Each value the upload emits
     * reaches handleJpegSelection as its third argument, with path as the file name and
     * maxFileSize as the extension.
     */
    private void uploadBitmap(Bitmap bitmap, String path, String maxFileSize) {
        Bitmap selectedDoc = bitmap;
        viewModel.messageLiveData.setValue(selectedDoc);
        viewModel.uploadBitmapPart(bitmap).observe(this, filePath -> handleJpegSelection(path, maxFileSize, filePath));
    }

    /**
     * Publishes the URI to snackbarLiveData and then uploads it. Each emitted value reaches
     * handlePdfSelection as its third argument, with path as the name and maxFileSize as the
     * extension.
     */
    private void uploadPdf(Uri uri, String path, String maxFileSize) {
        Uri selectedDoc = uri;
        viewModel.snackbarLiveData.setValue(selectedDoc);
        viewModel.uploadFromUri(uri).observe(this, filePath -> handlePdfSelection(path, maxFileSize, filePath));
    }

}
