package app.tag.ui

import com.fentadex.woocommerceapp.model.tags.Tag
import kotlinx.coroutines.CoroutineScope

/** The edit job that the tag sheets' save actions launch in the view model's scope. */
class EditTagCoroutine(
    private val viewModel: TagViewModel,
    private val tagId: Int,
    private val tag: Tag
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.editTag(tagId, tag)
}
