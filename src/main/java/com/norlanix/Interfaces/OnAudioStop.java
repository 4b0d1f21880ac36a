/*
 * Callback told which AudioPlayerView has stopped.
 */
package com.norlanix.Interfaces;

import com.norlanix.services.AudioPlayerView;

public interface OnAudioStop {
    void onStop(AudioPlayerView playerView);
}
