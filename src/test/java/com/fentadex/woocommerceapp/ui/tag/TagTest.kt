/*
 * Tests the tag list, the tag screen and the add form against tags stored in the shop server:
 * listing every tag, showing names and descriptions as plain text, adding, editing and deleting.
 * The tests that change tags call setPremium, while addingNeedsPremium shows that without it the
 * add button leads to billing. The helpers of CctTest open a list row, read the sheets and confirm
 * actions, and each change is awaited on the shop and then on the screen.
 */
package com.fentadex.woocommerceapp.ui.tag

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.tags.Tag
import com.fentadex.woocommerceapp.ui.CctTest
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class TagTest : CctTest() {

    /**
     * Adds the tag to the shop directly and returns the id that the shop gave it.
     */
    private fun addTag(name: String = "Summer", description: String = "Light clothes") =
        shop.add("tags", """{"name":"$name","description":"$description"}""").get("id").asInt

    /**
     * Opens the tag screen with the intent that openRow gives for the tag list.
     */
    private fun openTag(): TagActivity {
        val list = start(TagListActivity::class.java)
        return start(TagActivity::class.java, openRow(list, list.findViewById(R.id.rv_tag_list)!!, 1, 0, TagActivity::class.java))
    }

    @Test
    fun listsTagsPageByPage() {
        // The format pads to two digits, giving "Tag 00" to "Tag 69". All 70 tags must appear in
        // that order.
        repeat(70) { addTag("Tag %02d".format(it)) }
        signIn()
        val list = start(TagListActivity::class.java).findViewById<RecyclerView>(R.id.rv_tag_list)!!
        assertEquals((0 until 70).map { "Tag %02d".format(it) }, allRows<Tag>(list).map { it!!.name })
    }

    @Test
    fun showsATagAsPlainText() {
        // The name holds an HTML entity and the description holds a tag, so the list row and the
        // tag screen are both expected to show "Eco & Green" and "Light clothes".
        addTag("Eco &amp; Green", "Light <em>clothes</em>")
        signIn()
        val list = start(TagListActivity::class.java)
        val screen = start(TagActivity::class.java, openRow(list, list.findViewById(R.id.rv_tag_list)!!, 1, 0, TagActivity::class.java))
        assertEquals("Eco & Green", list.findViewById<RecyclerView>(R.id.rv_tag_list)!!.findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<TextView>(R.id.tv_title_tag_list)!!.text.toString())
        assertEquals("Eco & Green", screen.findViewById<TextView>(R.id.tv_name_tag)!!.text.toString())
        assertEquals("Light clothes", screen.findViewById<TextView>(R.id.tv_desc_tag)!!.text.toString())
    }

    @Test
    fun addsATag() {
        signIn()
        setPremium()
        val list = start(TagListActivity::class.java)
        list.findViewById<FloatingActionButton>(R.id.fabAdd)!!.performClick()
        val form = start(AddTagActivity::class.java, startedBy(list, AddTagActivity::class.java))
        // The padded name is expected to be saved trimmed, as "Winter".
        form.findViewById<TextInputEditText>(R.id.etName)!!.setText(" Winter ")
        form.findViewById<TextInputEditText>(R.id.etSlug)!!.setText("winter")
        form.findViewById<TextInputEditText>(R.id.etDescription)!!.setText("Warm clothes")
        form.findViewById<View>(R.id.btnAdd)!!.performClick()
        confirm()
        waitUntil { form.isFinishing }
        val saved = shop.all("tags").single()
        assertEquals("Winter", saved.get("name").asString)
        assertEquals("winter", saved.get("slug").asString)
        assertEquals("Warm clothes", saved.get("description").asString)
        // The form finishes with the new Tag in its result under "ExtraTag".
        assertEquals("Winter", shadowOf(form).resultIntent.getParcelableExtra<Tag>("ExtraTag")!!.name)
    }

    @Test
    fun addingNeedsPremium() {
        signIn()
        val list = start(TagListActivity::class.java)
        list.findViewById<FloatingActionButton>(R.id.fabAdd)!!.performClick()
        // Without setPremium, the add button starts billing instead of the form.
        startedBy(list, BILLING)
    }

    @Test
    fun editsATagsInfoAndDescription() {
        val id = addTag()
        signIn()
        setPremium()
        val screen = openTag()
        screen.findViewById<View>(R.id.layoutEditInfo)!!.performClick()
        sheetView<TextInputEditText>(screen, R.id.etName).setText("Summer sale")
        sheetView<TextInputEditText>(screen, R.id.etSlug).setText("summer-sale")
        sheetView<View>(screen, R.id.btnUpdate).performClick()
        confirm()
        // The shop is checked first, then the screen, which must show the new name once the update
        // returns.
        waitUntil { shop.get("tags", id)!!.get("name").asString == "Summer sale" }
        assertEquals("summer-sale", shop.get("tags", id)!!.get("slug").asString)
        waitUntil { screen.findViewById<TextView>(R.id.tv_name_tag)!!.text.toString() == "Summer sale" }

        // The description is edited through its own sheet, separately from the name and slug.
        screen.findViewById<View>(R.id.layoutEditDescription)!!.performClick()
        sheetView<TextInputEditText>(screen, R.id.etDescription).setText("Hot days")
        sheetView<View>(screen, R.id.btnUpdate).performClick()
        confirm()
        waitUntil { shop.get("tags", id)!!.get("description").asString == "Hot days" }
        waitUntil { screen.findViewById<TextView>(R.id.tv_desc_tag)!!.text.toString() == "Hot days" }
    }

    @Test
    fun deletesATag() {
        val id = addTag()
        signIn()
        setPremium()
        val screen = openTag()
        // Deleting takes the menu item, a confirm and the sheet's yes button; the screen then
        // finishes and the shop no longer holds the tag.
        shadowOf(screen).clickMenuItem(R.id.menu_delete)
        confirm()
        sheetView<View>(screen, R.id.btnYes).performClick()
        waitUntil { screen.isFinishing }
        assertNull(shop.get("tags", id))
    }
}
