/*
 * Declares a BaseItem subtype with no state or overrides.
 */
package bramerex.ru.fitnesskit.blocks.user_rent_services

import bramerex.ru.fitnesskit.base.BaseItem

class UserRentServicesBlockItem : BaseItem()
