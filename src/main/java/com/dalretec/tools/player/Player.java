/*
 * Plays an audio address once per call, giving each call its own MediaPlayer that prepares in the
 * background, starts from its prepared callback, and releases itself when playback completes,
 * errors, or fails to start. The static set holds each player from creation until its release, and
 * all three exit paths remove the player from the set before releasing it.
 */
package com.dalretec.tools.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.dalretec.tools.LogUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 播放网络或本地音频
 */
public class Player {

    // Players still preparing or playing; kept here so none is collected (and silenced) midway.
    private static final Set<MediaPlayer> sActive = new HashSet<>();

    private final Context mContext;

    public Player(Context context) {
        // The application context outlives any screen, so a player that is still preparing keeps
        // no Activity alive.
        mContext = context.getApplicationContext();
    }

    /**
     * Prepares in the background, plays once when ready and releases the player at the end or on
     * an error.
     */
    public void playUrl(String url) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        sActive.add(mediaPlayer);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                sActive.remove(mp);
                mp.release();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtils.showErrLog("playUrl error " + what + "/" + extra);
                sActive.remove(mp);
                mp.release();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener, which would remove and release the same player a second
                // time.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(mContext, Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.showErrLog("playUrl: " + e);
            sActive.remove(mediaPlayer);
            mediaPlayer.release();
        }
    }
}
