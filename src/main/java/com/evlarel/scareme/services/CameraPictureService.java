package com.evlarel.scareme.services;

import android.app.Service;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.IBinder;

import com.evlarel.scareme.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes three pictures of the reaction with the front camera, about a second apart, saves each as
 * a JPEG file, stores their paths as fileUri1 to fileUri3 and broadcasts PICTURES_FINISHED.
 */
public class CameraPictureService extends Service implements Camera.PictureCallback {
    private final Handler handler = new Handler();
    private Camera camera;
    private int picturesTaken = 0;

    private final Runnable pictureTaker = new Runnable() {
        @Override
        public void run() {
            camera.takePicture(null, null, CameraPictureService.this);
        }
    };

    static int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return id;
            }
        }
        return 0;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        camera = Camera.open(frontCameraId());
        try {
            camera.setPreviewTexture(new SurfaceTexture(0));
        } catch (IOException e) {
            camera.release();
            stopSelf();
            return START_NOT_STICKY;
        }
        camera.startPreview();
        handler.postDelayed(pictureTaker, 1000);
        return START_NOT_STICKY;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        picturesTaken++;
        File file = new File(getExternalFilesDir(null), "reaction_" + picturesTaken + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            camera.release();
            stopSelf();
            return;
        }
        getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).edit()
                .putString("fileUri" + picturesTaken, file.getAbsolutePath()).apply();
        if (picturesTaken < 3) {
            // Taking a picture stops the preview; the next one needs it running again.
            camera.startPreview();
            handler.postDelayed(pictureTaker, 1000);
        } else {
            camera.release();
            sendBroadcast(new Intent("com.evlarel.scareme.PICTURES_FINISHED"));
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
