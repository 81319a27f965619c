/*
 * Maps 120 layout resource ids to their ViewDataBinding classes, and maps tag strings back to
 * layout ids, as a DataBinderMapper subclass. A resource id from R.layout is first turned into a
 * local id from 1 to 120 through a static SparseIntArray. A switch on that local id then checks
 * the view's tag against the one exact string that layout expects and constructs the matching
 * binding. It throws on a missing or mismatched tag and returns null for ids it does not know.
 * getLayoutId goes from a tag string to a resource id, convertBrIdToString turns a small
 * binding-variable id into its name, and collectDependencies supplies one further mapper from the
 * data binding base adapters package.
 */
package bramerex.ru.fitnesskit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bramerex.ru.fitnesskit.databinding.AddTrainingItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.AppLanguageSelectionItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.BottomSheetCoachRatingBindingImpl;
import bramerex.ru.fitnesskit.databinding.CityItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ClubCardsBlockItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ClubItemSelectionViewBindingImpl;
import bramerex.ru.fitnesskit.databinding.ClubSelectionItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentBackItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentBonusInfoBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentBookingItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentCenteredTitleItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentCheckboxBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentCircleClientItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentCircleFriendItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentClubCardItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentCommonDebtItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentDebtCheckItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentDebtServiceItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentDefaultButtonItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentDepositBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentDepositInfoItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentDepositListItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentDescriptionItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentEmptyDividerBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentEmptySpaceBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentExitButtonBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentFamilyUserItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentFilterCostBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentFoundClientItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentFoundItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentFreezeRemainBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentFullDividerBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentGroupClientBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentGroupClientHeaderBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentHeaderItem2BindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentHeaderItem3BindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentHeaderItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentHeaderItemHalfHeightBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentHeaderItemKinextBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentHeaderItemNewBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentHistoryTrainingItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentHistoryVisitItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentIconTitleItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentIconTitleRedRoundItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentKmmHeader2BindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentKmmLessonItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentKmmSpaceItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentLessonGroupItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentLessonHeaderItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentLessonPersonalItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentLineDividerBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentMembershipBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentMembershipInfoItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentNewsDescriptionItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentNewsDividerItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentNewsMediaItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentNewsTitleItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentNoteItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentOnlineMaterialCategoryItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentOnlineMaterialItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentPersonalLessonItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentPriceElementItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentProfileBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentProfileView2BindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentRecyclerViewBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentRentServiceItemLayoutBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentScheduledDividerBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentScheduledGroupLessonBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentServiceBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentServiceTitleItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentServicesImageItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentServicesItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentSettingItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentSettingsDebugMenuBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentSettingsDeleteAccountBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentSingleImageItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentSolidDividerItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentStartMarginDividerItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentStatisticsItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentStoriesItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentSubscribeFamilyLessonPullupBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentTeamListViewItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentTimePickerItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentTimeShowerItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentTimetableBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentTimetableV2BindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentTitleCheckboxItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentTitleValueItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentTitleValueItemNewBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentTotalSumItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentTrainerCheckBoxViewBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentTransactionDateBindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentTransactionItem2BindingImpl;
import bramerex.ru.fitnesskit.databinding.ComponentTransactionItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.CurrentClubCardFragmentBindingImpl;
import bramerex.ru.fitnesskit.databinding.DashedDividerItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.DefaultTabsScreenBindingImpl;
import bramerex.ru.fitnesskit.databinding.DepositsBlockItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.DsDividerItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.DsEmptyLayoutItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.DsTitleButtonItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.DsTitleValueArrowItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.HorizontalListItemBlockBindingImpl;
import bramerex.ru.fitnesskit.databinding.MembershipCardServiceItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.MoreItemsCollectionSkeletonBindingImpl;
import bramerex.ru.fitnesskit.databinding.NotebookProgressDescriptionFragmentBindingImpl;
import bramerex.ru.fitnesskit.databinding.NotificationItemLayoutBindingImpl;
import bramerex.ru.fitnesskit.databinding.PersonalAppointmentTrainerItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.RoomListItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.SelectClubItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.SelectorViewBindingImpl;
import bramerex.ru.fitnesskit.databinding.ServiceCoachesFragmentBindingImpl;
import bramerex.ru.fitnesskit.databinding.SurgutComponentPersonalManagerItemViewBindingImpl;
import bramerex.ru.fitnesskit.databinding.SurgutComponentSelectorViewBindingImpl;
import bramerex.ru.fitnesskit.databinding.SurgutComponentSignedUpTitleBindingImpl;
import bramerex.ru.fitnesskit.databinding.SurgutComponentSmallTitleItemBindingImpl;
import bramerex.ru.fitnesskit.databinding.SurgutComponentTitleBindingImpl;
import bramerex.ru.fitnesskit.databinding.SurgutComponentTitlePlusBindingImpl;
import bramerex.ru.fitnesskit.databinding.SurgutComponentTrainerItemViewBindingImpl;
import bramerex.ru.fitnesskit.databinding.TrainingsBlockItemBindingImpl;

/**
 * Holds no instance state: every table is static and is filled once during class initialization,
 * so lookups only read. Adding a layout means keeping four places in step: a LAYOUT_ constant, its
 * put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and the tag entry
 * in InnerLayoutIdLookup. Leaving one out makes that layout return null from getDataBinder, fail
 * its tag check, or map to 0 in getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it lacks, and
   * getDataBinder reads 0 as "not a layout of this mapper". So no constant may be 0. Beyond that,
   * each value only has to be distinct and positive, since it is used solely as a switch label.
   */
  private static final int LAYOUT_ADDTRAININGITEM = 1;

  private static final int LAYOUT_APPLANGUAGESELECTIONITEM = 2;

  private static final int LAYOUT_BOTTOMSHEETCOACHRATING = 3;

  private static final int LAYOUT_CITYITEM = 4;

  private static final int LAYOUT_CLUBCARDSBLOCKITEM = 5;

  private static final int LAYOUT_CLUBITEMSELECTIONVIEW = 6;

  private static final int LAYOUT_CLUBSELECTIONITEM = 7;

  private static final int LAYOUT_COMPONENTBACKITEM = 8;

  private static final int LAYOUT_COMPONENTBONUSINFO = 9;

  private static final int LAYOUT_COMPONENTBOOKINGITEM = 10;

  private static final int LAYOUT_COMPONENTCENTEREDTITLEITEM = 11;

  private static final int LAYOUT_COMPONENTCHECKBOX = 12;

  private static final int LAYOUT_COMPONENTCIRCLECLIENTITEM = 13;

  private static final int LAYOUT_COMPONENTCIRCLEFRIENDITEM = 14;

  private static final int LAYOUT_COMPONENTCLUBCARDITEM = 15;

  private static final int LAYOUT_COMPONENTCOMMONDEBTITEM = 16;

  private static final int LAYOUT_COMPONENTDEBTCHECKITEM = 17;

  private static final int LAYOUT_COMPONENTDEBTSERVICEITEM = 18;

  private static final int LAYOUT_COMPONENTDEFAULTBUTTONITEM = 19;

  private static final int LAYOUT_COMPONENTDEPOSIT = 20;

  private static final int LAYOUT_COMPONENTDEPOSITINFOITEM = 21;

  private static final int LAYOUT_COMPONENTDEPOSITLISTITEM = 22;

  private static final int LAYOUT_COMPONENTDESCRIPTIONITEM = 23;

  private static final int LAYOUT_COMPONENTEMPTYDIVIDER = 24;

  private static final int LAYOUT_COMPONENTEMPTYSPACE = 25;

  private static final int LAYOUT_COMPONENTEXITBUTTON = 26;

  private static final int LAYOUT_COMPONENTFAMILYUSERITEM = 27;

  private static final int LAYOUT_COMPONENTFILTERCOST = 28;

  private static final int LAYOUT_COMPONENTFOUNDCLIENTITEM = 29;

  private static final int LAYOUT_COMPONENTFOUNDITEM = 30;

  private static final int LAYOUT_COMPONENTFREEZEREMAIN = 31;

  private static final int LAYOUT_COMPONENTFULLDIVIDER = 32;

  private static final int LAYOUT_COMPONENTGROUPCLIENT = 33;

  private static final int LAYOUT_COMPONENTGROUPCLIENTHEADER = 34;

  /**
   * The header variants, ids 35 to 40, are separate layouts with separate tags. A view inflated
   * from one cannot be bound as another, because each case in getDataBinder accepts only its own
   * tag string.
   */
  private static final int LAYOUT_COMPONENTHEADERITEM = 35;

  private static final int LAYOUT_COMPONENTHEADERITEM2 = 36;

  private static final int LAYOUT_COMPONENTHEADERITEM3 = 37;

  private static final int LAYOUT_COMPONENTHEADERITEMHALFHEIGHT = 38;

  private static final int LAYOUT_COMPONENTHEADERITEMKINEXT = 39;

  private static final int LAYOUT_COMPONENTHEADERITEMNEW = 40;

  private static final int LAYOUT_COMPONENTHISTORYTRAININGITEM = 41;

  private static final int LAYOUT_COMPONENTHISTORYVISITITEM = 42;

  private static final int LAYOUT_COMPONENTICONTITLEITEM = 43;

  private static final int LAYOUT_COMPONENTICONTITLEREDROUNDITEM = 44;

  private static final int LAYOUT_COMPONENTKMMHEADER2 = 45;

  private static final int LAYOUT_COMPONENTKMMLESSONITEM = 46;

  private static final int LAYOUT_COMPONENTKMMSPACEITEM = 47;

  private static final int LAYOUT_COMPONENTLESSONGROUPITEM = 48;

  private static final int LAYOUT_COMPONENTLESSONHEADERITEM = 49;

  private static final int LAYOUT_COMPONENTLESSONPERSONALITEM = 50;

  private static final int LAYOUT_COMPONENTLINEDIVIDER = 51;

  private static final int LAYOUT_COMPONENTMEMBERSHIP = 52;

  private static final int LAYOUT_COMPONENTMEMBERSHIPINFOITEM = 53;

  private static final int LAYOUT_COMPONENTNEWSDESCRIPTIONITEM = 54;

  private static final int LAYOUT_COMPONENTNEWSDIVIDERITEM = 55;

  private static final int LAYOUT_COMPONENTNEWSMEDIAITEM = 56;

  private static final int LAYOUT_COMPONENTNEWSTITLEITEM = 57;

  private static final int LAYOUT_COMPONENTNOTEITEM = 58;

  private static final int LAYOUT_COMPONENTONLINEMATERIALCATEGORYITEM = 59;

  private static final int LAYOUT_COMPONENTONLINEMATERIALITEM = 60;

  private static final int LAYOUT_COMPONENTPERSONALLESSONITEM = 61;

  private static final int LAYOUT_COMPONENTPRICEELEMENTITEM = 62;

  private static final int LAYOUT_COMPONENTPROFILE = 63;

  private static final int LAYOUT_COMPONENTPROFILEVIEW2 = 64;

  private static final int LAYOUT_COMPONENTRECYCLERVIEW = 65;

  private static final int LAYOUT_COMPONENTRENTSERVICEITEMLAYOUT = 66;

  private static final int LAYOUT_COMPONENTSCHEDULEDDIVIDER = 67;

  private static final int LAYOUT_COMPONENTSCHEDULEDGROUPLESSON = 68;

  private static final int LAYOUT_COMPONENTSERVICE = 69;

  /**
   * Ids 70 to 72 follow the sort order of the layout names, while the constants are declared in
   * the order of their own names. 'component_service_title_item' sorts before
   * 'component_services_image_item' because '_' sorts before 's', so SERVICESIMAGEITEM is 71 and
   * SERVICETITLEITEM, declared two lines later, is 70. Nothing depends on declaration order; only
   * distinct values matter.
   */
  private static final int LAYOUT_COMPONENTSERVICESIMAGEITEM = 71;

  private static final int LAYOUT_COMPONENTSERVICESITEM = 72;

  /**
   * Listed after 71 and 72 but holding 70. The forward table and the switch both use the value, so
   * this placement changes no lookup.
   */
  private static final int LAYOUT_COMPONENTSERVICETITLEITEM = 70;

  private static final int LAYOUT_COMPONENTSETTINGITEM = 73;

  private static final int LAYOUT_COMPONENTSETTINGSDEBUGMENU = 74;

  private static final int LAYOUT_COMPONENTSETTINGSDELETEACCOUNT = 75;

  private static final int LAYOUT_COMPONENTSINGLEIMAGEITEM = 76;

  private static final int LAYOUT_COMPONENTSOLIDDIVIDERITEM = 77;

  private static final int LAYOUT_COMPONENTSTARTMARGINDIVIDERITEM = 78;

  private static final int LAYOUT_COMPONENTSTATISTICSITEM = 79;

  private static final int LAYOUT_COMPONENTSTORIESITEM = 80;

  private static final int LAYOUT_COMPONENTSUBSCRIBEFAMILYLESSONPULLUP = 81;

  private static final int LAYOUT_COMPONENTTEAMLISTVIEWITEM = 82;

  private static final int LAYOUT_COMPONENTTIMEPICKERITEM = 83;

  private static final int LAYOUT_COMPONENTTIMESHOWERITEM = 84;

  private static final int LAYOUT_COMPONENTTIMETABLE = 85;

  private static final int LAYOUT_COMPONENTTIMETABLEV2 = 86;

  private static final int LAYOUT_COMPONENTTITLECHECKBOXITEM = 87;

  private static final int LAYOUT_COMPONENTTITLEVALUEITEM = 88;

  private static final int LAYOUT_COMPONENTTITLEVALUEITEMNEW = 89;

  private static final int LAYOUT_COMPONENTTOTALSUMITEM = 90;

  private static final int LAYOUT_COMPONENTTRAINERCHECKBOXVIEW = 91;

  private static final int LAYOUT_COMPONENTTRANSACTIONDATE = 92;

  private static final int LAYOUT_COMPONENTTRANSACTIONITEM = 93;

  private static final int LAYOUT_COMPONENTTRANSACTIONITEM2 = 94;

  /**
   * From 95 on, the ids leave the component_ group of layouts. The numbering just continues, so
   * the whole set stays an unbroken run from 1 to 120.
   */
  private static final int LAYOUT_CURRENTCLUBCARDFRAGMENT = 95;

  private static final int LAYOUT_DASHEDDIVIDERITEM = 96;

  private static final int LAYOUT_DEFAULTTABSSCREEN = 97;

  private static final int LAYOUT_DEPOSITSBLOCKITEM = 98;

  private static final int LAYOUT_DSDIVIDERITEM = 99;

  private static final int LAYOUT_DSEMPTYLAYOUTITEM = 100;

  private static final int LAYOUT_DSTITLEBUTTONITEM = 101;

  private static final int LAYOUT_DSTITLEVALUEARROWITEM = 102;

  private static final int LAYOUT_HORIZONTALLISTITEMBLOCK = 103;

  private static final int LAYOUT_MEMBERSHIPCARDSERVICEITEM = 104;

  private static final int LAYOUT_MOREITEMSCOLLECTIONSKELETON = 105;

  private static final int LAYOUT_NOTEBOOKPROGRESSDESCRIPTIONFRAGMENT = 106;

  private static final int LAYOUT_NOTIFICATIONITEMLAYOUT = 107;

  private static final int LAYOUT_PERSONALAPPOINTMENTTRAINERITEM = 108;

  private static final int LAYOUT_ROOMLISTITEM = 109;

  private static final int LAYOUT_SELECTCLUBITEM = 110;

  private static final int LAYOUT_SELECTORVIEW = 111;

  private static final int LAYOUT_SERVICECOACHESFRAGMENT = 112;

  private static final int LAYOUT_SURGUTCOMPONENTPERSONALMANAGERITEMVIEW = 113;

  private static final int LAYOUT_SURGUTCOMPONENTSELECTORVIEW = 114;

  private static final int LAYOUT_SURGUTCOMPONENTSIGNEDUPTITLE = 115;

  private static final int LAYOUT_SURGUTCOMPONENTSMALLTITLEITEM = 116;

  private static final int LAYOUT_SURGUTCOMPONENTTITLE = 117;

  private static final int LAYOUT_SURGUTCOMPONENTTITLEPLUS = 118;

  private static final int LAYOUT_SURGUTCOMPONENTTRAINERITEMVIEW = 119;

  /**
   * The highest id, 120, equals the number of layouts. It is also the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to the tag map in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_TRAININGSBLOCKITEM = 120;

  /**
   * Translates an R.layout resource id (the key) into the local id above (the value).
   * getDataBinder always goes through this table before its switch, so a resource id that was
   * never put here never reaches a case. A capacity of 120 fits every entry without the backing
   * arrays growing during the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(120);

  static {
    // Runs once, when the class is initialized, before any method can read the table. The order of
    // these puts does not affect lookups, because SparseIntArray keeps its keys sorted itself.
    // Each resource id is put once, so no put replaces another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_training_item, LAYOUT_ADDTRAININGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_language_selection_item, LAYOUT_APPLANGUAGESELECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_coach_rating, LAYOUT_BOTTOMSHEETCOACHRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.city_item, LAYOUT_CITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_cards_block_item, LAYOUT_CLUBCARDSBLOCKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_item_selection_view, LAYOUT_CLUBITEMSELECTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.club_selection_item, LAYOUT_CLUBSELECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_back_item, LAYOUT_COMPONENTBACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_bonus_info, LAYOUT_COMPONENTBONUSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_booking_item, LAYOUT_COMPONENTBOOKINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_centered_title_item, LAYOUT_COMPONENTCENTEREDTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_checkbox, LAYOUT_COMPONENTCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_circle_client_item, LAYOUT_COMPONENTCIRCLECLIENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_circle_friend_item, LAYOUT_COMPONENTCIRCLEFRIENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_club_card_item, LAYOUT_COMPONENTCLUBCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_common_debt_item, LAYOUT_COMPONENTCOMMONDEBTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_debt_check_item, LAYOUT_COMPONENTDEBTCHECKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_debt_service_item, LAYOUT_COMPONENTDEBTSERVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_default_button_item, LAYOUT_COMPONENTDEFAULTBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_deposit, LAYOUT_COMPONENTDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_deposit_info_item, LAYOUT_COMPONENTDEPOSITINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_deposit_list_item, LAYOUT_COMPONENTDEPOSITLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_description_item, LAYOUT_COMPONENTDESCRIPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_empty_divider, LAYOUT_COMPONENTEMPTYDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_empty_space, LAYOUT_COMPONENTEMPTYSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_exit_button, LAYOUT_COMPONENTEXITBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_family_user_item, LAYOUT_COMPONENTFAMILYUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_filter_cost, LAYOUT_COMPONENTFILTERCOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_found_client_item, LAYOUT_COMPONENTFOUNDCLIENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_found_item, LAYOUT_COMPONENTFOUNDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_freeze_remain, LAYOUT_COMPONENTFREEZEREMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_full_divider, LAYOUT_COMPONENTFULLDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_group_client, LAYOUT_COMPONENTGROUPCLIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_group_client_header, LAYOUT_COMPONENTGROUPCLIENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_header_item, LAYOUT_COMPONENTHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_header_item2, LAYOUT_COMPONENTHEADERITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_header_item3, LAYOUT_COMPONENTHEADERITEM3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_header_item_half_height, LAYOUT_COMPONENTHEADERITEMHALFHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_header_item_kinext, LAYOUT_COMPONENTHEADERITEMKINEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_header_item_new, LAYOUT_COMPONENTHEADERITEMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_history_training_item, LAYOUT_COMPONENTHISTORYTRAININGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_history_visit_item, LAYOUT_COMPONENTHISTORYVISITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_icon_title_item, LAYOUT_COMPONENTICONTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_icon_title_red_round_item, LAYOUT_COMPONENTICONTITLEREDROUNDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_kmm_header2, LAYOUT_COMPONENTKMMHEADER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_kmm_lesson_item, LAYOUT_COMPONENTKMMLESSONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_kmm_space_item, LAYOUT_COMPONENTKMMSPACEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_lesson_group_item, LAYOUT_COMPONENTLESSONGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_lesson_header_item, LAYOUT_COMPONENTLESSONHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_lesson_personal_item, LAYOUT_COMPONENTLESSONPERSONALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_line_divider, LAYOUT_COMPONENTLINEDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_membership, LAYOUT_COMPONENTMEMBERSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_membership_info_item, LAYOUT_COMPONENTMEMBERSHIPINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_news_description_item, LAYOUT_COMPONENTNEWSDESCRIPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_news_divider_item, LAYOUT_COMPONENTNEWSDIVIDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_news_media_item, LAYOUT_COMPONENTNEWSMEDIAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_news_title_item, LAYOUT_COMPONENTNEWSTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_note_item, LAYOUT_COMPONENTNOTEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_online_material_category_item, LAYOUT_COMPONENTONLINEMATERIALCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_online_material_item, LAYOUT_COMPONENTONLINEMATERIALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_personal_lesson_item, LAYOUT_COMPONENTPERSONALLESSONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_price_element_item, LAYOUT_COMPONENTPRICEELEMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_profile, LAYOUT_COMPONENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_profile_view2, LAYOUT_COMPONENTPROFILEVIEW2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_recycler_view, LAYOUT_COMPONENTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_rent_service_item_layout, LAYOUT_COMPONENTRENTSERVICEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_scheduled_divider, LAYOUT_COMPONENTSCHEDULEDDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_scheduled_group_lesson, LAYOUT_COMPONENTSCHEDULEDGROUPLESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_service, LAYOUT_COMPONENTSERVICE);
    // The value 70 is put here between 69 and 71, matching the name order noted at the constants.
    // A lookup for R.layout.component_service_title_item therefore yields 70 and reaches the case
    // written for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_service_title_item, LAYOUT_COMPONENTSERVICETITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_services_image_item, LAYOUT_COMPONENTSERVICESIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_services_item, LAYOUT_COMPONENTSERVICESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_setting_item, LAYOUT_COMPONENTSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_settings_debug_menu, LAYOUT_COMPONENTSETTINGSDEBUGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_settings_delete_account, LAYOUT_COMPONENTSETTINGSDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_single_image_item, LAYOUT_COMPONENTSINGLEIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_solid_divider_item, LAYOUT_COMPONENTSOLIDDIVIDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_start_margin_divider_item, LAYOUT_COMPONENTSTARTMARGINDIVIDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_statistics_item, LAYOUT_COMPONENTSTATISTICSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_stories_item, LAYOUT_COMPONENTSTORIESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_subscribe_family_lesson_pullup, LAYOUT_COMPONENTSUBSCRIBEFAMILYLESSONPULLUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_team_list_view_item, LAYOUT_COMPONENTTEAMLISTVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_time_picker_item, LAYOUT_COMPONENTTIMEPICKERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_time_shower_item, LAYOUT_COMPONENTTIMESHOWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_timetable, LAYOUT_COMPONENTTIMETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_timetable_v2, LAYOUT_COMPONENTTIMETABLEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_title_checkbox_item, LAYOUT_COMPONENTTITLECHECKBOXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_title_value_item, LAYOUT_COMPONENTTITLEVALUEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_title_value_item_new, LAYOUT_COMPONENTTITLEVALUEITEMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_total_sum_item, LAYOUT_COMPONENTTOTALSUMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_trainer_check_box_view, LAYOUT_COMPONENTTRAINERCHECKBOXVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_transaction_date, LAYOUT_COMPONENTTRANSACTIONDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_transaction_item, LAYOUT_COMPONENTTRANSACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_transaction_item2, LAYOUT_COMPONENTTRANSACTIONITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.current_club_card_fragment, LAYOUT_CURRENTCLUBCARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashed_divider_item, LAYOUT_DASHEDDIVIDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_tabs_screen, LAYOUT_DEFAULTTABSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deposits_block_item, LAYOUT_DEPOSITSBLOCKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ds_divider_item, LAYOUT_DSDIVIDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ds_empty_layout_item, LAYOUT_DSEMPTYLAYOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ds_title_button_item, LAYOUT_DSTITLEBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ds_title_value_arrow_item, LAYOUT_DSTITLEVALUEARROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.horizontal_list_item_block, LAYOUT_HORIZONTALLISTITEMBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.membership_card_service_item, LAYOUT_MEMBERSHIPCARDSERVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_items_collection_skeleton, LAYOUT_MOREITEMSCOLLECTIONSKELETON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notebook_progress_description_fragment, LAYOUT_NOTEBOOKPROGRESSDESCRIPTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_item_layout, LAYOUT_NOTIFICATIONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_appointment_trainer_item, LAYOUT_PERSONALAPPOINTMENTTRAINERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_list_item, LAYOUT_ROOMLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_club_item, LAYOUT_SELECTCLUBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selector_view, LAYOUT_SELECTORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_coaches_fragment, LAYOUT_SERVICECOACHESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.surgut_component_personal_manager_item_view, LAYOUT_SURGUTCOMPONENTPERSONALMANAGERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.surgut_component_selector_view, LAYOUT_SURGUTCOMPONENTSELECTORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.surgut_component_signed_up_title, LAYOUT_SURGUTCOMPONENTSIGNEDUPTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.surgut_component_small_title_item, LAYOUT_SURGUTCOMPONENTSMALLTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.surgut_component_title, LAYOUT_SURGUTCOMPONENTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.surgut_component_title_plus, LAYOUT_SURGUTCOMPONENTTITLEPLUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.surgut_component_trainer_item_view, LAYOUT_SURGUTCOMPONENTTRAINERITEMVIEW);
    // Last of 120 puts. A layout without a put here gets 0 from get, and getDataBinder returns
    // null for it even if a case for it exists below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trainings_block_item, LAYOUT_TRAININGSBLOCKITEM);
  }

  /**
   * Builds the binding for a layout with one root view. The component argument is handed unchanged
   * to the binding constructor. The steps run in a fixed order: resource id to local id, require a
   * tag on the view, choose the case, then construct only if the tag equals that layout's expected
   * string. Returns null for layouts this mapper does not list, and throws when a listed layout's
   * view has no tag or the wrong one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A miss yields 0. For example, R.layout.city_item gives 4, while any resource id that was
    // never put here gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local ids belong to this mapper. For 0 the whole block is skipped, no tag is
    // read, and control falls through to return null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this mapper, so views of unlisted
      // layouts are never inspected. It is typed Object and is compared against string literals
      // below.
      final Object tag = view.getTag();
      // A listed layout whose root has no tag cannot be checked, so this is a hard error rather
      // than a null result. It is a plain RuntimeException, not the IllegalArgumentException
      // thrown for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // One case per local id, 120 in all. Every case either returns or throws, so none falls
      // through into the next. A positive id with no case would leave the switch and reach return
      // null.
      switch(localizedLayoutId) {
        // This is the pattern of every case. The expected literal is the receiver of equals, so
        // the test is String equality, and a tag of any non-String type fails even if its toString
        // text matches. For example, a view tagged 'layout/add_training_item_0' yields
        // AddTrainingItemBindingImpl, while a tag of 'layout/city_item_0' arriving here throws.
        case  LAYOUT_ADDTRAININGITEM: {
          if ("layout/add_training_item_0".equals(tag)) {
            return new AddTrainingItemBindingImpl(component, view);
          }
          // Reached only with a non-null tag that differs from the expected one. The message names
          // the layout and embeds the received tag through string concatenation, which uses its
          // toString.
          throw new IllegalArgumentException("The tag for add_training_item is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLANGUAGESELECTIONITEM: {
          if ("layout/app_language_selection_item_0".equals(tag)) {
            return new AppLanguageSelectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_language_selection_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCOACHRATING: {
          if ("layout/bottom_sheet_coach_rating_0".equals(tag)) {
            return new BottomSheetCoachRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_coach_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYITEM: {
          if ("layout/city_item_0".equals(tag)) {
            return new CityItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for city_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CLUBCARDSBLOCKITEM: {
          if ("layout/club_cards_block_item_0".equals(tag)) {
            return new ClubCardsBlockItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for club_cards_block_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CLUBITEMSELECTIONVIEW: {
          if ("layout/club_item_selection_view_0".equals(tag)) {
            return new ClubItemSelectionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for club_item_selection_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CLUBSELECTIONITEM: {
          if ("layout/club_selection_item_0".equals(tag)) {
            return new ClubSelectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for club_selection_item is invalid. Received: " + tag);
        }
        // The component_ group of cases runs from here through local id 94. Like every other case,
        // each one accepts exactly one tag: 'layout/' plus the layout name plus '_0'.
        case  LAYOUT_COMPONENTBACKITEM: {
          if ("layout/component_back_item_0".equals(tag)) {
            return new ComponentBackItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_back_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTBONUSINFO: {
          if ("layout/component_bonus_info_0".equals(tag)) {
            return new ComponentBonusInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_bonus_info is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTBOOKINGITEM: {
          if ("layout/component_booking_item_0".equals(tag)) {
            return new ComponentBookingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_booking_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCENTEREDTITLEITEM: {
          if ("layout/component_centered_title_item_0".equals(tag)) {
            return new ComponentCenteredTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_centered_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCHECKBOX: {
          if ("layout/component_checkbox_0".equals(tag)) {
            return new ComponentCheckboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCIRCLECLIENTITEM: {
          if ("layout/component_circle_client_item_0".equals(tag)) {
            return new ComponentCircleClientItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_circle_client_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCIRCLEFRIENDITEM: {
          if ("layout/component_circle_friend_item_0".equals(tag)) {
            return new ComponentCircleFriendItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_circle_friend_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCLUBCARDITEM: {
          if ("layout/component_club_card_item_0".equals(tag)) {
            return new ComponentClubCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_club_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCOMMONDEBTITEM: {
          if ("layout/component_common_debt_item_0".equals(tag)) {
            return new ComponentCommonDebtItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_common_debt_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTDEBTCHECKITEM: {
          if ("layout/component_debt_check_item_0".equals(tag)) {
            return new ComponentDebtCheckItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_debt_check_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTDEBTSERVICEITEM: {
          if ("layout/component_debt_service_item_0".equals(tag)) {
            return new ComponentDebtServiceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_debt_service_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTDEFAULTBUTTONITEM: {
          if ("layout/component_default_button_item_0".equals(tag)) {
            return new ComponentDefaultButtonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_default_button_item is invalid. Received: " + tag);
        }
        // component_deposit, component_deposit_info_item and component_deposit_list_item (ids 20
        // to 22) share a prefix but not a case. The tag must match in full, so a longer or shorter
        // name never satisfies another layout's check.
        case  LAYOUT_COMPONENTDEPOSIT: {
          if ("layout/component_deposit_0".equals(tag)) {
            return new ComponentDepositBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTDEPOSITINFOITEM: {
          if ("layout/component_deposit_info_item_0".equals(tag)) {
            return new ComponentDepositInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_deposit_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTDEPOSITLISTITEM: {
          if ("layout/component_deposit_list_item_0".equals(tag)) {
            return new ComponentDepositListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_deposit_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTDESCRIPTIONITEM: {
          if ("layout/component_description_item_0".equals(tag)) {
            return new ComponentDescriptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_description_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTEMPTYDIVIDER: {
          if ("layout/component_empty_divider_0".equals(tag)) {
            return new ComponentEmptyDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_empty_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTEMPTYSPACE: {
          if ("layout/component_empty_space_0".equals(tag)) {
            return new ComponentEmptySpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_empty_space is invalid. Received: " + tag);
        }
        // Within a case the order is fixed: test the tag, return on success, throw otherwise. No
        // case falls back to a more general binding when its tag does not match.
        case  LAYOUT_COMPONENTEXITBUTTON: {
          if ("layout/component_exit_button_0".equals(tag)) {
            return new ComponentExitButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_exit_button is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTFAMILYUSERITEM: {
          if ("layout/component_family_user_item_0".equals(tag)) {
            return new ComponentFamilyUserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_family_user_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTFILTERCOST: {
          if ("layout/component_filter_cost_0".equals(tag)) {
            return new ComponentFilterCostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_filter_cost is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTFOUNDCLIENTITEM: {
          if ("layout/component_found_client_item_0".equals(tag)) {
            return new ComponentFoundClientItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_found_client_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTFOUNDITEM: {
          if ("layout/component_found_item_0".equals(tag)) {
            return new ComponentFoundItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_found_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTFREEZEREMAIN: {
          if ("layout/component_freeze_remain_0".equals(tag)) {
            return new ComponentFreezeRemainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_freeze_remain is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTFULLDIVIDER: {
          if ("layout/component_full_divider_0".equals(tag)) {
            return new ComponentFullDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_full_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTGROUPCLIENT: {
          if ("layout/component_group_client_0".equals(tag)) {
            return new ComponentGroupClientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_group_client is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTGROUPCLIENTHEADER: {
          if ("layout/component_group_client_header_0".equals(tag)) {
            return new ComponentGroupClientHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_group_client_header is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTHEADERITEM: {
          if ("layout/component_header_item_0".equals(tag)) {
            return new ComponentHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_header_item is invalid. Received: " + tag);
        }
        // For numbered variants the digit comes before '_0', as in
        // 'layout/component_header_item2_0'. A view tagged 'layout/component_header_item_0' that
        // arrives with the resource id of header_item2 throws, and the message names
        // component_header_item2.
        case  LAYOUT_COMPONENTHEADERITEM2: {
          if ("layout/component_header_item2_0".equals(tag)) {
            return new ComponentHeaderItem2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_header_item2 is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTHEADERITEM3: {
          if ("layout/component_header_item3_0".equals(tag)) {
            return new ComponentHeaderItem3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_header_item3 is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTHEADERITEMHALFHEIGHT: {
          if ("layout/component_header_item_half_height_0".equals(tag)) {
            return new ComponentHeaderItemHalfHeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_header_item_half_height is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTHEADERITEMKINEXT: {
          if ("layout/component_header_item_kinext_0".equals(tag)) {
            return new ComponentHeaderItemKinextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_header_item_kinext is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTHEADERITEMNEW: {
          if ("layout/component_header_item_new_0".equals(tag)) {
            return new ComponentHeaderItemNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_header_item_new is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTHISTORYTRAININGITEM: {
          if ("layout/component_history_training_item_0".equals(tag)) {
            return new ComponentHistoryTrainingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_history_training_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTHISTORYVISITITEM: {
          if ("layout/component_history_visit_item_0".equals(tag)) {
            return new ComponentHistoryVisitItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_history_visit_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTICONTITLEITEM: {
          if ("layout/component_icon_title_item_0".equals(tag)) {
            return new ComponentIconTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_icon_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTICONTITLEREDROUNDITEM: {
          if ("layout/component_icon_title_red_round_item_0".equals(tag)) {
            return new ComponentIconTitleRedRoundItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_icon_title_red_round_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTKMMHEADER2: {
          if ("layout/component_kmm_header2_0".equals(tag)) {
            return new ComponentKmmHeader2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_kmm_header2 is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTKMMLESSONITEM: {
          if ("layout/component_kmm_lesson_item_0".equals(tag)) {
            return new ComponentKmmLessonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_kmm_lesson_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTKMMSPACEITEM: {
          if ("layout/component_kmm_space_item_0".equals(tag)) {
            return new ComponentKmmSpaceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_kmm_space_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTLESSONGROUPITEM: {
          if ("layout/component_lesson_group_item_0".equals(tag)) {
            return new ComponentLessonGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_lesson_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTLESSONHEADERITEM: {
          if ("layout/component_lesson_header_item_0".equals(tag)) {
            return new ComponentLessonHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_lesson_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTLESSONPERSONALITEM: {
          if ("layout/component_lesson_personal_item_0".equals(tag)) {
            return new ComponentLessonPersonalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_lesson_personal_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTLINEDIVIDER: {
          if ("layout/component_line_divider_0".equals(tag)) {
            return new ComponentLineDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_line_divider is invalid. Received: " + tag);
        }
        // Each successful case builds a new binding object on every call, and nothing is cached
        // here. Binding the same view twice through this method therefore yields two separate
        // binding instances.
        case  LAYOUT_COMPONENTMEMBERSHIP: {
          if ("layout/component_membership_0".equals(tag)) {
            return new ComponentMembershipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_membership is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTMEMBERSHIPINFOITEM: {
          if ("layout/component_membership_info_item_0".equals(tag)) {
            return new ComponentMembershipInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_membership_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTNEWSDESCRIPTIONITEM: {
          if ("layout/component_news_description_item_0".equals(tag)) {
            return new ComponentNewsDescriptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_news_description_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTNEWSDIVIDERITEM: {
          if ("layout/component_news_divider_item_0".equals(tag)) {
            return new ComponentNewsDividerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_news_divider_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTNEWSMEDIAITEM: {
          if ("layout/component_news_media_item_0".equals(tag)) {
            return new ComponentNewsMediaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_news_media_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTNEWSTITLEITEM: {
          if ("layout/component_news_title_item_0".equals(tag)) {
            return new ComponentNewsTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_news_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTNOTEITEM: {
          if ("layout/component_note_item_0".equals(tag)) {
            return new ComponentNoteItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_note_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTONLINEMATERIALCATEGORYITEM: {
          if ("layout/component_online_material_category_item_0".equals(tag)) {
            return new ComponentOnlineMaterialCategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_online_material_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTONLINEMATERIALITEM: {
          if ("layout/component_online_material_item_0".equals(tag)) {
            return new ComponentOnlineMaterialItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_online_material_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPERSONALLESSONITEM: {
          if ("layout/component_personal_lesson_item_0".equals(tag)) {
            return new ComponentPersonalLessonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_personal_lesson_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPRICEELEMENTITEM: {
          if ("layout/component_price_element_item_0".equals(tag)) {
            return new ComponentPriceElementItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_price_element_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPROFILE: {
          if ("layout/component_profile_0".equals(tag)) {
            return new ComponentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPROFILEVIEW2: {
          if ("layout/component_profile_view2_0".equals(tag)) {
            return new ComponentProfileView2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_profile_view2 is invalid. Received: " + tag);
        }
        // The exception type depends on the failure. A missing tag throws RuntimeException from
        // the check above, and a wrong tag throws IllegalArgumentException here. A handler that
        // catches only IllegalArgumentException therefore still lets the missing-tag case
        // propagate.
        case  LAYOUT_COMPONENTRECYCLERVIEW: {
          if ("layout/component_recycler_view_0".equals(tag)) {
            return new ComponentRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTRENTSERVICEITEMLAYOUT: {
          if ("layout/component_rent_service_item_layout_0".equals(tag)) {
            return new ComponentRentServiceItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_rent_service_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSCHEDULEDDIVIDER: {
          if ("layout/component_scheduled_divider_0".equals(tag)) {
            return new ComponentScheduledDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_scheduled_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSCHEDULEDGROUPLESSON: {
          if ("layout/component_scheduled_group_lesson_0".equals(tag)) {
            return new ComponentScheduledGroupLessonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_scheduled_group_lesson is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSERVICE: {
          if ("layout/component_service_0".equals(tag)) {
            return new ComponentServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_service is invalid. Received: " + tag);
        }
        // This case handles local id 70 even though it sits between the cases for 69 and 71.
        // Switch labels need not appear in numeric order; they only have to be unique constants.
        case  LAYOUT_COMPONENTSERVICETITLEITEM: {
          if ("layout/component_service_title_item_0".equals(tag)) {
            return new ComponentServiceTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_service_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSERVICESIMAGEITEM: {
          if ("layout/component_services_image_item_0".equals(tag)) {
            return new ComponentServicesImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_services_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSERVICESITEM: {
          if ("layout/component_services_item_0".equals(tag)) {
            return new ComponentServicesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_services_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSETTINGITEM: {
          if ("layout/component_setting_item_0".equals(tag)) {
            return new ComponentSettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_setting_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSETTINGSDEBUGMENU: {
          if ("layout/component_settings_debug_menu_0".equals(tag)) {
            return new ComponentSettingsDebugMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_settings_debug_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSETTINGSDELETEACCOUNT: {
          if ("layout/component_settings_delete_account_0".equals(tag)) {
            return new ComponentSettingsDeleteAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_settings_delete_account is invalid. Received: " + tag);
        }
        // The comparison never trims or normalizes the tag. A tag with a trailing space, such as
        // 'layout/component_single_image_item_0 ', fails and throws.
        case  LAYOUT_COMPONENTSINGLEIMAGEITEM: {
          if ("layout/component_single_image_item_0".equals(tag)) {
            return new ComponentSingleImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_single_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSOLIDDIVIDERITEM: {
          if ("layout/component_solid_divider_item_0".equals(tag)) {
            return new ComponentSolidDividerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_solid_divider_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSTARTMARGINDIVIDERITEM: {
          if ("layout/component_start_margin_divider_item_0".equals(tag)) {
            return new ComponentStartMarginDividerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_start_margin_divider_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSTATISTICSITEM: {
          if ("layout/component_statistics_item_0".equals(tag)) {
            return new ComponentStatisticsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_statistics_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSTORIESITEM: {
          if ("layout/component_stories_item_0".equals(tag)) {
            return new ComponentStoriesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_stories_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSUBSCRIBEFAMILYLESSONPULLUP: {
          if ("layout/component_subscribe_family_lesson_pullup_0".equals(tag)) {
            return new ComponentSubscribeFamilyLessonPullupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_subscribe_family_lesson_pullup is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTEAMLISTVIEWITEM: {
          if ("layout/component_team_list_view_item_0".equals(tag)) {
            return new ComponentTeamListViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_team_list_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTIMEPICKERITEM: {
          if ("layout/component_time_picker_item_0".equals(tag)) {
            return new ComponentTimePickerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_time_picker_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTIMESHOWERITEM: {
          if ("layout/component_time_shower_item_0".equals(tag)) {
            return new ComponentTimeShowerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_time_shower_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTIMETABLE: {
          if ("layout/component_timetable_0".equals(tag)) {
            return new ComponentTimetableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_timetable is invalid. Received: " + tag);
        }
        // component_timetable and component_timetable_v2 are distinct layouts with ids 85 and 86.
        // Code that switches a view from one to the other must also pass the matching resource id,
        // or the tag check here rejects the view.
        case  LAYOUT_COMPONENTTIMETABLEV2: {
          if ("layout/component_timetable_v2_0".equals(tag)) {
            return new ComponentTimetableV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_timetable_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTITLECHECKBOXITEM: {
          if ("layout/component_title_checkbox_item_0".equals(tag)) {
            return new ComponentTitleCheckboxItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_title_checkbox_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTITLEVALUEITEM: {
          if ("layout/component_title_value_item_0".equals(tag)) {
            return new ComponentTitleValueItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_title_value_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTITLEVALUEITEMNEW: {
          if ("layout/component_title_value_item_new_0".equals(tag)) {
            return new ComponentTitleValueItemNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_title_value_item_new is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTOTALSUMITEM: {
          if ("layout/component_total_sum_item_0".equals(tag)) {
            return new ComponentTotalSumItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_total_sum_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTRAINERCHECKBOXVIEW: {
          if ("layout/component_trainer_check_box_view_0".equals(tag)) {
            return new ComponentTrainerCheckBoxViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_trainer_check_box_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTRANSACTIONDATE: {
          if ("layout/component_transaction_date_0".equals(tag)) {
            return new ComponentTransactionDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_transaction_date is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTRANSACTIONITEM: {
          if ("layout/component_transaction_item_0".equals(tag)) {
            return new ComponentTransactionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_transaction_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTRANSACTIONITEM2: {
          if ("layout/component_transaction_item2_0".equals(tag)) {
            return new ComponentTransactionItem2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_transaction_item2 is invalid. Received: " + tag);
        }
        // From here the cases cover layouts outside the component_ group, ids 95 to 120, under the
        // same one-tag rule.
        case  LAYOUT_CURRENTCLUBCARDFRAGMENT: {
          if ("layout/current_club_card_fragment_0".equals(tag)) {
            return new CurrentClubCardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for current_club_card_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHEDDIVIDERITEM: {
          if ("layout/dashed_divider_item_0".equals(tag)) {
            return new DashedDividerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashed_divider_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DEFAULTTABSSCREEN: {
          if ("layout/default_tabs_screen_0".equals(tag)) {
            return new DefaultTabsScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for default_tabs_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_DEPOSITSBLOCKITEM: {
          if ("layout/deposits_block_item_0".equals(tag)) {
            return new DepositsBlockItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for deposits_block_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DSDIVIDERITEM: {
          if ("layout/ds_divider_item_0".equals(tag)) {
            return new DsDividerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ds_divider_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DSEMPTYLAYOUTITEM: {
          if ("layout/ds_empty_layout_item_0".equals(tag)) {
            return new DsEmptyLayoutItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ds_empty_layout_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DSTITLEBUTTONITEM: {
          if ("layout/ds_title_button_item_0".equals(tag)) {
            return new DsTitleButtonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ds_title_button_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DSTITLEVALUEARROWITEM: {
          if ("layout/ds_title_value_arrow_item_0".equals(tag)) {
            return new DsTitleValueArrowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ds_title_value_arrow_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HORIZONTALLISTITEMBLOCK: {
          if ("layout/horizontal_list_item_block_0".equals(tag)) {
            return new HorizontalListItemBlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for horizontal_list_item_block is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERSHIPCARDSERVICEITEM: {
          if ("layout/membership_card_service_item_0".equals(tag)) {
            return new MembershipCardServiceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for membership_card_service_item is invalid. Received: " + tag);
        }
        // String.equals is case-sensitive. A tag such as 'layout/More_items_collection_skeleton_0'
        // fails here and throws, even though it differs from the expected string only in letter
        // case.
        case  LAYOUT_MOREITEMSCOLLECTIONSKELETON: {
          if ("layout/more_items_collection_skeleton_0".equals(tag)) {
            return new MoreItemsCollectionSkeletonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_items_collection_skeleton is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTEBOOKPROGRESSDESCRIPTIONFRAGMENT: {
          if ("layout/notebook_progress_description_fragment_0".equals(tag)) {
            return new NotebookProgressDescriptionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notebook_progress_description_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONITEMLAYOUT: {
          if ("layout/notification_item_layout_0".equals(tag)) {
            return new NotificationItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONALAPPOINTMENTTRAINERITEM: {
          if ("layout/personal_appointment_trainer_item_0".equals(tag)) {
            return new PersonalAppointmentTrainerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_appointment_trainer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOMLISTITEM: {
          if ("layout/room_list_item_0".equals(tag)) {
            return new RoomListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for room_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTCLUBITEM: {
          if ("layout/select_club_item_0".equals(tag)) {
            return new SelectClubItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_club_item is invalid. Received: " + tag);
        }
        // selector_view (111) and surgut_component_selector_view (114) are separate layouts. Each
        // tag spells its layout name in full, prefix included, so neither tag passes the other's
        // check.
        case  LAYOUT_SELECTORVIEW: {
          if ("layout/selector_view_0".equals(tag)) {
            return new SelectorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selector_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICECOACHESFRAGMENT: {
          if ("layout/service_coaches_fragment_0".equals(tag)) {
            return new ServiceCoachesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_coaches_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SURGUTCOMPONENTPERSONALMANAGERITEMVIEW: {
          if ("layout/surgut_component_personal_manager_item_view_0".equals(tag)) {
            return new SurgutComponentPersonalManagerItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for surgut_component_personal_manager_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SURGUTCOMPONENTSELECTORVIEW: {
          if ("layout/surgut_component_selector_view_0".equals(tag)) {
            return new SurgutComponentSelectorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for surgut_component_selector_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SURGUTCOMPONENTSIGNEDUPTITLE: {
          if ("layout/surgut_component_signed_up_title_0".equals(tag)) {
            return new SurgutComponentSignedUpTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for surgut_component_signed_up_title is invalid. Received: " + tag);
        }
        case  LAYOUT_SURGUTCOMPONENTSMALLTITLEITEM: {
          if ("layout/surgut_component_small_title_item_0".equals(tag)) {
            return new SurgutComponentSmallTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for surgut_component_small_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SURGUTCOMPONENTTITLE: {
          if ("layout/surgut_component_title_0".equals(tag)) {
            return new SurgutComponentTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for surgut_component_title is invalid. Received: " + tag);
        }
        case  LAYOUT_SURGUTCOMPONENTTITLEPLUS: {
          if ("layout/surgut_component_title_plus_0".equals(tag)) {
            return new SurgutComponentTitlePlusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for surgut_component_title_plus is invalid. Received: " + tag);
        }
        case  LAYOUT_SURGUTCOMPONENTTRAINERITEMVIEW: {
          if ("layout/surgut_component_trainer_item_view_0".equals(tag)) {
            return new SurgutComponentTrainerItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for surgut_component_trainer_item_view is invalid. Received: " + tag);
        }
        // Last case, id 120. After it the switch ends, and any positive id without a case would
        // exit to the return below.
        case  LAYOUT_TRAININGSBLOCKITEM: {
          if ("layout/trainings_block_item_0".equals(tag)) {
            return new TrainingsBlockItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trainings_block_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the resource id is not in the forward table (local id 0), or when a positive id
    // has no case. Null means this mapper has no binding for the layout, which differs from the
    // exceptions thrown for a listed layout with a bad tag.
    return null;
  }

  /**
   * Overload for layouts inflated as several root views. It guards the array, maps the id the same
   * way, and requires a tag on the first view. Its switch lists no layouts, so every path that
   * does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so the views[0] read below cannot fail
    // on a null array or a missing index.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same forward table as the single-view overload. An unlisted id gives 0 and skips straight to
    // return null without reading any view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. The other views in the array are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases, a listed layout id passes the tag check and leaves the switch at once, so
      // this method builds no binding for any layout.
      switch(localizedLayoutId) {
      }
    }
    // Every path through this method that does not throw ends here.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: given a tag string, returns the R.layout id whose
   * views carry it, with 0 meaning unknown, the same miss value as the forward table. For example,
   * 'layout/component_deposit_0' returns R.layout.component_deposit, while
   * 'layout/component_deposit' without the suffix returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before InnerLayoutIdLookup is touched, so that class is not initialized
    // just to answer a null.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup here runs its static block and builds the 120-entry map
    // once; later calls only read it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is non-null. Unboxing a null would throw
    // NullPointerException, and the conditional prevents that by returning 0 for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-variable id into its name through InnerBrLookup. Ids 0 to 11 have
   * names; for example, 6 gives 'item' and 10 gives 'presenter'. Any other id, negative ids
   * included, gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here initializes InnerBrLookup and fills its table, and later calls only read
    // it. The result goes back to the caller without a null check.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Creates a new one-element list on every call, so a caller may change the list it receives
   * without affecting later calls. The single entry is a fresh instance of the mapper from
   * androidx.databinding.library.baseAdapters.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: the JVM initializes it, and so fills sKeys, on first access. Only
   * convertBrIdToString accesses it, so the table is never built if ids are never converted.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the binding-variable ids 0 to 11 and values are their names. The capacity of 12
     * holds all twelve entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Id 0 maps to '_all'. Ids 1 to 11 follow in the alphabetical order of their names, from
      // 'card' to 'user'. For example, 'cardItem' sits at 2, between 'card' at 1 and 'client' at
      // 3.
      sKeys.put(0, "_all");
      sKeys.put(1, "card");
      sKeys.put(2, "cardItem");
      sKeys.put(3, "client");
      sKeys.put(4, "data");
      sKeys.put(5, "friend");
      sKeys.put(6, "item");
      sKeys.put(7, "lesson");
      sKeys.put(8, "money");
      sKeys.put(9, "payment");
      sKeys.put(10, "presenter");
      sKeys.put(11, "user");
    }
  }

  /**
   * Holder for the tag-to-resource-id map used by getLayoutId, initialized on first access. Its
   * keys are exactly the tag strings that getDataBinder's cases compare against, so the two must
   * change together. A tag changed in a case but not here makes getLayoutId return 0 for views
   * that getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are tag strings and values are R.layout ids, boxed as Integer. The 120 puts below equal
     * the capacity argument given here.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(120);

    static {
      // Each tag is 'layout/' plus the layout's resource name plus '_0'. Each key appears once, so
      // no later put overwrites an earlier one, and each value is the same resource id used as a
      // key in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/add_training_item_0", R.layout.add_training_item);
      sKeys.put("layout/app_language_selection_item_0", R.layout.app_language_selection_item);
      sKeys.put("layout/bottom_sheet_coach_rating_0", R.layout.bottom_sheet_coach_rating);
      sKeys.put("layout/city_item_0", R.layout.city_item);
      sKeys.put("layout/club_cards_block_item_0", R.layout.club_cards_block_item);
      sKeys.put("layout/club_item_selection_view_0", R.layout.club_item_selection_view);
      sKeys.put("layout/club_selection_item_0", R.layout.club_selection_item);
      sKeys.put("layout/component_back_item_0", R.layout.component_back_item);
      sKeys.put("layout/component_bonus_info_0", R.layout.component_bonus_info);
      sKeys.put("layout/component_booking_item_0", R.layout.component_booking_item);
      sKeys.put("layout/component_centered_title_item_0", R.layout.component_centered_title_item);
      sKeys.put("layout/component_checkbox_0", R.layout.component_checkbox);
      sKeys.put("layout/component_circle_client_item_0", R.layout.component_circle_client_item);
      sKeys.put("layout/component_circle_friend_item_0", R.layout.component_circle_friend_item);
      sKeys.put("layout/component_club_card_item_0", R.layout.component_club_card_item);
      sKeys.put("layout/component_common_debt_item_0", R.layout.component_common_debt_item);
      sKeys.put("layout/component_debt_check_item_0", R.layout.component_debt_check_item);
      sKeys.put("layout/component_debt_service_item_0", R.layout.component_debt_service_item);
      sKeys.put("layout/component_default_button_item_0", R.layout.component_default_button_item);
      sKeys.put("layout/component_deposit_0", R.layout.component_deposit);
      sKeys.put("layout/component_deposit_info_item_0", R.layout.component_deposit_info_item);
      sKeys.put("layout/component_deposit_list_item_0", R.layout.component_deposit_list_item);
      sKeys.put("layout/component_description_item_0", R.layout.component_description_item);
      sKeys.put("layout/component_empty_divider_0", R.layout.component_empty_divider);
      sKeys.put("layout/component_empty_space_0", R.layout.component_empty_space);
      sKeys.put("layout/component_exit_button_0", R.layout.component_exit_button);
      sKeys.put("layout/component_family_user_item_0", R.layout.component_family_user_item);
      sKeys.put("layout/component_filter_cost_0", R.layout.component_filter_cost);
      sKeys.put("layout/component_found_client_item_0", R.layout.component_found_client_item);
      sKeys.put("layout/component_found_item_0", R.layout.component_found_item);
      sKeys.put("layout/component_freeze_remain_0", R.layout.component_freeze_remain);
      sKeys.put("layout/component_full_divider_0", R.layout.component_full_divider);
      sKeys.put("layout/component_group_client_0", R.layout.component_group_client);
      sKeys.put("layout/component_group_client_header_0", R.layout.component_group_client_header);
      sKeys.put("layout/component_header_item_0", R.layout.component_header_item);
      sKeys.put("layout/component_header_item2_0", R.layout.component_header_item2);
      sKeys.put("layout/component_header_item3_0", R.layout.component_header_item3);
      sKeys.put("layout/component_header_item_half_height_0", R.layout.component_header_item_half_height);
      sKeys.put("layout/component_header_item_kinext_0", R.layout.component_header_item_kinext);
      sKeys.put("layout/component_header_item_new_0", R.layout.component_header_item_new);
      sKeys.put("layout/component_history_training_item_0", R.layout.component_history_training_item);
      sKeys.put("layout/component_history_visit_item_0", R.layout.component_history_visit_item);
      sKeys.put("layout/component_icon_title_item_0", R.layout.component_icon_title_item);
      sKeys.put("layout/component_icon_title_red_round_item_0", R.layout.component_icon_title_red_round_item);
      sKeys.put("layout/component_kmm_header2_0", R.layout.component_kmm_header2);
      sKeys.put("layout/component_kmm_lesson_item_0", R.layout.component_kmm_lesson_item);
      sKeys.put("layout/component_kmm_space_item_0", R.layout.component_kmm_space_item);
      sKeys.put("layout/component_lesson_group_item_0", R.layout.component_lesson_group_item);
      sKeys.put("layout/component_lesson_header_item_0", R.layout.component_lesson_header_item);
      sKeys.put("layout/component_lesson_personal_item_0", R.layout.component_lesson_personal_item);
      sKeys.put("layout/component_line_divider_0", R.layout.component_line_divider);
      sKeys.put("layout/component_membership_0", R.layout.component_membership);
      sKeys.put("layout/component_membership_info_item_0", R.layout.component_membership_info_item);
      sKeys.put("layout/component_news_description_item_0", R.layout.component_news_description_item);
      sKeys.put("layout/component_news_divider_item_0", R.layout.component_news_divider_item);
      sKeys.put("layout/component_news_media_item_0", R.layout.component_news_media_item);
      sKeys.put("layout/component_news_title_item_0", R.layout.component_news_title_item);
      sKeys.put("layout/component_note_item_0", R.layout.component_note_item);
      sKeys.put("layout/component_online_material_category_item_0", R.layout.component_online_material_category_item);
      sKeys.put("layout/component_online_material_item_0", R.layout.component_online_material_item);
      sKeys.put("layout/component_personal_lesson_item_0", R.layout.component_personal_lesson_item);
      sKeys.put("layout/component_price_element_item_0", R.layout.component_price_element_item);
      sKeys.put("layout/component_profile_0", R.layout.component_profile);
      sKeys.put("layout/component_profile_view2_0", R.layout.component_profile_view2);
      sKeys.put("layout/component_recycler_view_0", R.layout.component_recycler_view);
      sKeys.put("layout/component_rent_service_item_layout_0", R.layout.component_rent_service_item_layout);
      sKeys.put("layout/component_scheduled_divider_0", R.layout.component_scheduled_divider);
      sKeys.put("layout/component_scheduled_group_lesson_0", R.layout.component_scheduled_group_lesson);
      sKeys.put("layout/component_service_0", R.layout.component_service);
      sKeys.put("layout/component_service_title_item_0", R.layout.component_service_title_item);
      sKeys.put("layout/component_services_image_item_0", R.layout.component_services_image_item);
      sKeys.put("layout/component_services_item_0", R.layout.component_services_item);
      sKeys.put("layout/component_setting_item_0", R.layout.component_setting_item);
      sKeys.put("layout/component_settings_debug_menu_0", R.layout.component_settings_debug_menu);
      sKeys.put("layout/component_settings_delete_account_0", R.layout.component_settings_delete_account);
      sKeys.put("layout/component_single_image_item_0", R.layout.component_single_image_item);
      sKeys.put("layout/component_solid_divider_item_0", R.layout.component_solid_divider_item);
      sKeys.put("layout/component_start_margin_divider_item_0", R.layout.component_start_margin_divider_item);
      sKeys.put("layout/component_statistics_item_0", R.layout.component_statistics_item);
      sKeys.put("layout/component_stories_item_0", R.layout.component_stories_item);
      sKeys.put("layout/component_subscribe_family_lesson_pullup_0", R.layout.component_subscribe_family_lesson_pullup);
      sKeys.put("layout/component_team_list_view_item_0", R.layout.component_team_list_view_item);
      sKeys.put("layout/component_time_picker_item_0", R.layout.component_time_picker_item);
      sKeys.put("layout/component_time_shower_item_0", R.layout.component_time_shower_item);
      sKeys.put("layout/component_timetable_0", R.layout.component_timetable);
      sKeys.put("layout/component_timetable_v2_0", R.layout.component_timetable_v2);
      sKeys.put("layout/component_title_checkbox_item_0", R.layout.component_title_checkbox_item);
      sKeys.put("layout/component_title_value_item_0", R.layout.component_title_value_item);
      sKeys.put("layout/component_title_value_item_new_0", R.layout.component_title_value_item_new);
      sKeys.put("layout/component_total_sum_item_0", R.layout.component_total_sum_item);
      sKeys.put("layout/component_trainer_check_box_view_0", R.layout.component_trainer_check_box_view);
      sKeys.put("layout/component_transaction_date_0", R.layout.component_transaction_date);
      sKeys.put("layout/component_transaction_item_0", R.layout.component_transaction_item);
      sKeys.put("layout/component_transaction_item2_0", R.layout.component_transaction_item2);
      sKeys.put("layout/current_club_card_fragment_0", R.layout.current_club_card_fragment);
      sKeys.put("layout/dashed_divider_item_0", R.layout.dashed_divider_item);
      sKeys.put("layout/default_tabs_screen_0", R.layout.default_tabs_screen);
      sKeys.put("layout/deposits_block_item_0", R.layout.deposits_block_item);
      sKeys.put("layout/ds_divider_item_0", R.layout.ds_divider_item);
      sKeys.put("layout/ds_empty_layout_item_0", R.layout.ds_empty_layout_item);
      sKeys.put("layout/ds_title_button_item_0", R.layout.ds_title_button_item);
      sKeys.put("layout/ds_title_value_arrow_item_0", R.layout.ds_title_value_arrow_item);
      sKeys.put("layout/horizontal_list_item_block_0", R.layout.horizontal_list_item_block);
      sKeys.put("layout/membership_card_service_item_0", R.layout.membership_card_service_item);
      sKeys.put("layout/more_items_collection_skeleton_0", R.layout.more_items_collection_skeleton);
      sKeys.put("layout/notebook_progress_description_fragment_0", R.layout.notebook_progress_description_fragment);
      sKeys.put("layout/notification_item_layout_0", R.layout.notification_item_layout);
      sKeys.put("layout/personal_appointment_trainer_item_0", R.layout.personal_appointment_trainer_item);
      sKeys.put("layout/room_list_item_0", R.layout.room_list_item);
      sKeys.put("layout/select_club_item_0", R.layout.select_club_item);
      sKeys.put("layout/selector_view_0", R.layout.selector_view);
      sKeys.put("layout/service_coaches_fragment_0", R.layout.service_coaches_fragment);
      sKeys.put("layout/surgut_component_personal_manager_item_view_0", R.layout.surgut_component_personal_manager_item_view);
      sKeys.put("layout/surgut_component_selector_view_0", R.layout.surgut_component_selector_view);
      sKeys.put("layout/surgut_component_signed_up_title_0", R.layout.surgut_component_signed_up_title);
      sKeys.put("layout/surgut_component_small_title_item_0", R.layout.surgut_component_small_title_item);
      sKeys.put("layout/surgut_component_title_0", R.layout.surgut_component_title);
      sKeys.put("layout/surgut_component_title_plus_0", R.layout.surgut_component_title_plus);
      sKeys.put("layout/surgut_component_trainer_item_view_0", R.layout.surgut_component_trainer_item_view);
      // Last of 120 entries, matching the 120 cases and the 120 forward-table puts. A layout left
      // out of this list would still bind through getDataBinder, but getLayoutId would give 0 for
      // its tag.
      sKeys.put("layout/trainings_block_item_0", R.layout.trainings_block_item);
    }
  }
}
