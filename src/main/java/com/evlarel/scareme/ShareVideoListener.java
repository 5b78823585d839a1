package com.evlarel.scareme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import java.io.File;

/**
 * Share handler with the same rules as the one set in onCreate: it returns early when the needed
 * path is empty and picks the stream by mode and pager page.
 */
public final class ShareVideoListener implements View.OnClickListener {
    public ShareVideoListener(ScaryActivity scaryActivity) {
        this.activity = scaryActivity;
    }

    @Override
    public final void onClick(View view) {
        // Prefs are reread on every click because the paths can be stored after the screen opens.
        activity.prefs = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE);
        activity.filePath = activity.prefs.getString("fileUri", "");
        String filePath1 = activity.prefs.getString("fileUri1", "");
        String filePath2 = activity.prefs.getString("fileUri2", "");
        String filePath3 = activity.prefs.getString("fileUri3", "");
        if(activity.featuresEnabled) {
            if(activity.shouldTakePicture) {
                // In picture mode all three paths must be set, since any of the three pages may be
                // shared.
                if(filePath1.isEmpty() || filePath2.isEmpty() || filePath3.isEmpty()) {
                    return;
                }
            } else if(activity.filePath.isEmpty()) {
                return;
            }
        } else if(activity.filePath.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        int title = 0;
        // Only the ".mp4" suffix selects the video type and title; every other path is shared as
        // an image.
        if(activity.filePath.endsWith(".mp4")) {
            intent.setType("video/mp4");
            title = R.string.share_video_title;
        } else {
            intent.setType("image/*");
            title = R.string.share_photo_title;
        }
        String shareTitle = activity.getString(title);
        // API 21 and above gets a different share text resource than older versions.
        String shareBody = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? activity.getString(R.string.share_content_text, activity.getString(R.string.app_name_no_space)) :
                    activity.getString(R.string.share_content_text_lower_api, activity.getString(R.string.app_name_no_space));
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        File file;
        if(activity.featuresEnabled) {
            if(activity.shouldTakePicture) {
                // Pages 0 to 2 map to fileUri1 to fileUri3. Any other page adds no stream, so only
                // the text is sent.
                switch(activity.viewPager.getCurrentItem()) {
                    case 0:
                        file = new File(filePath1);
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                        break;
                    case 1:
                        file = new File(filePath2);
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                        break;
                    case 2:
                        file = new File(filePath3);
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                        break;
                }
            } else {
                file = new File(activity.filePath);
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
        } else {
            file = new File(activity.filePath);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        activity.startActivity(Intent.createChooser(intent, shareTitle));
    }

    final ScaryActivity activity;
}
