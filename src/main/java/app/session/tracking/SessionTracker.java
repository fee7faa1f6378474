/*
 * Tracks the live recording session and the sessions closed during this run, and reports session
 * and visitor ids to an optional IntegrationListener. When a check response arrives, it is stored
 * on the current session and written to that session's config file. If the session then is not
 * recording, its analytics and events are deleted. closeSession tears a session down in a fixed
 * order: it cancels timed events, stops tracking, clears the stored session id, moves the session
 * into closedSessions, then stops video capture, the recorder and network monitoring. Most getters
 * fall back to a default when currentSession is null.
 */
package app.session.tracking;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Build;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.sdk.session.cache.api.model.CheckResponse;
import app.sdk.session.cache.api.model.InitResponse;
import app.sdk.session.cache.api.recorder.SessionRecorder;
import app.sdk.session.cache.locator.ServiceLocator;
import app.sdk.session.cache.locator.Services;
import app.sdk.session.cache.tracking.events.TimedEventTracker;
import app.sdk.session.cache.tracking.network.NetworkMonitor;
import app.device.info.FileUtils;
import app.device.info.Logger;
import app.device.info.PreferenceStore;

import com.smartlook.sdk.smartlook.IntegrationListener;
import com.smartlook.sdk.smartlook.analytics.event.annotations.EventTrackingMode;
import com.smartlook.sdk.smartlook.analytics.video.model.annotation.ViewState;
import com.smartlook.sdk.smartlook.analytics.video.model.annotation.ViewType;
import com.smartlook.sdk.smartlook.util.annotations.LogAspect;

import internal.video.recorder.core.state.holder.RecorderHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SessionTracker {

    // ---------------------------------------------------------------------------------------------
    // PUBLIC fields
    // ---------------------------------------------------------------------------------------------
    public final String TAG = SessionTracker.class.getSimpleName();

    /**
     * Null while no session is open; closeSession sets it back to null.
     */
    public Session currentSession;
    public int lastOrientation;
    /**
     * Closed sessions keyed by session key; getSession looks here before falling back to
     * currentSession.
     */
    public HashMap<String, Session> closedSessions = new HashMap<>();

    public IntegrationListener integrationListener;
    /**
     * Slot 0 holds the last session id and slot 1 the last visitor id passed to
     * integrationListener; both are reset whenever a listener is set.
     */
    public String[] visitorAndSessionIds = {null, null};

    /**
     * Weak references let tracked views be garbage-collected; removeView drops entries by identity
     * of the referent.
     */
    public List<WeakReference<android.view.View>> registeredViews;
    public List<WeakReference<android.view.View>> pendingViews;
    public TimedEventTracker trackingHandler;

    // ---------------------------------------------------------------------------------------------
    // PUBLIC API
    // ---------------------------------------------------------------------------------------------

    public Set<Class> ignoredViewClasses;

    public SessionTracker() {
        this.integrationListener = null;
        this.registeredViews = new ArrayList<>();
        this.pendingViews = new ArrayList<>();
        this.ignoredViewClasses = new HashSet<>();
        // Cached once here; trackViewState uses this handler, while the other methods fetch it
        // from ServiceLocator on each call.
        this.trackingHandler = ServiceLocator.trackingHandler();

        // We do not monitor Edit texts and Web views.
        ignoredViewClasses.add(EditText.class);
        ignoredViewClasses.add(WebView.class);
    }


    /**
     * Does nothing if no session is open, so a late check response for a closed session is
     * dropped.
     */
    public void onSessionInfoUpdated(@NonNull CheckResponse visitor) {
        if (currentSession == null) {
            return;
        }

        // check if visitor is changed
        String visitorId = visitor.visitorId;
        // The literal string "null" is treated like a missing id. The id is recorded only when a
        // listener receives it, so with no listener set, the same id still counts as new on the
        // next update.
        if (visitorId != null && !visitorId.equals("null") && !visitorId.equals(visitorAndSessionIds[1])) {
            if (integrationListener != null) {
                integrationListener.onVisitorReady(visitorId);
                visitorAndSessionIds[1] = visitorId;
            }
        }

        this.currentSession.checkResponse = visitor;

        // Writes to the same config file that CachedSession later reads back for cached uploads.
        FileUtils.writeToFile(visitor.toJson(), FileUtils.getConfigFile(true, this.currentSession.sessionKey));
        // if the visitor does not qualify for recording, delete the session files
        if (!this.currentSession.isRecording()) {

            TimedEventTracker tracker = ServiceLocator.trackingHandler();
            // The directories are resolved from the tracking handler's session id. The in-memory
            // tracked events are also replaced with an empty list.
            String sessionName = tracker.getSessionTracker().getSessionId();
            FileUtils.deleteFile(FileUtils.getAnalyticsDirectory(true, false, sessionName));
            FileUtils.deleteFile(FileUtils.getEventsDirectory(true, false, sessionName));

            tracker.trackedEvents = new ArrayList<>();
        }
    }

    /**
     * Removes only the first entry whose live referent equals view, then returns. Entries whose
     * view was already collected are skipped, not pruned.
     */
    public final void removeView(final android.view.View view,
                            final List<WeakReference<android.view.View>> array) {

        for (int index = 0; index < array.size(); index++) {
            if (array.get(index).get() != null && array.get(index).get().equals(view)) {
                array.remove(index);

                return;
            }
        }
    }

    /**
     * Ids are cleared first, so a new listener gets ready callbacks again even for ids the
     * previous listener already saw. Passing null only clears them.
     */
    public void setIntegrationListener(IntegrationListener listener) {

        visitorAndSessionIds[0] = null;
        visitorAndSessionIds[1] = null;

        this.integrationListener = listener;

        if (listener == null) {
            return;
        }

        // notify on session and visitor ready

        String sessionId = (PreferenceStore.getInitResponse() != null) ? PreferenceStore.getInitResponse().sessionId : null;
        String visitorId = PreferenceStore.getVisitorId();

        // Replays the stored session id and visitor id immediately, so a listener set after the
        // session started still receives both.
        if (sessionId != null) {
            listener.onSessionReady(sessionId);
            visitorAndSessionIds[0] = sessionId;
        }

        if (visitorId != null) {
            listener.onVisitorReady(visitorId);
            visitorAndSessionIds[1] = visitorId;
        }
    }


    /**
     * Requires an open session, because currentSession.sessionKey is read when the session is
     * moved into closedSessions. A reason of "crash" is passed on as a flag to both stopTracking
     * and stopCapture.
     */
    public void closeSession(String reason) {
        Logger.debug(LogAspect.PRIVATE, TAG, "Closing session");

        // Captured before currentSession is nulled; after that, getSessionId would return "".
        String wasSessionId = getSessionId();

        // close all timed events
        TimedEventTracker tracker = ServiceLocator.trackingHandler();
        Logger.debug(LogAspect.PRIVATE, "TrackingHandler", "Canceling all timed events because of: " + reason);
        for (Map.Entry<String, TimedEventTracker.TimedEvent> entry : tracker.timedEvents.entrySet()) {
            String eventId = entry.getValue().eventId;
            tracker.cancelTimedEvent(eventId, reason, null);
        }

        // shutdown the trackers
        ServiceLocator.trackingHandler().stopTracking(true, reason.equals("crash"), wasSessionId);

        // clear last session id papers
        InitResponse settings = PreferenceStore.getInitResponse();
        // Clearing the stored sessionId stops setIntegrationListener from replaying a closed
        // session's id.
        if (settings != null) {
            settings.sessionId = null;
            PreferenceStore.save(settings, "SDK_INIT_RESPONSE");
        }

        // close the session in tracker
        closedSessions.put(currentSession.sessionKey, currentSession);
        currentSession = null;

        Logger.debug(LogAspect.PRIVATE, TAG, "Session cleaned");
        Iterator<Map.Entry<String, Session>> it = closedSessions.entrySet().iterator();
        while (it.hasNext()) {
            Logger.debug(LogAspect.PRIVATE, TAG, String.format("Session cleaned: hashmapObjects=[%s]", it.next().getValue().toString()));
        }

        // reset video capture service
        ServiceLocator.videoCaptureHandler().stopCapture(reason.equals("crash"), wasSessionId, true);

        // shutdown recorder
        RecorderHolder recorderHolder = (RecorderHolder) Services.recorderHolder.getValue();
        SessionRecorder recorder = recorderHolder.recorder;
        if (recorder != null) {
            recorder.shutdown();
        }
        // The holder is cleared even when no recorder was set.
        recorderHolder.recorder = null;

        // stop network monitoring
        NetworkMonitor networkMonitor = (NetworkMonitor) ServiceLocator.networkMonitor.getValue();
        // Unregistering the network callback is attempted only on API 24 and above. Any exception
        // is swallowed, so closing still completes normally.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                ((ConnectivityManager) networkMonitor.connectivityManager.getValue())
                        .unregisterNetworkCallback(networkMonitor.networkCallback);
            } catch (Exception e) {
            }
        }
    }

    public void trackViewState(final String viewId,
                               final ViewType viewType,
                               final ViewState viewState,
                               final boolean allowSimpleEvents) {

        // With allowSimpleEvents true, the check uses FULL_TRACKING; with false, it uses
        // IGNORE_NAVIGATION_INTERACTION. The event is forwarded only if a session is open and that
        // mode is allowed.
        EventTrackingMode eventTrackingMode =
                allowSimpleEvents ? EventTrackingMode.FULL_TRACKING : EventTrackingMode.IGNORE_NAVIGATION_INTERACTION;

        if (currentSession != null && trackingHandler.isTrackingAllowed(eventTrackingMode)) {
            currentSession.trackViewState(viewId, viewType, viewState, allowSimpleEvents);
        }
    }

    /**
     * A key not found among closed sessions falls back to currentSession, which may be null or may
     * have a different key.
     */
    public Session getSession(final String sessionKey) {

        Session session = closedSessions.get(sessionKey);

        if (session == null) {
            session = currentSession;
        }

        return session;
    }

    /**
     * Works on currentSession, which must be non-null. Without a check response it requests one;
     * otherwise it finishes the session.
     */
    public void checkAndFinishSession(final String sessionKey) {
        if (currentSession.checkResponse == null) {
            ServiceLocator.sessionClient()
                    .checkSession(false, currentSession.sessionKey);
        } else {
            currentSession.finishSession();
        }
    }

    /**
     * Requires a current session. Returns null when no activity reference was set or the activity
     * has been collected.
     */
    public Activity getCurrentActivity() {
        WeakReference<Activity> activity = currentSession.activityReference;

        if (activity == null) {
            return null;
        } else {
            return activity.get();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // PUBLIC Getters / Setters
    // ---------------------------------------------------------------------------------------------

    public int getOrientation() {

        // Without an open session, this returns the last computed value unchanged.
        int orientation = lastOrientation;

        if (currentSession != null) {

            if (currentSession.orientationEvents.size() > 0) {

                // Uses only the newest orientation event. Rotation 0 to 3 becomes 0, 90, 180 or
                // 270 degrees, so a rotation of 3 gives 270, and any other value gives 0.
                int nativeValue = currentSession.orientationEvents.
                        get(currentSession.orientationEvents.
                                size() - 1).
                        rotation;

                if (nativeValue == 0) {
                    orientation = 0;
                } else if (nativeValue == 1) {
                    orientation = 90;
                } else if (nativeValue == 2) {
                    orientation = 180;
                } else if (nativeValue == 3) {
                    orientation = 270;
                } else {
                    orientation = 0;
                }

            } else {
                // An open session with no orientation events reports 0 rather than the cached
                // value.
                orientation = 0;
            }

            // Cached so the value survives after the session closes and currentSession becomes
            // null.
            lastOrientation = orientation;
        }

        return orientation;
    }

    public long getSessionDuration() {
        return (currentSession == null) ? 0 : currentSession.duration;
    }

    public Session getCurrentSession() {
        // Returns currentSession unless a closed session was stored under the empty key.
        return getSession("");
    }

    public String getSessionId() {
        return (currentSession == null) ? "" : currentSession.sessionKey;
    }

    public boolean isRecordingActive() {
        return (currentSession == null) ? false : currentSession.isRecording();
    }

    public boolean hasActiveSessions() {
        // Dereferences currentSession, so it must be called only while a session is open.
        return currentSession.active || closedSessions.size() > 0;
    }

    public boolean hasCurrentSession() {
        return getCurrentSession() != null;
    }

    public boolean isUploadPending() {
        if (currentSession == null) {
            return false;
        }

        return currentSession.isUploadPending();
    }
}
