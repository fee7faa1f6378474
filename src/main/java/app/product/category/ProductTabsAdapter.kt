package app.product.category

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.ui.BiometricActionListener
import app.util.takeRestoredPages
import com.fentadex.woocommerceapp.ui.product.add.BasicInfoFragment

class ProductTabsAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * Each fragment is built once, or restored with the activity, and held here, so a position
     * always maps to the same instance; list order fixes tab order.
     */
    val fragments = arrayListOf<Fragment>(
        BasicInfoFragment().apply { arguments = Bundle() },
        DescriptionFragment().apply { arguments = Bundle() },
        InventoryFragment().apply { arguments = Bundle() },
        TagSelectFragment(),
        SelectCategoryFragment().apply { arguments = Bundle() },
        SettingsAndShippingFragment().apply { arguments = Bundle() }
    )

    init {
        fragments.takeRestoredPages(activity)
    }

    /**
     * Returns null when the fragment at pos does not implement BiometricActionListener; a pos
     * outside 0..5 throws.
     */
    fun getTabFragment(pos: Int): BiometricActionListener? {
        return fragments[pos] as? BiometricActionListener
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
