/*
 * Renders every page at once on the calling thread into stacked ImageViews when load() runs,
 * unlike android-pdf-viewer, which decodes and renders pages in the background.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the android-pdf-viewer view, which no registry serves: a vertical column of the file's pages,
 * drawn with the platform's PdfRenderer, from the chosen page on.
 */
public class PDFView extends LinearLayout {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private int spacing;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator spacing(int dp) {
            spacing = dp;
            return this;
        }

        /** Replaces the shown pages with the file's; a file that can't be read leaves the view empty. */
        public void load() {
            removeAllViews();
            int gap = Math.round(spacing * getResources().getDisplayMetrics().density);
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(fd)) {
                // Pages before defaultPage are dropped here, whereas in the library defaultPage
                // only picks the page shown first.
                for (int i = defaultPage; i < renderer.getPageCount(); i++) {
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        ImageView image = new ImageView(getContext());
                        image.setAdjustViewBounds(true);
                        image.setImageBitmap(bitmap);
                        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        params.bottomMargin = gap;
                        addView(image, params);
                    }
                }
            } catch (IOException | RuntimeException e) {
                Log.e("PDFView", "cannot show " + file, e);
            }
        }
    }
}
