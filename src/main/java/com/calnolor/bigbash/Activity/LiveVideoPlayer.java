/*
 * Plays the live match's stream. It reuses LiveScoreActivity.liveMatch for the same connectivity
 * check, dialog and toasts, and starts playback only when the reply gives a video_url.
 */
package com.calnolor.bigbash.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.calnolor.bigbash.R;

/**
 * Plays the live match's video stream.
 */
public class LiveVideoPlayer extends AppCompatActivity {

    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_video);
        videoView = findViewById(R.id.videoView);
        // Gives the user play, pause and seek controls over the stream.
        videoView.setMediaController(new MediaController(this));
        LiveScoreActivity.liveMatch(this, new LiveScoreActivity.LiveMatchListener() {
            @Override
            public void onLiveMatch(String matchId, String videoUrl) {
                // Reached only on a "success" of "1"; on any other reply or an error the view
                // stays empty.
                videoView.setVideoURI(Uri.parse(videoUrl));
                videoView.start();
            }
        });
    }
}
