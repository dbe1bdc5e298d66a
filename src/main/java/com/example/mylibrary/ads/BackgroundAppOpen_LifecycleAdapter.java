/*
 * Passes process lifecycle events to BackgroundAppOpen; only ON_START is forwarded, to
 * owner.onStart.
 */
package com.example.mylibrary.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Adapter for the [BackgroundAppOpen].
 */
public class BackgroundAppOpen_LifecycleAdapter implements GeneratedAdapter {
    public final BackgroundAppOpen owner;

    public BackgroundAppOpen_LifecycleAdapter(final BackgroundAppOpen owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner source,
            Lifecycle.Event event,
            boolean onAny,
            MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        // No method of the owner listens for every event, so ON_ANY passes do nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger present, onStart runs only if the logger approves the call; without a
            // logger it always runs.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                owner.onStart();
            }
        }
    }
}
