/*
 * Draws one detected element onto a GraphicOverlay. draw writes labels from the element's getters
 * at fixed offsets above the centre of the value returned by a(), outlines a box around that
 * centre, then marks landmarks looked up by number. Positions pass through the inherited
 * translateX/translateY and sizes through scaleX/scaleY. All paints are white and built once in
 * the constructor, so draw creates no Paint objects per frame.
 */
package app.facedetect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.vallelia.jiocandidate.utils.ai.GraphicOverlay;

import n9.c_2;
import p9.a_2;
import p9.e_2;

public class FaceGraphic extends GraphicOverlay.Graphic {



    /**
     * STROKE style so drawRect only outlines the box, 5 px wide.
     */
    private final Paint boxPaint;
    private final Paint centerPaint;

    /**
     * Shared by the label text and the landmark circles.
     */
    private final Paint textPaint;


    /**
     * May be null, in which case draw returns without drawing anything.
     */
    private final a_2 face;

    /**
     * May be null, in which case drawLandmarkBitmap draws nothing.
     */
    private final Bitmap overlayImage;

    /**
     * Only compared against 1 in draw, where it selects which eye label sits to the right of the
     * centre.
     */
    private final int eyeSide;

    public  FaceGraphic(GraphicOverlay overlay, a_2 face, int eyeSide, Bitmap overlayImage ) {
        super(overlay);

        this.face = face;
        this.eyeSide = eyeSide;
        this.overlayImage = overlayImage;

        centerPaint = new Paint();
        centerPaint.setColor(Color.WHITE);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(30.0f);

        boxPaint = new Paint();
        boxPaint.setColor(Color.WHITE);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(5.0f);
    }


    /**
     * Stretches overlayImage into a square centred on the landmark; nothing is drawn if face.c
     * returns null for the id or overlayImage is null.
     */
    private void drawLandmarkBitmap(Canvas canvas, a_2 face, int Landmark_Id) {
        e_2 landmark = face.c(Landmark_Id);
        if (landmark== null){
            return;
        }
        c_2 landmarkPosition = landmark.a();

        if (overlayImage!=null){
            // Half-side is a quarter of the raw width, e.g. width 200 gives 50, so a landmark
            // translated to (300, 400) yields Rect(250, 350, 350, 450).
            float overlaySize = face.a().width()/4.0f;
            int xBegin = (int)(translateX(landmarkPosition.a()) - overlaySize);
            int yBegin = (int)(translateY(landmarkPosition.b()) - overlaySize);
            int xEnd = (int)(translateX(landmarkPosition.a()) + overlaySize);
            int yEnd = (int)(translateY(landmarkPosition.b()) + overlaySize);
            canvas.drawBitmap(overlayImage, null, new Rect(xBegin,yBegin,xEnd,yEnd), null);
        }
    }

    /**
     * Draws a filled circle of radius 10 at the translated landmark position; ids for which face.c
     * returns null are skipped.
     */
    private void drawLandmarkCircle(Canvas canvas, a_2 face, int Landmark_Id ) {
        e_2 landmark = face.c(Landmark_Id);
        if (landmark== null){
            return;
        }
        c_2 landmarkPosition = landmark.a();
        canvas.drawCircle(translateX(landmarkPosition.a()),translateY(landmarkPosition.b()), 10.0f, textPaint);

    }

    @Override
    public void draw(Canvas canvas) {
        a_2 paramFace = face;
        if (paramFace == null) {
            return;
        }
        // These hold the translated centre for now and are reused below as the box's left and top
        // edges.
        float left = translateX(paramFace.a().centerX());
        float top = translateY(paramFace.a().centerY());


        // Labels stack upward from the centre at fixed pixel offsets: dot at -200, id at -150,
        // happiness at -100, eye labels on the centre line.
        canvas.drawCircle(left, top-200, 4.0f, centerPaint);
        canvas.drawText("id: " + paramFace.g(), left+-50.0f, top-150.0f, textPaint);
        canvas.drawText("happiness: " + String.format("%.2f", paramFace.f()), left+-150.0f, top-100.0f, textPaint);


        // With eyeSide 1 the right-eye label goes at +50 and the left-eye label at -300; any other
        // value swaps them.
        if (eyeSide == 1){
            canvas.drawText("right eye: " + String.format("%.2f", paramFace.e()), left - -50.0f, top-0, textPaint);
            canvas.drawText("left eye: " + String.format("%.2f", paramFace.d()), left+-300.0f, top-0, textPaint);

        } else{
            canvas.drawText("left eye: " + String.format("%.2f", paramFace.d()), left - -50.0f, top-0, textPaint);
            canvas.drawText("right eye: " + String.format("%.2f", paramFace.e()), left+-300.0f, top-0, textPaint);
        }

        // Half-extents scaled to view units, e.g. width 200 with scale 1.5 gives 150, so a centre
        // x of 500 gives edges 350 and 650.
        float xOffset = scaleX(paramFace.a().width() / 2.0f);
        float yOffset = scaleY(paramFace.a().height() / 2.0f);



        // right and bottom must be computed before top and left are overwritten, since all four
        // derive from the centre.
        float right = left + xOffset;
        float bottom = top + yOffset;
        top = top - yOffset;
        left = left - xOffset;
        canvas.drawRect(left, top, right, bottom, this.boxPaint);


        // Ids 1, 3, 4, 7, 9 and 10 get circles and id 6 gets the overlay image.
        drawLandmarkCircle(canvas, paramFace, 1);
        drawLandmarkCircle(canvas, paramFace, 3);
        drawLandmarkCircle(canvas, paramFace, 4);
        drawLandmarkBitmap(canvas, paramFace, 6);

        drawLandmarkCircle(canvas, paramFace, 7);
        drawLandmarkCircle(canvas, paramFace, 9);
        drawLandmarkCircle(canvas, paramFace, 10);

    }
}
