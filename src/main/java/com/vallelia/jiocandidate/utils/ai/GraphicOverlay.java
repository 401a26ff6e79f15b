package com.vallelia.jiocandidate.utils.ai;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view drawn over the camera preview that renders a list of graphics, such as detected faces.
 * Graphics are added and cleared from a detector thread, so the list is guarded by a lock.
 */
public class GraphicOverlay extends View {

    private final Object lock = new Object();
    private final List<Graphic> graphics = new ArrayList<>();

    /**
     * One item drawn on the overlay. Subclasses draw in view coordinates.
     */
    public abstract static class Graphic {
        public Graphic(GraphicOverlay overlay) {
        }

        public abstract void draw(Canvas canvas);

        /**
         * Maps an x coordinate of the detected image to the overlay; the image is shown unscaled.
         */
        public float translateX(float x) {
            return x;
        }

        /**
         * Maps a y coordinate of the detected image to the overlay; the image is shown unscaled.
         */
        public float translateY(float y) {
            return y;
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Removes every graphic. */
    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    /** Adds a graphic to draw. */
    public void add(Graphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
