package app.recorder.api;

import app.api.ApiCallback;
import app.device.info.PreferenceStore;

/**
 * Clears the forced referrer update flag once the update succeeds.
 */
public final class ReferrerUpdateCallback implements ApiCallback.ResponseListener {

    @Override
    public void onSuccess(Object responseBody) {
        // Clearing the flag stops updateReferrer from sending again.
        PreferenceStore.putBoolean(false, "REFERRER_UPDATE_FORCE");
    }

    /**
     * A failure leaves the flag set, so a later updateReferrer resends.
     */
    @Override
    public void onFailure() {
    }
}
