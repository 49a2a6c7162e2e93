/*
 * Plays a tutorial video inside the app: the screen sets up its toolbar and header banner, reads a
 * video id from the launching Intent, and loads it into an embedded YouTube player once that
 * player reports it is ready. A missing or empty id leaves the player idle.
 */
package com.garvirio.umair.kraftershubapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirio.umair.kraftershubapp.Premium.Premium_service;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class YoutubePlayer_Activity extends AppCompatActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);



        //Toolbar
        CustomHeaderToolbar toolbar = findViewById(R.id.myToolbar);
        toolbar.setTitle("Tutorial Video Guide");
        // Back in the toolbar only finishes this activity, returning to whatever screen launched
        // it.
        toolbar.setOnBackClickListener(v -> finish());

        CustomHeaderAds headerAds = findViewById(R.id.myHeaderAds);
        headerAds.setOnBannerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YoutubePlayer_Activity.this, Premium_service.class);
                startActivity(intent);
            }
        });

        Log.e("test","youtube activity 0");
        //Intent Data
        String videoId = getIntent().getStringExtra(Static_strings.intent_youtube_video_id);
        Log.e("test","videoId "+videoId);

        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Registering the view as a lifecycle observer lets the player follow the activity's
        // lifecycle and be released along with it.
        getLifecycle().addObserver(youTubePlayerView);
        Log.e("test","youtube activity 2");
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // The player takes commands only after onReady, so the video is loaded here,
                // starting at second 0.
                if(videoId != null && !videoId.isEmpty()) {
                    youTubePlayer.loadVideo(videoId, 0);
                    Log.e("test","youtube activity 2.5");
                }
            }
        });
        Log.e("test","youtube activity 3");

    }
}
