package bramerex.ru.fitnesskit.app.dagger

import android.graphics.Color
import bramerex.ru.fitnesskit.app.app_data_parse.model.entity.TypeDesign

/**
 * The app's configuration. The values here are the built-in defaults; the club's configuration
 * from the server replaces them by name (ApplicationSettingsParser).
 */
object Settings {
    /** The backend the app talks to; a start or a test may point it elsewhere. */
    @JvmField var BACKEND_URL = "http://127.0.0.1:8080/"
    /** The AppMetrica application key that analytics events are reported under. */
    @JvmField var METRICA_API_KEY = "00000000-0000-0000-0000-000000000000"
    @JvmField var IS_CLIENT_APPLICATION = true
    @JvmField var FORCE_TO_USE_LOCAL_CONFIG = false
    @JvmField var DATABASE_MIGRATIONS_NEEDED = false
    @JvmField var SHOULD_SELECT_CLUB = true
    @JvmField var POLLS_ENABLED = true
    /**
     * The More tab's index among the tabs; any larger number puts More last.
     */
    @JvmField var MORE_TAB_NUMBER = 4
    /**
     * "common" picks the common More screen; any other value picks the new one.
     */
    @JvmField var MORE_TAB_TYPE = "new"
    /**
     * 111 is SideMenuSettings.MORE.
     */
    @JvmField var FIRST_OPENED_MENU_ITEM_TYPE = 111
    @JvmField var TAB_BAR_ITEMS_COUNT = 4
    /**
     * Filled from the configuration; empty by default.
     */
    @JvmField var NEW_MAIN_SCREEN_BLOCKS = listOf<MainScreenBlock>()
    @JvmField var SERVICES = listOf<ServiceType>()
    @JvmField var NAVIGATION_BAR_COLOR = Color.WHITE
    @JvmField var COLOR_PRIMARY = Color.parseColor("#1E88E5")
    @JvmField var COLOR_PRIMARY_DARK = Color.parseColor("#1565C0")
    @JvmField var IS_NOTIFICATIONS_VIEW_VISIBLE = false
    @JvmField var COMMON_ERROR_MESSAGE = "Что-то пошло не так. Попробуйте позже."
    @JvmField var GOOGLE_PLAY_PAGE = ""
    @JvmField var APP_GALLERY_PAGE = ""
    @JvmField var DESIGN = TypeDesign.DEFAULT
    @JvmField var SEPARATE_MEMBERSHIP_PRODUCT_DETAIL_SCREEN = false
    @JvmField var CANCEL_GROUP_LESSON_IN_CHAT = false

    class MainScreenBlock(val type: String)

    class ServiceType(val type: Int)
}
