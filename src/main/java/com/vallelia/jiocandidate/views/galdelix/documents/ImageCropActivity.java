/*
 * Starts the uCrop crop screen as soon as this activity is created, using the image URI from the
 * "DATA" extra and writing the crop to a new JPEG in the app cache directory. onCreate sets the
 * layout and calls startCrop. The crop screen's outcome comes back through onActivityResult. A
 * successful crop sends the output URI back to the caller under "RESULT" and finishes. A
 * cancellation also finishes. Any other result leaves this screen open, and a crop error also
 * shows a toast.
 */
package com.vallelia.jiocandidate.views.galdelix.documents;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vallelia.velbeno.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.UUID;

public class ImageCropActivity extends AppCompatActivity {

    Uri sourceUri;
    String imageUriString;

    private void startCrop() {

        Intent i = getIntent();
        // The URI is read only when the intent carries extras; otherwise sourceUri keeps its
        // current value.
        if (i.getExtras() != null) {
            imageUriString = i.getStringExtra("DATA");
            sourceUri = Uri.parse(imageUriString);
        }

        UCrop.Options options = new UCrop.Options();

        // A random UUID name gives every crop its own cache file instead of overwriting an earlier
        // result.
        String imageName = UUID.randomUUID().toString() + ".jpg";

        Uri resultUri = Uri.fromFile(new File(getCacheDir(), imageName));

        UCrop.of(sourceUri, resultUri)
                .withOptions(options)
                .withAspectRatio(0, 0)
                .useSourceImageAspectRatio()
                .withMaxResultSize(2000, 2000)
                .start(
                        this
                );
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; a RESULT_OK with some other request code falls into the branch
        // below and returns without finishing.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Uri resultUri = UCrop.getOutput(data);
            Intent result = new Intent();
            result.putExtra("RESULT", resultUri.toString());
            setResult(RESULT_OK, result);
        } else if (resultCode != RESULT_CANCELED) {
            // Only a successful crop or a cancellation closes this screen
            if (resultCode == UCrop.RESULT_ERROR) {
                // UCrop packs the failure into the returned intent, and its message is shown as
                // the toast text.
                final Throwable cropError = UCrop.getError(data);
                Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        startCrop();
    }
}
