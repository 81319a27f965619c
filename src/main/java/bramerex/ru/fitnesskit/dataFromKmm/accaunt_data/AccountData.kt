package bramerex.ru.fitnesskit.dataFromKmm.accaunt_data

import bramerex.ru.fitnesskit.base.entity.Service
import bramerex.ru.fitnesskit.modules.profile.account.model.entity.Debt
import bramerex.ru.fitnesskit.modules.profile.account.model.entity.Deposit
import bramerex.ru.fitnesskit.modules.profile.account.model.entity.Membership
import bramerex.ru.fitnesskit.modules.profile.account.model.entity.PersonalManager
import bramerex.ru.fitnesskit.modules.profile.loyalty.model.BonusInfo

/** The signed-in client's full profile, as the server sends it. */
data class AccountData(
    val name: String = "",
    val lastName: String = "",
    val secondName: String = "",
    val birthDate: String = "",
    val gender: String = "",
    val tin: String = "",
    val phone: String = "",
    val email: String = "",
    val imageUrl: String = "",
    val quote: String = "",
    val bonusInfo: BonusInfo? = null,
    val debts: List<Debt> = emptyList(),
    val deposits: List<Deposit> = emptyList(),
    val memberships: List<Membership> = emptyList(),
    val services: List<Service> = emptyList(),
    val personalManager: PersonalManager? = null
)
