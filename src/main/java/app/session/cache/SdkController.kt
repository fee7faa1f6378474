/*
 * Configures and drives a session-recording SDK from a single abstract controller whose setup
 * state is a companion flag shared by every instance. Setup options come either from a JSON string
 * through buildSetupOptions or from an already built options object passed to setup2. setup2
 * validates the API key, reconciles stored preferences and files, applies frame rate, rendering
 * mode, crash, ANR and network tracking, and then hands off to finishSetup, which attaches the
 * screen state and stores the key. Only finishSetup sets isSetUp. The tracking and recording
 * methods check it through isSetUp() first, and setup2 returns at once when it is already true.
 * Every collaborator is resolved lazily from ServiceLocator on first use, so nothing is looked up
 * until a method needs it.
 */
package app.session.cache

import android.content.Context
import android.os.Build
import android.text.TextUtils

import app.session.cache.di.ServiceLocator
import app.session.cache.di.Services
import app.session.cache.json.ConfigConsistency
import app.session.cache.network.ApiEnvironment
import app.session.cache.network.response.CheckResponse
import app.session.cache.network.response.InitResponse
import app.session.tracking.SessionTracker
import app.session.cache.tracking.crash.AnrListener
import app.session.cache.tracking.crash.AnrWatchdog
import app.session.cache.tracking.crash.CrashExceptionHandler
import app.session.cache.tracking.crash.CrashTrackingHandler
import app.session.cache.tracking.identify.IdentifyHandler
import app.session.cache.tracking.network.NetworkCallback
import app.session.cache.tracking.network.NetworkMonitor
import app.session.cache.tracking.timing.TimedEventTracker
import app.session.cache.tracking.ui.capture.FrameRateSettings
import app.session.cache.tracking.ui.events.EventTrackingModeEvent
import app.session.cache.tracking.ui.events.RenderingModeEvent
import app.ui.listeners.DeviceScreenState
import app.ui.listeners.VideoChunk
import sensitive.mask.VideoSize
import app.device.info.AppContextHolder
import app.device.info.FileUtils
import app.device.info.Logger
import app.device.info.PreferenceStore

import com.smartlook.sdk.smartlook.CrashTrackingMode
import com.smartlook.sdk.smartlook.Smartlook
import com.smartlook.sdk.smartlook.analytics.event.annotations.EventTrackingMode
import com.smartlook.sdk.smartlook.analytics.video.annotations.RenderingMode
import com.smartlook.sdk.smartlook.analytics.video.annotations.RenderingModeOption
import com.smartlook.sdk.smartlook.analytics.video.model.annotation.ViewState
import com.smartlook.sdk.smartlook.analytics.video.model.annotation.ViewType
import com.smartlook.sdk.smartlook.util.annotations.LogAspect

import org.json.JSONObject

import java.io.File

abstract class SdkController {

    /**
     * lateinit with no initializer here, so reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var label: String

    /**
     * Each of these delegates resolves its service from ServiceLocator on first access and keeps
     * that instance for the life of this controller.
     */
    private val crashTrackingHandler by lazy {
        ServiceLocator.crashHandler
    }
    private val anrTrackingHandler by lazy {
        ServiceLocator.anrTrackingHandler
    }
    private val connectionTrackingHandler by lazy {
        ServiceLocator.networkMonitor
    }
    private val screenLifecycleHandler by lazy {
        ServiceLocator.screenLifecycleHandler()
    }
    private val tracker by lazy {
        ServiceLocator.tracker()
    }
    private val sessionHandler by lazy {
        ServiceLocator.sessionHandler()
    }
    private val identifyHandler by lazy {
        ServiceLocator.identifyHandler
    }
    private val visitorUtils by lazy {
        ServiceLocator.visitorUtils()
    }
    private val videoCaptureHandler by lazy {
        ServiceLocator.videoCaptureHandler()
    }

    /**
     * Missing or mistyped JSON keys make the org.json getters throw JSONException. StartNewSession
     * wins over StartNewSessionAndUser when both are true. For example,
     * {"ApiKey":"k","Fps":2,"StartNewSession":true,"StartNewSessionAndUser":true} only calls
     * startNewSession().
     */
    fun buildSetupOptions(options: String): Smartlook.SetupOptionsBuilder {
        val json = JSONObject(options)
        val apiKey = json.getString("ApiKey")
        val fps = json.getInt("Fps")
        val startNewSession = json.getBoolean("StartNewSession")
        val startNewSessionAndUser = json.getBoolean("StartNewSessionAndUser")

        // An empty ApiKey fails here with IllegalArgumentException before any builder is created.
        require(apiKey != null && apiKey != "")

        return Smartlook.SetupOptionsBuilder(apiKey)
            .setFps(fps).apply {
                if (startNewSession) {
                    startNewSession()
                } else if (startNewSessionAndUser) {
                    startNewSessionAndUser()
                }
            }
    }

    open fun setup2(setupOptions: Smartlook.SetupOptions) {
        // isSetUp is shared through the companion object, so a second call on any instance is
        // ignored. An empty key returns below without setting it, which leaves later calls able to
        // retry.
        if (isSetUp) return
        val apiKey = setupOptions.smartlookAPIKey
        if (TextUtils.isEmpty(apiKey)) {
            Logger.error(LogAspect.PUBLIC, "Smartlook", "Smartlook api key cannot be empty!")
            return
        }
        // Dropping the stored init response discards the dashboard URL that getSessionUrl reads.
        // Only the new-user variant also refreshes the visitor hash.
        if (setupOptions.startNewSession || setupOptions.startNewSessionAndUser) {
            PreferenceStore.remove("SDK_INIT_RESPONSE")
            if (setupOptions.startNewSessionAndUser) {
                this.visitorUtils.refreshVidHash()
            }
        }

        // Runs before the consistency check below, which may clear all SMART_LOOK_SDK preferences.
        if (setupOptions.eventTrackingModes.size > 0) {
            val eventTrackingModes = setupOptions.eventTrackingModes
            setEventTrackingModes(eventTrackingModes)
        }
        val sharedPreferences = AppContextHolder.appContext().getSharedPreferences(
            "SMART_LOOK_SDK", Context.MODE_PRIVATE
        )
        // Fast path: the full check runs only when the stored SDK version differs from the current
        // one or the checked flag was never written.
        var fileAndPreferencesConsistent =
            "1.6.2-native" == sharedPreferences.getString("LAST_KNOWN_SDK_VERSION", null) &&
                AppContextHolder.appContext().getSharedPreferences(
                    "SMART_LOOK_SDK", Context.MODE_PRIVATE
                ).getBoolean("CONSISTENCY_CHECKED", false)
        if (fileAndPreferencesConsistent) {
            Logger.debug(
                LogAspect.CONSISTENCY, "Consistency",
                "SDK files and preferences consistency already checked."
            )
        } else {
            // Each stored preference must still match its expected field list. The && chain stops
            // querying once one check fails.
            fileAndPreferencesConsistent = PreferenceStore.exists(
                "FOLDER_SIZE", FileUtils.Keys.folderKeys)
            fileAndPreferencesConsistent =
                fileAndPreferencesConsistent && PreferenceStore.exists(
                    "SDK_VIDEO_SIZE", VideoSize.jsonFields)
            fileAndPreferencesConsistent =
                fileAndPreferencesConsistent && PreferenceStore.exists(
                    "SDK_INIT_RESPONSE", InitResponse.fields)
            fileAndPreferencesConsistent =
                fileAndPreferencesConsistent && PreferenceStore.exists(
                    "SDK_ANALYTICS_SETTINGS", CheckResponse.ConfigFlags.fields)
            fileAndPreferencesConsistent =
                fileAndPreferencesConsistent && PreferenceStore.exists(
                    "SDK_RECORDING_SETTINGS", CheckResponse.RecordingSettings.fields)
            fileAndPreferencesConsistent =
                fileAndPreferencesConsistent && PreferenceStore.exists(
                    "SDK_OPTIONS", CheckResponse.SdkOptions.fields)
            fileAndPreferencesConsistent =
                fileAndPreferencesConsistent && PreferenceStore.exists(
                    "SDK_CONSENT", CheckResponse.Consent.fields)
            // Only the first entry under the root path and its first video_images child are
            // inspected. When a listing is null or empty, or the config file can't be read, the
            // result stays as decided by the preference checks.
            if (fileAndPreferencesConsistent) {
                val rootDir = File(FileUtils.rootPath)
                val sessionChunkDirectories = rootDir.listFiles()
                if (sessionChunkDirectories != null && sessionChunkDirectories.isNotEmpty()) {
                    val sessionChunkDir = sessionChunkDirectories[0]
                    val chunkDirs = File(sessionChunkDir, "video_images").listFiles()
                    if (chunkDirs != null && chunkDirs.isNotEmpty()) {
                        val configContent = FileUtils.readFile(File(chunkDirs[0], "config_raw.txt"))
                        if (configContent != null) {
                            fileAndPreferencesConsistent =
                                ConfigConsistency.check(configContent, VideoChunk.Config.fields)
                        }
                    }
                }
            }
            if (fileAndPreferencesConsistent) {
                Logger.debug(
                    LogAspect.CONSISTENCY, "Consistency",
                    "SDK files and preferences are consistent."
                )
            } else {
                Logger.warn(
                    LogAspect.CONSISTENCY, "Consistency",
                    "SDK files and preferences are inconsistent -> removing all"
                )
                // Clears every preference and deletes everything under the root path. Both flags
                // written just after this are therefore stored on the cleared state, so the next
                // launch takes the fast path.
                AppContextHolder.appContext().getSharedPreferences(
                    "SMART_LOOK_SDK",
                    Context.MODE_PRIVATE
                ).edit().clear().apply()
                FileUtils.deleteFiles(File(FileUtils.rootPath).listFiles())
            }
            // Written on both branches, so the full check runs once per SDK version.
            PreferenceStore.putBoolean(true, "CONSISTENCY_CHECKED")
        }
        PreferenceStore.putString(
            "1.6.2-native", "LAST_KNOWN_SDK_VERSION")

        val experimental = setupOptions.experimental
        // Each side compares two string literals, so this value is fixed at compile time. GL
        // surface capture is stored as on whenever experimental is set.
        val isGlSurfaceSupported = "nativeapp" == "unreal"
                || "nativeapp" == "unity"
                || "nativeapp" == "unityLite"
                || "nativeapp" == "cocos"
                || "nativeapp" == "flutter"
        PreferenceStore.putBoolean(experimental, "SDK_EXPERIMENTAL")
        PreferenceStore.putBoolean(isGlSurfaceSupported || experimental, "GL_SURFACE_CAPTURE")

        val fps = setupOptions.fps
        // With no fps given, the frame rate may still change later and starts from the last stored
        // check value or 2. An invalid fps behaves the same but also logs an error. A valid fps,
        // e.g. 5, is fixed and the change flag is turned off.
        if (fps == null) {
            FrameRateSettings.isAllowFrameRateChange = true
            FrameRateSettings.frameRate =
                PreferenceStore.getInt("LAST_CHECK_FRAMERATE") ?: 2
        } else if (!FrameRateSettings.isValid(fps)) {
            FrameRateSettings.isAllowFrameRateChange = true
            FrameRateSettings.frameRate =
                PreferenceStore.getInt("LAST_CHECK_FRAMERATE") ?: 2
            Logger.error(LogAspect.PUBLIC, "b",
                String.format(
                    "Framerate has to be in range between min: %d fps - max: %d fps -> using default: %d fps",
                    1, 10, 2
                )
            )
        } else {
            FrameRateSettings.isAllowFrameRateChange = false
            FrameRateSettings.frameRate = fps
        }
        Logger.debug(LogAspect.PRIVATE, "b", String.format(
            "Frame rate setup: frameRate=[%d] allowFrameRateChange=[%s]",
            FrameRateSettings.frameRate, FrameRateSettings.isAllowFrameRateChange.toString()
        ))
        // The final rate is persisted whichever of the three branches chose it.
        PreferenceStore.putInt(FrameRateSettings.frameRate, "SDK_FRAME_RATE")

        // Rendering mode is applied only when one was given. The option alone is ignored.
        setupOptions.renderingMode?.let {
            applyRenderingMode(
                it,
                setupOptions.renderingModeOption
            )
        }

        val crashTrackingMode: CrashTrackingMode = setupOptions.crashTrackingMode
        // DISABLE skips everything. FORCE installs the handlers without probing. Any other mode
        // probes each listed class name, and the first one Class.forName can load turns crash
        // tracking off.
        if (crashTrackingMode !== CrashTrackingMode.DISABLE) {
            var isDisablingClassPresent = false
            if (crashTrackingMode !== CrashTrackingMode.FORCE) {
                for (className in CrashTrackingHandler.crashDisablingClasses) {
                    try {
                        Class.forName(className)
                        isDisablingClassPresent = true
                        break
                    } catch (ignored: Exception) {
                    }
                }
                if (isDisablingClassPresent) {
                    Logger.debug(
                        LogAspect.PUBLIC, "CrashTracking",
                        "Smartlook crash tracking disabled."
                    )
                }
            }
            if (!isDisablingClassPresent) {
                val crashTrackingHandler: CrashTrackingHandler = this.crashTrackingHandler
                // The current default handler is saved on the tracking handler before it is
                // replaced, so the previous handler stays reachable after the swap.
                crashTrackingHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                Thread.setDefaultUncaughtExceptionHandler(
                    CrashExceptionHandler(
                        crashTrackingHandler
                    )
                )
                // The watchdog is marked as watching before start() so the flag is already set
                // when its thread begins.
                AnrWatchdog(AnrListener(anrTrackingHandler))
                    .apply {
                        isWatching = true
                    }
                    .start()
            }
        } else {
            Logger.debug(
                LogAspect.PUBLIC, "CrashTracking",
                "Smartlook crash tracking disabled."
            )
        }

        val connectionTrackingHandler: NetworkMonitor = this.connectionTrackingHandler
        // registerDefaultNetworkCallback exists only from API 24. The callback is stored on the
        // monitor first, so the !! below sees a non-null value. Registration failures are
        // swallowed and setup continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectionTrackingHandler.callback = NetworkCallback(connectionTrackingHandler)
            try {
                connectionTrackingHandler.connectivityManager.registerDefaultNetworkCallback(
                    connectionTrackingHandler.callback!!)
            } catch (ignored2: Exception) {
            }
        }
        finishSetup(setupOptions)
    }

    private fun finishSetup(setupOptions: Smartlook.SetupOptions) {
        // With an activity the screen state is initialized and attached to it. Without one it is
        // only initialized, leaving attachment to later code.
        val activity = setupOptions.activity
        if (activity != null) {
            screenState().let {
                it.initialize()
                it.attach(activity)
            }
        } else {
            screenState().initialize()
        }

        val smartlookAPIKey = setupOptions.smartlookAPIKey
        when {
            // A prefix selects the API environment and is removed from the stored key. For
            // example, "beta_xyz" selects environment 1 and stores "xyz". Keys without a known
            // prefix are stored unchanged and leave the environment as it was.
            smartlookAPIKey.startsWith("alfa_") -> {
                Services.apiEnvironment = ApiEnvironment(0)
                PreferenceStore.setApiKey(smartlookAPIKey.replace("alfa_", ""))
            }
            smartlookAPIKey.startsWith("beta_") -> {
                Services.apiEnvironment = ApiEnvironment(1)
                PreferenceStore.setApiKey(smartlookAPIKey.replace("beta_", ""))
            }
            else -> PreferenceStore.setApiKey(smartlookAPIKey)
        }

        // Set last, so every setup step has run before tracking methods accept calls.
        isSetUp = true
    }

    fun applyRenderingMode(
        mode: RenderingMode?,
        option: RenderingModeOption?,
    ) {
        if (mode == RenderingMode.WIREFRAME &&
            "nativeapp" != "nativeapp" &&
            "nativeapp" != "nativeappTest" &&
            "nativeapp" != "react" &&
            "nativeapp" != "reactLite"
        ) {
            Logger.error(
                LogAspect.PUBLIC, "Smartlook",
                "setRenderingMethod(): Wireframe rendering mode only allowed on Native and React!"
            )
            return
        }
        // The power-user check applies only when SDK options are stored. With none stored,
        // WIREFRAME passes this check.
        val sdkOptions = PreferenceStore.getSdkOptions()
        if (sdkOptions != null && !sdkOptions.isPowerUser && mode == RenderingMode.WIREFRAME) {
            Logger.error(
                LogAspect.PUBLIC, "Smartlook",
                "setRenderingMethod(): Only POWER users can change rendering mode!"
            )
            return
        }
        // Stays null for every rejected or invalid combination, and null is still passed to
        // setInternalRenderingMode at the end.
        var nativeRenderingMode: String? = null
        if (mode != null) {
            when (mode) {
                RenderingMode.WIREFRAME -> {
                    // WIREFRAME maps each option to a name string. Null or any other option falls
                    // back to "wireframe".
                    nativeRenderingMode = when (option) {
                        null -> "wireframe"
                        RenderingModeOption.BLUEPRINT -> "blueprint"
                        RenderingModeOption.ICON_BLUEPRINT -> "icon_blueprint"
                        else -> "wireframe"
                    }
                }

                // END_OF_CAPTURE and RECORDING accept no option. Passing one logs an error and
                // leaves the mode null.
                RenderingMode.END_OF_CAPTURE -> {
                    if (option != null) {
                        Logger.error(
                            LogAspect.PUBLIC,
                            "Smartlook",
                            "setRenderingMethod(): Invalid combination of renderingMode and renderingModeOption!"
                        )
                    } else {
                        nativeRenderingMode = mode.code
                    }
                }
                RenderingMode.RECORDING -> {
                    if (option != null) {
                        Logger.error(
                            LogAspect.PUBLIC,
                            "Smartlook",
                            "setRenderingMethod(): Invalid combination of renderingMode and renderingModeOption!"
                        )
                    } else {
                        nativeRenderingMode = mode.code
                    }
                }
                else -> {
                    Logger.error(
                        LogAspect.PUBLIC, "Smartlook",
                        "setRenderingMethod(): You have entered invalid rendering method!"
                    )
                }
            }
        } else {
            Logger.error(
                LogAspect.PUBLIC, "Smartlook",
                "setRenderingMethod(): You have entered invalid rendering method!"
            )
        }
        setInternalRenderingMode(nativeRenderingMode)
    }

    /**
     * When setup hasn't completed, isSetUp() logs an error and the event is dropped.
     */
    fun trackEvent(eventName: String, eventProperties: JSONObject) {
        if (isSetUp()) {
            timedEventTracker().trackEvent(eventName, eventProperties)
        }
    }

    fun setEventTrackingModes(eventTrackingMode: List<EventTrackingMode>) {
        // Modes are combined by OR-ing their codes relative to FULL_TRACKING
        val b = eventTrackingMode
            .map { (EventTrackingMode.FULL_TRACKING.code xor it.code).toByte() }
            .fold(0) { acc, b -> acc or b.toInt() }
        val trackingFlag = (EventTrackingMode.FULL_TRACKING.code xor b).toByte()
        PreferenceStore.putInt(trackingFlag.toInt(), "EVENT_TRACKING_MODE")
        val sessionTracker = sessionTracker()
        // The event is added only to an open current session whose filter allows full tracking.
        // Otherwise the mode is only persisted.
        val event = EventTrackingModeEvent(EventTrackingMode.Companion.a(trackingFlag), System.currentTimeMillis())
        val session = sessionTracker.currentSession
        if (session != null && sessionTracker.trackingModeFilter.allows(EventTrackingMode.FULL_TRACKING)) {
            if (!session.isClosed.get()) {
                session.eventTrackingModeEvents.add(event)
            }
        }
    }

    fun trackViewInternal(viewName: String, viewType: ViewType, viewState: ViewState) {
        if (isSetUp()) {
            sessionTracker().trackViewState(viewName, viewType, viewState, true)
        }
    }

    /**
     * The option string is parsed only when present, so a null option reaches applyRenderingMode
     * as null.
     */
    fun setRenderingModeByName(renderingMode: String, renderingModeOption: String?) {
        applyRenderingMode(
            RenderingMode.Companion.a(renderingMode),
            renderingModeOption?.let { RenderingModeOption.Companion.a(renderingModeOption) })
    }

    /**
     * Logs an error on every call made before setup completes, then returns the shared flag.
     */
    fun isSetUp(): Boolean {
        if (!isSetUp) {
            Logger.error(
                LogAspect.PUBLIC, "Smartlook",
                "Smartlook setup not called or failed! Did you call setup() with correct Smartlook api key?"
            )
        }
        return isSetUp
    }

    /**
     * A null view type is parsed as an empty string.
     */
    fun trackView(viewName: String, viewType: String?, viewState: String) {
        trackViewInternal(viewName, ViewType.fromString(viewType.orEmpty()),
            ViewState.fromString(viewState))
    }

    fun getSessionUrl(shouldAppendTimestamp: Boolean): String? {
        val initResponse = PreferenceStore.getInitResponse()
        val initDashboardUrl = initResponse?.dashboardUrl
        val currentTime = System.currentTimeMillis()
        // Without a current session the start time equals now, so the elapsed time is 0 and the
        // plain URL is returned. For example, with a dashboard URL u and a session started 5000 ms
        // ago, the result is "u?time=5000" when shouldAppendTimestamp is true.
        val currentSessionStartTime = sessionTracker().currentSession?.startTime ?: currentTime
        val timeSinceSessionStart = currentTime - currentSessionStartTime
        return if (initDashboardUrl == null || initDashboardUrl.isEmpty() || timeSinceSessionStart <= 0 || !shouldAppendTimestamp) {
            initDashboardUrl
        } else {
            "$initDashboardUrl?time=$timeSinceSessionStart"
        }
    }

    fun resumeRecording() {
        if (isSetUp()) {
            // Marks the screen state as resumed. If the remembered activity is still alive and
            // recording isn't active, it is attached again to restart capture.
            screenState().let {
                it.isResumed.set(true)
                it.activityRef?.get()?.let { activity ->
                    if (!it.sessionHandler().isRecordingActive()) {
                        it.attach(activity)
                    }
                }
            }
        }
    }

    fun stopRecording() {
        if (isSetUp()) {
            // Does nothing unless recording is active. The counter, capture flag and last capture
            // time are reset so a later resume starts capture from a clean state.
            if (sessionTracker().isRecordingActive()) {
                screenState().let {
                    it.frameCounter = 0
                    it.isCapturing.set(false)
                    it.stopCapture()
                    it.isResumed.set(false)
                    it.sessionHandler().stopRecording("recording stopped")
                    it.captureHandler().lastCaptureTime.set(0L)
                }
            }
        }
    }

    fun setInternalRenderingMode(mode: String?) {
        // The event is built from the value read back from PreferenceStore, not from the argument.
        // It is added only to an open current session whose filter allows full tracking.
        PreferenceStore.putString(mode, "INTERNAL_RENDERING_MODE")
        val sessionTracker = sessionTracker()
        val event = RenderingModeEvent(
            PreferenceStore.getRenderingMode(),
            System.currentTimeMillis()
        )
        val session = sessionTracker.currentSession
        if (session != null && sessionTracker.trackingModeFilter.allows(EventTrackingMode.FULL_TRACKING)) {
            if (!session.isClosed.get()) {
                session.renderingModeEvents.add(event)
            }
        }
    }

    /**
     * These accessors return the lazily resolved services, so the first call triggers the
     * ServiceLocator lookup.
     */
    fun identifyHandler(): IdentifyHandler = identifyHandler

    fun screenState(): DeviceScreenState = screenLifecycleHandler

    fun sessionTracker(): SessionTracker = sessionHandler

    fun timedEventTracker(): TimedEventTracker = tracker

    companion object {
        @JvmField
        var isSetUp = false
    }
}
