/*
 * Supplies the system display density as a boxed float for a lazy holder; it reads system
 * resources, so it needs no app context.
 */
package app.device.info;

import android.content.res.Resources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DensitySupplier extends Lambda implements Function0 {
    public static final DensitySupplier INSTANCE = new DensitySupplier();

    @Override
    public Object invoke() {
        Resources system = Resources.getSystem();
        return system.getDisplayMetrics().density;
    }

    public DensitySupplier() {
        super(0);
    }
}
