/*
 * A grab bag of top-level Kotlin extensions and helpers used across screens. The text helpers find
 * phone numbers and web addresses with regexes and attach dial, colour and URL spans. The date and
 * time helpers format lesson slots and durations. Small view helpers load images with Glide,
 * toggle visibility and pick dates. The language region stores the chosen locale in one private
 * SharedPreferences file and pushes it into BaseActivity.dLocale and FkClub.appLanguage;
 * changeAppLanguage, needToChangeAppConfig and configLanguageChanged share a boolean flag there.
 */
package bramerex.ru.fitnesskit.util

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateFormat
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.util.LinkifyCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import bramerex.ru.fitnesskit.base.BaseActivity
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.modules.profile.login2.sms_input.view.SmsInputFragment
import bramerex.ru.fitnesskit.ui.roundValue
import bramerex.ru.fitnesskit.ui.span.PhoneClickableSpan
import bramerex.ru.fitnesskit.user.User
import bramerex.ru.fitnesskit.user.userFamily.UserFamily
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.time.LocalTime
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.pow

fun TextView.makePhoneNumbersLinkedable() {
    // Accepts a +7, 7 or 8 prefix, optional dashes, spaces and parentheses, then 3-3-2-2 digits,
    // e.g. "8 (912) 345-67-89".
    val phoneNumberRegex = "(\\+7|7|8)[-\\s]*\\(*\\d{3}\\)*[-\\s]*\\d{3}[-\\s]*\\d{2}[-\\s]*\\d{2}"
    val phoneNumbersPattern = Pattern.compile(
        phoneNumberRegex,
        Pattern.CASE_INSENSITIVE
    )
    LinkifyCompat.addLinks(this, Linkify.PHONE_NUMBERS)
    LinkifyCompat.addLinks(this, phoneNumbersPattern, "tel://",
        null, null, null)

    this.setLinkTextColor(this.resources.getColor(R.color.colorAccent))
}

/**
 * Builds a SpannableString in which phone numbers open the dialer from the given fragment and are
 * tinted with Settings.COLOR_PRIMARY, and web addresses get URLSpans via setAllWebLinks.
 */
fun String.setWebAndPhoneNumberLinks(fragment: Fragment): SpannableString{
    var stringText = this
    // Removes a slash that directly follows each matched URL, so "site.ru/" becomes "site.ru"
    // before the spans are computed.
    Patterns.WEB_URL.toRegex().findAll(this).map { it.value }.toList().forEach {
        stringText = stringText.replace("$it/", it)
    }
    val phoneNumberRegex = "(\\+7|7|8)[-\\s]*\\(*\\d{3}\\)*[-\\s]*\\d{3}[-\\s]*\\d{2}[-\\s]*\\d{2}"

    val string = SpannableString(stringText)

    // Spans use the text with slashes removed, so ranges stay aligned with the SpannableString
    // built from it.
    for (r in listOf(phoneNumberRegex.toRegex())) {
        for (m in r.findAll(stringText)) {
            // IntRange.last is inclusive while setSpan's end is exclusive, hence last + 1.
            // ACTION_DIAL only fills in the dialer and does not place the call.
            string.setSpan(PhoneClickableSpan {
                val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + m.value))
                fragment.startActivity(dialIntent)
            }, m.range.first, m.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            string.setSpan(
                ForegroundColorSpan(Settings.COLOR_PRIMARY),
                m.range.first, m.range.last + 1,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    string.setAllWebLinks()

    return string
}

/**
 * Produces the same spans as setWebAndPhoneNumberLinks: clickable, tinted phone numbers plus
 * URLSpans.
 */
fun String.setWebLinks(fragment: Fragment): SpannableString{
    var stringText = this
    Patterns.WEB_URL.toRegex().findAll(this).map { it.value }.toList().forEach {
        stringText = stringText.replace("$it/", it)
    }
    val phoneNumberRegex = "(\\+7|7|8)[-\\s]*\\(*\\d{3}\\)*[-\\s]*\\d{3}[-\\s]*\\d{2}[-\\s]*\\d{2}"

    val string = SpannableString(stringText)

    for (r in listOf(
        phoneNumberRegex.toRegex())) {
        for (m in r.findAll(stringText)) {
            string.setSpan(PhoneClickableSpan {
                val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + m.value))
                fragment.startActivity(dialIntent)
            }, m.range.first, m.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            string.setSpan(ForegroundColorSpan(Settings.COLOR_PRIMARY),
                m.range.first, m.range.last + 1,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    string.setAllWebLinks()

    return string
}

/**
 * Adds a URLSpan over every web address matched in the text, in place.
 */
fun SpannableString.setAllWebLinks() {
    val urlRegex = Patterns.WEB_URL.toRegex()
    // Search offset into the text, so a URL that occurs twice gets a span at each occurrence
    // rather than twice on the first one.
    var pos = 0

    val listNameLinks = urlRegex.findAll(this.toString()).map { it.value }.toList()
    listNameLinks.forEach {
        var url = it
        val startUrl = this.toString().indexOf(url, pos)
        pos = startUrl + url.length
        val vectorUrl = this.subSequence(startUrl, pos).toString()

        // if a link does not have "http" then put https
        if (vectorUrl.indexOf("http") < 0) {
            url = "https://$vectorUrl"
        } else {
            url = vectorUrl
        }

        this.setSpan(URLSpan(url),  startUrl,  pos,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

/**
 * Grid column counts chosen by getSpanCount from the physical screen diagonal.
 */
const val SMALL_SIZE_SPAN_COUNT = 4
const val MEDIUM_SIZE_SPAN_COUNT = 5

fun getSpanCount(): Int {
    // Converts pixels to inches per axis using the real densities. Example: 1080x1920 px at 440
    // dpi gives 2.45 by 4.36 inches, a diagonal of about 5.01 and so 5 columns.
    val metrics = FitnessKitApp.appContext.resources?.displayMetrics!!
    val widthInches = metrics.widthPixels.toDouble() / metrics.xdpi
    val heightInches = metrics.heightPixels.toDouble() / metrics.ydpi
    val diagonalInches =
        Math.sqrt(widthInches.pow(2.0) + heightInches.pow(2.0))
    return if (diagonalInches < 5.0) SMALL_SIZE_SPAN_COUNT else MEDIUM_SIZE_SPAN_COUNT
}

fun getScreenWidth(): Int {
    val metrics = FitnessKitApp.appContext.resources?.displayMetrics
    // Falls back to 1080 px when the app resources are unavailable.
    return metrics?.widthPixels ?: 1080
}


fun String.plusTime(timeForm: String, duration: Long): LocalTime {
    return LocalTime.parse(this).plusMinutes(duration)
}

/**
 * Yields "<day> | <start>-<end> | <duration>", with the day formatted by
 * SimpleDayAndMonthDateTimeFormatter and the duration from getTimeCount.
 */
fun Date.getTimeForLesson(startTime: String, endTime: String): String {
    val day = SimpleDayAndMonthDateTimeFormatter.format(this)
    val time = "$startTime-$endTime"
    val hours = getTimeCount(startTime, endTime)
    return "$day | $time | $hours"
}

/**
 * Expects "HH:mm" strings; a missing ":" or non-digit parts throw. An end hour below the start
 * hour is read as the next day.
 */
private fun getTimeCount(startTime: String, endTime: String): String {
    val startArray = startTime.split(":")
    val start_hour = startArray[0].toInt()
    val start_minutes = startArray[1].toInt()
    val endArray = endTime.split(":")
    val end_hour = endArray[0].toInt()
    val end_minutes = endArray[1].toInt()

    // Example: "23:00" to "01:00" gives 1 + 24 - 23 = 2 hours and 0 minutes, so "2 час(а)".
    var hour = (if (start_hour > end_hour) end_hour + 24 else end_hour) - start_hour

    var minutes = end_minutes - start_minutes
    // Borrows an hour when the minutes go negative. Example: "10:30" to "12:15" gives 2 hours and
    // -15 minutes, which becomes 1 hour and 60 - 30 + 15 = 45 minutes.
    if (minutes < 0) {
        hour--
        minutes = 60 - start_minutes + end_minutes
    }
    return if (hour == 0) "$minutes минут" else if (minutes == 0) {
        "$hour час(а)"
    } else {
        // Mixed durations become fractional hours, e.g. 1 + 45/60 = 1.75, passed to roundValue
        // with one decimal.
        val minutesCount = minutes / 60.0F
        val hoursCount = hour + minutesCount

        "${roundValue(hoursCount, 1)} час(а)"
    }

}

@Throws(ParseException::class)
fun String.reformatTimeWithMillisecondsToShort(): String {
    // Throws ParseException when the input does not match TimeFormatterWithMilliseconds.
    val date = TimeFormatterWithMilliseconds.parse(this)
    return TimeFormatter.format(date)
}

/**
 * Clicks the morning, day or evening button inside this view; any other string does nothing.
 */
fun View.performClickBtn(day: String) {
    when(day){
        "evening" -> this.findViewById<Button>(R.id.evening).performClick()
        "morning" -> this.findViewById<Button>(R.id.morning).performClick()
        "day" -> this.findViewById<Button>(R.id.day).performClick()
    }

}

/**
 * Loads the image as is, showing the avatar placeholder while loading.
 */
fun ImageView.setFromUrl(url: String){
    Glide.with(this.context)
        .load(url)
        .placeholder(R.drawable.avatar_placeholder)
        .dontAnimate()
        .into(this)
}

/**
 * Crops the image to a circle and requests it at 500 px, with the same avatar placeholder.
 */
fun ImageView.setImageFromUrl(url: String) {
    Glide.with(this.context)
        .load(url)
        .apply(RequestOptions.circleCropTransform())
        .override(500)
        .dontAnimate()
        .placeholder(R.drawable.avatar_placeholder)
        .dontAnimate()
        .into(this)
}

/**
 * `time` must be an earlier SystemClock.elapsedRealtime() value; returns true once at least 3000
 * ms have passed since it.
 */
fun Fragment.isNotDoubleClick(time: Long)
        = SystemClock.elapsedRealtime() - time >= 3000

/**
 * Maps a code length of 4, 5, 6 or 8 to an input width in dp converted to pixels; any other length
 * gets the 150 dp width.
 */
fun SmsInputFragment.setMinWidth(num: Int): Int{
    return when(num){
        4 -> UIUtils.convertDpToPx(150)
        5 -> UIUtils.convertDpToPx(190)
        6 -> UIUtils.convertDpToPx(230)
        8 -> UIUtils.convertDpToPx(320)
        else -> UIUtils.convertDpToPx(150)
    }
}
/**
 * DatePickerDialog с вызовом TimePickerDialog
 * Default values is current date and time
 */
fun Fragment.showPickDateTime(checkResult: (Calendar) -> Unit) {
    // Both dialogs start at the current date and time. The time dialog opens only after a date is
    // chosen.
    val now = Calendar.getInstance()
    DatePickerDialog(
        requireContext(),
        { _, year, month, day ->
            TimePickerDialog(
                requireContext(),
                { _, hour, minute ->
                    val pickedDateTime = Calendar.getInstance()
                    // The month from DatePickerDialog is zero-based, like Calendar's. Seconds and
                    // milliseconds keep the values from the moment of picking.
                    pickedDateTime.set(year, month, day, hour, minute)
                    checkResult(pickedDateTime)
                },
                now[Calendar.HOUR_OF_DAY],
                now[Calendar.MINUTE]
                , DateFormat.is24HourFormat(activity)
            ).show()

        },
        now[Calendar.YEAR],
        now[Calendar.MONTH],
        now[Calendar.DAY_OF_MONTH]

    ).show()
}
/**
 * Clears and re-initializes the bottom navigation bar menu
 * and pops the whole fragment back stack
 */
fun recreateBottomNav(activity: BottomNavigationBarActivity) {
    // Rebuilds the menu from scratch so a changed item set takes effect.
    activity.navigationBar.bottomNavigationBar.menu.clear()
    activity.navigationBar.initBottomNavigationBar()
    // Clear fragments
    val fragmentManager = activity.supportFragmentManager
    // Queues one pop per entry present now. FragmentManager runs popBackStack asynchronously, so
    // the stack empties after this returns.
    val entries = fragmentManager.backStackEntryCount
    (0 until entries).forEach { _ -> fragmentManager.popBackStack() }
}

/**
 * Extension function for enable or disable usage of _EditText_
 */
fun EditText.enable(enable: Boolean) {
    // Focus, click and enabled state are switched together so a disabled field neither edits nor
    // takes focus.
    isFocusable = enable
    isClickable = enable
    isEnabled = enable
    if (enable) {
        //Make keyboard accessible
        isFocusableInTouchMode = enable
    } else {
        isFocusable = enable
    }
    isCursorVisible = enable
}

/**
 * True when any configured service has the RENT type.
 */
fun checkIsRentBlockHas() = Settings.SERVICES.firstOrNull { it.type == SideMenuSettings.RENT } != null

/**
 * Keeps everything before "?" and rebuilds the query only for the known parameter names found
 * anywhere in the string, filling in current values. Other parameters are dropped.
 */
fun String.replaceUrlParams(): String {
    var url = this.substringBefore("?") + "?"
    if (this.contains("client_id")) {
        val crmId = User.instance.crmId
        // Uses the current user's CRM id, or the main family member's id when it is empty.
        url += "client_id=${crmId.ifEmpty { UserFamily.instance.mainUserCrmId }}"
    }
    if (this.contains("trainer_id")) {
        //TODO Добавить работу с trainer_id
        url += "&trainer_id="
    }
    if (this.contains("club_id")) {
        url += "&club_id=${FkClub.selectedClubId}"
    }
    if (this.contains("club_name")) {
        url += "&club_name=${Settings.BACKEND_URL.substringAfter("//").substringBefore(".")}"
    }
    return url
}

/**
 * Returns every WEB_URL match in text order; the list is empty when there is none.
 */
fun findUrl(text: String): List<String> {
    val matches: MutableList<String> = ArrayList()
    val m: Matcher = Patterns.WEB_URL.matcher(text)
    while (m.find()) {
        matches.add(m.group())
    }
    return matches
}

/**
 * Whole numbers print without a decimal part; others are cut, not rounded, to two decimals.
 * Examples: 3.0 gives "3", 2.567 gives "2.56", 2.001 gives "2".
 */
fun Double.checkForInteger(): String {
    return if (this % 1.0 == 0.0) {
        this.toInt().toString()
    } else {
        val double = BigDecimal.valueOf(this).setScale(2, RoundingMode.FLOOR).toDouble()
        if (double % 1.0 == 0.0) double.toInt().toString() else double.toString()
    }
}

/**
 * Requires an http or https scheme and a known image suffix. The checks are case-sensitive, so
 * ".PNG" returns false.
 */
fun String.checkUrlForImageLink(): Boolean {
    return if (this.startsWith("http://") || this.startsWith("https://")) {
        this.endsWith(".png") || this.endsWith(".jpg") || this.endsWith(".jpeg") || this.endsWith("gif")
    } else false
}


// region Language extensions
const val APP_LANGUAGE_ENGLISH = "en"
const val APP_LANGUAGE_RUSSIAN = "ru"
const val APP_LANGUAGE_UKRAINIAN = "uk"
const val APP_LANGUAGE_KAZAKH = "kk"
const val APP_LANGUAGE_KYRGYZ = "kg"

/**
 * Checks if language supports by the application in [supportLanguages]
 */
fun checkAppLanguage() {
    // Priority: a saved language wins; with none saved, a supported device language is used;
    // otherwise Russian.
    val savedLanguage = getSavedLanguage()
    val appLocale = if (savedLanguage.isNullOrEmpty() && checkLanguageSupports()) {
        getDeviceLanguage()
    } else if (savedLanguage.isNullOrEmpty() && !checkLanguageSupports()) {
        APP_LANGUAGE_RUSSIAN
    } else savedLanguage
    BaseActivity.dLocale = Locale(appLocale)
    FkClub.appLanguage = appLocale ?: APP_LANGUAGE_RUSSIAN
}

/**
 * Getter if language already chose in the app
 */
fun getSavedLanguage(): String? {
    // Returns null when the user has never picked a language.
    return FitnessKitApp.appContext
        .getSharedPreferences(APP_LANGUAGE_PREF_NAME, Context.MODE_PRIVATE)
        .getString(APP_LANGUAGE_KEY, null)
}

/**
 * Check if device language supports
 *
 * If device language supports by the application, return true
 */
fun checkLanguageSupports() = supportLanguages.contains(getDeviceLanguage())


/**
 * Gets device default language
 */
fun getDeviceLanguage(): String = Locale.getDefault().language

/**
 * Saves the chosen language and applies it to the whole application
 *
 * Use "ru" by default
 */
fun changeAppLanguage(language: String = APP_LANGUAGE_RUSSIAN) {
    // apply() updates the in-memory preferences at once, so checkAppLanguage below already reads
    // the new value.
    FitnessKitApp.appContext
        .getSharedPreferences(APP_LANGUAGE_PREF_NAME, Context.MODE_PRIVATE).edit().apply {
            putString(APP_LANGUAGE_KEY, language)
            // Marks the configuration as needing a change; needToChangeAppConfig reads this flag
            // and configLanguageChanged clears it.
            putBoolean(CONFIG_LANGUAGE_KEY, true)
            apply()
        }
    checkAppLanguage()
    FkClub.appLanguage = language
}

/**
 * When configuration is changed runtime
 */
fun configLanguageChanged() {
    // Clears the flag set by changeAppLanguage once the new configuration has been applied.
    FitnessKitApp.appContext
        .getSharedPreferences(APP_LANGUAGE_PREF_NAME, Context.MODE_PRIVATE).edit().apply {
            putBoolean(CONFIG_LANGUAGE_KEY, false)
            apply()
        }
}

/*
* Whether app language config has changed
* */
fun needToChangeAppConfig() = FitnessKitApp.appContext
    .getSharedPreferences(APP_LANGUAGE_PREF_NAME, Context.MODE_PRIVATE)
    .getBoolean(CONFIG_LANGUAGE_KEY, false)

/*
* All languages support by the app
* */
fun getSupportLanguages(): List<String> = supportLanguages

/**
 * File and key names shared by every language preference read and write above.
 */
private const val APP_LANGUAGE_PREF_NAME = "APP_LANGUAGE_PREF_NAME"
private const val CONFIG_LANGUAGE_KEY = "CONFIG_LANGUAGE_KEY"
private const val APP_LANGUAGE_KEY = "APP_LANGUAGE_KEY"

/**
 * Only these codes count as supported device languages in checkLanguageSupports.
 */
private val supportLanguages = listOf(
    APP_LANGUAGE_ENGLISH,
    APP_LANGUAGE_RUSSIAN,
    APP_LANGUAGE_UKRAINIAN,
    APP_LANGUAGE_KAZAKH,
    APP_LANGUAGE_KYRGYZ
)
// endregion

fun Fragment.getProgress(progress: Int) = when (progress) {
    // Maps a slider position to an amount that pairs with getTimeDesc: 0 is 15 minutes, 1 is 30
    // minutes, 2 is 1 hour, 3 is 2 hours, and anything else is 15.
    0 -> 15
    1 -> 30
    2 -> 1
    3 -> 2
    else -> 15
}

/**
 * Unit word for the same positions as getProgress, with the Russian plural "ЧАСА" for 2 hours.
 */
fun Fragment.getTimeDesc(progress: Int) = when (progress) {
    0 -> "МИН"
    1 -> "МИН"
    2 -> "ЧАС"
    3 -> "ЧАСА"
    else -> "МИН"
}
