/*
 * A periodic step of video capture that runs while the handler's capturing flag is set. It
 * collects the current activity's root views and decides which of their windows need drawing. It
 * then captures and stores a frame if any window needs it or a capture is still pending. After a
 * capture it adds a video chunk, checks the batch timeout, updates the Crashlytics session URL,
 * and updates the last-capture time and the pending count. When nothing changed for longer than
 * the idle timeout, it sets a pending capture so that the next run takes a frame. Exceptions are
 * logged rather than thrown.
 */
package app.ui.listeners;

import android.os.Build;
import android.view.View;
import android.view.Window;

import app.sdk.core.runtime.SdkInfo;
import app.sdk.core.runtime.session.ui.listeners.video.CaptureLock;
import app.sdk.core.runtime.session.ui.listeners.video.ScreenshotHandler;
import app.sdk.core.runtime.util.LogUtils;
import app.device.info.Logger;
import app.sdk.core.runtime.util.WindowUtils;

import com.smartlook.sdk.smartlook.util.annotations.LogAspect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VideoFrameCaptureTask implements Runnable {

    public final VideoCaptureHandler host;

    public VideoFrameCaptureTask(VideoCaptureHandler host) {
        this.host = host;
    }

    @Override
    public final void run() {
        boolean windowsToDraw;
        boolean[] windowsToDraw2;
        if (host.capturing.get()) {
            try {
                List<ScreenshotHandler.RootView> viewRoots = ((ScreenshotHandler) host.ssHandler.getValue()).collectRootViews(host.activityTracker().currentActivity());
                Iterable<String> collection = SdkInfo.flavors;
                Intrinsics.checkNotNullParameter(collection, "flavors");
                boolean isNative = false;
                // The loop scans every flavor; any entry equal to "nativeapp" marks the build as
                // native.
                for (String it : collection) {
                    if (Intrinsics.areEqual("nativeapp", it)) {
                        isNative = true;
                    }
                }
                // Per-window redraw detection is used only for native builds on API 24 and later.
                // In every other case each root view is flagged for drawing.
                if (!isNative || Build.VERSION.SDK_INT < 24) {
                    ArrayList arrayList = new ArrayList(d1.i.a.c.d0.g.H(viewRoots, 10));
                    Iterator<ScreenshotHandler.RootView> it2 = viewRoots.iterator();
                    while (it2.hasNext()) {
                        it2.next();
                        Boolean valueOf = Boolean.valueOf(true);
                        arrayList.add(valueOf);
                    }
                    windowsToDraw2 = j2.m.f.t(arrayList);
                } else {
                    VideoCaptureHandler videoCaptureHandler = host;
                    ArrayList windowViewPairs = new ArrayList();
                    // A null is added for a root view without a Window, so the list keeps the same
                    // length and order as viewRoots. computeWindowsToDraw can then line up its
                    // flags with the root views.
                    for (ScreenshotHandler.RootView rootView : viewRoots) {
                        View view = rootView.view;
                        Intrinsics.checkNotNullExpressionValue(view, "rootView.view");
                        Window decor = WindowUtils.findWindow(view);
                        if (decor != null) {
                            windowViewPairs.add(decor);
                        } else {
                            windowViewPairs.add(null);
                        }
                    }
                    windowsToDraw2 = VideoCaptureHandler.computeWindowsToDraw(videoCaptureHandler, windowViewPairs);
                }
                // The scan stops at the first true flag. An empty root list leaves windowsToDraw
                // false.
                int length = windowsToDraw2.length;
                int i = 0;
                while (true) {
                    if (i < length) {
                        if (windowsToDraw2[i]) {
                            windowsToDraw = true;
                            break;
                        }
                        i++;
                    } else {
                        windowsToDraw = false;
                        break;
                    }
                }
                // A pending count above zero forces a capture even when no window reports changes.
                // This is how the idle path below gets its frame on the next run.
                if (windowsToDraw || host.pendingCount.get() > 0) {
                    Logger.debug(LogAspect.VIDEO_CAPTURE, "VIDEO_FRAME", "Should capture new frame.");
                    // While the capture lock is blocked the run returns without capturing and
                    // leaves pendingCount unchanged, so the frame is taken on a later run.
                    if (!CaptureLock.blocked.get()) {
                        VideoCaptureHandler.captureFrameAndStore(host, viewRoots, windowsToDraw2);
                        VideoCaptureHandler.addVideoChunk(host);
                        VideoCaptureHandler.checkBatchTimeout(host);
                        VideoCaptureHandler.setCrashlyticsSessionUrl(host);
                        host.lastCaptureTime.set(System.currentTimeMillis());
                        // When a frame is captured with pendingCount at 0, the count drops to -1.
                        // The > 0 test treats any value at or below zero as nothing pending, and
                        // the idle path resets it to 1.
                        host.pendingCount.set(host.pendingCount.get() - 1);
                        return;
                    }
                    return;
                }
                long now = System.currentTimeMillis();
                // For example, with an idle timeout of T ms and the last capture more than T ms
                // ago, this run only sets pendingCount to 1. The next run then captures regardless
                // of window changes.
                if (now - host.lastCaptureTime.get() > VideoCaptureHandler.idleTimeoutMillis) {
                    Logger.debug(LogAspect.VIDEO_CAPTURE, "VIDEO_FRAME", "Force frame capture on long idle.");
                    host.pendingCount.set(1);
                    return;
                }
                Logger.debug(LogAspect.VIDEO_CAPTURE, "VIDEO_FRAME", "App is idle -> do not catch new frame.");
            } catch (Exception e) {
                LogUtils.logException(LogAspect.VIDEO_CAPTURE, "VideoCaptureHandler", e);
            }
        }
    }
}
