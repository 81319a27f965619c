/*
 * Custom view block that lists a trainer's purchased services for a client in a RecyclerView.
 * initialize reads the ids from its item, builds the presenter through the assembler and requests
 * services. The presenter answers through showServices, which fills the list behind the adapter or
 * shows an empty-state panel. Row clicks go back to presenter.serviceClicked, so initialize must
 * run before any row is tapped.
 */
package bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.bumptech.glide.Glide
import com.github.nitrico.lastadapter.LastAdapter

import bramerex.ru.fitnesskit.BR
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.base.BaseItem
import bramerex.ru.fitnesskit.blocks.BaseBlock
import bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.assembler.ClientPurchasedTrainerAssembler
import bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.presenter.ClientPurchasedTrainerPresenter
import bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.view.ClientPurchasedServiceItem
import bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.view.ClientPurchasedTrainerServicesItem
import bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.view.ClientPurchasedTrainerView
import bramerex.ru.fitnesskit.databinding.BlockClientPurchasedTrainerServicesBinding
import bramerex.ru.fitnesskit.databinding.DsTitleValueArrowItemBinding
import bramerex.ru.fitnesskit.design_system.items.LeftDividerItem

class ClientPurchasedTrainerServicesBlock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseBlock(context, attrs), ClientPurchasedTrainerView {
    /**
     * Assigned only in initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ClientPurchasedTrainerPresenter

    /**
     * Both ids stay empty until initialize, and stay empty if the item is not a
     * ClientPurchasedTrainerServicesItem or its id is null.
     */
    override var trainerId: String = ""
        private set
    override var clientId: String = ""
        private set

    /**
     * The adapter is built over this list, so showServices changes it in place instead of
     * replacing it.
     */
    private val list = mutableListOf<BaseItem>()
    private lateinit var adapter: LastAdapter

    val binding =
        BlockClientPurchasedTrainerServicesBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Each item is bound to the layout's item variable. Service rows use the title-value-arrow
        // layout and LeftDividerItem entries use the divider layout.
        adapter = LastAdapter(list, BR.item)
            .map<ClientPurchasedServiceItem, DsTitleValueArrowItemBinding>(R.layout.ds_title_value_arrow_item) {
                onClick {
                    (it.binding.item as? ClientPurchasedServiceItem)?.service?.let {
                        presenter.serviceClicked(it)
                    }
                }
            }
            .map<LeftDividerItem>(R.layout.ds_divider_item)
        adapter.into(binding.recyclerView)
    }

    override fun showServices(data: List<BaseItem>) {
        if (data.isEmpty()) {
            binding.LayoutErrorLabelWithIcon.visibility = View.VISIBLE
            Glide.with(context)
                .load(R.drawable.ic_no_coach_services)
                .into(binding.imageError)
            binding.textErrorTitle.setText("")
            binding.textError.setText(FitnessKitApp.appContext.getString(R.string.no_services_text))
        } else {
            binding.LayoutErrorLabelWithIcon.visibility = View.GONE
            // Clearing first drops the old rows. notifyDataSetChanged then redraws the whole list.
            list.clear()
            list.addAll(data)
            adapter.notifyDataSetChanged()
        }
        // Set after either branch, so loading counts as finished even when no services were found.
        isFinishedLoading = true
    }

    override fun initialize(item: BaseItem) {
        super.initialize(item)
        this.trainerId = (item as? ClientPurchasedTrainerServicesItem)?.trainerId ?: ""
        this.clientId = (item as? ClientPurchasedTrainerServicesItem)?.clientId ?: ""
        presenter = ClientPurchasedTrainerAssembler().assemble(this)
        presenter.getServices()
    }
}
