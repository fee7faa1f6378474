/*
 * Function0 behind RecorderApiHandler's visitorUtils Lazy. invoke returns
 * ServiceLocator.INSTANCE.getVisitorUtils(), which the handler later casts to VidHashStore.
 */
package app.recorder.api;

import app.service.ServiceLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the shared visitor utilities.
 */
public final class VisitorUtilsProvider extends Lambda implements Function0 {

    public static final VisitorUtilsProvider INSTANCE = new VisitorUtilsProvider();

    public VisitorUtilsProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return ServiceLocator.INSTANCE.getVisitorUtils();
    }
}
