/*
 * Shared Robolectric fixture and end-to-end tests for products against the shop fixture.
 * ProductShopTest adds helpers on top of CctTest that seed shop products, open screens the way a
 * user reaches them, lay out RecyclerViews so rows can be clicked, and drive sheets, date pickers
 * and the add wizard. It also hands activity results back to the screen that asked for them. Most
 * tests follow one path: seed shop records, sign in, start ProductListActivity, tap a row, start
 * ProductActivity from the parcelled intent the tap produced, then edit through sheets or screens
 * and wait until the shop's JSON shows the change. ProductTest covers the normal flows on top of
 * these helpers.
 */
package com.fentadex.woocommerceapp.ui.product

import android.content.Intent
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.Parcel
import androidx.fragment.app.Fragment
import app.product.category.DescriptionFragment
import app.product.category.InventoryFragment
import app.product.category.SelectCategoryFragment
import app.product.category.SettingsAndShippingFragment
import app.product.category.TagSelectFragment
import com.fentadex.woocommerceapp.ui.product.add.BasicInfoFragment
import com.fentadex.woocommerceapp.ui.product.edit.EditDescriptionActivity
import com.fentadex.woocommerceapp.ui.product.edit.EditPictureActivity
import com.fentadex.woocommerceapp.views.RichEditorWrapper
import java.io.File
import java.time.Duration
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import app.product.edit.sheet.BaseEditBottomSheet
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.ui.CctTest
import com.fentadex.woocommerceapp.ui.common.ImageViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Shop products and the screens from the product list on (MainActivity's menu starts ProductListActivity). */
abstract class ProductShopTest : CctTest() {

    /**
     * Builds the product JSON by string interpolation, so the name must not contain quotes and
     * extra must start with a comma. For example, addProduct("Cup", ",\"status\":\"private\"")
     * sends {"name":"Cup","regular_price":"20.00","status":"private"}. Returns the id of the
     * record shop.add gives back.
     */
    fun addProduct(name: String, extra: String = "") =
        shop.add("products", """{"name":"$name","regular_price":"20.00"$extra}""").get("id").asInt

    fun list(screen: ProductListActivity) = screen.findViewById<RecyclerView>(R.id.rv_product_list)!!

    /** The intent as Android hands it to another screen: written to a parcel and read back. */
    fun Intent.parcelled(): Intent {
        // Writing the intent to a parcel and reading it back re-creates every extra, so the next
        // screen gets copies and not the test's own objects.
        val parcel = Parcel.obtain()
        writeToParcel(parcel, 0)
        // The read must start at the beginning of the parcel, so the position is rewound after
        // writing.
        parcel.setDataPosition(0)
        // The parcel is recycled only after the copy has been created from it.
        return Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    /** The [position]th of [count] products, opened from the list as a tap on its row opens it. */
    fun openProduct(count: Int = 1, position: Int = 0): ProductActivity {
        val screen = start(ProductListActivity::class.java)
        // tapRow must finish first so the list has started ProductActivity; the let discards
        // tapRow's Unit result and returns the parcelled intent of that start.
        return start(ProductActivity::class.java, tapRow(screen, R.id.cardMain, count, position).let { startedBy(screen, ProductActivity::class.java).parcelled() })
    }

    /** Waits for [count] rows, then taps view [id] of row [position] (a product row takes taps on its card). */
    fun tapRow(screen: ProductListActivity, id: Int, count: Int, position: Int) {
        // Used on ProductListActivity rows; for other RecyclerViews use tapListRow.
        val list = list(screen)
        // Waits on the adapter's row count because paging fills the list asynchronously.
        waitUntil { rows(list).itemCount == count }
        // Under Robolectric the list has no view holders until it is measured and laid out, so it
        // is given an exact 1080×1920 size; the tapped position must fit in that area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Clicks the child view id of the row, such as cardMain, layoutEdit or layoutDelete,
        // rather than the row itself.
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id)!!.performClick()
    }

    fun ProductActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Taps entry [position] of the product screen's context menu (close, share, view, advanced edit, delete). */
    fun ProductActivity.menuEntry(position: Int) {
        // Opens the product screen's options menu, whose entries are then shown in a dialog.
        shadowOf(this).clickMenuItem(R.id.menu_global_options)
        idle()
        (menu.dialog!!.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(position).performClick()
        // Lets the click on the entry run before the test goes on.
        idle()
    }

    /** Opens the sheet behind [layout] on the product screen. */
    fun ProductActivity.openSheet(layout: Int) {
        findViewById<View>(layout)!!.performClick()
        // The sheet is shown asynchronously, so the looper is idled before the test looks up its
        // views.
        idle()
    }

    /** Taps the open sheet's save button and waits for the shop's product to pass [saved] and the sheet to close. */
    fun ProductActivity.save(id: Int, saved: (JsonObject) -> Boolean) {
        sheetView<View>(this, R.id.btnUpdate).performClick()
        // Waits for both the shop's record to pass the check and every BaseEditBottomSheet to be
        // gone, so the next openSheet does not find the old sheet.
        waitUntil { saved(shop.get("products", id)!!) && supportFragmentManager.fragments.none { it is BaseEditBottomSheet } }
    }

    /** Picks [day] of January next year in the date picker that [field] opens. */
    fun pickDate(field: View, day: Int) {
        field.performClick()
        // Lets the date picker dialog show before it is fetched as the latest dialog.
        idle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // Calendar months are zero-based, so 0 is January; next year's date is always in the
            // future.
            updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, day)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Lets the picker's result reach the sheet.
        idle()
    }

    /** Lays out the list [list] and taps row [position]. */
    fun tapListRow(list: RecyclerView, count: Int, position: Int) {
        // Waits on the plain adapter count, for lists that are not paged.
        waitUntil { list.adapter!!.itemCount == count }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Clicks the whole row, unlike tapRow, which clicks a view inside it.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** A small JPEG in the app's cache, as a gallery hands it back. */
    fun galleryImage(): Intent {
        // nanoTime makes the file name unique, so repeated calls never overwrite an earlier image.
        val file = File(app.cacheDir, "picked-${System.nanoTime()}.jpeg")
        // Writes an 8×8 bitmap as JPEG at quality 90; use closes the stream even if compressing
        // fails.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The gallery result carries only a file URI as its data.
        return Intent().setData(Uri.fromFile(file))
    }

    /** Answers the last screen [activity] started for a result with [data]. */
    fun answer(activity: Activity, data: Intent, resultCode: Int = Activity.RESULT_OK) {
        // Takes the last activity the screen started for a result; the test must have triggered
        // one first.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, resultCode, data)
        // Lets the screen handle the result before the test goes on.
        idle()
    }

    inline fun <reified T : Fragment> AddProductActivity.tab(): T {
        // Idles first so the pager has attached the tab's fragment; single throws if none or more
        // than one fragment of type T exists.
        idle()
        return supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** Taps the wizard's next button and lets the pager settle on the next tab. */
    fun AddProductActivity.next() {
        findViewById<View>(R.id.ivNext)!!.performClick()
        // Runs the main looper for one simulated second so the pager's page change finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Reads the paging adapter's loaded items; turning them into a set loses duplicate names, and
     * its order is the adapter's order.
     */
    @Suppress("UNCHECKED_CAST")
    fun names(screen: ProductListActivity) = (rows(list(screen)) as PagingDataAdapter<Product, *>).snapshot().items.map { it.name }.toSet()

    fun pull(refresh: SwipeRefreshLayout) {
        // Sets the spinner on, as a swipe would, before the refresh listener is called.
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }
}

/**
 * Normal product flows, from listing to adding, editing and deleting, built on the ProductShopTest
 * helpers.
 */
class ProductTest : ProductShopTest() {

    /** Every page of the shop's products; a pull reloads; the filter shows one status. */
    @Test
    fun listsRefreshesAndFiltersProducts() {
        // 35 products, where every fourth one (P0, P4 … P32, nine in all) is a draft.
        repeat(35) { addProduct("P$it", if (it % 4 == 0) ""","status":"draft"""" else "") }
        signIn()
        val screen = start(ProductListActivity::class.java)
        // All 35 names must be found, which takes more than one page of the list.
        assertEquals((0 until 35).map { "P$it" }.toSet(), allRows<Product>(list(screen)).map { it!!.name }.toSet())

        addProduct("Fresh")
        pull(screen.findViewById(R.id.layoutRefresh)!!)
        // After the pull the new product is listed too: 35 + 1 = 36.
        assertEquals(36, allRows<Product>(list(screen)).size)

        shadowOf(screen).clickMenuItem(R.id.menu_search_filter)
        sheetView<View>(screen, R.id.rbProductDraft).performClick()
        sheetView<View>(screen, R.id.btnUpdate).performClick()
        // The draft filter must show exactly P0, P4 … P32.
        waitUntil { names(screen) == (0 until 35 step 4).map { "P$it" }.toSet() }
    }

    /** A product's fields, image and reviews; share, view in the store, and the image full size. */
    @Test
    fun showsAProductWithItsReviews() {
        val id = addProduct(
            "Mug", ""","sku":"MUG-1","sale_price":"15.00","stock_quantity":7,"manage_stock":true,"weight":"0.4",
            "images":[{"src":"https://shop.example/mug.jpg"}],
            "description":"<p>A <b>big</b> mug</p>""""
        )
        shop.add("reviews", """{"product_id":$id,"review":"Great mug","reviewer":"Ann","rating":5}""")
        signIn()
        val screen = openProduct()
        assertEquals("Mug", screen.text(R.id.tv_info_name_product))
        assertEquals("MUG-1", screen.text(R.id.tvSku))
        assertEquals("7", screen.text(R.id.tv_info_stock_quantity_product))
        // The description HTML is shown as plain text, so the tags are gone; trim drops trailing
        // whitespace.
        assertEquals("A big mug", screen.text(R.id.tv_description_product).trim())
        waitUntil { screen.reviewAdapter.items.map { it.review } == listOf("Great mug") }

        // Entry 1 of the menu is share; it starts a chooser that wraps the real send intent.
        screen.menuEntry(1)
        val share = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val link = shop.get("products", id)!!.get("permalink").asString
        // The shared text is the product name, a newline and the permalink the shop stored.
        assertEquals("Mug\n$link", share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // Entry 2 opens the same permalink as the started intent's data.
        screen.menuEntry(2)
        assertEquals(link, shadowOf(screen).nextStartedActivity.dataString)

        screen.findViewById<View>(R.id.iv_image_product)!!.performClick()
        val viewer = startedBy(screen, ImageViewerActivity::class.java)
        assertEquals("https://shop.example/mug.jpg", viewer.getStringExtra("ImageUri"))
    }

    /** Info, price with sale dates, inventory, shipping, tags and categories through the sheets; the shop has each. */
    @Test
    fun editsAProductThroughItsSheets() {
        // One shipping class, tag and category each, so every selection list below has a single
        // row.
        shop.add("shipping_classes", """{"name":"Heavy"}""")
        val tag = shop.add("tags", """{"name":"Summer"}""").get("id").asInt
        val category = shop.add("categories", """{"name":"Kitchen"}""").get("id").asInt
        val id = addProduct("Mug")
        signIn()
        setPremium()
        val screen = openProduct()

        screen.openSheet(R.id.layoutEdit)
        // Position 1 of the status spinner is the status the save check expects, draft.
        sheetView<Spinner>(screen, R.id.spStatus).setSelection(1)
        sheetView<SwitchCompat>(screen, R.id.switchFeatured).isChecked = true
        screen.save(id) { it.get("status").asString == "draft" }
        assertTrue(shop.get("products", id)!!.get("featured").asBoolean)
        waitUntil { screen.text(R.id.tv_info_status_product) == "draft" }
        // A second info edit starts from the first one's values.
        screen.openSheet(R.id.layoutEdit)
        sheetView<SwitchCompat>(screen, R.id.switchFeatured).isChecked = false
        screen.save(id) { !it.get("featured").asBoolean }
        assertEquals("draft", shop.get("products", id)!!.get("status").asString)

        screen.openSheet(R.id.layoutEditPrice)
        sheetView<TextInputEditText>(screen, R.id.etRegularPrice).setText("30")
        sheetView<TextInputEditText>(screen, R.id.etSalePrice).setText("25")
        sheetView<SwitchCompat>(screen, R.id.switchSaleDate).isChecked = true
        // Sale dates of the 10th and 20th of January next year.
        pickDate(sheetView(screen, R.id.layoutDateFrom), 10)
        pickDate(sheetView(screen, R.id.layoutDateTo), 20)
        screen.save(id) { it.get("sale_price").asString == "25" }
        val year = Calendar.getInstance().get(Calendar.YEAR) + 1
        shop.get("products", id)!!.let {
            assertEquals("30", it.get("regular_price").asString)
            // Only the date part is compared, since the stored value can also hold a time.
            assertTrue(it.get("date_on_sale_from").asString.startsWith("$year-01-10"))
            assertTrue(it.get("date_on_sale_to").asString.startsWith("$year-01-20"))
        }

        screen.openSheet(R.id.layoutEditInventory)
        sheetView<TextInputEditText>(screen, R.id.etSKU).setText("MUG-2")
        sheetView<SwitchCompat>(screen, R.id.switchManageStock).isChecked = true
        sheetView<TextInputEditText>(screen, R.id.etQuantity).setText("12")
        screen.save(id) { it.get("sku").asString == "MUG-2" }
        assertEquals(12, shop.get("products", id)!!.get("stock_quantity").asInt)
        waitUntil { screen.text(R.id.tvSku) == "MUG-2" }

        screen.openSheet(R.id.layoutEditShipping)
        sheetView<TextInputEditText>(screen, R.id.etWeight).setText("0.5")
        // The shipping class spinner must have loaded its single class before saving, otherwise no
        // class is sent.
        waitUntil { sheetView<Spinner>(screen, R.id.spShippingStatus).adapter?.count == 1 }
        screen.save(id) { it.get("weight").asString == "0.5" }
        // The shop stores the class by its lower-case form, heavy, not by the name Heavy.
        assertEquals("heavy", shop.get("products", id)!!.get("shipping_class").asString)

        screen.openSheet(R.id.layoutEditTags)
        tapListRow(sheetView(screen, R.id.rvTag), 1, 0)
        screen.save(id) { it.get("tags").asJsonArray.size() == 1 }
        // The product's only tag must be the seeded one, found by id.
        assertEquals(tag, shop.get("products", id)!!.get("tags").asJsonArray[0].asJsonObject.get("id").asInt)

        screen.openSheet(R.id.layoutEditCategory)
        tapListRow(sheetView(screen, R.id.rvCategory), 1, 0)
        screen.save(id) { it.get("categories").asJsonArray.size() == 1 }
        assertEquals(category, shop.get("products", id)!!.get("categories").asJsonArray[0].asJsonObject.get("id").asInt)
    }

    /** The name and rich-text description, then the pictures: add from the gallery, set main, remove. */
    @Test
    fun editsTheDescriptionAndPictures() {
        val id = addProduct("Mug", ""","images":[{"src":"https://shop.example/a.jpg"},{"src":"https://shop.example/b.jpg"}]""")
        signIn()
        setPremium()
        val screen = openProduct()

        screen.findViewById<View>(R.id.layoutEditDescription)!!.performClick()
        val opened = startedBy(screen, EditDescriptionActivity::class.java)
        // The editor starts from the parcelled copy of the intent the product screen started.
        val editor = start(EditDescriptionActivity::class.java, opened.parcelled())
        editor.findViewById<TextInputEditText>(R.id.etName)!!.setText("Big mug")
        // The editor's HTML is set directly instead of typing into it.
        editor.findViewById<RichEditorWrapper>(R.id.rewEditor)!!.editor!!.html = "<p>A <b>big</b> mug</p>"
        editor.findViewById<View>(R.id.btnUpdate)!!.performClick()
        // The update asks for confirmation before saving.
        confirm()
        waitUntil { editor.isFinishing }
        assertEquals("Big mug", shop.get("products", id)!!.get("name").asString)
        assertEquals("<p>A <b>big</b> mug</p>", shop.get("products", id)!!.get("description").asString)
        // The editor's result goes back to the product screen, which then shows the new name.
        shadowOf(screen).receiveResult(opened, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        waitUntil { screen.text(R.id.tv_info_name_product) == "Big mug" }

        screen.findViewById<View>(R.id.layoutEditImage)!!.performClick()
        val pictures = start(EditPictureActivity::class.java, startedBy(screen, EditPictureActivity::class.java).parcelled())
        val grid = pictures.findViewById<RecyclerView>(R.id.rvImages)!!
        // With two seeded images the grid has three rows; tapping row 0 opens the sheet with the
        // gallery option.
        tapListRow(grid, 3, 0)
        sheetView<View>(pictures, R.id.cardGallery).performClick()
        answer(pictures, galleryImage())
        // The picked image is added as a third URI.
        waitUntil { pictures.imageAdapter!!.getUriStrings().size == 3 }
        val uploaded = pictures.imageAdapter!!.getUriStrings()[2]
        tapListRow(grid, 4, 2)
        sheetView<View>(pictures, R.id.cardSetMain).performClick()
        tapListRow(grid, 4, 1)
        sheetView<View>(pictures, R.id.cardDelete).performClick()
        pictures.findViewById<View>(R.id.btnUpdate)!!.performClick()
        confirm()
        waitUntil { pictures.isFinishing }
        // After the set-main and delete taps, the shop must hold b.jpg first, then the uploaded
        // image.
        assertEquals(listOf("https://shop.example/b.jpg", uploaded),
            shop.get("products", id)!!.get("images").asJsonArray.map { it.asJsonObject.get("src").asString })
        // The uploaded URI must point to a file that still exists on disk.
        assertTrue(File(Uri.parse(uploaded).path!!).isFile)
    }

    /** The six-tab wizard from the list's add button, with a camera picture; the shop has the product. */
    @Test
    fun addsAProductWithTheWizard() {
        shop.add("shipping_classes", """{"name":"Heavy"}""")
        val tag = shop.add("tags", """{"name":"Summer"}""").get("id").asInt
        val category = shop.add("categories", """{"name":"Kitchen"}""").get("id").asInt
        signIn()
        setPremium()
        val list = start(ProductListActivity::class.java)
        list.findViewById<View>(R.id.fabAdd)!!.performClick()
        val opened = startedBy(list, AddProductActivity::class.java)
        val wizard = start(AddProductActivity::class.java, opened)

        val basic = wizard.tab<BasicInfoFragment>()
        basic.requireView().findViewById<TextInputEditText>(R.id.etName)!!.setText("Lamp")
        // The empty picture list has one row; tapping it opens the picture source sheet.
        tapListRow(basic.requireView().findViewById(R.id.rvImages)!!, 1, 0)
        sheetView<View>(wizard, R.id.cardCamera).performClick()
        // A camera result carries the thumbnail as the "data" extra, not as a file URI.
        answer(wizard, Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        waitUntil { basic.imageAdapter!!.getUriStrings().size == 1 }
        // The name is set, so next is allowed to leave tab 0.
        wizard.next()

        wizard.tab<DescriptionFragment>().requireView().findViewById<RichEditorWrapper>(R.id.rewEditor)!!.editor!!.html = "<p>Warm light</p>"
        wizard.next()
        wizard.tab<InventoryFragment>().requireView().apply {
            findViewById<TextInputEditText>(R.id.etRegularPrice)!!.setText("40")
            findViewById<TextInputEditText>(R.id.etSKU)!!.setText("LAMP-1")
        }
        wizard.next()
        tapListRow(wizard.tab<TagSelectFragment>().requireView().findViewById(R.id.rvTag)!!, 1, 0)
        wizard.next()
        tapListRow(wizard.tab<SelectCategoryFragment>().requireView().findViewById(R.id.rvCategory)!!, 1, 0)
        wizard.next()
        val settings = wizard.tab<SettingsAndShippingFragment>().requireView()
        settings.findViewById<TextInputEditText>(R.id.etWeight)!!.setText("1.5")
        // As in the edit test, the shipping class spinner must be loaded before submitting.
        waitUntil { settings.findViewById<Spinner>(R.id.spShippingStatus)!!.adapter?.count == 1 }
        // On the last tab the next button submits the wizard, so it is clicked directly; the pager
        // wait in next is not needed.
        wizard.findViewById<View>(R.id.ivNext)!!.performClick()
        confirm()
        waitUntil { wizard.isFinishing }

        val saved = shop.all("products").single()
        assertEquals("Lamp", saved.get("name").asString)
        assertEquals("<p>Warm light</p>", saved.get("description").asString)
        assertEquals("40", saved.get("regular_price").asString)
        assertEquals("LAMP-1", saved.get("sku").asString)
        assertEquals("1.5", saved.get("weight").asString)
        assertEquals("heavy", saved.get("shipping_class").asString)
        assertEquals(tag, saved.get("tags").asJsonArray[0].asJsonObject.get("id").asInt)
        assertEquals(category, saved.get("categories").asJsonArray[0].asJsonObject.get("id").asInt)
        // The camera picture is stored with a local file: URI.
        assertTrue(saved.get("images").asJsonArray[0].asJsonObject.get("src").asString.startsWith("file:"))

        // Handing the wizard's result back to the list makes the list open the new product's
        // screen.
        shadowOf(list).receiveResult(opened, shadowOf(wizard).resultCode, shadowOf(wizard).resultIntent.parcelled())
        val product = startedBy(list, ProductActivity::class.java).parcelled().getParcelableExtra<Product>("ExtraProduct")!!
        // The started screen gets the product the shop created, matched by id.
        assertEquals(saved.get("id").asInt, product.id)
    }

    /** The product screen's menu deletes the product and closes the screen. */
    @Test
    fun deletesAProduct() {
        val id = addProduct("Mug")
        signIn()
        setPremium()
        val screen = openProduct()
        // Entry 4 of the menu is delete, which asks for a yes before it sends anything.
        screen.menuEntry(4)
        sheetView<View>(screen, R.id.btnYes).performClick()
        waitUntil { screen.isFinishing }
        // The product is gone from the shop.
        assertNull(shop.get("products", id))
    }
}
