/*
 * Uploads cached sessions one at a time from the pendingSessions queue. processCachedSession2
 * takes the head of the queue and loads it as a CachedSession. If a saved config exists, it checks
 * recording settings right away; otherwise it asks the session client for a check.
 * setCheckResponse2 stores and persists a config, then resumes the same check. When a session's
 * data is finished, CachedSession.deleteCachedDataAndNotify calls processCachedSession2 again,
 * which loops until the queue is empty.
 */
package app.session.tracking;

import androidx.annotation.NonNull;

import app.sdk.session.cache.api.model.CheckResponse;
import app.sdk.session.cache.locator.ServiceLocator;
import app.device.info.FileUtils;
import app.device.info.Logger;

import com.smartlook.sdk.smartlook.util.annotations.LogAspect;

import java.util.ArrayList;

public class SessionUploader {
    // ###############################################################
    // PUBLIC fields
    public final String TAG = SessionUploader.class.getSimpleName();
    /**
     * Session keys waiting for upload, consumed from the front; null or empty means there is
     * nothing to do.
     */
    public ArrayList<String> pendingSessions;
    public CachedSession currentSession;
    public boolean uploadInProgress = false;
    public SessionTracker uploadDelegate;

    public SessionUploader() {
        this.uploadDelegate = ServiceLocator.DisplayHolder.sessionTracker();
    }

    public void processCachedSession2() {
        if (pendingSessions != null && pendingSessions.size() > 0) {
            // The key leaves the queue before its upload starts, so a session that fails is not
            // retried from this queue.
            String sessionName = pendingSessions.remove(0);
            Logger.debug(LogAspect.PRIVATE, TAG, String.format("processCachedSession(): would handle sessionName=[%s]", sessionName));
            // load the session from cache
            currentSession = new CachedSession(sessionName);
            // check if we have session config
            if (currentSession.config != null) {
                // check cached data
                currentSession.checkRecordingSettings();
            } else {
                // request session config
                ServiceLocator.sessionClient().checkSession(true, currentSession.sessionKey);
           }
        }
    }
    // ##############################################################################################
    // ##############################################################################################
    // PUBLIC API
    // ##############################################################################################


    public void setCheckResponse2(@NonNull CheckResponse config) {
        Logger.debug(LogAspect.PRIVATE, TAG, "setCheckResponse()");
        // A config that arrives with no cached session loaded is ignored and not persisted.
        if (this.currentSession != null) {
            this.currentSession.config = config;

            // persist check config into disk
            FileUtils.writeToFile(config.toJson(),
                    FileUtils.getConfigFile(true, currentSession.sessionKey));

            // check cached data
            currentSession.checkRecordingSettings();
        }
    }

    /**
     * true deletes the session's cache and moves on to the next session. false calls
     * uploadCachedRecordings again, which starts the next pending frame or finished video.
     */
    public void onRecordingDataUploaded(boolean isNotCached) {
        Logger.debug(LogAspect.PRIVATE, TAG, "recordingDataUploaded()");
        if (currentSession != null) {
            if (isNotCached) {
                // we are done, delete the cache, notify the delegate and process next cached session
                currentSession.deleteCachedDataAndNotify();

            } else {
                // try again
                currentSession.uploadCachedRecordings();
            }
        }
    }

    public void onUploadError() {
        Logger.debug(LogAspect.PRIVATE, TAG, "uploadError()");
        // Moves on to the next queued session. The failed session's files are left on disk,
        // because only deleteCachedDataAndNotify removes them.
        processCachedSession2();
    }
}
