/*
 * Settles the application when it closes. The run stores the current time under
 * LAST_APPLICATION_SETTLE_TIMESTAMP, lets the host handle the close, closes the session with the
 * reason "application closed" and resets the recording batch start time to zero.
 */
package app.ui.listeners;

import app.device.info.PreferenceStore;

public final class ApplicationCloseTask implements Runnable {

    public final DeviceScreenState host;

    public ApplicationCloseTask(DeviceScreenState host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // Throwing null raises a NullPointerException, so the task stops before anything is
        // written whenever the host has no preference store.
        if (host.preferences() == null) {
            throw null;
        }
        PreferenceStore.putLong(System.currentTimeMillis(), "LAST_APPLICATION_SETTLE_TIMESTAMP");
        host.handleApplicationClose();
        host.sessionTracker().closeSession("application closed");
        host.recordingState().batchStartTime.set(0L);
    }
}
