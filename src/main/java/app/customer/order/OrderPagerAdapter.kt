package app.customer.order

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.ui.BiometricActionListener
import app.util.takeRestoredPages

class OrderPagerAdapter(
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    /**
     * Built once with the adapter, or restored with the activity; createFragment hands out these
     * same instances, so getFragmentAt returns the objects the pager was given.
     */
    val fragments = arrayListOf<Fragment>(
        SelectCustomerFragment().also { fragment -> fragment.arguments = Bundle() },
        ConfirmCustomerFragment(),
        SelectProductFragment(),
        OrderSettingsFragment()
    )

    init {
        fragments.takeRestoredPages(activity)
    }

    /**
     * Null when the page does not implement BiometricActionListener; throws for a position outside
     * zero to three.
     */
    fun getFragmentAt(position: Int): BiometricActionListener? {
        return fragments[position] as? BiometricActionListener
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
