/*
 * Holds a screen-state host for the view observer's Listener interface and overrides none of its
 * members.
 */
package app.ui.listeners;

import app.sdk.core.runtime.session.ui.observe.ViewObserver;

public final class ViewListenerAdapter implements ViewObserver.Listener {

    public final DeviceScreenState host;

    public ViewListenerAdapter(DeviceScreenState host) {
        this.host = host;
    }
}
