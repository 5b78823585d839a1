package com.evlarel.scareme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start: runs the app on Robolectric, its host here, as a device would. The intent carries the
 * extras given as -DpictureNumber, -DsoundNumber, -DfeaturesEnabled and -DshouldTakePicture.
 * -Dsteps lists, comma-separated, seconds to let pass and ids of views to tap (default 6). The
 * screen is then saved as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /** Tells the host's stand-ins what a device knows: media lasts four seconds; one front camera. */
    static void prepareDevice() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
    }

    /** Lets time pass, creating and starting each service that the app starts, as Android would. */
    static void pass(int seconds) throws Exception {
        for (int step = 0; step < seconds * 10; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (started != null) {
                Class<? extends Service> service = Class.forName(started.getComponent().getClassName())
                        .asSubclass(Service.class);
                Robolectric.buildService(service, started).create().startCommand(0, 1);
            }
        }
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        prepareDevice();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScaryActivity.class);
        for (String name : new String[] {"pictureNumber", "soundNumber"}) {
            if (System.getProperty(name) != null) {
                intent.putExtra(name, Integer.getInteger(name).intValue());
            }
        }
        for (String name : new String[] {"featuresEnabled", "shouldTakePicture"}) {
            if (System.getProperty(name) != null) {
                intent.putExtra(name, Boolean.getBoolean(name));
            }
        }
        ScaryActivity activity = Robolectric.buildActivity(ScaryActivity.class, intent).setup().get();
        for (String step : System.getProperty("steps", "6").split(",")) {
            if (step.matches("\\d+")) {
                pass(Integer.parseInt(step));
            } else {
                activity.findViewById(activity.getResources().getIdentifier(step, "id", activity.getPackageName()))
                        .performClick();
            }
        }
        Intent opened = shadowOf(activity).getNextStartedActivity();
        if (opened != null) {
            Intent shared = opened.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("opened: " + opened + " sharing " + shared.getType() + " " + shared.getExtras());
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath() + (activity.isFinishing() ? " (finished)" : ""));
    }
}
