/*
 * Labels a booking form's chosen service and, on tap, opens ClientPurchasedServicesScreen for the
 * item's trainer. The trainer id decides both which storage is read and which id the screen
 * receives.
 */
package bramerex.ru.fitnesskit.blocks.select_trainer_service_for_appointment.view

import android.content.Context
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseItem
import bramerex.ru.fitnesskit.blocks.BaseBlock
import bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.view.ClientPurchasedServicesScreen
import bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.data.storage.ApplyForPersonalLessonScreenStorage
import bramerex.ru.fitnesskit.screens.online_booking.data.storage.OnlineBookingScreenStorage

/**
 * The service row of a booking form: a trainer's form (SelectTrainerServiceForAppointmentItem) or the online booking
 * (SelectServiceForAppointmentItem2). It shows the chosen service; a tap opens the client's services to pick one.
 */
class SelectServiceForAppointmentBlock(context: Context) : BaseBlock(context) {
    private val text = TextView(context).apply {
        setPadding(PADDING, PADDING, PADDING, PADDING)
        textSize = TEXT_SIZE
        setTextColor(context.getColor(R.color.black))
    }

    init {
        addView(text)
    }

    override fun initialize(item: BaseItem) {
        // Any item that is not a SelectTrainerServiceForAppointmentItem, or one with an empty
        // trainerId, yields "" and so selects the online booking storage.
        val trainerId = (item as? SelectTrainerServiceForAppointmentItem)?.trainerId.orEmpty()
        val service = if (trainerId.isEmpty()) OnlineBookingScreenStorage.instance.service else ApplyForPersonalLessonScreenStorage.getInstance().service
        // Read only once, here; the label changes only when initialize runs again.
        text.text = service?.title ?: context.getString(R.string.booking_not_selected)
        setOnClickListener { showScreen(ClientPurchasedServicesScreen.newInstance(trainerId)) }
        // Set at once, since nothing here loads asynchronously.
        isFinishedLoading = true
    }

    private companion object {
        const val PADDING = 48
        const val TEXT_SIZE = 16f
    }
}
