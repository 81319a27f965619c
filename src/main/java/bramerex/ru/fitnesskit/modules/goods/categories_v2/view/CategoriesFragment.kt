/*
 * Shows one level of a goods catalogue: a list or two-column grid of category and product items, a
 * banner area and a search box. A presenter, created through CategoriesAssembler in initPresenter,
 * drives it. requestData either asks the presenter to redisplay the category already held or
 * reloads all goods, and the presenter answers through showData, setCategory, the banner callbacks
 * and the search-list setters. Both adapters share categoriesFragmentList, so showData refills
 * that list in place and notifies whichever adapter setupRV attached. Typed search text goes to a
 * ResultsFilter built over searchList.
 */
package bramerex.ru.fitnesskit.modules.goods.categories_v2.view

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.denzcoskun.imageslider.interfaces.ItemClickListener
import com.denzcoskun.imageslider.models.SlideModel
import com.github.nitrico.lastadapter.LastAdapter
import bramerex.ru.fitnesskit.BR
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.entity.BannerData
import bramerex.ru.fitnesskit.databinding.CategoriesFragmentBinding
import bramerex.ru.fitnesskit.databinding.ComponentServicesImageItemBinding
import bramerex.ru.fitnesskit.databinding.ComponentServicesItemBinding
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.modules.goods.categories_v2.CategoriesAssembler
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.CategoriesPresenter
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.CategoryData
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.mapper.CategoryItem
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.mapper.ProductItem
import bramerex.ru.fitnesskit.modules.goods.categories_v2.view.filter.ResultsFilter
import bramerex.ru.fitnesskit.modules.goods.goods.GoodsSettings

/**
 * Filterable lets the search box hand text to one lazily made ResultsFilter. CategoriesView is the
 * contract the presenter calls back through.
 */
class CategoriesFragment :
    BaseFragment<CategoriesPresenter>(),
    CategoriesView,
    Filterable {

    lateinit var binding: CategoriesFragmentBinding
    /**
     * Stored by the presenter through saveCategoryForSearch and handed back through
     * getCategoryForSearch.
     */
    var searchCategory: CategoryData? = null
    private var filter: ResultsFilter? = null
    /**
     * Snapshot of the shown items, taken by setBufferData when the search field gains focus.
     */
    private val bufferList: MutableList<Any> = mutableListOf()
    /**
     * The same instance is given to ResultsFilter, so saveSearchList refills it in place, and the
     * filter sees the new contents without being rebuilt.
     */
    private val searchList: MutableList<Any> = mutableListOf()
    /**
     * Set from the arguments in initViews and by setCategory from the presenter. reloadCategories
     * clears it to null.
     */
    var categoryData: CategoryData? = null
    /**
     * Backing list of both adapters. Change it in place and then notify; assigning a new list
     * would leave the adapters on the old one.
     */
    val categoriesFragmentList: MutableList<Any> = mutableListOf()

    private lateinit var adapterGrid: LastAdapter
    /**
     * List layout: categories and products share one item layout, and a click on either is routed
     * to presenter.productOrCategorySelected.
     */
    private val adapter: LastAdapter = LastAdapter(categoriesFragmentList, BR.item)
        .map<CategoryItem, ComponentServicesItemBinding>(R.layout.component_services_item) {
            onClick {
                presenter.productOrCategorySelected(it)
            }
        }
        .map<ProductItem, ComponentServicesItemBinding>(R.layout.component_services_item) {
            onClick {
                presenter.productOrCategorySelected(it)
            }
        }

    init {
        // Grid variant over the same list, using the image item layout. setupRV attaches only one
        // of the two adapters.
        adapterGrid = LastAdapter(categoriesFragmentList, BR.item)
            .map<CategoryItem, ComponentServicesImageItemBinding>(R.layout.component_services_image_item) {
                onBind {
                    // adapterPosition indexes the shared list. The cast holds because LastAdapter
                    // picks this branch by the item's class.
                    val item = categoriesFragmentList[it.adapterPosition] as CategoryItem
                    // Set on every bind, so a recycled holder that showed an image hides the
                    // marker for a later item whose image is empty.
                    it.binding.root.findViewById<View>(R.id.ivFkClubItem).visibility =
                        if (item.image.isNotEmpty()) View.VISIBLE else View.GONE
                }

                onClick {
                    presenter.productOrCategorySelected(it)
                }
            }
            .map<ProductItem, ComponentServicesImageItemBinding>(R.layout.component_services_image_item) {
                onBind {
                    // Same as the CategoryItem branch: the ProductItem cast relies on the
                    // type-based mapping, and the marker is set on every bind.
                    val item = categoriesFragmentList[it.adapterPosition] as ProductItem
                    it.binding.root.findViewById<View>(R.id.ivFkClubItem).visibility =
                        if (item.image.isNotEmpty()) View.VISIBLE else View.GONE
                }

                onClick {
                    presenter.productOrCategorySelected(it)
                }
            }
    }

    /**
     * Returns true at the first CategoryItem or ProductItem with a non-empty image. Items of other
     * types are skipped, and an empty list gives false.
     */
    private fun isPictureAvailableInList(list: List<Any>): Boolean {
        list.forEach {
            if (it is CategoryItem) {
                if (it.image.isNotEmpty()) return true
            } else if (it is ProductItem) {
                if (it.image.isNotEmpty()) return true
            }
        }

        return false
    }

    override fun getLayoutResource(): Int = R.layout.categories_fragment

    /**
     * binding must be assigned here before any other method touches it, since it is lateinit.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = CategoriesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * An empty result keeps the old items and lays an error screen over the recycler, with FAQ and
     * chat actions. A non-empty result replaces the items. In both cases the attached adapter is
     * notified.
     */
    override fun showData(data: List<Any>) {
        hideProgressBar()
        removeErrorScreen()
        if (data.isEmpty()) {
            addErrorScreen(
                "",
                getString(R.string.product_not_found_string),
                R.drawable.ic_product,
                requireView().findViewById<RecyclerView>(R.id.coachRecyclerView),
                binding.root,
                getString(R.string.proceed_to_chat_string),
                {
                    presenter.openFaq()
                },
                {
                    presenter.openChat()
                }
            )
        } else {
            categoriesFragmentList.clear()
            categoriesFragmentList.addAll(data)
        }
        hideProgressBar()
        binding.coachRecyclerView.adapter?.notifyDataSetChanged()
    }

    override fun initPresenter() {
        // Hands this view and the category string argument, or an empty string when it is absent,
        // to CategoriesAssembler.
        CategoriesAssembler().assemble(this, getCategoryString())
    }

    override fun requestData() {
        presenter.getBanners()
        try {
            val subCategories = categoryData?.childCategories ?: listOf()
            val subProducts = categoryData?.products ?: listOf()
            // Redisplays the held category when the screen is opened from a lesson description. It
            // also does so when neither club nor user changed and the category has children or
            // products; otherwise it reloads. For example, a held category with two child
            // categories and no club change goes to displayExistingCategory, not reloadCategories.
            when {
                // categoryData!! throws when no category is held. The catch below only prints the
                // trace, so the screen is left as it is.
                getIsFromLessonDescArg() -> presenter.displayExistingCategory(categoryData!!)
                !FkClub.isClubChanged() && !FkClub.isUserChanged && categoryData != null &&
                    (subCategories.isNotEmpty() || subProducts.isNotEmpty()) ->
                    presenter.displayExistingCategory(categoryData!!)
                else -> reloadCategories()
            }
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
        }
    }

    /**
     * Clearing isUserChanged lets a later requestData reuse a held category again. categoryData is
     * nulled only after getAllGoods has been called.
     */
    private fun reloadCategories() {
        addLoadingScreen()
        FkClub.isUserChanged = false
        presenter.getAllGoods()
        categoryData = null
    }

    override fun getSellerId(): String {
        // A missing seller argument yields an empty string, not null. getCategoryString and
        // getAppointmentId behave the same way.
        return arguments?.getString(SELLER_ID_ARGUMENT) ?: ""
    }

    override fun saveSearchList(from: List<Any>) {
        searchList.clear()
        searchList.addAll(from)
    }

    override fun saveCategoryForSearch(category: CategoryData) {
        searchCategory = category
    }

    override fun getCategoryForSearch(): CategoryData? {
        return searchCategory
    }

    override fun getCategory(): CategoryData? {
        return categoryData
    }

    private fun getCategoryString(): String {
        return arguments?.getString(CATEGORY_STRING_ARGUMENT) ?: ""
    }

    private fun getIsFromLessonDescArg(): Boolean {
        return arguments?.getBoolean(IS_FROM_GROUP_LESSON_DESC_ARG) ?: false
    }

    /**
     * Each category the presenter sets also retitles the toolbar.
     */
    override fun setCategory(data: CategoryData) {
        categoryData = data
        setToolbar()
    }

    override fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * A null name, an empty name and the generic categories name all give the plain title. Any
     * other name is formatted into the title with arguments; a category named Shoes gives that
     * format filled with Shoes.
     */
    override fun getScreenName(): String {
        return when (getCategory()?.category) {
            null, "", this.getString(R.string.categories_name_categories) -> getString(R.string.categories_text_goods_categories)
            else -> getString(
                R.string.categories_text_goods_categories_with_arguments,
                getCategory()?.category ?: ""
            )
        }
    }

    private fun setToolbar() {
        // Falls back to the generic categories name only when the category or its name is null. An
        // empty name shows as an empty title.
        setToolbarTitle(getCategory()?.category ?: getString(R.string.categories_name_categories))
        showToolbarBackButton(true)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the rate dialog can appear whenever the user returns to this
        // screen.
        if (hasBuyServiceBeenClicked()) {
            showRateAppDialog()
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // A category that is already set is kept. Otherwise the parcelable argument is used, and
        // if that is absent or not a CategoryData, MainCategoriesData.data is used.
        if (categoryData == null) {
            categoryData = arguments?.getParcelable<Parcelable>(CATEGORY_ARGUMENT) as? CategoryData
                ?: MainCategoriesData.data
        }
        binding.searchView.addTextChangeListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Empty text does not filter, so clearing the field leaves the last filtered
                // results on screen.
                if (p0.toString().isNotEmpty()) getFilter().filter(p0.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // nothing
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // nothing
            }
        })

        // If the category has either of the two literal top-level names and the field is empty,
        // searchList is shown without a snapshot. Every other case first copies the current items
        // into bufferList.
        binding.searchView.editor.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                when {
                    categoryData?.category == "Категории" || categoryData?.category == "Услуги" -> {
                        if (binding.searchView.editor.text.toString().isEmpty()) {
                            showData(searchList)
                            return@setOnFocusChangeListener
                        }
                    }
                }
                // toMutableList copies the list, so a later showData that clears the shared list
                // does not empty the snapshot.
                setBufferData(this@CategoriesFragment.categoriesFragmentList.toMutableList())
                showData(searchList)
            }
        }

        setToolbar()
        setupRV()
    }

    override fun setBufferData(list: List<Any>) {
        bufferList.clear()
        bufferList.addAll(list)
    }

    override fun getAppointmentId(): String {
        return arguments?.getString(APPOINTMENT_ID_ARG) ?: ""
    }

    override fun bannersEmpty() {
        binding.bannerContainer.visibility = View.GONE
    }

    /**
     * With several banners the slider is shown and the single banner view hidden. A tapped slide's
     * position goes to the presenter, and any exception there is passed to ErrorHandler rather
     * than thrown.
     */
    override fun bannersReceived(banners: List<SlideModel>) {
        binding.imageSlider.setImageList(banners)
        showMultiBannersAndHideSingleItem()
        binding.imageSlider.setItemClickListener(object : ItemClickListener {
            override fun doubleClick(position: Int) {
                // nothing
            }

            override fun onItemSelected(position: Int) {
                try {
                    presenter.bannerClicked(position)
                } catch (ex: Exception) {
                    ErrorHandler().handle(ex)
                }
            }
        })
    }

    /**
     * On the single-banner path the image is loaded with Glide, and a click sends the banner
     * object itself, under the same ErrorHandler guard.
     */
    override fun bannerReceived(banner: BannerData) {
        hideMultiBannersAndShowSingleItem()
        Glide.with(requireContext()).load(banner.bannerUrl)
            .into(binding.singleBanner)

        binding.singleBanner.setOnClickListener {
            try {
                presenter.bannerClicked(banner)
            } catch (ex: Exception) {
                ErrorHandler().handle(ex)
            }
        }
    }

    private fun hideMultiBannersAndShowSingleItem() {
        // The container is made visible again here because bannersEmpty may have hidden it.
        binding.bannerContainer.visibility = View.VISIBLE
        binding.imageSlider.visibility = View.GONE
        binding.singleBanner.visibility = View.VISIBLE
    }

    private fun showMultiBannersAndHideSingleItem() {
        binding.bannerContainer.visibility = View.VISIBLE
        binding.imageSlider.visibility = View.VISIBLE
        binding.singleBanner.visibility = View.GONE
    }

    override fun clearSearch() {
        // Setting empty text fires the TextWatcher, which skips filtering for empty input.
        binding.searchView.editor.setText("")
    }

    private fun setupRV() {
        // GoodsSettings.USE_GRID decides which adapter is attached. Both read
        // categoriesFragmentList, so showData works the same for either.
        if (GoodsSettings.USE_GRID) {
            binding.coachRecyclerView.layoutManager =
                GridLayoutManager(requireContext(), 2)
            adapterGrid.into(binding.coachRecyclerView)
        } else {
            binding.coachRecyclerView.layoutManager =
                LinearLayoutManager(requireContext())
            adapter.into(binding.coachRecyclerView)
        }
    }

    /**
     * Built once and reused. That is sound because it holds the searchList instance, which
     * saveSearchList never replaces.
     */
    override fun getFilter(): Filter {
        if (filter == null) {
            filter = ResultsFilter(this, searchList)
        }

        return filter!!
    }

    override fun setInitCategoryData(category: CategoryData) {
    }

    /**
     * Bundle keys for the fragment arguments; only SELLER_ID_ARGUMENT is visible outside the
     * class.
     */
    companion object {
        private const val APPOINTMENT_ID_ARG = "APPOINTMENT_ID_ARG"
        private const val CATEGORY_ARGUMENT = "CATEGORY_ARGUMENT"
        private const val CATEGORY_STRING_ARGUMENT = "CATEGORY_STRING_ARGUMENT"
        private const val IS_FROM_GROUP_LESSON_DESC_ARG = "IS_FROM_GROUP_LESSON_DESC_ARG"
        const val SELLER_ID_ARGUMENT = "SELLER_ID_ARGUMENT"

        /**
         * Use this when a CategoryData object is at hand; it is stored as a parcelable and read
         * back in initViews.
         */
        fun newInstance(
            category: CategoryData,
            sellerId: String,
            appointmentId: String = "",
            isFromGroupLesson: Boolean = false
        ): CategoriesFragment {
            val categoriesFragment = CategoriesFragment()
            val arguments = Bundle().apply {
                putBoolean(IS_FROM_GROUP_LESSON_DESC_ARG, isFromGroupLesson)
                putParcelable(CATEGORY_ARGUMENT, category)
                putString(SELLER_ID_ARGUMENT, sellerId)
                putString(APPOINTMENT_ID_ARG, appointmentId)
            }
            categoriesFragment.arguments = arguments
            return categoriesFragment
        }

        /**
         * Sets only the seller and the category string. CATEGORY_ARGUMENT stays unset, so
         * initViews falls back to MainCategoriesData.data. getIsFromLessonDescArg then reads
         * false, and getAppointmentId reads an empty string.
         */
        fun newInstance(category: String, sellerId: String): CategoriesFragment {
            val categoriesFragment = CategoriesFragment()
            val arguments = Bundle().apply {
                putString(SELLER_ID_ARGUMENT, sellerId)
                putString(CATEGORY_STRING_ARGUMENT, category)
            }
            categoriesFragment.arguments = arguments
            return categoriesFragment
        }
    }
}
