/*
 * Shows the online booking form as a fixed item list: a service picker and a date picker, each
 * under a header with spacing and dividers. The submit button sends the user to the presenter,
 * which checks that both are chosen. OnlineBookingAssembler builds the presenter. The two
 * validation errors appear as dialogs with an empty title.
 */
package bramerex.ru.fitnesskit.screens.online_booking.view

import android.os.Bundle
import android.view.View

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseItem
import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.blocks.select_date.view.SelectDateItem
import bramerex.ru.fitnesskit.blocks.select_service_for_purchase_2.view.SelectServiceForAppointmentItem2
import bramerex.ru.fitnesskit.design_system.items.DividerItem
import bramerex.ru.fitnesskit.design_system.items.HeaderItem2
import bramerex.ru.fitnesskit.design_system.items.SpaceItem
import bramerex.ru.fitnesskit.screens.any_screen.AnyScreen
import bramerex.ru.fitnesskit.screens.online_booking.assembler.OnlineBookingAssembler
import bramerex.ru.fitnesskit.screens.online_booking.presenter.OnlineBookingPresenter
import bramerex.ru.fitnesskit.ui.DefaultButton
import bramerex.ru.fitnesskit.user.User
import bramerex.ru.fitnesskit.util.getCurrentLocalDateTime

class OnlineBookingScreen : AnyScreen<OnlineBookingPresenter>(), OnlineBookingScreenView {

    override fun initViews(view: View) {
        super.initViews(view)
        setFullContentLoadingNeeded(true)
        setToolbarTitle(getString(R.string.online_booking_screen_header_text))

        // Array order is display order. The service item gets the current user's token, and the
        // date item starts at the current local date-time, tagged with this screen's source name.
        val items = arrayOf<BaseItem>(
            SpaceItem(32),
            HeaderItem2(getString(R.string.choose_service)),
            SpaceItem(10),
            DividerItem(alpha = 1.0f),
            SelectServiceForAppointmentItem2(token = User.instance.getToken()),
            DividerItem(16),
            SpaceItem(32),
            HeaderItem2(getString(R.string.choose_date)),
            SpaceItem(10),
            DividerItem(alpha = 1.0f),
            SelectDateItem(sourceFragment = "ONLINE_BOOKING_SCREEN", date = getCurrentLocalDateTime())
        )
        // The spread turns the array into the List that setupScreen takes.
        setupScreen(listOf(*items))
    }

    override fun initPresenter() {
        super.initPresenter()
        // The presenter is assigned only after the base initPresenter has run.
        presenter = OnlineBookingAssembler().assemble(this)
    }

    override fun showServiceNotSelectedError() {
        showDialog(
            title = "",
            message = getString(R.string.personal_training_alert_message_fill_service)
        )
    }

    override fun showDateNotSelectedError() {
        showDialog(
            title = "",
            message = getString(R.string.personal_training_alert_message_fill_date)
        )
    }

    override fun initViewsKotlin(view: View, savedInstanceState: Bundle?) {
        super.initViewsKotlin(view, savedInstanceState)

        // The shared submit button is made visible and relabelled for this screen.
        requireView().findViewById<DefaultButton>(R.id.submitButton).visibility = View.VISIBLE
        requireView().findViewById<DefaultButton>(R.id.submitButton).text = getString(R.string.submit_service_text)
        // A click hands off to the presenter, which either shows one error dialog or opens the
        // trainers screen.
        requireView().findViewById<DefaultButton>(R.id.submitButton).setOnClickListener {
            presenter.openAvailableTrainersFragment()
        }
    }
}
