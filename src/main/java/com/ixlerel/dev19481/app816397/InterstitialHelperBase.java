/*
 * Static state shared with a receiver of audio-player status broadcasts. When a Paused status
 * arrives while pendingCapture is set, the broadcast's AudioItem is stored in lastAudioItem and
 * the flag is cleared, so each request captures one item.
 */
package com.ixlerel.dev19481.app816397;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    static android.support.v4.content.LocalBroadcastManager broadcastManager;
    static AudioServiceReceiver audioReceiver;

    static AudioItem lastAudioItem;
    /**
     * Set to request that the next Paused broadcast's item be kept; the receiver resets it after
     * one capture.
     */
    static boolean pendingCapture;

    public static class AudioServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action;
            if (intent == null) return;

            action = intent.getAction();
            if (action == null || !action.equals("")) return;

            String status = intent.getStringExtra("");

            // Enum.valueOf throws IllegalArgumentException for a name that matches no Status
            // constant and NullPointerException when the extra is absent.
            AudioPlayerBackgroundService.Status playerStatus = AudioPlayerBackgroundService.Status.valueOf(status);
            // Only Paused has an effect; the other statuses are ignored.
            switch (playerStatus) {
                case Preparing:
                    break;
                case Stopped:
                    break;
                case Playing:
                    break;
                case Paused:
                    if (pendingCapture) {
                        lastAudioItem = intent.getParcelableExtra("");
                        pendingCapture = false;
                    }
                    break;
            }
        }
    }

}
