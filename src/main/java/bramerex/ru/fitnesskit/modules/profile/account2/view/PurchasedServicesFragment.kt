/*
 * Shows the bought services as text rows built from a JSON argument; a tap on a row asks the
 * presenter where that service is booked.
 */
package bramerex.ru.fitnesskit.modules.profile.account2.view

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.base.entity.Service
import bramerex.ru.fitnesskit.modules.profile.account2.AccountAssembler2
import bramerex.ru.fitnesskit.modules.profile.account2.presenter.AccountPresenter2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The services the client has bought, with what remains of each; a service opens its booking. */
class PurchasedServicesFragment : BaseFragment<AccountPresenter2>(), AccountView2 {

    override fun getLayoutResource() = R.layout.purchased_services_fragment

    /**
     * This screen has its own account presenter, used here only for service taps.
     */
    override fun initPresenter() {
        AccountAssembler2().assemble(this)
    }

    override fun initViews(view: View) {
        setToolbarTitle(getString(R.string.purchased_services_title))
        showToolbarBackButton(true)
        // The list is read back from the JSON that newInstance stored, with a TypeToken giving the
        // element type.
        val services: List<Service> = Gson().fromJson(arguments?.getString(SERVICES_ARG), object : TypeToken<List<Service>>() {}.type)
        val list = view.findViewById<LinearLayout>(R.id.purchased_services_list)
        // An empty list gets one placeholder row, and the loop below then adds nothing.
        if (services.isEmpty()) list.addView(row(list, getString(R.string.no_purchased_services)))
        services.forEach { service ->
            list.addView(row(list, getString(R.string.purchased_service_format, service.name, service.count.toInt())).apply {
                setOnClickListener { presenter.purchasedServiceClicked(service) }
            })
        }
    }

    /**
     * Inflated against the list for its layout params but not attached, so addView attaches it
     * exactly once.
     */
    private fun row(list: LinearLayout, text: String) =
        (layoutInflater.inflate(R.layout.user_rent_service_row, list, false) as TextView).also { it.text = text }

    /**
     * There is nothing to refresh here: the rows come only from the argument.
     */
    override fun showItems(items: List<Any>) {}

    companion object {
        private const val SERVICES_ARG = "SERVICES_ARG"

        fun newInstance(services: List<Service>) = PurchasedServicesFragment().apply {
            arguments = Bundle().apply { putString(SERVICES_ARG, Gson().toJson(services)) }
        }
    }
}
