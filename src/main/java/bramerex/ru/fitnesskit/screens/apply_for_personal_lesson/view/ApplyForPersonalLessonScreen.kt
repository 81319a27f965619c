/*
 * Fragment showing the booking form for one trainer; submit clicks go to its presenter, which
 * calls back here for validation dialogs and the success message. Arguments carry the trainer id
 * and, optionally, a user token and a buyer token. The buyer token is written to CookieManager
 * when the presenter is set up, and a non-empty user token is written back in onStop. Busy times
 * are refreshed from the storage singleton on every resume.
 */
package bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.view

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.blocks.busy_times_picker.BusyTimesPickerItem
import bramerex.ru.fitnesskit.blocks.select_date.view.SelectDateItem
import bramerex.ru.fitnesskit.blocks.select_trainer_service_for_appointment.view.SelectTrainerServiceForAppointmentItem
import bramerex.ru.fitnesskit.design_system.items.DividerItem
import bramerex.ru.fitnesskit.design_system.items.HeaderItem2
import bramerex.ru.fitnesskit.design_system.items.SpaceItem
import bramerex.ru.fitnesskit.network.interceptors.CookieManager
import bramerex.ru.fitnesskit.screens.any_screen.AnyScreen
import bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.assembler.ApplyForPersonalLessonScreenAssembler
import bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.data.storage.ApplyForPersonalLessonScreenStorage
import bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.presenter.ApplyForPersonalLessonScreenPresenter
import bramerex.ru.fitnesskit.screens.new_more.NewMoreScreen
import bramerex.ru.fitnesskit.util.getCurrentLocalDateTime

class ApplyForPersonalLessonScreen: AnyScreen<ApplyForPersonalLessonScreenPresenter>(),
    ApplyForPersonalLessonScreenView {

    companion object {

        /**
         * Bundle keys; the two token keys are set only by the three-argument newInstance,
         * otherwise their getters fall back to an empty string.
         */
        private const val TRAINER_ID_ARG = "TRAINER_ID_ARG"
        private const val USER_TOKEN_ARG = "USER_TOKEN_ARG"
        private const val BUYER_TOKEN_ARG = "BUYER_TOKEN_ARG"

        fun newInstance(trainerId: String) =
            ApplyForPersonalLessonScreen().apply {
                arguments = Bundle().apply {
                    putString(TRAINER_ID_ARG, trainerId)
                }
            }

        fun newInstance(trainerId: String, token: String, buyerToken: String) =
            ApplyForPersonalLessonScreen().apply {
                arguments = Bundle().apply {
                    putString(BUYER_TOKEN_ARG, buyerToken)
                    putString(USER_TOKEN_ARG, token)
                    putString(TRAINER_ID_ARG, trainerId)
                }
            }
    }

    override fun initViews(view: View) {
        super.initViews(view)

        setFullContentLoadingNeeded(true)

        setToolbarTitle(getString(R.string.form_settings_title))

        initSubmitButton()

        // List order is the on-screen order: service picker, then a date picker starting at the
        // current local date-time, then the busy-times picker, each under a header and divider.
        val adapterItemList = listOf(
            SpaceItem(32),
            HeaderItem2(getString(R.string.choose_service)),
            SpaceItem(10),
            DividerItem(weight = 1f),
            SelectTrainerServiceForAppointmentItem(trainerId = getTrainerId(), title = ""),
            DividerItem(marginStart = 16),
            SpaceItem(32),
            HeaderItem2(getString(R.string.choose_date)),
            SpaceItem(10),
            DividerItem(weight = 1f),
            SelectDateItem(date = getCurrentLocalDateTime()),
            DividerItem(marginStart = 16),
            SpaceItem(32),
            HeaderItem2(getString(R.string.choose_time)),
            SpaceItem(10),
            DividerItem(weight = 1f),
            SpaceItem(12),
            BusyTimesPickerItem(),
            SpaceItem(60)
        )

        setupScreen(adapterItemList)
    }

    override fun initPresenter() {
        super.initPresenter()

        // The presenter's constructor reads getTrainerId, so the arguments must already be set, as
        // both newInstance variants do.
        presenter = ApplyForPersonalLessonScreenAssembler().assemble(this)

        // Runs after the presenter is assembled; from this point CookieManager holds the buyer
        // token whenever one was passed.
        loadBuyerToken()
    }

    /**
     * Empty string when the argument is missing; this value is both stored by the presenter and
     * given to the service picker item.
     */
    override fun getTrainerId(): String =
        arguments?.getString(TRAINER_ID_ARG) ?: ""

    /**
     * Sets doUpdateAccountData only when the navigator's main fragment is a NewMoreScreen;
     * otherwise the safe cast yields null and nothing is set.
     */
    override fun showSuccessAppointmentInfo() {
        (fragmentNavigator.mainFragmentInstance as? NewMoreScreen)
            ?.doUpdateAccountData = true

        val message = getString(R.string.personal_training_alert_message_app_accepted)

        // Only the positive button navigates: it clears the back stack to the bottom and opens a
        // new More screen; other buttons leave navigation unchanged.
        showDialog(title = "", message = message) { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                fragmentNavigator.clearBackstackToBottom()
                fragmentNavigator.navigateToMoreNewInstance()
            }
        }
    }

    override fun showDateNotSelectedError() = showDialog(
        title = "",
        message = getString(R.string.personal_training_alert_message_fill_date)
    )

    override fun showServiceNotSelectedError() = showDialog(
        title = "",
        message = getString(R.string.personal_training_alert_message_fill_service)
    )

    override fun showTimeNotSelectedError() = showDialog(
        title = "",
        message = getString(R.string.personal_training_alert_message_fill_time)
    )

    private fun initSubmitButton() = with (binding.submitButton) {
        setText(R.string.choose)
        visibility = View.VISIBLE
        // Each click goes to the presenter, which validates the selections before any request.
        setOnClickListener { presenter.submitButtonClicked() }
    }

    private fun getInitUserToken(): String =
        arguments?.getString(USER_TOKEN_ARG) ?: ""

    private fun getBuyerToken(): String =
        arguments?.getString(BUYER_TOKEN_ARG) ?: ""

    /**
     * Does nothing when no buyer token was passed, so the one-argument newInstance never writes a
     * token here.
     */
    private fun loadBuyerToken() {
        if (getBuyerToken().isNotEmpty()) {
            CookieManager(requireContext()).saveToken(getBuyerToken())
            Log.d("Debug", "buyer token loaded")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so busy times are reloaded each time the form
        // comes back into view.
        ApplyForPersonalLessonScreenStorage.getInstance().updateBusyTimes()
    }

    override fun onStop() {
        super.onStop()
        // Writes the initial user token back into CookieManager each time the fragment stops,
        // replacing the buyer token saved in loadBuyerToken; skipped when no user token was
        // passed.
        if (getInitUserToken().isNotEmpty()) {
            Log.d("Debug", "subscribe onStop load token")
            CookieManager(requireContext()).saveToken(getInitUserToken())
        }
    }
}
