/*
 * Supplies the app's current primary locale for a lazy holder, reading it from the application
 * context's resource configuration.
 */
package app.device.info;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Locale;

public final class LocaleSupplier extends Lambda implements Function0 {
    public static final LocaleSupplier INSTANCE = new LocaleSupplier();

    @Override
    public Object invoke() {
        Locale locale;
        // Configuration.getLocales() is only available from API 24
        if (Build.VERSION.SDK_INT >= 24) {
            Resources resources = AppContextHolder.getAppContext().getResources();
            Configuration configuration = resources.getConfiguration();
            // The first entry of the locale list is the user's top preference; on older releases
            // the single configuration locale is used instead.
            locale = configuration.getLocales().get(0);
        } else {
            Resources resources = AppContextHolder.getAppContext().getResources();
            locale = resources.getConfiguration().locale;
        }

        return locale;
    }

    public LocaleSupplier() {
        super(0);
    }
}
