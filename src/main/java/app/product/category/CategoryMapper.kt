/*
 * Maps a Category to an unchecked IdPair, using -1 for a missing id and an empty name.
 */
package app.product.category

import app.product.edit.tag.IdPair
import com.fentadex.woocommerceapp.model.category.Category

class CategoryMapper : suspend (Category) -> IdPair {
    override suspend fun invoke(category: Category): IdPair {
        return IdPair(category.id ?: -1, category.name ?: "", false)
    }
}
