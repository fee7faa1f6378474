/*
 * Shows one image full screen with zoom. The start method puts the image URI into an intent extra,
 * and onCreate reads it back and has Picasso load it into the zoomable view. Both onCreate and
 * finish override the window transition, so the viewer opens and closes with its own animations.
 */
package com.fentadex.woocommerceapp.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.di.ViewIds
import app.base.ui.BaseActivity
import com.squareup.picasso.Picasso
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.views.ZoomImageView

class ImageViewerActivity : BaseActivity(R.layout.activity_image_viewer) {
    companion object {
        @JvmStatic
        fun start(context: Context, imageUri: String) {
            val intent = Intent(context, ImageViewerActivity::class.java)
            // The key must match the one read in onCreate. If the extra is missing there, no load
            // starts and the view stays empty.
            intent.putExtra("ImageUri", imageUri)
            context.startActivity(intent, null)
        }
    }

    override fun finish() {
        super.finish()
        // This is called after super.finish, so it replaces the default exit animation for this
        // close.
        overridePendingTransition(
            android.R.anim.fade_in,
            R.anim.transition_activity_image_viewer_exit
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            R.anim.transition_activity_image_viewer_enter,
            android.R.anim.fade_out
        )
        setupToolbar("", findViewById<Toolbar>(ViewIds.toolbar), colorRes = android.R.color.white)
        intent?.getStringExtra("ImageUri")?.let {
            Picasso.get()
                .load(it)
                .into(findViewById<ZoomImageView>(ViewIds.iv_image_viewer), null)
        }
    }
}
