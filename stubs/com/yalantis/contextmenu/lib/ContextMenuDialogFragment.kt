// Stand-in for Yalantis Context-Menu's ContextMenuDialogFragment, because no registry serves the library;
// only the members the app calls. A dialog at the top end of the screen lists the MenuParams' items (from
// the "menuParams" argument), each a title and an image of the action bar's height; a tap on an item calls
// menuItemClickListener with the item's view and position.
package com.yalantis.contextmenu.lib

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment

open class ContextMenuDialogFragment : DialogFragment() {
    var menuItemClickListener: (view: View, position: Int) -> Unit = { _, _ -> }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val params = requireArguments().getParcelable<MenuParams>("menuParams") ?: MenuParams()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        params.menuObjects.forEachIndexed { position, item ->
            val row = LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL or Gravity.END
                setOnClickListener { menuItemClickListener(it, position) }
            }
            row.addView(TextView(context).apply {
                text = item.title
                if (item.menuTextAppearanceStyle != 0) TextViewCompat.setTextAppearance(this, item.menuTextAppearanceStyle)
                if (item.textColor != 0) setTextColor(ContextCompat.getColor(context, item.textColor))
                setPadding(params.actionBarSize / 4, 0, params.actionBarSize / 4, 0)
            })
            val side = if (params.actionBarSize > 0) params.actionBarSize else WRAP_CONTENT
            row.addView(ImageView(context).apply {
                setImageResource(item.resource)
                setBackgroundColor(item.bgColor)
                scaleType = ImageView.ScaleType.CENTER
            }, LinearLayout.LayoutParams(side, side))
            list.addView(row, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { gravity = Gravity.END })
        }
        return Dialog(context).apply {
            setContentView(list)
            setCanceledOnTouchOutside(params.isClosableOutside)
            window?.setGravity(Gravity.TOP or Gravity.END)
        }
    }
}
