/*
 * Loads the categories in the start/end range by running GetCategoriesContinuation through
 * ViewUtils.runSuspend and returns its untyped result.
 */
package app.category.ui

import app.repository.GetCategoriesContinuation
import app.util.ViewUtils
import app.util.runSuspend

internal suspend fun CategoryViewModel.fetchCategories(start: Int, end: Int): Any? {
    return ViewUtils.runSuspend(GetCategoriesContinuation(repository, start, end))
}
