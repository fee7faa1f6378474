/*
 * Holds the state for creating and editing a product. Each request's result is posted into a
 * MutableLiveData store, which is also exposed as read-only LiveData, and requests start through
 * launchCoroutine. Categories and tags are paged through Pager flows cached in viewModelScope, and
 * their paging sources also receive the matching result stores. An image upload first copies and
 * recompresses the picked image into the cache directory, then streams upload states from a flow
 * into uploadUri.
 */
package app.product.handlers

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import api.response.NetworkResponse
import app.base.ui.GeneralDataSource as GeneralPagingSource
import app.repository.ApiRepositoryContext
import app.repository.FirebaseManager
import app.repository.RemoteDataSources as RepositoryConfig
import app.repository.CategoryRepository as RepositoryContext
import app.repository.UploadImageErrorCoroutine
import app.repository.UploadProductImageCoroutine
import app.repository.UpdateProductCoroutine
import app.repository.state.State
import app.util.launchInScope as launchCoroutine
import app.util.runRequest as safeApiCall
import com.fentadex.woocommerceapp.model.category.Category
import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.model.products.ShippingClass
import com.fentadex.woocommerceapp.model.tags.Tag
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import java.io.File
import java.io.FileOutputStream
import java.util.Date

/**
 * app is kept for its contentResolver and cacheDir, which compress uses.
 */
class ProductCrudViewModel constructor(
    private val app: Application,
    val repository: RepositoryConfig,
    val categoryRepository: RepositoryContext,
    val tagRepository: ApiRepositoryContext,
    val firebaseManager: FirebaseManager
) : AndroidViewModel(app) {

    /**
     * Each store is public so that helpers such as createProductCoroutine can post to it, while
     * the paired LiveData exposes the same object for observing only.
     */
    val createResultStore = MutableLiveData<NetworkResponse<Product>>()
    val createResult: LiveData<NetworkResponse<Product>> = createResultStore

    val categoriesResultStore = MutableLiveData<NetworkResponse<List<Category>>>()
    val categoriesResult: LiveData<NetworkResponse<List<Category>>> = categoriesResultStore

    val tagsResultStore = MutableLiveData<NetworkResponse<List<Tag>>>()
    val tagsResult: LiveData<NetworkResponse<List<Tag>>> = tagsResultStore

    val shippingClassesResultStore = MutableLiveData<NetworkResponse<List<ShippingClass>>>()
    val shippingClassesResult: LiveData<NetworkResponse<List<ShippingClass>>> =
        shippingClassesResultStore

    /**
     * Must be set before createProductCoroutine reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var addProductItem: Product

    val updateResult = MutableLiveData<NetworkResponse<Product>>()

    val tagResultStore = MutableLiveData<NetworkResponse<Tag>>()
    val tagResult: LiveData<NetworkResponse<Tag>> = tagResultStore

    /**
     * Only uploadProductImage posts here; observers see it through uploadUri.
     */
    private val uploadUriStore = MutableLiveData<State<Uri>>()
    val uploadUri: LiveData<State<Uri>> = uploadUriStore

    /**
     * Each call builds a new Pager, and Paging calls the lambda again for every new paging source
     * after an invalidation. cachedIn keeps loaded pages for any collector while the view model
     * lives.
     */
    fun categoryPagingFlow() = Pager(PagingConfig(pageSize = 10)) {

        // The source is handed categoriesResultStore and a CategoryFetchContinuation bound to this
        // view model.
        GeneralPagingSource<Category>(
            categoriesResultStore,
            CategoryFetchContinuation(this)
        )

    }.flow.cachedIn(viewModelScope)

    /**
     * Same setup as categoryPagingFlow, with 20 tags per page instead of 10 categories.
     */
    fun tagPagingFlow() = Pager(PagingConfig(pageSize = 20)) {

        GeneralPagingSource<Tag>(
            tagsResultStore,
            TagFetchContinuation(this)
        )

    }.flow.cachedIn(viewModelScope)

    fun updateProduct(id: Int, product: Product) {
        launchCoroutine {

            // postValue works from any thread, so the result is published whichever dispatcher
            // launchCoroutine uses.
            updateResult.postValue(safeApiCall(UpdateProductCoroutine(repository, id, product)))

        }
    }

    /** Loads the shop's shipping classes into shippingClassesResult. */
    fun fetchShippingClass() = launchCoroutine(ShippingClassFetchContinuation(this))


    fun uploadProductImage(uri: Uri) {

        launchCoroutine {

            // compress falls back to the original uri on failure, so the upload still runs, just
            // without compression.
            val compressedUri = compress(uri)

            // Upload errors go to UploadImageErrorCoroutine instead of ending the coroutine with
            // an exception, and every emitted State is posted in order.
            flow(UploadProductImageCoroutine(firebaseManager, compressedUri))
                .catch(UploadImageErrorCoroutine())
                .collect {

                    uploadUriStore.postValue(it)

                }

        }
    }

    /**
     * Copies the content behind uri into a temp file, picks a JPEG quality from its size and
     * recompresses it, then returns a file Uri. Any exception along the way returns the input uri
     * unchanged.
     */
    suspend fun compress(uri: Uri): Uri {

        return try {

            // If this returns null, nothing is copied and the temp file stays empty.
            val stream = app.contentResolver.openInputStream(uri)

            // The name starts with "prod" and ends with the current time in milliseconds, which is
            // passed as the suffix.
            val file = File.createTempFile(
                "prod",
                Date().time.toString(),
                app.cacheDir
            )

            // use closes both streams even if the copy throws.
            FileOutputStream(file).use { fileOutputStream ->
                stream?.use { it.copyTo(fileOutputStream) }
            }

            // Converts bytes to MiB, e.g. 3,145,728 / 1,048,576 = 3.0.
            val sizeInMb = file.length() / (1024f * 1024f)

            // larger images get a lower JPEG quality
            val quality = when {

                sizeInMb > 10 -> 30

                sizeInMb in 5f..10f -> 40

                sizeInMb in 2f..5f -> 50

                sizeInMb < 2 -> 60

                else -> 50

            }

            // Compressor.compress is a suspend call, which is why compress is a suspend function.
            val compressed = Compressor.compress(getApplication<Application>(), file) {
                quality(quality)
                format(Bitmap.CompressFormat.JPEG)
            }

            Uri.fromFile(compressed)

        } catch (e: Exception) {

            // Falls back to the untouched source so the caller always gets a usable Uri.
            uri

        }
    }

}
