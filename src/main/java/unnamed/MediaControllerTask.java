/*
 * Connects or releases a media controller for one key on the given session, depending on the flags
 * byte. Connecting builds a MediaController2 on the main looper and posts its connection through a
 * Handler. It records a ControllerEntry holding the HandlerHolder in the session's controllers map
 * and attaches a ListenerTask that runs on the session executor. Releasing removes that entry,
 * then either cancels its future or waits for it and releases the controller. Both paths end by
 * setting key.info.computeArg: a new MultiTypeDispatcher after connecting, null after releasing.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class MediaControllerTask implements Runnable {
    public final byte flags;
    public final MediaSessionImpl owner;
    public final ControllerKey key;

    public MediaControllerTask(MediaSessionImpl mediaSessionImpl, ControllerKey controllerKey, byte b) {
        this.flags = b;
        this.owner = mediaSessionImpl;
        this.key = controllerKey;
    }

    @Override
    public final void run() {
        byte b = this.flags;
        Factory factory = null;
        MediaSessionImpl mediaSessionImpl = this.owner;
        ControllerKey key = this.key;
        // 0 connects a controller for the key, anything else releases it
        switch (b) {
            case 0: {
                SessionState sessionState = mediaSessionImpl.getSessionState();
                MediaSessionImpl owner = sessionState.impl;
                HashMap<ControllerKey, ControllerEntry> controllers = sessionState.controllers;
                // A key can have only one controller. A second connect for the same key skips
                // creation but still installs a fresh dispatcher below.
                if (!controllers.containsKey(key)) {
                    ControllerCallback callback = new ControllerCallback(sessionState, owner, key);
                    Bundle extras = new Bundle();
                    // The notification-manager flag goes into extras, and the controller receives
                    // a copy of it as clientConfigurationExtras.
                    extras.putBoolean("androidx.media3.session.MediaNotificationManager", true);
                    ControllerConfig config = key.info.config;
                    config.getClass();
                    Bundle params = Bundle.EMPTY;
                    LogTags.prepare();
                    Bundle clientConfigurationExtras = new Bundle(extras);
                    Looper mainLooper = Looper.getMainLooper();
                    mainLooper.getClass();
                    HandlerHolder holder = new HandlerHolder(mainLooper);
                    // factory stays null unless the config's connection hints are enabled. In that
                    // case a Factory wrapping a ServiceBinder over the owner's UriOptions is
                    // passed instead.
                    if (config.connectionHints.isEnabled()) {
                        Object defaultFactory = Factory.DEFAULT;
                        UriOptions uriOptions = new UriOptions(owner);
                        ServiceBinder serviceBinder = new ServiceBinder(uriOptions);
                        factory = new Factory(serviceBinder, (byte) 21);
                    }
                    MediaController2 mediaController2 = new MediaController2(owner, config, clientConfigurationExtras, callback, mainLooper, holder, factory);
                    // The connect step runs as a task posted to a Handler on the main looper, not
                    // inline on the calling thread.
                    LogTags.postTo(new Handler(mainLooper), new ConnectTask(holder, mediaController2, (byte) 0));
                    controllers.put(key, new ControllerEntry(holder));
                    // The listener is attached to the holder and runs on the session's executor.
                    // It gets the same callback and key that the controller was built with.
                    holder.addListener(new ListenerTask(sessionState, holder, callback, key, (byte) 4), sessionState.executor);
                }
                MultiTypeDispatcher dispatcher = new MultiTypeDispatcher(mediaSessionImpl, (byte) 15);
                key.info.computeArg = dispatcher;
                return;
            }
            default: {
                HashMap controllers = mediaSessionImpl.getSessionState().controllers;
                ControllerEntry controllerEntry = (ControllerEntry) controllers.remove(key);
                // If the key has no entry, because it was never connected or was already released,
                // only computeArg is cleared.
                if (controllerEntry != null) {
                    Future future = controllerEntry.future;
                    // cancel(false) returns false when the future has already finished or cannot
                    // be cancelled. Only then is the controller awaited and released. A successful
                    // cancel leaves no controller to release.
                    if (!future.cancel(false)) {
                        MediaController2 mediaController2;
                        try {
                            mediaController2 = (MediaController2) FutureUtils.await(future);
                        } catch (CancellationException | ExecutionException e) {
                            Logger2.error("MediaController", "MediaController future failed (so we couldn't release it)", e);
                            key.info.computeArg = null;
                            return;
                        }
                        mediaController2.release();
                    }
                }
                key.info.computeArg = null;
                return;
            }
        }
    }
}
