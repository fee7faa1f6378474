/*
 * Robolectric tests of the category screens against the test shop: paged listing, showing one
 * category with its image, adding, editing info and description, and deleting. Adding and editing
 * go to billing when the premium flag is unset. Categories are seeded straight into the shop, and
 * each screen is started with the intent its list row or button produced. Saved data is read back
 * from the shop, so each change is checked end to end.
 */
package com.fentadex.woocommerceapp.ui.category

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.category.Category
import com.fentadex.woocommerceapp.ui.CctTest
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.time.Duration
import android.os.Looper

class CategoryTest : CctTest() {

    /**
     * Seeds the shop and returns the id it assigned. The extra text is inserted right after the
     * description, so it has to start with a comma.
     */
    private fun addCategory(name: String = "Clothing", extra: String = "") =
        shop.add("categories", """{"name":"$name","description":"Shirts and hoodies"$extra}""").get("id").asInt

    /**
     * Opens row 0 from the list once count rows are there, then starts the detail screen with the
     * intent that click produced.
     */
    private fun openCategory(count: Int = 1): CategoryActivity {
        val list = start(CategoryListActivity::class.java)
        return start(CategoryActivity::class.java, openRow(list, list.findViewById(R.id.rv_category_list)!!, count, 0, CategoryActivity::class.java))
    }

    @Test
    fun listsCategoriesPageByPage() {
        // Zero-padded names (7 gives "Category 07") make name order equal creation order, which
        // the ordered comparison below depends on.
        repeat(35) { addCategory("Category %02d".format(it)) }
        signIn()
        val list = start(CategoryListActivity::class.java).findViewById<RecyclerView>(R.id.rv_category_list)!!
        assertEquals((0 until 35).map { "Category %02d".format(it) }, allRows<Category>(list).map { it!!.name })
    }

    @Test
    fun showsACategoryWithItsImage() {
        // A 4 by 4 PNG built in memory, served as the category image.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // Port 0 lets the system pick a free port, and the image URL reads it back from the
        // server's address.
        val images = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/clothing.png") { it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { out -> out.write(png) } }
            start()
        }
        try {
            // The name arrives HTML-escaped, and the screen is expected to show it decoded, with
            // "&amp;" as "&".
            addCategory("Clothing &amp; Shoes", ""","slug":"clothing","image":{"src":"http://127.0.0.1:${images.address.port}/clothing.png"}""")
            signIn()
            val screen = openCategory()
            assertEquals("Clothing & Shoes", screen.findViewById<TextView>(R.id.tv_name_category)!!.text.toString())
            assertEquals("clothing", screen.findViewById<TextView>(R.id.tv_slug_category)!!.text.toString())
            assertEquals("Shirts and hoodies", screen.findViewById<TextView>(R.id.tv_desc_category)!!.text.toString())
            val iv = screen.findViewById<ImageView>(R.id.iv_profile_category)!!
            // Picasso hands decoded images over in batches, 200 ms after the last one.
            waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); iv.drawable is BitmapDrawable }
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            images.stop(0)
        }
    }

    @Test
    fun addsACategoryAndOpensIt() {
        signIn()
        setPremium()
        val list = start(CategoryListActivity::class.java)
        list.findViewById<FloatingActionButton>(R.id.fabAdd)!!.performClick()
        val form = start(AddCategoryActivity::class.java, startedBy(list, AddCategoryActivity::class.java))
        form.findViewById<TextInputEditText>(R.id.etName)!!.setText("Shoes")
        form.findViewById<TextInputEditText>(R.id.etSlug)!!.setText("shoes-and-boots")
        form.findViewById<TextInputEditText>(R.id.etDescription)!!.setText("For your feet")
        form.findViewById<View>(R.id.btnAdd)!!.performClick()
        waitUntil { form.isFinishing }
        // single() also checks that exactly one category was created.
        val saved = shop.all("categories").single()
        assertEquals("Shoes", saved.get("name").asString)
        assertEquals("shoes-and-boots", saved.get("slug").asString)
        assertEquals("For your feet", saved.get("description").asString)
        val result = shadowOf(form).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // The form hands the new category back under "ExtraCategory" with RESULT_OK.
        assertEquals("Shoes", result.getParcelableExtra<Category>("ExtraCategory")!!.name)
    }

    @Test
    fun addingNeedsPremium() {
        signIn()
        val list = start(CategoryListActivity::class.java)
        list.findViewById<FloatingActionButton>(R.id.fabAdd)!!.performClick()
        startedBy(list, BILLING)
    }

    @Test
    fun editsACategorysInfoAndDescription() {
        val id = addCategory()
        signIn()
        setPremium()
        val screen = openCategory()
        // Name and slug are edited in a sheet, and sheetView reads the fragment added last.
        screen.findViewById<View>(R.id.layoutEditInfo)!!.performClick()
        sheetView<TextInputEditText>(screen, R.id.etName).setText("Apparel")
        sheetView<TextInputEditText>(screen, R.id.etSlug).setText("apparel")
        sheetView<View>(screen, R.id.btnUpdate).performClick()
        confirm()
        // The update runs asynchronously, so the shop is polled until the new name is stored.
        waitUntil { shop.get("categories", id)!!.get("name").asString == "Apparel" }
        assertEquals("apparel", shop.get("categories", id)!!.get("slug").asString)
        waitUntil { screen.findViewById<TextView>(R.id.tv_name_category)!!.text.toString() == "Apparel" }

        screen.findViewById<View>(R.id.layoutEditDescription)!!.performClick()
        sheetView<TextInputEditText>(screen, R.id.etDescription).setText("Everything to wear")
        sheetView<View>(screen, R.id.btnUpdate).performClick()
        confirm()
        waitUntil { shop.get("categories", id)!!.get("description").asString == "Everything to wear" }
        // The description update leaves the earlier name in place.
        assertEquals("Apparel", shop.get("categories", id)!!.get("name").asString)
    }

    @Test
    fun editingNeedsPremium() {
        addCategory()
        signIn()
        val screen = openCategory()
        screen.findViewById<View>(R.id.layoutEditInfo)!!.performClick()
        // Without premium, the edit opens billing instead of the sheet.
        startedBy(screen, BILLING)
    }

    @Test
    fun deletesACategory() {
        val id = addCategory()
        signIn()
        setPremium()
        val screen = openCategory()
        // Deleting takes two answers: the yes of the alert, then the yes of the delete sheet.
        shadowOf(screen).clickMenuItem(R.id.menu_delete)
        confirm()
        sheetView<View>(screen, R.id.btnYes).performClick()
        waitUntil { screen.isFinishing }
        assertNull(shop.get("categories", id))
    }

    @Test
    fun aFailedDeleteKeepsTheCategory() {
        val id = addCategory()
        signIn()
        setPremium()
        val screen = openCategory()
        // With the server stopped, the delete request fails.
        shop.stop()
        shadowOf(screen).clickMenuItem(R.id.menu_delete)
        confirm()
        sheetView<View>(screen, R.id.btnYes).performClick()
        // The presenter fragment being removed marks the end of the failed request.
        waitUntil { screen.presenter?.isAdded == false }
        assertFalse(screen.isFinishing)
        assertEquals("Clothing", shop.get("categories", id)!!.get("name").asString)
    }
}
