/*
 * Holds profile and account state for the UI as LiveData and runs remote profile updates through
 * FirebaseManager in viewModelScope. Each update method collects a State flow and publishes every
 * emission to its own LiveData. The name/email and image-URL updates also write the change to
 * AccountRepository once they succeed. The image upload only publishes its state. accountLive
 * streams the stored account from AccountRepository.
 */
package app.profile

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.response.NetworkResponse
import app.repository.AccountRepository
import app.repository.FirebaseManager
import app.repository.RepositoryDependencies3 as ProfileRepository
import app.repository.updateNameAndEmail
import app.repository.updateProfileImageUrl
import app.repository.uploadProfileImage
import app.repository.state.State
import com.fentadex.woocommerceapp.model.db.Account
import com.fentadex.woocommerceapp.model.profile.Profile
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class ProfileViewModel(
    val repository: ProfileRepository,
    val accountRepository: AccountRepository,
    private val firebaseManager: FirebaseManager,
) : ViewModel() {
    val _profile = MutableLiveData<NetworkResponse<Profile>>()
    val profile: LiveData<NetworkResponse<Profile>> get() = _profile
    private val _nameEmailStatus = MutableLiveData<State<Boolean>>()
    val nameEmailStatus: LiveData<State<Boolean>> get() = _nameEmailStatus
    private val _imageUriStatus = MutableLiveData<State<Boolean>>()
    val imageUriStatus: LiveData<State<Boolean>> get() = _imageUriStatus
    private val _uploadedImage = MutableLiveData<State<Uri>>()
    val uploadedImage: LiveData<State<Uri>> get() = _uploadedImage
    val _account: MutableLiveData<Account> = MutableLiveData()
    val accountUpdates: LiveData<Account> get() = _account
    /**
     * Collected on Dispatchers.IO only while it has active observers, so changes to the stored
     * account reach the UI without a manual refresh.
     */
    val accountLive: LiveData<Account?> = accountRepository.observeAccount().asLiveData(Dispatchers.IO)

    /**
     * Each call launches a new collection, so overlapping calls run at the same time and post to
     * the same status LiveData.
     */
    fun updateUserNameAndEmail(userName: String, email: String) {
        viewModelScope.launch {
            firebaseManager.updateNameAndEmail(userName, email).collect {
                // postValue hands the value to the main thread; if several emissions arrive before
                // it runs, observers see only the last one.
                _nameEmailStatus.postValue(it)
                // Stored locally once the remote update has succeeded
                it.ifSuccessful { accountRepository.update(userName, email) }
            }
        }
    }

    /**
     * Only publishes the upload state. Saving the resulting Uri as the profile image needs a
     * separate updateProfileImageUri call with its string form.
     */
    fun uploadProfileImage(imageUri: Uri) {
        viewModelScope.launch {
            firebaseManager.uploadProfileImage(imageUri).collect {
                _uploadedImage.postValue(it)
            }
        }
    }

    fun updateProfileImageUri(imageUri: String) {
        viewModelScope.launch {
            firebaseManager.updateProfileImageUrl(imageUri).collect {
                _imageUriStatus.postValue(it)
                // Stored locally once the remote update has succeeded
                it.ifSuccessful { accountRepository.update(imageUri) }
            }
        }
    }
}
