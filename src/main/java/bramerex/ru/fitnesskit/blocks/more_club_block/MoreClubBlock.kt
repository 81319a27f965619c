/*
 * Shows the selected club's icon, name and address, with buttons for contacts and for switching
 * clubs. The shimmer is created and shown during construction. initialize hides it again right
 * away, so it disappears before any club data is loaded. requestData asks the presenter for the
 * club with FkClub.selectedClubId, and the presenter reports back through updateClubBlock. Picking
 * another club in the SelectClubScreen pull-up fetches that club, reopens a fresh More screen and
 * flags it to reload account data.
 */
package bramerex.ru.fitnesskit.blocks.more_club_block

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.app.club.ClubSettings
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.base.BaseItem
import bramerex.ru.fitnesskit.blocks.BaseBlock
import bramerex.ru.fitnesskit.blocks.more_club_block.presenter.MoreClubBlockPresenter
import bramerex.ru.fitnesskit.blocks.more_club_block.view.MoreClubBlockView
import bramerex.ru.fitnesskit.dataFromKmm.club_data.ClubData
import bramerex.ru.fitnesskit.databinding.MoreClubBlockViewBinding
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.modules.contacts.view.ContactsFragment
import bramerex.ru.fitnesskit.screens.new_more.NewMoreScreen
import bramerex.ru.fitnesskit.screens.new_more.select_club_screen.SelectClubDismissCallback
import bramerex.ru.fitnesskit.screens.new_more.select_club_screen.view.SelectClubScreen
import bramerex.ru.fitnesskit.util.UIUtils

class MoreClubBlock @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseBlock(context, attrs),
    MoreClubBlockView {
    private lateinit var presenter: MoreClubBlockPresenter
    private val binding: MoreClubBlockViewBinding = MoreClubBlockViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * This initializer reads binding.root, so binding must stay declared above it. Property
     * initializers run in declaration order.
     */
    private val skeleton: SkeletonScreen = Skeleton.bind(binding.root)
        .load(R.layout.club_block_skeleton)
        .angle(0)
        .color(R.color.shimmer)
        .show()

    override fun initPresenter() {
        presenter = MoreClubBlockAssembler().assemble(this)
    }

    override fun softRequestData() {
        requestData()
    }

    override fun requestData() {
        presenter.getSelectedClubData(FkClub.selectedClubId)
    }

    override fun initialize(item: BaseItem) {
        super.initialize(item)
        bindContainers()
        // The block is marked loaded and the shimmer hidden here, before updateClubBlock has
        // received any data.
        isFinishedLoading = true
        hideBlockSkeleton()
    }

    override fun hideBlockSkeleton() {
        skeleton.hide()
    }

    override fun updateClubBlock(clubData: ClubData?) {
        // getIdentifier looks up the icon by the drawable name from ClubSettings and returns 0
        // when no such drawable exists. resizeResource then supplies the gradient icon. The same
        // gradient is also used as the placeholder while loading.
        Glide
            .with(FitnessKitApp.appContext)
            .load(resizeResource(resources.getIdentifier(ClubSettings.get().icon, "drawable", FitnessKitApp.PACKAGE_NAME)))
            .circleCrop()
            .placeholder(
                UIUtils.createGradientDrawableWithIcon(
                    intArrayOf(Settings.COLOR_PRIMARY,Settings.COLOR_PRIMARY_DARK),
                    R.drawable.ic_location_new)
            )
            .into(binding.clubImage)
        // A null clubData sets both texts to null, which leaves the name and address fields empty.
        binding.clubName.text = clubData?.name
        binding.clubAddress.text = clubData?.address
    }

    private fun bindContainers() {
        // The change button is hidden only when exactly one club is known. A null list, or two or
        // more clubs, leaves it as the layout defines it.
        val clubs: List<ClubData>? = FkClub.clubs
        clubs?.run {
            if (size == 1) {
                binding.changeContainer.visibility = GONE
            }
        }
        binding.contactsContainer.setOnClickListener {
            val fragment = ContactsFragment()
            showScreen(fragment)
        }
        binding.changeContainer.setOnClickListener {
            val screen = SelectClubScreen()
            screen.onDismissListener = object : SelectClubDismissCallback {
                override fun onClubChecked() {
                    // The new club is fetched first, then a fresh More screen is opened. The
                    // account-refresh flag is set on that new main fragment, and only if it is a
                    // NewMoreScreen.
                    presenter.getSelectedClubData(FkClub.selectedClubId)
                    getFragmentNavigatorInstance().navigateToMoreNewInstance()
                    val screen = getFragmentNavigatorInstance().mainFragmentInstance as? NewMoreScreen
                    screen?.doUpdateAccountData = true
                }
            }
            showFragmentInPullUp(screen)
        }
    }

    // Wraps the club icon with a fixed inset; falls back to a gradient placeholder when the icon is missing
    private fun resizeResource(res: Int): Drawable {
        if (res == 0) return UIUtils.createGradientDrawableWithIcon(
            intArrayOf(Settings.COLOR_PRIMARY,Settings.COLOR_PRIMARY_DARK),
            R.drawable.ic_location_new)
        val imageDrawable = resources.getDrawable(res)
        val d1 = LayerDrawable(arrayOf(imageDrawable))
        // Shrinks the icon by 64 pixels on every side within the drawable's bounds, so it sits
        // inside the circle crop with a margin.
        d1.setLayerInset(0, 64, 64, 64, 64)
        return d1
    }

}
