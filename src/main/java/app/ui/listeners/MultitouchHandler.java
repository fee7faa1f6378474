/*
 * Receives multitouch events from window interceptors. It logs the action, logs the event as JSON
 * indented by four spaces, and then adds the event to the host's current session. The event is
 * stored only when a session exists, the IGNORE_USER_INTERACTION mode is off and the session is
 * still open. Any throwable, including checked ones from the JSON conversion, propagates to the
 * caller unchanged.
 */
package app.ui.listeners;

import app.sdk.core.runtime.session.Session;
import app.session.tracking.SessionTracker;
import app.sdk.core.runtime.session.ui.model.Multitouch;
import app.sdk.core.runtime.session.ui.window.WindowInterceptor;
import app.device.info.Logger;

import com.smartlook.sdk.smartlook.analytics.event.annotations.EventTrackingMode;
import com.smartlook.sdk.smartlook.util.annotations.LogAspect;

import kotlin.jvm.internal.Intrinsics;

public final class MultitouchHandler implements WindowInterceptor.MultitouchCallback {

    public final DeviceScreenState host;

    public MultitouchHandler(DeviceScreenState host) {
        this.host = host;
    }

    @Override
    public void onMultitouch(String action, Multitouch multitouch) {
        try {
            Intrinsics.checkNotNullParameter(action, "action");
            Intrinsics.checkNotNullParameter(multitouch, "multitouch");
            LogAspect aspect = LogAspect.TOUCH_DETECTION;
            Logger.log(aspect, 2, "MultitouchDetection", "action=[" + action + "]");
            String json = multitouch.toJson().toString(4);
            // A null JSON string is logged as an empty message.
            Logger.log(aspect, 2, "MultitouchDetection", json == null ? "" : json);
            SessionTracker tracker = this.host.sessionTracker();
            // Same gating as gestures: it needs a session, the IGNORE_USER_INTERACTION mode
            // not enabled and a session that is not closed.
            if (tracker.session != null && !tracker.trackingModes.isEnabled(EventTrackingMode.IGNORE_USER_INTERACTION)) {
                Session session = tracker.session;
                if (!session.closed.get()) {
                    session.multitouches.add(multitouch);
                }
            }
        } catch (Throwable throwable) {
            // The throwable is not wrapped, so the caller sees the original exception type and
            // stack.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSONException) that the callback signature does not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type information is erased at runtime, so this cast checks nothing and the
        // original throwable is thrown as it is. The RuntimeException return type only lets call
        // sites write throw.
        throw (T) thrown;
    }
}
