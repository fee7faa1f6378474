/*
 * Runs tag requests and publishes their results as LiveData. Each action method launches a
 * coroutine in viewModelScope, runs its request through executeRequest and posts the resulting
 * NetworkResponse to its own mutable LiveData. Each mutable LiveData is also exposed read-only
 * beside it. mutableTags is instead handed to the paging source that TagPagerProvider builds. Any
 * work still running is cancelled when the view model is cleared.
 */
package app.tag.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.NetworkResponse
import app.util.ViewUtils
import app.util.executeRequest
import app.repository.AddTagContinuation
import app.repository.ApiRepositoryContext
import app.repository.DeleteTagContinuation
import app.repository.EditTagCoroutine
import com.fentadex.woocommerceapp.model.tags.Tag
import kotlinx.coroutines.launch

class TagViewModel(val repository: ApiRepositoryContext) : ViewModel() {

    val mutableTags = MutableLiveData<NetworkResponse<List<Tag>>>()
    val tags: LiveData<NetworkResponse<List<Tag>>> = mutableTags

    val mutableAddResult = MutableLiveData<NetworkResponse<Tag>>()
    val addResult: LiveData<NetworkResponse<Tag>> = mutableAddResult

    val mutableEditResult = MutableLiveData<NetworkResponse<Tag>>()
    val editResult: LiveData<NetworkResponse<Tag>> = mutableEditResult

    val mutableDeleteResult = MutableLiveData<NetworkResponse<Tag>>()
    val deleteResult: LiveData<NetworkResponse<Tag>> = mutableDeleteResult

    fun addTag(newTag: Tag) {
        viewModelScope.launch {
            // postValue may be called off the main thread; if several posts land before observers
            // run, only the latest one is delivered.
            mutableAddResult.postValue(
                ViewUtils.executeRequest(
                    AddTagContinuation(
                        apiRepository = repository,
                        tag = newTag
                    )
                )
            )
        }
    }

    /**
     * Concurrent calls each launch their own coroutine, so results are posted in the order they
     * finish, not the order of the calls.
     */
    fun deleteTag(tagId: Int) {
        viewModelScope.launch {
            mutableDeleteResult.postValue(
                ViewUtils.executeRequest(
                    DeleteTagContinuation(
                        apiRepository = repository,
                        tagId = tagId
                    )
                )
            )
        }
    }

    fun editTag(tagId: Int, tag: Tag) {
        viewModelScope.launch {
            mutableEditResult.postValue(
                ViewUtils.executeRequest(
                    EditTagCoroutine(repository, tagId, tag)
                )
            )
        }
    }
}
