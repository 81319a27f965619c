/*
 * Drives a group lesson's detail screen: it loads the lesson's coach, the user's enrollment
 * status, slot availability and the enrolled clients, and handles the screen's actions (enroll,
 * pay, cancel, share, add to calendar, waiting list, buy the lesson's service). Requests go to the
 * interactor. Some results come back through the LessonDescriptionInteractorOutput callbacks such
 * as receivedLessonAvailable, receivedLessonStatus and applyGroupLessonSuccess; others come from
 * Rx streams subscribed here and observed on the main thread. The shared fields
 * lessonAvailableInfo, lessonStatus, coachData and multiAccount are filled asynchronously. Actions
 * that run before those results arrive see the empty values. requestData is the entry point that
 * starts every load.
 */
package bramerex.ru.fitnesskit.modules.schedule.lesson_description.presenter

import android.content.DialogInterface
import android.util.Log
import com.yandex.metrica.YandexMetrica
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONObject
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.app.analytics.MetricaEvent
import bramerex.ru.fitnesskit.app.community.CommunitySettings
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.base.BasePresenter
import bramerex.ru.fitnesskit.base.ResourcesProvider
import bramerex.ru.fitnesskit.dataFromKmm.client.ClientDto
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.goods.categories_v2.model.dto.CategoryDto
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.CategoryData
import bramerex.ru.fitnesskit.modules.goods.goods.model.dto.ProductDto
import bramerex.ru.fitnesskit.modules.goods.goods.model.entity.ProductData
import bramerex.ru.fitnesskit.modules.goods.product_description.view.OnBuyClickListener
import bramerex.ru.fitnesskit.modules.payment.OperationType
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.PrePaymentData
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.LessonDescriptionSettings
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.entity.LessonAvailable
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.entity.LessonStatus
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.interactor.LessonDescriptionInteractor
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.interactor.LessonDescriptionInteractorOutput
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.router.LessonDescriptionRouter
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.view.LessonDescriptionView
import bramerex.ru.fitnesskit.modules.team.team.model.interactor.EmployeesInteractor
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachData
import bramerex.ru.fitnesskit.network.CacheMode
import bramerex.ru.fitnesskit.user.User
import bramerex.ru.fitnesskit.util.BalanceFormatter
import bramerex.ru.fitnesskit.util.DateFormatterJson
import bramerex.ru.fitnesskit.util.MonthNameAndDateFormatter
import bramerex.ru.fitnesskit.util.changeDateFormat
import bramerex.ru.fitnesskit.util.subscribeWithErrorLogConsumer

class LessonDescriptionPresenterImpl(interactor: LessonDescriptionInteractor,
                                     private val employeesInteractor: EmployeesInteractor,
                                     private val router: LessonDescriptionRouter,
                                     val resourcesProvider: ResourcesProvider)
    : BasePresenter<LessonDescriptionView, LessonDescriptionInteractor>(interactor),
        LessonDescriptionPresenter, LessonDescriptionInteractorOutput {

    /**
     * The client list is paired with the availability info. The two flags below record which half
     * has arrived, so the view is updated only once both are known.
     */
    private var recordedClients: MutableList<ClientDto> = mutableListOf()
    private var isLessonAvailableInfoReceived = false
    private var isRecordedClientsReceived = false
    /**
     * Set only by receivedLessonAvailable. subscribeClicked, buyClicked, showFullError and
     * openToClientsList read it, and each treats null as "not loaded yet".
     */
    private var lessonAvailableInfo: LessonAvailable? = null
    /**
     * Null after a cancellation. It is set with entry true after a successful enrollment. While
     * entry is true, receivedLessonAvailable stops before changing the appointment button.
     */
    var lessonStatus: LessonStatus? = null
    /**
     * Holds the employee whose coachId matches the view's coach. It stays null when no match is
     * found, which makes coach clicks do nothing and leaves the chat crm id empty.
     */
    private var coachData: CoachData? = null
    /**
     * True only when getUsers returns more than one user. It stays false for guests, on request
     * errors, and until the request completes.
     */
    private var multiAccount = false

    /**
     * Stores the availability info. If the client list already arrived, it pushes both halves to
     * the view; otherwise setRecordedClients does that later. The flags are never reset, so after
     * the first pairing every later update of either half is pushed immediately with the latest
     * other half. Example: clients arrive first and are stored, then availability arrives with
     * availableSlots 5, and the view gets the clients and 5.
     */
    private fun setLessonAvailableInfo(value: LessonAvailable?) {
        lessonAvailableInfo = value
        isLessonAvailableInfoReceived = true

        if (isRecordedClientsReceived)
            // A null availability value is passed to the view as -2.
            view?.updateRecordedClientsView(recordedClients, value?.availableSlots ?: -2)
    }

    /**
     * Mirror of setLessonAvailableInfo. Whichever half arrives second triggers the view update,
     * using -2 for the slots if the stored info is null.
     */
    private fun setRecordedClients(value: MutableList<ClientDto>) {
        recordedClients = value
        isRecordedClientsReceived = true

        if (isLessonAvailableInfoReceived)
            view?.updateRecordedClientsView(value, lessonAvailableInfo?.availableSlots ?: -2)
    }

    /**
     * Does nothing when no coach was matched in requestData.
     */
    override fun coachItemClicked() {
        coachData?.let {
            router.openCoach(it)
        }
    }

    /**
     * Handles a successful enrollment. lessonStatus is marked as entered so the next
     * receivedLessonAvailable leaves the button alone. It reports the analytics event and shows a
     * confirmation with the lesson name (empty if missing). Then it re-requests availability and
     * clients so the slot count and client list include the new enrollment.
     */
    override fun applyGroupLessonSuccess() {
        lessonStatus = LessonStatus(true)
        YandexMetrica.reportEvent(MetricaEvent.USER_APPLIED_ON_GROUP_LESSON)
        view?.hideProgressBar()
        view?.showDialog(
                message = resourcesProvider.getString(R.string.schedule_lesson_descr_alert_msg_you_enroll_with_arguments,
                        view?.lessonData?.name ?: "")
        )
        view?.showRecordInfo()
        interactor.isLessonAvailable(view.lessonData.appointmentId, view.lessonData.date)
        getRecordedClients()
    }

    override fun error() {
        view?.hideProgressBar()
        view?.showCommonErrorMessage()
    }

    /**
     * Only hides the progress bar and shows no message, unlike error.
     */
    override fun lightError() {
        view?.hideProgressBar()
    }

    /**
     * A blank server message falls back to the generic error message.
     */
    override fun applyError(message: String) {
        view?.hideProgressBar()
        if (message.isNotBlank())
            view?.showDialog(message = message)
        else
            view?.showCommonErrorMessage()
    }

    override fun availableSlotsFinishedError() {
        view?.hideProgressBar()
        view?.showDialog(
                message = resourcesProvider.getString(R.string.schedule_lesson_descr_alert_msg_no_places)
        )
    }

    /**
     * Clears lessonStatus so the refreshed availability result may redraw the appointment button,
     * then reloads availability and clients as after enrollment.
     */
    override fun lessonCancelled() {
        view?.hideProgressBar()
        view?.showDialog(
                message = resourcesProvider.getString(R.string.schedule_lesson_descr_alert_msg_cancel_success))
        lessonStatus = null
        view?.showAppointmentButtonDisabled()
        interactor.isLessonAvailable(view.lessonData.appointmentId, view.lessonData.date)
        getRecordedClients()
    }

    /**
     * An empty description is replaced by the localized default. When
     * Settings.CANCEL_GROUP_LESSON_IN_CHAT is on, the text goes to showLessonCancelErrorAlert
     * instead of a plain dialog.
     */
    override fun lessonCancelError(description: String) {
        var desc = description
        view?.hideProgressBar()
        if (desc.isEmpty()) {
            desc = resourcesProvider.getString(R.string.schedule_lesson_descr_alert_msg_no_cancel_lesson)
        }
        if (Settings.CANCEL_GROUP_LESSON_IN_CHAT) {
            view.showLessonCancelErrorAlert(desc)
        } else {
            view.showDialog(message = desc)
        }
    }

    /**
     * Builds a prefilled chat message from the lesson name, its date reformatted by prepareDate
     * and its start time. It opens the chat with the matched coach's id, or an empty id if no
     * coach was matched.
     */
    override fun writeToChatClicked() {

        val lessonData = view.lessonData
        val msg = resourcesProvider.getString(R.string.schedule_lesson_descr_write_to_chat_to_cancel,
                lessonData.name, prepareDate(lessonData.dateFormatted), lessonData.startTime)
        val crmId = coachData?.coachId?:""
        router.openChat(msg, crmId)
    }

    /**
     * Returns without a request for guests. Errors are ignored and leave multiAccount false.
     * Because the result is stored asynchronously, availability results or clicks handled before
     * it completes still see false.
     */
    override fun getMultiAccountUsers() {
        if (!User.instance.isAuthenticated()) {
            return
        }

        interactor.getUsers().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = {

                },
                onNext = {
                    multiAccount = it.size > 1
                }
        )
    }

    override fun getMultiAccountStatus() = multiAccount

    /**
     * Passes 0 slots when availability has not been received yet.
     */
    override fun openToClientsList() {
        val lessonData = view.lessonData
        val availableSlots = lessonAvailableInfo?.availableSlots ?: 0
        router.openClientsList(lessonData, availableSlots, view?.buttonStatus)
    }

    /**
     * Parses the string with DateFormatterJson and rewrites it as day of month plus full month
     * name in the Russian locale.
     */
    private fun prepareDate(dateString: String): String =
            dateString.changeDateFormat(DateFormatterJson, SimpleDateFormat("dd MMMM", Locale("ru", "RU")))

    /**
     * Starts every load for the screen in order: multi-account lookup, coach lookup, initial
     * button state, availability and client list. It then shows the slots loading animation until
     * the availability result replaces it.
     */
    override fun requestData() {
        getMultiAccountUsers()
        // The employee list comes from the cache with backup. It is filtered off the main thread,
        // and empty results are dropped before the subscriber. As a result, coachItemEnable is
        // only ever called with true here, and only when a matching coach exists.
        employeesInteractor.getEmployees(cacheMode = CacheMode.WITH_BACKUP)
                .observeOn(Schedulers.computation())
                // keep only the coach assigned to this lesson
                .map { originalList ->
                    mutableListOf<CoachData>().apply {
                        originalList.forEach {
                            // The non-empty check stops an employee with an empty id from matching
                            // an empty coach id on the view.
                            if (it.coachId.isNotEmpty() && it.coachId == view?.coachId) {
                                add(it)
                            }
                        }
                    }
                }
                .filter { it.isNotEmpty() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithErrorLogConsumer {
                    view?.coachItemEnable(it.isNotEmpty())
                    it.firstOrNull()?.let { coach ->
                        coachData = coach
                    }
                }

        // For signed-in users the button stays disabled until the record status and availability
        // arrive through the output callbacks. Guests get a finished or enroll label right away.
        if (User.instance.isAuthenticated()) {
            view.showAppointmentButtonDisabled()
            interactor.requestRecordStatus(view.lessonData.appointmentId)
        } else if (view.isLessonFinished()) {
            view.showAppointmentButton(LessonDescriptionSettings.LESSON_FINISHED)
        } else {
            view.showAppointmentButton(LessonDescriptionSettings.ENROLL_LESSON)
        }
        interactor.isLessonAvailable(view.lessonData.appointmentId, view.lessonData.date)
        getRecordedClients()
        view.showAvailableSlotsLoadingAnimation()
    }

    /**
     * Loads the enrolled clients only when CommunitySettings.SHOW_CLIENTS_GROUP_LESSON is on and
     * the lesson is not finished. A finished lesson shows the finished block, and a disabled
     * setting just hides the skeleton. Clients are stored only for signed-in users, so for guests
     * the pairing with availability never completes. A NullPointerException thrown while the
     * request is built is printed and swallowed; stream errors go to onError instead.
     */
    override fun getRecordedClients() {
        try {
            if (CommunitySettings.SHOW_CLIENTS_GROUP_LESSON) {
                if (view?.isLessonFinished() == false) {
                    // The lesson date is sent formatted with DateFormatterJson.
                    interactor.getRecordedClients(
                            view.lessonData.appointmentId,
                            DateFormatterJson.format(view.lessonData.date)
                    )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                    onError = {
                                        view?.hideSkeleton()
                                        ErrorHandler().handle(it)
                                    },
                                    onNext = { recordedClientsDto ->
                                        if (User.instance.isAuthenticated()) {
                                            setRecordedClients(recordedClientsDto.clients.toMutableList())
                                        }
                                    }
                            )
                } else {
                    view?.showLessonFinishedBlock()
                }
            } else {
                view?.hideSkeleton()
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

    }

    /**
     * Applies an availability result in a fixed order: store the info, handle a lesson closed to
     * entry, show slots, keep the state of an enrolled user, choose the payment or appointment
     * button, apply the finished error code, show or hide the full error text, and finally force
     * the enroll label for guests. The info is stored before the view null check, so it is kept
     * even when no view is attached.
     */
    override fun receivedLessonAvailable(lessonAvailable: LessonAvailable) {
        view?.hideProgressBar()
        view?.hideRefreshProgressBar()
        setLessonAvailableInfo(lessonAvailable)

        if (view == null) {
            return
        }
        val lessonData = view.lessonData
        // A lesson availability of -1 hides the appointment button, marks the client view as
        // having no entry, and skips all further button logic.
        if (lessonData.availability == -1) {
            view.hideAppointmentButton()
            view.showRecordedClientsViewNoEntry(true)
            return
        }

        // Example: availableSlots -2 with lessonData.availability 10 first shows -2 through this
        // branch, then the next branch shows 10.
        if (lessonAvailable.availableSlots != -1 && lessonData.availability != -1) {
            view.showAvailableSlots(lessonAvailable.availableSlots)
        }

        if (lessonAvailable.availableSlots == -2 && lessonData.availability != -1) {
            view.showAvailableSlots(lessonData.availability)
        }

        // An enrolled user keeps the record info that showRecordInfo displayed, so the button
        // logic below is skipped.
        if (lessonStatus != null && lessonStatus!!.entry) return

        if (lessonData.availability == -1 && !lessonData.pay && lessonAvailable.shouldHideAppointmentButton) {
            view.makeAppointmentButtonNoEntry()
            return
        }

        // A positive price with slots other than zero shows the payment button. Zero slots shows
        // the no-slots state with the waiting-list flag. Otherwise the label is the server
        // errorMessage, or ENROLL_LESSON if that is empty, unless the lesson is finished or the
        // account is multi-user. Example: price 0, slots 3, empty errorMessage, single account,
        // lesson not finished gives ENROLL_LESSON.
        if (lessonAvailable.price > 0 && lessonAvailable.availableSlots != 0) {
            view.showPaymentButton(lessonAvailable.price)
        } else {
            if (lessonAvailable.availableSlots == 0) {
                view.showAppointmentButton(LessonDescriptionSettings.NO_SLOTS_AVAILABLE,
                    lessonAvailable.isWaitingListAvailable)
            } else {
                var text = lessonAvailable.errorMessage

                if (text.isEmpty()) {
                    text = LessonDescriptionSettings.ENROLL_LESSON
                }
                when {
                    view.isLessonFinished() -> view.showAppointmentButton(LessonDescriptionSettings.LESSON_FINISHED)
                    multiAccount -> view.showAppointmentButton(LessonDescriptionSettings.ENROLL_LESSON_IF_MULTIACCOUNT)
                    else -> view.showAppointmentButton(text)
                }
            }
        }

        // This error code disables the button after it was set above and skips the full error text
        // and the guest label.
        if (lessonAvailable.errorCode == LessonDescriptionSettings.LESSONS_FINISHED_ERROR_CODE) {
            view.showAppointmentButtonDisabled()
            return
        }

        // The full error text is shown unless it equals Settings.COMMON_ERROR_MESSAGE, in which
        // case any earlier text is hidden.
        if (lessonAvailable.errorMessageFull != Settings.COMMON_ERROR_MESSAGE) {
            view?.showErrorMessageFull(lessonAvailable.errorMessageFull)
        } else {
            view?.hideErrorMessageFullText()
        }
        // For guests this overrides whatever label the branches above chose.
        if (!User.instance.isAuthenticated()) {
            view.showAppointmentButton(LessonDescriptionSettings.ENROLL_LESSON)
        }
    }

    override fun userNotauthorized() {
        view?.hideProgressBar()
        view?.showAppointmentButton(LessonDescriptionSettings.ENROLL_LESSON)
    }

    /**
     * Stores the status for receivedLessonAvailable. An entry shows the record info; no entry
     * leaves the button to the availability result.
     */
    override fun receivedLessonStatus(lessonStatus: LessonStatus) {
        view?.hideProgressBar()
        this.lessonStatus = lessonStatus
        if (lessonStatus.entry) {
            view?.showRecordInfo()
        }
    }

    /**
     * The checks run in order: guests go to login; multi-account users go to family subscription
     * with the button re-enabled; otherwise availability info must be loaded. With access granted,
     * agreement text must be accepted first, and without access the full error is shown. If the
     * info has not arrived, the click does nothing.
     */
    override fun subscribeClicked() {
        when {
            !User.instance.isAuthenticated() -> router.openLogin()
            multiAccount -> {
                router.openFamilySubscribe(view.lessonData, view.userToken)
                view?.enableSubscribeButton(true)
            }
            lessonAvailableInfo != null -> lessonAvailableInfo?.let {
                if (it.access) {
                    if (it.agreementText.isNotEmpty()) {
                        showAgreementDialog(it.agreementText)
                    } else {
                        subscribe()
                    }
                } else {
                    showFullError()
                }
            }
        }
    }

    /**
     * The dialog has an empty title. Only the positive button leads to subscribe(); the negative
     * one just closes it.
     */
    private fun showAgreementDialog(agreementText: String) {
        view?.showDialog("", agreementText,
                positiveButton = resourcesProvider.getString(R.string.schedule_lesson_descr_agree),
                negativeButton = resourcesProvider.getString(R.string.cancel),
                listener = DialogInterface.OnClickListener { _, which ->
            // subscribing only after the user accepts the agreement
            if (which == DialogInterface.BUTTON_POSITIVE) {
                subscribe()
            }
        })
    }

    /**
     * Re-enables the subscribe button after the error is shown.
     */
    override fun errorClicked() {
        showFullError()
        view?.enableSubscribeButton(true)
    }

    /**
     * Shows nothing when availability info has not been received.
     */
    private fun showFullError() {
        lessonAvailableInfo?.let {
            if (it.errorMessageFull.isEmpty()) {
                view.showCommonErrorMessage()
            } else {
                view.showDialog(message = it.errorMessageFull)
            }
        }
    }

    /**
     * Fetches purchased services for the lesson's serviceId, with an empty id if missing. A stream
     * error, or null or empty products, falls back to the service description screen with the buy
     * callback. Otherwise the category tree is mapped and opened together with the coach and
     * appointment ids.
     */
    override fun openServiceDescription(callback: OnBuyClickListener) {
        view?.showProgressBar()
        val serviceId = view?.lessonData?.serviceId ?: ""
        interactor.getPurchasedServices(serviceId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    view?.hideProgressBar()
                    ErrorHandler().handle(it)
                    purchasedServicesHasNotBeenReceived(callback)
                },
                onNext = {
                    view?.hideProgressBar()
                    if (it.products.isNullOrEmpty()) {
                        purchasedServicesHasNotBeenReceived(callback)
                    } else {
                        val categoryData = mapCategoryData(it)
                        router.openCategoryFragment(
                            categoryData,
                            view.coachId ?: "",
                            view?.lessonData?.appointmentId ?: ""
                        )
                    }
                }
            )
    }

    /**
     * Every value read from the view defaults to an empty string when the view or field is null.
     */
    private fun purchasedServicesHasNotBeenReceived(callback: OnBuyClickListener) {
        val serviceId = view?.lessonData?.serviceId ?: ""
        val coachId = view?.coachId ?: ""
        val serviceName = view?.lessonData?.name ?: ""
        val serviceDescription = view?.lessonData?.description ?: ""
        val appointmentId = view?.lessonData?.appointmentId ?: ""
        router.openServiceDescription(serviceId, callback, coachId, serviceName, serviceDescription, appointmentId)
    }

    /**
     * Maps the category tree recursively, following the DTO's nesting depth. Null children or
     * products become empty lists, and a null name or image becomes an empty string.
     */
    private fun mapCategoryData(category: CategoryDto): CategoryData {
        val categories = category.childCategories?.map { categoryDto -> mapCategoryData(categoryDto) } ?: listOf()
        val products = category.products?.map { productDto -> mapProduct(productDto) } ?: listOf()

        return CategoryData(
            category = category.category ?: "",
            childCategories = categories,
            products = products,
            imageUrl = category.imageUrl ?: ""
        )
    }

    /**
     * Null DTO fields default to empty strings, false or 0F. oldPrice is converted to a string
     * before formatting, so the formatter receives null when the DTO has none.
     */
    private fun mapProduct(productDto: ProductDto) : ProductData {
        val formatter = BalanceFormatter()

        return ProductData(
            id = productDto.id ?: "",
            name = productDto.name ?: "",
            description = productDto.description ?: "",
            needVerification = productDto.needVerification ?: false,
            category = productDto.category ?: "",
            imageUrl = productDto.imageUrl ?: "",
            duration = productDto.duration ?: "",
            oldPrice = formatter.formatBalance(productDto.oldPrice?.toString()),
            price = productDto.price ?: 0F,
            isMembership = productDto.isMembership ?: false,
            isRecurrent = productDto.isRecurrent ?: false,
            isPromotion = productDto.isPromotion ?: false,
            false,
            employees = productDto.employees ?: listOf(),
            tin = productDto.tin ?: ""
        )
    }

    /**
     * The result is not returned here. This presenter hides the progress bar only in its output
     * callbacks such as applyGroupLessonSuccess, applyError and availableSlotsFinishedError.
     */
    fun subscribe() {
        view.showProgressBar()
        interactor.subscribe(view.lessonData)
    }

    /**
     * Works only after availability info is loaded, because the price comes from that info rather
     * than from the lesson data. The item description combines date, start and end time, and the
     * trainer name, which is empty if there is no trainer.
     */
    override fun buyClicked() {
        val lessonAvailableInfo = lessonAvailableInfo
        if (lessonAvailableInfo != null) {
            val lessonData = view.lessonData
            val description = resourcesProvider.getString(
                    R.string.schedule_lesson_descr_description_with_arguments,
                    lessonData.dateFormatted,
                    lessonData.startTime,
                    lessonData.endTime,
                    lessonData.trainer?.name ?: ""
            )
            Log.d("lessons", "item-description = $description")
            // The appointment id is passed to the pre-payment screen as a JSON string with the
            // single key group_appointment_id.
            val params = JSONObject().apply {
                put("group_appointment_id", lessonData.appointmentId)
            }
            router.openPrePayment(PrePaymentData(
                    OperationType.GROUP_LESSON,
                    lessonData.name,
                    description,
                    lessonData.serviceId,
                    lessonAvailableInfo.price,
                    lessonData.coachId,
                    false,
                    false,
                    "",
                    intent = params.toString())
            )
        }
    }

    /**
     * Does nothing when the view or its lesson data is missing.
     */
    override fun calendarClicked() {
        view?.let {
            it.lessonData?.let { lessonData ->
                view?.addToCalendar(lessonData.name, lessonData.date, lessonData.startTime, lessonData.endTime)
            }
        }
    }

    /**
     * The outcome arrives through lessonCancelled or lessonCancelError, which hide the progress
     * bar.
     */
    override fun cancelClicked() {
        view.showProgressBar()
        interactor.cancelLessonRecord(view.lessonData.appointmentId)
    }

    /**
     * Second half of sharing: builds the invite from the lesson name, its date as month name and
     * day, its start time and the club name.
     */
    override fun clubNameReceived(clubName: String) {
        val lessonData = view.lessonData

        val shareText = resourcesProvider.getString(R.string.schedule_lesson_descr_description_invite_with_arguments,
                lessonData.name, MonthNameAndDateFormatter.format(lessonData.date), lessonData.startTime, clubName)

        view.showShareDialog(shareText)
    }

    /**
     * Only requests the club name; the share dialog opens in clubNameReceived.
     */
    override fun shareClicked() {
        interactor.getClubName()
    }

    /**
     * Shows the server's response message when present. Otherwise it shows a localized default
     * containing the lesson name. Errors show the generic error message.
     */
    override fun enrollToWaitingList() {
        view?.showProgressBar()
        interactor.enrollToWaitingList(view.lessonData.appointmentId)
            .subscribeBy(
                onError = {
                    view?.hideProgressBar()
                    view?.showCommonErrorMessage()
                },
                onNext = { response ->
                    view?.hideProgressBar()
                    view?.let {
                        // Example: a null response message with lesson name "Yoga" uses the
                        // default text filled with "Yoga".
                        val dialogMessage = response.message ?: FitnessKitApp.appContext.getString(
                            R.string.enroll_to_waiting_list_success_default_text,
                            view?.lessonData?.name ?: ""
                        )
                        it.showDialog(message = dialogMessage)
                    }
                }
            )
    }
}
