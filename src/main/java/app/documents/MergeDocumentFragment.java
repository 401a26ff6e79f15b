/*
 * Previews a chosen PDF or image file and uploads it for a candidate. newInstance packs the path,
 * uri, title and candidate id into arguments that onCreate reads back. onCreateView builds the
 * view once, and setupUI wires the back and next buttons. Next sends a PDF through its uri, or an
 * image as a downsampled bitmap, through the activity-scoped CandidateProfileViewModel and checks
 * the size result. It then saves the document with saveResume; once the result dialog is
 * confirmed, it marks the upload finished and goes back.
 */
package app.documents;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.vallelia.jiocandidate.model.UploadResponse;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.velbeno.R;

import app.databinding.PdfBinding;

import app.candidate.data.ViewModelFactory;
import app.candidate.viewmodel2.CandidateProfileViewModel;

import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.ImageUtils;

import app.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.Random;

public class MergeDocumentFragment extends BaseFragment {
    private PdfBinding binding;
    private String candidateId;
    private String filePath;
    private Uri fileUri;
    private Menu menu;
    /**
     * Shows each non-null value of viewModel.title as a snackbar and ignores null. It is attached
     * in onCreateView.
     */
    private final Observer errorObserver = now -> showErrorSnackbar((String) now);
    private View rootView;
    private final Observer statusObserver = now -> showStatusSnackbar((String) now);
    private String title;
    /**
     * Set only in closeAfterUpload, after the result dialog is confirmed. The host reads it
     * through isUploadFinished.
     */
    private boolean uploadFinished = false;
    private CandidateProfileViewModel viewModel;

    /**
     * The four values go into fragment arguments under the keys onCreate reads, so they survive
     * the fragment being recreated.
     */
    public static Fragment newInstance(String fileLocation, Uri fileUri, String title, String candidateId) {
        MergeDocumentFragment mergeDocumentFragment = new MergeDocumentFragment();
        Bundle args = new Bundle();
        args.putString("path", fileLocation);
        args.putParcelable("uri", fileUri);
        args.putString("title", title);
        args.putString("candidateId", candidateId);
        mergeDocumentFragment.setArguments(args);
        return mergeDocumentFragment;
    }

    private void showStatusSnackbar(String message) {
        if (message != null) {
            showSnackbar(message);
        }
    }

    private void showErrorSnackbar(String message) {
        if (message != null) {
            showSnackbar(message);
        }
    }

    /**
     * imageString is the view model's result for the PDF. Null does nothing, "Greater" in any case
     * shows the 2MB limit dialog, and any other value is uploaded with the given name and
     * extension.
     */
    private void handlePdfUploadResult(String documentName, String itemExtension, String imageString) {
        if (imageString != null) {
            if (!imageString.equalsIgnoreCase("Greater")) {
                uploadDocument(imageString, documentName, itemExtension);
            } else {
                DialogHelper.showCancelableMessageDialog(this.mActivity, "Document Upload", "Only pdf files upto 2MB size", true, new PdfLimitCallback(this));
            }
        }
    }

    /**
     * Same three outcomes as the PDF check, using the JPEG limit message.
     */
    private void handleJpegUploadResult(String documentName, String documentExtension, String imageString) {
        if (imageString != null) {
            if (!imageString.equalsIgnoreCase("Greater")) {
                uploadDocument(imageString, documentName, documentExtension);
            } else {
                DialogHelper.showCancelableMessageDialog(this.mActivity, "Document Upload", "Only jpeg files upto 2MB size", true, new JpegLimitCallback(this));
            }
        }
    }

    private void closeAfterUpload() {
        binding.progressBar.setLoading(false);
        uploadFinished = true;
        requireActivity().onBackPressed();
    }

    /**
     * Turns the spinner on. A non-null response shows its message in a dialog whose confirm closes
     * the screen, and the spinner stays on until then. A null response just turns the spinner off
     * again.
     */
    private void onUploadComplete(UploadResponse now) {
        binding.progressBar.setLoading(true);
        if (now != null) {
            DialogHelper.showCancelableMessageDialog(this.mActivity, "Document Upload", now.getMessage(), false, new DialogHelper.SimpleCallback() {
                @Override
                public void onConfirm() {
                    MergeDocumentFragment.this.closeAfterUpload();
                }
            });
        } else {
            binding.progressBar.setLoading(false);
        }
    }

    /**
     * Stores the uri in viewModel.pendingUpload, then routes each result of loadImageFromUri to
     * the PDF size check. The observer is tied to this fragment's lifecycle.
     */
    private void uploadUri(Uri fileUri, String documentName, String documentExtension) {
        viewModel.pendingUpload.setValue(fileUri);
        viewModel.loadImageFromUri(fileUri).observe(this, s -> {
                handlePdfUploadResult(documentName, documentExtension, s);
        });
    }

    /**
     * Same flow for images: the bitmap goes to pendingRequest, and the result of
     * compressImageForUpload goes to the JPEG size check.
     */
    private void uploadBitmap(Bitmap bitmap, String documentName, String documentExtension) {
        viewModel.pendingRequest.setValue(bitmap);
        viewModel.compressImageForUpload(bitmap).observe(this, s -> {
                handleJpegUploadResult(documentName, documentExtension, s);
        });
    }

    /**
     * Defaults apply only when the extension is not exactly "pdf". An empty name becomes ten
     * random characters plus ".jpg", and an empty extension becomes ".jpg". With ".png", the
     * name's last suffix is swapped, so "scan.png" is sent as "scan.jpg" with extension ".png".
     */
    private void uploadDocument(String imageString, String documentName, String documentExtension) {
        if (!documentExtension.equals("pdf")) {
            if (StringUtils.isNullOrEmpty(documentName)) {
                documentName = generateRandomName() + ".jpg";
            }
            if (StringUtils.isNullOrEmpty(documentExtension)) {
                documentExtension = ".jpg";
            }
            if (documentExtension.equals(".png")) {
                documentName = documentName.substring(0, documentName.lastIndexOf(".")) + ".jpg";
            }
        }
        // The spinner stays on until onUploadComplete handles the saveResume response.
        binding.progressBar.setLoading(true);
        viewModel.saveResume(this.candidateId, imageString, documentName, documentExtension).observe(this, uploadResponse -> {
            onUploadComplete(uploadResponse);
        });
    }

    private void setupUI() {
        binding.pdfTitle.setText(this.title);
        // With no path, nothing is previewed and neither button gets a listener.
        if (!StringUtils.isNullOrEmpty(this.filePath)) {
            // Takes the suffix from the last dot, so "/docs/offer.pdf" gives ".pdf". Anything not
            // containing ".pdf" is treated as an image.
            String extension = this.filePath.substring(this.filePath.lastIndexOf("."));
            File pdfFile = new File(this.filePath);
            if (extension.contains(".pdf")) {
                binding.imageView.setVisibility(View.GONE);
                // PDFs render from the first page with 10 spacing between pages.
                binding.pdfView.fromFile(pdfFile).defaultPage(0).spacing(10).load();
                binding.pdfView.setVisibility(View.VISIBLE);
            } else {
                binding.pdfView.setVisibility(View.GONE);
                binding.imageView.setVisibility(View.VISIBLE);
                // A missing image file leaves the image view empty without an error.
                if (pdfFile.exists()) {
                    binding.imageView.setImageBitmap(BitmapFactory.decodeFile(pdfFile.getAbsolutePath()));
                }
            }
            binding.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requireActivity().onBackPressed();
                }
            });
            binding.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bitmap bitmap;
                    // PDFs are uploaded through fileUri rather than filePath. The extension sent
                    // is the suffix of the resolved file name, so "offer.pdf" gives ".pdf".
                    if (extension.contains(".pdf")) {
                        String name = ImageUtils.getFileName(getContext(), fileUri);
                        uploadUri(fileUri, name, name.substring(name.lastIndexOf(".")));
                        return;
                    }
                    File imageFile = new File(filePath);
                    // This full-size decode is only a fallback. It is replaced by a sampled bitmap
                    // sized to the circle_profile_image dimension and kept only if sampling throws
                    // IOException.
                    bitmap = BitmapFactory.decodeFile(filePath);
                    String extension = filePath.substring(filePath.lastIndexOf("."));
                    Uri value = Uri.fromFile(new File(filePath));
                    // getDimension returns pixels as a float, and the cast truncates, so 96.7
                    // becomes 96.
                    int mImageSize = (int) getContext().getResources().getDimension(R.dimen.circle_profile_image);
                    try {
                        bitmap = ImageUtils.loadSampledBitmap(getContext(), value, mImageSize, mImageSize);
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    // The file's own name, such as "photo.png", is sent as the document name, so
                    // uploadDocument's ".png" rewrite applies here.
                    uploadBitmap(bitmap, imageFile.getName(), extension);
                }
            });
        }
    }

    /**
     * Builds a 10-character name from 36 uppercase letters and digits. nextFloat lies in [0,1), so
     * the index runs from 0 to 35; for example, 0.5 gives index 18, which is "S".
     */
    protected String generateRandomName() {
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        while (sb.length() < 10) {
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".charAt((int) (random.nextFloat() * 36)));
        }
        return sb.toString();
    }

    public boolean isUploadFinished() {
        return this.uploadFinished;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Missing arguments leave all four fields null, and setupUI then skips the preview and the
        // button listeners.
        Bundle args = getArguments();
        if (args != null) {
            filePath = args.getString("path");
            fileUri = args.getParcelable("uri");
            title = args.getString("title");
            candidateId = args.getString("candidateId");
        }
        // Needed so that onCreateOptionsMenu is called and can hide the host's menu items.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        this.menu = menu;
        // Each of these ids must be in the inflated menu, since findItem returns null for an
        // absent id.
        menu.findItem(R.id.menu_edit_profile).setVisible(false);
        menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
        menu.findItem(R.id.menu_search).setVisible(false);
        menu.findItem(R.id.menu_logout).setVisible(false);
        menu.findItem(R.id.menu_change_pwd).setVisible(false);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached, so inflation, the portrait lock, the view model lookup,
        // observer registration and setupUI run once per fragment instance, even when the view is
        // requested again.
        if (this.rootView == null) {
            this.binding = (PdfBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_view_merge_doc, container, false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The view model is scoped to the activity, so fragments of the same activity share
            // one CandidateProfileViewModel instance.
            this.viewModel = new ViewModelProvider(getActivity(), new ViewModelFactory(this.mActivity.getApplication(), RepositoryProvider.createDialogFactory(this.mActivity))).get(CandidateProfileViewModel.class);
            this.viewModel.title.observe(this, this.errorObserver);
            this.binding.setViewModel(this.viewModel);
            setupUI();
            this.rootView = this.binding.getRoot();
        }
        return this.rootView;
    }
}
