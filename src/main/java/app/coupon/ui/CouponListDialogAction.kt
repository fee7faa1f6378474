/*
 * Action that opens an actions dialog with no first action. The second action launches
 * ImportCouponsActivity for Constants.REQUEST_IMPORT_FILE, and the third shows the activity's
 * export-file dialog.
 */
package app.coupon.ui

import android.content.Intent
import com.fentadex.woocommerceapp.ui.coupon.CouponListActivity

class CouponListDialogAction(private val activity: CouponListActivity) : Function0<Unit> {
    override fun invoke() {
        ViewUtils.showDialog(
            activity,
            false,
            false,
            null,
            {
                activity.startActivityForResult(Intent(
                    activity,
                    ImportCouponsActivity::class.java
                ), Constants.REQUEST_IMPORT_FILE)
            },
            {
                activity.showExportFileDialog()
            }
        )
    }
}
