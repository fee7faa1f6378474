package app.sdk.core.runtime.session.ui.window

/** Intercepts a window's touches for the recorder (its registration is not in the build). */
abstract class WindowInterceptor {
    /** Told of a window's events; the base ignores them. */
    open class EventListener
}
