/*
 * Wires event tracking into every window of an activity. It collects the activity's root views,
 * drops the decor view and resolves each remaining root to its Window or PopupWindow. On API 24
 * and later it attaches the shared frame-metrics listener to each of those Windows that has none
 * yet. It then puts the activity's own root view and window at the front. For each entry it
 * registers a decor or popup interceptor with new multitouch, gesture and default listeners bound
 * to the host, and logs the outcome for each view. Running it again is harmless for windows that
 * already have a listener or registration, because those are skipped or reported as already
 * registered.
 */
package app.ui.listeners;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import app.common.kotlin.text.StringFormatter;
import app.sdk.core.runtime.session.ui.inspect.ViewHierarchy;
import app.sdk.core.runtime.session.ui.metrics.FrameMetricsListener;
import app.sdk.core.runtime.session.ui.metrics.FrameMetricsRegistry;
import app.sdk.core.runtime.session.ui.window.WindowInterceptor;
import app.sdk.core.runtime.session.ui.window.decor.DecorWindowInterceptor;
import app.sdk.core.runtime.session.ui.window.popup.PopupWindowInterceptor;
import app.device.info.Logger;
import app.sdk.core.runtime.util.WindowUtils;
import app.sdk.core.runtime.util.types.Pair;

import com.smartlook.sdk.smartlook.util.annotations.LogAspect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class WindowListenerRegistrar implements Runnable {

    public final DeviceScreenState host;

    public final Activity activity;

    public WindowListenerRegistrar(DeviceScreenState host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public final void run() {
        List<View> rootViews = ViewHierarchy.rootViews(activity);
        DeviceScreenState restApi = host;
        View peekDecorView = activity.getWindow().peekDecorView();
        // peekDecorView must return a view here, because the check throws otherwise. The run
        // therefore has to happen after the activity's decor view exists.
        Intrinsics.checkNotNullExpressionValue(peekDecorView, "activity.window.peekDecorView()");
        if (restApi == null) {
            throw null;
        }
        // Only the first root equal to the decor view is removed. If none matches, obj ends null
        // and the list is left as it is.
        Iterator<View> it = rootViews.iterator();
        View obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(peekDecorView, obj)) {
                break;
            }
        }
        if (obj != null) {
            rootViews.remove(obj);
        }
        ArrayList<Pair<View, Object>> arrayList = new ArrayList<>(d1.i.a.c.d0.g.H(rootViews, 10));
        // Each view is paired with its Window, or with a PopupWindow when it has no Window, or
        // with null when it has neither. The null pairs are kept, so their entries are later
        // reported as unsupported views.
        for (View it2 : rootViews) {
            Object window = WindowUtils.findWindow(it2);
            if (window == null) {
                window = WindowUtils.findPopupWindow(it2);
            }
            arrayList.add(new Pair<>(it2, window));
        }
        List<Pair<View, Object>> viewWindowList = j2.m.f.z(arrayList);
        ArrayList<Object> arrayList2 = new ArrayList<>(d1.i.a.c.d0.g.H(viewWindowList, 10));
        for (Pair<View, Object> pair : viewWindowList) {
            arrayList2.add(pair.second);
        }
        Intrinsics.checkNotNullParameter(arrayList2, "windows");
        // Frame metrics listeners exist only from API 24. On older versions this whole step is
        // skipped, while interceptor registration below still runs.
        if (Build.VERSION.SDK_INT >= 24) {
            ArrayList<Window> windows = new ArrayList<>();
            for (Object candidate : arrayList2) {
                Window window;
                if (candidate instanceof Window) {
                    window = (Window) candidate;
                } else {
                    window = null;
                }
                if (window != null) {
                    windows.add(window);
                }
            }
            ArrayList<Window> unregisteredWindows = new ArrayList<>();
            for (Window window : windows) {
                WeakHashMap<Window, Window.OnFrameMetricsAvailableListener> listeners = FrameMetricsRegistry.listeners;
                // A window already present in the listener map is skipped, so repeated runs never
                // attach a second listener. If the map is null, every window counts as
                // unregistered.
                if ((listeners != null ? listeners.get(window) : null) == null) {
                    unregisteredWindows.add(window);
                }
            }
            for (Window window : unregisteredWindows) {
                FrameMetricsListener frameMetricsListener = FrameMetricsListener.INSTANCE;
                WeakHashMap<Window, Long> attachTimes = FrameMetricsRegistry.attachTimes;
                // The attach time is recorded before the listener is added, so it is stored even
                // when the add fails below.
                if (attachTimes != null) {
                    attachTimes.put(window, System.currentTimeMillis());
                }
                try {
                    // Metrics callbacks are delivered on the main looper. The window is entered in
                    // the listener map only after the add succeeds, so a window that throws is
                    // tried again on a later run.
                    window.addOnFrameMetricsAvailableListener(frameMetricsListener, new Handler(Looper.getMainLooper()));
                    WeakHashMap<Window, Window.OnFrameMetricsAvailableListener> listeners = FrameMetricsRegistry.listeners;
                    if (listeners != null) {
                        listeners.put(window, frameMetricsListener);
                    }
                } catch (Exception e) {
                    // a window that refuses the listener is simply left without frame metrics
                }
            }
        }
        // The activity's own root view and window go in at index 0, ahead of the other roots. The
        // frame-metrics step above ran without this entry, so it only handled the windows of the
        // other root views.
        viewWindowList.add(0, new Pair<>(ViewHierarchy.activityRootView(activity), (Object) activity.getWindow()));
        DeviceScreenState restApi2 = host;
        if (restApi2 == null) {
            throw null;
        }
        Intrinsics.checkNotNullParameter(viewWindowList, "viewWindowList");
        ArrayList<WindowInterceptor> arrayList3 = new ArrayList<>();
        for (Pair<View, Object> pair : viewWindowList) {
            Object target = pair.second;
            WindowInterceptor gestureWindowListener;
            // Entries whose target is neither a Window nor a PopupWindow get a null interceptor.
            // The null keeps the interceptor list index-aligned with viewWindowList for the
            // logging below.
            if (target instanceof Window) {
                gestureWindowListener = new DecorWindowInterceptor(((Window) target), pair.first);
            } else if (target instanceof PopupWindow) {
                gestureWindowListener = new PopupWindowInterceptor(((PopupWindow) target), pair.first);
            } else {
                gestureWindowListener = null;
            }
            arrayList3.add(gestureWindowListener);
        }
        int size = arrayList3.size();
        for (int i = 0; i < size; i++) {
            WindowInterceptor gestureWindowListener2 = arrayList3.get(i);
            // A null interceptor is not registered and is reported as code 3. Otherwise register
            // returns 0 for registered, 1 for already registered, 2 for failed and 3 for an
            // unsupported view. Any other code keeps the default label.
            int res = gestureWindowListener2 == null ? 3 : gestureWindowListener2.register(new MultitouchHandler(restApi2), new GestureEventHandler(restApi2), new DefaultGestureListener());
            String state = "UNUSPORTED_VIEW";
            if (res == 0) {
                state = "REGISTERED SUCCESSFULLY";
            } else if (res == 1) {
                state = "ALREADY REGISTERED";
            } else if (res == 2) {
                state = "REGISTER FAILED";
            } else if (res == 3) {
                state = "UNSUPPORTED VIEW";
            }
            // Only the already-registered outcome is logged as a warning; every other outcome is
            // logged at debug level. For a FrameLayout root with no id name, the message reads
            // "Registering window event callbacks to FrameLayout:null state: ALREADY REGISTERED".
            if (res == 1) {
                LogAspect logAspect = LogAspect.PRIVATE;
                Object[] messageArgs = new Object[2];
                Object[] viewArgs = new Object[2];
                View view = viewWindowList.get(i).first;
                Object name = view;
                String str = "";
                String cls;
                if (name == null) {
                    cls = str;
                } else {
                    cls = name.getClass().getSimpleName();
                }
                viewArgs[0] = cls;
                String idName = ViewHierarchy.idName(view);
                // A view without an id name is shown with the literal text "null", and a null view
                // is shown with an empty class name.
                viewArgs[1] = idName != null ? idName : "null";
                String format = StringFormatter.format(viewArgs, viewArgs.length, "%s:%s", "java.lang.String.format(format, *args)");
                messageArgs[0] = format;
                messageArgs[1] = state;
                Logger.warn(logAspect, "Lifecycle", StringFormatter.format(messageArgs, messageArgs.length, "Registering window event callbacks to %s state: %s", "java.lang.String.format(format, *args)"));
            } else {
                LogAspect logAspect2 = LogAspect.PRIVATE;
                Object[] messageArgs2 = new Object[2];
                Object[] viewArgs2 = new Object[2];
                View view3 = viewWindowList.get(i).first;
                Object name2 = view3;
                String str2 = "";
                String cls2;
                if (name2 == null) {
                    cls2 = str2;
                } else {
                    cls2 = name2.getClass().getSimpleName();
                }
                viewArgs2[0] = cls2;
                String idName2 = ViewHierarchy.idName(view3);
                viewArgs2[1] = idName2 != null ? idName2 : "null";
                String format2 = StringFormatter.format(viewArgs2, viewArgs2.length, "%s:%s", "java.lang.String.format(format, *args)");
                messageArgs2[0] = format2;
                messageArgs2[1] = state;
                Logger.debug(logAspect2, "Lifecycle", StringFormatter.format(messageArgs2, messageArgs2.length, "Registering window event callbacks to %s state: %s", "java.lang.String.format(format, *args)"));
            }
        }
    }
}
