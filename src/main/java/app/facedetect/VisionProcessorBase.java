package app.facedetect;

import a7.g_2;
import a7.h_2;
import a7.l_2;

import android.graphics.Bitmap;

import com.vallelia.jiocandidate.utils.ai.GraphicOverlay;

import java.nio.ByteBuffer;

import n9.b_2;
import vision.BitmapUtils;
import vision.FrameMetadata;
import vision.VisionProcessor;

/**
 * Abstract base class for ML Kit frame processors. Subclasses need to implement {@link
 * #onDetectionSuccess(Bitmap, Object, FrameMetadata, GraphicOverlay)} to define what they want to with the detection
 * results and {@link #runDetector(n9.a_2)} to specify the detector object.
 */
public abstract class VisionProcessorBase implements VisionProcessor {

    // To keep the latest images and its metadata.
    private ByteBuffer pendingBuffer;
    private FrameMetadata pendingMetadata;

    // To keep the images and metadata in process.
    private ByteBuffer processingBuffer;
    private FrameMetadata processingMetadata;

    /**
     * Only the newest frame is kept: a frame arriving during detection replaces the earlier
     * pending one, which is then never processed. Detection starts here only when nothing is in
     * progress.
     */
    @Override
    public synchronized void onNewFrame(
            ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay) {
        pendingBuffer = data;
        pendingMetadata = frameMetadata;
        if (processingBuffer == null && processingMetadata == null) {
            processLatestFrame(graphicOverlay);
        }
    }

    /**
     * Moves pending to processing. With nothing pending both processing fields end up null, so the
     * next onNewFrame starts detection directly.
     */
    private synchronized void processLatestFrame(final GraphicOverlay graphicOverlay) {

        processingBuffer = pendingBuffer;
        processingMetadata = pendingMetadata;
        pendingBuffer = null;
        pendingMetadata = null;
        if (processingBuffer == null || processingMetadata == null) {
            return;
        }

        detectFrame(processingBuffer, processingMetadata, graphicOverlay);
    }

    private void detectFrame(
            ByteBuffer data, final FrameMetadata frameMetadata, final GraphicOverlay graphicOverlay) {

        // 17 is the NV21 image format
        b_2 options = new b_2.a_2().b(17)
                .e(frameMetadata.getWidth())
                .c(frameMetadata.getHeight())
                .d(frameMetadata.getRotation())
                .a();

        // The bitmap is built from the same buffer and drawn as the background; the detector gets
        // the raw buffer with the options above.
        final Bitmap newImg = BitmapUtils.getBitmap(data,frameMetadata);

        n9.a_2 image = n9.a_2.a(data,options);

        detectInVisionImage(
                newImg,image,frameMetadata,graphicOverlay);
    }

    /**
     * Static entry the anonymous listener uses to reach the private processLatestFrame.
     */
    static void drainPendingFrame( final VisionProcessorBase procObj,  final GraphicOverlay graphicOverlay){
        procObj.processLatestFrame(graphicOverlay);
    }

    private void detectInVisionImage(final Bitmap newImg,
                                     final n9.a_2 image,
                                     final FrameMetadata frameMetadata,
                                     final GraphicOverlay graphicOverlay) {
        // On success the result is shown first and only then the next pending frame is taken; on
        // failure the error is reported first and then the next pending frame is taken.
        runDetector(image)
                .g(
                        new h_2() {
                            @Override
                            public void a(Object results) {
                                onDetectionSuccess((newImg), results, frameMetadata, graphicOverlay);
                                // Runs through the synchronized processLatestFrame, so it cannot
                                // interleave with onNewFrame.
                                drainPendingFrame(VisionProcessorBase.this, graphicOverlay);
                            }
                        })
                .e(
                        new g_2() {
                            @Override
                            public void onFailure(Exception e) {
                                VisionProcessorBase.this.onDetectionFailure(e);
                                drainPendingFrame(VisionProcessorBase.this, graphicOverlay);
                            }
                        });

    }

    protected abstract l_2 runDetector(n9.a_2 image);

    /**
     * Callback that executes with a successful detection result.
     *
     * @param originalCameraImage hold the original image from camera, used to draw the background image.
     */
    protected abstract void onDetectionSuccess(
            Bitmap originalCameraImage,
            Object results,
            FrameMetadata frameMetadata,
            GraphicOverlay graphicOverlay);

    protected abstract void onDetectionFailure(Exception e);
}
