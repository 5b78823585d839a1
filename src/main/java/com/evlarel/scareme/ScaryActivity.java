package com.evlarel.scareme;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.c;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.b_2;
import com.b.a.f_2;
import com.b.a.g_2;
import com.evlarel.scareme.app.AppInit;
import com.evlarel.scareme.models.MediaItem;
import com.evlarel.scareme.receivers.PicturesFinishedReceiver;
import com.evlarel.scareme.receivers.VideoFinishedReceiver;
import com.evlarel.scareme.services.CameraPictureService;
import com.evlarel.scareme.services.CameraVideoService;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.w;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.i;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen scare screen: plays one of several sounds, shows one of several images and can start
 * a camera service in the background. It is registered on the application object so other
 * components can reach it. Which content and which share path are used depends on the intent
 * extras read in onCreate.
 */
public class ScaryActivity extends c {

    private int pictureNumber = 0;
    private MediaPlayer player;
    /**
     * 999 matches no sound case, so the default sound plays unless the intent picks one.
     */
    private int soundNumber = 999;
    private VideoFinishedReceiver videoFinishedReceiver;
    private PicturesFinishedReceiver picturesFinishedReceiver;
    private IntentFilter videoFinishedFilter;
    private IntentFilter picturesFinishedFilter;
    /**
     * When true, the close button is not revealed on sound completion, and sharing uses stored
     * file paths according to shouldTakePicture.
     */
    boolean featuresEnabled = false;
    boolean shouldTakePicture = false;
    public SharedPreferences prefs;
    public String filePath;
    public List<MediaItem> mediaItems = new ArrayList<>();
    public Handler handler;
    public Runnable progressUpdater;
    public ImageView mainImage;
    public ImageView videoFrame;
    public ImageView playButton;
    public TextView closeButton;
    public TextView shareButton;
    public TextView shareVideoText;
    public SimpleExoPlayerView playerView;
    TextView durationText;
    public w exoPlayer;
    public RelativeLayout controlsView;
    public ViewPager viewPager;
    public LinearLayout indicatorLayout;
    ImageView smallCircle1;
    ImageView smallCircle2;
    ImageView smallCircle3;
    private TextView mainText;
    boolean videoPlaying = false;
    private h interstitialAd;

    /**
     * The two-second delay runs the call after the screen has had time to show rather than at
     * once.
     */
    public final void showInterstitialAd() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.a();
            }
        }, 2000);
    }

    /**
     * Shows the three reaction pictures in the pager, with the dots, in place of the scary image.
     */
    public void showPictures() {
        prefs = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        for (int n = 1; n <= 3; n++) {
            MediaItem item = new MediaItem(prefs.getString("fileUri" + n, ""));
            mediaItems.add(item);
            ImageView page = new ImageView(this);
            page.setImageBitmap(BitmapFactory.decodeFile(item.filePath));
            viewPager.addView(page);
        }
        viewPager.a(new PageIndicatorListener(this));
        mainImage.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        indicatorLayout.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        showInterstitialAd();
    }

    /**
     * Shows the reaction clip in the player, with its controls, in place of the scary image.
     */
    public void showVideo() {
        prefs = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        filePath = prefs.getString("fileUri", "");
        exoPlayer = new w(filePath);
        handler = new Handler();
        progressUpdater = new ProgressUpdater(this);
        exoPlayer.a(new PlayerStateListener(this));
        playerView.setOnClickListener(new ShowControlsListener(this));
        controlsView.setOnClickListener(new HideControlsListener(this));
        playButton.setOnClickListener(new PlayPauseListener(this));
        shareVideoText.setOnClickListener(new ShareVideoListener(this));
        mainImage.setVisibility(View.GONE);
        playerView.setVisibility(View.VISIBLE);
        videoFrame.setVisibility(View.VISIBLE);
        controlsView.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        showInterstitialAd();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until the close button is visible, so the screen cannot be left before
        // then.
        if(closeButton.isShown()) {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scary);

        i.a(this,
                getString(R.string.admob_app_id));

        interstitialAd = new h(ScaryActivity.this);
        interstitialAd.a(getString(R.string.admob_ad_id));
        interstitialAd.a(new c_2.a().a());

        mainImage = (ImageView) findViewById(R.id.imageView);
        videoFrame = (ImageView) findViewById(R.id.videoFrame);
        playButton = (ImageView)findViewById(R.id.playVideo);
        mainText = (TextView) findViewById(R.id.textView1);
        shareButton = (TextView) findViewById(R.id.shareBtn);
        shareVideoText = (TextView) findViewById(R.id.shareVideoTextView);
        closeButton = (TextView) findViewById(R.id.closeButton);
        playerView = (SimpleExoPlayerView)findViewById(R.id.simpleExoPlayerView);
        controlsView = (RelativeLayout)findViewById(R.id.controlsView);
        durationText = (TextView)findViewById(R.id.durationTextView);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        indicatorLayout = (LinearLayout)findViewById(R.id.indicatorLayout);
        smallCircle1 = (ImageView)findViewById(R.id.smallCircle1);
        smallCircle2 = (ImageView)findViewById(R.id.smallCircle2);
        smallCircle3  = (ImageView)findViewById(R.id.smallCircle3);

        ((AppInit) getApplicationContext()).scaryActivity = this;

        videoFinishedReceiver = new VideoFinishedReceiver();
        picturesFinishedReceiver = new PicturesFinishedReceiver();
        videoFinishedFilter = new IntentFilter("com.evlarel.scareme.VIDEO_FINISHED");
        picturesFinishedFilter = new IntentFilter("com.evlarel.scareme.PICTURES_FINISHED");


        // Extras are read only when present; otherwise the field defaults above stay in effect.
        if(getIntent().getExtras() != null) {
            featuresEnabled = getIntent().getBooleanExtra("featuresEnabled", false);
            shouldTakePicture = getIntent().getBooleanExtra("shouldTakePicture", false);
            pictureNumber = getIntent().getIntExtra("pictureNumber", 0);
            soundNumber = getIntent().getIntExtra("soundNumber", 999);
        }

        if(featuresEnabled) {
            if(shouldTakePicture) {
                // Posted instead of started directly so the service starts after onCreate returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        Intent cameraIntent = new Intent(ScaryActivity.this, CameraPictureService.class);
                        startService(cameraIntent);
                    }
                });
            } else {
                startService(new Intent(this, CameraVideoService.class));
            }
        }

        // Values 1 to 6 pick a specific sound; any other value, including the 999 default, plays
        // the fallback.
        switch (soundNumber) {
            case 1: player = MediaPlayer.create(this, R.raw.woman_scream); break;
            case 2: player = MediaPlayer.create(this, R.raw.woman_scream_2); break;
            case 3: player = MediaPlayer.create(this, R.raw.little_mary_scream); break;
            case 4: player = MediaPlayer.create(this, R.raw.scream); break;
            case 5: player = MediaPlayer.create(this, R.raw.daemon_scream); break;
            case 6: player = MediaPlayer.create(this, R.raw.man_scream); break;

            default: player = MediaPlayer.create(this, R.raw.crazy_death); break;
        }

        // Playback starts before the completion listener is attached, so the listener must be set
        // before the sound can finish.
        player.start();

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // With features enabled, the close button is revealed some other way, not when the
                // sound ends.
                if(!featuresEnabled) {
                    closeButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // Case 1 loads an animated drawable through a separately built request; the other cases
        // share one chain. Any value other than 1 to 3 shows the default image.
        switch (pictureNumber) {
            case 1:
              b_2 animatedRequest = g_2.a(this).a(R.drawable.jeff_the_killer_animated);
              new f_2<>(animatedRequest, animatedRequest.a, animatedRequest.b)
                      .g()
                      .b(com.b.a.d.b.b_2.SOURCE)
                      .h()
                      .b()
                      .a(mainImage);
              break;
            case 2:
                g_2.a(this)
                        .a(R.drawable.zombie_girl)
                        .a()
                        .b()
                        .a(mainImage);
                break;
            case 3:
                g_2.a(this)
                        .a(R.drawable.horn_man)
                        .a()
                        .b()
                        .a(mainImage);
                break;
            default:
                g_2.a(this)
                        .a(R.drawable.crazy_clown)
                        .a()
                        .b()
                        .a(mainImage);
                break;
        }

        Typeface scaryFont = Typeface.createFromAsset(getAssets(), "fonts/scary_font.ttf");
        mainText.setTypeface(scaryFont);
        closeButton.setTypeface(scaryFont);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prefs are read on each click because the stored file paths can be written after
                // the screen opens.
                prefs = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
                filePath = prefs.getString("fileUri", "");

                String filePath1 = prefs.getString("fileUri1", "");
                String filePath2 = prefs.getString("fileUri2", "");
                String filePath3 = prefs.getString("fileUri3", "");


                if(featuresEnabled) {
                    if (shouldTakePicture) {
                        // All three pictures must exist before sharing, because the pager may show
                        // any of them.
                        if(filePath1.isEmpty() || filePath2.isEmpty() || filePath3.isEmpty()) { return; }
                    } else {
                        if(filePath.isEmpty()) { return; }
                    }
                } else {
                    if(filePath.isEmpty()) { return; }
                }


                Intent share = new Intent(Intent.ACTION_SEND);
                int title = 0;

                // The extension alone decides the MIME type and title, so a video path must end in
                // ".mp4".
                if(filePath.endsWith(".mp4")) {

                    share.setType("video/mp4");
                    title = R.string.share_video_title;

                } else {

                    share.setType("image/*");
                    title = R.string.share_photo_title;
                }

                String shareTitle = getString(title);
                String shareBody;

                // API 21 and above uses a different share text resource than older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    shareBody = getString(R.string.share_content_text,
                            getString(R.string.app_name_no_space));
                } else {
                    shareBody = getString(R.string.share_content_text_lower_api,
                            getString(R.string.app_name_no_space));
                }


                share.putExtra(Intent.EXTRA_TEXT, shareBody);

                File imageFileToShare;

                if(featuresEnabled) {
                    if (shouldTakePicture) {
                        // Pages 0, 1 and 2 map to fileUri1, fileUri2 and fileUri3. Any other page
                        // adds no stream, so only the text is shared.
                        switch (viewPager.getCurrentItem()) {
                            case 0:
                                imageFileToShare = new File(filePath1);
                                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFileToShare));
                                break;
                            case 1:
                                imageFileToShare = new File(filePath2);
                                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFileToShare));
                                break;
                            case 2:
                                imageFileToShare = new File(filePath3);
                                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFileToShare));
                                break;
                        }
                    } else { //video
                        imageFileToShare = new File(filePath);
                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFileToShare));
                    }
                } else { //photo
                    imageFileToShare = new File(filePath);
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFileToShare));
                }

                startActivity(Intent.createChooser(share, shareTitle));
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefs = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
                // Clearing prefs removes the stored file paths, so the next session starts with no
                // share target.
                prefs.edit().clear().apply();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
        // A newer scare screen may already have registered itself; only this one's entry is cleared.
        if (((AppInit) getApplicationContext()).scaryActivity == this) {
            ((AppInit) getApplicationContext()).scaryActivity = null;
        }
        // Both the player and handler are created outside onCreate and may still be null here.
        if(exoPlayer != null) {
            exoPlayer.d();
        }
        if (handler != null && progressUpdater != null) {
            // Removing the updater stops the 500 ms reposting loop from touching views after
            // destroy.
            handler.removeCallbacks(progressUpdater);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The unregister calls pair with the registrations in onResume; each receiver is
        // registered only while the screen is in the foreground.
        unregisterReceiver(videoFinishedReceiver);
        unregisterReceiver(picturesFinishedReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(videoFinishedReceiver, videoFinishedFilter);
        registerReceiver(picturesFinishedReceiver, picturesFinishedFilter);
    }
}
