// Stand-in for com.google.android.gms.vision.CameraSource (play-services-vision, not served): previews the
// chosen camera on a surface and takes pictures, through the platform camera API.
package com.google.android.gms.vision;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import java.io.IOException;

@SuppressWarnings("deprecation")
public class CameraSource {

    public interface ShutterCallback {
        void onShutter();
    }

    public interface PictureCallback {
        void onPictureTaken(byte[] data);
    }

    private final int facing;
    private final float fps;
    private final boolean autoFocus;
    private Camera camera;

    private CameraSource(Builder b) {
        facing = b.facing;
        fps = b.fps;
        autoFocus = b.autoFocus;
    }

    public synchronized CameraSource start(SurfaceHolder holder) throws IOException {
        if (camera != null) return this;
        int id = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
                break;
            }
        }
        if (id < 0) throw new IOException("no camera facing " + facing);
        camera = Camera.open(id);
        Camera.Parameters params = camera.getParameters();
        if (autoFocus && params.getSupportedFocusModes() != null
                && params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        params.setPreviewFrameRate(Math.round(fps));
        camera.setParameters(params);
        camera.setPreviewDisplay(holder);
        camera.startPreview();
        return this;
    }

    /**
     * Only halts the preview and keeps the camera open, while the library's stop also releases it;
     * a later start then returns early.
     */
    public synchronized void stop() {
        if (camera != null) camera.stopPreview();
    }

    public synchronized void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public synchronized void takePicture(ShutterCallback shutter, PictureCallback picture) {
        if (camera == null) return;
        camera.takePicture(shutter == null ? null : shutter::onShutter, null,
                (data, cam) -> {
                    cam.startPreview();
                    if (picture != null) picture.onPictureTaken(data);
                });
    }

    public static class Builder {
        private int facing;
        private float fps = 30f;
        private boolean autoFocus;

        /**
         * The context and detector are ignored, so no frames reach the detector, whereas the
         * library's source feeds it every preview frame.
         */
        public Builder(Context context, Detector<?> detector) {
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            autoFocus = enabled;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            this.fps = fps;
            return this;
        }

        public Builder setFacing(int facing) {
            this.facing = facing;
            return this;
        }

        public CameraSource build() {
            return new CameraSource(this);
        }
    }
}
