package com.evlarel.scareme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.evlarel.scareme.app.AppInit;
import com.evlarel.scareme.services.CameraPictureService;
import com.evlarel.scareme.services.CameraVideoService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScaryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.app_name), 0);
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void prepareDevice() {
        Launch.prepareDevice();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private ScaryActivity start(Intent intent) {
        return Robolectric.buildActivity(ScaryActivity.class, intent).setup().get();
    }

    private Intent intent() {
        return new Intent(app, ScaryActivity.class);
    }

    private Intent withFeatures(boolean shouldTakePicture) {
        return intent().putExtra("featuresEnabled", true).putExtra("shouldTakePicture", shouldTakePicture);
    }

    private static int shownResource(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void swipeToNextPage(ScaryActivity activity) {
        long now = SystemClock.uptimeMillis();
        activity.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 250, 100, 0));
        activity.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 100, 0));
    }

    private void assertSharesFile(ScaryActivity activity, View button, String type, String pathKey) {
        button.performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.share_content_text, "ScareMe"), shared.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(type, shared.getType());
        assertEquals(Uri.fromFile(new File(prefs.getString(pathKey, ""))), shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void numbersPickTheImageAndSoundAndOtherNumbersTheDefaults() {
        ScaryActivity activity = start(intent().putExtra("pictureNumber", 2).putExtra("soundNumber", 4));
        assertSame(activity, ((AppInit) app).scaryActivity);
        assertEquals(R.drawable.zombie_girl, shownResource(activity.mainImage));
        assertEquals(R.raw.scream, players.get(0).getSourceResId());
        assertTrue(players.get(0).isReallyPlaying());
        assertEquals("fonts/scary_font.ttf", shadowOf(activity.closeButton.getTypeface()).getFontDescription().getFamilyName());

        activity = start(intent().putExtra("pictureNumber", 1).putExtra("soundNumber", 6));
        assertEquals(R.drawable.jeff_the_killer_animated, shownResource(activity.mainImage));
        assertEquals(R.raw.man_scream, players.get(1).getSourceResId());

        activity = start(intent().putExtra("pictureNumber", 4).putExtra("soundNumber", 7));
        assertEquals(R.drawable.crazy_clown, shownResource(activity.mainImage));
        assertEquals(R.raw.crazy_death, players.get(2).getSourceResId());
    }

    @Test
    public void backIsIgnoredUntilTheSoundEndsAndCloseClearsThePathsAndFinishes() throws Exception {
        ScaryActivity activity = start(intent());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertFalse(activity.closeButton.isShown());
        Launch.pass(5);
        prefs.edit().putString("fileUri", "/reaction.mp4").apply();
        activity.closeButton.performClick();
        assertTrue(prefs.getAll().isEmpty());
        assertTrue(activity.isFinishing());

        activity = start(intent());
        Launch.pass(5);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void picturesAreTakenAndShownWithTheDotsFollowingThePageThenTheAd() throws Exception {
        ScaryActivity activity = start(withFeatures(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CameraPictureService.class.getName(), shadowOf(app).peekNextStartedService().getComponent().getClassName());
        Launch.pass(4);
        for (int n = 1; n <= 3; n++) {
            assertTrue(new File(prefs.getString("fileUri" + n, "")).isFile());
        }
        assertEquals(3, activity.mediaItems.size());
        assertEquals(3, activity.viewPager.getChildCount());
        assertTrue(activity.viewPager.isShown());
        assertTrue(activity.indicatorLayout.isShown());
        assertTrue(activity.closeButton.isShown());
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());

        swipeToNextPage(activity);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(R.drawable.small_gray_circle, shownResource(activity.smallCircle1));
        assertEquals(R.drawable.small_white_circle, shownResource(activity.smallCircle2));
        Launch.pass(2);
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
    }

    @Test
    public void sharingWaitsForThePicturesThenSendsTheShownPage() throws Exception {
        ScaryActivity activity = start(withFeatures(true));
        activity.shareButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        Launch.pass(4);
        swipeToNextPage(activity);
        assertSharesFile(activity, activity.shareButton, "image/*", "fileUri2");
    }

    @Test
    public void videoIsRecordedThenPlaysEndsAndReplaysFromTheStart() throws Exception {
        ScaryActivity activity = start(withFeatures(false));
        assertEquals(CameraVideoService.class.getName(), shadowOf(app).peekNextStartedService().getComponent().getClassName());
        Launch.pass(5);
        assertFalse(activity.closeButton.isShown());
        Launch.pass(1);
        assertTrue(prefs.getString("fileUri", "").endsWith(".mp4"));
        assertTrue(activity.playerView.isShown());
        assertTrue(activity.controlsView.isShown());
        assertTrue(activity.closeButton.isShown());

        activity.playButton.performClick();
        Launch.pass(1);
        assertEquals(R.drawable.ic_pause_circle, shownResource(activity.playButton));
        assertFalse(activity.controlsView.isShown());
        Launch.pass(4);
        assertEquals(R.drawable.ic_replay, shownResource(activity.playButton));
        assertTrue(activity.controlsView.isShown());
        activity.playButton.performClick();
        Launch.pass(1);
        assertEquals("00:01", activity.durationText.getText().toString());
    }

    @Test
    public void sharingTheVideoWaitsForItThenSendsTheClip() throws Exception {
        ScaryActivity activity = start(withFeatures(false));
        activity.shareButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        Launch.pass(6);
        assertSharesFile(activity, activity.shareVideoText, "video/mp4", "fileUri");
    }
}
