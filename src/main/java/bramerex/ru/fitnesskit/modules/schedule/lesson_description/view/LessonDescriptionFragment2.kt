/*
 * Shows the details of one timetable lesson and the controls for booking it. The lesson comes from
 * the fragment arguments (see newInstance) and is drawn once in initViewsKotlin. After that,
 * LessonDescriptionPresenter calls back through the LessonDescriptionView methods to set the
 * sign-up button, the free-slots block and the recorded-clients view. The text on
 * buttonSignupCancelOrBuy is shared state: the show* methods write it, and subscribe() and
 * getButtonStatus() read it back to decide what a tap means. imageName marks that a status block
 * has replaced the slot count, so showAvailability must not redraw the count afterwards.
 */
package bramerex.ru.fitnesskit.modules.schedule.lesson_description.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.yandex.metrica.YandexMetrica
import java.util.Calendar
import java.util.Date
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.analytics.MetricaEvent
import bramerex.ru.fitnesskit.app.community.CommunitySettings
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.dataFromKmm.client.ClientDto
import bramerex.ru.fitnesskit.modules.goods.product_description.view.OnBuyClickListener
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.LessonDescriptionAssembler
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.LessonDescriptionSettings
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.presenter.LessonDescriptionPresenter
import bramerex.ru.fitnesskit.modules.schedule.timetable.ScheduleSettings
import bramerex.ru.fitnesskit.modules.schedule.timetable.model.entity.TimeTableLessonData
import bramerex.ru.fitnesskit.network.interceptors.CookieManager
import bramerex.ru.fitnesskit.ui.DefaultIconButton
import bramerex.ru.fitnesskit.ui.RecordedClientsView
import bramerex.ru.fitnesskit.ui.TrainerView
import bramerex.ru.fitnesskit.user.User
import bramerex.ru.fitnesskit.util.getDiffMinutesBetweenTwoDates
import bramerex.ru.fitnesskit.util.setWebAndPhoneNumberLinks

/**
 * Every view lookup goes through requireView(), so these methods must run only while the
 * fragment's view exists.
 */
class LessonDescriptionFragment2 : BaseFragment<LessonDescriptionPresenter>(), LessonDescriptionView {
    /**
     * Spinner animation used by showAvailableSlotsLoadingAnimation. It stays null until
     * initViewsKotlin loads it.
     */
    private var animateRotate: Animation? = null

    private fun initToolbar() {
        setToolbarTitle(getString(R.string.schedule_lesson_descr_title_lesson))
        this.showToolbarBackButton(true)

        ImageView(context).apply {
            setImageResource(R.drawable.ic_favourites)
        }

        // Only the share and calendar icons are added to the toolbar, and each forwards its tap to
        // the presenter.
        ImageView(context).apply {
            setImageResource(R.drawable.ic_add_friend)
            this.setOnClickListener { presenter.shareClicked() }
            addViewToToolbar(this)
        }

        ImageView(context).apply {
            setImageResource(R.drawable.ic_calendar_2)
            this.setOnClickListener { presenter.calendarClicked() }
            addViewToToolbar(this)
        }
    }

    /**
     * The static lesson fields are drawn from the arguments before any presenter data arrives. The
     * later presenter callbacks then overwrite parts of that layout.
     */
    override fun initViewsKotlin(view: View, savedInstanceState: Bundle?) {
        super.initViewsKotlin(view, savedInstanceState)

        initToolbar()
        showLessonDescription(getLessonData())
        animateRotate = AnimationUtils.loadAnimation(context, R.anim.rotate_center)
        requireView().findViewById<TextView>(R.id.lessonDescriptionAvailability)?.setTextColor(Settings.COLOR_PRIMARY)

        // With the clients block on, a skeleton placeholder covers RecordedClientsView until
        // updateRecordedClientsView or one of the no-entry or finished callbacks calls
        // hideSkeleton(). With it off, the older free-space layout is shown instead.
        if (CommunitySettings.SHOW_CLIENTS_GROUP_LESSON) {
            requireView().findViewById<RecordedClientsView>(R.id.recordedClientsView).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.lessonDescriptionOldFreeSpace).visibility = View.GONE

            recordedViewSkeleton = Skeleton.bind(requireView().findViewById<RecordedClientsView>(R.id.recordedClientsView))
                    .load(R.layout.recorded_clients_view)
                    .show()
            requireView().findViewById<RecordedClientsView>(R.id.recordedClientsView).setProgress()
        } else {
            requireView().findViewById<RecordedClientsView>(R.id.recordedClientsView).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.lessonDescriptionOldFreeSpace).visibility = View.VISIBLE
        }

        // Authenticated users get a tap that opens the client list. Guests see only the vacancy
        // count and a prompt to sign in, with no avatars, arrow or progress bar.
        if (User.instance.isAuthenticated()) {
            requireView().findViewById<RecordedClientsView>(R.id.recordedClientsView).setOnClickListener {
                presenter.openToClientsList()
                requireView().findViewById<RecordedClientsView>(R.id.recordedClientsView).resetProgress()
            }
        } else {
            requireView().findViewById<RecordedClientsView>(R.id.recordedClientsView).apply {
                showAvatars(false)
                showArrow(false)
                showProgressbar(false)
                setVacantCount(getLessonData().availability.toString())
                setRecordedText(getString(R.string.get_auth_to_see_students_text))
            }
        }
        // setOnClickListener makes a view clickable, so this is turned off again here. Taps only
        // start working once updateRecordedClientsView sets isClickable back to true.
        requireView().findViewById<RecordedClientsView>(R.id.recordedClientsView).isClickable = false

        // The pull-to-refresh spinner keeps turning until the presenter calls
        // hideRefreshProgressBar.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            requestData()
        }

        requireView().findViewById<TextView>(R.id.buttonEnrollToList).setOnClickListener {
            presenter.enrollToWaitingList()
        }
    }

    override fun initPresenter() {
        LessonDescriptionAssembler().assemble(this)
    }

    /**
     * hasBuyServiceBeenClicked comes from BaseFragment. When the user comes back after tapping
     * buy, the rate-app dialog is offered.
     */
    override fun onResume() {
        super.onResume()
        if (hasBuyServiceBeenClicked()) {
            showRateAppDialog()
        }
    }

    override fun requestData() = presenter.requestData()

    override fun getLayoutResource(): Int = R.layout.lesson_description_fragment_v2

    /**
     * If the arguments are missing, or hold no lesson under LESSON_DATA_ARG, a default
     * TimeTableLessonData is returned instead of null. Callers therefore always get an object, but
     * possibly with empty fields.
     */
    override fun getLessonData(): TimeTableLessonData {
        val lesson = arguments?.getParcelable<TimeTableLessonData>(LESSON_DATA_ARG)
        return if (lesson is TimeTableLessonData) {
            lesson
        } else {
            TimeTableLessonData()
        }
    }

    /**
     * Confirms that the user wants to cancel the booking. Only "yes" reaches
     * presenter.cancelClicked, and "no" just closes the dialog.
     */
    private fun showAskDialog() {
        val listener = DialogInterface.OnClickListener { _, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> presenter.cancelClicked()
                DialogInterface.BUTTON_NEGATIVE -> { }
            }
        }

        showDialog(
            "",
            getString(R.string.schedule_lesson_descr_alert_msg_are_you_sure_cancel_lesson),
            getString(R.string.button_text_yes),
            getString(R.string.button_text_no),
            listener
        )
    }

    /**
     * Decides what a tap means by reading the button's current caption, which
     * showAppointmentButton, showPaymentButton or showErrorOnButton set earlier. The checks use
     * contains and run in this order. A caption matching none of them is passed to
     * presenter.errorClicked.
     */
    private fun subscribe() {
        if (requireView().findViewById<DefaultIconButton>(R.id.buttonSignupCancelOrBuy).getButtonText().contains(LessonDescriptionSettings.ENROLL_LESSON)) {
            presenter.subscribeClicked()
        } else if (requireView().findViewById<DefaultIconButton>(R.id.buttonSignupCancelOrBuy).getButtonText().contains(getString(R.string.product_description_buy_button))) {
            presenter.openServiceDescription(object: OnBuyClickListener {
                override fun clicked() {
                    presenter.subscribeClicked()
                }
            })
        }  else if (requireView().findViewById<DefaultIconButton>(R.id.buttonSignupCancelOrBuy).getButtonText().contains(LessonDescriptionSettings.ENROLL_LESSON_IF_MULTIACCOUNT)) {
            presenter.subscribeClicked()
        } else presenter.errorClicked()
    }

    /**
     * Returns true once the current time is past the lesson's end on the lesson's date. If a time
     * is malformed, for example "10" with no colon, or anything else throws, it returns false, so
     * the lesson is treated as not finished.
     */
    private fun isLessonFinished(lesson: TimeTableLessonData): Boolean {
        try {
            val start = lesson.startTime.split(":")
            val end = lesson.endTime.split(":")

            val startHour = start[0].toInt()
            val startMinute = start[1].toInt()
            val endHour = end[0].toInt()
            val endMinute = end[1].toInt()

            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()

            // Both calendars start from the lesson date; only the hour and minute are replaced,
            // and seconds are kept.
            startCalendar.time = lesson.date
            startCalendar[Calendar.HOUR_OF_DAY] = startHour
            startCalendar[Calendar.MINUTE] = startMinute
            endCalendar.time = lesson.date
            endCalendar[Calendar.HOUR_OF_DAY] = endHour
            endCalendar[Calendar.MINUTE] = endMinute

            val now = Date()

            // The lesson ends after midnight
            if (endCalendar.time < startCalendar.time) {
                // Example: a lesson at 23:00–01:00 gives an end earlier than its start, so the end
                // moves to 01:00 on the next day before it is compared with now.
                endCalendar.add(Calendar.DAY_OF_MONTH, 1)
                return !(now <= endCalendar.time)
            }

            return !(now <= endCalendar.time)
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Sets the button for a lesson the user has not booked. buttonType 1 is used only for the
     * no-slots caption, and every other caption uses type 0.
     */
    override fun showAppointmentButton(title: String, isWaitingListAvailable: Boolean) {
        requireView().findViewById<TextView>(R.id.textStatus).visibility = View.GONE

        val buttonType = if  (title == LessonDescriptionSettings.NO_SLOTS_AVAILABLE)  {
            1
        } else {
            0
        }

        // The tap disables the button before dispatching. It stays disabled until something calls
        // enableSubscribeButton(true), such as showRecordInfo.
        requireView().findViewById<DefaultIconButton>(R.id.buttonSignupCancelOrBuy).apply {
            changeButtonStateOrType(buttonType)
            setOnClickListener {
                enableSubscribeButton(false)
                subscribe()
            }
        }

        // The branches are checked in order. No slots with a waiting list always shows the status
        // block with the waiting-list button. The three status captions show the status block only
        // when the clients view is off. A multi-account user without a booking gets the
        // multi-account enrol caption. Any other case puts the title on the button as it is.
        if (title == LessonDescriptionSettings.NO_SLOTS_AVAILABLE && isWaitingListAvailable) {
            changeUserBlock(title, isWaitingListAvailable)
        } else if (
            listOf(
                LessonDescriptionSettings.NO_SLOTS_AVAILABLE,
                LessonDescriptionSettings.NO_APPOINTMENT,
                LessonDescriptionSettings.LESSON_FINISHED
            ).contains(title) && !CommunitySettings.SHOW_CLIENTS_GROUP_LESSON
        ) {
            changeUserBlock(title)
        }
        else if (title == LessonDescriptionSettings.NO_APPOINTMENT && presenter.multiAccountStatus) {
            requireView().findViewById<DefaultIconButton>(R.id.buttonSignupCancelOrBuy).setButtonTitle(LessonDescriptionSettings.ENROLL_LESSON_IF_MULTIACCOUNT)
        }
        else {
            requireView().findViewById<DefaultIconButton>(R.id.buttonSignupCancelOrBuy).setButtonTitle(title)
        }
    }

    /**
     * Type 1 is the same button type that showAppointmentButton uses for the no-slots state.
     */
    override fun showAppointmentButtonDisabled() {
        enableSubscribeButton(false)
        requireView().findViewById<DefaultIconButton>(R.id.buttonSignupCancelOrBuy).changeButtonStateOrType(1)
    }

    /**
     * Called when the lesson is booked, both from the presenter and from showLessonDescription
     * when data.appointment is true. A single account gets a type 2 cancel button that asks for
     * confirmation. A multi-account user keeps a type 0 button that enrols another account through
     * presenter.subscribeClicked.
     */
    override fun showRecordInfo() {
        requireView().findViewById<TextView>(R.id.textStatus).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.textStatus)
            .setText(getString(R.string.schedule_lesson_descr_text_lesson_is_sheduled))
        enableSubscribeButton(true)

        if (!presenter.multiAccountStatus) {
            requireView().findViewById<DefaultIconButton>(R.id.buttonSignupCancelOrBuy).apply {
                changeButtonStateOrType(2)
                setButtonTitle(getString(R.string.schedule_lesson_descr_button_text_cancel_lesson))
            }
        } else {
            requireView().findViewById<DefaultIconButton>(R.id.buttonSignupCancelOrBuy).apply {
                changeButtonStateOrType(0)
                setButtonTitle(LessonDescriptionSettings.ENROLL_LESSON_IF_MULTIACCOUNT)
            }
        }

        requireView().findViewById<DefaultIconButton>(R.id.buttonSignupCancelOrBuy).setOnClickListener {
            if (!presenter.multiAccountStatus) {
                showAskDialog()
            }
            else {
                presenter.subscribeClicked()
            }
        }
    }

    /**
     * Shows the paid-lesson group. The tap opens the service description for a single account, and
     * the buy listener then subscribes. A multi-account user subscribes directly. The price
     * argument is not read here.
     */
    override fun showPaymentButton(price: Float) {
        requireView().findViewById<androidx.constraintlayout.widget.Group>(R.id.groupPaidLesson).visibility = View.VISIBLE

        requireView().findViewById<DefaultIconButton>(R.id.buttonSignupCancelOrBuy).apply {
            changeButtonStateOrType(0)
            if (!presenter.multiAccountStatus) {
                setButtonTitle(getString(R.string.product_description_buy_button))
            }
            else {
                setButtonTitle(LessonDescriptionSettings.ENROLL_LESSON_IF_MULTIACCOUNT)
            }
            setOnClickListener {
                if (presenter.multiAccountStatus) {
                    presenter.subscribeClicked()
                }
                else {
                    presenter.openServiceDescription(object : OnBuyClickListener {
                        override fun clicked() {
                            presenter.subscribeClicked()
                        }
                    })
                }
            }
        }
    }

    /**
     * Returns "" when the lesson or its trainer is missing.
     */
    override fun getCoachId(): String = arguments?.getParcelable<TimeTableLessonData>(LESSON_DATA_ARG)?.trainer?.crmId ?: ""

    override fun coachItemEnable(visibility: Boolean) { requireView().findViewById<TrainerView>(R.id.trainerView).showHideArrow(visibility)}

    /**
     * Holds the tag of the status icon. changeUserBlock and changeAvailableSlotsText set it to
     * "ic_no_lesson", and showAvailability then returns early.
     */
    private var imageName: String? = null

    /**
     * Clears the slot count and starts the spinner, except for unlimited lessons, where no count
     * is loaded and the spinner is hidden.
     */
    override fun showAvailableSlotsLoadingAnimation() {
        requireView().findViewById<TextView>(R.id.lessonDescriptionAvailability).text = ""
        requireView().findViewById<TextView>(R.id.lessonDescriptionAvailability).visibility = View.GONE
        if (getLessonData().availability == ScheduleSettings.AVAILABILITY_UNLIMITED)
            requireView().findViewById<ImageView>(R.id.imageLoading).apply {
                animation = null
                visibility = View.GONE
            }
        else requireView().findViewById<ImageView>(R.id.imageLoading).apply {
            startAnimation(animateRotate)
            // An earlier fade-out in showAvailableSlots left the image transparent.
            alpha = 1f
            visibility = View.VISIBLE
        }
    }

    /**
     * Fades the spinner out over 300 ms. Only when the fade ends is the count shown, so the text
     * never appears on top of the spinner.
     */
    override fun showAvailableSlots(value: Int) {
        val img = requireView().findViewById<ImageView>(R.id.imageLoading)
        img?.let {
            it.animation = null
            it.animate()
                .alpha(0.0f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        it.visibility = View.GONE
                        showAvailability(value.toString())
                    }
                })
        }
    }

    /**
     * Fades the text in over 500 ms from alpha 0. Guests see a fixed sign-in message in the error
     * colour instead of the number.
     */
    fun showAvailability(availabilityText: String?) {

        // Stops here once a status block such as "no slots" has taken over this area, so a late
        // count cannot overwrite it.
        if(imageName == "ic_no_lesson")  {
            return
        }
        val tv = requireView().findViewById<TextView>(R.id.lessonDescriptionAvailability)
        tv?.apply {
            alpha = 0f
            visibility = View.VISIBLE
            if (User.instance.isAuthenticated()) {
                text = availabilityText
            } else {
                text = getString(R.string.unauthorized_user_lesson_availability_text)
                setTextColor(resources.getColor(R.color.lesson_desc_error_message_full_text_color))
            }
            animate()
                .alpha(1f)
                .setDuration(500)
                .setListener(null)
        }
    }

    /**
     * Disables the button and then lets changeUserBlock put the no-entry caption on it and show
     * the status block.
     */
    override fun makeAppointmentButtonNoEntry() {
        showAppointmentButtonDisabled()
        changeUserBlock(LessonDescriptionSettings.NO_ENTRY)
    }

    override fun hideAppointmentButton() {
        requireView().findViewById<DefaultIconButton>(R.id.buttonSignupCancelOrBuy).visibility = View.GONE
    }

    /**
     * Only the caption and the type 0 button change here; the click listener set earlier stays in
     * place.
     */
    override fun showErrorOnButton(title: String) {
        requireView().findViewById<DefaultIconButton>(R.id.buttonSignupCancelOrBuy).setButtonTitle(title)
        requireView().findViewById<DefaultIconButton>(R.id.buttonSignupCancelOrBuy).changeButtonStateOrType(0)
    }

    /**
     * Logs the share event to AppMetrica and then opens the system chooser with the invite as
     * plain text.
     */
    override fun showShareDialog(descriptionInvite: String) {
        YandexMetrica.reportEvent(MetricaEvent.SHARE_IN_SOCIALS)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, descriptionInvite)
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, null))
    }

    override fun hideRefreshProgressBar() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setRefreshing(false)

    /**
     * Checks against the lesson from the arguments, not against data loaded later.
     */
    override fun isLessonFinished(): Boolean = isLessonFinished(getLessonData())

    override fun enableSubscribeButton(enable: Boolean) {
        requireView().findViewById<DefaultIconButton>(R.id.buttonSignupCancelOrBuy).isEnabled = enable
    }

    override fun showLessonCancelErrorAlert(message: String) {
        super.showLessonCancelErrorAlert(message)
    }

    /**
     * Replaces the slot count with a status icon and text, and also writes statusText onto the
     * sign-up button. For "no slots" the count is hidden, the waiting-list button follows
     * isWaitingListAvailable, and the recorded-clients caption is hidden.
     */
    private fun changeUserBlock(statusText: String, isWaitingListAvailable: Boolean = false) {
        requireView().findViewById<Group>(R.id.freeSpaceGroup).let {
            it.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imageView6).let { imageView ->
                imageView.setTag("ic_no_lesson")
                imageView.setImageResource(R.drawable.ic_no_lesson)
                // Setting imageName here is what makes later showAvailability calls return early.
                imageName = imageView.getTag().toString()
            }
            requireView().findViewById<TextView>(R.id.lessonDescriptionFreeSpace).text = statusText
            if (statusText == LessonDescriptionSettings.NO_SLOTS_AVAILABLE) {
                requireView().findViewById<TextView>(R.id.lessonDescriptionAvailability).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.buttonEnrollToList).visibility =
                    if (isWaitingListAvailable) View.VISIBLE else View.GONE
                requireView().findViewById<RecordedClientsView>(R.id.recordedClientsView).hideRecordedClientsText()
            }
        }

        requireView().findViewById<DefaultIconButton>(R.id.buttonSignupCancelOrBuy).setButtonTitle(statusText)
    }

    /**
     * Same status block as changeUserBlock, but it leaves the button caption alone. For "no slots"
     * it always shows the waiting-list button, whatever the waiting-list availability.
     */
    override fun changeAvailableSlotsText(text: String) {
        requireView().findViewById<Group>(R.id.freeSpaceGroup).let {
            it.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imageView6).let { imageView ->
                imageView.tag = "ic_no_lesson"
                imageView.setImageResource(R.drawable.ic_no_lesson)
                imageName = imageView.getTag().toString()
            }
            requireView().findViewById<TextView>(R.id.lessonDescriptionFreeSpace).text = text
            if (text == LessonDescriptionSettings.NO_SLOTS_AVAILABLE) {
                requireView().findViewById<TextView>(R.id.buttonEnrollToList).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fills the screen from the passed lesson only, with no network data. The trainer view stays
     * hidden unless data.trainer is set. The avatar, subtitle and click are set in either case,
     * with "" when there is no trainer.
     */
    private fun showLessonDescription(data: TimeTableLessonData) {
        requireView().findViewById<TextView>(R.id.lessonName).text = data.name.trim()
        requireView().findViewById<TrainerView>(R.id.trainerView).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.lessonLocation).apply {
            text = data.place
        }
        data.trainer?.let {
            val trainer = it.getFirstAndSecondName()
            requireView().findViewById<TrainerView>(R.id.trainerView).setTitle(trainer)
            requireView().findViewById<TrainerView>(R.id.trainerView).visibility = View.VISIBLE
            requireView().findViewById<TrainerView>(R.id.trainerView).showHideArrow(false)
        }

            requireView().findViewById<TrainerView>(R.id.trainerView).setAvatar(data.trainer?.imageUrl ?: "")
            requireView().findViewById<TrainerView>(R.id.trainerView).setSubtitle(data.trainer?.position?.trim() ?: "")
            requireView().findViewById<TrainerView>(R.id.trainerView).setOnClickListener { presenter.coachItemClicked() }

        // The free-space group appears only for limited lessons, starting with the count from the
        // arguments.
        if (data.availability != ScheduleSettings.AVAILABILITY_UNLIMITED) {
            requireView().findViewById<Group>(R.id.freeSpaceGroup).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.lessonDescriptionAvailability).let {
                it.text = data.availability.toString()
            }
        }
        else {
            requireView().findViewById<Group>(R.id.freeSpaceGroup).visibility = View.GONE
        }

        if (data.appointment) showRecordInfo()

        requireView().findViewById<Group>(R.id.groupPaidLesson).visibility = if (data.pay) View.VISIBLE else View.GONE

        // Example: dateFormatted "12.05", startTime "10:00" and endTime "11:00" give "12.05 |
        // 10:00 - 11:00". tryFillLessonDuration may then append " | " with the minutes.
        var time = "${data.dateFormatted}"
        if (!data.startTime.isNullOrEmpty()) {
            time = "$time | ${data.startTime} - "
        }
        if (!data.endTime.isNullOrEmpty()) {
            time = "$time${data.endTime}"
        }
        time = tryFillLessonDuration(data, time)
        requireView().findViewById<TextView>(R.id.lessonDescriptionTime).text = time

        // If data.color is not a colour string that Color.parseColor accepts, the stripe falls
        // back to colorPrimary.
        try {
            requireView().findViewById<ImageView>(R.id.lessonDescriptionColor).setBackgroundColor(Color.parseColor(data.color))
        } catch (e: Exception) {
            requireView().findViewById<ImageView>(R.id.lessonDescriptionColor).setBackgroundColor(resources.getColor(R.color.colorPrimary))
        }

        requireView().findViewById<TextView>(R.id.lessonDescriptionDescription).movementMethod = LinkMovementMethod.getInstance()

        // With no description, only the "about" heading is hidden, and the description text view
        // keeps its layout text. Otherwise the web links and phone numbers in the text become
        // tappable through LinkMovementMethod.
        if (data.description.isNullOrEmpty()){
            requireView().findViewById<TextView>(R.id.textAbout).visibility = View.GONE
        }
        else {
            requireView().findViewById<TextView>(R.id.lessonDescriptionDescription).text = data.description.setWebAndPhoneNumberLinks(this)
        }
    }

    /**
     * When getDiffMinutesBetweenTwoDates returns null, the string is returned unchanged. For
     * example, a result of 60 appends " | 60" followed by the minutes string.
     */
    private fun tryFillLessonDuration(data: TimeTableLessonData, resultDate: String): String {
        getDiffMinutesBetweenTwoDates(data.dateFormatted, data.startTime, data.endTime)?.let {
            return "$resultDate | $it${getString(R.string.text_minutes)}"
        }

        return resultDate
    }

    /**
     * Reads the stored token through CookieManager each time it is called.
     */
    override fun getUserToken() = CookieManager(requireContext()).loadToken()

    /**
     * Shows the client count, the vacancies and one avatar per client, with "" when a client has
     * no image. It then removes the skeleton and turns on the click that initViewsKotlin switched
     * off.
     */
    override fun updateRecordedClientsView(list: List<ClientDto>, availableSlots: Int) {
        requireView().findViewById<RecordedClientsView>(R.id.recordedClientsView).apply {
            setRecordedClients(list.count().toString())
            setVacantCount(availableSlots.toString())
            setAvatars(list.map { it.image ?: "" })
            this.isClickable = true
            hideSkeleton()
            requireView().findViewById<RecordedClientsView>(R.id.recordedClientsView).setProgress()
        }
    }

    override fun showLessonFinishedBlock() {
        hideSkeleton()
        requireView().findViewById<RecordedClientsView>(R.id.recordedClientsView).lessonFinished()
    }

    /**
     * Returns the caption shown inside the button's iconButtonText TextView, the same text that
     * subscribe() matches against.
     */
    override fun getButtonStatus(): String {
        return requireView().findViewById<DefaultIconButton>(R.id.buttonSignupCancelOrBuy).findViewById<TextView>(R.id.iconButtonText).text.toString()
    }

    override fun showRecordedClientsViewNoEntry(flag: Boolean) {
        hideSkeleton()
        requireView().findViewById<RecordedClientsView>(R.id.recordedClientsView).showNoEntryState(flag)
    }

    /**
     * Created only when CommunitySettings.SHOW_CLIENTS_GROUP_LESSON is on; otherwise hideSkeleton
     * does nothing.
     */
    private var recordedViewSkeleton: ViewSkeletonScreen? = null

    override fun hideSkeleton() {
        recordedViewSkeleton?.hide()
    }

    /**
     * Trailing whitespace is trimmed from the message before it is shown.
     */
    override fun showErrorMessageFull(errorText: String) {
        requireView().findViewById<TextView>(R.id.error_message_full_text).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.error_message_full_text).text = errorText.trimEnd()
    }

    override fun hideErrorMessageFullText() {
        requireView().findViewById<TextView>(R.id.error_message_full_text).visibility = View.GONE
    }

    companion object {
        const val LESSON_DATA_ARG = "LESSON_DATA_ARG"

        /**
         * Stores the lesson under LESSON_DATA_ARG, where getLessonData and getCoachId read it
         * back.
         */
        fun newInstance(lessonData: TimeTableLessonData): LessonDescriptionFragment2 {
            val fragment = LessonDescriptionFragment2()
            val args = Bundle()
            args.putParcelable(LESSON_DATA_ARG, lessonData)
            fragment.arguments = args
            return fragment
        }
    }
}
