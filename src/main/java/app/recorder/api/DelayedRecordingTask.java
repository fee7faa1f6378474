/*
 * Defers a call to RecorderCore.initSession, passing the this$0, val$b, val$c and val$d fields of
 * the held PendingInit, until whatever receives this Runnable runs it.
 */
package app.recorder.api;

import app.recorder.core.RecorderCore;

/**
 * Runs the pending session init later.
 */
public final class DelayedRecordingTask implements Runnable {

    public final RecorderCore.PendingInit source;

    public DelayedRecordingTask(RecorderCore.PendingInit source) {
        this.source = source;
    }

    @Override
    public final void run() {
        RecorderCore.initSession(source.this$0, source.val$b, source.val$c, source.val$d);
    }
}
