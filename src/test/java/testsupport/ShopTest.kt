package testsupport

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.account.dao.AccountDao
import app.persistence.prefs.AppPreferences
import app.util.SecurityUtils
import com.fentadex.woocommerceapp.model.db.Account
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer
import android.app.Application
import androidx.appcompat.app.AppCompatDelegate

/**
 * Base of the app's tests: a stand-in shop server per test, the real application (MyApplication, started by
 * Robolectric from the manifest) and, on request, an account signed in to that shop as sign-in stores it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ShopTest {
    lateinit var shop: ShopServer

    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startShop() {
        shop = ShopServer(KEY, SECRET)
        shop.start()
    }

    @After
    fun stopShop() {
        val uncaught = HostApplication.uncaught.toList().also { HostApplication.uncaught.clear() }
        shop.stop()
        if (GlobalContext.getOrNull() != null) stopKoin()
        // Screens of earlier tests stay alive in the sandbox: forget them, so that a theme change recreates only this
        // test's, and a snackbar they still show doesn't hold back the next test's.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        uncaught.firstOrNull()?.let { throw AssertionError("uncaught exception", it) }
    }

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Stores an active account for the shop, as a returning user's start finds it (past the splash and intro). */
    fun signIn(name: String = "Test", url: String = shop.url): Account {
        val account = Account(
            name, "test@example.com", url, "",
            SecurityUtils.encrypt(KEY, app), SecurityUtils.encrypt(SECRET, app), true,
            SecurityUtils.encrypt("uid-$name", app), SecurityUtils.encrypt("push-$name", app)
        )
        val dao = get<AccountDao>()
        runBlocking { dao.insertAndActivate(account) }
        get<AppPreferences>().apply { agreeChecked = "ok"; seenIntro = "ok" }
        return dao.getActiveAccountSync()!!
    }

    /** Runs the main looper until [done] holds (requests run on other threads), failing after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not reached in $timeoutMs ms")
            Thread.sleep(10)
        }
    }

    companion object {
        const val KEY = "ck_test"
        const val SECRET = "cs_test"
    }
}
