/*
 * Shows a live camera preview on this SurfaceView. The view registers itself as the callback of
 * its own surface holder. It starts the preview on the supplied Camera once the surface exists,
 * and stops and restarts it whenever the surface's format or size changes. The camera is never
 * opened or released here.
 */
package app.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private final String tag="Camera";
    private final SurfaceHolder holder;
    private final Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        this.holder = this.getHolder();
        this.holder.addCallback(this);
        // Push-buffer type is the setting the legacy Camera API needs on older Android releases;
        // newer releases ignore it.
        this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

        try {
                // The display surface must be attached before startPreview, or the preview has
                // nowhere to draw.
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();

        } catch (IOException e) {
            Log.e(tag, "Error setting camera preview display", e);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

        // check if the surface is ready to receive camera data
        if (this.holder.getSurface() == null){
            return;
        }
        // stop preview before making changes
        try {
            // Stopping a preview that was never started can throw, so the failure is swallowed to
            // let the restart below still run.
            camera.stopPreview();
        } catch (Exception e){
            // ignore
        }

        // restart preview
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e){
            Log.e(tag, "Error restarting camera preview", e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }
}
