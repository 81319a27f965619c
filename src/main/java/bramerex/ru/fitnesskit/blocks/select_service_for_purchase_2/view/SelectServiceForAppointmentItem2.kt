package bramerex.ru.fitnesskit.blocks.select_service_for_purchase_2.view

import bramerex.ru.fitnesskit.base.BaseItem

/** The online booking's service row, for the client signed in with token. */
class SelectServiceForAppointmentItem2(val token: String?) : BaseItem()
