package com.fentadex.woocommerceapp.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TableLayout

/**
 * A table of radio buttons (in its rows) that acts as one radio group: checking a button unchecks the others.
 */
class TableRadioGroup(context: Context, attrs: AttributeSet? = null) : TableLayout(context, attrs) {

    private var checkedId = View.NO_ID

    private val checkListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if (isChecked) {
            checkedId = button.id
            radioButtons().filter { it !== button }.forEach { it.isChecked = false }
        }
    }

    /** The id of the checked button, or View.NO_ID. */
    fun getCheckedRadioButtonId(): Int = checkedId

    override fun onFinishInflate() {
        super.onFinishInflate()
        radioButtons().forEach { button ->
            if (button.isChecked) checkedId = button.id
            button.setOnCheckedChangeListener(checkListener)
        }
    }

    private fun radioButtons(group: ViewGroup = this): List<RadioButton> = (0 until group.childCount).flatMap {
        when (val child = group.getChildAt(it)) {
            is RadioButton -> listOf(child)
            is ViewGroup -> radioButtons(child)
            else -> emptyList()
        }
    }
}
