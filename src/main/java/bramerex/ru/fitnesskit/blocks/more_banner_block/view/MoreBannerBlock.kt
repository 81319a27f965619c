/*
 * Shows promo banners for this block, either as one image or as a slider, with a shimmer
 * placeholder until the first result arrives. initPresenter builds the presenter through
 * MoreBannerBlockAssembler, and requestData asks it for banners with getBanners_2. The presenter
 * answers through one of the three show methods. Each show method hides the shimmer, switches
 * between slider and single image, sets the tap handler and marks the block as loaded. Taps go
 * back to presenter.bannerClicked. The navigation callbacks (trainer screen, service pull-up,
 * screen id) are this view's side of MoreBannerBlockView.
 */
package bramerex.ru.fitnesskit.blocks.more_banner_block.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.denzcoskun.imageslider.interfaces.ItemClickListener
import com.denzcoskun.imageslider.models.SlideModel
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.base.BaseItem
import bramerex.ru.fitnesskit.blocks.BaseBlock
import bramerex.ru.fitnesskit.blocks.more_banner_block.MoreBannerBlockAssembler
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.entity.BannerData
import bramerex.ru.fitnesskit.blocks.more_banner_block.presenter.MoreBannerBlockPresenter
import bramerex.ru.fitnesskit.databinding.BannerBlockLayoutBinding
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.goods.goods.model.entity.ProductData
import bramerex.ru.fitnesskit.modules.goods.product_description.view.GoodsProductFragment
import bramerex.ru.fitnesskit.modules.team.coach.view.CoachFragment
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachData
import bramerex.ru.fitnesskit.screens.new_more.NewMoreScreen

class MoreBannerBlock(
    context: Context, attributeSet: AttributeSet? = null
) :
    BaseBlock(context, attributeSet), MoreBannerBlockView {

    private lateinit var presenter: MoreBannerBlockPresenter
    /**
     * Stays null until initialize runs. The show methods use ?. so a result that arrives before
     * that does not crash.
     */
    private var skeleton: SkeletonScreen? = null

    override fun initialize(item: BaseItem) {
        super.initialize(item)
        // The shimmer stays over the block until one of the show methods hides it. Each of them
        // also calls isFinishedLoading = true.
        initSkeleton()
    }

    private fun initSkeleton() {
        skeleton = Skeleton.bind(binding.root)
            .load(R.layout.banner_block_skeleton_item)
            .color(R.color.shimmer)
            .angle(0)
            .show()
    }


    override fun initPresenter() {
        presenter = MoreBannerBlockAssembler().assemble(this)
    }

    override fun requestData() {
        presenter.getBanners_2()
    }

    /**
     * A soft refresh fetches again like a full one. It does not bring the shimmer back, because
     * initSkeleton is only called from initialize.
     */
    override fun softRequestData() {
        requestData()
    }

    override fun showDefaultBanner() {
        skeleton?.hide()
        // No image is loaded here, so singleBanner keeps whatever drawable its layout or an
        // earlier load gave it. A tap opens the fixed help page.
        hideMultyBannersAndShowSingleItem()
        binding.singleBanner.setOnClickListener {
            openUrl(DEFAULT_BANNER_URL)
        }
        isFinishedLoading = true
    }

    override fun showBannerOld(banner: BannerData) {
        skeleton?.hide()
        hideMultyBannersAndShowSingleItem()
        // The load uses the application context, so the request is not tied to this view's own
        // lifecycle.
        Glide.with(FitnessKitApp.appContext).load(banner.bannerUrl).into(binding.singleBanner)
        binding.singleBanner.setOnClickListener {
            // Any exception thrown by the presenter while handling the tap goes to ErrorHandler
            // instead of crashing the click.
            try {
                presenter.bannerClicked(banner)
            } catch (e: Exception) {
                ErrorHandler().handle(e)
            }
        }
        isFinishedLoading = true
    }

    override fun showClubBanners(banners: List<SlideModel>) {
        skeleton?.hide()
        // The slide list is set before the slider is made visible. The position passed to the
        // click listener indexes this same list.
        binding.imageSlider.setImageList(banners)
        showMultyBannersAndHideSingleItem()
        isFinishedLoading = true
        binding.imageSlider.setItemClickListener(object : ItemClickListener {
            override fun onItemSelected(position: Int) {
                try {
                    presenter.bannerClicked(position)
                } catch (e: Exception) {
                    ErrorHandler().handle(e)
                }
            }

            // Double taps are ignored on purpose; only single selections reach the presenter.
            override fun doubleClick(position: Int) {
            }
        })
    }

    override fun openTrainerScreen(trainer: CoachData) {
        showScreen(CoachFragment.newInstance(trainer))
    }

    override fun openServicePullup(service: ProductData) {
        showFragmentInPullUp(GoodsProductFragment.newInstance(service, ""))
    }

    override fun openScreen(screenId: Int) {
        try {
            // If the main fragment is not a NewMoreScreen, the safe cast gives null and navigation
            // is silently skipped. Failures in the lookup or in navigate go to ErrorHandler.
            val screen = getFragmentNavigatorInstance().mainFragmentInstance as? NewMoreScreen
            screen?.fragmentNavigator?.navigate(screenId)
        } catch (e: Exception) {
            ErrorHandler().handle(e)
        }
    }

    private fun hideMultyBannersAndShowSingleItem() {
        binding.imageSlider.visibility = View.GONE
        binding.singleBanner.visibility = View.VISIBLE
    }

    private fun showMultyBannersAndHideSingleItem() {
        binding.imageSlider.visibility = View.VISIBLE
        binding.singleBanner.visibility = View.GONE
    }

    /**
     * Inflates the layout and attaches it to this block. The skeleton binds to its root, so both
     * rely on this property being set during construction.
     */
    private val binding: BannerBlockLayoutBinding = BannerBlockLayoutBinding.inflate(
       LayoutInflater.from(context),
        this,
        true,
    )

    companion object {
        private const val DEFAULT_BANNER_URL = "https://help.sport-portal.example/knowledge/guide/"
    }

}
