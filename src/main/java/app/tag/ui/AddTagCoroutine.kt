package app.tag.ui

import com.fentadex.woocommerceapp.model.tags.Tag
import kotlinx.coroutines.CoroutineScope

/** The add job that AddTagActivity's save action launches in the view model's scope. */
class AddTagCoroutine(private val viewModel: TagViewModel, private val tag: Tag) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.addTag(tag)
}
