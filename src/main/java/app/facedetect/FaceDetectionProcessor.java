/*
 * Plugs a detector made in the constructor into VisionProcessorBase's frame pipeline. The base
 * class calls runDetector for each frame it takes and sends the returned object's success result
 * to onDetectionSuccess or its exception to onDetectionFailure. On success the result is cast to a
 * list and passed to showFaces. showFaces repaints the overlay with the camera bitmap plus one
 * FaceGraphic per element, and tells the listener whether the list was non-empty. stop closes the
 * detector and logs, rather than throws, an IOException.
 */
package app.facedetect;

import a7.l_2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Log;

import com.vallelia.jiocandidate.utils.ai.BitmapGraphic;
import com.vallelia.jiocandidate.utils.ai.GraphicOverlay;

import java.io.IOException;
import java.util.List;

import p9.a_2;
import vision.FrameMetadata;

public class FaceDetectionProcessor extends VisionProcessorBase {


    private final p9.c_2 detector;
    private final FaceDetectionListener listener;

    public FaceDetectionProcessor(Resources resources,FaceDetectionListener listener) {
        this.listener = listener;

        // Obtained through the chained a().c() calls; the instance is kept for the processor's
        // lifetime and released only in stop.
        detector = com.google.firebase.ml.vision.a_2.a().c();
    }

    @Override
    public void stop() {
        try {
            detector.close();
        } catch (IOException e) {
            Log.e("FaceDetectionProcessor", "Exception thrown while trying to close Face Detector: " + e);
        }
    }

    @Override
    protected l_2 runDetector(
            n9.a_2 image) {
        // VisionProcessorBase attaches success and failure callbacks to the returned object, and
        // each of those then takes the next pending frame.
        return detector.b(image);
    }

    @Override
    protected void onDetectionFailure(Exception e) {
        Log.e("FaceDetectionProcessor", "Face detection failed " + e);
    }

    @Override
    protected void onDetectionSuccess(final Bitmap bitmap, Object results, FrameMetadata frameMetadata, final GraphicOverlay graphicOverlay) {
        // The unchecked cast expects a List of a_2; any other result type fails here with
        // ClassCastException.
        showFaces(bitmap,(List<a_2>) results,frameMetadata,graphicOverlay);

    }

    protected void showFaces(final Bitmap bitmap, final List<a_2> faces, final FrameMetadata frameMetadata, final GraphicOverlay graphicOverlay) {
        graphicOverlay.clear();//this clears all graphics from the overlay.

        if (bitmap != null){//enter this block if any image has been captured
            GraphicOverlay.Graphic imageGraphic = new BitmapGraphic(graphicOverlay,bitmap);//this is the Bitmap provided in onDetectionSuccess method
            graphicOverlay.add(imageGraphic);//draws the captured image
        }

        // Called on every successful frame, so an empty list reports false each time rather than
        // only on a change.
        listener.onFaceDetectionResult(!faces.isEmpty());


        for (int i = 0; i < faces.size(); ++i) {
            a_2 face = faces.get(i);
            // Falls back to 0 when metadata is null; the camera-facing value becomes FaceGraphic's
            // eyeSide, where 1 swaps the side each eye label is drawn on.
            int orientationDegree =  0;
            if (frameMetadata != null) {
                orientationDegree =  frameMetadata.getCameraFacing();
            }
            // Passing a null overlay image means drawLandmarkBitmap draws nothing for these
            // graphics.
            FaceGraphic faceGraphic = new FaceGraphic(graphicOverlay, face, orientationDegree, null);
            graphicOverlay.add(faceGraphic);
        }

        graphicOverlay.postInvalidate();//redraws the overlay with the new graphics
    }

}
