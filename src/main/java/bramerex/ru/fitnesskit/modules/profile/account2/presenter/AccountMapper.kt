/*
 * Turns account data into the account list's rows: placeholder rows from the user alone, or full
 * rows that include the quote.
 */
package bramerex.ru.fitnesskit.modules.profile.account2.presenter

import bramerex.ru.fitnesskit.modules.profile.account.presenter.AccountData
import bramerex.ru.fitnesskit.user.User

interface AccountMapper {
    fun map(from: AccountData, user: User, quote: String): List<Any>
    fun defaultItemsMap(user: User): List<Any>
}
