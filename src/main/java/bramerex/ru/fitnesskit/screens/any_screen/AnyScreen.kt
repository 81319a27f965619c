/*
 * Builds a screen from a list of items. setupScreen turns each item into a view, adds the views to
 * the blocks container in order, and queues the BaseBlocks to be initialized with their items.
 * Blocks are initialized only after initViewsKotlin has run, so setupScreen may be called before
 * or after it, and if called earlier the queue waits. When full-content loading is on, a loading
 * screen is added and removeErrorScreen is called once every block that had not yet finished
 * loading has reported that it has. Subclasses extend createBlock to support more item types.
 */
package bramerex.ru.fitnesskit.screens.any_screen

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.base.BaseItem
import bramerex.ru.fitnesskit.blocks.BaseBlock
import bramerex.ru.fitnesskit.blocks.busy_times_picker.BusyTimesPickerItem
import bramerex.ru.fitnesskit.blocks.busy_times_picker.view.TimePickerViewNew
import bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.ClientPurchasedTrainerServicesBlock
import bramerex.ru.fitnesskit.blocks.client_purchased_trainer_services.view.ClientPurchasedTrainerServicesItem
import bramerex.ru.fitnesskit.blocks.more_banner_block.MoreBannerBlockItem
import bramerex.ru.fitnesskit.blocks.more_banner_block.view.MoreBannerBlock
import bramerex.ru.fitnesskit.blocks.more_club_block.MoreClubBlock
import bramerex.ru.fitnesskit.blocks.more_club_block.view.MoreClubBlockItem
import bramerex.ru.fitnesskit.blocks.more_items_collection.services_block.MoreServicesCollectionBlock
import bramerex.ru.fitnesskit.blocks.more_items_collection.services_block.MoreServicesCollectionBlockItem
import bramerex.ru.fitnesskit.blocks.select_date.view.SelectDateBlock
import bramerex.ru.fitnesskit.blocks.select_date.view.SelectDateItem
import bramerex.ru.fitnesskit.blocks.select_service_for_purchase_2.view.SelectServiceForAppointmentItem2
import bramerex.ru.fitnesskit.blocks.select_trainer_service_for_appointment.view.SelectServiceForAppointmentBlock
import bramerex.ru.fitnesskit.blocks.select_trainer_service_for_appointment.view.SelectTrainerServiceForAppointmentItem
import bramerex.ru.fitnesskit.blocks.user_rent_services.UserRentServicesBlockItem
import bramerex.ru.fitnesskit.blocks.user_rent_services.view.UserRentServicesBlock
import bramerex.ru.fitnesskit.databinding.AnyScreenBinding
import bramerex.ru.fitnesskit.design_system.items.DividerItem
import bramerex.ru.fitnesskit.design_system.items.HeaderItem2
import bramerex.ru.fitnesskit.design_system.items.SpaceItem
import bramerex.ru.fitnesskit.util.UIUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** A screen built from a list of items: each item becomes its block, in order, above an optional submit button. */
abstract class AnyScreen<P> : BaseFragment<P>() {
    /**
     * Bound in initViews. setupScreen uses it, so setupScreen must come after initViews.
     */
    protected lateinit var binding: AnyScreenBinding
    /**
     * Off by default, so no loading screen is shown unless a subclass asks for one.
     */
    private var fullContentLoadingNeeded = false
    /**
     * Reset for each new view and set again after initViewsKotlin. It decides whether setupScreen
     * initializes blocks at once or leaves them queued.
     */
    private var viewCreated = false
    /**
     * Holds blocks with their items, in screen order, that have been added to the container but
     * not yet initialized.
     */
    private val pendingBlocks = mutableListOf<Pair<BaseBlock, BaseItem>>()
    /**
     * The only subscription waiting for blocks to finish. It is replaced by each new wait and
     * disposed with the view.
     */
    private var loadingDisposable: Disposable? = null

    override fun getLayoutResource() = R.layout.any_screen

    override fun initViews(view: View) {
        binding = AnyScreenBinding.bind(view)
        // A fragment's view can be recreated, so blocks set up on the new view wait until
        // initViewsKotlin runs again.
        viewCreated = false
    }

    /** Covers the content with the loading screen until every block has loaded. */
    fun setFullContentLoadingNeeded(needed: Boolean) {
        fullContentLoadingNeeded = needed
    }

    fun setupScreen(items: List<BaseItem>) {
        // Each call rebuilds the whole screen from the given items.
        binding.blocksContainer.removeAllViews()
        items.forEach { item ->
            val block = createBlock(item) ?: return@forEach
            binding.blocksContainer.addView(block)
            // Only BaseBlock views are initialized. Spaces, headers and dividers are ready as
            // built.
            if (block is BaseBlock) pendingBlocks += block to item
        }
        // If the view is already created, the blocks are initialized now. Otherwise
        // initViewsKotlin does it.
        if (viewCreated) initializeBlocks()
    }

    /** The view of an item; null for an item this screen has no block for. */
    protected open fun createBlock(item: BaseItem): View? {
        val context = requireContext()
        return when (item) {
            is SpaceItem -> View(context).apply {
                // The item's height is in dp and converted to pixels.
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.convertDpToPx(item.height))
            }
            is HeaderItem2 -> TextView(context).apply {
                text = item.title
                // TextView's textSize setter takes sp, so headers are 18 sp.
                textSize = HEADER_TEXT_SIZE
                setTextColor(context.getColor(R.color.black))
                setPadding(UIUtils.convertDpToPx(MARGIN), 0, UIUtils.convertDpToPx(MARGIN), 0)
            }
            is DividerItem -> View(context).apply {
                // The line is 1 px tall, and its width is its weight's share of the wrapper's
                // weightSum of 1. For example, weight 0.5 fills half the row, after a marginStart
                // converted from dp.
                layoutParams = LinearLayout.LayoutParams(0, 1, item.weight).apply { marginStart = UIUtils.convertDpToPx(item.marginStart) }
                setBackgroundColor(context.getColor(R.color.gray))
                alpha = item.alpha
            }.let { line ->
                LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL; weightSum = 1f; addView(line) }
            }
            is MoreClubBlockItem -> MoreClubBlock(context)
            is MoreBannerBlockItem -> MoreBannerBlock(context)
            is UserRentServicesBlockItem -> UserRentServicesBlock(context)
            is SelectTrainerServiceForAppointmentItem, is SelectServiceForAppointmentItem2 -> SelectServiceForAppointmentBlock(context)
            is SelectDateItem -> SelectDateBlock(context)
            is BusyTimesPickerItem -> TimePickerViewNew(context)
            is ClientPurchasedTrainerServicesItem -> ClientPurchasedTrainerServicesBlock(context)
            is MoreServicesCollectionBlockItem -> MoreServicesCollectionBlock(context)
            else -> null
        }
    }

    override fun initViewsKotlin(view: View, savedInstanceState: android.os.Bundle?) {
        super.initViewsKotlin(view, savedInstanceState)
        viewCreated = true
        // Initializes whatever setupScreen queued before the view existed.
        initializeBlocks()
    }

    private fun initializeBlocks() {
        // The loop runs over a copy, and the queue is emptied first. Each block is initialized
        // once, and the loop is unaffected if the queue changes meanwhile.
        val blocks = pendingBlocks.toList()
        pendingBlocks.clear()
        blocks.forEach { (block, item) -> block.initialize(item) }
        // Blocks that already finished during initialize are not waited for.
        val loading = blocks.map { it.first }.filterNot { it.isFinishedLoading }
        // With loading off, or nothing left to wait for, no loading screen is shown.
        if (!fullContentLoadingNeeded || loading.isEmpty()) return
        addLoadingScreen()
        // Drops any earlier wait so that only the latest set of blocks counts.
        loadingDisposable?.dispose()
        // Each block adds its first true from finishLoadingSubject. skip(n - 1) lets only the last
        // of these through. For example, with three loading blocks the first two are skipped and
        // the third triggers removeErrorScreen.
        loadingDisposable = Observable.merge(loading.map { block -> block.finishLoadingSubject.filter { it }.take(1) })
            .skip(loading.size - 1L)
            .subscribe { removeErrorScreen() }
    }

    override fun onDestroyView() {
        // Disposed before the view goes, so a late finish does not reach a destroyed view.
        loadingDisposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        /**
         * In sp, as the TextView text size.
         */
        private const val HEADER_TEXT_SIZE = 18f
        /**
         * In dp, converted to pixels for the headers' side padding.
         */
        private const val MARGIN = 16
    }
}
