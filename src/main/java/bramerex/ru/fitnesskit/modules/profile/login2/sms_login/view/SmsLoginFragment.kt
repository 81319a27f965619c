/*
 * First sign-in screen. It sends the typed phone number to request a code. On success it moves to
 * the code screen and passes along the phone and the code length.
 */
package bramerex.ru.fitnesskit.modules.profile.login2.sms_login.view

import android.view.View
import android.widget.EditText
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.profile.login2.model.SmsCodeRequestDto
import bramerex.ru.fitnesskit.modules.profile.login2.sms_input.view.SmsInputFragment
import bramerex.ru.fitnesskit.network.ServiceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Sign-in, step one: the phone number, to which the server sends a code. */
class SmsLoginFragment : BaseFragment<Unit>() {
    override fun getLayoutResource() = R.layout.login_fragment

    override fun initViews(view: View) {
        setToolbarTitle(getString(R.string.sign_in))
        val input = view.findViewById<EditText>(R.id.login_input)
        input.setHint(R.string.phone_hint)
        view.findViewById<View>(R.id.login_button).setOnClickListener {
            val phone = input.text.toString().trim()
            // Input that is blank after trimming does nothing: no request is sent and no message
            // is shown.
            if (phone.isEmpty()) return@setOnClickListener
            showProgressBar()
            ServiceFactory.getAuthApiService().requestCode(SmsCodeRequestDto(phone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideProgressBar()
                    // A missing codeLength falls back to 4, the same default the code screen uses.
                    fragmentNavigator.changeFragment(SmsInputFragment.newInstance(phone, it.codeLength ?: 4))
                }, {
                    hideProgressBar()
                    ErrorHandler().handle(it)
                    // A failure leaves the user on this screen to try again.
                    showCommonErrorMessage()
                })
        }
    }

    companion object {
        const val TAG = "SmsLoginFragment"
    }
}
