/*
 * Marker view for the room picker, adding nothing to BaseView.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_rooms.view

import bramerex.ru.fitnesskit.base.BaseView

interface RoomView : BaseView
