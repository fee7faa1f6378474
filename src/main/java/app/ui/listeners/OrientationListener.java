/*
 * Turns raw sensor angles into orientation codes and records the changes in the host's session. An
 * angle is first put into a bucket, and the result is then kept only if it agrees with the system
 * configuration's portrait or landscape value. A kept code that differs from the last one seen is
 * added to the session's orientation changes. This happens only if the activity's requested
 * orientation lets the sensor rotate the screen and the session is open.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.OrientationEventListener;

import app.sdk.core.runtime.session.Session;
import app.sdk.core.runtime.session.ui.model.OrientationChange;
import app.sdk.core.runtime.util.types.Lists;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public abstract class OrientationListener extends OrientationEventListener {

    /**
     * This value is static, so every instance shares it. It holds the last accepted code, whether
     * or not that code was recorded, and starts at 0.
     */
    public static int lastOrientation;

    public OrientationListener(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public void onOrientationChanged(int angle) {
        Resources resources;
        Integer num;
        Integer valueOf;
        Activity activity;
        if (angle >= 0) {
            // Sensor angle buckets mapped to orientation codes
            if (angle < 0 || 45 < angle) {
                if (46 > angle || 135 < angle) {
                    if (136 > angle || 225 < angle) {
                        valueOf = (226 > angle || 315 < angle) ? 0 : 1;
                    } else {
                        valueOf = 0;
                    }
                } else {
                    valueOf = 3;
                }
            } else {
                valueOf = 0;
            }
            String str = "nativeapp";
            if (Intrinsics.areEqual(str, str)) {
                resources = Resources.getSystem();
                Intrinsics.checkNotNullExpressionValue(resources, "Resources.getSystem()");
                // Configuration.orientation 1 is portrait and maps to 0. Configuration.orientation
                // 2 is landscape and maps to 1. Any other value maps to null, which drops the
                // reading.
                if (resources.getConfiguration().orientation != 1) {
                    num = resources.getConfiguration().orientation != 2 ? null : 1;
                } else {
                    num = 0;
                }
                // Keep the sensor value only when it agrees with the system configuration
                if (!(valueOf != null && valueOf == 0 && num != null && num == 0)) {
                    // Surviving cases: sensor 0 with portrait, or sensor 3 or 1 with landscape.
                    // For example, sensor 3 while the configuration is portrait becomes null, so
                    // nothing is recorded.
                    if ((valueOf == null || valueOf != 3) && (valueOf == null || valueOf != 1) || num == null || num != 1) {
                        valueOf = null;
                    }
                }
            }
            if (valueOf != null && valueOf != lastOrientation) {
                int orientation = valueOf;
                // The base class reaches the host through this cast, so the recording path works
                // only on ActivityOrientationListener instances.
                ActivityOrientationListener activityOrientationListener = (ActivityOrientationListener) this;
                WeakReference weakReference = activityOrientationListener.host.activityReference;
                if (weakReference != null) {
                    activity = (Activity) weakReference.get();
                } else {
                    activity = null;
                }
                if (activity != null) {
                    Session s = activityOrientationListener.host.sessionTracker().session;
                    if (s != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The change is recorded only for requested orientations -1 (unspecified),
                        // 4 (sensor) and 10 (full sensor). These are the modes in which the device
                        // angle can rotate the screen.
                        if ((activity.getRequestedOrientation() == -1 || activity.getRequestedOrientation() == 4 || activity.getRequestedOrientation() == 10) && !s.closed.get()) {
                            Lists.addItem(s.orientationChanges, new OrientationChange(currentTimeMillis, orientation));
                        }
                    }
                }
                // The shared value is updated even when no activity, no session or a fixed
                // orientation prevented recording, so the same code will not be retried.
                lastOrientation = valueOf;
            }
        }
    }
}
