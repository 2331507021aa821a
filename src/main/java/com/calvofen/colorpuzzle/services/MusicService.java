/*
 * Plays one looping raw audio track at half volume in a bound service, handing out the service
 * instance through a local binder. startMusic creates the player on first use or resumes a paused
 * one, and pauseAndRelease records the playback position before tearing the player down, so the
 * next startMusic rebuilds it and seeks back. onError and onDestroy also release the player and
 * null the field, and that null is the shared signal that the next start must create a new one.
 */
package com.calvofen.colorpuzzle.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.anime.manga.puzzles.jigsawcraft.game.art.R;

import g.g.a.m1.e_2;

public class MusicService extends Service implements MediaPlayer.OnErrorListener {
    public class LocalBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    public MediaPlayer mediaPlayer;
    public final IBinder binder = new LocalBinder();
    /**
     * Playback offset in milliseconds, written only by pauseAndRelease; zero skips the seek when a
     * player is created.
     */
    public int position = 0;

    /**
     * Acts only while playing: a paused or missing player is left untouched and position is not
     * updated.
     */
    public void pauseAndRelease() {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.position = this.mediaPlayer.getCurrentPosition();
            if (this.mediaPlayer != null) {
                this.mediaPlayer.stop();
                this.mediaPlayer.reset();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
        }
    }

    public void startMusic() {
        if (this.mediaPlayer == null) {
            // MediaPlayer.create returns null if the track cannot be prepared, so every later step
            // is guarded.
            this.mediaPlayer = MediaPlayer.create(this, R.raw.i);
            if (this.mediaPlayer != null) {
                if (this.position != 0) {
                    this.mediaPlayer.seekTo(this.position);
                }
                this.mediaPlayer.setOnErrorListener(this);
                this.mediaPlayer.setLooping(true);
                this.mediaPlayer.setVolume(0.5F, 0.5F);
                this.mediaPlayer.start();
            }
        } else if (!this.mediaPlayer.isPlaying()) {
            // Reached only for an existing player that is not playing; it resumes from the last
            // saved offset.
            this.mediaPlayer.seekTo(this.position);
            this.mediaPlayer.start();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mediaPlayer != null) {
            try {
                this.mediaPlayer.stop();
                this.mediaPlayer.reset();
                this.mediaPlayer.release();
            } finally {
                this.mediaPlayer = null;
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        if (this.mediaPlayer != null) {
            // The player is released here, so the next startMusic builds a fresh one. Stop throws
            // in the Error state; reset is allowed there, so the release still runs.
            try {
                try {
                    this.mediaPlayer.stop();
                } catch (IllegalStateException e) {
                }
                this.mediaPlayer.reset();
                this.mediaPlayer.release();
            } finally {
                this.mediaPlayer = null;
            }
        }
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only resumes a player that already exists, and only when this flag is true; this path
        // never creates one.
        boolean isOn = e_2.a().d(getApplicationContext());
        if (this.mediaPlayer != null && isOn) {
            this.mediaPlayer.start();
        }
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }
}
