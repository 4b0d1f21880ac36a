/*
 * startRecord picks a new file through init, then sets up and starts a MediaRecorder on it.
 * stopRecord stops and frees that recorder. startPlay plays whatever file outputFile names. A
 * start that fails leaves recorder null, so a later stopRecord returns at once. The player is
 * freed either by the completion callback or by the next startPlay.
 */
package com.norlanix.services;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice clip into outputFile (AAC in an MPEG-4 file) and plays it back, telling the
 * listener when playback ends.
 */
public class RaldariaMediaRecorder {

    public enum RecorderType {AUDIO}

    public interface MediaPlayCompletionListener {
        void mediaPlayCompleted();
    }

    /**
     * outputFile is public and replaced on each startRecord. startPlay reads it, so playing after
     * a new recording plays the newest file.
     */
    public String outputFile;

    private final Context context;
    private final RecorderType type;
    private final MediaPlayCompletionListener listener;
    private MediaRecorder recorder;
    private MediaPlayer player;

    public RaldariaMediaRecorder(Context context, RecorderType type, MediaPlayCompletionListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    /** Picks a new file for the next recording (each recording gets its own). */
    public void init() {
        // getExternalFilesDir can return null when shared storage is unavailable, so the app's
        // internal files directory is used instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // new File only builds a path. Nothing is written until the recorder is prepared and
        // started on it.
        outputFile = new File(dir, "voice_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    public void startRecord() {
        init();
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then output format, then encoder and file, then
        // prepare before start. Any other order throws IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(outputFile);
        // prepare can throw IOException and start can throw a RuntimeException. In either case the
        // catch below releases the recorder and nulls it, so stopRecord skips it.
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.w("RaldariaMediaRecorder", type + " recording not started: " + e);
            recorder.release();
            recorder = null;
        }
    }

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        try {
            // stop throws a RuntimeException when no valid audio was captured, for example when it
            // follows start almost at once. The recorder is still released below.
            recorder.stop();
        } catch (RuntimeException e) {
            Log.w("RaldariaMediaRecorder", "recording too short: " + e);
        }
        recorder.release();
        recorder = null;
    }

    /** Plays the last recording; the listener hears when it has finished. */
    public void startPlay() throws IOException {
        // A player left from an earlier play is released first, so its native resources are freed
        // before a new one is made.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        player.setDataSource(outputFile);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The callback releases the finished player and clears the field before telling
                // the listener, so the next startPlay builds a fresh one.
                mp.release();
                player = null;
                if (listener != null) {
                    listener.mediaPlayCompleted();
                }
            }
        });
        // prepare runs synchronously. It and setDataSource can throw IOException, which reaches
        // the caller of startPlay.
        player.prepare();
        player.start();
    }
}
