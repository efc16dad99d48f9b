/*
 * Wraps MediaPlayer start, stop and setDataSource for an ad network. Each method reports the
 * player, plus the descriptor or path where one is given, to CreativeInfoManager, then makes the
 * real MediaPlayer call. The reporting sits in a try that catches Exception and only logs, so a
 * failure there does not block the player call. Exceptions from the MediaPlayer call itself
 * propagate to the caller.
 */
package com.safedk.android.internal.partials;

import android.media.MediaPlayer;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.FileDescriptor;
import java.io.IOException;

public class CaulyVideoBridge {

    public static void MediaPlayerStart(MediaPlayer mediaPlayer) throws IllegalStateException {
        Logger.d("CaulyVideo|SafeDK: Partial-Video> Lcom/safedk/android/internal/partials/CaulyVideoBridge;->MediaPlayerStart(Landroid/media/MediaPlayer;)V");
        try {
            Logger.d("VideoBridge", "MediaPlayerStart: " + mediaPlayer);
            CreativeInfoManager.a("com.fsn.cauly", mediaPlayer);

        } catch (Exception ex) {
            Logger.d("VideoBridge", "exception in MediaPlayerStart: " + ex.getMessage());
        }

        mediaPlayer.start();
    }

    public static void MediaPlayerStop(MediaPlayer mediaPlayer) throws IllegalStateException {
        Logger.d("CaulyVideo|SafeDK: Partial-Video> Lcom/safedk/android/internal/partials/CaulyVideoBridge;->MediaPlayerStop(Landroid/media/MediaPlayer;)V");
        try {
            Logger.d("VideoBridge", "MediaPlayerStop: " + mediaPlayer);
            // Stopping is reported through onVideoCompleted before the player is actually stopped.
            CreativeInfoManager.onVideoCompleted("com.fsn.cauly", mediaPlayer);
        } catch (Exception ex) {
            Logger.d("VideoBridge", "exception in MediaPlayerStop: " + ex.getMessage());
        }

        mediaPlayer.stop();
    }

    public static void MediaPlayerSetDataSource(MediaPlayer mediaPlayer, FileDescriptor fd) throws IOException,
            IllegalArgumentException, IllegalStateException {
        Logger.d("CaulyVideo|SafeDK: Partial-Video> Lcom/safedk/android/internal/partials/CaulyVideoBridge;->MediaPlayerSetDataSource(Landroid/media/MediaPlayer;Ljava/io/FileDescriptor;)V");
        try {
            Logger.d("VideoBridge", "MediaPlayerSetDataSource: player " + mediaPlayer + ", fd "+fd);
            // Reported before setDataSource, so the descriptor is passed on even if the player
            // then rejects it.
            CreativeInfoManager.a("com.fsn.cauly", mediaPlayer, fd);

        } catch (Exception ex) {
            Logger.d("VideoBridge", "exception in MediaPlayerSetDataSource: " + ex.getMessage());
        }

        mediaPlayer.setDataSource(fd);
    }

    public static void MediaPlayerSetDataSource(MediaPlayer mediaPlayer, String path) throws IOException,
            IllegalArgumentException, IllegalStateException, SecurityException {
        Logger.d("CaulyVideo|SafeDK: Partial-Video> Lcom/safedk/android/internal/partials/CaulyVideoBridge;->MediaPlayerSetDataSource(Landroid/media/MediaPlayer;Ljava/lang/String;)V");
        try {
            Logger.d("VideoBridge", "MediaPlayerSetDataSource: player " + mediaPlayer + ", path "+path);
            // The path is reported even when setDataSource below throws for an invalid path or a
            // denied permission.
            CreativeInfoManager.a("com.fsn.cauly", mediaPlayer, path);

        } catch (Exception ex) {
            Logger.d("VideoBridge", "exception in MediaPlayerSetDataSource: " + ex.getMessage());
        }

        mediaPlayer.setDataSource(path);
    }

}
