package bramerex.ru.fitnesskit.modules.profile.account.model.entity

/** A client's deposit (personal account); a bonus one holds bonus points. */
data class Deposit(val id: String = "", val name: String = "", val balance: String = "", val bonus: Boolean = false, val tin: String = "")
