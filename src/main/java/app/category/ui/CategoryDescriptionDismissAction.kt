/*
 * Zero-argument action that reopens the description confirmation dialog for the observer's
 * fragment.
 */
package app.category.ui

class CategoryDescriptionDismissAction(
    private val sheet: UpdateResponseObserver<*>
) : () -> Unit {

    override fun invoke() {
        CategoryDescriptionSheet.confirmDescriptionUpdate(sheet.fragment)
    }
}
