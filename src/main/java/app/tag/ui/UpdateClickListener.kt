package app.tag.ui

import android.view.View

/** Click listener implementation for [TagEditSheet] */
class UpdateClickListener(private val sheet: TagEditSheet) : View.OnClickListener {
    /**
     * Tapping update opens the choice dialog instead of sending a request directly.
     */
    override fun onClick(it: View?) {
        TagEditSheet.showActionDialog(sheet)
    }
}
