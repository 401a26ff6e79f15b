/*
 * Previews a chosen document and uploads it. newInstance stores the file path, URI, title and file
 * type in the arguments, and onCreate reads them back. onCreateView then builds the binding and an
 * activity-scoped OnboardingViewModel once, and setupUI shows the file as a PDF or an image. On
 * upload, a PDF is sent by its URI and an image as a resampled Bitmap. The view model replies with
 * a size string, and only a value other than "Greater" leads on to submitUpload and
 * onUploadResult. Confirming the result dialog sets uploadDone and closes the screen.
 */
package app.docupload;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.ImageUtils;
import app.databinding.DocumentBinding;
import app.util.StringUtils;
import app.viewmodel.OnboardingViewModel;
import app.viewmodel.ViewModelFactory2;

import com.vallelia.jiocandidate.model.UploadResponse;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.velbeno.R;

import java.io.File;
import java.io.IOException;
import java.util.Random;

public class DocumentUploadFragment2 extends BaseFragment {

    private OnboardingViewModel viewModel;
    private View rootView;
    private Menu menu;

    private String title;
    private String filePath;
    private String fileType;
    private Uri fileUri;
    private DocumentBinding binding;
    /**
     * Becomes true only after the result dialog for a non-null upload reply is confirmed; read
     * through isUploadDone.
     */
    private boolean uploadDone = false;

    public DocumentUploadFragment2() {
    }

    /**
     * The values are kept in the arguments Bundle and read back into the fields in onCreate.
     */
    public static Fragment newInstance(String path, Uri uri, String docName, String fileType) {
        DocumentUploadFragment2 fragment = new DocumentUploadFragment2();
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putParcelable("uri", uri);
        args.putString("docName", docName);
        args.putString("fileType", fileType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Attached to viewModel.title in onCreateView; non-null values become a snackbar.
     */
    private final Observer<String> errorObserver = value -> {
        showError(value);
    };

    private void showError(String message) {
        if (message != null) {
            showSnackbar(message);
        }
    }

    private final Observer<String> messageObserver = message -> showMessage(message);

    private void showMessage(String message) {
        if (message != null) {
            showSnackbar(message);
        }
    }

    // "Greater" means the file exceeds the allowed upload size
    private void checkPdfSize(String fileName, String extension, String size) {
        // A null size is ignored. Any value other than "Greater", compared ignoring case, is
        // passed on to submitUpload as the size.
        if (size != null) {
            if (!size.equalsIgnoreCase("Greater")) {
                submitUpload(size, fileName, extension);
            } else {
                DialogHelper.showCancelableMessageDialog(mActivity, "Document Upload", "Only pdf files upto 2MB size", true, new PdfUploadCallback(this));
            }
        }
    }

    /**
     * Same check as checkPdfSize, but with the dialog message for images.
     */
    private void checkJpegSize(String fileName, String extension, String size) {
        if (size != null) {
            if (!size.equalsIgnoreCase("Greater")) {
                submitUpload(size, fileName, extension);
            } else {
                DialogHelper.showCancelableMessageDialog(mActivity, "Document Upload", "Only jpeg files upto 2MB size", true, new JpegUploadCallback(this));
            }
        }
    }

    /**
     * Runs when the result dialog is confirmed: it clears the loading overlay, records the
     * finished upload and goes back.
     */
    private void onUploadDone() {
        binding.layoutProgressForeground.setLoading(false);
        uploadDone = true;
        requireActivity().onBackPressed();
    }

    private void onUploadResult(UploadResponse response) {
        // The overlay stays on while the dialog is shown and is cleared in onUploadDone; with a
        // null reply it is cleared at once and no dialog appears.
        binding.layoutProgressForeground.setLoading(true);
        if (response != null) {
            DialogHelper.showCancelableMessageDialog(mActivity, "Document Upload",
                    response.getMessage(), false, () -> onUploadDone());
        } else {
            binding.layoutProgressForeground.setLoading(false);
        }
    }

    /**
     * The URI is stored in snackbarLiveData before uploadFromUri is asked for the size result,
     * which is observed for this fragment's lifecycle.
     */
    private void uploadPdf(Uri uri, String fileName, String extension) {
        viewModel.snackbarLiveData.setValue(uri);
        viewModel.uploadFromUri(uri).observe(this, size -> checkPdfSize(fileName, extension, size));
    }

    /**
     * Stores the bitmap in messageLiveData, then observes the size result from uploadBitmapPart.
     */
    private void uploadImage(Bitmap image, String fileName, String extension) {
        viewModel.messageLiveData.setValue(image);
        viewModel.uploadBitmapPart(image)
                .observe(this, size -> checkJpegSize(fileName, extension, size));
    }

    /**
     * Unless extension is exactly "pdf", names are adjusted for images. A blank name becomes a
     * random 10-character name plus ".jpg", a blank extension becomes ".jpg", and for ".png" only
     * the name's suffix is swapped, so "scan.png" is sent as "scan.jpg" while extension stays
     * ".png".
     */
    private void submitUpload(String size, String fileName, String extension) {
        if (!extension.equals("pdf")) {
            if (StringUtils.isBlank(fileName)) {
                fileName = generateRandomName() + ".jpg";
            }
            if (StringUtils.isBlank(extension)) {
                extension = ".jpg";
            }
            if (extension.equals(".png")) {
                String temp = fileName.substring(0, fileName.lastIndexOf("."));
                fileName = temp + ".jpg";
            }
        }
        // The overlay shows while the form request runs; fileType comes from the arguments.
        binding.layoutProgressForeground.setLoading(true);
        viewModel.submitProfileForm(fileType, size, fileName, extension)
                .observe(this, response -> onUploadResult(response));
    }

    /**
     * When filePath is blank only the title is set, and the back and upload buttons get no
     * listeners.
     */
    private void setupUI() {
        binding.tvDocument.setText(title);
        if (!StringUtils.isBlank(filePath)) {
            // The extension keeps its leading dot: "/docs/id.pdf" gives ".pdf".
            final String extension = filePath.substring(filePath.lastIndexOf("."));
            final File imgFile = new File(filePath);
            if (extension.contains(".pdf")) {
                binding.ivImageView.setVisibility(View.GONE);
                binding.pdfView.fromFile(imgFile).defaultPage(0).spacing(10).load();
                binding.pdfView.setVisibility(View.VISIBLE);
            } else {
                binding.pdfView.setVisibility(View.GONE);
                binding.ivImageView.setVisibility(View.VISIBLE);
                // A missing image file leaves the preview empty instead of decoding it.
                if (imgFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    binding.ivImageView.setImageBitmap(myBitmap);
                }
            }
            binding.btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requireActivity().onBackPressed();
                }
            });
            binding.btnUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a PDF the name comes from fileUri through ImageUtils.getFileName, and
                    // its extension, again with the dot, is taken from that name.
                    if (extension.contains(".pdf")) {
                        String fileName = ImageUtils.getFileName(getContext(), fileUri);
                        String extension = fileName.substring(fileName.lastIndexOf("."));
                        uploadPdf(fileUri, fileName, extension);
                    } else {
                        // The full-size decode is replaced by a bitmap sampled to the
                        // circle_profile_image size in both dimensions; if that load throws
                        // IOException, the full-size bitmap is uploaded instead.
                        File file = new File(filePath);
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        String extension = filePath.substring(filePath.lastIndexOf("."));
                        Uri uri = Uri.fromFile(new File(filePath));
                        int width = (int) getContext().getResources().getDimension(R.dimen.circle_profile_image);
                        try {
                            bitmap = ImageUtils.loadSampledBitmap(getContext(), uri, width, width);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        uploadImage(bitmap, file.getName(), extension);
                    }
                }
            });
        }
    }

    /**
     * Builds a 10-character name from 36 uppercase letters and digits; nextFloat is below 1, so
     * the index always stays between 0 and 35.
     */
    protected String generateRandomName() {
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        char str;

        Random rand = new Random();
        StringBuilder sb = new StringBuilder();

        while (sb.length() < 10) {
            str = letters.charAt((int) (rand.nextFloat() * letters.length()));
            sb.append(str);
        }
        return sb.toString();
    }

    public boolean isUploadDone() {
        return uploadDone;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Arguments written by newInstance are read back here, before onCreateView and setupUI use
        // them.
        Bundle args = getArguments();
        if (args != null) {
            filePath = args.getString("path");
            fileUri = args.getParcelable("uri");
            title = args.getString("docName");
            fileType = args.getString("fileType");
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // All five menu items are hidden, logout included.
        this.menu = menu;
        menu.findItem(R.id.menu_edit_profile).setVisible(false);
        menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
        menu.findItem(R.id.menu_search).setVisible(false);
        menu.findItem(R.id.menu_logout).setVisible(false);
        menu.findItem(R.id.menu_change_pwd).setVisible(false);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Built only once; reusing rootView keeps the preview and listeners from the first setup.
        if (rootView == null) {
            binding = (DocumentBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_additional_view_merge_doc, viewGroup, false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            final ViewModelFactory2 factory = new ViewModelFactory2(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
            // Scoped to the activity, so any fragment that uses the same activity as owner gets
            // this same OnboardingViewModel instance.
            viewModel = new ViewModelProvider(getActivity(), factory).get(OnboardingViewModel.class);
            viewModel.title.observe(this, errorObserver);
            binding.setViewModel(viewModel);
            setupUI();

            rootView = binding.getRoot();
        }

        return rootView;
    }
}
