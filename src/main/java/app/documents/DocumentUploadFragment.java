/*
 * Lets the user gather the pages of one document from the camera or a file picker, shows them in a
 * selectable grid and uploads them through the shared profile view model. Picked images and camera
 * photos go to the crop screen first and come back under request code 1001. addDocument then
 * copies each result into app storage and appends a SelectedDocument, while a picked PDF is added
 * straight away; a PDF and an image can't both be selected. Adding, removing and selection changes
 * all recount the selected entries, reset which buttons show and clear mergedUri. An upload of
 * more than one page therefore needs openMergeScreen to build a merged PDF first. Uploads send one
 * image, one PDF or the merged PDF, and once the server's message is confirmed the list is cleared
 * and control goes back.
 */
package app.documents;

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
import com.vallelia.jiocandidate.views.galdelix.documents.ImageCropActivity;
import com.vallelia.velbeno.R;

import com.vallelia.jiocandidate.views.base.BaseFragment;
import app.databinding.GridPanelBinding;
import app.candidate.data.ViewModelFactory;
import app.candidate.viewmodel2.CandidateProfileViewModel;

import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.FileUtils;
import app.common.ImageUtils;
import app.common.PdfHelper;
import app.common.PermissionHelper;

import app.util.StringUtils;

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

/**
 * This fragment is used to capture images from camera , select from gallery as well as pdf
 */

public class DocumentUploadFragment extends BaseFragment implements View.OnClickListener, PermissionHelper.PermissionCallback, SelectableDocumentAdapter.RemoveListener, SelectableDocumentAdapter.SelectionListener {


    /**
     * Set by newInstance. documentCode picks the image-only picker filter and goes with every
     * upload; documentName is the grid hint and is passed on to the merge screen.
     */
    public String documentCode, documentName;
    /**
     * maxPagesText is the raw limit. maxPages is parsed from it and stays 0 when it is empty, so
     * with a limit of 0 every camera or gallery click shows the limit dialog, because
     * documents.size() >= 0 holds.
     */
    public String maxPagesText;
    public int maxPages;
    /**
     * Read once in setupUI: 103 starts the camera right away, and 101 or 102 opens the document
     * picker.
     */
    public int pickerMode;
    public boolean isPdfSelected;
    /**
     * Created by createImageFile in launchCamera. photoPath holds the same file's absolute path,
     * which case 103 of onActivityResult reads back.
     */
    File photoFile;
    private CandidateProfileViewModel viewModel;
    /**
     * Holds SelectedDocument entries. The same list object is handed to the adapter, so changes
     * here only appear in the grid after notifyDataSetChanged.
     */
    private List documents;
    /**
     * Rebuilt from the selected flags by collectSelectedDocuments before each merge or upload.
     */
    private List selectedDocuments;
    private GridPanelBinding binding;
    /**
     * Cached view: onCreateView inflates the layout and runs setupUI only while this is null, so
     * later calls reuse the same grid and lists.
     */
    private View rootView;
    SelectableDocumentAdapter adapter;
    private boolean hasDocuments;
    /**
     * Set only by openMergeScreen. Every add, remove or selection change sets mergedUri back to
     * null, so a non-null value means the merged PDF still matches the current selection.
     */
    private String mergedPath;
    private Uri mergedUri;
    String photoPath;
    /**
     * Forwards each message from the view model's title LiveData to showMessage, which drops nulls
     * before showing a snackbar.
     */
    private final Observer<String> fileObserver = this::showMessage;

    public DocumentUploadFragment() {
        this.maxPages = 0;
        this.hasDocuments = false;
    }

    /**
     * Copies until read returns 0 or less, so a stream that yields 0 bytes ends the copy just like
     * end of stream. Any exception is logged and rethrown as an IllegalStateException, so callers
     * do not get a normal return when the file is partial or missing.
     */
    public static void copyStreamToFile(InputStream inputStream, File outputFile) {
        try {
            try (OutputStream out = new FileOutputStream(outputFile)) {
                // Copies in 4 KB chunks: a 10,000-byte stream is written as 4096, 4096 and 1808
                // bytes, then the next read returns -1 and ends the loop.
                byte[] buffer = new byte[4 * 1024]; // buffer size

                while (true) {
                    int c = inputStream.read(buffer);
                    if (c <= 0) {
                        break;
                    }
                    out.write(buffer, 0, c);
                }
                out.flush();
            }
        } catch (Exception e) {
            Log.e("Save File", e.getMessage());
            e.printStackTrace();
            throw new IllegalStateException("Could not save " + outputFile.getName(), e);
        }
    }

    /**
     * Creates the image file
     */
    private File createImageFile() throws IOException {

        // createTempFile adds a random part after this prefix, so two photos taken in the same
        // second still get different files.
        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // The photo is stored in the shared public Pictures directory, not in app-private storage,
        // and the camera app writes into it through a FileProvider URI.
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        // Recorded here because the camera result intent does not carry the path; case 103 of
        // onActivityResult reads the photo back from photoPath.
        photoPath = image.getAbsolutePath();
        Log.d("mylog", "Path: " + photoPath);
        return image;


    }

    /**
     * The argument is only checked for emptiness; the PDF is built from selectedDocuments, which
     * the only caller passes in as list.
     */
    private void openMergeScreen(List list) {
        if (list.size() == 0) {
            Toast.makeText(getContext(), "Kindly add images ", Toast.LENGTH_LONG).show();
        } else {
            // createPdf turns the selected pages into one PDF file, and its path is passed on to
            // the merge screen.
            mergedPath = PdfHelper.createPdf(getContext(), "pme", selectedDocuments);
            // mergedUri stays set until the documents or their selection change. uploadDocuments
            // uses it for any upload of more than one document.
            mergedUri = Uri.fromFile(new File(mergedPath));
            mFragmentNavigation.showFragment(MergeDocumentFragment.newInstance(mergedPath, mergedUri, documentName, documentCode));
        }

    }

    /**
     * Copies the content at source into the app's internal files directory under destinationName
     * and returns that file. A file already there with the same name is overwritten, since
     * FileOutputStream truncates it.
     */
    public static File copyUriToFile(Context context, Uri source, String destinationName) {
        String destinationPath = context.getFilesDir().getPath() + File.separatorChar + destinationName;
        File destinationFile = new File(destinationPath);
        try {
            // Compares canonical paths, so a name such as "../x" that resolves outside the files
            // directory is rejected. The trailing separator keeps a sibling directory such as
            // "files2" from passing the startsWith test.
            String basePath = context.getFilesDir().getCanonicalPath() + File.separator;
            if (!destinationFile.getCanonicalPath().startsWith(basePath)) {
                throw new IllegalArgumentException("Invalid file name: " + destinationName);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Invalid file name: " + destinationName, e);
        }
        // Read failures are logged and rethrown as an IllegalStateException, so no missing or
        // partial File is returned.
        try (InputStream inputStream = context.getContentResolver().openInputStream(source)) {
            copyStreamToFile(inputStream, destinationFile);
        } catch (Exception e) {
            Log.e("Save File", e.getMessage());
            e.printStackTrace();
            throw new IllegalStateException("Could not copy " + destinationName, e);
        }
        return destinationFile;
    }

    /**
     * For content URIs, takes DISPLAY_NAME from the first row of the query. Otherwise, or when
     * that gives null, falls back to the last path segment, for example "/storage/x/scan.pdf"
     * gives "scan.pdf". A path with no '/' is returned whole.
     */
    private String getFileName(Uri uri, Context context) {
        String result = null;
        if (uri.getScheme() != null && uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
            // The cursor is closed whether or not it had a row.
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
     * Collects the document that is selected for the upload
     */
    private void collectSelectedDocuments() {
        // A new list is made on each call, so entries deselected since the last call drop out, and
        // the order of documents is kept.
        selectedDocuments = new ArrayList();
        if (documents.size() > 0) {
            for (int i = 0; i < documents.size(); i++) {
                if (((SelectedDocument) documents.get(i)).selected) {
                    selectedDocuments.add((SelectedDocument) documents.get(i));
                }
            }

        }

    }

    /**
     * Creates a new instance of this fragment
     */
    public static Fragment newInstance(String code, String name, String limit, int requestCode) {
        // The settings are stored in plain fields on the new instance before it is returned.
        DocumentUploadFragment fragment = new DocumentUploadFragment();
        fragment.documentCode = code;
        fragment.documentName = name;
        fragment.maxPagesText = limit;
        fragment.pickerMode = requestCode;
        // An empty limit leaves maxPages at 0. Any other text must parse as an int or
        // Integer.parseInt throws NumberFormatException, and a null limit throws
        // NullPointerException at equals.
        if (!fragment.maxPagesText.equals(""))
            fragment.maxPages = Integer.parseInt(limit);
        return fragment;
    }

    private void showMessage(String message) {
        if (message != null) showSnackbar(message);

    }

    // Dialog callbacks with nothing to do on dismiss
    private static void onCameraLimitDismissed() {
    }

    private static void onGalleryLimitDismissed() {
    }

    private static void onPdfOnlyWarningDismissed() {
    }

    private static void onImageOnlyWarningDismissed() {
    }

    /**
     * Receives each emission of loadImageFromUri. A null emission is ignored, the text "Greater"
     * in any case shows the 2 MB PDF dialog, and any other string is taken as the encoded file and
     * uploaded.
     */
    private void onPdfPicked(String documentName, String extension, String encode) {
        if (encode != null) {
            if (!encode.equalsIgnoreCase("Greater")) {
                uploadFile(encode, documentName, extension);
            } else {
                DialogHelper.showCancelableMessageDialog(
                        mActivity,
                        "Document Upload",
                        "Only pdf files upto 2MB size",
                        true,
                       new PdfSizeDismissListener(this)
                );
            }
        }
    }
    /**
     * Same handling as onPdfPicked for the result of compressImageForUpload, with the JPEG size
     * message when the result is "Greater".
     */
    private void onImagePicked(String documentName, String extension, String encode) {
        if (encode != null) {
            if (!encode.equalsIgnoreCase("Greater")) {
                uploadFile(encode, documentName, extension);
            } else {
                DialogHelper.showCancelableMessageDialog(
                        mActivity,
                        "Document Upload",
                        "Only jpeg files upto 2MB size",
                        true,
                        new ImageSizeDismissListener(this)
                );
            }
        }
    }

    private static void onSelectImageDismissed() {
    }

    private static void onMergeDismissed() {
    }

    private void onUploadResult(UploadResponse response) {
        // The spinner is switched on again here. For a non-null response it stays on until the
        // user confirms the server's message and onUploadSuccess turns it off; a null response
        // turns it off at once.
        binding.progressLayout.setLoading(true);
        if (response != null) {
            DialogHelper.showCancelableMessageDialog(
                    mActivity,
                    "Document Upload",
                    response.getMessage(),
                    false,
                    ()-> onUploadSuccess()

            );
        } else {
            binding.progressLayout.setLoading(false);
        }
    }

    /**
     * Empties documents, which the adapter shares, and then hands control to the activity's back
     * handling to leave this screen.
     */
    private void onUploadSuccess() {
        binding.progressLayout.setLoading(false);
        documents.clear();
        requireActivity().onBackPressed();
    }

    /**
     * Launches the document picker
     */
    private void launchDocumentPicker(int requestCode) {
        // Opens the system document picker, and the choice comes back to onActivityResult under
        // the same requestCode.
        final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

        // Filter to only show results that can be "opened"
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // Request access flags for the selected file(s)
        intent.setFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setFlags(
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

        if (requestCode == 102) {
            intent.setType("image/*");
            String[] mimeTypes = {"application/pdf", "image/*"};
            // Only images are allowed for these document codes
            if (documentCode.equals("0044") ||
                    documentCode.equals("0016")) {
                intent.setType("image/*"); // Only images, no PDFs
            } else {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes); // Images + PDFs
            }
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Launches the camera to capture an image
     */
    private void launchCamera(int requestCode) {

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            // When file creation fails the exception is only logged and photoFile keeps its
            // earlier value; if that is null, no camera is started.
            photoFile = createImageFile();
        } catch (IOException ex) {
            Log.d("mylog", "Exception while creating file: " + ex);
        }
        if (photoFile != null) {
            Log.d("mylog", "Photofile not null");
            // A FileProvider content URI lets the camera app write into the file, which it can't
            // reach through a plain file path.
            Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.vallelia.velbeno.provider", photoFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(cameraIntent, requestCode);
        }
    }

    /**
     * Adds the selected document to the list
     */
    private void addDocument(File imageFile, String imgName, String imgExt, Uri uri) {

        // The first pass looks at selected entries only, counting them and noting whether a PDF or
        // an image is among them. Unselected entries never block a new file of the other type.
        boolean pdfExist = false;
        boolean imageExist = false;
        int count = 0;
        for (int i = 0; i < this.documents.size(); i++) {
            if (((SelectedDocument) this.documents.get(i)).selected) {
                ++count;
            }

            if (((SelectedDocument) this.documents.get(i)).extension.contains(".pdf") && ((SelectedDocument) this.documents.get(i)).selected) {
                pdfExist = true;
            } else if (!((SelectedDocument) this.documents.get(i)).extension.contains(".pdf") && ((SelectedDocument) this.documents.get(i)).selected) {
                imageExist = true;
            }
        }

        // Keeps the selection to one type. With one selected PDF, adding "scan.jpg" only shows the
        // warning dialog and nothing is added, and the reverse case works the same way.
        if (pdfExist && !imgExt.contains(".pdf")) {
            DialogHelper.showCancelableMessageDialog(requireContext(), "Document Upload", "Please select only one type of document either pdf or .jpg", false, () -> onPdfOnlyWarningDismissed());
        } else if (imageExist && imgExt.contains(".pdf")) {
            DialogHelper.showCancelableMessageDialog(requireContext(), "Document Upload", "Please select only one type of document either pdf or .jpg", false, () -> onImageOnlyWarningDismissed());
        } else {
            SelectedDocument document = new SelectedDocument();
            document.name = imgName;
            document.extension = imgExt;
            document.setPath(imageFile.getAbsolutePath());
            // The whole file is read into memory and kept on the document as its data, next to its
            // path and source URI.
            document.setData(FileUtils.readFileBytes(imageFile.getAbsolutePath()));
            document.setSelected(true);
            document.setUri(uri);
            this.documents.add(document);
            // The set of pages has changed, so any earlier merged PDF no longer matches and a
            // multi-page upload must merge again.
            mergedUri = null;
            this.adapter.notifyDataSetChanged();
            this.updateFileCountText(this.documents);

            for (int i = 0; i < this.documents.size(); i++) {
                if (((SelectedDocument) this.documents.get(i)).selected) {
                    ++count;
                }

                if (((SelectedDocument) this.documents.get(i)).extension.contains(".pdf") && ((SelectedDocument) this.documents.get(i)).selected) {
                    pdfExist = true;
                } else if (!((SelectedDocument) this.documents.get(i)).extension.contains(".pdf") && ((SelectedDocument) this.documents.get(i)).selected) {
                    imageExist = true;
                }
            }

            // Button rules: with a selected PDF, buttons three and four show, three reads
            // "preview", and one and two are hidden. With selected images, three reads "merge and
            // preview" when count is above 1, otherwise "preview", and one and two stay visible.
            if (pdfExist) {
                if (count > 0) {
                    this.binding.buttonThree.setVisibility(View.VISIBLE);
                    this.binding.buttonFour.setVisibility(View.VISIBLE);
                    this.binding.buttonThree.setText(requireContext().getString(R.string.preview));
                    this.binding.buttonOne.setVisibility(View.GONE);
                    this.binding.buttonTwo.setVisibility(View.GONE);
                    this.binding.buttonTwo.setVisibility(View.GONE);
                } else {
                    this.binding.buttonThree.setVisibility(View.GONE);
                    this.binding.buttonFour.setVisibility(View.GONE);
                    this.binding.buttonOne.setVisibility(View.VISIBLE);
                    this.binding.buttonTwo.setVisibility(View.VISIBLE);
                }
            } else if (imageExist) {
                if (count > 1) {
                    this.binding.buttonThree.setVisibility(View.VISIBLE);
                    this.binding.buttonFour.setVisibility(View.VISIBLE);
                    this.binding.buttonThree.setText(requireContext().getString(R.string.mergeandpreview));
                    this.binding.buttonOne.setVisibility(View.VISIBLE);
                    this.binding.buttonTwo.setVisibility(View.VISIBLE);
                } else {
                    this.binding.buttonOne.setVisibility(View.VISIBLE);
                    this.binding.buttonTwo.setVisibility(View.VISIBLE);
                    this.binding.buttonThree.setText(requireContext().getString(R.string.preview));
                    this.binding.buttonThree.setVisibility(View.VISIBLE);
                    this.binding.buttonFour.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Encodes the pdf at the given uri and uploads it
     */
    private void uploadPdf(Uri pdfUri, String pdfName, String pdf) {
        // Stores the URI in pendingUpload and observes the encoded result with this fragment as
        // lifecycle owner. Each emission reaches onPdfPicked with pdfName as the name and pdf as
        // the extension.
        viewModel.pendingUpload.setValue(pdfUri);
        viewModel.loadImageFromUri(pdfUri).observe(this, pdfstatus -> onPdfPicked(pdfName,pdf,pdfstatus));

    }

    private void uploadBitmap(Bitmap bitmap, String bitmapName, String bitmapExtension) {
        // Same pattern as uploadPdf: the bitmap goes into pendingRequest, and each compressed
        // result reaches onImagePicked.
        viewModel.pendingRequest.setValue(bitmap);
        viewModel.compressImageForUpload(bitmap).observe(this, encode -> onImagePicked(bitmapName,bitmapExtension,encode));
    }


    private void setupUI() {
        // The picker or camera starts before the lists below are created. Its result only comes
        // back later through onActivityResult, by which time documents exists.
        if (pickerMode == 103) {
            launchCamera(pickerMode);
        } else if (pickerMode == 102 || pickerMode == 101) {
            launchDocumentPicker(pickerMode);
        }


        // Initialize the document lists
        this.documents = new ArrayList();
        this.selectedDocuments = new ArrayList();
        // Setup event listeners
        binding.buttonOne.setOnClickListener(this::onClick);
        binding.buttonTwo.setOnClickListener(this::onClick);
        binding.buttonThree.setOnClickListener(this::onClick);
        binding.buttonFour.setOnClickListener(this::onClick);
        binding.buttonThree.setVisibility(View.GONE);
        binding.buttonFour.setVisibility(View.GONE);
        // The adapter gets the same documents list and this fragment as both its remove and its
        // selection listener.
        adapter = new
                SelectableDocumentAdapter(this.mActivity, documents, this, this);
        binding.gridView.setAdapter(adapter);
        binding.hintText.setText(documentName);
        binding.titleText.setText("*Max. " + maxPages + " pages allowed, upto a size of 2 MB");
        // With the empty list this shows "(0/6) Files Selected".
        updateFileCountText(this.documents);
    }

    /**
     * Requests the permission based on the provided request code
     *
     * @param requestCode The permission request code
     */
    private void requestPermissionsFor(int requestCode) {
        // Asks for read access to images, using READ_MEDIA_IMAGES from API 33 (TIRAMISU) on and
        // READ_EXTERNAL_STORAGE below that. Code 103 adds CAMERA, and it also adds the write
        // permission on older versions. Any other code asks for nothing.
        if (requestCode == 102) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, requestCode);
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
            }

        } else if (requestCode == 103) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES}, requestCode);
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
            }

        }
    }


    /**
     * Picks the upload path from the current selection. One image is uploaded as a bitmap, one PDF
     * through its URI, and several pages as the merged PDF, which requires mergedUri to be set.
     * With no selection, or with several pages and no merge, a dialog is shown instead.
     */
    private void uploadDocuments() {
        collectSelectedDocuments();
        if (selectedDocuments.size() != 0) {
            boolean image = false;
            boolean pdf = false;
            for (int i = 0; i < selectedDocuments.size(); i++) {
                if (((SelectedDocument) selectedDocuments.get(i)).extension.equals(".pdf")) {
                    pdf = true;
                } else if (!((SelectedDocument) selectedDocuments.get(i)).extension.equals(".pdf")) {
                    image = true;
                }
            }
            if (selectedDocuments.size() == 1 && image) {
                Log.d("TAG", "uploadDataFromList:  single image upload  ");
                // The full-size decode is kept only when loadSampledBitmap below throws an
                // IOException. Otherwise it is replaced by a bitmap sampled to fit the
                // circle_profile_image dimension in both directions.
                Bitmap selectedBitmap = BitmapFactory.decodeFile(((SelectedDocument) selectedDocuments.get(0)).getPath());
                Uri uri = Uri.fromFile(new File(((SelectedDocument) selectedDocuments.get(0)).getPath()));
                // getDimension returns pixels as a float, and the cast cuts off the fraction, so
                // 120.75 becomes 120.
                int height = (int) getContext().getResources().getDimension(R.dimen.circle_profile_image);

                try {
                    selectedBitmap = ImageUtils.loadSampledBitmap(getContext(), uri, height, height);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                uploadBitmap(selectedBitmap, ((SelectedDocument) selectedDocuments.get(0)).getName(), ((SelectedDocument) selectedDocuments.get(0)).extension);

            } else if (selectedDocuments.size() == 1 && pdf) {
                Log.d("TAG", "uploadDataFromList:  single pdf  upload  ");
                // The extension runs from the last '.' to the end, so "report.v2.pdf" gives
                // ".pdf". A name with no '.' makes substring(-1) throw
                // StringIndexOutOfBoundsException, and nothing here catches it.
                String pdfName = ImageUtils.getFileName(getContext(), ((SelectedDocument) selectedDocuments.get(0)).getUri());
                String pdfexten = pdfName.substring(pdfName.lastIndexOf("."));
                Uri pdfUri = ((SelectedDocument) selectedDocuments.get(0)).getUri();
                uploadPdf(pdfUri, pdfName, pdfexten);
            } else if (selectedDocuments.size() > 1) {

                // Non-null only when openMergeScreen ran after the last change to the documents or
                // their selection.
                if (mergedUri != null) {
                    Log.d("TAG", "uploadDataFromList:  multiple pdf  upload  ");
                    String pdfName = ImageUtils.getFileName(getContext(), mergedUri);
                    String pdfexten = pdfName.substring(pdfName.lastIndexOf("."));
                    uploadPdf(mergedUri, pdfName, pdfexten);
                } else {
                    DialogHelper.showCancelableMessageDialog(
                            mActivity,
                            "Document Upload",
                            "Please merge document before upload ?",
                            false,
                            ()-> onMergeDismissed()
                    );
                }

            }

        } else {

            DialogHelper.showCancelableMessageDialog(
                    mActivity,
                    "Document Upload",
                    "Please select image for upload ?",
                    false,
                    ()-> onSelectImageDismissed()
            );
        }

    }

    /**
     * An extension of exactly "pdf" skips the name fixes, while ".pdf" with its dot goes through
     * them. A PDF with a non-blank name is still left unchanged.
     */
    private void uploadFile(String encode, String pdfName, String pdfexten) {
        if (!pdfexten.equals("pdf")) {

            if (StringUtils.isBlank(pdfName)) {
                // A blank name becomes ten random characters plus ".jpg".
                pdfName = generateRandomName() + ".jpg";
            }
            if (StringUtils.isBlank(pdfexten)) {
                pdfexten = ".jpg";
            }
            // Only the name is changed: "scan.png" with ".png" is sent as "scan.jpg" with ".png".
            // A ".png" name with no '.' makes substring(0, -1) throw.
            if (pdfexten.equals(".png")) {
                pdfName = pdfName.substring(0, pdfName.lastIndexOf(".")) + ".jpg";
            }
        }
        binding.progressLayout.setLoading(true);

        // Sends the document code, encoded content, name and extension, and passes each response
        // to onUploadResult.
        viewModel.saveResume(documentCode, encode, pdfName, pdfexten).observe(this, response -> onUploadResult(response));

    }

    /**
     * PermissionHelper calls this back to have the system permission dialog shown for the given
     * code.
     */
    @Override
    public void onRequestPermission(int permissionRequestCode) {
        this.requestPermissionsFor(permissionRequestCode);
    }

    @Override
    public void onPermanentlyDenied(int permissionRequestCode) {
        // Once the user has blocked the prompt, only a dialog explaining the needed permissions
        // can be shown.
        DialogHelper.showPermissionsRequiredDialog(this.mActivity, permissionRequestCode);
    }

    @Override
    public void onRemove(int position) {
        // position must be a valid index into documents, or List.remove throws
        // IndexOutOfBoundsException.
        if (this.documents.size() > 0) {
            this.documents.remove(position);
            // Removing a page makes any earlier merged PDF outdated, so it is dropped here.
            mergedUri = null;
            this.adapter.notifyDataSetChanged();
            this.updateFileCountText(this.documents);

            boolean imageExist = false;
            boolean pdfExist = false;
            int count = 0;
            if (this.documents.size() > 0) {
                this.updateFileCountText(this.documents);

                for (int i = 0; i < this.documents.size(); i++) {
                    if (((SelectedDocument) this.documents.get(i)).selected) {
                        ++count;
                    }

                    if (((SelectedDocument) this.documents.get(i)).extension.contains(".pdf") && ((SelectedDocument) this.documents.get(i)).selected) {
                        pdfExist = true;
                    } else if (!((SelectedDocument) this.documents.get(i)).extension.contains(".pdf") && ((SelectedDocument) this.documents.get(i)).selected) {
                        imageExist = true;
                    }
                }

                if (pdfExist) {
                    if (count > 0) {
                        this.binding.buttonThree.setVisibility(View.VISIBLE);
                        this.binding.buttonFour.setVisibility(View.VISIBLE);
                        this.binding.buttonThree.setText(this.getContext().getString(R.string.preview));
                        this.binding.buttonOne.setVisibility(View.GONE);
                        this.binding.buttonTwo.setVisibility(View.GONE);
                    } else {
                        this.binding.buttonThree.setVisibility(View.GONE);
                        this.binding.buttonFour.setVisibility(View.GONE);
                        this.binding.buttonOne.setVisibility(View.VISIBLE);
                        this.binding.buttonTwo.setVisibility(View.VISIBLE);
                    }
                } else if (imageExist) {
                    if (count > 1) {
                        this.binding.buttonThree.setVisibility(View.VISIBLE);
                        this.binding.buttonFour.setVisibility(View.VISIBLE);
                        this.binding.buttonThree.setText(this.getContext().getString(R.string.mergeandpreview));
                    } else {
                        this.binding.buttonOne.setVisibility(View.VISIBLE);
                        this.binding.buttonTwo.setVisibility(View.VISIBLE);
                        this.binding.buttonThree.setText(this.requireContext().getString(R.string.preview));
                        this.binding.buttonThree.setVisibility(View.VISIBLE);
                        this.binding.buttonFour.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.buttonOne.setVisibility(View.VISIBLE);
                    binding.buttonTwo.setVisibility(View.VISIBLE);
                    this.binding.buttonThree.setVisibility(View.GONE);
                    this.binding.buttonFour.setVisibility(View.GONE);
                }
            } else {
                binding.buttonOne.setVisibility(View.VISIBLE);
                binding.buttonTwo.setVisibility(View.VISIBLE);
                this.binding.buttonThree.setVisibility(View.GONE);
                this.binding.buttonFour.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showRationale(int permissionCode) {
        this.requestPermissionsFor(permissionCode);
    }

    /**
     * Generates a random 10-character file name
     */
    protected String generateRandomName() {
        // nextFloat is in [0, 1), so the index is 0 to 35. For example 0.5 × 36 = 18 picks 'S',
        // and 0.99 picks index 35, '0'.
        StringBuilder sb = new StringBuilder();
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        Random rnd = new Random();
        while (sb.length() < 10) {
            int index = (int) (rnd.nextFloat() * letters.length());
            sb.append(letters.charAt(index));
        }
        return sb.toString();
    }

    @Override
    public void onPermissionGranted(int permissionRequestCode) {
        if (permissionRequestCode == 102) {
            launchDocumentPicker(permissionRequestCode);
        } else if (permissionRequestCode == 103) {
            this.launchCamera(permissionRequestCode);
        }

    }

    /**
     * Handles the captured images , cropped images and selected images from gallery
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, so documents stays as it was.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 101:
                case 102:
                    if (data != null && data.getData() != null) {
                        try {
                            Uri selectedImage;
                            String imgDecodableString;
                            if (data.getDataString().contains("file:///")) {
                                selectedImage = Uri.parse(data.getDataString().substring(8));
                            } else {
                                selectedImage = data.getData();
                            }

                            imgDecodableString = getFileName(selectedImage, requireContext());
                            // A name with no '.' throws here. The catch below tells the user, and
                            // nothing is added.
                            String imgExt = imgDecodableString.substring(imgDecodableString.lastIndexOf("."));

                            // A PDF is copied into app storage and added as it is. Any other file
                            // goes to the crop screen as a "DATA" string extra and returns under
                            // 1001.
                            if (imgExt.equals(".pdf")) {
                                addDocument(copyUriToFile(requireContext(), selectedImage, imgDecodableString), imgDecodableString, imgExt, selectedImage);
                            } else {
                                isPdfSelected = false;
                                Intent intent = new Intent(getContext(), ImageCropActivity.class);
                                intent.putExtra("DATA", selectedImage.toString());
                                startActivityForResult(intent, 1001);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Unable to add the selected file", Toast.LENGTH_LONG).show();
                        }
                    }

                    break;
                case 103:
                    // Case 103 handles a photo the camera wrote to photoPath. Only its file URI is
                    // handed to the crop screen, and the result returns under 1001.
                    Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                    String imgDecodableString = photoPath.substring(photoPath.lastIndexOf("/") + 1);
                    String imgExt = photoPath.substring(photoPath.lastIndexOf("."));

                    Uri uri = Uri.fromFile(new File(photoPath));
                    int height = (int) getResources().getDimension(R.dimen.circle_profile_image);
                    try {
                        bitmap = ImageUtils.loadSampledBitmap(mActivity, uri, height, height);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(getContext(), ImageCropActivity.class);
                    intent.putExtra("DATA", uri.toString());
                    startActivityForResult(intent, 1001);
                    break;
                case 1001:
                    // The crop screen returns its output URI as the "RESULT" string. A missing
                    // result adds nothing.
                    String uri1 = data.getStringExtra("RESULT");
                    if (uri1 != null) {
                        try {
                            String fName = null;
                            Uri selectedImage1 = Uri.parse(uri1);
                            fName = getFileName(selectedImage1, requireContext());
                            String strExt = fName.substring(fName.lastIndexOf("."));

                            // The stored URI comes from the crop result's data, not from the
                            // "RESULT" string that is copied into app storage.
                            Uri selectedImageUri = data.getData();
                            File myFile = copyUriToFile(requireContext(), selectedImage1, fName);
                            addDocument(myFile, fName, strExt, selectedImageUri);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Unable to add the selected image", Toast.LENGTH_LONG).show();
                        }

                    }

                // Case 1001 falls through into default, which only breaks.
                default:
                    break;


            }

        }


    }

    /**
     * Handles clicks on the camera, gallery, merge and upload buttons
     *
     * @param view - Clicked view
     */
    @Override
    public void onClick(View view) {
        // Button ids are matched directly. Camera and gallery clicks go through PermissionHelper,
        // whose answer comes back through the PermissionCallback methods of this fragment.
        switch (view.getId()) {
            case R.id.btnGallery:
                // The limit counts every entry, selected or not: with maxPages 3 and three
                // entries, one of them deselected, the dialog still appears.
                if (documents.size() >= maxPages) {
                    DialogHelper.showCancelableMessageDialog(mActivity, "Document Upload", "You can upload only " + maxPages + " image ", false, () -> onGalleryLimitDismissed());
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        PermissionHelper.requestPermission(mActivity, Manifest.permission.READ_MEDIA_IMAGES, 102, this);
                    } else {
                        PermissionHelper.requestPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE, 102, this);
                    }


                }
                break;
            case R.id.btnCamera:
                if (documents.size() >= maxPages) {
                    DialogHelper.showCancelableMessageDialog(mActivity, "Document Upload", "You can upload only " + maxPages + " image ", false, () -> onCameraLimitDismissed());
                } else {
                    PermissionHelper.requestPermission(mActivity, Manifest.permission.CAMERA, 103, this);
                }
                break;

            // Merge uses the current selection. Any selected PDF wins, and the last one in list
            // order is opened in the merge screen. Several images are merged through
            // openMergeScreen, and a single image is opened directly. With nothing selected,
            // neither branch runs and nothing happens.
            case R.id.btnMerge:
                collectSelectedDocuments();

                boolean pdfmerge = false;
                String pdfPath = "";
                Uri pdfUri = null;
                boolean imgagemerge = false;
                for (int i = 0; i < selectedDocuments.size(); i++) {
                    if (((SelectedDocument) selectedDocuments.get(i)).extension.equals(".pdf")) {
                        pdfPath = ((SelectedDocument) selectedDocuments.get(i)).getPath();
                        pdfUri = ((SelectedDocument) selectedDocuments.get(i)).getUri();
                        pdfmerge = true;
                    } else if (!((SelectedDocument) selectedDocuments.get(i)).extension.equals(".pdf")) {
                        imgagemerge = true;
                    }
                }
                if (pdfmerge) {
                    mFragmentNavigation.showFragment(MergeDocumentFragment.newInstance(pdfPath, pdfUri, documentName, documentCode));
                } else if (imgagemerge) {
                    if (selectedDocuments.size() > 1) {
                        openMergeScreen(selectedDocuments);
                    } else {
                        mFragmentNavigation.showFragment(MergeDocumentFragment.newInstance(((SelectedDocument) selectedDocuments.get(0)).getPath(), ((SelectedDocument) selectedDocuments.get(0)).getUri(), documentName, documentCode));
                    }
                }

                break;

            case R.id.btnUpload:
                uploadDocuments();

                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_doc_image_list, container,
                    false);
            // This screen is locked to portrait orientation.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ViewModelFactory factory = new ViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
            // The provider is scoped to the hosting activity, so every fragment of that activity
            // that asks for this class gets the same view model.
            viewModel = new ViewModelProvider(getActivity(), factory).get(CandidateProfileViewModel.class);
            viewModel.title.observe(this, fileObserver);
            // The activity's bottom navigation is made visible while this screen is shown.
            BottomNavigationView navigation = getActivity().findViewById(R.id.navigation);
            navigation.setVisibility(View.VISIBLE);
            binding.setViewModel(viewModel);
            // Checks and update different views
            setupUI();
            rootView = binding.getRoot();

        }
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int permissionRequestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(permissionRequestCode, permissions, grantResults);
        // Only the two codes this fragment asks for are handled here.
        if (permissionRequestCode != 102 && permissionRequestCode != 103) {
            return;
        }
        // Only the first result is checked. For 103 that is CAMERA, since requestPermissionsFor
        // lists it first.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(permissionRequestCode);
        }
    }

    /**
     * Returns true whenever documents is non-empty, whether or not any entry is selected, and
     * stores the same value in hasDocuments.
     */
    public boolean hasSelectedDocuments() {
        boolean isEmpty = this.documents.size() > 0;
        this.hasDocuments = isEmpty;
        return isEmpty;

    }

    /**
     * Counts selected entries. The total shown is 1 when a selected PDF is among them and 6
     * otherwise. Two selected images plus one unselected give "(2/6) Files Selected", and an empty
     * list gives "(0/6) Files Selected".
     */
    public void updateFileCountText(List listDocument) {
        boolean pdfExist = false;
        int count = 0;
        if (listDocument.size() > 0) {
            for (int i = 0; i < listDocument.size(); i++) {
                if (((SelectedDocument) listDocument.get(i)).selected) {
                    ++count;
                }

                if (((SelectedDocument) listDocument.get(i)).extension.contains(".pdf") && ((SelectedDocument) listDocument.get(i)).selected) {
                    pdfExist = true;
                }
            }
            if (pdfExist) {
                this.binding.subtitleText.setText("(" + count + "/1) Files Selected");
            } else {
                this.binding.subtitleText.setText("(" + count + "/6) Files Selected");
            }

        } else {
            this.binding.subtitleText.setText("(" + 0 + "/6) Files Selected");
        }


    }

    @Override
    public void onSelectionChanged(List documents) {
        mergedUri = null;
        this.updateFileCountText(documents);
        boolean imageExist = false;
        boolean pdfExist = false;
        int count = 0;
        if (documents.size() > 0) {
            this.updateFileCountText(documents);


            for (int i = 0; i < documents.size(); i++) {
                if (((SelectedDocument) documents.get(i)).selected) {
                    ++count;
                }

                if (((SelectedDocument) documents.get(i)).extension.contains(".pdf") && ((SelectedDocument) documents.get(i)).selected) {
                    pdfExist = true;
                } else if (!((SelectedDocument) documents.get(i)).extension.contains(".pdf") && ((SelectedDocument) documents.get(i)).selected) {
                    imageExist = true;
                }
            }

            if (pdfExist) {
                if (count > 0) {
                    this.binding.buttonThree.setVisibility(View.VISIBLE);
                    this.binding.buttonFour.setVisibility(View.VISIBLE);
                    this.binding.buttonThree.setText(this.getContext().getString(R.string.preview));
                    this.binding.buttonOne.setVisibility(View.GONE);
                    this.binding.buttonTwo.setVisibility(View.GONE);
                } else {
                    this.binding.buttonThree.setVisibility(View.GONE);
                    this.binding.buttonFour.setVisibility(View.GONE);
                    this.binding.buttonOne.setVisibility(View.VISIBLE);
                    this.binding.buttonTwo.setVisibility(View.VISIBLE);
                }
            } else if (imageExist) {
                if (count > 1) {
                    this.binding.buttonThree.setVisibility(View.VISIBLE);
                    this.binding.buttonFour.setVisibility(View.VISIBLE);
                    this.binding.buttonThree.setText(this.getContext().getString(R.string.mergeandpreview));
                } else {
                    this.binding.buttonOne.setVisibility(View.VISIBLE);
                    this.binding.buttonTwo.setVisibility(View.VISIBLE);
                    this.binding.buttonThree.setText(this.requireContext().getString(R.string.preview));
                    this.binding.buttonThree.setVisibility(View.VISIBLE);
                    this.binding.buttonFour.setVisibility(View.VISIBLE);
                }
            } else {
                binding.buttonOne.setVisibility(View.VISIBLE);
                binding.buttonTwo.setVisibility(View.VISIBLE);
                this.binding.buttonThree.setVisibility(View.GONE);
                this.binding.buttonFour.setVisibility(View.GONE);
            }
        } else {
            binding.buttonOne.setVisibility(View.VISIBLE);
            binding.buttonTwo.setVisibility(View.VISIBLE);
            this.binding.buttonThree.setVisibility(View.GONE);
            this.binding.buttonFour.setVisibility(View.GONE);
        }

    }
}
