package app.common;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Static helpers for the photos and documents the candidate uploads: sampled decoding, EXIF
 * rotation and Base64 encoding. Uploads are limited to 2MB; an encoder that finds its data over
 * the limit returns "Greater" instead of the Base64 text.
 */
public final class ImageUtils {

    /** Largest upload, in bytes (2MB). */
    private static final int MAX_UPLOAD_BYTES = 2 * 1024 * 1024;

    /** What the encoders return for data over the limit. */
    private static final String OVER_LIMIT = "Greater";

    private ImageUtils() {
    }

    /**
     * Decodes the image at uri, sampled down by a power of two so that it is no smaller than
     * reqWidth x reqHeight.
     */
    public static Bitmap loadSampledBitmap(Context context, Uri uri, int reqWidth, int reqHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream input = context.getContentResolver().openInputStream(uri);
        if (input == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            BitmapFactory.decodeStream(input, null, options);
        } finally {
            input.close();
        }

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        input = context.getContentResolver().openInputStream(uri);
        if (input == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            return BitmapFactory.decodeStream(input, null, options);
        } finally {
            input.close();
        }
    }

    /**
     * Decodes the image bytes, sampled down by a power of two so that it is no smaller than
     * reqWidth x reqHeight.
     */
    public static Bitmap decodeSampledBitmap(byte[] data, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * The clockwise rotation in degrees (0, 90, 180 or 270) that the EXIF data of the JPEG bytes
     * asks for; 0 when there is none or it cannot be read.
     */
    public static int getExifOrientation(byte[] data) {
        try {
            ExifInterface exif = new ExifInterface(new ByteArrayInputStream(data));
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * A copy of the bitmap turned clockwise by degrees.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The display name of the document at uri (for example "cv.pdf"): the content provider's
     * DISPLAY_NAME when it has one, else everything after the last '/' of the path.
     */
    public static String getFileName(Context context, Uri uri) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0 && cursor.moveToFirst()) {
                        name = cursor.getString(index);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        if (name == null) {
            name = uri.getPath();
            int cut = name.lastIndexOf('/');
            if (cut != -1) {
                name = name.substring(cut + 1);
            }
        }
        return name;
    }

    /**
     * Decodes a Base64 image (as the assessment questions carry them).
     */
    public static Bitmap decodeBase64Bitmap(String encoded) {
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The bitmap as a JPEG in Base64, at full quality.
     */
    public static String encodeBitmapToBase64(Bitmap bitmap) {
        return Base64.encodeToString(compress(bitmap, 100), Base64.NO_WRAP);
    }

    /**
     * The bitmap as a JPEG in Base64. The quality is lowered in steps of 10 until the JPEG fits
     * the 2MB limit; "Greater" if it still does not at quality 10.
     */
    public static String encodeBitmapWithLimit(Bitmap bitmap) {
        for (int quality = 100; quality >= 10; quality -= 10) {
            byte[] bytes = compress(bitmap, quality);
            if (bytes.length <= MAX_UPLOAD_BYTES) {
                return Base64.encodeToString(bytes, Base64.NO_WRAP);
            }
        }
        return OVER_LIMIT;
    }

    /**
     * The bitmap as a full-quality JPEG in Base64, or "Greater" when that JPEG is over 2MB.
     */
    public static String encodeBitmapSizeCheck(Bitmap bitmap) {
        byte[] bytes = compress(bitmap, 100);
        if (bytes.length > MAX_UPLOAD_BYTES) {
            return OVER_LIMIT;
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Reads the stream to its end and closes it. Returns the bytes in Base64, or "Greater" when
     * there are more than 2MB of them.
     */
    public static String encodeStreamToBase64(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } finally {
            input.close();
        }
        if (output.size() > MAX_UPLOAD_BYTES) {
            return OVER_LIMIT;
        }
        return Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * dp to pixels at the screen's density.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private static byte[] compress(Bitmap bitmap, int quality) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        return output.toByteArray();
    }
}
