/*
 * Shows a list of service names, one data-bound row each with the name as its item variable;
 * setData replaces the whole list and redraws every row.
 */
package bramerex.ru.fitnesskit.modules.profile.membership_details.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import bramerex.ru.fitnesskit.BR
import bramerex.ru.fitnesskit.R

/** The services a card includes, one row each. */
class MembershipCardServicesAdapter : RecyclerView.Adapter<MembershipCardServicesAdapter.Holder>() {
    private val services = mutableListOf<String>()

    fun clear() = setData(emptyList())

    /**
     * Copies the names into the adapter's own list, so later changes to the caller's list show
     * only after another setData.
     */
    fun setData(services: List<String>) {
        this.services.clear()
        this.services.addAll(services)
        notifyDataSetChanged()
    }

    override fun getItemCount() = services.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.membership_card_service_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setVariable(BR.item, services[position])
        // Applies the binding at once, so a reused row does not show the previous name for a
        // frame.
        holder.binding.executePendingBindings()
    }

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
