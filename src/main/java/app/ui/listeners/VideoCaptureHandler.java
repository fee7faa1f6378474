/*
 * Records a session as numbered JPEG frames grouped into batches, and when a batch closes writes
 * its interaction data, frame list and timing config, then queues the upload. startNewRecording
 * runs on the save executor under a lock and either keeps the current batch or calls
 * setupNewBatch. setupNewBatch closes the previous screen's batch through
 * stopVideoCaptureAndCreateVideo, and captureVideoSequenceIfPossible then schedules a repeating
 * capture task. The static helpers render view roots into a frame file, choose which roots to
 * draw, append frame timing chunks and force a new batch once the batch limit has passed. Batch
 * state is shared across threads through atomics.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.View;
import android.view.Window;

import app.Constants;
import app.api.handlers.UploadApiHandler;
import app.api.response.InitResponse;
import app.api.response.check.Limits;
import app.api.response.check.RecordingSettings;
import app.di.ServiceLocator;
import app.di.serialization.ListSerializer;
import app.device.info.AppContextHolder;
import app.device.info.ErrorLogger;
import app.device.info.FileUtils;
import app.device.info.Logger;
import app.device.info.PreferenceStore;
import app.device.info.thread.NamedThreadFactory;
import app.device.info.util.ListTrimmer;
import app.device.info.util.Size;
import app.json.JsonConvertible;
import app.json.JsonDeserializer;
import app.json.JsonField;
import app.session.logs.LogEntry;
import app.session.model.AppState;
import app.session.model.Click;
import app.session.model.DeviceInfo;
import app.session.model.Pinch;
import app.session.model.Scroll;
import app.session.model.SessionPayload;
import app.session.model.Swipe;
import app.session.model.TextInput;
import app.session.model.Touch;
import app.session.model.WindowEvent;
import app.session.tracking.Session;
import app.session.tracking.SessionTracker;
import app.session.tracking.network.WebRequest;
import app.session.tracking.timed.TimedEventTracker;
import app.session.tracking.timed.events.SessionEvent;
import app.ui.listeners.render.BlueprintRenderer;
import app.ui.listeners.render.NativeRenderer;
import app.ui.listeners.render.NoRenderingRenderer;
import app.ui.listeners.render.ViewRenderer;
import app.ui.listeners.render.WireframeRenderer;
import app.util.StringFormatter;
import app.video.metrics.FrameMetrics;
import app.video.metrics.SessionFrameMetrics;
import app.video.upload.UploadConfig;
import app.video.upload.UploadTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.smartlook.sdk.smartlook.util.annotations.LogAspect;

import sensitive.mask.ViewMasker;
import sensitive.mask.VideoSize;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"DefaultLocale"})
public final class VideoCaptureHandler {
    // Windows whose last drawn frame is older than this, 3000 ms, are skipped by
    // getRootViewsToDraw.
    public static final long WINDOW_RECENT_INTERVAL_MAX_MS = TimeUnit.SECONDS.toMillis(3L);
    // Two minutes expressed in milliseconds, 120000.
    public static final long GETTING_BACK_SESSION_TIMEOUT = TimeUnit.MINUTES.toMillis(2L);

    // Filled lazily by captureFrameAndStore and refreshed from the masker each time
    // captureVideoSequenceIfPossible starts a sequence.
    public VideoSize maxVideoSize;
    // Together with videoWidth, holds the first frame size computed in captureFrameAndStore; 0
    // means no size has been stored yet.
    public int videoHeight;
    public int videoWidth;

    // Each collaborator is resolved from the service locator on first use, not at construction.
    public final Lazy tracker = LazyKt.lazy(() -> ServiceLocator.INSTANCE.getTimedEventTracker());

    public final Lazy uploadApiHandler = LazyKt.lazy(() -> ServiceLocator.INSTANCE.getUploadApiHandler());

    public final Lazy ssHandler = LazyKt.lazy(() -> (NativeRenderer) ServiceLocator.nativeRenderer.getValue());

    public final Lazy sessionHandler = LazyKt.lazy(() -> ServiceLocator.INSTANCE.getSessionTracker());

    public final Lazy screenLifecycleHandler = LazyKt.lazy(() -> ServiceLocator.INSTANCE.getDeviceScreenState());

    public final Lazy taskQueueHandler = LazyKt.lazy(() -> new UploadTask());
    // Shut down by stopVideoCaptureAndCreateVideo and replaced with a new pool by
    // captureVideoSequenceIfPossible, so it is reassigned and not final.
    public ScheduledThreadPoolExecutor captureExecutor;
    // Runs the body of startNewRecording so batch switching happens off the caller's thread.
    public ScheduledThreadPoolExecutor saveExecutor;
    // Screen the current batch belongs to; the empty string means no batch has run yet, and
    // setupNewBatch then closes nothing.
    public AtomicReference<String> recordedScreen;
    // True while a capture sequence is scheduled; captureVideoSequenceIfPossible schedules only
    // when it is false.
    public final AtomicBoolean capturing;
    // Index of the next frame, used both as the frame file name and in the matching VideoChunk;
    // reset to 0 for each batch.
    public AtomicInteger frameIndex;
    // Wall clock time the batch started; 0 means no batch has started, which startNewRecording
    // checks.
    public AtomicLong batchStartTime;
    public ArrayList<VideoChunk> videoChunks;
    public ArrayList<Future<?>> captureFutures;
    // Counts scheduled sequences and is set back to 0 when capture is cancelled.
    public AtomicInteger sequenceCount;
    public AtomicLong lastCaptureTime;
    public final AtomicInteger pendingCount;
    public String defaultScreenName;
    // Screen name requested for the next batch, read by startNewRecording; recordedScreen lags
    // behind it until a batch is set up or kept.
    public AtomicReference<String> screenName;
    // Serializes the bodies of startNewRecording so two batch switches never interleave.
    public final Object lock;

    public VideoCaptureHandler() {
        // Each pool has two threads, and its threads are named through the factory.
        this.captureExecutor = new ScheduledThreadPoolExecutor(2, new NamedThreadFactory("vcapture"));
        this.saveExecutor = new ScheduledThreadPoolExecutor(2, new NamedThreadFactory("vsave"));

        this.recordedScreen = new AtomicReference<>("");
        this.capturing = new AtomicBoolean(false);
        this.frameIndex = new AtomicInteger(0);
        this.batchStartTime = new AtomicLong(0L);
        this.videoChunks = new ArrayList<>();
        this.captureFutures = new ArrayList<>();
        this.sequenceCount = new AtomicInteger(0);
        this.lastCaptureTime = new AtomicLong(0L);
        this.pendingCount = new AtomicInteger(0);
        this.defaultScreenName = "";
        this.screenName = new AtomicReference<>(this.defaultScreenName);
        this.lock = new Object();
    }

    // Reads the stored video batch limit and, when the current batch has run longer than it,
    // forces a new recording. A missing limit, or one below MIN_VIDEO_BATCH_LIMIT or above
    // MAX_VIDEO_BATCH_LIMIT, is replaced by DEFAULT_VIDEO_BATCH_LIMIT.
    public static final void checkBatchTimeout(VideoCaptureHandler handler) {
        Long batchLimit = null;
        Limits limits = PreferenceStore.getLimits();
        if (limits != null) {
            batchLimit = (long) limits.videoBatchLimit;
        }

        // a limit outside the allowed range falls back to the default
        if (batchLimit != null) {
            if (batchLimit >= Constants.MIN_VIDEO_BATCH_LIMIT) {
                if (batchLimit > Constants.MAX_VIDEO_BATCH_LIMIT) {
                    batchLimit = Constants.DEFAULT_VIDEO_BATCH_LIMIT;
                }
            } else {
                batchLimit = Constants.DEFAULT_VIDEO_BATCH_LIMIT;
            }
        } else {
            batchLimit = Constants.DEFAULT_VIDEO_BATCH_LIMIT;
        }

        // With a batch started at 10000 ms, a current time of 25000 ms and a limit of 10000 ms,
        // the elapsed 15000 exceeds the limit and a forced new recording is queued.
        if (System.currentTimeMillis() - handler.batchStartTime.get() > batchLimit) {
            handler.startNewRecording(true);
        }
    }

    // Renders the given view roots into one JPEG named after the current frameIndex, inside the
    // directory for the session name and record order. The checked exceptions it raises leave it
    // unchecked through sneakyThrow.
    public static final void captureFrameAndStore(VideoCaptureHandler handler, List viewRoots, boolean[] rootViewsToDraw) {
        try {
            String sessionName = handler.getSessionHandler().getSessionName();
            int recordOrder = handler.getSessionHandler().currentSession.recordOrder;
            int frame = handler.frameIndex.get();
            File frameFile = FileUtils.getVideoFile(false, true, sessionName, String.valueOf(recordOrder), frame + ".jpg");
            Logger.debug(LogAspect.PRIVATE, "VideoCaptureHandler",
                    String.format("captureFrameAndStoreIt(): path=[%s]", frameFile.getPath()));

            int orientation = handler.getSessionHandler().getOrientation();
            if (handler.maxVideoSize == null) {
                handler.maxVideoSize = ViewMasker.instance.getMaxVideoSize();
            }

            // The roots' combined extent is the largest right and the largest bottom edge among
            // them, so it assumes roots placed from the top-left origin.
            int viewRootsWidth = Integer.MIN_VALUE;
            int viewRootsHeight = Integer.MIN_VALUE;
            for (NativeRenderer.ViewRoot viewRoot : (List<NativeRenderer.ViewRoot>) viewRoots) {
                int right = viewRoot.bounds.right;
                if (right > viewRootsWidth) {
                    viewRootsWidth = right;
                }

                int bottom = viewRoot.bounds.bottom;
                if (bottom > viewRootsHeight) {
                    viewRootsHeight = bottom;
                }
            }

            Size vRootsSize = new Size(viewRootsWidth, viewRootsHeight);
            VideoSize maxSize = handler.maxVideoSize;

            // fit the maximum video size to the aspect ratio of the view roots
            float vRootsRatio = (float) (orientation != 90 && orientation != 270 ? vRootsSize.width : vRootsSize
                    .height) / (orientation != 90 && orientation != 270 ? vRootsSize.height : vRootsSize.width);
            // With orientation 90 or 270 the ratio above is taken as height over width, because
            // the rendered bitmap is rotated before it is saved.
            int videoWidth = maxSize.width;
            int videoHeight = maxSize.height;
            // The side that would overflow the ratio is shrunk. With a maximum of 720x1280 and
            // roots of 1000x2000, the ratio is 0.5 and 720/1280 is 0.5625, so width becomes 1280 *
            // 0.5 = 640.
            if ((float) videoWidth / (float) videoHeight > vRootsRatio) {
                videoWidth = (int) ((float) videoHeight * vRootsRatio);
            } else {
                videoHeight = (int) ((float) videoWidth / vRootsRatio);
            }

            // Odd sides are rounded up to even before the 16 pixel alignment below; for example
            // 651 becomes 652, then 652 - 652 % 16 = 640.
            if (videoWidth % 2 == 1) {
                videoWidth++;
            }

            if (videoHeight % 2 == 1) {
                videoHeight++;
            }

            // align both sides to 16 pixel macroblocks
            VideoSize opSizeFrame = new VideoSize(videoWidth - videoWidth % 16, videoHeight - videoHeight % 16);
            // Only the first computed size is kept on the handler and persisted as SDK_VIDEO_SIZE,
            // which stopVideoCaptureAndCreateVideo later writes into the payload. Each frame still
            // renders at its own computed size.
            if (handler.videoHeight == 0 || handler.videoWidth == 0) {
                handler.videoWidth = opSizeFrame.width;
                handler.videoHeight = opSizeFrame.height;
                PreferenceStore.save(opSizeFrame, "SDK_VIDEO_SIZE");
            }

            long startTime = System.currentTimeMillis();
            String renderingMode = PreferenceStore.getRenderingMode();

            RecordingSettings recordingSettings = PreferenceStore.get("SDK_RECORDING_SETTINGS", RecordingSettings.class);
            // Recording counts as disabled only when settings exist and enabled is explicitly
            // false; missing settings or a null flag leave it enabled.
            boolean disabledRecording = Intrinsics.areEqual(recordingSettings != null ? recordingSettings.enabled : null, Boolean.FALSE);

            ViewRenderer renderer;
            // The renderer is chosen by the stored rendering mode. "no_rendering" or disabled
            // recording selects the non-rendering renderer, and an unrecognised mode throws.
            if (!Intrinsics.areEqual(renderingMode, "no_rendering") && !disabledRecording) {
                if (Intrinsics.areEqual(renderingMode, "native")) {
                    renderer = (NativeRenderer) ServiceLocator.nativeRenderer.getValue();
                } else if (Intrinsics.areEqual(renderingMode, "blueprint")) {
                    renderer = (BlueprintRenderer) ServiceLocator.blueprintRenderer.getValue();
                } else if (Intrinsics.areEqual(renderingMode, "icon_blueprint")) {
                    renderer = (BlueprintRenderer) ServiceLocator.iconBlueprintRenderer.getValue();
                } else {
                    if (!Intrinsics.areEqual(renderingMode, "wireframe")) {
                        throw new Exception("Cannot obtain screenshot handler for \"" + renderingMode + "\" rendering mode");
                    }

                    renderer = (WireframeRenderer) ServiceLocator.wireframeRenderer.getValue();
                }
            } else {
                renderer = (NoRenderingRenderer) ServiceLocator.noRenderer.getValue();
            }

            List<WeakReference<View>> blacklistedViews = handler.getSessionHandler().blacklistedViews;
            List<WeakReference<View>> whitelistedViews = handler.getSessionHandler().whitelistedViews;
            SessionTracker sessionTracker = handler.getSessionHandler();
            ArrayList blacklistedClasses = new ArrayList<>(sessionTracker.blacklistedClasses);

            // The renderer requires at least one root, so an empty list fails before the rendering
            // flag is raised.
            if (viewRoots.isEmpty()) {
                throw new Exception("View roots cannot be empty!");
            }

            // The shared rendering flag is raised only around the render call and cleared in
            // finally, so a failing render cannot leave it set.
            ViewRenderer.rendering.set(true);
            Bitmap bitmap;
            try {
                bitmap = renderer.render(viewRoots, vRootsSize, opSizeFrame, rootViewsToDraw, blacklistedViews,
                        whitelistedViews, blacklistedClasses);
            } finally {
                ViewRenderer.rendering.set(false);
            }

            Logger.info(LogAspect.VIDEO_CAPTURE, "VideoCaptureHandler",
                    StringFormatter.newBuilder("[PERFORMANCE] Frame capture took: ")
                            .append(System.currentTimeMillis() - startTime).toString());

            // Landscape frames are rotated by the orientation angle, so the stored image matches
            // the rotated size used for the ratio above.
            if (orientation == 90 || orientation == 270) {
                Matrix matrix = new Matrix();
                matrix.postRotate((float) orientation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }

            // Written as a JPEG at quality 100, and the stream is closed in finally even when
            // compression fails.
            FileOutputStream stream = new FileOutputStream(frameFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
            } finally {
                stream.close();
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged; the RuntimeException return type only
            // lets this be written as a throw statement.
            throw sneakyThrow(throwable);
        }
    }

    // Returns one flag per window, in the same order. A null window or one with no recorded frame
    // time is drawn. Otherwise it is drawn only if its last frame is under 3000 ms old, so a frame
    // 1000 ms old is drawn and one 5000 ms old is skipped.
    public static final boolean[] getRootViewsToDraw(VideoCaptureHandler handler, List windows) {
        long currentTimeMillis = System.currentTimeMillis();
        // Capacity comes from the collection size, falling back to 10 for a non-collection
        // iterable.
        ArrayList<Boolean> rootViewsToDraw = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(windows, 10));
        for (Window window : (List<Window>) windows) {
            WeakHashMap<Window, Long> lastFrameTimes;
            Long lastFrameTime;
            if (window != null && (lastFrameTimes = FrameMetrics.lastFrameTimes) != null) {
                lastFrameTime = lastFrameTimes.get(window);
            } else {
                lastFrameTime = null;
            }

            // a root is drawn when its window has no known frame time or drew recently
            rootViewsToDraw.add(Boolean.valueOf(lastFrameTime == null
                    || currentTimeMillis - lastFrameTime.longValue() < WINDOW_RECENT_INTERVAL_MAX_MS));
        }

        return CollectionsKt.toBooleanArray(rootViewsToDraw);
    }

    // When the crash reporting flag is set in preferences and a session URL is known, stores the
    // URL as a custom key on the crash reporter. The reporter is found by reflection, so the
    // library is not needed at compile time. Any reflection failure, such as the class being
    // absent, is logged and not thrown.
    public static final void setCrashlyticsSessionUrl(VideoCaptureHandler handler) {
        SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences("SMART_LOOK_SDK", 0);
        if (preferences.getBoolean("CRASHLYTICS_ENABLED", false)) {
            InitResponse initResponse = PreferenceStore.getInitResponse();
            if ((initResponse != null ? initResponse.sessionUrl : null) != null) {
                try {
                    Class<?> clazz = Class.forName("com.google.firebase.crashlytics.FirebaseCrashlytics");
                    Object firebaseCrashlytics = clazz.getMethod("getInstance").invoke(null);
                    Method method = clazz.getMethod("setCustomKey", String.class, String.class);
                    Object[] arguments = new Object[2];
                    arguments[0] = "Smartlook session URL: ";
                    arguments[1] = PreferenceStore.getInitResponse().sessionUrl;
                    method.invoke(firebaseCrashlytics, arguments);
                } catch (Exception exception) {
                    ErrorLogger.logException(LogAspect.PRIVATE, "VideoCaptureHandler", exception);
                }
            }
        }
    }

    // Appends a chunk for the current frameIndex, the same index captureFrameAndStore uses for its
    // file name, and then advances the index. With a batch start of 1000 and frames at 1500 and
    // 2000, both chunks get a duration of 500 ms.
    public static final void addVideoChunk(VideoCaptureHandler handler) {
        long actualTime = System.currentTimeMillis();
        ArrayList<VideoChunk> videoChunks = handler.videoChunks;
        // the first frame lasts from the batch start, every later one from the previous frame
        if (videoChunks.isEmpty()) {
            videoChunks.add(new VideoChunk(handler.frameIndex.get(), actualTime - handler.batchStartTime.get(), actualTime));
        } else {
            VideoChunk lastChunk = videoChunks.get(CollectionsKt.getLastIndex(videoChunks));
            videoChunks.add(new VideoChunk(handler.frameIndex.get(), actualTime - lastChunk.generalTime, actualTime));
        }
        handler.frameIndex.incrementAndGet();
    }

    // Starts a fresh batch by resetting the frame index and batch start, closing the previous
    // batch when required, and replacing the chunk list.
    public final void setupNewBatch(String screenName, boolean forceNewBatch) {
        Logger.debug(LogAspect.VIDEO_CAPTURE, "VideoCaptureHandler",
                "setupNewBatch(): screenName=[" + screenName + "] forceNewBatch=[" + forceNewBatch + "]");
        // Clearing capturing lets captureVideoSequenceIfPossible schedule a new sequence after
        // this returns.
        this.capturing.set(false);
        long currentTimeMillis = System.currentTimeMillis();
        this.frameIndex.set(0);
        this.batchStartTime.set(currentTimeMillis);
        // The previous batch is closed only if one exists and either the screen changed or a new
        // batch is forced. With "Home" recorded, a call for "Home" keeps it unless forceNewBatch
        // is true, and a call for "Cart" closes it.
        if (!Intrinsics.areEqual(this.recordedScreen.get(), "") && !this.recordedScreen.get()
                .equals(screenName) || forceNewBatch && !Intrinsics.areEqual(this.recordedScreen.get(), "")) {
            Logger.debug(LogAspect.VIDEO_CAPTURE, "VideoCaptureHandler",
                    "setupNewBatch(): stop video capture and create video");
            String sessionName = this.getSessionHandler().getSessionName();
            this.stopVideoCaptureAndCreateVideo(false, sessionName, false);
        }

        Session currentSession = this.getSessionHandler().currentSession;
        // The recording start is set only once per record; a non-final stop resets it to 0 so the
        // next batch sets it again.
        if (currentSession != null && currentSession.recordingStartTime == 0L) {
            currentSession.recordingStartTime = currentTimeMillis;
        }

        // A new list is assigned instead of clearing, so a copy taken by
        // stopVideoCaptureAndCreateVideo is never emptied under it.
        this.videoChunks = new ArrayList<>();
        this.recordedScreen.set(screenName);
    }

    // Cancels frame capture and, if the cached session for the key is valid, writes the session
    // payload, the frame config and the chunk list for the current record. It then queues the
    // upload unless a crash is being handled. For an invalid session the session's video directory
    // is deleted instead.
    public final void stopVideoCaptureAndCreateVideo(boolean handleCrash, String sessionKey, boolean isFinal) {
        Logger.debug(LogAspect.VIDEO_CAPTURE, "VideoCaptureHandler",
                String.format("stopVideoCaptureAndCreateVideo(): handleCrash=[%b] sessionKey=[%s] isFinal=[%b]",
                        handleCrash, sessionKey, isFinal));
        Logger.debug(LogAspect.VIDEO_CAPTURE, "VideoCaptureHandler", "cancelVideoCapture()");
        // shutdownNow and cancel(true) interrupt any capture in progress; the pool is recreated
        // later by captureVideoSequenceIfPossible.
        if (!this.captureExecutor.isShutdown()) {
            this.captureExecutor.shutdownNow();
            Iterator<Future<?>> iterator = this.captureFutures.iterator();
            while (iterator.hasNext()) {
                iterator.next().cancel(true);
            }

            this.sequenceCount.set(0);
            this.captureFutures = new ArrayList<>();
        }

        this.capturing.set(false);
        this.frameIndex.set(0);
        this.batchStartTime.set(System.currentTimeMillis());

        if (this.getSessionHandler().getMemoryCachedSession(sessionKey).isValid()) {
            // A stopping event is stored only for non-final stops.
            if (!isFinal) {
                ((TimedEventTracker) this.tracker.getValue()).storeSessionStopping(isFinal, handleCrash, sessionKey);
            }

            Logger.debug(LogAspect.VIDEO_CAPTURE, "VideoCaptureHandler",
                    "stopVideoCaptureAndCreateVideo(): going to save record");
            Session session = this.getSessionHandler().getMemoryCachedSession(sessionKey);
            Point screenSize = ((DeviceScreenState) this.screenLifecycleHandler.getValue()).screenSize;
            // Screen width and height fall back to 0 when the screen size is not known yet.
            float screenWidth = screenSize != null ? screenSize.x : 0.0F;
            Point screenSize2 = ((DeviceScreenState) this.screenLifecycleHandler.getValue()).screenSize;
            float screenHeight = screenSize2 != null ? screenSize2.y : 0.0F;
            // The saving flag is held only while the payload is assembled from the session's
            // lists.
            session.saving.set(true);

            VideoSize videoSize = PreferenceStore.get("SDK_VIDEO_SIZE", VideoSize.class);
            // A payload written before any frame size was persisted carries -1 x -1.
            if (videoSize == null) {
                videoSize = new VideoSize(-1, -1);
            }

            ArrayList<Touch> touches = session.touches;
            ArrayList<Scroll> scrolls = session.scrolls;
            ArrayList<Swipe> swipes = session.swipes;
            ArrayList<Pinch> pinches = session.pinches;
            ArrayList<Click> clicks = session.clicks;
            ArrayList<WindowEvent> windows = session.windows;
            ArrayList<LogEntry> logs = session.logs;
            ArrayList<WebRequest> requests = session.webRequests;
            ArrayList<TextInput> textInputs = session.textInputs;
            ArrayList<AppState> appStates = session.appStates;
            ArrayList<DeviceInfo> deviceInfos = session.deviceInfos;

            TimedEventTracker eventTracker = ServiceLocator.getTracker();
            String eventsSessionKey = session.sessionKey;
            int eventsRecordOrder = session.recordOrder;
            Logger.debug(LogAspect.PRIVATE, "TrackingHandler",
                    "getWholeSessionEventsStack(): sessionKey=[" + eventsSessionKey + "] recordOrder=[" + eventsRecordOrder + "]");
            // Events for this record are read from their file, which is then deleted, and merged
            // with the cached events filtered by session key. Only events of type "custom" go into
            // the payload.
            ArrayList<SessionEvent> cachedEvents = eventTracker.getCachedEvents();
            eventTracker.filterEvents(cachedEvents, eventsSessionKey);
            File eventsFile = FileUtils.getRecordFile(true, false, eventsSessionKey, String.valueOf(eventsRecordOrder));
            ArrayList<SessionEvent> sessionEvents = FileUtils.readEvents(eventsFile);
            FileUtils.delete(eventsFile);
            sessionEvents.addAll(cachedEvents);

            ArrayList<SessionEvent> filteredEvents = new ArrayList<>();
            for (SessionEvent event : sessionEvents) {
                if (Intrinsics.areEqual(event.type, "custom")) {
                    filteredEvents.add(event);
                }
            }
            ArrayList<SessionEvent> customEvents = new ArrayList<>(filteredEvents);

            SessionPayload sessionPayload = new SessionPayload(touches, scrolls, swipes, pinches, clicks, windows, logs,
                    requests, textInputs, appStates, deviceInfos, customEvents, session.startTime,
                    System.currentTimeMillis() - session.startTime, session.recordingStartTime, screenWidth, screenHeight,
                    videoSize.width, videoSize.height, UploadConfig.timeoutMillis, UploadConfig.retryCount);
            session.saving.set(false);

            // summarize the collected frame metrics and reset them
            int frameCount = FrameMetrics.frameCount;
            // Times are averaged per frame and the janky share is a percentage; 30 janky frames
            // out of 600 give 5.0. The static totals are then reset so the next record starts from
            // zero.
            int jankyFrameCount = FrameMetrics.jankyFrameCount;
            float frames = frameCount;
            float inputTime = FrameMetrics.inputTime / frames;
            float animationTime = FrameMetrics.animationTime / frames;
            float layoutTime = FrameMetrics.layoutTime / frames;
            float drawTime = FrameMetrics.drawTime / frames;
            float totalTime = FrameMetrics.totalTime / frames;
            SessionFrameMetrics metrics = new SessionFrameMetrics(frameCount, jankyFrameCount,
                    jankyFrameCount / frames * 100.0F, inputTime, animationTime, layoutTime, drawTime, totalTime);
            FrameMetrics.frameCount = 0;
            FrameMetrics.jankyFrameCount = 0;
            FrameMetrics.inputTime = 0.0F;
            FrameMetrics.animationTime = 0.0F;
            FrameMetrics.layoutTime = 0.0F;
            FrameMetrics.drawTime = 0.0F;
            FrameMetrics.totalTime = 0.0F;
            Logger.debug(LogAspect.PRIVATE, "SessionFrameMetrics", metrics.toString());

            // The payload file is addressed by session key and the record order before it is
            // advanced below.
            File sessionDataFile = FileUtils.getSessionDataFile(true, session.sessionKey, String.valueOf(session.recordOrder));
            String serializedPayload = sessionPayload.toJson().toString();
            FileUtils.writeText(serializedPayload, sessionDataFile);
            Logger.debug(LogAspect.PRIVATE, "d", String.format("Saving session to path=[%s]", sessionDataFile.getPath()));
            Logger.debug(LogAspect.PRIVATE, "d", "Serialized data:\n" + serializedPayload);

            // After this increment, the record just written is addressed as recordOrder - 1 by the
            // config, batch and upload calls below.
            session.recordOrder++;
            // A final stop marks the session stopped. Otherwise the next record starts now: most
            // lists are replaced, and clicks, requests, text inputs and app states are trimmed
            // against the new start time instead of dropped.
            if (isFinal) {
                session.stopped = true;
            } else {
                if (session.pendingUpload != null) {
                    session.clearPendingUpload();
                }

                session.startTime = System.currentTimeMillis();
                session.recordingStartTime = 0L;
                session.pinches = new ArrayList<>();
                session.scrolls = new ArrayList<>();
                session.swipes = new ArrayList<>();
                session.windows = new ArrayList<>();
                session.touches = new ArrayList<>();
                session.logs = new ArrayList<>();
                session.deviceInfos = new ArrayList<>();
                session.clicks = ListTrimmer.trim(session.clicks, session.startTime);
                session.webRequests = ListTrimmer.trim(session.webRequests, session.startTime);
                session.textInputs = ListTrimmer.trim(session.textInputs, session.startTime);
                session.appStates = ListTrimmer.trim(session.appStates, session.startTime);
            }

            Logger.debug(LogAspect.VIDEO_CAPTURE, "VideoCaptureHandler",
                    "stopVideoCaptureAndCreateVideo(): going to write configuration");
            // The chunks are snapshotted and the field replaced, so frames added after this point
            // belong to the next batch.
            ArrayList<VideoChunk> videoChunks = new ArrayList<>(this.videoChunks);
            this.videoChunks = new ArrayList<>();
            String config = "";
            for (VideoChunk chunk : videoChunks) {
                // Durations are converted from milliseconds to seconds, so 500 becomes "0.5". Each
                // chunk adds a fileName line with the quoted name and a duration line.
                String seconds = String.valueOf((float) chunk.duration / 1000);
                config = config + "\nfileName '" + chunk.fileName + "'\n" + "duration " + seconds + " \n";
            }

            Session processedSession = this.getSessionHandler().getMemoryCachedSession(sessionKey);
            // If recordOrder was 3 when the payload was saved, it is now 4, and the config and
            // chunk list go under record 3.
            int processedId = processedSession.recordOrder - 1;
            FileUtils.writeText(config, FileUtils.getVideoFile(false, true, sessionKey, String.valueOf(processedId), "config.txt"));
            FileUtils.writeText(ListSerializer.getInstance().serialize(videoChunks), FileUtils.getBatchFile(true, sessionKey, processedId));

            // While a crash is handled, files are written but the upload is not queued.
            if (!handleCrash) {
                UploadTask uploadTask = (UploadTask) this.taskQueueHandler.getValue();
                Session uploadedSession = this.getSessionHandler().getMemoryCachedSession(sessionKey);
                uploadTask.upload(sessionKey, false, uploadedSession.recordOrder - 1);
            }
        } else {
            FileUtils.delete(FileUtils.getVideoFile(true, false, sessionKey));
        }
    }

    // Queues the batch decision on the save executor and runs it under the lock. If no batch has
    // started, the start time is set and a new batch is set up. A call within SAME_BATCH_LIMIT of
    // the batch start only retargets recordedScreen and returns without scheduling capture.
    // Otherwise a new batch is set up and capture scheduled.
    public final void startNewRecording(final boolean forced) {
        this.saveExecutor.execute(() -> {
            synchronized (this.lock) {
                Logger.debug(LogAspect.VIDEO_CAPTURE, "VideoCaptureHandler",
                        "startNewRecording(): currentRecordedScreen=[" + this.recordedScreen.get() + "] screenName=["
                                + this.screenName.get() + "]");
                if (this.batchStartTime.get() == 0L) {
                    this.batchStartTime.set(System.currentTimeMillis());
                } else if (System.currentTimeMillis() - this.batchStartTime.get() < Constants.SAME_BATCH_LIMIT) {
                    // The running batch continues under the newly requested screen name.
                    String currentScreenName = this.screenName.get();
                    Logger.debug(LogAspect.VIDEO_CAPTURE, "VideoCaptureHandler",
                            "keepSameBatch(): screenName=[" + currentScreenName + "]");
                    this.recordedScreen.set(currentScreenName);
                    return;
                }

                this.setupNewBatch(this.screenName.get(), forced);
                this.captureVideoSequenceIfPossible();
            }
        });
    }

    // Schedules a sequence only if none is running and the session tracker reports a pending
    // upload. Capturing is set before scheduling, so a second call finds it true and returns.
    public final void captureVideoSequenceIfPossible() {
        Logger.debug(LogAspect.VIDEO_CAPTURE, "VideoCaptureHandler", "captureVideoSequenceIfPossible()");
        if (!this.capturing.get() && this.getSessionHandler().isUploadPending()) {
            this.capturing.set(true);
            if (this.captureExecutor.isShutdown()) {
                this.captureExecutor = new ScheduledThreadPoolExecutor(2, new NamedThreadFactory("vcapture"));
            }

            this.maxVideoSize = ViewMasker.instance.getMaxVideoSize();
            StringBuilder builder = StringFormatter.newBuilder("Going to capture new sequence with videoSize: ");
            Logger.debug(LogAspect.PRIVATE, "TAG", builder.append(this.maxVideoSize.width).append('x')
                    .append(this.maxVideoSize.height).append(']').toString());
            this.sequenceCount.incrementAndGet();
            ArrayList<Future<?>> futures = this.captureFutures;
            ScheduledThreadPoolExecutor executor = this.captureExecutor;
            Runnable captureTask = new VideoFrameCaptureTask(this);
            SharedPreferences preferences = AppContextHolder.getContext().getSharedPreferences("SMART_LOOK_SDK", 0);
            // The first capture runs immediately and repeats every 1000 / frame rate ms using
            // integer division: the default 2 fps gives 500 ms, and 3 fps gives 333 ms.
            futures.add(executor.scheduleAtFixedRate(captureTask, 0L,
                    1000L / preferences.getInt("SDK_FRAME_RATE", 2),
                    TimeUnit.MILLISECONDS));
        }
    }

    // Both getters force the lazy lookup on first call.
    public final SessionTracker getSessionHandler() {
        return (SessionTracker) this.sessionHandler.getValue();
    }

    public final UploadApiHandler getUploadApiHandler() {
        return (UploadApiHandler) this.uploadApiHandler.getValue();
    }

    // Exploits erased generics so a checked throwable can be thrown without being declared or
    // wrapped.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // One captured frame in a batch: its file name, its duration in ms since the previous frame or
    // the batch start, and the wall clock time it was recorded. Serialized with exactly these
    // three JSON fields.
    public static final class VideoChunk implements JsonConvertible {
        public static final VideoChunkParser parser = new VideoChunkParser((DefaultConstructorMarker) null);
        public static final List<JsonField> fields = CollectionsKt.listOf(new JsonField[]{new JsonField("fileName", false),
                new JsonField("duration", false), new JsonField("generalTime", false)});
        public String fileName;
        public long duration;
        public long generalTime;

        public VideoChunk(String fileName, long duration, long generalTime) {
            this.fileName = fileName;
            this.duration = duration;
            this.generalTime = generalTime;
        }

        /**
         * Builds one chunk per object in the array; a missing key or non-numeric time throws
         * JSONException.
         */
        public static final List<VideoChunk> fromJsonArray(JSONArray json) throws JSONException {
            Iterable jsonObjects = StringFormatter.toJsonObjectList(json);
            ArrayList<VideoChunk> chunks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(jsonObjects, 10));
            for (JSONObject object : (Iterable<JSONObject>) jsonObjects) {
                String fileName = object.getString("fileName");
                chunks.add(new VideoChunk(fileName, object.getLong("duration"), object.getLong("generalTime")));
            }
            return chunks;
        }

        /**
         * JSONObject.put can raise JSONException, which is rethrown unchecked so toJson needs no
         * throws clause.
         */
        @Override
        public JSONObject toJson() {
            try {
                JSONObject json = new JSONObject();
                json.put("fileName", this.fileName);
                json.put("duration", this.duration);
                json.put("generalTime", this.generalTime);
                return json;
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Names the chunk "N.jpg" after the frame index, the same pattern captureFrameAndStore
         * uses for frame files.
         */
        public VideoChunk(int frameId, long duration, long generalTime) {
            this(frameId + ".jpg", duration, generalTime);
        }

        /**
         * Reads back the same three fields that toJson writes.
         */
        public static final class VideoChunkParser implements JsonDeserializer<VideoChunk> {
            public VideoChunkParser(DefaultConstructorMarker constructorMarker) {
            }

            @Override
            public VideoChunk fromJson(JSONObject json) throws JSONException {
                String fileName = json.getString("fileName");
                long duration = json.getLong("duration");
                long generalTime = json.getLong("generalTime");
                return new VideoChunk(fileName, duration, generalTime);
            }
        }
    }
}
