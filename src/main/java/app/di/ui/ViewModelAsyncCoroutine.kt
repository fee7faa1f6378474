/*
 * Wraps a suspend block that has a scope receiver as a suspend function, which runs the block on
 * the scope passed in.
 */
package app.di.ui

import kotlinx.coroutines.CoroutineScope

class ViewModelAsyncCoroutine(private val block: suspend CoroutineScope.() -> kotlin.Unit) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        scope.block()
    }
}
