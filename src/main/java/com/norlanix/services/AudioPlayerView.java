/*
 * Custom LinearLayout that inflates a playback layout with a play/pause button, a timer label and
 * a SeekBar, and drives an Android MediaPlayer from them. setPlayMediaUrl must run first: it
 * creates the player and prepares it asynchronously, and onPrepared then sizes the SeekBar and
 * shows the total length. Each button click toggles between start and pause and schedules
 * updateProgressBarTime. That runnable reposts itself every 100 ms until stopAudio or playback
 * completion removes it. Pausing and every tick call onAudioStop.onStop, so setAudioListener must
 * be called before playback begins.
 */
package com.norlanix.services;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.raldaria.raldaria.R;
import com.norlanix.Interfaces.OnAudioStop;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class AudioPlayerView extends LinearLayout
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    private static final int VOICE_RECORD_MAX_TIME = 1000 * 11;
    private static final int RECORD_TIMER_INTERVAL = 1;
    private RaldariaMediaRecorder.MediaPlayCompletionListener mediaPlayCompletionListener;

    private OnAudioStop onAudioStop;
    private Context context;
    private TextView timerTextView;

     private SeekBar progressBar;
    /**
     * Both button resources hold drawable ids; 0, the default, selects the built-in
     * tile_audio_play and tile_audio_pause icons.
     */
    private int playBtnResource;
private int audioViewResource;
    /**
     * Passed as the argument of onAudioStop.onStop on pause and on every tick; it stays null until
     * setAudioControlListener is called.
     */
    private AudioPlayerView audioControlListener;

    boolean isChatpost = false;

    public void setAudioControlListener(AudioPlayerView audioControlListener) {
        this.audioControlListener = audioControlListener;
    }

    private int pauseBtnResource;
    /**
     * Both values are milliseconds read from the MediaPlayer, stored as doubles.
     */
    private double timeElapsed = 0, finalTime = 0;
    /**
     * new Handler() binds to the Looper of the thread that constructs this view, so the progress
     * ticks run on that thread.
     */
    private Handler durationHandler = new Handler();
    private View audioPlayerView;
    private PlayerMode playerModeVar = PlayerMode.STOPPED;
    /**
     * The click handler and the tick use this without a null check, so it must be set by
     * setPlayMediaUrl before the button can be pressed.
     */
    public MediaPlayer mediaPlayer;
    private ImageButton imageButtonPlaySound, imageButtonRemoveAudio;
    public enum PlayerMode {
        PLAYING, STOPPED, RECORDING, PAUSE
    }



    /**
     * Uses the chat layout. audioViewResource must be assigned before doOnCreate, because
     * inflation reads it.
     */
    public AudioPlayerView(Context context, RaldariaMediaRecorder.MediaPlayCompletionListener mediaPlayCompletionListener) {
        super(context);
        this.context = context;
        this.mediaPlayCompletionListener = mediaPlayCompletionListener;
        this.audioViewResource = R.layout.audio_playerview_chat;
        doOnCreate(context);
    }


    /**
     * The caller's layout must contain an ImageButton imageButtonPlaySound, a TextView
     * timerTextView and a SeekBar progressBar, because doOnCreate casts those ids.
     */
    public AudioPlayerView(Context context, RaldariaMediaRecorder.MediaPlayCompletionListener mediaPlayCompletionListener, int audioViewResource) {
        super(context);
        this.context = context;
        this.mediaPlayCompletionListener = mediaPlayCompletionListener;
        this.audioViewResource=audioViewResource;
        doOnCreate(context);
    }



    public void setAudioListener(OnAudioStop onAudioStop){
        this.onAudioStop = onAudioStop;
    }


    private void doOnCreate(Context context) {
        Log.d("mensa", "AudioPlayerView - doOnCreate");
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children to this LinearLayout and returns
        // the root itself. The later findViewById calls therefore search these children.
        audioPlayerView = layoutInflater.inflate(audioViewResource, this);
        imageButtonPlaySound = (ImageButton) audioPlayerView
                .findViewById(R.id.imageButtonPlaySound);

        timerTextView=(TextView)audioPlayerView
                .findViewById(R.id.timerTextView);


         progressBar=(SeekBar)audioPlayerView
                .findViewById(R.id.progressBar);

        setviews();
    }

    private void setviews() {

        imageButtonPlaySound.setOnClickListener(onPlayClickListener());

    }

    /**
     * Chooses the branch from isPlaying. Playing means pause: report to onAudioStop, show the play
     * icon, pause and record the position. Otherwise start and show the pause icon. Both branches
     * queue a progress tick.
     */
    private View.OnClickListener onPlayClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer.isPlaying()) {
                    onAudioStop.onStop(audioControlListener);
                    if (playBtnResource == 0) {
                        imageButtonPlaySound.setImageResource(R.drawable.tile_audio_play);
                    } else {
                        imageButtonPlaySound.setImageResource(playBtnResource);
                    }
                    mediaPlayer.pause();
                    timeElapsed = mediaPlayer.getCurrentPosition();
                    durationHandler.postDelayed(updateProgressBarTime, 100);
                } else {
                    mediaPlayer.start();
                    if (pauseBtnResource == 0) {
                        imageButtonPlaySound.setImageResource(R.drawable.tile_audio_pause);
                    } else {
                        imageButtonPlaySound.setImageResource(pauseBtnResource);
                    }

                    timeElapsed = mediaPlayer.getCurrentPosition();
                    durationHandler.postDelayed(updateProgressBarTime, 100);
                }
            }
        };
    }


    /**
     * Pending ticks are removed first, so no later tick reads the player after it is released. An
     * exception from stop() is swallowed so that release() still runs. To play again,
     * setPlayMediaUrl must build a new player.
     */
    public void stopAudio() {
        try {
            if (durationHandler != null) {
                durationHandler.removeCallbacks(updateProgressBarTime);
            }
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (Exception e) {
                }
                mediaPlayer.release();
            }
        } catch (Exception e) {
        }
    }



    /**
     * Each call creates a fresh MediaPlayer, sets the url as its source, registers this view as
     * error and prepared listener, and starts asynchronous preparation. The UI becomes usable when
     * onPrepared fires.
     */
    public void setPlayMediaUrl(String url) {
        Log.d("mk", "inita con ::" + url);
        mediaPlayer = new MediaPlayer();
        try {
            // If setting the source fails, the exception is only printed, and mediaPlayer stays a
            // created but unprepared player.
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    Log.i("mensa", "onComplete hit");
                    durationHandler.removeCallbacks(updateProgressBarTime);
                    if (playBtnResource == 0) {
                        imageButtonPlaySound.setImageResource(R.drawable.tile_audio_play);
                    } else {
                        imageButtonPlaySound.setImageResource(playBtnResource);
                    }
                    progressBar.setProgress(0);
                }
            });


        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        timerLabelResetText();
    }

    /**
     * Shows the total length and resets the SeekBar. Example: a duration of 75,500 ms gives second
     * = 75 % 60 = 15 and minute = 1, printed as " 1:15", because %2d pads with a space.
     */
    private void timerLabelResetText() {

        int duration = mediaPlayer.getDuration();
        int second = (duration / 1000) % 60;
        int minute = (duration / (1000 * 60)) % 60;
        timerTextView.setText(String.format("%2d:%02d",
                minute,second));
        // The maximum is in milliseconds, so each tick can pass getCurrentPosition straight to
        // setProgress.
        progressBar.setMax(duration);
        progressBar.setProgress(0);


    }



    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        Log.d("mensa", "Error now");
        return false;
    }

    public ImageButton getImageButtonRemoveAudio() {
        return imageButtonRemoveAudio;
    }

    /**
     * Looks the id up inside the inflated layout. getImageButtonRemoveAudio returns null until
     * this has been called.
     */
    public void setImageButtonRemoveAudio(int imageButtonRemoveAudioID) {
        this.imageButtonRemoveAudio = (ImageButton) audioPlayerView
                .findViewById(imageButtonRemoveAudioID);
    }

    /**
     * Each tick reports to onAudioStop, reads the position and duration, moves the SeekBar, and
     * restores the play icon when the position equals the duration exactly. It then rewrites the
     * timer and reposts itself.
     */
    private Runnable updateProgressBarTime = new Runnable() {
        public void run() {

            onAudioStop.onStop(audioControlListener);
            timeElapsed = mediaPlayer.getCurrentPosition();
            finalTime = mediaPlayer.getDuration();
            progressBar.setProgress((int) timeElapsed);
            if (timeElapsed == finalTime) {
                progressBar.setProgress(0);
                if (playBtnResource == 0) {
                    imageButtonPlaySound.setImageResource(R.drawable.tile_audio_play);
                } else {
                    imageButtonPlaySound.setImageResource(playBtnResource);
                }
            }

            // Chat posts show elapsed time, other views show remaining time
            if(!isChatpost) {
                // Example: finalTime 125,000 and timeElapsed 0 give toMinutes = 2 and toSeconds
                // 125 − 120 = 5, shown as "02:05".
                double timeRemaining = finalTime - timeElapsed;
                timerTextView.setText(String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining),
                        TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining))));
            }else{


                // Example: 65,300 ms gives second = 5,300 / 1000 = 5 and minute = 65,300 / 60,000
                // = 1, shown as " 1:05". The hour modulus wraps the minutes at 60.
                int millis = (int) timeElapsed;
                int second = (millis % (1000 * 60)) / 1000;
                int minute = (millis % (1000 * 60 * 60)) / (1000 * 60);
                timerTextView.setText(String.format("%2d:%02d",
                        minute, second));


            }

            // The chain ends only through removeCallbacks in stopAudio or onCompletion.
            durationHandler.postDelayed(this, 100);
        }
    };




    public void setPlayBtnResource(int playBtnResource) {
        this.playBtnResource = playBtnResource;
    }

    public void setPauseBtnResource(int pauseBtnResource) {
        this.pauseBtnResource = pauseBtnResource;
    }

    /**
     * Replaces the inflated timer label, so later timer writes go to the supplied view.
     */
    public void setTimerTextView(TextView timerTextView) {
        this.timerTextView = timerTextView;
    }



    public void setChatpost(boolean chatpost) {
        isChatpost = chatpost;
    }







}
