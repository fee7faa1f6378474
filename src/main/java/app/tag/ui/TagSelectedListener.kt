/*
 * Callback that receives a chosen or updated tag; the tag may be null.
 */
package app.tag.ui

import com.fentadex.woocommerceapp.model.tags.Tag

interface TagSelectedListener {
    fun onTagSelected(tag: Tag?)
}
