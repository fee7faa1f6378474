/*
 * Holds device and app details as a singleton: the user agent is read on each call, while package
 * info and locale are built once, on first access, by lazy holders that wrap their suppliers.
 */
package app.device.info;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class DeviceInfo {
    public static final DeviceInfo INSTANCE;
    public static final Lazy packageInfo$delegate;
    public static final Lazy locale$delegate;
    public static final /* synthetic */ KProperty[] $$delegatedProperties;

    public final String getUserAgent() {
        // Returns the platform's default HTTP user agent system property, or null if that property
        // is unset.
        return System.getProperty("http.agent");
    }

    static {
        PropertyReference1Impl packageInfoProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DeviceInfo.class), "packageInfo", "getPackageInfo()Landroid/content/pm/PackageInfo;");
        Reflection.property1(packageInfoProperty);
        PropertyReference1Impl localeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DeviceInfo.class), "locale", "getLocale()Ljava/util/Locale;");
        Reflection.property1(localeProperty);
        // The property references match the delegates by position: index 0 is packageInfo and
        // index 1 is locale.
        $$delegatedProperties = new KProperty[]{packageInfoProperty, localeProperty};
        DeviceInfo instance = new DeviceInfo();
        INSTANCE = instance;
        packageInfo$delegate = kotlin.LazyKt.lazy(PackageInfoSupplier.INSTANCE);
        locale$delegate = kotlin.LazyKt.lazy(LocaleSupplier.INSTANCE);
    }
}
