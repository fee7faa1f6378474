/*
 * An event listener that overrides nothing; window interceptors receive a new one at registration.
 */
package app.ui.listeners;

import app.sdk.core.runtime.session.ui.window.WindowInterceptor;

public final class DefaultGestureListener extends WindowInterceptor.EventListener {
}
