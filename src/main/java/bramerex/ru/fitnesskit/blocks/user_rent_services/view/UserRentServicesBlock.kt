/*
 * Shows each rental appointment of the client as a tappable text row and hides itself when there
 * are none. initPresenter builds the presenter, interactor and mapper chain, and requestData
 * delegates to that presenter. showRentServices rebuilds the rows from whatever list it receives.
 */
package bramerex.ru.fitnesskit.blocks.user_rent_services.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.blocks.BaseBlock
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.entity.UserRentalServiceEntity
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.interactor.UserRentServicesInteractorImpl
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.mapper.UserRentServiceMapperImpl
import bramerex.ru.fitnesskit.blocks.user_rent_services.presenter.UserRentServicesPresenter
import bramerex.ru.fitnesskit.blocks.user_rent_services.presenter.UserRentServicesPresenterImpl
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.client_rent_services.view.ClientRentServicesFragment

/** The client's booked rentals on the More screen, each opening the client's rentals; hidden when there are none. */
class UserRentServicesBlock(context: Context) : BaseBlock(context), UserRentServicesView {
    /**
     * Set only by initPresenter; calling requestData first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: UserRentServicesPresenter
    /**
     * Inflating with attachToRoot true adds the layout to this block; rows is its rentServicesList
     * container.
     */
    private val rows: LinearLayout = LayoutInflater.from(context).inflate(R.layout.user_rent_services_block, this, true)
        .findViewById(R.id.rentServicesList)

    override fun initPresenter() {
        presenter = UserRentServicesPresenterImpl(this, UserRentServicesInteractorImpl(UserRentServiceMapperImpl()))
    }

    override fun requestData() = presenter.requestUserRentServices()

    override fun showRentServices(list: List<UserRentalServiceEntity>) {
        // Clearing first makes repeated calls replace the rows instead of appending to them.
        rows.removeAllViews()
        list.forEach { rent ->
            val row = LayoutInflater.from(context).inflate(R.layout.user_rent_service_row, rows, false) as TextView
            // Missing service or room titles become empty strings; startDate is passed
            // unformatted.
            row.text = context.getString(R.string.rent_service_row, rent.service?.serviceTitle.orEmpty(), rent.room?.title.orEmpty(), rent.startDate)
            row.setOnClickListener { showScreen(ClientRentServicesFragment()) }
            rows.addView(row)
        }
        // GONE removes the block from layout entirely when the list is empty.
        visibility = if (list.isEmpty()) GONE else VISIBLE
        isFinishedLoading = true
    }
}
