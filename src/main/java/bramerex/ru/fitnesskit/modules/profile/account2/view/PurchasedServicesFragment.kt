package bramerex.ru.fitnesskit.modules.profile.account2.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.base.entity.Service
import bramerex.ru.fitnesskit.modules.profile.account2.AccountAssembler2
import bramerex.ru.fitnesskit.modules.profile.account2.presenter.AccountPresenter2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The services the client has bought, with what remains of each. */
class PurchasedServicesFragment : BaseFragment<AccountPresenter2>(), AccountView2 {

    override fun getLayoutResource() = R.layout.simple_screen

    override fun initPresenter() {
        AccountAssembler2().assemble(this)
    }

    override fun initViews(view: View) {
        setToolbarTitle(getString(R.string.purchased_services_title))
        showToolbarBackButton(true)
        val services: List<Service> = Gson().fromJson(arguments?.getString(SERVICES_ARG), object : TypeToken<List<Service>>() {}.type)
        view.findViewById<TextView>(R.id.screen_text).text = if (services.isEmpty()) getString(R.string.no_purchased_services)
        else services.joinToString("\n") { getString(R.string.purchased_service_format, it.name, it.count.toInt()) }
    }

    override fun showItems(items: List<Any>) {}

    companion object {
        private const val SERVICES_ARG = "SERVICES_ARG"

        fun newInstance(services: List<Service>) = PurchasedServicesFragment().apply {
            arguments = Bundle().apply { putString(SERVICES_ARG, Gson().toJson(services)) }
        }
    }
}
