/*
 * Drives the pre-boarding documents screen and checks the files the backend receives. The first
 * test uploads a picked photo and opens it, then adds two pages, merges them into a PDF and
 * uploads that PDF. The second test adds a third page after a merge and checks that the upload is
 * refused and nothing new arrives. image writes small one-colour PNGs, whose paths are handed to
 * the "pick" step.
 */
package app.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.vallelia.velbeno.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;

import stubs.backend.BackendServer;
import start.Backend;
import start.Driver;

/** Pre-boarding documents: a photo picked and uploaded, then viewed; two pages cropped, merged and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class PreboardDocumentsTest {

    /** A small PNG of one colour, written for the pick step. */
    private static File image(String name, int color) throws IOException {
        // The parent directories are created first, since FileOutputStream cannot create a file in
        // a missing directory.
        File file = new File("target/test-files/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aPhotoAndAMergedDocumentAreUploadedAndTheListShowsThem() throws Exception {
        BackendServer backend = Backend.start();
        Driver driver = new Driver(backend);
        driver.launch();
        driver.step("type \"Email\" pbdocs@example.com");
        driver.step("type \"Password\" Pass@1234");
        driver.step("click \"Login\"");
        driver.settle(5);
        driver.step("select gridViewGaldeLix \"Documents\"");
        assertTrue(driver.screen().contains("Degree Certificate"));
        // each row's info icon shows a picture
        ArrayList<View> info = new ArrayList<>();
        driver.activity().getWindow().getDecorView().findViewsWithText(info, "Info", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Exactly three views carry the "Info" content description. Each must be an ImageView with
        // a drawable, or the cast fails.
        assertEquals(3, info.size());
        for (View icon : info) assertNotNull(((ImageView) icon).getDrawable());

        driver.step("click \"Attach\" \"Photograph\"");
        driver.step("dialog \"OK\"");
        driver.step("click \"Choose From Gallery\"");
        driver.step("allow");
        driver.step("pick " + image("photo.png", Color.rgb(200, 120, 40)).getPath());
        // A PNG was picked, but the upload is reported under the name photo.jpg.
        assertTrue(driver.screen().contains("photo.jpg uploaded successfully"));
        driver.step("dialog \"OK\"");
        driver.step("click \"View\" \"Photograph\"");
        String viewing = driver.screen();
        // Viewing must both issue a VIEW intent and fetch the file from the backend.
        assertTrue(viewing, viewing.contains("act=android.intent.action.VIEW") && viewing.contains("GET /files/DocFile("));
        driver.step("allow");

        driver.step("click \"Attach\" \"Degree Certificate\"");
        driver.step("dialog \"OK\"");
        driver.step("click \"Choose From Gallery\"");
        driver.step("click \"Skip\"");
        // Skip leads to the page picker, which shows its page limit.
        assertTrue(driver.screen().contains("*Max. 3 pages allowed"));
        File page1 = image("page1.png", Color.BLUE);
        driver.step("pick " + page1.getPath());
        driver.step("pick " + page1.getPath());
        driver.step("click btnGallery");
        File page2 = image("page2.png", Color.GREEN);
        driver.step("pick " + page2.getPath());
        driver.step("pick " + page2.getPath());
        // Four picks count as two pages, so each pair of picks of the same file adds one page.
        assertTrue(driver.screen().contains("(2/6) Files Selected"));
        assertNotNull(((ImageView) driver.activity().findViewById(R.id.ivCancel)).getDrawable());
        driver.step("click btnMerge");
        assertTrue(driver.screen().contains("fragment: " + MergeDocumentFragment.class.getName()));
        driver.step("click btnUpload");
        assertTrue(driver.screen().contains("pme.pdf uploaded successfully"));
        driver.step("dialog \"OK\"");

        Map<String, byte[]> uploads = backend.uploads("pbdocs@example.com");
        // Two uploads in all: the photo and the merged PDF.
        assertEquals(2, uploads.size());
        // Only the first five bytes are decoded, which is enough to check the PDF header.
        assertTrue(new String(uploads.get("pme.pdf"), 0, 5).startsWith("%PDF"));
    }

    @Test
    public void aPageAddedAfterTheMergeIsNotUploadedAsTheOldMergedPdf() throws Exception {
        BackendServer backend = Backend.start();
        Driver driver = new Driver(backend);
        driver.launch();
        driver.step("type \"Email\" pbdocs@example.com");
        driver.step("type \"Password\" Pass@1234");
        driver.step("click \"Login\"");
        driver.settle(5);
        driver.step("select gridViewGaldeLix \"Documents\"");
        driver.step("click \"Attach\" \"Degree Certificate\"");
        driver.step("dialog \"OK\"");
        driver.step("click \"Choose From Gallery\"");
        driver.step("allow");
        driver.step("click \"Skip\"");
        File page1 = image("page1.png", Color.BLUE);
        driver.step("pick " + page1.getPath());
        driver.step("pick " + page1.getPath());
        driver.step("click btnGallery");
        File page2 = image("page2.png", Color.GREEN);
        driver.step("pick " + page2.getPath());
        driver.step("pick " + page2.getPath());
        driver.step("click btnMerge");
        // back from the merged preview, a third page is added to the selection
        driver.step("back");
        driver.step("click btnGallery");
        File page3 = image("page3.png", Color.RED);
        driver.step("pick " + page3.getPath());
        driver.step("pick " + page3.getPath());
        // Going back from the merged preview keeps the two pages, and the third one makes three.
        assertTrue(driver.screen().contains("(3/6) Files Selected"));
        // The count is taken before pressing upload, so the comparison below proves that no new
        // file arrived.
        int uploads = backend.uploads("pbdocs@example.com").size();
        driver.step("click btnUpload");
        // The earlier merge no longer covers the selection, so the upload asks for a new merge
        // instead of sending the old PDF.
        assertTrue(driver.screen(), driver.screen().contains("Please merge document before upload ?"));
        assertEquals(uploads, backend.uploads("pbdocs@example.com").size());
    }
}
