package com.fentadex.woocommerceapp.ui.product.edit

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.base.ui.BaseActivity
import app.product.edit.sheet.DescriptionSaveClickListener
import app.product.edit.sheet.DescriptionStateObserver
import app.product.handlers.ProductCrudViewModel
import app.util.showConfirmDialog
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.views.RichEditorWrapper
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.EditDescriptionSaveAction

/**
 * Edits a product's name and its description (rich text). Update asks for confirmation, then sends both
 * (EditDescriptionSaveAction); the result goes back to ProductActivity under "ExtraProduct".
 */
class EditDescriptionActivity : BaseActivity(R.layout.activity_edit_description) {

    val viewModel: ProductCrudViewModel by viewModel()

    @JvmField
    var product: Product? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(getString(R.string.txt_product_edit_description), findViewById<Toolbar>(R.id.toolbar))
        product = intent?.getParcelableExtra("ExtraProduct")
        findViewById<TextInputEditText>(R.id.etName).setText(product?.name.orEmpty())
        findViewById<RichEditorWrapper>(R.id.rewEditor).editor?.html = product?.description.orEmpty()
        findViewById<CircularProgressButton>(R.id.btnUpdate).setOnClickListener(DescriptionSaveClickListener(this))
        viewModel.updateResult.observe(this, DescriptionStateObserver(this))
    }

    /** The view with [id] (the name the screen's actions call it by). */
    fun findCachedView(id: Int): View? = findViewById(id)

    companion object {
        /** Asks to save: the button loads while the question is up and stops on "no"; "yes" sends. */
        @JvmStatic
        fun showChooser(activity: EditDescriptionActivity) = activity.showConfirmDialog(
            false, false,
            { EditDescriptionSaveAction(0, activity).invoke() },
            { EditDescriptionSaveAction(1, activity).invoke() },
            { EditDescriptionSaveAction(2, activity).invoke() }
        )
    }
}
