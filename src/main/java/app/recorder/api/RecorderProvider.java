/*
 * Function0 behind RecorderApiHandler's restHandler Lazy. invoke reads the Services.restHandler
 * Lazy and returns its value cast to RestHandler, so the handler uses that same holder's value.
 */
package app.recorder.api;

import app.api.RestHandler;
import app.service.Services;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the shared {@link RestHandler}.
 */
public final class RecorderProvider extends Lambda implements Function0 {

    public static final RecorderProvider INSTANCE = new RecorderProvider();

    public RecorderProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        Lazy restHandler = Services.restHandler;
        return (RestHandler) restHandler.getValue();
    }
}
