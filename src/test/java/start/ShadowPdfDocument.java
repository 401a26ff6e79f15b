/*
 * Stands in for Android's PdfDocument in host tests by keeping each page as an ARGB bitmap and
 * writing a minimal PDF from those bitmaps. startPage makes the bitmap and returns a Page whose
 * Canvas draws on it. finishPage records the page's info. writeTo pairs the i-th recorded info
 * with the i-th bitmap, so pages are expected to be finished in the order they were started.
 */
package start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * PdfDocument for the host, which has no native PDF writer: each page is drawn on a bitmap of the page's size,
 * and writeTo writes a PDF with one page per bitmap, the bitmap as a JPEG image filling the page.
 * Registered for all tests in robolectric.properties.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * Filled by finishPage; its size is the page count that writeTo emits.
     */
    private final List<PdfDocument.PageInfo> pages = new ArrayList<>();
    /**
     * Filled by startPage, one bitmap per page, indexed in step with pages.
     */
    private final List<Bitmap> drawn = new ArrayList<>();

    /**
     * Replaces the real constructor, so no native document is created; the two lists hold all
     * state.
     */
    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        Bitmap bitmap = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
        drawn.add(bitmap);
        // Page has no public constructor, so it is built reflectively with the bitmap-backed
        // Canvas.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(bitmap)),
                ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        pages.add(page.getInfo());
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        return pages;
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        int n = pages.size();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) {
            // Page i is object 3+3i, because objects 1 and 2 are the catalog and page tree; two
            // pages give "3 0 R 6 0 R ".
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        write(pdf, "%PDF-1.4\n");
        object(pdf, offsets, "<</Type/Catalog/Pages 2 0 R>>");
        object(pdf, offsets, "<</Type/Pages/Kids[" + kids + "]/Count " + n + ">>");
        for (int i = 0; i < n; i++) {
            int w = pages.get(i).getPageWidth();
            int h = pages.get(i).getPageHeight();
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            drawn.get(i).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            // Scales the unit-square image to w by h at the origin, so the JPEG fills the
            // MediaBox.
            String draw = "q " + w + " 0 0 " + h + " 0 0 cm /Im Do Q";
            object(pdf, offsets, "<</Type/Page/Parent 2 0 R/MediaBox[0 0 " + w + " " + h + "]/Resources<</XObject<</Im "
                    + (5 + 3 * i) + " 0 R>>>>/Contents " + (4 + 3 * i) + " 0 R>>");
            object(pdf, offsets, "<</Length " + draw.length() + ">>stream\n" + draw + "\nendstream");
            // The image object carries binary JPEG bytes, so it is written directly rather than
            // through object, and its offset is recorded here by hand as object 5+3i.
            offsets.add(pdf.size());
            write(pdf, (5 + 3 * i) + " 0 obj<</Type/XObject/Subtype/Image/Width " + w + "/Height " + h
                    + "/ColorSpace/DeviceRGB/BitsPerComponent 8/Filter/DCTDecode/Length " + jpeg.size() + ">>stream\n");
            jpeg.writeTo(pdf);
            write(pdf, "\nendstream endobj\n");
        }
        int xref = pdf.size();
        // Entry 0 is the free-list head, so Size is the object count plus one; two pages give 9.
        write(pdf, "xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            write(pdf, String.format("%010d 00000 n \n", offset));
        }
        write(pdf, "trailer<</Size " + (offsets.size() + 1) + "/Root 1 0 R>>\nstartxref\n" + xref + "\n%%EOF\n");
        pdf.writeTo(out);
    }

    @Implementation
    protected void close() {
    }

    private static void object(ByteArrayOutputStream pdf, List<Integer> offsets, String body) {
        // The object number is its position in offsets, which matches the fixed numbering only
        // because objects are written in number order.
        offsets.add(pdf.size());
        write(pdf, (offsets.size()) + " 0 obj" + body + " endobj\n");
    }

    private static void write(ByteArrayOutputStream pdf, String text) {
        // One byte per character keeps pdf.size() an exact byte offset for the xref table.
        pdf.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }
}
