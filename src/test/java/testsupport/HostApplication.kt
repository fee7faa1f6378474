package testsupport

import android.content.ContentProvider
import android.content.pm.PackageManager
import com.fentadex.woocommerceapp.MyApplication

/**
 * The app's MyApplication with the part of starting it that Android does and Robolectric leaves out: the manifest's
 * content providers (Firebase's and Picasso's initialisers) are created before the application's onCreate.
 * robolectric.properties names it as the application for tests and for the launcher.
 */
class HostApplication : MyApplication() {
    override fun onCreate() {
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { info ->
                (Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, info)
            }
        super.onCreate()
    }
}
