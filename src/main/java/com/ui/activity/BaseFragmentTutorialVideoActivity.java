/*
 * Plays the video at the URL from the "video_url" extra in a VideoView centred in a full-screen
 * frame, with a MediaController for pause and seek. It closes at once when the extra is null or
 * empty.
 */
package com.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays a tutorial video full screen from the "video_url" extra; closes when it has none.
 */
public class BaseFragmentTutorialVideoActivity extends AppCompatActivity {
    public VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("video_url");
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(url));
        // Playback starts only once the player reports it is prepared, because the URI may need to
        // load first.
        videoView.setOnPreparedListener(mp -> videoView.start());
    }
}
