/*
 * Callback that receives whether the latest processed frame contained any detected face.
 */
package app.facedetect;

public interface FaceDetectionListener {
    void onFaceDetectionResult(boolean present);
}
