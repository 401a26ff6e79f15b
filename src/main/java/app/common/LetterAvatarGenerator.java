/*
 * Draws square avatar bitmaps: a background color chosen from the key's hash, with the key's first
 * character uppercased and centered, or a person icon. Paint, colors, size and icon are loaded
 * once in the constructor. The Canvas, character buffer and text bounds are instance fields reused
 * by every createAvatar call, which overwrites them each time. drawableToBitmap converts a
 * drawable so the icon can be painted as a bitmap.
 */
package app.common;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.vallelia.velbeno.R;

public class LetterAvatarGenerator {

    private final TextPaint textPaint = new TextPaint();

    private final Rect textBounds = new Rect();

    private final Canvas canvas = new Canvas();
    /**
     * Holds the single character to draw, so getTextBounds and drawText can take a char array
     * without allocating one per call.
     */
    private final char[] charBuffer = new char[1];
    private final TypedArray colors;
    private final int fontSize;
    private final Bitmap defaultIcon;
    private final int width;
    private final int height;

    public LetterAvatarGenerator(Context context) {
        // Load resources
        Resources res = context.getResources();

        // Create text paint
        textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        // Load colors
        colors = res.obtainTypedArray(R.array.progress_colors_array);

        // Get font size of the letter
        fontSize = res.getDimensionPixelSize(R.dimen.font_size_16);

        // Converted once here so each avatar can paint the icon with drawBitmap.
        defaultIcon = drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.ic_person_white_24dp));

        width = res.getDimensionPixelSize(R.dimen.dimensions_40);
        height = res.getDimensionPixelSize(R.dimen.dimensions_40);
    }

    /**
     * A BitmapDrawable's own bitmap is returned as is. Other drawables are rendered into a new
     * ARGB_8888 bitmap of their intrinsic size.
     */
    public static Bitmap drawableToBitmap (Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            if (((BitmapDrawable) drawable).getBitmap() != null) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        Bitmap bitmap;
        // Drawables with no intrinsic size, which report a non-positive width or height, get a 1x1
        // bitmap instead.
        if(drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private static boolean isAlphanumeric(char c) {
        return Character.isLetterOrDigit(c);
    }

    /**
     * The same key always maps to the same one of the first eight entries of the color array. For
     * "A", hashCode 65 gives 65 % 8 = 1. Black is the fallback when that entry holds no color.
     */
    private int pickColor(String key) {
        // Calculate color
        int color = Math.abs(key.hashCode()) % 8;
        return colors.getColor(color, Color.BLACK);
    }

    public Bitmap createAvatar(String key) {
        // Returns null for a null or empty key instead of a blank tile.
        if (key == null || key.length() == 0) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Find character to draw
        char origin = key.charAt(0);

        Canvas canvas = this.canvas;
        // Points the shared canvas at the new bitmap; everything drawn below targets it until the
        // next call rebinds it.
        canvas.setBitmap(bitmap);

        // Draw letter tile
        {
            // Draw solid background color with returned color
            int color = pickColor(key);
            canvas.drawColor(color);
        }

        // Draw letter/digit only if the first character is an alphanumerical,
        // otherwise draw default icon
        if (isAlphanumeric(origin)) {
            // Character.isLetterOrDigit accepts letters and digits of any script, not only ASCII.
            // Any other first character, such as '+', gets the icon instead, placed 4dp from the
            // top and left edges rather than centered.
            charBuffer[0] = Character.toUpperCase(origin);

            // Draw letter/digit
            textPaint.setTextSize(fontSize);
            textPaint.getTextBounds(charBuffer, 0, 1, textBounds);
            // With center alignment, x is the horizontal middle. The baseline is pushed down by
            // half the glyph height so the glyph sits centered. Example: height 40 with bounds top
            // -12 and bottom 0 gives a baseline of 20 + 6 = 26.
            canvas.drawText(charBuffer, 0, 1, width / 2, (height / 2) + ((textBounds.bottom - textBounds.top) / 2), textPaint);
        } else {
            // Draw default icon
            canvas.drawBitmap(defaultIcon, ImageUtils.dpToPx(4), ImageUtils.dpToPx(4), null);
        }

        return bitmap;
    }
}
