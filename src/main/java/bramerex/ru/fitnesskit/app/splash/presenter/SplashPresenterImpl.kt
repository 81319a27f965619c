/*
 * Decides where the app goes after the splash screen. In client builds it first asks the
 * interactor for the remote config version and compares it with the stored one. When the versions
 * differ, or needToChangeAppConfig() asks for it, a new config is downloaded and applied before a
 * WAITING_TIME pause; any failure falls through to createSplash. createSplash fills
 * NewMoreScreenStorage with the signed-in and guest item lists for the More screen. It then routes
 * to club selection, to a profile load for signed-in client users, or straight to the main app,
 * with every Rx result observed on the Android main thread.
 */
package bramerex.ru.fitnesskit.app.splash.presenter

import android.content.Intent
import android.os.Handler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import bramerex.ru.fitnesskit.app.community.CommunitySettings
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.app.splash.model.interactor.SplashInteractor
import bramerex.ru.fitnesskit.app.splash.router.SplashRouter
import bramerex.ru.fitnesskit.app.splash.view.SplashView
import bramerex.ru.fitnesskit.base.BaseItem
import bramerex.ru.fitnesskit.blocks.closing_text_block.ClosingTextBlockItem
import bramerex.ru.fitnesskit.blocks.club_login_block.ClubLoginBlockItem
import bramerex.ru.fitnesskit.blocks.friends_block.MoreScreenFriendsBlockItem
import bramerex.ru.fitnesskit.blocks.more_banner_block.MoreBannerBlockItem
import bramerex.ru.fitnesskit.blocks.more_club_block.view.MoreClubBlockItem
import bramerex.ru.fitnesskit.blocks.more_ecs_block.MoreEcsBlockItem
import bramerex.ru.fitnesskit.blocks.more_items_collection.club_cards_block.MoreClubCardsBlockItem
import bramerex.ru.fitnesskit.blocks.more_items_collection.deposits_block.MoreDepositsBlockItem
import bramerex.ru.fitnesskit.blocks.more_items_collection.personal_block.MorePersonalCollectionBlockItem
import bramerex.ru.fitnesskit.blocks.more_items_collection.services_block.MoreServicesCollectionBlockItem
import bramerex.ru.fitnesskit.blocks.more_items_collection.stories_block.MoreStoriesBlockItem
import bramerex.ru.fitnesskit.blocks.more_items_collection.trainings_block.MoreTrainingsBlockItem
import bramerex.ru.fitnesskit.blocks.more_my_family.MyFamilyBlockItem
import bramerex.ru.fitnesskit.blocks.more_personal_manager_block.view.MorePersonalManagerBlockItem
import bramerex.ru.fitnesskit.blocks.more_upper_header.view.MoreUpperHeaderItem
import bramerex.ru.fitnesskit.blocks.notifications.NotificationsBlockItem
import bramerex.ru.fitnesskit.blocks.now_in_club_block.view.MoreNowInClubBlockItem
import bramerex.ru.fitnesskit.blocks.qr_code_block.QRCodeBlockItem
import bramerex.ru.fitnesskit.blocks.user_rent_services.UserRentServicesBlockItem
import bramerex.ru.fitnesskit.design_system.items.SpaceItem
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.modules.profile.ProfileSettings
import bramerex.ru.fitnesskit.screens.new_more.logic.model.storage.NewMoreScreenStorage
import bramerex.ru.fitnesskit.user.User
import bramerex.ru.fitnesskit.user.UserProfile
import bramerex.ru.fitnesskit.util.SimpleDateTimeSecondsFormatter
import bramerex.ru.fitnesskit.util.UIUtils
import bramerex.ru.fitnesskit.util.checkIsRentBlockHas
import bramerex.ru.fitnesskit.util.configLanguageChanged
import bramerex.ru.fitnesskit.util.needToChangeAppConfig

class SplashPresenterImpl(
    private val view: SplashView,
    private val router: SplashRouter,
    private val interactor: SplashInteractor,
    private val storage: NewMoreScreenStorage
) : SplashPresenter {

    companion object {
        private const val SPACE_HEIGHT_PX = 32
        private const val OLD_STYLE = "common"
        private const val JUST_ONE_CLUB = 1
        /**
         * Milliseconds, used as the postDelayed delay after a new config arrives.
         */
        private const val WAITING_TIME = 6000L
    }

    /**
     * Set only in the branch where the versions match but needToChangeAppConfig() is true.
     * getNewConfig reads it to call configLanguageChanged() after applying settings, and nothing
     * in this class resets it.
     */
    private var updatedByLanguage = false

    /**
     * Computed once per presenter from SPACE_HEIGHT_PX through UIUtils.convertPxToDp and reused
     * for almost every spacer in both More screen lists.
     */
    private val SPACE_HEIGHT = UIUtils.convertPxToDp(SPACE_HEIGHT_PX)

    override fun splashCreate(intent: Intent) {
        // Version checks run only in client builds that are not forced onto the local config;
        // every other build goes straight to createSplash.
        if (Settings.IS_CLIENT_APPLICATION && !Settings.FORCE_TO_USE_LOCAL_CONFIG) {
            interactor.checkVersion()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        ErrorHandler().handle(it)
                        createSplash(intent)
                    },
                    onNext = {
                        if (SimpleDateTimeSecondsFormatter.parse(it).time != SimpleDateTimeSecondsFormatter.parse(FkClub.settingsParser.versionSettings).time) {
                            FkClub.settingsParser.changeVersion(it)
                            getNewConfig(intent)
                        } else {
                            // With the same version a new config is still fetched when
                            // needToChangeAppConfig() says so, and the flag records that
                            // getNewConfig must then call configLanguageChanged().
                            if (needToChangeAppConfig()) {
                                updatedByLanguage = true
                                FkClub.settingsParser.changeVersion(it)
                                getNewConfig(intent)
                            } else {
                                // Nothing to download, so the stored settings are parsed before
                                // the splash continues.
                                FkClub.settingsParser.parseAllSettings()
                                createSplash(intent)
                            }
                        }
                    }
                )
        } else {
            createSplash(intent)
        }
    }

    private fun getNewConfig(intent: Intent) {
        // On success createSplash is always delayed by WAITING_TIME (6000 ms) through a Handler on
        // the main-thread looper, since observeOn moved the callback there. An error skips the
        // delay and continues at once with the current settings.
        interactor.getNewConfig()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    ErrorHandler().handle(it)
                    createSplash(intent)
                },
                onNext = {
                    if (it.size() != 2) {
                        // Reached only when the response size is not 2; otherwise nothing is
                        // applied, but the delayed createSplash still runs. changeSettings runs
                        // before receivedNewSettings, and the language hook runs last.
                        FkClub.settingsParser.changeSettings(it)
                        FkClub.settingsParser.receivedNewSettings(it)
                        if (updatedByLanguage) {
                            configLanguageChanged()
                        }
                    }
                    Handler().postDelayed({ createSplash(intent) }, WAITING_TIME)
                }
            )
    }

    private fun createSplash(intent: Intent) {
        // The More screen lists are prepared only for client builds whose MORE_TAB_TYPE is not
        // OLD_STYLE, and always before any routing call.
        if (Settings.IS_CLIENT_APPLICATION) {
            if (Settings.MORE_TAB_TYPE != OLD_STYLE) {
                storage.authItems = authorizedScreen()
                storage.logoutItems = unauthorizedScreen()
            }
        }
        // Club selection wins when it is enabled, no club is chosen yet, the club count is not
        // exactly one and the user is a guest. Example: three clubs, none chosen, guest user leads
        // to openSelectClub; with one club, or when signed in, the branches below decide.
        if (Settings.SHOULD_SELECT_CLUB && !interactor.isClubSelected() && interactor.getClubsCount() != JUST_ONE_CLUB && !User.instance.isAuthenticated()) {
            router.openSelectClub()
        } else {
            // Signed-in client users get their profile loaded before the main app opens; everyone
            // else opens it immediately.
            if (Settings.IS_CLIENT_APPLICATION && User.instance.isAuthenticated()) {
                openInCLientApp(intent)
            } else {
                router.openMainApp(intent)
            }
        }
    }

    /**
     * In both outcomes router.openMainApp runs before view.profileReceived. On error the cached
     * profile is loaded, its account data is copied to storage only when the cache is not empty,
     * and showErrorMessageDialog is set to true.
     */
    private fun openInCLientApp(intent: Intent) {
        interactor.getFullClientProfile()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    ErrorHandler().handle(it)
                    UserProfile.instance.initUserProfileFromCache()
                    if (!UserProfile.instance.isEmpty) {
                        storage.accountData = UserProfile.instance.accountData
                    }
                    storage.showErrorMessageDialog = true
                    router.openMainApp(intent)
                    view.profileReceived()
                },
                onNext = {
                    UserProfile.instance.updateUserProfileAndSaveToCache(accountData = it)
                    storage.accountData = it
                    router.openMainApp(intent)
                    view.profileReceived()
                }
            )
    }

    /**
     * Builds the signed-in More screen list. Only this list has notifications, QR, memberships,
     * deposits, friends, family and personal manager blocks. The optional ones depend on block
     * types in Settings.NEW_MAIN_SCREEN_BLOCKS or on feature flags, and each is preceded by its
     * own spacer.
     */
    private fun authorizedScreen(): List<BaseItem> {
        val list = mutableListOf<BaseItem>()

        list.add(MoreUpperHeaderItem())
        list.add(SpaceItem(SPACE_HEIGHT))
        list.add(NotificationsBlockItem())
        list.add(MoreStoriesBlockItem())

        // getMoreClubBlockOnTop returns the list it was given, so subList1 and list are one
        // object. The club block lands here only when more than one club is known.
        val subList1 = getMoreClubBlockOnTop(list)
        if (Settings.NEW_MAIN_SCREEN_BLOCKS.any { it.type == "Now_in_club" }) {
            subList1 += SpaceItem(SPACE_HEIGHT)
            subList1 += MoreNowInClubBlockItem()
        }
        if (Settings.NEW_MAIN_SCREEN_BLOCKS.any { it.type == "QR" }) {
            subList1 += SpaceItem(SPACE_HEIGHT)
            subList1 += QRCodeBlockItem()
        }
        subList1 += SpaceItem(SPACE_HEIGHT)
        subList1 += MoreBannerBlockItem()
        // Either ECS block type turns on the single ECS item.
        if (Settings.NEW_MAIN_SCREEN_BLOCKS.any { it.type == "ECS_1C" || it.type == "ECS" }) {
            subList1 += SpaceItem(SPACE_HEIGHT)
            subList1 += MoreEcsBlockItem()
        }
        if (Settings.NEW_MAIN_SCREEN_BLOCKS.any { it.type == "My_membership" }) {
            subList1 += SpaceItem(SPACE_HEIGHT)
            subList1 += MoreClubCardsBlockItem()
        }
        subList1 += SpaceItem(SPACE_HEIGHT)
        subList1 += MoreDepositsBlockItem()

        subList1 += SpaceItem(SPACE_HEIGHT)
        subList1 += MoreTrainingsBlockItem()
        if (checkIsRentBlockHas()) {
            subList1 += SpaceItem(SPACE_HEIGHT)
            subList1 += UserRentServicesBlockItem()
        }
        if (CommunitySettings.FRIENDSHIP_AVAILABLE) {
            subList1 += SpaceItem(SPACE_HEIGHT)
            subList1 += MoreScreenFriendsBlockItem()
        }
        // This spacer is always added. With My family enabled, a further SpaceItem(16) comes
        // before the block and another spacer after it; otherwise the personal collection follows
        // directly.
        subList1 += SpaceItem(SPACE_HEIGHT)
        if (ProfileSettings.IS_MY_FAMILY_AVAILABLE) {
            subList1 += SpaceItem(16)
            subList1 += MyFamilyBlockItem()
            subList1 += SpaceItem(SPACE_HEIGHT)
        }
        subList1 += MorePersonalCollectionBlockItem()
        subList1 += SpaceItem(SPACE_HEIGHT)
        subList1 += MoreServicesCollectionBlockItem()
        if (ProfileSettings.IS_PERSONAL_MANAGER_AVAILABLE) {
            subList1 += SpaceItem(SPACE_HEIGHT)
            subList1 += MorePersonalManagerBlockItem()
        }

        // Again the same list. For a known list of zero or one club the club block is appended
        // here between two spacers instead of at the top, so with a non-null club list it appears
        // exactly once.
        val subList2 = getMoreClubBlockOnBottom(subList1)
        subList2 += ClosingTextBlockItem()
        subList2 += SpaceItem(SPACE_HEIGHT)
        subList2 += SpaceItem(SPACE_HEIGHT)
        return subList2
    }

    /**
     * Guest version of the list. It has no notifications, QR, memberships, deposits, friends,
     * family or manager blocks but adds a ClubLoginBlockItem, and the services collection comes
     * before the personal collection.
     */
    private fun unauthorizedScreen(): List<BaseItem> {
        val list: MutableList<BaseItem> = mutableListOf()

        list.add(MoreUpperHeaderItem())
        list.add(SpaceItem(SPACE_HEIGHT))
        list.add(MoreStoriesBlockItem())

        val subList1 = getMoreClubBlockOnTop(list)
        if (Settings.NEW_MAIN_SCREEN_BLOCKS.any { it.type == "Now_in_club" }) {
            subList1 += SpaceItem(SPACE_HEIGHT)
            subList1 += MoreNowInClubBlockItem()
        }
        subList1 += SpaceItem(SPACE_HEIGHT)
        subList1 += MoreBannerBlockItem()
        if (Settings.NEW_MAIN_SCREEN_BLOCKS.any { it.type == "ECS_1C" || it.type == "ECS" }) {
            subList1 += SpaceItem(SPACE_HEIGHT)
            subList1 += MoreEcsBlockItem()
        }
        subList1 += SpaceItem(SPACE_HEIGHT)
        subList1 += ClubLoginBlockItem()

        subList1 += SpaceItem(SPACE_HEIGHT)
        subList1 += MoreTrainingsBlockItem()
        if (checkIsRentBlockHas()) {
            subList1 += SpaceItem(SPACE_HEIGHT)
            subList1 += UserRentServicesBlockItem()
        }
        subList1 += SpaceItem(SPACE_HEIGHT)
        subList1 += MoreServicesCollectionBlockItem()
        subList1 += SpaceItem(SPACE_HEIGHT)
        subList1 += MorePersonalCollectionBlockItem()

        val subList2 = getMoreClubBlockOnBottom(subList1)
        subList2 += ClosingTextBlockItem()
        subList2 += SpaceItem(SPACE_HEIGHT)
        subList2 += SpaceItem(SPACE_HEIGHT)
        return subList2
    }

    private fun getMoreClubBlockOnTop(subList: MutableList<BaseItem>) : MutableList<BaseItem>{
        // A null club list counts as zero clubs, so the top position is used only for two or more.
        if (FkClub.clubs?.size ?: 0 > 1) {
            subList += SpaceItem(SPACE_HEIGHT)
            subList += MoreClubBlockItem()
        }
        return subList
    }

    private fun getMoreClubBlockOnBottom(subList: MutableList<BaseItem>) : MutableList<BaseItem>{
        // Without a club list the club block is not shown at all
        if (FkClub.clubs?.let { it.size <= 1 } == true) {
            subList += SpaceItem(SPACE_HEIGHT)
            subList += MoreClubBlockItem()
            subList += SpaceItem(SPACE_HEIGHT)
        }
        return subList
    }


}
