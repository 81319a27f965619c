/*
 * Shows a coach as plain text with a button to book a personal lesson with them. The text is kept
 * in the arguments under COACH_TEXT. newInstance with a CoachData fills it at once, while the
 * id-only form leaves it out. In that case requestData loads the team, finds the coach with the
 * matching coachId, stores the text and reruns initViews. Opened from a rate notification, only
 * the text's first line, the full name, goes into a rating prompt.
 */
package bramerex.ru.fitnesskit.modules.team.coach.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.mapper.BannerMapperImpl
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.team.team.model.interactor.EmployeesInteractorImpl
import bramerex.ru.fitnesskit.modules.team.team.model.mapper.EmployeesMapperImpl
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachData
import bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.view.ApplyForPersonalLessonScreen
import bramerex.ru.fitnesskit.ui.DefaultButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

/** A coach's card, opened with the coach or by an id found among the club's coaches; opened from a rate push, it asks to rate the coach. It offers booking a personal lesson with the coach. */
class CoachFragment : BaseFragment<Unit>() {
    override fun getLayoutResource() = R.layout.simple_screen

    override fun initViews(view: View) {
        setToolbarTitle(getString(R.string.coach_title))
        // Without text yet the screen stays blank until requestData supplies it.
        val coach = arguments?.getString(COACH_TEXT) ?: return
        view.findViewById<TextView>(R.id.screen_text).text =
            if (arguments?.getBoolean(FROM_RATE_NOTIFICATION) == true) getString(R.string.coach_rate_text, coach.substringBefore("\n"))
            else coach
    }

    override fun initViewsKotlin(view: View, savedInstanceState: Bundle?) {
        (view.findViewById<View>(R.id.screen_text).parent as ViewGroup).addView(DefaultButton(requireContext()).apply {
            id = R.id.submitButton
            setText(R.string.coach_book_personal_lesson)
            // A missing trainer id is passed on as an empty string.
            setOnClickListener { fragmentNavigator.changeFragment(ApplyForPersonalLessonScreen.newInstance(requireArguments().getString(TRAINER_ID).orEmpty())) }
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    override fun requestData() {
        // Text already in the arguments means the coach is known and nothing is loaded.
        if (arguments?.getString(COACH_TEXT) != null) return
        val trainerId = arguments?.getString(TRAINER_ID) ?: ""
        EmployeesInteractorImpl(EmployeesMapperImpl(), BannerMapperImpl()).getEmployees()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { ErrorHandler().handle(it) }, onNext = { team ->
                val coach = team.firstOrNull { it.coachId == trainerId } ?: return@subscribeBy
                requireArguments().putString(COACH_TEXT, coachText(coach))
                view?.let { initViews(it) }
            })
    }

    companion object {
        private const val TRAINER_ID = "TRAINER_ID"
        private const val FROM_RATE_NOTIFICATION = "FROM_RATE_NOTIFICATION"
        private const val COACH_TEXT = "COACH_TEXT"

        /**
         * A blank last name leaves the name without a trailing space after trim, and empty
         * position or description lines are dropped before joining with newlines.
         */
        private fun coachText(coach: CoachData) = listOf("${coach.name} ${coach.lastName}".trim(), coach.position, coach.description)
            .filter { it.isNotEmpty() }.joinToString("\n")

        /**
         * Built as not coming from a notification, with the text filled in so no loading happens.
         */
        fun newInstance(coach: CoachData): Fragment = newInstance(coach.coachId, false).apply {
            requireArguments().putString(COACH_TEXT, coachText(coach))
        }

        /**
         * Leaves COACH_TEXT out, so requestData looks the coach up by this id.
         */
        fun newInstance(trainerId: String, fromRateNotification: Boolean): Fragment = CoachFragment().apply {
            arguments = Bundle().apply {
                putString(TRAINER_ID, trainerId)
                putBoolean(FROM_RATE_NOTIFICATION, fromRateNotification)
            }
        }
    }
}
