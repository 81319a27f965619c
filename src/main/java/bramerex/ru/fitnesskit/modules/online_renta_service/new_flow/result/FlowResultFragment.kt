/*
 * Shows the last screen of the rental flow, either success or failure, with an icon and a message
 * read from the arguments that newInstance builds. On success the screen shows the passed message,
 * or a default success string if none was passed. On failure the message falls back first to
 * ERROR_MESSAGE_FROM_BACK and then to a default error string. On success the continue button
 * switches to ScheduledLessonsAndRentServicesFragment and then dismisses the pull-up. On failure
 * it only dismisses the pull-up.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.result

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.modules.scheduled_lessons.view.ScheduledLessonsAndRentServicesFragment
import bramerex.ru.fitnesskit.ui.DefaultButton

class FlowResultFragment : BaseFragment<Any>(), BaseView {

    override fun getLayoutResource(): Int {
        return R.layout.rent_room_status_layout
    }

    override fun initViewsKotlin(view: View, savedInstanceState: Bundle?) {
        super.initViewsKotlin(view, savedInstanceState)

        //Успех
        if (getStatusArg()) {

            requireView().findViewById<ImageView>(R.id.status_image).setImageResource(R.drawable.ic_check_green)

            // A blank or whitespace-only message counts as absent, and the default text is shown
            // instead.
            if (getMessageArg().trim().isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.message_text).setText(getMessageArg())
            } else {
                requireView().findViewById<TextView>(R.id.message_text).setText(getString(R.string.rent_room_success_default_text))
            }
        } else {
            requireView().findViewById<ImageView>(R.id.status_image).setImageResource(R.drawable.rounded_close_red)

            if (getMessageArg().trim().isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.message_text).setText(getMessageArg())
            } else if (ERROR_MESSAGE_FROM_BACK.trim().isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.message_text).setText(ERROR_MESSAGE_FROM_BACK)
            } else {
                requireView().findViewById<TextView>(R.id.message_text)
                    .setText(getString(R.string.rent_room_error_default_text))
            }
        }

        // The button reads the status again at click time, from the same arguments used to draw
        // the screen.
        requireView().findViewById<DefaultButton>(R.id.continueBtn).setOnClickListener {

            //переходим на вкладку аренды помещений
            if (getStatusArg()) {
                // The tab is changed before the pull-up is dismissed.
                fragmentNavigator.changeFragment(ScheduledLessonsAndRentServicesFragment())
                dismissPullUp()
            } else {
                //Возвращаемся
                dismissPullUp()
            }
        }
    }

    private fun getStatusArg(): Boolean {
        // With no arguments the screen is treated as a failure. getBoolean also returns false when
        // the key is absent.
        return if (arguments != null) requireArguments().getBoolean(RESULT_STATUS_ARG) else false
    }

    private fun getMessageArg(): String {
        // Returns an empty string when there are no arguments or no message key, so the checks
        // above never see null.
        return if (arguments != null) requireArguments().getString(RESULT_MESSAGE_ARG, "") else ""
    }

    companion object {

        private const val RESULT_MESSAGE_ARG = "RESULT_MESSAGE_ARG"
        private const val RESULT_STATUS_ARG = "RESULT_STATUS_ARG"


        /**
         * @param message - Сообщение, если передать пустоту то установится стандартное
         * @param status  - true - Успешно, false - Ошибка
         */
        fun newInstance(message: String, status: Boolean): FlowResultFragment {

            // The keys written here are the ones getStatusArg and getMessageArg read back.
            val data = Bundle()
            data.putString(RESULT_MESSAGE_ARG, message)
            data.putBoolean(RESULT_STATUS_ARG, status)

            val fragment = FlowResultFragment()
            fragment.arguments = data

            return fragment
        }
    }
}
