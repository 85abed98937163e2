/*
 * Drives the camera torch through CameraManager. setTorchMode first cancels any running blink,
 * then either starts a Timer that flips the torch every 300 ms or switches it off. setTorch picks
 * the first camera reporting a flash unit and records the state only after the system call
 * returns, so torchOn follows the last change that went through.
 */
package com.teltarix.icontacts;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Blinks the camera torch while a call rings. Mode -1 starts the blinking; any other mode stops
 * it and leaves the torch off.
 */
public final class FlashlightController {
    /**
     * Static slot shared by callers; nothing in this class assigns it.
     */
    public static FlashlightController instance;
    private static final long BLINK_MS = 300;

    public final CameraManager cameraManager;
    public Timer blinkTimer;
    public boolean torchOn;

    public FlashlightController(Context context) {
        this.cameraManager = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
    }

    public final void setTorchMode(int mode) {
        // Cancelling first means repeated calls never leave two timers flipping the torch; for
        // example, mode -1 sent twice still gives one timer.
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }
        if (mode == -1) {
            blinkTimer = new Timer();
            // With delay 0 the first flip happens at once. The task runs on the Timer's own
            // thread, so torchOn is read and written off the main thread.
            blinkTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    setTorch(!torchOn);
                }
            }, 0, BLINK_MS);
        } else {
            setTorch(false);
        }
    }

    public final void setTorch(boolean on) {
        try {
            String cameraId = findFlashCamera();
            if (cameraId != null) {
                cameraManager.setTorchMode(cameraId, on);
                torchOn = on;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the camera list on every call instead of caching an id. It returns null when the
     * service is missing or no camera reports a flash.
     */
    private String findFlashCamera() throws Exception {
        if (cameraManager == null) {
            return null;
        }
        for (String id : cameraManager.getCameraIdList()) {
            Boolean flash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            if (flash != null && flash) {
                return id;
            }
        }
        return null;
    }
}
