/*
 * Base for bottom sheets built from a single layout resource. The subclass passes the layout id to
 * the constructor, onCreateView inflates it, and every subclass must implement releaseResources,
 * which runs once the view is destroyed.
 */
package app.base.ui.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseLayoutDialog(
    @LayoutRes val layoutRes: Int
) : BottomSheetDialogFragment() {

    fun showFromActivity(activity: FragmentActivity) {
        // Reuses this fragment's current tag as the transaction tag.
        show(activity.supportFragmentManager, tag)
    }

    fun showFromManager(manager: FragmentManager) {
        show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutRes, container, false)

    abstract fun releaseResources()

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so subclasses drop their view-bound references only after the view has
        // been torn down.
        releaseResources()
    }
}
