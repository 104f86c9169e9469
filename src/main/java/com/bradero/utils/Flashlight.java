/*
 * Controls the flashlight through process-wide static state. A registered TorchController takes
 * precedence when it reports an active torch. Otherwise turnOnTorch opens the legacy Camera once,
 * sets torch flash mode and starts a preview. turnOffTorch either informs the controller, when no
 * camera was opened here, or switches the flash off and releases the camera. torchOn records the
 * last change that succeeded.
 */
package com.bradero.utils;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.bradero.main.App;

public class Flashlight {
    public static Camera camera;
    private static TorchController torchCallback;
    private static Camera.Parameters cameraParams;
    private static boolean torchOn = false;

    public static void setTorchCallback(TorchController callback) {
        torchCallback = callback;
    }

    public static boolean turnOnTorch() {
        // Returns false without changing anything when the torch is already recorded as on.
        if (!torchOn) {
            // A controller that reports an active torch takes precedence, and no camera is opened.
            if (torchCallback != null && torchCallback.isTorchActive()) {

                torchOn = true;
                return true;
            } else if(camera == null || cameraParams == null) {
                try {
                    camera = Camera.open();
                    cameraParams = camera.getParameters();
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                }
            }
            if(cameraParams != null) {
                try {
                    cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(cameraParams);
                    // The preview runs on an offscreen SurfaceTexture because no view displays it.
                    camera.setPreviewTexture(new SurfaceTexture(0));
                    camera.startPreview();
                    torchOn = true;
                    return true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return false;
    }

    public static void turnOffTorch() {
        // With a controller registered and no camera opened here, only the controller is told.
        if(torchCallback != null && camera == null) {
            torchCallback.disableTorch();
            torchOn = false;
        } else if(camera != null && cameraParams != null) {
            try {
                // Parameters are read again from the camera before the flash is switched off.
                cameraParams = camera.getParameters();
                cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(cameraParams);
            } catch (Exception e) {
                App.logThrowable(e.getMessage(), e, false);
            }
            try {
                camera.setPreviewTexture(null);
            } catch (Exception e) {
                App.logThrowable(e.getMessage(), e, false);
            }
            // Each teardown step has its own try, so a failure in one still lets the later steps
            // run and camera is cleared.
            try {
                camera.stopPreview();
                camera.release();
            } catch (Exception e) {
                App.logThrowable(e.getMessage(), e, false);
            }
            camera = null;
            torchOn = false;
        }
    }

    public static boolean isTorchOn() {
        return torchOn;
    }
}
