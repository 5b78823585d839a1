package com.evlarel.scareme.services;

import android.app.Service;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.IBinder;

import com.evlarel.scareme.R;

import java.io.File;
import java.io.IOException;

/**
 * Records a clip of the reaction with the front camera and the microphone, saves it as an .mp4
 * file, stores its path as fileUri and broadcasts VIDEO_FINISHED.
 */
public class CameraVideoService extends Service {
    private Camera camera;
    private MediaRecorder recorder;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        camera = Camera.open(CameraPictureService.frontCameraId());
        final File file = new File(getExternalFilesDir(null), "reaction.mp4");
        recorder = new MediaRecorder();
        try {
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.unlock();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.prepare();
        } catch (IOException e) {
            recorder.release();
            camera.release();
            stopSelf();
            return START_NOT_STICKY;
        }
        recorder.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recorder.stop();
                recorder.release();
                camera.release();
                getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).edit()
                        .putString("fileUri", file.getAbsolutePath()).apply();
                sendBroadcast(new Intent("com.evlarel.scareme.VIDEO_FINISHED"));
                stopSelf();
            }
        }, 5000);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
