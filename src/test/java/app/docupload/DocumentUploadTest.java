/*
 * Drives the profile's document screen end to end through a Driver over a Backend. Each test signs
 * in, opens the document list and works it through text steps, then reads the screen dump and,
 * where an upload happens, the bytes the backend stored for the account. Files to pick are made
 * per test in a temporary folder: pdf builds a one-page PDF of an exact byte size, and photo
 * builds a one-colour JPEG. For multi-page documents each photo takes two picks, the photo and
 * then the crop's answer, while the page limit, the one-kind rule, merge-before-upload and the 2
 * MB ceiling are checked along the way.
 */
package app.docupload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import start.Backend;
import start.Driver;

/** The offer documents of the profile: listing, uploading a PDF or merged photos, viewing an upload. */
@RunWith(RobolectricTestRunner.class)
public class DocumentUploadTest {

    /**
     * Holds the generated PDFs and JPEGs; newFile fails on a name already made in the same test,
     * so each test uses each file name once.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Granted on the Robolectric shadow of the application before each test, so every test starts
     * with both permissions already held.
     */
    @Before
    public void grantPermissions() {
        // the device's permission dialog is not part of these jobs
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA);
    }

    /** Signs in and opens the profile's documents (ReferencesFragment). */
    private Driver documents(String email) throws Exception {
        // Starts a backend and a new Driver, signs in with the shared test password and walks
        // Profile then ivAdditionalInfo, settling after each of these three screen changes; the
        // returned driver sits on the document list.
        Driver driver = new Driver(Backend.start());
        driver.launch();
        driver.step("type \"Email\" " + email);
        driver.step("type \"Password\" Pass@1234");
        driver.step("click \"Login\"");
        driver.settle(5);
        driver.step("click \"Profile\"");
        driver.settle(5);
        driver.step("click ivAdditionalInfo");
        driver.settle(5);
        return driver;
    }

    /** A one-page PDF, padded with a comment to the given size when it is larger. */
    private File pdf(String name, int size) throws IOException {
        // A minimal document of a catalog, a page tree counting one page, and that 200 by 100
        // page, ending at the trailer; it is well under 400 bytes, so both sizes used below get
        // padding.
        String head = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]>>endobj\ntrailer<</Root 1 0 R>>\n";
        // The '%' opens a PDF comment that runs to the end of the line, so the padding x's after
        // it are not read as content.
        StringBuilder text = new StringBuilder(head).append('%');
        // Padding stops at size - 7 because the closing "\n%%EOF\n" is exactly 7 characters: for
        // 400 the text reaches 393 and ends at 400, and for 2 * 1024 * 1024 + 1 it ends at
        // 2,097,153. When size - 7 is below the header's length no padding is added and the file
        // comes out larger than asked.
        while (text.length() < size - 7) {
            text.append('x');
        }
        text.append("\n%%EOF\n");
        File file = folder.newFile(name);
        // US-ASCII gives one byte per character, so the file's length equals the string's length.
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.US_ASCII));
        return file;
    }

    @Test
    public void theDocumentsTheOfferAsksForAreListedWithTheirUploads() throws Exception {
        // Each row shows the document's name with a trailing asterisk and its upload count,
        // singular for 1 and plural otherwise.
        Driver driver = documents("docs@example.com");
        String list = driver.screen();
        assertTrue(list, list.contains("tvDocument Last Offer Letter*\n  tvDocumentCount 1 file uploaded"));
        assertTrue(list, list.contains("tvDocument Last 3 Months' Salary Slip*\n  tvDocumentCount 0 files uploaded"));
        assertTrue(list, list.contains("tvDocument Last 6 Months' Bank Account Statement*\n  tvDocumentCount 0 files uploaded"));
    }

    @Test
    public void anUploadedDocumentOpensInAViewer() throws Exception {
        Driver driver = documents("docs@example.com");
        // Opening the offer letter and tapping its icon starts a VIEW intent for a content URI
        // under the app's provider, typed as a PDF, which the screen dump records.
        driver.step("click \"Last Offer Letter*\"");
        driver.step("click ivIcon");
        driver.settle(5);
        String viewing = driver.screen();
        assertTrue(viewing, viewing.contains("act=android.intent.action.VIEW dat=content://com.vallelia.velbeno.provider/")
                && viewing.contains("typ=application/pdf"));
        // The viewer is fed from a copy in the app's files directory under the upload's name, and
        // it must match byte for byte what the backend holds for this account.
        File downloaded = new File(RuntimeEnvironment.getApplication().getFilesDir(), "offer_letter.pdf");
        assertArrayEquals(Backend.start().uploads("docs@example.com").get("offer_letter.pdf"),
                Files.readAllBytes(downloaded.toPath()));
    }

    /** A small one-colour JPEG. */
    private File photo(String name, int color) throws IOException {
        // A 40 by 60 ARGB bitmap filled with one colour and written as JPEG at quality 90 into the
        // temporary folder.
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void twoCroppedPhotosAreMergedIntoOnePdfAndUploaded() throws Exception {
        Driver driver = documents("docs-photo@example.com");
        driver.step("click \"Last 3 Months' Salary Slip*\"");
        // Unlike the offer letter, the salary slip's fabGallery first raises a dialog, answered
        // with Skip before the picks.
        driver.step("click fabGallery");
        driver.step("dialog \"Skip\"");
        // each picked photo goes through the crop screen; the crop answers with its own picture
        driver.step("pick " + photo("slip1.jpg", Color.BLUE));
        driver.step("pick " + photo("slip1-cropped.jpg", Color.CYAN));
        driver.step("click btnGallery");
        driver.step("pick " + photo("slip2.jpg", Color.GREEN));
        driver.step("pick " + photo("slip2-cropped.jpg", Color.GREEN));
        String selected = driver.screen();
        // After two pages the selection reads (2/3), since the salary slip takes up to three
        // pages, and Merge and preview is offered.
        assertTrue(selected, selected.contains("(2/3) Files Selected") && selected.contains("Merge and preview"));

        // Merging and then btnUpload sends one file named pme.pdf; read as ISO-8859-1, one char
        // per byte, it starts with the PDF signature and its page tree counts 2 pages for the two
        // photos.
        driver.step("click \"Merge and preview\"");
        driver.step("click btnUpload");
        driver.settle(5);
        String uploaded = driver.screen();
        assertTrue(uploaded, uploaded.contains("pme.pdf uploaded successfully"));
        byte[] pdf = Backend.start().uploads("docs-photo@example.com").get("pme.pdf");
        String text = new String(pdf, StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF") && text.contains("/Count 2"));

        // Back from the success dialog, the list shows the salary slip at 1 file uploaded.
        driver.step("dialog \"OK\"");
        driver.settle(5);
        driver.step("back");
        driver.settle(5);
        String list = driver.screen();
        assertTrue(list, list.contains("Last 3 Months' Salary Slip*\n  tvDocumentCount 1 file uploaded"));
    }

    @Test
    public void aPdfUploadsAndOneOverTwoMegabytesIsRefused() throws Exception {
        // The offer letter takes a PDF straight from fabGallery with no Skip dialog: the oversized
        // file is refused with a dialog, the 400-byte one uploads under its own name.
        Driver driver = documents("docs-pdf@example.com");
        driver.step("click \"Last Offer Letter*\"");
        driver.step("click fabGallery");
        // 2 * 1024 * 1024 + 1 is 2,097,153 bytes, one byte past 2 MiB.
        driver.step("pick " + pdf("statement.pdf", 2 * 1024 * 1024 + 1));
        driver.settle(5);
        String refused = driver.screen();
        assertTrue(refused, refused.contains("Only pdf/jpeg files upto 2MB size"));
        driver.step("dialog \"OK\"");

        driver.step("click fabGallery");
        driver.step("pick " + pdf("offer.pdf", 400));
        driver.settle(5);
        String uploaded = driver.screen();
        assertTrue(uploaded, uploaded.contains("offer.pdf uploaded successfully"));
        driver.step("dialog \"OK\"");
        driver.settle(5);
        driver.step("back");
        driver.settle(5);
        String list = driver.screen();
        assertTrue(list, list.contains("1 file uploaded"));
    }

    /** Opens the page selection of a multi-page document and answers its first document request with a photo. */
    private Driver firstPage(String email, String document) throws Exception {
        // Leaves the driver on the page selection holding one cropped blue page, so for the salary
        // slip callers start at (1/3).
        Driver driver = documents(email);
        driver.step("click \"" + document + "\"");
        driver.step("click fabGallery");
        driver.step("dialog \"Skip\"");
        driver.step("pick " + photo("page1.jpg", Color.BLUE));
        driver.step("pick " + photo("page1-cropped.jpg", Color.BLUE));
        return driver;
    }

    @Test
    public void aPageAddedAfterTheMergeIsNotUploadedAsTheOldMergedPdf() throws Exception {
        // Two pages are merged, back leaves the preview and a third page is added; Upload then
        // asks for a new merge instead of sending the two-page one, because the selection changed
        // after it.
        Driver driver = firstPage("docs@example.com", "Last 3 Months' Salary Slip*");
        driver.step("click btnGallery");
        driver.step("pick " + photo("page2.jpg", Color.RED));
        driver.step("pick " + photo("page2-cropped.jpg", Color.RED));
        driver.step("click \"Merge and preview\"");
        // back from the merged preview, a third page is added to the selection
        driver.step("back");
        driver.step("click btnGallery");
        driver.step("pick " + photo("page3.jpg", Color.GREEN));
        driver.step("pick " + photo("page3-cropped.jpg", Color.GREEN));
        assertTrue(driver.screen(), driver.screen().contains("(3/3) Files Selected"));
        driver.step("click \"Upload\"");
        assertTrue(driver.screen(), driver.screen().contains("Please merge document before upload"));
    }

    @Test
    public void pagesAreOneKindUpToTheLimitAndMergedBeforeUpload() throws Exception {
        Driver driver = firstPage("docs@example.com", "Last 3 Months' Salary Slip*");
        driver.step("click btnGallery");
        // A PDF picked after a photo page is refused with the one-kind message, and the count
        // stays at (1/3).
        driver.step("pick " + pdf("slip.pdf", 400));
        String mixed = driver.screen();
        assertTrue(mixed, mixed.contains("Please select only one type of document either pdf or .jpg")
                && mixed.contains("(1/3) Files Selected"));
        driver.step("dialog \"OK\"");

        driver.step("click btnGallery");
        driver.step("pick " + photo("page2.jpg", Color.RED));
        driver.step("pick " + photo("page2-cropped.jpg", Color.RED));
        // With two photo pages and no merge, Upload answers with the merge reminder.
        driver.step("click \"Upload\"");
        String unmerged = driver.screen();
        assertTrue(unmerged, unmerged.contains("Please merge document before upload"));
        driver.step("dialog \"OK\"");

        driver.step("click btnGallery");
        driver.step("pick " + photo("page3.jpg", Color.GREEN));
        driver.step("pick " + photo("page3-cropped.jpg", Color.GREEN));
        // At (3/3) another btnGallery click shows the three-image limit.
        driver.step("click btnGallery");
        String full = driver.screen();
        assertTrue(full, full.contains("(3/3) Files Selected") && full.contains("You can upload only 3 image"));
    }

    @Test
    public void aSelectedPdfOverTwoMegabytesIsRefusedAtUpload() throws Exception {
        // The bank statement takes one page, shown as (1/1); an oversized PDF enters the selection
        // and is refused only at Upload, with a pdf-only message unlike the offer letter's
        // pdf/jpeg one.
        Driver driver = documents("docs@example.com");
        driver.step("click \"Last 6 Months' Bank Account Statement*\"");
        driver.step("click fabGallery");
        driver.step("dialog \"Skip\"");
        driver.step("pick " + pdf("statement.pdf", 2 * 1024 * 1024 + 1));
        driver.step("click \"Upload\"");
        driver.settle(5);
        String refused = driver.screen();
        assertTrue(refused, refused.contains("(1/1) Files Selected") && refused.contains("Only pdf files upto 2MB size"));
    }
}
