/*
 * Shows the client's membership cards, one layout each, with a name, status text, end date and an
 * optional extra line. A card can be replaced by position with reInitMembership. addRecyclerView
 * hooks the scroll listener that calls onSnapChanged when the list stops scrolling.
 */
package bramerex.ru.fitnesskit.modules.profile.membership_details.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bramerex.ru.fitnesskit.R

/** The client's cards; [onSnapChanged] is called each time the carousel comes to rest. */
class MembershipCardsAdapter(private val context: Context, private val onSnapChanged: () -> Unit) :
    RecyclerView.Adapter<MembershipCardsAdapter.Holder>() {

    var items: List<MembershipCardViewModel> = emptyList()
        private set

    /**
     * Keeps the caller's list as given and redraws every card.
     */
    fun setData(items: List<MembershipCardViewModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Each call adds another listener. The listener fires on every change to SCROLL_STATE_IDLE,
     * whether the scroll came from a drag, a fling or the snap.
     */
    fun addRecyclerView(recyclerView: RecyclerView) = recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) onSnapChanged()
        }
    })

    fun getMembershipId(position: Int) = items[position].id

    fun reInitMembership(position: Int, item: MembershipCardViewModel) {
        // Builds a new list with the item replaced and redraws only that card; a position outside
        // the list throws IndexOutOfBoundsException.
        items = items.toMutableList().also { it[position] = item }
        notifyItemChanged(position)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.membership_card_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.itemView.apply {
            findViewById<TextView>(R.id.card_name).text = item.name
            // Known server statuses become localised text, e.g. "Frozen" shows
            // R.string.membership_status_frozen; any other status is shown as it comes.
            findViewById<TextView>(R.id.card_status).text = STATUSES[item.status]?.let { context.getString(it) } ?: item.status
            findViewById<TextView>(R.id.card_end_date).text =
                if (item.isPerpetual) context.getString(R.string.membership_perpetual) else context.getString(R.string.membership_end_date, item.endDate)
            findViewById<TextView>(R.id.card_addition_text).apply {
                text = item.additionText
                // A null text hides the line; an empty string keeps it visible.
                visibility = if (item.additionText == null) View.GONE else View.VISIBLE
            }
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        private val STATUSES = mapOf(
            "Active" to R.string.membership_status_active,
            "Frozen" to R.string.membership_status_frozen,
            "NotActive" to R.string.membership_status_not_active,
            "Closed" to R.string.membership_status_closed,
            "Locked" to R.string.membership_status_locked
        )
    }
}
