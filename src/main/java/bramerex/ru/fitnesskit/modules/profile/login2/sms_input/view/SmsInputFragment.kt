/*
 * Second sign-in screen. It reads the phone and the expected code length from its arguments and
 * sends the typed code for confirmation. On success it fills the in-memory user, persists it and
 * opens the More screen. Create it through newInstance, because initViews relies on the arguments
 * that newInstance sets.
 */
package bramerex.ru.fitnesskit.modules.profile.login2.sms_input.view

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.profile.login2.model.SmsCodeRequestDto
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.user.User
import bramerex.ru.fitnesskit.util.setMinWidth
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Sign-in, step two: the code from the SMS; the server answers with the client and the session cookie. */
class SmsInputFragment : BaseFragment<Unit>() {
    override fun getLayoutResource() = R.layout.login_fragment

    override fun initViews(view: View) {
        setToolbarTitle(getString(R.string.sign_in))
        // With no arguments the phone is empty, and confirmation is sent with an empty phone.
        val phone = arguments?.getString(PHONE) ?: ""
        val input = view.findViewById<EditText>(R.id.login_input).apply {
            setHint(R.string.code_hint)
            inputType = InputType.TYPE_CLASS_NUMBER
            // When arguments exist, getInt returns 0 for a missing key. The fallback of 4
            // therefore applies only when there are no arguments at all.
            minWidth = this@SmsInputFragment.setMinWidth(arguments?.getInt(CODE_LENGTH) ?: 4)
        }
        view.findViewById<View>(R.id.login_button).setOnClickListener {
            showProgressBar()
            // Surrounding spaces are trimmed. An empty code is still sent, and the server's answer
            // decides the outcome.
            ServiceFactory.getAuthApiService().confirm(SmsCodeRequestDto(phone, input.text.toString().trim()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user ->
                    hideProgressBar()
                    User.instance.apply {
                        crmId = user.crmId ?: ""
                        name = user.name ?: ""
                        lastName = user.lastName ?: ""
                        email = user.email ?: ""
                        // this.phone is needed because a bare phone here means the local from the
                        // arguments. A null server phone keeps the phone that was typed.
                        this.phone = user.phone ?: phone
                        isAuthenticated = true
                    }
                    // The user is persisted only after every field and the authenticated flag are
                    // set, so the stored copy matches the in-memory one.
                    DB.instance.persistUser()
                    fragmentNavigator.navigate(SideMenuSettings.MORE)
                }, {
                    hideProgressBar()
                    ErrorHandler().handle(it)
                    // Every failure, network errors included, is shown as a wrong-code alert.
                    showAlert("", getString(R.string.wrong_code))
                })
        }
    }

    companion object {
        private const val PHONE = "PHONE"
        private const val CODE_LENGTH = "CODE_LENGTH"

        fun newInstance(phone: String, codeLength: Int) = SmsInputFragment().apply {
            arguments = Bundle().apply {
                putString(PHONE, phone)
                putInt(CODE_LENGTH, codeLength)
            }
        }
    }
}
