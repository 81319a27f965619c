package bramerex.ru.fitnesskit.modules.profile.account.model.mapper

import bramerex.ru.fitnesskit.modules.profile.account.presenter.AccountData
import bramerex.ru.fitnesskit.user.User

/** Brings the signed-in user up to date with the profile the server sent. */
class AccountDtoMapperImpl {
    /**
     * Only these five fields are copied; every other field on the user keeps its value.
     */
    fun mapToUser(from: AccountData, user: User) {
        user.name = from.name
        user.lastName = from.lastName
        user.phone = from.phone
        user.email = from.email
        user.imageURL = from.imageUrl
    }
}
