/*
 * A bottom sheet that fills its fields from the shared view model's current account and routes its
 * clicks through ProfileSheetClickListener by action code: 0 for the update button, 1 for the
 * photo and its edit icon alike, 2 for the back icon. When the host activity implements
 * ClickCropListener, it receives the update button and photo view once they are wired, so it can
 * drive the upload display itself.
 */
package app.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.di.ViewIds
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.squareup.picasso.Picasso
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import unnamed.ProfileSheetClickListener

/**
 * Edits the profile's name and email (update button) and photo (the photo or its edit icon). The host
 * activity picks the photo; it gets the update button and the photo view to show the upload.
 */
class EditProfileSheet : BottomSheetDialogFragment() {

    interface ClickCropListener {
        /** The user asked for another photo. */
        fun onDismissRequested()

        fun onViewsReady(btnProfile: CircularProgressButton, ivProfile: ImageView)
    }

    @JvmField
    var listener: ClickCropListener? = null

    /** The host activity's ProfileViewModel. */
    @JvmField
    val viewModelDelegate: Lazy<ProfileViewModel> = sharedViewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement ClickCropListener leaves listener null, and the
        // onViewsReady call below is then skipped.
        listener = context as? ClickCropListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.bottom_sheet_edit_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val button = view.findViewById<CircularProgressButton>(ViewIds.btn_update_profile_bs)
        val photo = view.findViewById<ImageView>(ViewIds.iv_top_image_profile_bs)
        // The fields stay empty when the view model holds no account yet; an empty profile path
        // leaves the layout's own image in place.
        viewModelDelegate.value.accountLive.value?.let { account ->
            view.findViewById<TextInputEditText>(ViewIds.tiet_name_profile_bs).setText(account.name)
            view.findViewById<TextInputEditText>(ViewIds.tiet_email_profile_bs).setText(account.email)
            if (account.profile.isNotEmpty()) Picasso.get().load(account.profile).fit().centerCrop().into(photo)
        }
        button.setOnClickListener(ProfileSheetClickListener(0, this))
        photo.setOnClickListener(ProfileSheetClickListener(1, this))
        view.findViewById<View>(ViewIds.iv_profile_edit_profile_bs).setOnClickListener(ProfileSheetClickListener(1, this))
        view.findViewById<View>(ViewIds.iv_back_profile_bs).setOnClickListener(ProfileSheetClickListener(2, this))
        // Called last, after the click listeners are set, and again each time the sheet creates a
        // new view.
        listener?.onViewsReady(button, photo)
    }

    /**
     * Null while the sheet has no view, that is before onCreateView or after its view is
     * destroyed.
     */
    fun getCachedView(id: Int): View? = view?.findViewById(id)
}
