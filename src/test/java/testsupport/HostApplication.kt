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
        // A device's runtime has a last-resort handler; here one logs what nothing caught (on this host Play services is
        // missing, so the messaging token can't be had).
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it)
        }
        super.onCreate()
    }
}
