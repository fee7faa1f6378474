/*
 * Drives the recorder's REST handshake and stores what the server sends back. checkSession posts
 * to rec/check/mobile/ and saves the returned settings in preferences. When the response carries a
 * vid, it also updates the visitor entries, calls identify, passes the response to the session
 * tracker or uploader, and calls initSession for record "0". initSession posts to rec/init/mobile/
 * and stores the InitResponse either in the live RecordingSession or in the uploader's
 * CachedSession. The isUploader flag picks that target everywhere. Failures either report an
 * upload error or post a retry task after FALLBACK_DELAY_MS while the session is running. identify
 * and updateReferrer send one-off requests, each gated by preference flags.
 */
package app.recorder.api;

import android.content.SharedPreferences;
import android.os.Handler;

import app.api.ApiCallback;
import app.api.CheckCallbackAdapter;
import app.api.IdentifyCallbackAdapter;
import app.api.InitCallbackAdapter;
import app.api.RestHandler;
import app.api.UpdateCallbackAdapter;
import app.api.model.CheckRequest;
import app.api.model.CheckResponse;
import app.api.model.IdentifyRequest;
import app.api.model.InitRequest;
import app.api.model.InitResponse;
import app.api.model.UpdateRequest;
import app.api.rest.QueryParam;
import app.api.rest.request.ApiCall;
import app.device.info.AppContextHolder;
import app.device.info.FileUtils;
import app.device.info.JsonUtils;
import app.device.info.Logger;
import app.device.info.PreferenceStore;
import app.device.info.VidHashStore;
import app.device.info.visitor.SessionVisitor;
import app.device.info.visitor.SessionVisitors;
import app.service.ServiceLocator;
import app.session.tracking.CachedSession;
import app.session.tracking.RecordingSession;
import app.session.tracking.SessionTracker;
import app.session.tracking.SessionUploader;
import app.session.tracking.rendering.RenderingModeHandler;

import com.smartlook.sdk.smartlook.IntegrationListener;
import com.smartlook.sdk.smartlook.util.annotations.LogAspect;

import app.util.ViewUtils;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class RecorderApiHandler extends BaseApiHandler {

    // Property references of the lazily created delegates below.
    public static final KProperty[] delegates;

    /**
     * Delay before a posted retry task runs; the static block sets it to 4 seconds, which is 4000
     * ms.
     */
    public static final long FALLBACK_DELAY_MS;

    /**
     * Holds the RestHandler supplied by RecorderProvider; it is read only through getRestHandler,
     * so nothing is resolved until the first request is built.
     */
    public final Lazy restHandler = g.v1(RecorderProvider.INSTANCE);

    /**
     * Holds the visitor utilities supplied by VisitorUtilsProvider; it is read through
     * getVisitorUtils, which casts the value to VidHashStore.
     */
    public final Lazy visitorUtils = g.v1(VisitorUtilsProvider.INSTANCE);

    static {
        // Index 0 must describe restHandler and index 1 visitorUtils, matching the order in which
        // the two Lazy fields are declared.
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl restHandlerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RecorderApiHandler.class), "restHandler", "getRestHandler()Lcom/smartlook/sdk/smartlook/api/RestHandler;");
        Reflection.property1(restHandlerProperty);
        properties[0] = restHandlerProperty;
        PropertyReference1Impl visitorUtilsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RecorderApiHandler.class), "visitorUtils", "getVisitorUtils()Lcom/smartlook/sdk/smartlook/util/VisitorUtils;");
        Reflection.property1(visitorUtilsProperty);
        properties[1] = visitorUtilsProperty;
        delegates = properties;
        FALLBACK_DELAY_MS = TimeUnit.SECONDS.toMillis(4L);
    }

    /**
     * Sends the init call only when getCheckResponse(isUploader) is non-null and a vid hash exists
     * for sessionName; otherwise it returns without any request or callback. recordOrder is the
     * key under which the response is stored and the name of its init response file.
     */
    public final void initSession(final boolean isUploader, final String sessionName, final String recordOrder) {
        Pair initCall;
        CheckResponse checkResponse = getCheckResponse(isUploader);
        if (checkResponse != null) {
            String lastSid;
            // The uploader resends the sid it last stored in lastSessionName. This line reads
            // currentSession without a null check, while the success path below does check it.
            if (isUploader) {
                lastSid = getSessionUploader().currentSession.lastSessionName;
            } else {
                // The tracker prefers the live session's sid and falls back to the sid from the
                // InitResponse saved under SDK_INIT_RESPONSE by an earlier successful init.
                RecordingSession session = getSessionTracker().currentSession;
                lastSid = session == null ? null : session.sid;
                if (lastSid == null) {
                    InitResponse sdkInitResponse = (InitResponse) PreferenceStore.getInitResponse();
                    if (sdkInitResponse != null) lastSid = sdkInitResponse.sid;
                }
            }
            String vistorId = PreferenceStore.getVisitorId();
            String tmpVidHash = getVisitorUtils().getVidHash(sessionName);
            if (tmpVidHash != null) {
                CheckResponse.RecordingSettings recording = checkResponse.recordingSettings;
                InitRequest initRequest = new InitRequest(vistorId, tmpVidHash, recording != null ? recording.id : null);
                // A missing sid is sent as an empty value, so the query list always carries a sid
                // parameter. For example, the first init with nothing stored sends lookup=find and
                // sid="".
                if (lastSid == null) lastSid = "";
                // The query list travels with the request so that onSuccess can read back the sid
                // it actually sent.
                initCall = new Pair(initRequest, g.y1(new QueryParam[]{new QueryParam("lookup", "find"), new QueryParam("sid", lastSid)}));
            } else {
                initCall = null;
            }
        } else {
            initCall = null;
        }
        if (initCall != null) {
            RestHandler restHandler = getRestHandler();
            InitRequest initRequest = (InitRequest) initCall.getFirst();
            final List queries = (List) initCall.getSecond();
            // A transport failure on init goes through the same fallback as a failed check. For
            // the tracker, that retries the check for record "0", not for recordOrder.
            ApiCallback.ResponseListener listener = new ApiCallback.ResponseListener() {
                @Override
                public void onFailure() {
                    checkRestFallback(RecorderApiHandler.this, isUploader);
                }

                @Override
                public void onSuccess(Object responseBody) {
                    InitResponse initResponse = (InitResponse) responseBody;
                    // A response is accepted only when it has both settings and a sid. Anything
                    // else drops to the retry path after this block.
                    if (initResponse.settings != null && initResponse.sid != null) {
                        Iterator it = ((Iterable) queries).iterator();
                        Object next;
                        while (true) {
                            if (!it.hasNext()) {
                                next = null;
                                break;
                            }
                            next = it.next();
                            if (Intrinsics.areEqual(((QueryParam) next).name, "sid")) {
                                break;
                            }
                        }
                        QueryParam sidQuery = (QueryParam) next;
                        String lastSid = sidQuery != null ? sidQuery.value : null;
                        RecorderApiHandler recorderApiHandler = RecorderApiHandler.this;
                        boolean uploader = isUploader;
                        if (!Intrinsics.areEqual(lastSid, initResponse.sid)) {
                            Logger.warn(LogAspect.REST, "RecorderApiHandler", "Server returned different SID: lastSid=[" + ((Object) (lastSid == null ? "null" : lastSid)) + "] newSid=[" + ((Object) initResponse.sid) + ']');
                        }
                        // The response is saved to preferences before the currentSession check. So
                        // a response that arrives with no running session still feeds the sid
                        // fallback used by the next initSession.
                        if (!uploader) {
                            PreferenceStore.putObject(initResponse, "SDK_INIT_RESPONSE");
                            SessionTracker sessionTracker = recorderApiHandler.getSessionTracker();
                            if (sessionTracker.currentSession == null) {
                                return;
                            }
                            String sessionUrl = initResponse.sessionUrl;
                            // The listener hears only about a sessionUrl that differs from the one
                            // cached in visitorAndSessionIds[0]. The cache is updated only when a
                            // listener exists, so without one every later init still treats the
                            // URL as new.
                            if (sessionUrl != null && !sessionUrl.equals(sessionTracker.visitorAndSessionIds[0])) {
                                IntegrationListener integrationListener = sessionTracker.integrationListener;
                                if (integrationListener != null) {
                                    integrationListener.onSessionReady(sessionUrl);
                                    sessionTracker.visitorAndSessionIds[0] = sessionUrl;
                                }
                            }
                            RecordingSession session = sessionTracker.currentSession;
                            // The response is stored under recordOrder, becomes the session's sid
                            // and is written to that record's init response file before the upload
                            // check below.
                            session.recordingSettings.put(recordOrder, initResponse);
                            session.sid = initResponse.sid;
                            FileUtils.writeString(initResponse.toJson().toString(), FileUtils.getInitResponseFile(true, session.sessionKey, recordOrder));
                            // Integer.valueOf throws NumberFormatException if recordOrder is not
                            // numeric. A record below the current recordIndex gets an upload
                            // scheduled if its record file exists. For example, recordOrder "0"
                            // with recordIndex 2 and a file present is scheduled, while
                            // recordOrder "2" with recordIndex 2 is not.
                            if (Integer.valueOf(recordOrder).intValue() < session.recordIndex) {
                                boolean hasRecordFile = false;
                                if (FileUtils.getIfExists(FileUtils.getRecordFile(false, session.sessionKey, recordOrder)) != null) {
                                    hasRecordFile = true;
                                }
                                if (hasRecordFile) ServiceLocator.getUploadScheduler().scheduleUpload(session.sessionKey, false, recordOrder);
                            }
                            // Persists only after the map, sid and file have all been updated, so
                            // the saved state includes this response.
                            session.persist();
                        } else {
                            SessionUploader sessionUploader = recorderApiHandler.getSessionUploader();
                            Logger.debug(LogAspect.PRIVATE, sessionUploader.tag, "setInitResponse()");
                            CachedSession cachedSession = sessionUploader.currentSession;
                            if (cachedSession != null) {
                                cachedSession.recordingSettings.put(recordOrder, initResponse);
                                cachedSession.lastSessionName = initResponse.sid;
                                FileUtils.writeJson(initResponse.toJson(), FileUtils.getInitResponseFile(true, cachedSession.sessionKey, recordOrder));
                                cachedSession.persist();
                            }
                        }
                        return;
                    }
                    // Reached when settings or sid is missing. The uploader reports an error at
                    // once. The tracker retries the check for this recordOrder after 4000 ms, but
                    // only while a session exists and is not stopped.
                    RecorderApiHandler recorderApiHandler2 = RecorderApiHandler.this;
                    boolean uploader = isUploader;
                    Logger.warn(LogAspect.PRIVATE, "RecorderApiHandler", "Init rest call failed and trying to fallback!");
                    if (uploader) {
                        recorderApiHandler2.getSessionUploader().onUploadError();
                    } else if (recorderApiHandler2.getSessionTracker().getSession() != null && !recorderApiHandler2.getSessionTracker().isStopped()) {
                        SessionRetryTask sessionRetryTask = new SessionRetryTask(recorderApiHandler2, recordOrder);
                        new Handler().postDelayed(sessionRetryTask, FALLBACK_DELAY_MS);
                    }
                }
            };
            ApiCallback callback = new ApiCallback(listener);
            String jsonString = restHandler.getJsonConverter().toJson(initRequest);
            // The queries built above, lookup=find and the sid, go with this call, and
            // InitCallbackAdapter routes the result to the listener.
            ApiCall call = new ApiCall("rec/init/mobile/", jsonString, 0, queries, null, true, null);
            restHandler.getRestClient().execute(call, new InitCallbackAdapter(callback));
        }
    }

    /**
     * Sends identify only when the vid hash and user id are both non-empty, IDENTIFY_ALREADY_DONE
     * is false and stored consent is allowed. IdentifyCallback sets that flag on success, so later
     * calls keep sending until one succeeds.
     */
    public final void identify() {
        String vidHash = getVisitorUtils().getVidHash(getSessionTracker().getSessionId());
        boolean skipIdentify;
        if (vidHash == null || vidHash.length() == 0) {
            skipIdentify = true;
        } else {
            String userId = PreferenceStore.getUserId();
            if (userId == null || userId.length() == 0) {
                skipIdentify = true;
            } else {
                SharedPreferences sharedPreferences = AppContextHolder.getContext().getSharedPreferences("SMART_LOOK_SDK", 0);
                if (sharedPreferences.getBoolean("IDENTIFY_ALREADY_DONE", false)) {
                    skipIdentify = true;
                } else {
                    // A missing stored consent counts as not allowed, so identify is skipped.
                    CheckResponse.Consent consent = PreferenceStore.getObject("SDK_CONSENT", CheckResponse.Consent.class);
                    skipIdentify = consent == null || !consent.allowed;
                }
            }
        }
        if (skipIdentify) {
            return;
        }
        String properties = PreferenceStore.getSystemProperties();
        // System properties and custom properties are combined into the single JSONObject sent as
        // visitor properties.
        JSONObject visitorProperties = JsonUtils.toJsonObject(properties, PreferenceStore.getCustomProperties(), true);
        // The vid hash is looked up a second time. If this lookup returns null even though the
        // first did not, the code reaches Intrinsics.throwNpe below, which throws a
        // NullPointerException.
        String vidHash2 = getVisitorUtils().getVidHash(getSessionTracker().getSessionId());
        if (vidHash2 != null) {
            String deviceId = PreferenceStore.getUserId();
            IdentifyRequest identifyRequest = new IdentifyRequest(vidHash2, deviceId, visitorProperties);
            RestHandler restHandler = getRestHandler();
            ApiCallback callback = new ApiCallback(new IdentifyCallback());
            String jsonString = restHandler.getJsonConverter().toJson(identifyRequest);
            ApiCall call = new ApiCall("rec/identify/", jsonString, 0, null, null, true, null);
            restHandler.getRestClient().execute(call, new IdentifyCallbackAdapter(callback));
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * The check response is handled in one of three ways. If vid is null and there is no error,
     * the settings are stored and forwarded without identify or init. If vid is null with an
     * error, the fallback runs. If vid is present, the full path runs, ending in initSession for
     * record "0".
     */
    public final void checkSession(final boolean isUploader, final String sessionName) {
        String optionalValue = !StringsKt.isBlank("") ? "" : null;
        CheckRequest checkRequest = new CheckRequest(PreferenceStore.getVisitorId(), getVisitorUtils().getVidHash(sessionName), PreferenceStore.getUserId(), PreferenceStore.getCustomProperties(),
                optionalValue);
        RestHandler restHandler = getRestHandler();
        ApiCallback.ResponseListener listener = new ApiCallback.ResponseListener() {
            @Override
            public void onFailure() {
                checkRestFallback(RecorderApiHandler.this, isUploader);
            }

            @Override
            public void onSuccess(Object responseBody) {
                CheckResponse checkResponse = (CheckResponse) responseBody;
                // This branch stores the same settings as the vid branch but skips the visitor
                // update, the rendering mode check, identify and initSession.
                if (checkResponse.vid == null && !checkResponse.hasError()) {
                    RecorderApiHandler recorderApiHandler = RecorderApiHandler.this;
                    boolean uploader = isUploader;
                    PreferenceStore.putBoolean(checkResponse.sdkEnabled, "SDK_SETTING_ENABLED");
                    String visitorUrl = checkResponse.visitorUrl;
                    if (visitorUrl != null) PreferenceStore.putString(visitorUrl, "SDK_DASHBOARD_VISITOR_URL");
                    CheckResponse.ConfigFlags configFlags = checkResponse.analyticsSettings;
                    if (configFlags != null) {
                        PreferenceStore.putObject(configFlags, "SDK_ANALYTICS_SETTINGS");
                    }
                    CheckResponse.RecordingSettings recordingSettings = checkResponse.recordingSettings;
                    if (recordingSettings != null) {
                        PreferenceStore.putObject(recordingSettings, "SDK_RECORDING_SETTINGS");
                    }
                    CheckResponse.Options options = checkResponse.options;
                    if (options != null) {
                        PreferenceStore.putObject(options, "SDK_OPTIONS");
                        PreferenceStore.putString(options.renderingMode, "SERVER_INTERNAL_RENDERING_MODE");
                    }
                    CheckResponse.Consent consent = checkResponse.consent;
                    // Consent is written even when null, unlike the other sections, which are
                    // written only when present. That null value makes identify treat consent as
                    // not allowed.
                    PreferenceStore.putObject(consent, "SDK_CONSENT");
                    if (!uploader) {
                        recorderApiHandler.getSessionTracker().onCheckResponse(checkResponse);
                    } else {
                        recorderApiHandler.getSessionUploader().onCheckResponse(checkResponse);
                    }
                } else if (checkResponse.vid == null) {
                    checkRestFallback(RecorderApiHandler.this, isUploader);
                } else {
                    RecorderApiHandler recorderApiHandler2 = RecorderApiHandler.this;
                    boolean uploader = isUploader;
                    PreferenceStore.putBoolean(checkResponse.sdkEnabled, "SDK_SETTING_ENABLED");
                    String visitorUrl = checkResponse.visitorUrl;
                    if (visitorUrl != null) PreferenceStore.putString(visitorUrl, "SDK_DASHBOARD_VISITOR_URL");
                    CheckResponse.ConfigFlags configFlags = checkResponse.analyticsSettings;
                    if (configFlags != null) {
                        PreferenceStore.putObject(configFlags, "SDK_ANALYTICS_SETTINGS");
                    }
                    CheckResponse.RecordingSettings recordingSettings = checkResponse.recordingSettings;
                    if (recordingSettings != null) {
                        PreferenceStore.putObject(recordingSettings, "SDK_RECORDING_SETTINGS");
                    }
                    CheckResponse.Options options = checkResponse.options;
                    if (options != null) {
                        PreferenceStore.putObject(options, "SDK_OPTIONS");
                        PreferenceStore.putString(options.renderingMode, "SERVER_INTERNAL_RENDERING_MODE");
                    }
                    CheckResponse.Consent consent = checkResponse.consent;
                    PreferenceStore.putObject(consent, "SDK_CONSENT");
                    // Sets the vid on the first entry whose sessionKey equals sessionName, then on
                    // every entry sharing that entry's vidHash. For example, with A(h1), B(h1) and
                    // C(h2), matching A updates A and B but leaves C unchanged.
                    String vid = checkResponse.vid;
                    if (vid != null) {
                        VidHashStore vidHashStore = recorderApiHandler2.getVisitorUtils();
                        SessionVisitors sessionVisitors = vidHashStore.visitors;
                        Iterable entries = sessionVisitors.entries;
                        if (entries != null) {
                            Iterator iterator = entries.iterator();
                            Object next;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    next = null;
                                    break;
                                }
                                next = iterator.next();
                                if (Intrinsics.areEqual(((SessionVisitor) next).sessionKey, sessionName)) {
                                    break;
                                }
                            }
                            SessionVisitor sessionVisitor = (SessionVisitor) next;
                            if (sessionVisitor != null) {
                                sessionVisitor.vid = vid;
                                // Every entry sharing this vid hash gets the vid from the server too.
                                String vidHash = sessionVisitor.vidHash;
                                Iterable allEntries = sessionVisitors.entries;
                                if (allEntries != null) {
                                    ArrayList matching = new ArrayList();
                                    for (Object entry : allEntries) {
                                        if (Intrinsics.areEqual(((SessionVisitor) entry).vidHash, vidHash)) {
                                            matching.add(entry);
                                        }
                                    }
                                    Iterator matchingIterator = matching.iterator();
                                    while (matchingIterator.hasNext()) {
                                        ((SessionVisitor) matchingIterator.next()).vid = vid;
                                    }
                                }
                            }
                        }
                        // save runs whenever the server sent a vid, even if the entries were null
                        // or none matched sessionName.
                        vidHashStore.save();
                    }
                    // Options are applied before the rendering mode is read, so the check below
                    // sees the mode as it stands after applyOptions.
                    if (options != null) RenderingModeHandler.applyOptions(options);
                    boolean powerUser = options != null && options.powerUser;
                    String renderingMode = PreferenceStore.getRenderingMode();
                    // Without powerUser, a stored mode of wireframe, blueprint or icon_blueprint
                    // clears INTERNAL_RENDERING_MODE. Other modes are left alone.
                    if (!powerUser && (Intrinsics.areEqual(renderingMode, "wireframe") || Intrinsics.areEqual(renderingMode, "blueprint") || Intrinsics.areEqual(renderingMode, "icon_blueprint"))) {
                        Logger.warn(LogAspect.PUBLIC, "RenderingMode", "Only POWER users can change rendering mode!");
                        PreferenceStore.putString((String) null, "INTERNAL_RENDERING_MODE");
                    }
                    recorderApiHandler2.identify();
                    if (!uploader) {
                        recorderApiHandler2.getSessionTracker().onCheckResponse(checkResponse);
                    } else {
                        recorderApiHandler2.getSessionUploader().onCheckResponse(checkResponse);
                    }
                    // Init always starts with record "0" after a successful check.
                    recorderApiHandler2.initSession(uploader, sessionName, "0");
                }
            }
        };
        ApiCallback callback = new ApiCallback(listener);
        String jsonString = restHandler.getJsonConverter().toJson(checkRequest);
        ApiCall call = new ApiCall("rec/check/mobile/", jsonString, 0, null, null, true, null);
        restHandler.getRestClient().execute(call, new CheckCallbackAdapter(callback));
    }

    /**
     * Sends the referrer update only when REFERRER_UPDATE_FORCE is true, a session with a check
     * response exists, and both the session sid and the check response vid are non-empty.
     * ReferrerUpdateCallback clears the flag on success, so the request repeats on later calls
     * until one succeeds.
     */
    public final void updateReferrer() {
        RecordingSession session = getSessionTracker().getSession();
        UpdateRequest request = null;
        SharedPreferences sharedPreferences = AppContextHolder.getContext().getSharedPreferences("SMART_LOOK_SDK", 0);
        boolean shouldUpdate = sharedPreferences.getBoolean("REFERRER_UPDATE_FORCE", false) && session != null && session.checkResponse != null;
        if (shouldUpdate) {
            String sid = session.sid;
            String referrerId = session.checkResponse.vid;
            if (!(sid == null || sid.length() == 0)) {
                if (!(referrerId == null || referrerId.length() == 0)) {
                    SharedPreferences valuePreferences = AppContextHolder.getContext().getSharedPreferences("SMART_LOOK_SDK", 0);
                    String referrerValue = valuePreferences.getString("REFERRER_VALUE", null);
                    SharedPreferences sourcePreferences = AppContextHolder.getContext().getSharedPreferences("SMART_LOOK_SDK", 0);
                    String referrerSource = sourcePreferences.getString("REFERRER_SOURCE", null);
                    request = new UpdateRequest(referrerId, sid, referrerValue, referrerSource);
                }
            }
            if (request != null) {
                UpdateRequest updateRequest = request;
                RestHandler restHandler = getRestHandler();
                ApiCallback callback = new ApiCallback(new ReferrerUpdateCallback());
                String jsonString = restHandler.getJsonConverter().toJson(updateRequest);
                ApiCall call = new ApiCall("rec/update/", jsonString, 0, null, null, true, null);
                restHandler.getRestClient().execute(call, new UpdateCallbackAdapter(callback));
            }
        }
    }

    /**
     * The first call invokes RecorderProvider, and later calls read the value already held by the
     * Lazy.
     */
    public final RestHandler getRestHandler() {
        return (RestHandler) restHandler.getValue();
    }

    /**
     * The provider's result is cast to VidHashStore. The visitor entries and save used in
     * checkSession come from that type.
     */
    public final VidHashStore getVisitorUtils() {
        return (VidHashStore) visitorUtils.getValue();
    }

    /**
     * Shared failure path for check and init. The uploader gets onUploadError right away. The
     * tracker gets a FallbackCheckTask that retries the check for record "0" after 4000 ms if the
     * session still exists and is not stopped; otherwise nothing happens. new Handler() binds to
     * the calling thread's Looper, so this must run on a thread that has one.
     */
    public static final void checkRestFallback(RecorderApiHandler recorderApiHandler, boolean isUploader) {
        Logger.warn(LogAspect.PRIVATE, "RecorderApiHandler", "Check rest call failed and trying to fallback!");
        if (isUploader) {
            recorderApiHandler.getSessionUploader().onUploadError();
        } else if (recorderApiHandler.getSessionTracker().getSession() != null && !recorderApiHandler.getSessionTracker().isStopped()) {
            FallbackCheckTask fallbackTask = new FallbackCheckTask(recorderApiHandler);
            new Handler().postDelayed(fallbackTask, FALLBACK_DELAY_MS);
        }
    }
}
