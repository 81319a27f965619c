/*
 * Interactor base holding the DB; interactorOutput must be assigned before it is read.
 */
package bramerex.ru.fitnesskit.base

import bramerex.ru.fitnesskit.db.DB

open class BaseInteractor<O : Any>(protected val db: DB) {
    lateinit var interactorOutput: O
}
