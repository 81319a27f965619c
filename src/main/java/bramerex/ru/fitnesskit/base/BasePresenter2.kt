/*
 * Presenter base holding a nullable view that clearView sets to null.
 */
package bramerex.ru.fitnesskit.base

open class BasePresenter2<V>(protected var view: V?) {
    fun clearView() {
        view = null
    }
}
