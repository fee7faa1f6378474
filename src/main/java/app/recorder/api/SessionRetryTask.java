package app.recorder.api;

/**
 * Retries the check call for the given record when the session is still running.
 */
public final class SessionRetryTask implements Runnable {

    /**
     * Posted after a failed init response. sessionName holds the record order passed by
     * initSession.
     */
    public final RecorderApiHandler handler;

    public final String sessionName;

    public SessionRetryTask(RecorderApiHandler handler, String sessionName) {
        this.handler = handler;
        this.sessionName = sessionName;
    }

    @Override
    public final void run() {
        // The state is checked again because the session may have stopped during the delay.
        if (handler.getSessionTracker().getSession() != null && !handler.getSessionTracker().isStopped()) {
            handler.getSessionTracker().retryCheck(sessionName);
        }
    }
}
