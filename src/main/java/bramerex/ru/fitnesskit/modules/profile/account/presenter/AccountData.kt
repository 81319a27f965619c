package bramerex.ru.fitnesskit.modules.profile.account.presenter

/** The account screens read the client's full profile as the server sends it. */
typealias AccountData = bramerex.ru.fitnesskit.dataFromKmm.accaunt_data.AccountData
