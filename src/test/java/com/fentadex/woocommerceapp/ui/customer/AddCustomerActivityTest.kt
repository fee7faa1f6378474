/*
 * Drives the add-customer form in one Robolectric test. A submit with only an email is refused on
 * the username. Then a full entry is saved to the test shop and handed back to the caller. The
 * saved record shows where each field lands, including shipping entries copied into billing.
 */
package com.fentadex.woocommerceapp.ui.customer

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import app.persistence.prefs.AppPreferences
import app.product.edit.tag.PairSpinner
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.customer.Customer
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class AddCustomerActivityTest : CustomerShopTest() {

    /** The form (opened by the list's add button) creates the customer with billing and shipping. */
    @Test
    fun addsCustomer() {
        signIn()
        // Premium is set straight in the preferences, since the form is started directly instead
        // of through the list.
        get<AppPreferences>().isPremium = true
        val activity = Robolectric.buildActivity(AddCustomerActivity::class.java, Intent(app, AddCustomerActivity::class.java)).setup().get()
        fun type(id: Int, text: String) = activity.findViewById<TextView>(id)!!.setText(text)
        val add = activity.findViewById<View>(R.id.btnAdd)!!

        type(R.id.etEmail, "sam@example.com")
        add.performClick()
        // The refusal names the username field, and no request reaches the shop.
        assertEquals("Invalid Username", activity.findViewById<TextInputLayout>(R.id.tilUsername)!!.error)
        assertTrue(shop.all("customers").isEmpty())

        type(R.id.etUsername, "sam")
        type(R.id.etFirstName, "Sam")
        type(R.id.etLastName, "Lee")
        type(R.id.etShAddress1, "2 High St")
        type(R.id.etShCity, "Leeds")
        type(R.id.etBiPhone, "555-0102")
        val country = activity.findViewById<Spinner>(R.id.spShCountry)!!
        // Picks the entry whose code is "CA" rather than a position, so spinner ordering does not
        // matter.
        country.setSelection((0 until country.count).first { (country.getItemAtPosition(it) as PairSpinner).value == "CA" })
        // Lets the selection's posted handling run before the state list is searched for "QC".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val state = activity.findViewById<Spinner>(R.id.spShState)!!
        state.setSelection((0 until state.count).first { (state.getItemAtPosition(it) as PairSpinner).value == "QC" })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        add.performClick()

        waitUntil { activity.isFinishing }
        val saved = shop.all("customers").single()
        assertEquals("sam", saved.get("username").asString)
        saved.getAsJsonObject("billing").let {
            assertEquals("Sam", it.get("first_name").asString)
            assertEquals("sam@example.com", it.get("email").asString)
            // City, country and state come from the shipping entries: "Leeds" typed in etShCity is
            // saved as billing.city.
            assertEquals("Leeds", it.get("city").asString)
            assertEquals("CA", it.get("country").asString)
            assertEquals("QC", it.get("state").asString)
        }
        assertEquals("2 High St", saved.getAsJsonObject("shipping").get("address_1").asString)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result carries the created customer under "ExtraCustomer".
        assertEquals("sam", shadowOf(activity).resultIntent.getParcelableExtra<Customer>("ExtraCustomer")!!.username)
    }
}
