package app.recorder.api;

import app.api.ApiCallback;
import app.device.info.PreferenceStore;

/**
 * Remembers that the identify call has been done once it succeeds.
 */
public final class IdentifyCallback implements ApiCallback.ResponseListener {

    /**
     * Setting this flag makes later identify calls return early.
     */
    @Override
    public void onSuccess(Object responseBody) {
        PreferenceStore.putBoolean(true, "IDENTIFY_ALREADY_DONE");
    }

    /**
     * A failure leaves the flag unset, so the next identify sends again.
     */
    @Override
    public void onFailure() {
    }
}
