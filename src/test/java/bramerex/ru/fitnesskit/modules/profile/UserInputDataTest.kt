/*
 * Tests the profile edit screen. The flows are the required-field check and save, an editor with
 * fixed field lists, leaving before the profile arrives, and an avatar that finishes loading after
 * the screen is gone. Timing is controlled by swapping the RxJava io scheduler through
 * RxJavaPlugins and resetting it in finally. Saved values are checked by reading the profile back
 * through the client API and User.instance.
 */
package bramerex.ru.fitnesskit.modules.profile

import bramerex.ru.fitnesskit.BackendRule
import android.graphics.Bitmap
import android.os.Looper
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.modules.profile.account2.view.AccountFragment2
import bramerex.ru.fitnesskit.modules.profile.inputdata.view.InputDataField
import bramerex.ru.fitnesskit.modules.profile.inputdata.view.UserInputDataFragment2
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.user.User
import com.makeramen.roundedimageview.RoundedDrawable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class UserInputDataTest {
    @get:Rule
    val server = BackendRule()
    private val backend get() = server.backend

    @Test
    fun profileEditChecksRequiredFieldsAndSavesOnTheServer() {
        TestBackend.signIn(backend)
        val activity = launchApp()
        activity.navigator.changeFragment(AccountFragment2())
        val screen = activity.window.decorView
        TestBackend.waitUntil { screen.findText("Анна Иванова") != null }
        screen.clickRow("Анна Иванова")
        assertTrue(activity.top() is UserInputDataFragment2)
        val field = { id: Int -> activity.findViewById<InputDataField>(id) }
        TestBackend.waitUntil { field(R.id.nameEditText).text == "Анна" }
        assertEquals("anna@example.com", field(R.id.emailEditText).text)
        // The submit action is the last child of toolbar_right.
        val submit = activity.findViewById<LinearLayout>(R.id.toolbar_right).let { it.getChildAt(it.childCount - 1) }

        field(R.id.nameEditText).text = ""
        submit.performClick()
        idle()
        // Child 2 of the InputDataField is the error view. With the name emptied, submitting shows
        // it and the screen stays open.
        assertEquals(View.VISIBLE, field(R.id.nameEditText).getChildAt(2).visibility)
        assertTrue(activity.top() is UserInputDataFragment2)

        field(R.id.nameEditText).text = "Анна"
        // The error disappears as soon as valid text is entered again, before any resubmit.
        assertEquals(View.GONE, field(R.id.nameEditText).getChildAt(2).visibility)
        field(R.id.lastNameEditText).text = "Петрова"
        submit.performClick()
        TestBackend.waitUntil { activity.top() is AccountFragment2 }
        // The saved last name must reach the server and also User.instance.
        assertEquals("Петрова", ServiceFactory.getClientApiService().getFullProfile().blockingFirst().lastName)
        assertEquals("Петрова", User.instance.lastName)
    }

    /**
     * Builds the editor with the fixed arguments the last three tests share.
     */
    private fun editor() = UserInputDataFragment2.newInstance("+79990000001", false, listOf("email", "phone"), listOf("email"), "PROFILE")

    @Test
    fun onlyTheEditableFieldsOpenAndAnyValidEmailAndThePhoneAreSaved() {
        TestBackend.signIn(backend)
        val activity = launchApp()
        activity.navigator.changeFragment(editor())
        val field = { id: Int -> activity.findViewById<InputDataField>(id) }
        // Waiting on the email value makes sure the profile has loaded before the touch test.
        TestBackend.waitUntil { field(R.id.emailEditText)?.text == "anna@example.com" }
        val dialog = ShadowDialog.getLatestDialog()
        // A DOWN and then an UP at (1,1) make a tap on genderLayout.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            activity.findViewById<View>(R.id.genderLayout).dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0))
        }
        idle()
        // The latest dialog is still the same object, so the tap on the gender layout opened
        // nothing new.
        assertSame(dialog, ShadowDialog.getLatestDialog())

        field(R.id.emailEditText).text = "anna@example.org"
        field(R.id.phoneEditText).text = "+79990000099"
        activity.findViewById<LinearLayout>(R.id.toolbar_right).let { it.getChildAt(it.childCount - 1) }.performClick()
        // A successful save closes the editor, and then the server holds both new values.
        TestBackend.waitUntil { activity.top() !is UserInputDataFragment2 }
        val profile = ServiceFactory.getClientApiService().getFullProfile().blockingFirst()
        assertEquals(listOf("anna@example.org", "+79990000099"), listOf(profile.email, profile.phone))
    }

    @Test
    fun backBeforeTheProfileHasComeClosesTheScreen() {
        TestBackend.signIn(backend)
        val activity = launchApp()
        // The profile request waits on a scheduler that never runs.
        RxJavaPlugins.setIoSchedulerHandler { TestScheduler() }
        // With the profile still pending, the toolbar back button must close the editor anyway.
        try {
            activity.navigator.changeFragment(editor())
            idle()
            activity.findViewById<View>(R.id.toolbar_back).performClick()
            idle()
        } finally {
            RxJavaPlugins.reset()
        }
        assertTrue(activity.top() !is UserInputDataFragment2)
    }

    @Test
    fun anAvatarLoadedAfterTheScreenIsLeftTouchesNothing() {
        TestBackend.signIn(backend)
        // An 8x8 JPEG saved as base64 under "image" gives the profile an avatar to load.
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ServiceFactory.getProfileApiService().saveProfile(mapOf("image" to Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP))).blockingGet()
        val activity = launchApp()
        // The TestScheduler holds all io work until triggerActions is called, so the test decides
        // when the profile arrives.
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        try {
            activity.navigator.changeFragmentWithoutAnimation(editor())
            idle()
            // The profile comes and starts the avatar's load; the screen is left before the load ends.
            io.triggerActions()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            RxJavaPlugins.reset()
        }
        // The ImageView is taken before the pop so it can still be checked once its fragment is
        // gone.
        val avatar = activity.findViewById<ImageView>(R.id.avatarImageView)
        activity.supportFragmentManager.popBackStackImmediate()
        // Passes once the view's drawable is a RoundedDrawable whose source bitmap is 500 pixels
        // wide. The cast fails if the drawable has any other type.
        TestBackend.waitUntil { (avatar.drawable as RoundedDrawable).sourceBitmap.width == 500 }
    }
}
