package bramerex.ru.fitnesskit.modules.profile.account.model.entity

/** What the client owes the club for a service. */
data class Debt(val id: String = "", val name: String = "", val amount: Float = 0f, val serviceId: String = "")
