/*
 * Receives gestures and rage clicks from window interceptors. Each gesture is logged as a
 * description whose fields depend on the gesture type, and is then added to the host's current
 * session. Each rage click is logged, added to the session and also sent to the event tracker as a
 * RageClickEvent. Nothing is stored unless the host's session tracker holds an open session and
 * its tracking modes allow it. The registrar creates one instance per intercepted window, all
 * bound to the same host.
 */
package app.ui.listeners;

import android.graphics.PointF;

import app.common.kotlin.text.StringFormatter;
import app.sdk.core.runtime.locator.ServiceLocator;
import app.sdk.core.runtime.session.Session;
import app.session.tracking.SessionTracker;
import app.sdk.core.runtime.session.events.EventTracker;
import app.sdk.core.runtime.session.events.types.RageClickEvent;
import app.sdk.core.runtime.session.ui.model.Gesture;
import app.sdk.core.runtime.session.ui.model.RageClick;
import app.sdk.core.runtime.session.ui.window.WindowInterceptor;
import app.sdk.core.runtime.util.LogUtils;
import app.device.info.Logger;

import com.smartlook.sdk.smartlook.analytics.event.annotations.EventTrackingMode;
import com.smartlook.sdk.smartlook.util.annotations.LogAspect;

import kotlin.jvm.internal.Intrinsics;

public final class GestureEventHandler implements WindowInterceptor.GestureCallback {

    public final DeviceScreenState host;

    public GestureEventHandler(DeviceScreenState host) {
        this.host = host;
    }

    @Override
    public void onGesture(Gesture gesture) {
        Intrinsics.checkNotNullParameter(gesture, "gesture");
        LogAspect logAspect = LogAspect.PRIVATE;
        LogUtils logUtils = LogUtils.INSTANCE;
        String description;
        // Only the fields that matter for each type are logged. PAN adds velocity and a velocity
        // vector, PINCH adds scale, ROTATION adds the initial and current rotation, and LONG_PRESS
        // and DOUBLE_TAP share the base fields.
        switch (gesture.type) {
            case "PAN": {
                Object[] args = new Object[7];
                args[0] = gesture.id;
                args[1] = gesture.type;
                args[2] = LogUtils.formatLocation(gesture.location);
                args[3] = logUtils.formatFrame(gesture.frame);
                args[4] = gesture.taps;
                args[5] = gesture.velocity;
                PointF velocityVector = gesture.velocityVector;
                Intrinsics.checkNotNullParameter(velocityVector, "velocityVector");
                // The velocity vector is formatted to two decimals before it goes into the outer
                // message. For example, x 1.5 and y -2 give "x=[1.50] y=[-2.00]".
                args[6] = StringFormatter.format(new Object[]{velocityVector.x, velocityVector.y}, 2, "x=[%.2f] y=[%.2f]",
                        "java.lang.String.format(format, *args)");
                description = StringFormatter.format(args, 7,
                        "id=[%s] type=[%s] location: %s frame: %s taps=[%d] velocity=[%.2f] velocityVector: %s",
                        "java.lang.String.format(format, *args)");
                break;
            }
            case "PINCH":
                description = StringFormatter.format(new Object[]{gesture.id, gesture.type, LogUtils.formatLocation(gesture.location),
                        logUtils.formatFrame(gesture.frame), gesture.taps, gesture.scale}, 6,
                        "id=[%s] type=[%s] location: %s frame: %s taps=[%d] scale=[%.2f]",
                        "java.lang.String.format(format, *args)");
                break;
            case "ROTATION":
                description = StringFormatter.format(new Object[]{gesture.id, gesture.type, LogUtils.formatLocation(gesture.location),
                        logUtils.formatFrame(gesture.frame), gesture.taps, gesture.initRotation, gesture.rotation}, 7,
                        "id=[%s] type=[%s] location: %s frame: %s taps=[%d] initRotation=[%.2f] rotation=[%.2f]",
                        "java.lang.String.format(format, *args)");
                break;
            case "LONG_PRESS":
            case "DOUBLE_TAP":
                description = StringFormatter.format(new Object[]{gesture.id, gesture.type, LogUtils.formatLocation(gesture.location),
                        logUtils.formatFrame(gesture.frame), gesture.taps}, 5, "id=[%s] type=[%s] location: %s frame: %s taps=[%d]",
                        "java.lang.String.format(format, *args)");
                break;
            default:
                // An unknown type only changes the log text. The gesture still reaches the storing
                // step below and is kept if a session accepts it.
                description = "Unsupported gesture!";
                break;
        }
        Logger.debug(logAspect, "GestureDetection", description);
        // The session tracker is looked up on every gesture rather than cached, so a session that
        // opens or closes later is seen by the next gesture.
        SessionTracker tracker = this.host.sessionTracker();
        // Stored only when a session exists, the IGNORE_USER_INTERACTION mode is not enabled and
        // the session is not closed. Otherwise the gesture is only logged.
        if (tracker.session != null && !tracker.trackingModes.isEnabled(EventTrackingMode.IGNORE_USER_INTERACTION)) {
            Session session = tracker.session;
            if (!session.closed.get()) {
                session.gestures.add(gesture);
            }
        }
    }

    @Override
    public void onRageClick(RageClick rageClick) {
        Intrinsics.checkNotNullParameter(rageClick, "rageClick");
        LogAspect logAspect = LogAspect.SELECTOR;
        Logger.debug(logAspect, "RageClick", StringFormatter.format(new Object[]{rageClick.id, rageClick.time, rageClick.activity}, 3, "Rage click id=[%s] time=[%s] activity=[%s]", "java.lang.String.format(format, *args)"));
        SessionTracker tracker = this.host.sessionTracker();
        // The rage click is stored only when a session exists, the tracker's isEnabled check for
        // IGNORE_RAGE_CLICKS returns true, and the session is not closed.
        if (tracker.session != null && tracker.trackingModes.isEnabled(EventTrackingMode.IGNORE_RAGE_CLICKS)) {
            Session session = tracker.session;
            if (!session.closed.get()) {
                // The click goes into the session list before event tracking is tried, so it stays
                // stored even if tracking fails.
                session.rageClicks.add(rageClick);
                try {
                    EventTracker eventTracker = ServiceLocator.eventTracker();
                    // A missing event tracker raises a NullPointerException. The catch below logs
                    // it, and the rage click already added to the session is kept.
                    if (eventTracker == null) {
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(rageClick, "rageClick");
                    // The event is sent only when the event tracker also reports
                    // IGNORE_RAGE_CLICKS as enabled. It carries the tracker's base properties.
                    if (eventTracker.isTrackingEnabled(EventTrackingMode.IGNORE_RAGE_CLICKS)) {
                        eventTracker.track(new RageClickEvent(rageClick, eventTracker.baseProperties()));
                    }
                } catch (Exception e) {
                    LogUtils.logException(LogAspect.PRIVATE, "d", e);
                }
            }
        }
    }
}
