package bramerex.ru.fitnesskit.dataFromKmm.accaunt_data

/** The signed-in client's full profile, as the server sends it. */
data class AccountData(
    val name: String = "",
    val lastName: String = "",
    val phone: String = ""
)
