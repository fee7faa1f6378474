package launcher

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fentadex.woocommerceapp.ui.intro.SplashActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the program under Robolectric, its host here: the real application (MyApplication, from the manifest) and
 * the launcher activity, SplashActivity, then prints the texts that the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {

    @Test
    fun start() {
        val screen = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("${screen.javaClass.simpleName} shows:")
        texts(screen.window.decorView).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(Launcher::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
