/*
 * Robolectric tests of the customer detail screen: opening it from the list, showing info, billing
 * and shipping, and the call, mail and avatar actions. They also cover editing each section in its
 * dialog behind the premium flag, and deleting, with one success and one failure case. Small
 * extension helpers reach into the dialog fragments: they find a dialog by type after letting the
 * main looper run, set text, click, and pick or read spinner entries by their code value. Each
 * change is checked both on the screen and in the test shop.
 */
package com.fentadex.woocommerceapp.ui.customer

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.sheet.DeleteItemDialog
import app.customer.edit.CustomerBillingDialog
import app.customer.edit.InfoEditDialog
import app.customer.edit.ShippingEditDialog
import app.persistence.prefs.AppPreferences
import app.product.edit.tag.PairSpinner
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.customer.Customer
import com.fentadex.woocommerceapp.ui.common.ImageViewerActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class CustomerActivityTest : CustomerShopTest() {

    /**
     * JSON spliced in after the email and name given to addCustomer, so it opens with a comma.
     * Billing has no company, and billing and shipping hold different cities and states.
     */
    private val billing = ""","avatar_url":"http://127.0.0.1:9/jane.png","username":"jane",
        "billing":{"first_name":"Jane","last_name":"Lee","city":"Austin","country":"US","state":"CA","email":"bills@example.com","phone":"555-0101"},
        "shipping":{"first_name":"Jane","city":"Dallas","country":"US","state":"TX"}"""

    /** Opens the customer as its list row does. */
    private fun open(customer: Customer) = Robolectric.buildActivity(
        CustomerActivity::class.java, Intent(app, CustomerActivity::class.java).putExtra("ExtraCustomer", customer)
    ).setup().get()

    private fun CustomerActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Runs the main looper 100 ms so a just-requested dialog is added, then expects exactly one
     * fragment of type T; single() fails on none or several.
     */
    private inline fun <reified T : DialogFragment> CustomerActivity.dialog(): T {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private fun DialogFragment.field(id: Int, text: String) = requireView().findViewById<TextView>(id)!!.setText(text)

    private fun DialogFragment.click(id: Int) = requireView().findViewById<View>(id)!!.performClick()

    /** Selects the entry whose value is [value] in a code spinner, as a tap on it does. */
    private fun DialogFragment.choose(id: Int, value: String) {
        val spinner = requireView().findViewById<Spinner>(id)!!
        // Picks the entry by the code value its PairSpinner holds, then idles so the selection's
        // posted work runs.
        spinner.setSelection((0 until spinner.count).first { (spinner.getItemAtPosition(it) as PairSpinner).value == value })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * The code value of the selected entry, for example "TX" for the seeded shipping state.
     */
    private fun DialogFragment.selected(id: Int) = (requireView().findViewById<Spinner>(id)!!.selectedItem as PairSpinner).value

    /** A list row opens the customer: names, addresses; call, mail and the avatar open their screens. */
    @Test
    fun showsCustomerAndContacts() {
        addCustomer("jane@example.com", "Jane", billing)
        signIn()
        val list = Robolectric.buildActivity(CustomerListActivity::class.java).setup().get()
        waitUntil { list.customerAdapter.itemCount == 1 }
        // Lets the list lay out its row before getChildAt(0) reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        list.findViewById<RecyclerView>(R.id.rv_customer_list)!!.getChildAt(0).performClick()
        val opened = shadowOf(list).nextStartedActivityForResult
        // The row opens the customer for a result with request code 1092, and the test then starts
        // the screen from that same intent.
        assertEquals(1092, opened.requestCode)
        val activity = Robolectric.buildActivity(CustomerActivity::class.java, opened.intent).setup().get()

        assertEquals("Jane", activity.text(R.id.tv_info_first_name_info_customer))
        assertEquals("jane", activity.text(R.id.tv_info_username_info_customer))
        assertEquals("Austin", activity.text(R.id.tv_info_city_billing_customer))
        assertEquals("555-0101", activity.text(R.id.tv_info_phone_billing_customer))
        assertEquals("Dallas", activity.text(R.id.tv_info_city_shipping_customer))
        // A missing billing company is shown as "-".
        assertEquals("-", activity.text(R.id.tv_info_company_billing_customer))

        activity.findViewById<View>(R.id.ivCall)!!.performClick()
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            // Dialing uses the billing phone.
            assertEquals("tel:555-0101", it.dataString)
        }
        activity.findViewById<View>(R.id.ivEmail)!!.performClick()
        shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.let {
            assertEquals("mailto:", it.dataString)
            // Mail goes through a chooser whose wrapped intent holds the billing email, not the
            // customer's own email.
            assertEquals("bills@example.com", it.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        }
        activity.findViewById<View>(R.id.iv_profile_customer)!!.performClick()
        assertEquals(ImageViewerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** Info, billing and shipping are edited in their dialogs (a paid feature); a bad email is refused. */
    @Test
    fun editsInfoBillingAndShipping() {
        val customer = addCustomer("jane@example.com", "Jane", billing)
        signIn()
        val activity = open(customer)
        activity.findViewById<View>(R.id.layoutEditInfo)!!.performClick()
        // Without premium, the edit opens billing instead of a dialog.
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.endsWith("BillingActivity"))
        get<AppPreferences>().isPremium = true

        activity.findViewById<View>(R.id.layoutEditInfo)!!.performClick()
        val info = activity.dialog<InfoEditDialog>()
        info.field(R.id.etFirstName, "Janet")
        info.field(R.id.etEmail, "not-an-email")
        info.click(R.id.btnUpdate)
        // The invalid email is refused on its field, and the same dialog is then resubmitted with
        // a valid one.
        assertEquals("Invalid email address", info.requireView().findViewById<TextInputLayout>(R.id.tilEmail)!!.error)
        info.field(R.id.etEmail, "janet@example.com")
        info.click(R.id.btnUpdate)
        waitUntil { activity.text(R.id.tv_info_first_name_info_customer) == "Janet" }
        // The dialog's email becomes the customer's top-level email in the shop.
        assertEquals("janet@example.com", shop.get("customers", customer.id!!)!!.get("email").asString)

        activity.findViewById<View>(R.id.layoutEditBilling)!!.performClick()
        val bill = activity.dialog<CustomerBillingDialog>()
        // The dialog preselects the stored state, "CA" under country US.
        assertEquals("CA", bill.selected(R.id.spBiState))
        bill.choose(R.id.spBiCountry, "CA")
        bill.choose(R.id.spBiState, "ON")
        bill.click(R.id.btnUpdate)
        waitUntil { activity.text(R.id.tv_info_state_billing_customer) == "ON" }
        shop.get("customers", customer.id!!)!!.getAsJsonObject("billing").let {
            assertEquals("CA", it.get("country").asString)
            // Fields left alone in the dialog, such as the phone, are sent unchanged.
            assertEquals("555-0101", it.get("phone").asString)
        }

        activity.findViewById<View>(R.id.layoutEditShipping)!!.performClick()
        val ship = activity.dialog<ShippingEditDialog>()
        assertEquals("TX", ship.selected(R.id.spShState))
        ship.field(R.id.etShCity, "Houston")
        ship.click(R.id.btnUpdate)
        waitUntil { activity.text(R.id.tv_info_city_shipping_customer) == "Houston" }
        // Editing only the city keeps the preselected state TX.
        assertEquals("TX", shop.get("customers", customer.id!!)!!.getAsJsonObject("shipping").get("state").asString)
    }

    /** Confirms the menu's delete, then the delete sheet's yes. */
    private fun CustomerActivity.confirmDelete() {
        // Sets the premium flag before the menu click, for both delete tests.
        get<AppPreferences>().isPremium = true
        shadowOf(this).clickMenuItem(R.id.menu_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The delete sheet is found by type after the alert's yes, and its own yes sends the
        // request.
        dialog<DeleteItemDialog>().requireView().findViewById<View>(R.id.btnYes)!!.performClick()
    }

    /** Delete, confirmed twice, removes the customer from the shop and hands it back marked deleted. */
    @Test
    fun deletesCustomer() {
        val customer = addCustomer("jane@example.com", "Jane")
        signIn()
        val activity = open(customer)
        activity.confirmDelete()
        waitUntil { activity.isFinishing }
        assertNull(shop.get("customers", customer.id!!))
        // The screen hands the customer back with deleted set to true.
        assertTrue(shadowOf(activity).resultIntent.getParcelableExtra<Customer>("ExtraCustomer")!!.deleted!!)
    }

    /** A customer the shop no longer has (404): the screen stays, with the reason and a retry. */
    @Test
    fun failedDeleteStays() {
        signIn()
        // Only customers seeded into the shop exist there, and id 99 was never added.
        val activity = open(Customer(id = 99, email = "gone@example.com"))
        activity.confirmDelete()
        // Polls until the shop's error message is shown on the screen.
        waitUntil { activity.textShown("Requests to resources that don't exist or are missing") }
        assertFalse(activity.isFinishing)
    }
}
