/*
 * Supplies this app's own PackageInfo for a lazy holder, or null when the package manager cannot
 * find it.
 */
package app.device.info;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PackageInfoSupplier extends Lambda implements Function0 {
    public static final PackageInfoSupplier INSTANCE = new PackageInfoSupplier();

    @Override
    public Object invoke() {
        PackageInfo info = null;

        // A missing package is swallowed and yields null, so users of the lazy value must handle
        // null.
        try {
            PackageManager packageManager = AppContextHolder.getAppContext().getPackageManager();
            info = packageManager.getPackageInfo(AppContextHolder.getAppContext().getPackageName(), 128);
        } catch (PackageManager.NameNotFoundException e) {
        }

        return info;
    }

    public PackageInfoSupplier() {
        super(0);
    }
}
