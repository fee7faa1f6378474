package app.session.tracking;

import app.sdk.session.cache.api.model.CheckResponse;
import app.sdk.session.cache.api.model.InitResponse;
import app.sdk.session.cache.api.model.SessionDataRequest;
import app.sdk.session.cache.locator.ServiceLocator;
import app.sdk.session.cache.tracking.events.model.SessionEvent;
import app.ui.listeners.VideoCaptureHandler;
import app.sdk.session.cache.tracking.recording.upload.UploadTask;
import app.device.info.FileUtils;
import app.device.info.Logger;

import com.smartlook.sdk.smartlook.util.annotations.LogAspect;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Class serves as wrapper for config and recording settings
 * Will check data for all cached files and continue session(recording) upload until there is nothing in cached folder
 * After that will notify SessionUploader and continue with the list of cached sessions
 */
public class CachedSession {
    /**
     * Null unless a check response was cached on disk or set by SessionUploader; the upload
     * methods treat null as permission to upload.
     */
    public CheckResponse config;
    public String sessionKey;

    /**
     * Keyed by init-response file name; only files that parsed are present.
     */
    public HashMap<String, InitResponse> recordingSettings = new HashMap<>();

    public String lastSessionName = null;
    /**
     * File names from the video and analytics folders. Each needs a matching recordingSettings
     * entry before upload starts.
     */
    public Set<String> videoAndAnalyticsKeys = new HashSet<>();

    public SessionUploader uploader;

    /**
     * Reads the cached config and init responses from disk right away, so construction does file
     * I/O.
     */
    public CachedSession(String sessionKey) {
        this.sessionKey = sessionKey;
        this.uploader = ServiceLocator.sessionUploader();

        // check disk and load all previously saved data
        loadConfigFiles();
    }

    /**
     * Load config files for cached session
     */
    private void loadConfigFiles() {

        Logger.debug(LogAspect.PRIVATE, "b", "loadConfigFiles()");

        // process cached config first
        config = (CheckResponse) FileUtils.readJson(
                FileUtils.getConfigFile(false, sessionKey),
                CheckResponse.class
        );

        // process cached analytics initResponses
        File cachedInitResponsesHolder = FileUtils.getInitResponsesDirectory(true, true, sessionKey);
        // Text files in this folder are skipped; every other file is read as an init response.
        File[] initResponseFiles = cachedInitResponsesHolder.listFiles(new NotTxtFileFilter());

        // listFiles returns null when the folder is missing or unreadable; that counts as no
        // files.
        final int numFiles = initResponseFiles == null ? 0 : initResponseFiles.length;

        for (int i = 0; i < numFiles; i++) {
            InitResponse cached = (InitResponse) FileUtils.readJson(
                    FileUtils.getInitResponseFile(false, sessionKey, initResponseFiles[i].getName()),
                    InitResponse.class);

            Logger.debug(LogAspect.PRIVATE, "b",
                    String.format("Adding initResponses to hash: name=[%s] path=[%s]",
                            initResponseFiles[i].getName(), initResponseFiles[i].getPath())
            );

            // Files that could not be read or parsed are skipped rather than stored as null.
            if (cached != null) {
                recordingSettings.put(initResponseFiles[i].getName(), cached);
            }
        }
    }


    /**
     * Ends this cached session and chains to the next pending one, so processing continues until
     * pendingSessions is empty.
     */
    public void deleteCachedDataAndNotify() {
        Logger.debug(LogAspect.PRIVATE, "b", "deleteCachedDataAndNotify()");
        // we are done, delete the cache, notify the delegate and process next cached session
        FileUtils.deleteFile(FileUtils.getSessionDirectory(true, false, sessionKey));
        // notify delegate
        ServiceLocator.DisplayHolder.cacheListener().onCachedSessionDeleted(sessionKey);
        // process next cached session
        uploader.processCachedSession2();
    }

    /**
     * Starts at most one analytics upload per call. With nothing allowed or left to send, the
     * whole session cache is deleted.
     */
    public void uploadCachedAnalytics() {
        // first check if upload of analytics data is allowed
        boolean videoUploadPending = true;

        // check if we are allowed to upload analytics and if there is any analytics in cached data
        if (config != null) {
            // A missing analytics section disables analytics upload; with no config at all it
            // stays allowed.
            videoUploadPending = config.analytics == null ? false : config.analytics.enabled;
        }

        if (!(videoUploadPending
                && FileUtils.hasFiles(
                FileUtils.getAnalyticsDirectory(true, false, sessionKey)))) {
            // nothing to upload, delete the cache and notify
            deleteCachedDataAndNotify();
            return;
        }

        // upload remaining analytics data
        boolean isEmpty = false;
        // Go through analytics cached folder and start upload of first pending analytics data
        File cachedVideoHolder = FileUtils.getAnalyticsDirectory(true, true, sessionKey);
        File[] videoFiles = cachedVideoHolder.listFiles();
        final int numVideos = videoFiles == null ? 0 : videoFiles.length;
        for (int index = 0; index < numVideos; index++) {
            File fileToCheck = FileUtils.getAnalyticsFile(true, true, sessionKey, videoFiles[index].getName());
            ArrayList<SessionEvent> data = FileUtils.readEvents(fileToCheck);

            // Files without events are passed over; only the first file that has events is
            // uploaded.
            if (data.size() > 0) {
                SessionDataRequest sessionDataRequest = new SessionDataRequest(data);
                ServiceLocator.dataUploader().uploadAnalyticsData(fileToCheck, null, sessionDataRequest, true, videoFiles[index].getName(), this.sessionKey);
                // Set once an upload was started; while it stays false the cache is deleted below.
                isEmpty = true;
                break;
            }
        }
        // if there is no analytics data to upload, delete the cache and notify
        if (!isEmpty) {
            deleteCachedDataAndNotify();
        }
    }

    /**
     * Video goes first; analytics is reached only when no video may or can be uploaded. Starts at
     * most one upload per call.
     */
    public void uploadCachedRecordings() {
        // first check if upload of recording data is pending
        boolean uploadPending = true;

        // check if we are allowed to upload video and if there is any video in cached data
        if (config != null) {
            // With no config, upload is attempted.
            uploadPending = config.isRecordingAllowed();
        }

        if (!(uploadPending
                && FileUtils.hasFiles(
                FileUtils.getVideoDirectory(true, false, sessionKey)))) {
            // drop cached video data and continue with analytics data
            FileUtils.deleteFile(FileUtils.getVideoDirectory(true, false, sessionKey));
            // Cached video is deleted before this call, so video refused here is never uploaded
            // later.
            uploadCachedAnalytics(); //rullem dalej
            return;
        }

        // upload recording data
        boolean isEmpty = false;
        // Go through video cached folder and start upload of first pending video data
        File cachedVideoHolder = FileUtils.getVideoDirectory(true, true, sessionKey);
        File[] videoFiles = cachedVideoHolder.listFiles();
        final int numVideos = videoFiles == null ? 0 : videoFiles.length;
        for (int index = 0; index < numVideos; index++) {
            String rawFrameId = videoFiles[index].getName();
            // Entries in the video folder are frame ids. An entry whose video file does not exist
            // yet still needs its frames uploaded.
            File fileToCheck = FileUtils.getVideoFile(false, sessionKey, rawFrameId);
            if (!FileUtils.fileExists(fileToCheck)) {
                VideoCaptureHandler captureHandler = ServiceLocator.videoCaptureHandler();
                // Throws NumberFormatException if an entry name is not an integer.
                int frameId = Integer.parseInt(rawFrameId);
                ((UploadTask) captureHandler.uploadTask.getValue()).startFrameUpload(this.sessionKey, true, frameId);
                isEmpty = true;
                break;
            }
        }
        // if there are no pending frames, upload the first finished video
        if (!isEmpty) {
            // Reached only when every entry already has its video file; the first one found is
            // uploaded.
            for (int index = 0; index < numVideos; index++) {
                String rawFrameId = videoFiles[index].getName();
                File fileToCheck = FileUtils.getVideoFile(false, sessionKey, rawFrameId);
                if (FileUtils.fileExists(fileToCheck)) {
                    ServiceLocator.dataUploader().uploadVideo(
                            this.sessionKey,
                            true,
                            rawFrameId);
                    break;
                }
            }
        }
    }

    /**
     * Every cached video and analytics key needs recording settings before any upload. The first
     * key without them triggers an init request and stops the pass.
     */
    public final void checkRecordingSettings() {
        final String TAG = "b";

        if (FileUtils.hasFiles(
                FileUtils.getVideoDirectory(true, false, sessionKey))
        ) {
            File[] cachedVideoHolder = FileUtils.getVideoDirectory(true, true, sessionKey).listFiles();
            final int numVideos = cachedVideoHolder == null ? 0 : cachedVideoHolder.length;
            for (int i = 0; i < numVideos; i++) {
                Logger.debug(LogAspect.PRIVATE, TAG, String.format("Adding video to hash: name=[%s] path=[%s]",
                        cachedVideoHolder[i].getName(), cachedVideoHolder[i].getPath()));
                // Video and analytics names share one set, so a name found in both folders is
                // checked once.
                videoAndAnalyticsKeys.add(cachedVideoHolder[i].getName());
            }
        }

        if (FileUtils.hasFiles(
                FileUtils.getAnalyticsDirectory(true, false, sessionKey))
        ) {
            File cachedAnalyticsHolder = FileUtils.getAnalyticsDirectory(true, true, sessionKey);
            File[] cachedAnalyticsFiles = cachedAnalyticsHolder.listFiles();
            final int numFiles = cachedAnalyticsFiles == null ? 0 : cachedAnalyticsFiles.length;
            for (int i = 0; i < numFiles; i++) {
                Logger.debug(LogAspect.PRIVATE, TAG, String.format("Adding analytics to hash: name=[%s] path=[%s]",
                        cachedAnalyticsFiles[i].getName(), cachedAnalyticsFiles[i].getPath()));
                videoAndAnalyticsKeys.add(cachedAnalyticsFiles[i].getName());
            }
        }


        Iterator<String> it = videoAndAnalyticsKeys.iterator();
        // Stays true only when every key already has settings; only then does upload begin.
        boolean calledCleanUp = true;
        while (it.hasNext()) {
            String key = it.next();

            Logger.debug(LogAspect.PRIVATE, TAG, String.format("checkRecordSetting(): checking key=[%s]", key));

            if (!recordingSettings.containsKey(key)) {
                Logger.debug(LogAspect.PRIVATE, TAG, String.format("checkRecordSetting(): there is no recording setting for key=[%s] ", key));
                // request the recording settings for the key
                ServiceLocator.sessionClient().initSession(true, key, "0");
                calledCleanUp = false;
                // Only one init request is sent per call, so this method has to run again for any
                // remaining keys.
                break;
            }
        }

        if (calledCleanUp) {
            uploadCachedRecordings();
        }
    }
}
