/*
 * Drives MusicService under Robolectric through its binder and lifecycle controller, checking how
 * it owns its MediaPlayer. Each test gets a newly created, bound service, and fakes playing time
 * by idling the paused main looper. Together the tests fix the rules: one looping player at a
 * time, the position saved on release and restored by seeking, release to END on pause, error and
 * destroy, and start commands gated by the stored music setting.
 */
package com.calvofen.colorpuzzle.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.anime.manga.puzzles.jigsawcraft.game.art.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final Intent intent = new Intent(app, MusicService.class);
    private ServiceController<MusicService> controller;
    private MusicService service;

    @Before
    public void bind() {
        // The host's part: media info for the track, so MediaPlayer.create can prepare it.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.i),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // create() runs only onCreate, so onStartCommand runs only where a test calls it.
        controller = Robolectric.buildService(MusicService.class, intent).create();
        // Calling onBind directly returns the LocalBinder, whose getService gives the very
        // instance the controller drives, so tests can read and set its fields.
        service = ((MusicService.LocalBinder) controller.get().onBind(intent)).getService();
    }

    /**
     * Idling the main looper advances the clock the shadow player measures playing time by, so a
     * playing track gains millis; play(0) only runs tasks already queued, which the resume checks
     * need before reading the position.
     */
    private void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A second startMusic while the first player still plays must keep that player, not build
     * another.
     */
    @Test
    public void boundStartPlaysTheLoopingTrackOnce() {
        service.startMusic();
        MediaPlayer player = service.mediaPlayer;
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertEquals(R.raw.i, shadowOf(player).getSourceResId());
        service.startMusic();
        assertSame(player, service.mediaPlayer);
        assertTrue(player.isPlaying());
    }

    /**
     * Worked through: releasing with no player keeps 0; start plays from 0; after 1500 ms,
     * pauseAndRelease saves 1500, clears the field and ends the player; the next start builds a
     * new player that seeks to 1500.
     */
    @Test
    public void pauseSavesThePositionAndResumeSeeksToIt() {
        service.pauseAndRelease();
        assertEquals(0, service.position);
        service.startMusic();
        assertEquals(0, service.mediaPlayer.getCurrentPosition());
        play(1500);
        MediaPlayer first = service.mediaPlayer;
        service.pauseAndRelease();
        assertEquals(1500, service.position);
        assertNull(service.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        service.startMusic();
        play(0);
        assertEquals(1500, service.mediaPlayer.getCurrentPosition());
        assertTrue(service.mediaPlayer.isPlaying());
        // A player that exists but has stopped playing resumes at the saved position too.
        play(500);
        // Paused by hand at 2000 ms, the player stays in place but idle; startMusic seeks back to
        // the saved 1500, not the 2000 it had reached.
        service.mediaPlayer.pause();
        service.startMusic();
        play(0);
        assertEquals(1500, service.mediaPlayer.getCurrentPosition());
        assertTrue(service.mediaPlayer.isPlaying());
    }

    /**
     * onStartCommand returns START_NOT_STICKY and never builds a player: with none it stays null,
     * a paused player resumes while music is on, and once the setting is stored as off it stays
     * paused.
     */
    @Test
    public void startCommandResumesOnlyAnExistingPlayerWhileMusicIsOn() {
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(intent, 0, 1));
        assertNull(service.mediaPlayer);
        service.startMusic();
        service.mediaPlayer.pause();
        controller.startCommand(0, 2);
        assertTrue(service.mediaPlayer.isPlaying());
        service.mediaPlayer.pause();
        // Same preference file and key that e_2.d reads, here stored as false.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("music", false).commit();
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(intent, 0, 3));
        assertFalse(service.mediaPlayer.isPlaying());
    }

    /**
     * After an error or a destroy the service holds no player, so the next startMusic must build a
     * fresh one and play it.
     */
    @Test
    public void errorAndDestroyReleaseThePlayerForAFreshStart() {
        service.startMusic();
        MediaPlayer failed = service.mediaPlayer;
        // Calls the service's registered error listener as a playback failure would.
        shadowOf(failed).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertNull(service.mediaPlayer);
        service.startMusic();
        MediaPlayer destroyed = service.mediaPlayer;
        assertNotSame(failed, destroyed);
        // Runs onDestroy, which must clear the field and release the player to END.
        controller.destroy();
        assertNull(service.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(destroyed).getState());
        service.startMusic();
        assertNotSame(destroyed, service.mediaPlayer);
        assertTrue(service.mediaPlayer.isPlaying());
    }

    @Test
    public void errorStateStopStillReleasesThePlayer() {
        // This player is in the Error state, where stop throws as it does on a device.
        MediaPlayer failed = new MediaPlayer() {
            @Override
            public void stop() {
                throw new IllegalStateException();
            }
        };
        shadowOf(failed).setState(ShadowMediaPlayer.State.ERROR);
        service.mediaPlayer = failed;
        // false means the error was not handled; the service must still clear and release the
        // player although stop throws.
        assertFalse(service.onError(failed, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        assertNull(service.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(failed).getState());
    }
}
