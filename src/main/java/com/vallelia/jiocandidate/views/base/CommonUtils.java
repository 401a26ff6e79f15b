package com.vallelia.jiocandidate.views.base;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Small static helpers shared by screens, bindings and the download client.
 */
public abstract class CommonUtils {

    /**
     * Makes a URL from a server reply usable for a request: surrounding blanks are dropped and
     * inner spaces become %20.
     */
    public static String normalizeUrl(String url) {
        return url.trim().replace(" ", "%20");
    }

    /**
     * Loads the image at url into view, showing placeholder until it arrives (and in its place
     * when url is null or fails to load).
     */
    public static void loadImage(ImageView view, String url, Drawable placeholder) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    /**
     * Formats a duration given in whole seconds as minutes and seconds, e.g. "75" as "1:15".
     * Any other text, null included, is returned unchanged.
     */
    public static String formatDuration(String seconds) {
        if (seconds == null || !seconds.matches("\\d+")) {
            return seconds;
        }
        long total = Long.parseLong(seconds);
        return String.format("%d:%02d", total / 60, total % 60);
    }
}
