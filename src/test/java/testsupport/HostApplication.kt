package testsupport

import android.content.ContentProvider
import android.content.pm.PackageManager
import com.fentadex.woocommerceapp.MyApplication

/**
 * The application under Robolectric: MyApplication with the manifest's content providers (Firebase's init provider,
 * Picasso's) created before its onCreate, as Android does on a device.
 */
class HostApplication : MyApplication() {
    override fun onCreate() {
        // On a device an uncaught exception ends the app. This host lacks Play services, so Firebase Messaging's token
        // can't be had: that failure alone is logged; any other one is kept, and fails the test (ShopTest).
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            if (e.toString().contains("MISSING_INSTANCEID_SERVICE")) e.printStackTrace() else uncaught.add(e)
        }
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it)
        }
        super.onCreate()
    }

    companion object {
        /** What no code caught since the last test's end. */
        val uncaught: MutableList<Throwable> = java.util.Collections.synchronizedList(mutableListOf())
    }
}
