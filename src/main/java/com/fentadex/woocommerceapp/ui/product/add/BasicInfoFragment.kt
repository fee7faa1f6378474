package com.fentadex.woocommerceapp.ui.product.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BiometricActionListener
import app.product.category.ImageTypeSelectCallback
import app.product.category.ItemSelectCallback
import app.product.category.ProductImageAdapter
import app.product.category.UploadResultObserver
import app.product.handlers.ProductCrudViewModel
import app.util.pickedImageUri
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.common.Image
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The add-product wizard's first tab: the name and the images. An image comes from the camera or the gallery
 * (the add tile's menu), is uploaded to storage and kept by its download URL; a tap on an image makes it the main
 * one or removes it. Like the other tabs, startAuthentication copies the fields into the shared product,
 * isSupported validates them and isEnrolled tells whether anything was entered.
 */
class BasicInfoFragment : Fragment(R.layout.fragment_basic_info), BiometricActionListener {

    private val viewModel: ProductCrudViewModel by sharedViewModel()

    var imageAdapter: ProductImageAdapter? = null

    /** The image slot the last menu was opened for. */
    var lastRequestCode = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageAdapter = ProductImageAdapter(requireContext(), ImageTypeSelectCallback(this), ItemSelectCallback(this))
        view.findViewById<RecyclerView>(R.id.rvImages).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = imageAdapter
        }
        viewModel.uploadUri.observe(viewLifecycleOwner, UploadResultObserver(this))
    }

    /** The camera and gallery intents need no permission of their own; a picked image comes with its grant. */
    fun checkPermissions(action: () -> Any?) {
        action()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || (requestCode != CAMERA && requestCode != GALLERY)) return
        val uri = requireContext().pickedImageUri(data) ?: return
        imageAdapter?.appendPlaceholder()
        viewModel.uploadProductImage(uri)
    }

    private val name get() = view?.findViewById<TextInputEditText>(R.id.etName)?.text?.toString().orEmpty()

    override fun startAuthentication() {
        requireView() // like the other tabs: a tab whose view the pager has let go keeps what it stored
        viewModel.addProductItem.name = name.trim()
        viewModel.addProductItem.images = imageAdapter?.getUriStrings()?.map { Image(src = it) }
    }

    /** A product needs a name. */
    override fun isSupported(): Boolean {
        val valid = name.isNotBlank()
        view?.findViewById<TextInputLayout>(R.id.tilName)?.error = if (valid) null else getString(R.string.txt_product_name_required)
        return valid
    }

    override fun isEnrolled(): Boolean = name.isNotBlank() || imageAdapter?.getUriStrings()?.isNotEmpty() == true

    companion object {
        const val CAMERA = 3411
        const val GALLERY = 3412

        @JvmStatic
        fun launchCamera(fragment: Fragment) =
            fragment.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA)

        @JvmStatic
        fun launchGallery(fragment: Fragment) =
            fragment.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY)
    }
}
