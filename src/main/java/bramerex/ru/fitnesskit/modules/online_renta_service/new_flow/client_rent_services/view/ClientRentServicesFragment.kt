/*
 * Shows the client's room rentals in a data-bound list and passes taps on create and FAQ to the
 * presenter, which the assembler sets. The presenter loads the rentals and answers through
 * showRentServices, which replaces every row and redraws the whole list.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.client_rent_services.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bramerex.ru.fitnesskit.BR
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.entity.UserRentalServiceEntity
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.client_rent_services.ClientRentServicesAssembler
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.client_rent_services.presenter.ClientRentServicesPresenter
import com.github.nitrico.lastadapter.LastAdapter

/** The client's room rentals, with the way to rent another. */
open class ClientRentServicesFragment : BaseFragment<ClientRentServicesPresenter>(), ClientRentServicesView {
    /**
     * The adapter holds this same list, so rows change by editing the list in place and then
     * calling notify.
     */
    private val items = mutableListOf<Any>()
    /**
     * Binds each UserRentalServiceEntity row to the rental item layout through the item binding
     * variable; rows of any other type have no layout mapped.
     */
    private val adapter = LastAdapter(items, BR.item).map<UserRentalServiceEntity>(R.layout.component_rent_service_item_layout)

    override fun getLayoutResource() = R.layout.client_rent_services_fragment

    override fun initPresenter() = ClientRentServicesAssembler().assemble(this)

    override fun initViews(view: View) {
        setToolbarTitle(getString(R.string.rent_services_title))
        adapter.into(view.findViewById<RecyclerView>(R.id.client_rent_services_list))
        view.findViewById<View>(R.id.client_rent_services_create).setOnClickListener { presenter.openCreateRentFragment() }
        view.findViewById<View>(R.id.client_rent_services_faq).setOnClickListener { presenter.openFaq() }
    }

    override fun requestData() = presenter.getClientRentServices()

    override fun showRentServices(items: List<Any>) {
        this.items.clear()
        this.items.addAll(items)
        adapter.notifyDataSetChanged()
    }
}
