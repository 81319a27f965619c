/*
 * Shows the club's team as department header rows and coach rows, with either one banner or a
 * slider of banners above the list. requestData asks the presenter for banners and coaches, and
 * the presenter answers through the TeamView callbacks. showEmployees replaces every row at once
 * and toggles the empty label. Each banner callback decides which of the two banner views is
 * visible, so the last one to arrive sets the banner area.
 */
package bramerex.ru.fitnesskit.modules.team.team.view

import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import bramerex.ru.fitnesskit.BR
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.entity.BannerData
import bramerex.ru.fitnesskit.modules.team.team.assembler.TeamAssembler
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachData
import bramerex.ru.fitnesskit.modules.team.team.presenter.TeamPresenter
import bramerex.ru.fitnesskit.ui.components.items.HeaderItem2
import com.bumptech.glide.Glide
import com.denzcoskun.imageslider.ImageSlider
import com.denzcoskun.imageslider.interfaces.ItemClickListener
import com.denzcoskun.imageslider.models.SlideModel
import com.github.nitrico.lastadapter.LastAdapter

/** The club's team by department, under the team banners; a tap opens a coach. */
class TeamFragment : BaseFragment<TeamPresenter>(), TeamView {
    /**
     * The adapter was handed this very list and reads it directly, so the list is refilled in
     * place and followed by notifyDataSetChanged.
     */
    private val items = mutableListOf<Any>()
    private val coaches = mutableListOf<CoachData>()
    /**
     * Every row type needs a map entry here. TeamUIMapper produces only HeaderItem2 and CoachData
     * rows.
     */
    private val adapter = LastAdapter(items, BR.item)
        .map<HeaderItem2>(R.layout.component_header_item2)
        .map<CoachData, ViewDataBinding>(R.layout.component_team_list_view_item) {
            // Reads the row at the holder's current position. The cast holds because only
            // CoachData rows get this click handler.
            onClick { presenter.employeeClicked(items[it.adapterPosition] as CoachData) }
        }
    /**
     * Both banner views are assigned in initViews, and the banner callbacks need that to have run
     * first.
     */
    private lateinit var singleBanner: ImageView
    private lateinit var slider: ImageSlider

    override fun getLayoutResource() = R.layout.team_fragment

    override fun initPresenter() = TeamAssembler().assemble(this)

    override fun initViews(view: View) {
        setToolbarTitle(getString(R.string.team_title))
        singleBanner = view.findViewById(R.id.team_single_banner)
        slider = view.findViewById(R.id.team_image_slider)
        // Attaches the adapter to the list so that rows added to items are shown there.
        adapter.into(view.findViewById<RecyclerView>(R.id.team_list))
        view.findViewById<View>(R.id.team_chat_button).setOnClickListener { presenter.openChat() }
    }

    /**
     * The two requests go out together, and each fills its own part of the screen through its own
     * callback.
     */
    override fun requestData() {
        presenter.getBanners()
        presenter.requestCoaches("")
    }

    override fun showEmployees(items: List<Any>) {
        this.items.clear()
        this.items.addAll(items)
        adapter.notifyDataSetChanged()
        // An empty answer shows the team_empty label. Any non-empty answer removes it, so a refill
        // after an empty answer clears it.
        if (items.isEmpty()) addErrorLabel(getString(R.string.team_empty)) else removeErrorLabel()
    }

    override fun saveCoaches(coaches: List<CoachData>) {
        this.coaches.clear()
        this.coaches.addAll(coaches)
    }

    override fun bannerReceived(banner: BannerData) {
        slider.visibility = View.GONE
        singleBanner.visibility = View.VISIBLE
        // Glide loads the banner image into the view and ties the load to that view.
        Glide.with(singleBanner).load(banner.bannerUrl).into(singleBanner)
        // Each call replaces the earlier click listener, so a tap always reports the latest
        // banner.
        singleBanner.setOnClickListener { presenter.bannerClicked(banner) }
    }

    override fun bannersReceived(slides: ArrayList<SlideModel>) {
        singleBanner.visibility = View.GONE
        slider.visibility = View.VISIBLE
        slider.setImageList(slides)
        slider.setItemClickListener(object : ItemClickListener {
            // Passes the index of the tapped slide. Double taps are ignored.
            override fun onItemSelected(position: Int) = presenter.bannerClicked(position)

            override fun doubleClick(position: Int) {}
        })
    }

    /**
     * With no banners, both banner views are hidden.
     */
    override fun bannersEmpty() {
        singleBanner.visibility = View.GONE
        slider.visibility = View.GONE
    }
}
