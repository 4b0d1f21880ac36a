/*
 * Plays the video at the "url" intent extra full-screen with ExoPlayer. setupVideoPlayer builds a
 * player, attaches it to the PlayerView, prepares a progressive media source over the parsed URI
 * and starts playback once ready. The lifecycle methods release the player on pause and rebuild it
 * on resume, so playback starts again from the beginning when the screen returns.
 */
package com.norlanix.Activities;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;

public class FullScreenVideo extends AppCompatActivity {

    PlayerView videoPlayer;
    SimpleExoPlayer player;
    String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_video);
        videoPlayer = findViewById(R.id.videoView);
        videoPath = getIntent().getStringExtra("url");
        setupVideoPlayer(videoPath);
    }

    private void setupVideoPlayer(String url){
        // Each rebuild creates a fresh player and attaches it to the same PlayerView, replacing
        // the released one.
        player = new SimpleExoPlayer.Builder(FullScreenVideo.this).build();
        videoPlayer.setPlayer(player);
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, SMEAppController.getInstance().getPackageName()));
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(defaultDataSourceFactory)
                .createMediaSource(Uri.parse(url));
        player.prepare(videoSource);
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is released on every pause. onResume builds a new one.
        player.release();
        player = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already built a player before the first onResume, so this check only
        // rebuilds after onPause.
        if (player == null) {
            setupVideoPlayer(videoPath);
        }
    }
}
