package bramerex.ru.fitnesskit.app.menu

/** The app's sections, in menu order; a tab bar shows the first Settings.TAB_BAR_ITEMS_COUNT of them and More the rest. */
object SideMenuSettings {
    /**
     * These types are also the tab bar's menu item ids, so each must be distinct.
     */
    const val MESSAGES = 2
    const val CHAT = 70
    const val TEAM = 20
    const val MORE = 111
    const val MORE_COMMON = 11
    const val PROFILE = 4
    const val SHOP = 16
    const val ANALYSIS = 18
    const val RENT = 31
    const val SCHEDULE = 3
    const val ONLINE_BOOKING = 33

    /**
     * Replaceable from the configuration; this order is the tab order.
     */
    var items = listOf(MenuItem(MESSAGES, "Сообщения"), MenuItem(TEAM, "Команда"), MenuItem(SHOP, "Магазин"), MenuItem(PROFILE, "Профиль"),
        MenuItem(ANALYSIS, "Анализы"), MenuItem(RENT, "Аренда"), MenuItem(SCHEDULE, "Расписание"), MenuItem(ONLINE_BOOKING, "Онлайн-запись"))

    class MenuItem(val type: Int, val title: String)
}
