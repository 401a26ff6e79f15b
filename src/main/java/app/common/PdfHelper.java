package app.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vallelia.jiocandidate.JioCandidateApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.documents.SelectedDocument;

/**
 * Merges picked images into one PDF, decodes saved images, spells out digits for screen readers
 * and checks the video-interview permissions.
 */
public final class PdfHelper {

    private static final String TAG = "PdfHelper";

    /** A4 in PostScript points (1/72 inch). */
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    private static final int PAGE_MARGIN = 20;

    private static PdfHelper instance;

    private PdfHelper() {
    }

    public static synchronized PdfHelper getInstance() {
        if (instance == null) {
            instance = new PdfHelper();
        }
        return instance;
    }

    /**
     * True when the app holds the video-interview permissions: camera, microphone and media
     * (READ_MEDIA_IMAGES from Android 13, external storage read and write before). When one is
     * missing it asks for all of them with request code 1, which MainActivity answers, and
     * returns false.
     */
    public boolean checkPermissions() {
        Context context = JioCandidateApp.getInstance();
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES}
                : new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(JioCandidateApp.getInstance().getActivity(), permissions, 1);
                return false;
            }
        }
        return true;
    }

    /**
     * Puts a space between consecutive digits so that a screen reader reads a number digit by
     * digit ("1234" is read "1 2 3 4"). Other characters stay as they are; null gives null.
     */
    public static String spellDigits(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length() * 2);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            builder.append(c);
            if (Character.isDigit(c) && i + 1 < text.length() && Character.isDigit(text.charAt(i + 1))) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    /**
     * Decodes a Base64 image (the encoded profile photo as uploaded) at full size; bad Base64 throws
     * IllegalArgumentException.
     */
    public static Bitmap decodeBitmap(String encoded) {
        return ImageUtils.decodeBase64Bitmap(encoded);
    }

    /**
     * Writes one A4 page per SelectedDocument, each image scaled to fit the page inside a margin
     * and centred, into name + ".pdf" in the app's files folder (replacing an older one), and
     * returns the file's path. An image is read from the document's path, or from its data when
     * no file stands there; one that cannot be decoded gives a blank page. null when the file
     * cannot be written.
     */
    public static String createPdf(Context context, String name, List documents) {
        PdfDocument pdf = new PdfDocument();
        for (int i = 0; i < documents.size(); i++) {
            SelectedDocument document = (SelectedDocument) documents.get(i);
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, i + 1).create();
            PdfDocument.Page page = pdf.startPage(pageInfo);
            Canvas canvas = page.getCanvas();
            canvas.drawColor(Color.WHITE);
            Bitmap bitmap = loadImage(document);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, fitRect(bitmap.getWidth(), bitmap.getHeight()), null);
            }
            pdf.finishPage(page);
        }

        File file = new File(context.getFilesDir(), name + ".pdf");
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);
            pdf.writeTo(output);
        } catch (IOException e) {
            Log.e(TAG, "createPdf: " + e.getMessage());
            return null;
        } finally {
            pdf.close();
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    Log.e(TAG, "createPdf: " + e.getMessage());
                }
            }
        }
        return file.getAbsolutePath();
    }

    private static Bitmap loadImage(SelectedDocument document) {
        String path = document.getPath();
        if (path != null && new File(path).exists()) {
            return BitmapFactory.decodeFile(path);
        }
        byte[] data = document.getData();
        if (data != null) {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return null;
    }

    /**
     * The largest rectangle of the image's aspect ratio that fits the page inside the margin,
     * centred on the page.
     */
    private static Rect fitRect(int width, int height) {
        float maxWidth = PAGE_WIDTH - 2 * PAGE_MARGIN;
        float maxHeight = PAGE_HEIGHT - 2 * PAGE_MARGIN;
        float scale = Math.min(maxWidth / width, maxHeight / height);
        int drawWidth = Math.round(width * scale);
        int drawHeight = Math.round(height * scale);
        int left = (PAGE_WIDTH - drawWidth) / 2;
        int top = (PAGE_HEIGHT - drawHeight) / 2;
        return new Rect(left, top, left + drawWidth, top + drawHeight);
    }
}
