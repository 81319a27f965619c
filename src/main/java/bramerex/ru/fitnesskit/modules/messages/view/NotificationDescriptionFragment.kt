/*
 * Shows one notification's title, date and body, with tappable phone numbers, a preview image from
 * the first link in the body that loads, and a proceed button whose target depends on hashtags or
 * links in the body. The content comes from one of two argument shapes. A Notification parcelable
 * is rendered at once. Title, body and time strings make the presenter request the notification,
 * and the result arrives through showNotification or getNotificationError. Rendering fills
 * notification, links and type, which the proceed and share click handlers read later.
 */
package bramerex.ru.fitnesskit.modules.messages.view

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.yandex.metrica.YandexMetrica
import kotlinx.android.synthetic.main.notification_description.*
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.analytics.MetricaEvent
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.messages.MessageSettings
import bramerex.ru.fitnesskit.modules.messages.assembler.NotificationDescriptionAssembler
import bramerex.ru.fitnesskit.modules.messages.model.entity.Notification
import bramerex.ru.fitnesskit.modules.messages.presenter.NotificationDescriptionPresenter
import bramerex.ru.fitnesskit.user.User
import bramerex.ru.fitnesskit.util.CommonUtils
import bramerex.ru.fitnesskit.util.DayLongMonthAndYearFormatter
import bramerex.ru.fitnesskit.util.MonthNameAndDateFormatter
import bramerex.ru.fitnesskit.util.PhoneUtils
import bramerex.ru.fitnesskit.util.TimeFormatter
import bramerex.ru.fitnesskit.util.YearFormatter
import bramerex.ru.fitnesskit.util.findUrl
import java.util.Date

class NotificationDescriptionFragment : BaseFragment<NotificationDescriptionPresenter>(), NotificationDescriptionView {

	override fun initPresenter() {
		NotificationDescriptionAssembler().assemble(this)
	}

	/**
	 * Set to true by changeTagsToUserName once any rendered text contains a user tag; nothing here
	 * sets it back to false.
	 */
	private var isHasUserTags: Boolean = false
	/**
	 * Lateinit, so reading it before initNotification or showNotification assigns it throws; the
	 * share handler depends on catching that.
	 */
	private lateinit var notification: Notification
	/**
	 * Proceed target picked by initType; it stays UNDEFINED while a string request is pending and
	 * on the error path.
	 */
	private var type: Int = UNDEFINED

	override fun getLayoutResource(): Int {
		return R.layout.notification_description
	}

	override fun initViewsKotlin(view: View, savedInstanceState: Bundle?) {
		setToolbarTitle(getString(R.string.notification_content_description))
		showToolbarBackButton(true)

		val shareIcon = ImageView(context).apply {
			setImageResource(R.drawable.ic_share)
			contentDescription = getString(R.string.share_btn_content_description)
		}
		addViewToToolbar(shareIcon)

		initNotification()
		notification_proceed.setOnClickListener {
			try {
				// Type 25 is set only when the body has links and no hashtag, so links[0] exists
				// here. Any failure while opening or navigating shows the could-not-open alert
				// instead of crashing.
				if (type == 25) {
					openUrlExternal(links[0])
				} else {
					presenter.navigateTo(type)
				}
			} catch (e: Exception) {
				ErrorHandler().handle(e)
				showDialog("", getString(R.string.could_not_open_url_alert_text))
			}
		}
		shareIcon.setOnClickListener {
			YandexMetrica.reportEvent(MetricaEvent.SHARE_NOTIFICATION)
			val message: String?
			message = try {
				"${notification.title} от ${notification.date}.\n" + "${notification.description} "
			} catch (e: Exception) {
				// Reached when notification is still unassigned, for example while the presenter
				// request is pending. It falls back to the parcelable argument or the default
				// Notification and keeps that value for later shares.
				notification = getNotification()
				"${notification.title} от ${notification.date}.\n" + "${notification.description} "
			}
			CommonUtils.share(message, activity)
		}
	}

	private fun initNotification() {
		// A non-empty title or body selects the presenter path. newInstance(title, body, time)
		// with both strings empty falls through to getNotification and renders its default
		// Notification.
		if (getNotificationTitleArg().isNotEmpty() || getNotificationBodyArg().isNotEmpty()) {
			presenter.requestNotification(getNotificationTitleArg(), getNotificationBodyArg())
		} else {
			notification = getNotification()
			initNotificationViews()
		}
	}

	override fun showNotification(newNotification: Notification) {
		this.notification = newNotification
		initNotificationViews()
	}

	/**
	 * URLs found in the current body, in order; both render paths fill it, and initType,
	 * initLinkImage and the proceed click read it.
	 */
	private lateinit var links: List<String>

	override fun getNotificationError() {
		title.setTextColor(MessageSettings.INFO_TEXT_COLOR)
		title.text = getNotificationTitleArg()
		val time = arguments?.getLong(NOTIFICATION_TIME) ?: NOTIFICATION_TIME_NULL
		date.setTextColor(MessageSettings.INFO_TEXT_COLOR)
		// NOTIFICATION_TIME_NULL means no time, and the date text is then left as the layout set
		// it.
		if (time != NOTIFICATION_TIME_NULL) {
			val notificationDate = Date(time)
			date.text = "${DayLongMonthAndYearFormatter.format(notificationDate)} ${getString(R.string.year_short_letter)} ${TimeFormatter.format(notificationDate)}"
		}
		val changedNotification = changeTagsToUserName(getNotificationBodyArg())

		with(PhoneUtils) {
			// The pattern takes a +7, 7 or 8 prefix, then digit groups of 3, 3, 2 and 2 with
			// optional dashes, spaces or brackets, so "8 (912) 345-67-89" matches.
			val spannable = changedNotification.addLinkSpanToPhones(this@NotificationDescriptionFragment,
				"(\\+7|7|8)[-\\s]*\\(*\\d{3}\\)*[-\\s]*\\d{3}[-\\s]*\\d{2}[-\\s]*\\d{2}")

			body.setText(spannable, TextView.BufferType.SPANNABLE)
			body.movementMethod = LinkMovementMethod.getInstance()
		}
		links = findUrl(getNotificationBodyArg())

		// The error path only shows the raw arguments: no image is loaded and no proceed target
		// exists, so the button is hidden.
		notification_proceed.visibility = View.GONE
	}

	private fun initNotificationViews() {
		title.setTextColor(MessageSettings.INFO_TEXT_COLOR)
		title.text = notification.title
		date.setTextColor(MessageSettings.INFO_TEXT_COLOR)
		// A null date leaves the date view unchanged.
		notification.date?.let { notificationDate ->
			date.text = "${MonthNameAndDateFormatter.format(notificationDate)} ${YearFormatter.format(notificationDate)} ${getString(R.string.year_short_letter)} ${TimeFormatter.format(notificationDate)}"
		}
		with(PhoneUtils) {
			val spannable = changeTagsToUserName(notification.description)
				.addLinkSpanToPhones(
						this@NotificationDescriptionFragment,
						"(\\+7|7|8)[-\\s]*\\(*\\d{3}\\)*[-\\s]*\\d{3}[-\\s]*\\d{2}[-\\s]*\\d{2}"
				)

			body.setText(spannable, TextView.BufferType.SPANNABLE)
			body.movementMethod = LinkMovementMethod.getInstance()
		}
		links = findUrl(notification.description)

		// A preview is tried only when links exist, starting with the first.
		if (links.isNotEmpty()) {
			initLinkImage(0)
		}

		initType()
	}

	// Picks the proceed button target from the hashtag found in the description
	private fun initType() {
		// The first matching branch wins, so a body holding both the promo and chat hashtags gets
		// 5. The link branch counts only when no hashtag matches, and no match at all hides the
		// button with type 0.
		type = when {
			notification.description.contains(getString(R.string.promo_hashtag)) -> {
				notification_proceed.text = getString(R.string.proceed_to_promotions_string)
				5
			}
			notification.description.contains(getString(R.string.chat_hashtag)) -> {
				notification_proceed.text = getString(R.string.proceed_to_chat_string)
				15
			}
			notification.description.contains(getString(R.string.materials_hashtag)) -> {
				notification_proceed.text = getString(R.string.proceed_to_materials_string)
				19
			}
			notification.description.contains(getString(R.string.schedule_hashtag)) -> {
				notification_proceed.text = getString(R.string.proceed_to_schedule_string)
				SideMenuSettings.SCHEDULE
			}
			notification.description.contains(getString(R.string.team_hashtag)) -> {
				notification_proceed.text = getString(R.string.proceed_to_team_string)
				SideMenuSettings.TEAM
			}
			notification.description.contains(getString(R.string.shop_hashtag)) -> {
				notification_proceed.text = getString(R.string.proceed_to_shop_string)
				SideMenuSettings.SHOP
			}
			notification.description.contains(getString(R.string.pay_hashtag)) -> {
				notification_proceed.text = getString(R.string.proceed_to_pay_string)
				200
			}
			notification.description.contains(getString(R.string.plan_hashtag)) -> {
				notification_proceed.text = getString(R.string.proceed_to_trainings_string)
				21
			}
			links.isNotEmpty() -> {
				notification_proceed.text = getString(R.string.proceed_to_link)
				25
			}
			else -> {
				notification_proceed.visibility = View.GONE
				0
			}
		}
	}

	/**
	 * Tries links one at a time until one loads. With three links where index 0 fails, it retries
	 * 1 and then 2; at 2 the check 2 < 2 is false, so it stops with the card hidden.
	 */
	private fun initLinkImage(checkingLinkIndex: Int) {
		val link = links[checkingLinkIndex]
		try {
			Picasso.get()
					.load(link)
					.into(
							url_image_view,
							object : Callback {
								override fun onSuccess() {
									// The null-safe access skips the update when the view lookup
									// returns null, as it can after the view is gone.
									notification_image_card?.visibility = View.VISIBLE
								}

								override fun onError(e: Exception?) {
									notification_image_card?.visibility = View.GONE
									if (checkingLinkIndex < links.size - 1) initLinkImage(checkingLinkIndex + 1)
								}
							}
					)
		} catch (e: Exception) {
			// An exception thrown while starting the load counts as a failed load and moves on to
			// the next link.
			ErrorHandler().handle(e)
			notification_image_card?.visibility = View.GONE
			if (checkingLinkIndex < links.size - 1) initLinkImage(checkingLinkIndex + 1)
		}
	}

	// Replaces the user name tags in the text with the current user's data
	private fun changeTagsToUserName(textWithTags: String): String {
		val user = User.getInstance()

		val tagsPatterns = listOf(
				getString(R.string.name_tag),
				getString(R.string.last_name_tag),
				getString(R.string.second_name_tag),
				getString(R.string.full_name_tag)
		)

		// Checks for a tag first, so text without tags is returned as is and the flag stays
		// unchanged.
		var isHasTags = false
		for (tag in tagsPatterns) {
			if (textWithTags.contains(tag)) {
				isHasTags = true
				break
			}
		}

		if (isHasTags) {
			isHasUserTags = true

			// Each tag is replaced by the matching field of the current User, for example the name
			// tag by user.name.
			return textWithTags.replace(getString(R.string.name_tag), user.name)
					.replace(getString(R.string.last_name_tag), user.lastName)
					.replace(getString(R.string.second_name_tag), user.secondName)
					.replace(getString(R.string.full_name_tag), user.fullName)
		}

		return textWithTags
	}

	/**
	 * Returns "" when the arguments or the key are missing, and initNotification treats that as
	 * absent.
	 */
	private fun getNotificationTitleArg(): String {
		arguments?.let {
			it.getString(NOTIFICATION_TITLE)?.let { title ->
				return title
			}
		}

		return ""
	}

	private fun getNotificationBodyArg(): String {
		arguments?.let {
			it.getString(NOTIFICATION_BODY)?.let { body ->
				return body
			}
		}

		return ""
	}

	private fun getNotification(): Notification {
		arguments?.let {
			val argument = it.get(NOTIFICATION_ARG)
			if (argument is Notification) return argument
		}

		// Returns a default Notification when there is no Notification argument, so callers never
		// receive null.
		return Notification(0, "", "", "", null, false)
	}

	companion object {
		/**
		 * Parcelable path: initNotification renders this notification directly, with no presenter
		 * request.
		 */
		fun newInstance(notification: Notification): NotificationDescriptionFragment {
			val args = Bundle()
			args.putParcelable(NOTIFICATION_ARG, notification)
			val fragment = NotificationDescriptionFragment()
			fragment.arguments = args
			return fragment
		}

		/**
		 * String path: title and body make the presenter load the notification, and
		 * getNotificationError uses the time only when that load fails.
		 */
		fun newInstance(
				title: String,
				body: String,
				notificationTime: Long
		): NotificationDescriptionFragment {
			val fragment = NotificationDescriptionFragment()
			val args = Bundle()
			args.putLong(NOTIFICATION_TIME, notificationTime)
			args.putString(NOTIFICATION_TITLE, title)
			args.putString(NOTIFICATION_BODY, body)
			fragment.arguments = args
			return fragment
		}

		private const val NOTIFICATION_ARG = "NOTIFICATION_ARG"
		private const val NOTIFICATION_TITLE = "NOTIFICATION_TITLE"
		private const val NOTIFICATION_BODY = "NOTIFICATION_BODY"
		private const val NOTIFICATION_TIME = "NOTIFICATION_TIME"
		private const val NOTIFICATION_TIME_NULL = -1L

		private const val UNDEFINED = -1
	}
}
