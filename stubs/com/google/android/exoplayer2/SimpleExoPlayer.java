// Stand-in for ExoPlayer 2.x (the old 2.4-2.6 API is not served by Maven Central): only the members com.callavan calls.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays nothing: it only keeps the player state. prepare() goes to STATE_BUFFERING and then STATE_READY;
 * every change reaches the listeners through a main-thread post, so listeners added right after prepare() see it.
 */
public class SimpleExoPlayer implements ExoPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int state = STATE_IDLE;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        setState(STATE_BUFFERING);
        setState(STATE_READY);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        setState(state);
    }

    public void stop() {
        setState(STATE_IDLE);
    }

    private void setState(final int newState) {
        state = newState;
        final boolean play = playWhenReady;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener l : listeners) l.onPlayerStateChanged(play, newState);
            }
        });
    }
}
