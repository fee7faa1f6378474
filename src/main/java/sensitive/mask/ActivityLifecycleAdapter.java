package sensitive.mask;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import j2.r.c.j;

/**
 * Only these three callbacks get bodies here, so subclasses still have to implement started,
 * resumed, paused and stopped.
 */
public abstract class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        j.f(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        j.f(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        j.f(activity, "activity");
    }
}
