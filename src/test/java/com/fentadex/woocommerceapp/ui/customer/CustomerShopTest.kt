package com.fentadex.woocommerceapp.ui.customer

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.fentadex.woocommerceapp.model.customer.Customer
import com.squareup.picasso.PicassoProvider
import org.junit.Before
import org.robolectric.Robolectric
import testsupport.ShopTest

/** ShopTest with the customer screens' needs: Picasso's provider, customers in the shop, snackbars. */
abstract class CustomerShopTest : ShopTest() {

    @Before
    fun picasso() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /** Adds a customer to the shop and returns it as the app reads it. */
    fun addCustomer(email: String, firstName: String, extra: String = ""): Customer =
        Gson().fromJson(shop.add("customers", """{"email":"$email","first_name":"$firstName","last_name":"Lee"$extra}"""), Customer::class.java)

    private fun View.all(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    fun Activity.textShown(text: String) = window.decorView.all().any { it is TextView && it.text.toString() == text }

    fun Activity.clickSnackbarAction() =
        window.decorView.all().first { it.id == com.google.android.material.R.id.snackbar_action }.performClick()
}
