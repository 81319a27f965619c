package bramerex.ru.fitnesskit.modules.profile.my_family.presenter.item

/** A family account the client can switch to; [token] names it to the server. */
class UserItem(val token: String, var isSelected: Boolean, val available: Boolean, val imgSrc: String?, val userName: String)
