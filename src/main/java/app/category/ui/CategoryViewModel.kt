/*
 * Holds the category repository and one LiveData pair each for the list, add, edit and delete. The
 * add, edit and delete extension functions post into the mutable fields, and mutableCategories is
 * handed to the paging source.
 */
package app.category.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.response.NetworkResponse
import app.repository.CategoryRepository as RepositoryContext
import com.fentadex.woocommerceapp.model.category.Category

class CategoryViewModel(
    val repository: RepositoryContext
) : ViewModel() {

    /**
     * The mutable fields are public so that extension functions in other files and the pager
     * factory can write to them, while screens observe the read-only aliases.
     */
    val mutableCategories = MutableLiveData<NetworkResponse<List<Category>>>()
    val categories: LiveData<NetworkResponse<List<Category>>> = mutableCategories

    val mutableAddResult = MutableLiveData<NetworkResponse<Category>>()
    val addCategoryState: LiveData<NetworkResponse<Category>> = mutableAddResult

    val mutableEditResult = MutableLiveData<NetworkResponse<Category>>()
    val editResult: LiveData<NetworkResponse<Category>> = mutableEditResult

    val mutableDeleteResult = MutableLiveData<NetworkResponse<Category>>()
    val deleteCategoryState: LiveData<NetworkResponse<Category>> = mutableDeleteResult
}
