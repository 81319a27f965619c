package bramerex.ru.fitnesskit.modules.profile.loyalty.model

import java.io.Serializable

/** A loyalty status level and the colours its card is drawn in. */
data class BonusStatus(val name: String = "", val firstColor: String? = null, val secondColor: String? = null) : Serializable
