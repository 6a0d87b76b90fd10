/*
 * Only a holder for the Status enum, which names the audio player's four states.
 */
package com.ixlerel.dev19481.app816397;

/**
 * The audio player's states, as its status broadcasts name them.
 */
public class AudioPlayerBackgroundService {
    public enum Status {
        Preparing, Stopped, Playing, Paused
    }
}
