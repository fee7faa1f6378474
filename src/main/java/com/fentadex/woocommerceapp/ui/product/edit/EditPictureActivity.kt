package com.fentadex.woocommerceapp.ui.product.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseActivity
import app.product.category.ProductImageAdapter
import app.product.edit.sheet.PictureClickListener
import app.product.edit.sheet.PictureDialogLauncher
import app.product.edit.sheet.PictureIndexHandler
import app.product.edit.sheet.PictureLoadingObserver
import app.product.edit.sheet.PictureUploadResultObserver
import app.product.handlers.ProductCrudViewModel
import app.util.pickedImageUri
import app.util.showConfirmDialog
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.products.Product
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.EditPictureUpdateLambda

/**
 * Edits a product's pictures: add one from the camera or the gallery (uploaded to storage), make one the main
 * picture or remove it. Update asks for confirmation, then sends the list (EditPictureUpdateLambda); the result
 * goes back to ProductActivity under "ExtraProduct".
 */
class EditPictureActivity : BaseActivity(R.layout.activity_edit_picture) {

    val viewModel: ProductCrudViewModel by viewModel()

    @JvmField
    var product: Product? = null

    @JvmField
    var imageAdapter: ProductImageAdapter? = null

    /** The picture slot the last menu was opened for. */
    var lastRequestCode = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(getString(R.string.txt_product_edit_pictures), findViewById<Toolbar>(R.id.toolbar))
        product = intent?.getParcelableExtra("ExtraProduct")
        imageAdapter = ProductImageAdapter(this, PictureIndexHandler(this), PictureDialogLauncher(this))
        product?.images?.forEach { image -> image.src?.let { imageAdapter?.addImage(Uri.parse(it)) } }
        findViewById<RecyclerView>(R.id.rvImages).apply {
            layoutManager = GridLayoutManager(this@EditPictureActivity, 3)
            adapter = imageAdapter
        }
        findViewById<CircularProgressButton>(R.id.btnUpdate).setOnClickListener(PictureClickListener(this))
        viewModel.updateResult.observe(this, PictureLoadingObserver(this))
        viewModel.uploadUri.observe(this, PictureUploadResultObserver(this))
    }

    /** The camera and gallery intents need no permission of their own; a picked image comes with its grant. */
    fun checkPermissions(action: () -> Any?) {
        action()
    }

    /** The view with [id] (the name the screen's actions call it by). */
    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || (requestCode != CAMERA && requestCode != GALLERY)) return
        val uri = pickedImageUri(data) ?: return
        imageAdapter?.appendPlaceholder()
        viewModel.uploadProductImage(uri)
    }

    companion object {
        const val CAMERA = 1241
        const val GALLERY = 1242

        /** Asks to save: the button loads while the question is up and stops on "no"; "yes" sends. */
        @JvmStatic
        fun showChooser(activity: EditPictureActivity) = activity.showConfirmDialog(
            false, false,
            { EditPictureUpdateLambda(0, activity).invoke() },
            { EditPictureUpdateLambda(1, activity).invoke() },
            { EditPictureUpdateLambda(2, activity).invoke() }
        )

        /** The screen's view model (the names its observers and actions call it by). */
        @JvmStatic
        fun getViewModelOf(activity: EditPictureActivity) = activity.viewModel

        @JvmStatic
        fun getSVM2(activity: EditPictureActivity) = activity.viewModel

        @JvmStatic
        fun launchCamera(activity: Activity) =
            activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA)

        @JvmStatic
        fun launchGallery(activity: Activity) =
            activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY)
    }
}
