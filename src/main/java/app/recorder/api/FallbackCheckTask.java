package app.recorder.api;

/**
 * Retries the check call for the first record when the session is still running.
 */
public final class FallbackCheckTask implements Runnable {

    public final RecorderApiHandler handler;

    public FallbackCheckTask(RecorderApiHandler handler) {
        this.handler = handler;
    }

    /**
     * The state is checked again because the session may have stopped during the delay.
     */
    @Override
    public final void run() {
        if (handler.getSessionTracker().getSession() != null && !handler.getSessionTracker().isStopped()) {
            handler.getSessionTracker().retryCheck("0");
        }
    }
}
