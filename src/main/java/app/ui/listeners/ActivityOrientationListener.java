/*
 * Ties the orientation sensor callbacks to a screen-state host, whose current activity and session
 * are read on each accepted orientation change.
 */
package app.ui.listeners;

import android.content.Context;

public final class ActivityOrientationListener extends OrientationListener {

    public final DeviceScreenState host;

    public ActivityOrientationListener(DeviceScreenState host, Context context) {
        super(context);
        this.host = host;
    }
}
