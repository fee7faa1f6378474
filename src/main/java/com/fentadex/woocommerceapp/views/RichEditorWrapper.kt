/*
 * Wraps a RichEditor and a toolbar of image buttons in one RelativeLayout. On construction it
 * inflates view_rich_editor_wrapper into itself, finds the editor by id, sets its height, font
 * size, black text colour and padding, and stores it in editor. It then gives each toolbar button
 * a click listener that sends one command to that editor: undo, redo, inline styles, headings,
 * indentation, alignment, blockquote or lists. The html property reads the editor's current
 * content back out.
 */
package com.fentadex.woocommerceapp.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.RelativeLayout

import com.fentadex.woocommerceapp.R

import jp.wasabeef.richeditor.RichEditor

class RichEditorWrapper(context: Context, attributeset: AttributeSet?) : RelativeLayout(context, attributeset) {
    /**
     * Public and mutable. The click listeners below read this field when a button is clicked, so
     * assigning another RichEditor sends every toolbar command to it, and setting it to null makes
     * the buttons do nothing.
     */
    var editor: RichEditor? = null


    /**
     * Returns an empty string when editor is null or its html is null, so callers always get a
     * non-null String.
     */
    val html: String
        get() = this.editor?.html ?: ""

    init {
        // Inflation must come first, because every findViewById below searches the children that
        // this call attaches to the wrapper.
        inflate(context, R.layout.view_rich_editor_wrapper,this);
        // If the layout has no reEditor view, the also block is skipped and editor stays null.
        val editor = findViewById<RichEditor>(R.id.reEditor)?.also {it ->
            it.setEditorHeight(200)
            it.setEditorFontSize(22)
            it.setEditorFontColor(Color.BLACK)
            it.setPadding(10, 10, 10, 10)
        }
        this.editor = editor

        // Tools Options
        findViewById<ImageButton>(R.id.action_undo)?.let {
            // Each lookup uses ?.let, so a layout without a given button id just leaves that
            // action unwired instead of failing.
            it.setOnClickListener { this.editor?.undo() }
        }
        findViewById<ImageButton>(R.id.action_redo)?.let {
            it.setOnClickListener { this.editor?.redo() }
        }


        findViewById<ImageButton>(R.id.action_bold)?.let {
            it.setOnClickListener { this.editor?.setBold() }
        }

        findViewById<ImageButton>(R.id.action_italic)?.let {
            it.setOnClickListener { this.editor?.setItalic() }
        }

        findViewById<ImageButton>(R.id.action_subscript)?.let {
            it.setOnClickListener { this.editor?.setSubscript() }
        }

        findViewById<ImageButton>(R.id.action_strikethrough)?.let {
            it.setOnClickListener { this.editor?.setStrikeThrough() }
        }
        findViewById<ImageButton>(R.id.action_underline)?.let {
            it.setOnClickListener { this.editor?.setUnderline() }
        }

        //// Headers Options

        findViewById<ImageButton>(R.id.action_heading1)?.let {
            // The six heading buttons pass levels 1 to 6 straight to setHeading, so heading1 gives
            // level 1 and heading6 gives level 6.
            it.setOnClickListener { this.editor?.setHeading(1) }
        }
        findViewById<ImageButton>(R.id.action_heading2)?.let {
            it.setOnClickListener { this.editor?.setHeading(2) }
        }
        findViewById<ImageButton>(R.id.action_heading3)?.let {
            it.setOnClickListener { this.editor?.setHeading(3) }
        }
        findViewById<ImageButton>(R.id.action_heading4)?.let {
            it.setOnClickListener { this.editor?.setHeading(4) }
        }
        findViewById<ImageButton>(R.id.action_heading5)?.let {
            it.setOnClickListener { this.editor?.setHeading(5) }
        }
        findViewById<ImageButton>(R.id.action_heading6)?.let {
            it.setOnClickListener { this.editor?.setHeading(6) }
        }

        //// Text Formating

        findViewById<ImageButton>(R.id.action_indent)?.let {
            it.setOnClickListener { this.editor?.setIndent() }
        }

        findViewById<ImageButton>(R.id.action_outdent)?.let {
            it.setOnClickListener { this.editor?.setOutdent() }
        }

        findViewById<ImageButton>(R.id.action_align_left)?.let {
            it.setOnClickListener { this.editor?.setAlignLeft() }
        }

        findViewById<ImageButton>(R.id.action_align_center)?.let {
            it.setOnClickListener { this.editor?.setAlignCenter() }
        }

        findViewById<ImageButton>(R.id.action_align_right)?.let {
            it.setOnClickListener { this.editor?.setAlignRight() }
        }

        findViewById<ImageButton>(R.id.action_blockquote)?.let {
            it.setOnClickListener { this.editor?.setBlockquote() }
        }

        //// Lists Options

        findViewById<ImageButton>(R.id.action_insert_bullets)?.let {
            it.setOnClickListener { this.editor?.setBullets() }
        }

        findViewById<ImageButton>(R.id.action_insert_numbers)?.let {
            it.setOnClickListener { this.editor?.setNumbers() }
        }

        findViewById<ImageButton>(R.id.action_insert_checkbox)?.let {
            // Unlike the bullet and number buttons, which call set methods, this button inserts a
            // to-do checkbox through insertTodo.
            it.setOnClickListener { this.editor?.insertTodo() }
        }
    }
}
