/*
 * Error callback that reopens the sheet's choice dialog via TagEditSheet.showActionDialog.
 */
package app.tag.ui

class RetryAction(private val sheet: ResponseObserver) :
    Function0<Unit> {
    override fun invoke() {
        TagEditSheet.showActionDialog(sheet.sheet)
    }
}
