/*
 * Turns Android layout resource ids and the tags on inflated root views into the generated
 * ViewDataBinding for each layout, as this module's data binding mapper. A static lookup turns
 * each R.layout id into a small internal number. getDataBinder splits that number into blocks of
 * fifty and hands it to one of eight per-block factory methods, and each of those checks the root
 * view's tag string before it builds the binding. Two nested holder classes build their tables on
 * first use: one maps tag strings back to layout ids, the other maps binding variable ids to their
 * names. collectDependencies lists the other mappers that the data binding library consults
 * alongside this one.
 */
package com.calsatra;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.calsatra.databinding.ActivityAdvertBindingImpl;
import com.calsatra.databinding.ActivityBannerBindingImpl;
import com.calsatra.databinding.ActivityBindingEmailBindingImpl;
import com.calsatra.databinding.ActivityCircleAlbumBindingImpl;
import com.calsatra.databinding.ActivityCreateStickerPackBindingImpl;
import com.calsatra.databinding.ActivityCutImageBindingImpl;
import com.calsatra.databinding.ActivityEventListBindingImpl;
import com.calsatra.databinding.ActivityFeedBackBindingImpl;
import com.calsatra.databinding.ActivityFullScreenVideoBindingImpl;
import com.calsatra.databinding.ActivityGuideBindingImpl;
import com.calsatra.databinding.ActivityImagepickerBindingImpl;
import com.calsatra.databinding.ActivityLanguageSetBindingImpl;
import com.calsatra.databinding.ActivityLikePersonBindingImpl;
import com.calsatra.databinding.ActivityMatchChatBindingImpl;
import com.calsatra.databinding.ActivityMatchChatListBindingImpl;
import com.calsatra.databinding.ActivityNewShopBindingImpl;
import com.calsatra.databinding.ActivityNotificationBindingImpl;
import com.calsatra.databinding.ActivityPersonalDataDetailsBindingImpl;
import com.calsatra.databinding.ActivityPetDetailsBindingImpl;
import com.calsatra.databinding.ActivityPetMatchBindingImpl;
import com.calsatra.databinding.ActivityPetMatchingBindingImpl;
import com.calsatra.databinding.ActivityPetMatchingTypeBindingImpl;
import com.calsatra.databinding.ActivityPetMoreDetailsBindingImpl;
import com.calsatra.databinding.ActivityPublish2BindingImpl;
import com.calsatra.databinding.ActivityPublishSearchBindingImpl;
import com.calsatra.databinding.ActivitySearchLocationBindingImpl;
import com.calsatra.databinding.ActivitySettingAccBindingImpl;
import com.calsatra.databinding.ActivitySettingBindingImpl;
import com.calsatra.databinding.ActivitySettingMsgBindingImpl;
import com.calsatra.databinding.ActivitySettingSysBindingImpl;
import com.calsatra.databinding.ActivityShareWhatStickerBindingImpl;
import com.calsatra.databinding.ActivitySplashBindingImpl;
import com.calsatra.databinding.ActivityTopicListBindingImpl;
import com.calsatra.databinding.ActivityUpdatePwdBindingImpl;
import com.calsatra.databinding.ActivityUserAgreementBindingImpl;
import com.calsatra.databinding.ActivityVideoDetailBindingImpl;
import com.calsatra.databinding.ActivityWebBindingImpl;
import com.calsatra.databinding.ActivityWhatStickerBindingImpl;
import com.calsatra.databinding.ArticleBottomEtPanelBindingImpl;
import com.calsatra.databinding.BannerItemDynamicBindingImpl;
import com.calsatra.databinding.BannerItemOfficialBindingImpl;
import com.calsatra.databinding.BannerItemReminderBindingImpl;
import com.calsatra.databinding.ChatBindingImpl;
import com.calsatra.databinding.ChatFaceContainerBindingImpl;
import com.calsatra.databinding.ChatFuncContainerBindingImpl;
import com.calsatra.databinding.ChatGroupHeaderBindingImpl;
import com.calsatra.databinding.ChatPanelBindingImpl;
import com.calsatra.databinding.ChatSelectionActionBindingImpl;
import com.calsatra.databinding.CommentHeaderLayoutBindingImpl;
import com.calsatra.databinding.CommonHeaderBindingImpl;
import com.calsatra.databinding.ControlPopBindingImpl;
import com.calsatra.databinding.DialogAuthBindingImpl;
import com.calsatra.databinding.DialogCreateEventBindingImpl;
import com.calsatra.databinding.DialogCustBindingImpl;
import com.calsatra.databinding.DialogForwardConfirmBindingImpl;
import com.calsatra.databinding.DialogFriendChoosePetRemindBindingImpl;
import com.calsatra.databinding.DialogGroupEditInfoBindingImpl;
import com.calsatra.databinding.DialogOtherDetailsMoreBindingImpl;
import com.calsatra.databinding.DialogProcessBindingImpl;
import com.calsatra.databinding.DialogQuickMatchBindingImpl;
import com.calsatra.databinding.DialogShareBindingImpl;
import com.calsatra.databinding.DialogShareItemBindingImpl;
import com.calsatra.databinding.DialogShareListFragmentBindingImpl;
import com.calsatra.databinding.EmptyLockPetChatBindingImpl;
import com.calsatra.databinding.EmptyOnlyPlayLayoutBindingImpl;
import com.calsatra.databinding.EventDesBindingImpl;
import com.calsatra.databinding.EventDetailsBindingImpl;
import com.calsatra.databinding.EventDetailsPreviewBindingImpl;
import com.calsatra.databinding.EventHomeBindingImpl;
import com.calsatra.databinding.EventHomeHeaderBindingImpl;
import com.calsatra.databinding.EventHomeHeaderTopBindingImpl;
import com.calsatra.databinding.EventHomeHeaderTopicBindingImpl;
import com.calsatra.databinding.EventReleaseFailBindingImpl;
import com.calsatra.databinding.FasterHpBindingImpl;
import com.calsatra.databinding.FmtInterestedUserBindingImpl;
import com.calsatra.databinding.FmtMailListBindingImpl;
import com.calsatra.databinding.FmtSetCodeBindingImpl;
import com.calsatra.databinding.FmtUpdatePhoneBindingImpl;
import com.calsatra.databinding.FragmentBaseGuideBindingImpl;
import com.calsatra.databinding.FragmentBottomSheetOpenCameraBindingImpl;
import com.calsatra.databinding.FragmentCameraBindingImpl;
import com.calsatra.databinding.FragmentChatViewVideoBindingImpl;
import com.calsatra.databinding.FragmentCircleAlbumBindingImpl;
import com.calsatra.databinding.FragmentCityChooseBindingImpl;
import com.calsatra.databinding.FragmentCityChooseNoSearchBindingImpl;
import com.calsatra.databinding.FragmentCityChooseSearchBindingImpl;
import com.calsatra.databinding.FragmentCityListBindingImpl;
import com.calsatra.databinding.FragmentCommonTipBindingImpl;
import com.calsatra.databinding.FragmentContentDetailBindingImpl;
import com.calsatra.databinding.FragmentCountryCodeBindingImpl;
import com.calsatra.databinding.FragmentCutImageBindingImpl;
import com.calsatra.databinding.FragmentDetailsImageBindingImpl;
import com.calsatra.databinding.FragmentDistanceChooseBindingImpl;
import com.calsatra.databinding.FragmentEditCircleBindingImpl;
import com.calsatra.databinding.FragmentEditImagePlanABindingImpl;
import com.calsatra.databinding.FragmentEditImagePlanBBindingImpl;
import com.calsatra.databinding.FragmentEraseOptionBindingImpl;
import com.calsatra.databinding.FragmentFaceClickBindingImpl;
import com.calsatra.databinding.FragmentFaceListBindingImpl;
import com.calsatra.databinding.FragmentFollowsBindingImpl;
import com.calsatra.databinding.FragmentForgotPwBindingImpl;
import com.calsatra.databinding.FragmentGroupMemberBindingImpl;
import com.calsatra.databinding.FragmentGuideDialogBindingImpl;
import com.calsatra.databinding.FragmentImSingleUserDetailBindingImpl;
import com.calsatra.databinding.FragmentImageBindingImpl;
import com.calsatra.databinding.FragmentLoginBindingImpl;
import com.calsatra.databinding.FragmentLoginSuccessBindingImpl;
import com.calsatra.databinding.FragmentMatchFilterBindingImpl;
import com.calsatra.databinding.FragmentMatchingShareBindingImpl;
import com.calsatra.databinding.FragmentMatchingSharePosterBindingImpl;
import com.calsatra.databinding.FragmentMyEventListBindingImpl;
import com.calsatra.databinding.FragmentMyPetDetailsBindingImpl;
import com.calsatra.databinding.FragmentNewCityChooseBindingImpl;
import com.calsatra.databinding.FragmentNewEventDetailBindingImpl;
import com.calsatra.databinding.FragmentNormalPostListBindingImpl;
import com.calsatra.databinding.FragmentOtherPetDetailsBindingImpl;
import com.calsatra.databinding.FragmentPets2BindingImpl;
import com.calsatra.databinding.FragmentPetsBindingImpl;
import com.calsatra.databinding.FragmentPetsInfoBindingImpl;
import com.calsatra.databinding.FragmentPhoneVerifyBindingImpl;
import com.calsatra.databinding.FragmentPostArticleBindingImpl;
import com.calsatra.databinding.FragmentRegisterSuccessBindingImpl;
import com.calsatra.databinding.FragmentRegistrationBindingImpl;
import com.calsatra.databinding.FragmentRoomListNewBindingImpl;
import com.calsatra.databinding.FragmentSearchAllBindingImpl;
import com.calsatra.databinding.FragmentSearchBindingImpl;
import com.calsatra.databinding.FragmentSearchContentBindingImpl;
import com.calsatra.databinding.FragmentSetPwBindingImpl;
import com.calsatra.databinding.FragmentStickerBindingImpl;
import com.calsatra.databinding.FragmentStickerMakerBindingImpl;
import com.calsatra.databinding.FragmentSubscribeBindingImpl;
import com.calsatra.databinding.FragmentTermBindingImpl;
import com.calsatra.databinding.FragmentTopicDetailsBindingImpl;
import com.calsatra.databinding.FragmentTopicSquareBindingImpl;
import com.calsatra.databinding.FragmentUserFollowsBindingImpl;
import com.calsatra.databinding.FragmentUserPostImageListBindingImpl;
import com.calsatra.databinding.FragmentVideoCommentBindingImpl;
import com.calsatra.databinding.GroupDetailsBindingImpl;
import com.calsatra.databinding.GroupItemBindingImpl;
import com.calsatra.databinding.GroupNameEditBindingImpl;
import com.calsatra.databinding.GroupNoticeAndInfoBindingImpl;
import com.calsatra.databinding.GroupShowInfoBindingImpl;
import com.calsatra.databinding.HandleMediaBindingImpl;
import com.calsatra.databinding.HeaderCityListBindingImpl;
import com.calsatra.databinding.HeaderEmptySearchBindingImpl;
import com.calsatra.databinding.HeaderPersonal30BindingImpl;
import com.calsatra.databinding.HeaderPetsFragmentBindingImpl;
import com.calsatra.databinding.IncludeRoomListBannerNewBindingImpl;
import com.calsatra.databinding.InclundStickerLayoutBindingImpl;
import com.calsatra.databinding.ItemAdEventBindingImpl;
import com.calsatra.databinding.ItemAroundHeadBindingImpl;
import com.calsatra.databinding.ItemBannerBindingImpl;
import com.calsatra.databinding.ItemChatNewMatchBindingImpl;
import com.calsatra.databinding.ItemCircleAlbumBindingImpl;
import com.calsatra.databinding.ItemCityEventNearbyBindingImpl;
import com.calsatra.databinding.ItemCityListBindingImpl;
import com.calsatra.databinding.ItemCommentBindingImpl;
import com.calsatra.databinding.ItemCommentNewBindingImpl;
import com.calsatra.databinding.ItemContainerReceiveBindingImpl;
import com.calsatra.databinding.ItemContainerSendBindingImpl;
import com.calsatra.databinding.ItemCountryCodeBindingImpl;
import com.calsatra.databinding.ItemCreateGroupSearchBindingImpl;
import com.calsatra.databinding.ItemDetailsVideoBindingImpl;
import com.calsatra.databinding.ItemDistrictBindingImpl;
import com.calsatra.databinding.ItemEventBindingImpl;
import com.calsatra.databinding.ItemEventContentEditBindingImpl;
import com.calsatra.databinding.ItemEventContentImageBindingImpl;
import com.calsatra.databinding.ItemEventContentTextBindingImpl;
import com.calsatra.databinding.ItemEventContentVideoBindingImpl;
import com.calsatra.databinding.ItemEventHeadBindingImpl;
import com.calsatra.databinding.ItemEventHomeBannerBindingImpl;
import com.calsatra.databinding.ItemEventHomeBannerItemBindingImpl;
import com.calsatra.databinding.ItemEventHomeBigBindingImpl;
import com.calsatra.databinding.ItemEventHomeBindingImpl;
import com.calsatra.databinding.ItemEventHomeRankBindingImpl;
import com.calsatra.databinding.ItemEventHomeSpBindingImpl;
import com.calsatra.databinding.ItemEventHomeTitleBindingImpl;
import com.calsatra.databinding.ItemEventMemberBindingImpl;
import com.calsatra.databinding.ItemFaceBindingImpl;
import com.calsatra.databinding.ItemFansFollowBindingImpl;
import com.calsatra.databinding.ItemFeedbackAddImageBindingImpl;
import com.calsatra.databinding.ItemFeedbackImageBindingImpl;
import com.calsatra.databinding.ItemFlowTagBindingImpl;
import com.calsatra.databinding.ItemFriendChoosePetBindingImpl;
import com.calsatra.databinding.ItemGoodsBindingImpl;
import com.calsatra.databinding.ItemHomeEventBindingImpl;
import com.calsatra.databinding.ItemLanguageSetBindingImpl;
import com.calsatra.databinding.ItemMailListBindingImpl;
import com.calsatra.databinding.ItemMakeStickerPackViewBindingImpl;
import com.calsatra.databinding.ItemMatchChatBindingImpl;
import com.calsatra.databinding.ItemMatchPetChooseBindingImpl;
import com.calsatra.databinding.ItemMemberHeadBindingImpl;
import com.calsatra.databinding.ItemMyEventBindingImpl;
import com.calsatra.databinding.ItemNearbyPlaceBindingImpl;
import com.calsatra.databinding.ItemNearbyUserBindingImpl;
import com.calsatra.databinding.ItemNewFollowsBindingImpl;
import com.calsatra.databinding.ItemPet2BindingImpl;
import com.calsatra.databinding.ItemPetMatchingBindingImpl;
import com.calsatra.databinding.ItemPetOwnerBindingImpl;
import com.calsatra.databinding.ItemPetsInfoDetailBindingImpl;
import com.calsatra.databinding.ItemPopArticleSubjectBindingImpl;
import com.calsatra.databinding.ItemPopEventGroupBindingImpl;
import com.calsatra.databinding.ItemPostModeWaterfallAdBindingImpl;
import com.calsatra.databinding.ItemPostModeWaterfallArticleBindingImpl;
import com.calsatra.databinding.ItemPostModeWaterfallImageBindingImpl;
import com.calsatra.databinding.ItemPostModeWaterfallVideoBindingImpl;
import com.calsatra.databinding.ItemPostNormalBindingImpl;
import com.calsatra.databinding.ItemPublishPetBindingImpl;
import com.calsatra.databinding.ItemPublishSearchHashtagBindingImpl;
import com.calsatra.databinding.ItemPublishSearchUserBindingImpl;
import com.calsatra.databinding.ItemPulishPhotoBindingImpl;
import com.calsatra.databinding.ItemReceiveFaceBindingImpl;
import com.calsatra.databinding.ItemReceiveImageBindingImpl;
import com.calsatra.databinding.ItemReceiveSoundBindingImpl;
import com.calsatra.databinding.ItemReceiveTextBindingImpl;
import com.calsatra.databinding.ItemReceiveVideoBindingImpl;
import com.calsatra.databinding.ItemRecommendUserBindingImpl;
import com.calsatra.databinding.ItemReplyBindingImpl;
import com.calsatra.databinding.ItemRoomBindingImpl;
import com.calsatra.databinding.ItemRoomWithTouchLayoutBindingImpl;
import com.calsatra.databinding.ItemSearchBindingImpl;
import com.calsatra.databinding.ItemSearchCityBindingImpl;
import com.calsatra.databinding.ItemSearchEmptyEventHashtagBindingImpl;
import com.calsatra.databinding.ItemSearchEventBindingImpl;
import com.calsatra.databinding.ItemSearchHeadBindingImpl;
import com.calsatra.databinding.ItemSearchHistoryBindingImpl;
import com.calsatra.databinding.ItemSearchHistoryTagBindingImpl;
import com.calsatra.databinding.ItemSelfFansBindingImpl;
import com.calsatra.databinding.ItemSendFaceBindingImpl;
import com.calsatra.databinding.ItemSendImageBindingImpl;
import com.calsatra.databinding.ItemSendSoundBindingImpl;
import com.calsatra.databinding.ItemSendTextBindingImpl;
import com.calsatra.databinding.ItemSendVideoBindingImpl;
import com.calsatra.databinding.ItemStarBindingImpl;
import com.calsatra.databinding.ItemStickerIndBindingImpl;
import com.calsatra.databinding.ItemSubCommentNewBindingImpl;
import com.calsatra.databinding.ItemSubFilterBindingImpl;
import com.calsatra.databinding.ItemSubPostArticleBindingImpl;
import com.calsatra.databinding.ItemSubPostCommentEtBindingImpl;
import com.calsatra.databinding.ItemSubPostContentBindingImpl;
import com.calsatra.databinding.ItemSubPostIv1BindingImpl;
import com.calsatra.databinding.ItemSubPostIv2BindingImpl;
import com.calsatra.databinding.ItemSubPostIv3BindingImpl;
import com.calsatra.databinding.ItemSubPostIv4BindingImpl;
import com.calsatra.databinding.ItemSubPostListCommentBindingImpl;
import com.calsatra.databinding.ItemSubPostSignalCommentBindingImpl;
import com.calsatra.databinding.ItemSubPostTopBindingImpl;
import com.calsatra.databinding.ItemSubPostVideoBindingImpl;
import com.calsatra.databinding.ItemSubStickerBindingImpl;
import com.calsatra.databinding.ItemSubWriteBindingImpl;
import com.calsatra.databinding.ItemSubscribeBindingImpl;
import com.calsatra.databinding.ItemSystemWithTimeBindingImpl;
import com.calsatra.databinding.ItemTopEventBindingImpl;
import com.calsatra.databinding.ItemTopicBindingImpl;
import com.calsatra.databinding.ItemTopicSquareBindingImpl;
import com.calsatra.databinding.ItemTopicSubEventBindingImpl;
import com.calsatra.databinding.ItemTopicSubLayoutBindingImpl;
import com.calsatra.databinding.ItemTopicSubPostBindingImpl;
import com.calsatra.databinding.ItemVoiceDialogBindingImpl;
import com.calsatra.databinding.ItemWhatstickerViewBindingImpl;
import com.calsatra.databinding.IvVideoHorizontalBindingImpl;
import com.calsatra.databinding.IvVideoVerticalBindingImpl;
import com.calsatra.databinding.LayoutChatMatchSuccessTipBindingImpl;
import com.calsatra.databinding.LayoutMailListBindingImpl;
import com.calsatra.databinding.LayoutMatchSuccessDialogBindingImpl;
import com.calsatra.databinding.LayoutNoPetForAddPetTipBindingImpl;
import com.calsatra.databinding.LayoutNoPetForReadFinishTipBindingImpl;
import com.calsatra.databinding.LayoutPetDetailsCommonBindingImpl;
import com.calsatra.databinding.LayoutPetNotOpenMatchingReadFinishTipBindingImpl;
import com.calsatra.databinding.LayoutPetNotOpenMatchingToOpenTipBindingImpl;
import com.calsatra.databinding.LayoutPetReadFinishCountDownTipBindingImpl;
import com.calsatra.databinding.LayoutVideoPlayerBindingImpl;
import com.calsatra.databinding.LibWebviewBindingImpl;
import com.calsatra.databinding.ListFragmentDefaultBindingImpl;
import com.calsatra.databinding.LoadingBindingImpl;
import com.calsatra.databinding.MatchChatPanelBindingImpl;
import com.calsatra.databinding.MatchFilterBottomBindingImpl;
import com.calsatra.databinding.MatchItemContainerSendBindingImpl;
import com.calsatra.databinding.MatchItemSendSoundBindingImpl;
import com.calsatra.databinding.MatchItemSendTextBindingImpl;
import com.calsatra.databinding.MediaRowsBindingImpl;
import com.calsatra.databinding.MyEventBindingImpl;
import com.calsatra.databinding.NewFirstPageBindingImpl;
import com.calsatra.databinding.NewFirstPageHeadBindingImpl;
import com.calsatra.databinding.NewOrEditEventBindingImpl;
import com.calsatra.databinding.NewOrEditEventContentBindingImpl;
import com.calsatra.databinding.NewOrEditEventStep1BindingImpl;
import com.calsatra.databinding.NewOrEditEventStep2BindingImpl;
import com.calsatra.databinding.NewOrEditTitleBindingImpl;
import com.calsatra.databinding.OwohCoorLayoutBindingImpl;
import com.calsatra.databinding.OwohDialogBindingImpl;
import com.calsatra.databinding.OwohListFragmentBindingImpl;
import com.calsatra.databinding.OwohWebBindingImpl;
import com.calsatra.databinding.PersonalMorePopBindingImpl;
import com.calsatra.databinding.PersonalPageBindingImpl;
import com.calsatra.databinding.PhotoFooterViewBindingImpl;
import com.calsatra.databinding.PlaceholderShellBindingImpl;
import com.calsatra.databinding.PlaceholderStateContainerBindingImpl;
import com.calsatra.databinding.PlaceholderStateEmptyBindingImpl;
import com.calsatra.databinding.PlaceholderStateFailBindingImpl;
import com.calsatra.databinding.PlaceholderStateLoadingBindingImpl;
import com.calsatra.databinding.PlaceholderStateNoNetBindingImpl;
import com.calsatra.databinding.PopArticleSubjectBindingImpl;
import com.calsatra.databinding.PopChatToolBindingImpl;
import com.calsatra.databinding.PopFastPanelBindingImpl;
import com.calsatra.databinding.PopFiltweAroundUserBindingImpl;
import com.calsatra.databinding.PopLayoutPermissionBindingImpl;
import com.calsatra.databinding.PopPostBindingImpl;
import com.calsatra.databinding.PopSelectCityBindingImpl;
import com.calsatra.databinding.PopSelectEventGroupBindingImpl;
import com.calsatra.databinding.PopSelectEventTopicBindingImpl;
import com.calsatra.databinding.PopSelectPetBindingImpl;
import com.calsatra.databinding.PopSelectTimeBindingImpl;
import com.calsatra.databinding.PopTextBindingImpl;
import com.calsatra.databinding.PostDetailBindingImpl;
import com.calsatra.databinding.PostDetailHeadBindingImpl;
import com.calsatra.databinding.ProgressDialogBindingImpl;
import com.calsatra.databinding.PublishSearchHeadBindingImpl;
import com.calsatra.databinding.RecyclerviewAroundBindingImpl;
import com.calsatra.databinding.RecyclerviewBindingImpl;
import com.calsatra.databinding.RecyclerviewCircleBindingImpl;
import com.calsatra.databinding.RightSlideTopDeleteBindingImpl;
import com.calsatra.databinding.RoomListMorePopBindingImpl;
import com.calsatra.databinding.SearchFooterViewBindingImpl;
import com.calsatra.databinding.SearchHeaderViewBindingImpl;
import com.calsatra.databinding.SearchPersonHeadBindingImpl;
import com.calsatra.databinding.SlidingMenuContainerItemBindingImpl;
import com.calsatra.databinding.TakeMediaBindingImpl;
import com.calsatra.databinding.ViewBgColorSelectedBindingImpl;
import com.calsatra.databinding.ViewCommentLayoutBindingImpl;
import com.calsatra.databinding.ViewCommentLayoutEtBindingImpl;
import com.calsatra.databinding.ViewEditImagePlanAStep1BindingImpl;
import com.calsatra.databinding.ViewEditImagePlanBStep1BindingImpl;
import com.calsatra.databinding.ViewEditImagePlanBStep2BindingImpl;
import com.calsatra.databinding.ViewFilterBindingImpl;
import com.calsatra.databinding.ViewHandleTextBindingImpl;
import com.calsatra.databinding.ViewHashTagBindingImpl;
import com.calsatra.databinding.ViewHashTagPostBindingImpl;
import com.calsatra.databinding.ViewHeadBindingImpl;
import com.calsatra.databinding.ViewHpPanelBindingImpl;
import com.calsatra.databinding.ViewItemBelowViewBindingImpl;
import com.calsatra.databinding.ViewPreviewBottomBindingImpl;
import com.calsatra.databinding.ViewPreviewTopBindingImpl;
import com.calsatra.databinding.ViewSearchBarBindingImpl;
import com.calsatra.databinding.ViewSearchBindingImpl;
import com.calsatra.databinding.ViewShowGifBindingImpl;
import com.calsatra.databinding.ViewStickerBindingImpl;
import com.calsatra.databinding.ViewSwitchBindingImpl;
import com.calsatra.databinding.ViewTabStickerBindingImpl;
import com.calsatra.databinding.ViewTopicBindingImpl;
import com.calsatra.databinding.WebviewActivityBindingImpl;
// added: the custom views' bindings
import com.calsatra.databinding.ViewIconButton1BindingImpl;
import com.calsatra.databinding.IconButton2BindingImpl;
import com.calsatra.databinding.IconButton3BindingImpl;
import com.calsatra.databinding.OwohButton1BindingImpl;
import com.calsatra.databinding.RecyclerRefreshBindingImpl;
import com.calsatra.databinding.ViewRowBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps three views of the same layouts in step. The static lookup maps resource id to internal
 * number, the switch methods map internal number to binding constructor, and LayoutIdHolder maps
 * tag string to resource id. Adding a layout means touching all three, plus an import or a fully
 * qualified class name. The internal number decides which switch method must carry the case, by
 * block (n - 1) / 50, and every number from 351 up lands in createWebviewBinding. The internal
 * numbers are private to this class and have no relation to the R.layout values they sit beside.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to their integer codes.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(351);

  static {
    // This is the same object as INTERNAL_LAYOUT_ID_LOOKUP, so every put below lands in the shared table. All
    // writes happen during class initialization, which finishes before any other thread can use
    // the class. That lets later reads go without a lock, as long as nothing writes to the table
    // afterwards.
    SparseIntArray localArray = INTERNAL_LAYOUT_ID_LOOKUP;
    // Keys are R.layout ids and values are the internal numbers the switch methods match on.
    // SparseIntArray keeps its keys sorted and answers get with a binary search. A lookup over a
    // few hundred entries therefore takes about nine comparisons, and the order of these put calls
    // has no effect on results. Number 1 here is routed by getDataBinder to block (1 - 1) / 50 =
    // 0, which is createBinding1To50.
    localArray.put(com.calsatra.R.layout.activity_advert, 1);
    localArray.put(com.calsatra.R.layout.activity_banner, 2);
    localArray.put(com.calsatra.R.layout.activity_binding_email, 3);
    localArray.put(com.calsatra.R.layout.activity_circle_album, 4);
    localArray.put(com.calsatra.R.layout.activity_create_sticker_pack, 5);
    localArray.put(com.calsatra.R.layout.activity_cut_image, 6);
    localArray.put(com.calsatra.R.layout.activity_event_list, 7);
    localArray.put(com.calsatra.R.layout.activity_feed_back, 8);
    localArray.put(com.calsatra.R.layout.activity_full_screen_video, 9);
    localArray.put(com.calsatra.R.layout.activity_guide, 10);
    localArray.put(com.calsatra.R.layout.activity_imagepicker, 11);
    localArray.put(com.calsatra.R.layout.activity_language_set, 12);
    localArray.put(com.calsatra.R.layout.activity_like_person, 13);
    localArray.put(com.calsatra.R.layout.activity_match_chat, 14);
    localArray.put(com.calsatra.R.layout.activity_match_chat_list, 15);
    localArray.put(com.calsatra.R.layout.activity_new_shop, 16);
    localArray.put(com.calsatra.R.layout.activity_notification, 17);
    localArray.put(com.calsatra.R.layout.activity_personal_data_details, 18);
    localArray.put(com.calsatra.R.layout.activity_pet_details, 19);
    localArray.put(com.calsatra.R.layout.activity_pet_match, 20);
    localArray.put(com.calsatra.R.layout.activity_pet_matching, 21);
    localArray.put(com.calsatra.R.layout.activity_pet_matching_type, 22);
    localArray.put(com.calsatra.R.layout.activity_pet_more_details, 23);
    localArray.put(com.calsatra.R.layout.activity_publish_2, 24);
    localArray.put(com.calsatra.R.layout.activity_publish_search, 25);
    localArray.put(com.calsatra.R.layout.activity_search_location, 26);
    localArray.put(com.calsatra.R.layout.activity_setting, 27);
    localArray.put(com.calsatra.R.layout.activity_setting_acc, 28);
    localArray.put(com.calsatra.R.layout.activity_setting_msg, 29);
    localArray.put(com.calsatra.R.layout.activity_setting_sys, 30);
    localArray.put(com.calsatra.R.layout.activity_share_what_sticker, 31);
    localArray.put(com.calsatra.R.layout.activity_splash, 32);
    localArray.put(com.calsatra.R.layout.activity_topic_list, 33);
    localArray.put(com.calsatra.R.layout.activity_update_pwd, 34);
    localArray.put(com.calsatra.R.layout.activity_user_agreement, 35);
    localArray.put(com.calsatra.R.layout.activity_video_detail, 36);
    localArray.put(com.calsatra.R.layout.activity_web, 37);
    localArray.put(com.calsatra.R.layout.activity_what_sticker, 38);
    localArray.put(com.calsatra.R.layout.article_bottom_et_panel, 39);
    localArray.put(com.calsatra.R.layout.banner_item_dynamic, 40);
    localArray.put(com.calsatra.R.layout.banner_item_official, 41);
    localArray.put(com.calsatra.R.layout.banner_item_reminder, 42);
    localArray.put(com.calsatra.R.layout.chat, 43);
    localArray.put(com.calsatra.R.layout.chat_face_container, 44);
    localArray.put(com.calsatra.R.layout.chat_func_container, 45);
    localArray.put(com.calsatra.R.layout.chat_group_header, 46);
    localArray.put(com.calsatra.R.layout.chat_panel, 47);
    localArray.put(com.calsatra.R.layout.chat_selection_action, 48);
    localArray.put(com.calsatra.R.layout.comment_header_layout, 49);
    // Number 50 is the last of block zero only because getDataBinder subtracts one before
    // dividing: (50 - 1) / 50 = 0. Without that subtraction, 50 / 50 = 1 would send common_header
    // to createBinding51To100. That method has no case for 50 and would return null, so the layout
    // would silently get no binding.
    localArray.put(com.calsatra.R.layout.common_header, 50);
    // Number 51 opens block one, since (51 - 1) / 50 = 1. From here through 300 the receiving
    // methods match on numeric literals instead of named constants. A value edited here must also
    // be edited by hand in the matching case label, or this layout reaches the case of some other
    // layout and fails that case's tag check.
    localArray.put(com.calsatra.R.layout.control_pop, 51);
    localArray.put(com.calsatra.R.layout.dialog_auth, 52);
    localArray.put(com.calsatra.R.layout.dialog_create_event, 53);
    localArray.put(com.calsatra.R.layout.dialog_cust, 54);
    localArray.put(com.calsatra.R.layout.dialog_forward_confirm, 55);
    localArray.put(com.calsatra.R.layout.dialog_friend_choose_pet_remind, 56);
    localArray.put(com.calsatra.R.layout.dialog_group_edit_info, 57);
    localArray.put(com.calsatra.R.layout.dialog_other_details_more, 58);
    localArray.put(com.calsatra.R.layout.dialog_process, 59);
    localArray.put(com.calsatra.R.layout.dialog_quick_match, 60);
    localArray.put(com.calsatra.R.layout.dialog_share, 61);
    localArray.put(com.calsatra.R.layout.dialog_share_item, 62);
    localArray.put(com.calsatra.R.layout.dialog_share_list_fragment, 63);
    localArray.put(com.calsatra.R.layout.empty_lock_pet_chat, 64);
    localArray.put(com.calsatra.R.layout.empty_only_play_layout, 65);
    localArray.put(com.calsatra.R.layout.event_des, 66);
    localArray.put(com.calsatra.R.layout.event_details, 67);
    localArray.put(com.calsatra.R.layout.event_details_preview, 68);
    localArray.put(com.calsatra.R.layout.event_home, 69);
    localArray.put(com.calsatra.R.layout.event_home_header, 70);
    localArray.put(com.calsatra.R.layout.event_home_header_top, 71);
    localArray.put(com.calsatra.R.layout.event_home_header_topic, 72);
    localArray.put(com.calsatra.R.layout.event_release_fail, 73);
    localArray.put(com.calsatra.R.layout.faster_hp, 74);
    localArray.put(com.calsatra.R.layout.fmt_interested_user, 75);
    localArray.put(com.calsatra.R.layout.fmt_mail_list, 76);
    localArray.put(com.calsatra.R.layout.fmt_set_code, 77);
    localArray.put(com.calsatra.R.layout.fmt_update_phone, 78);
    localArray.put(com.calsatra.R.layout.fragment_base_guide, 79);
    localArray.put(com.calsatra.R.layout.fragment_bottom_sheet_open_camera, 80);
    localArray.put(com.calsatra.R.layout.fragment_camera, 81);
    localArray.put(com.calsatra.R.layout.fragment_chat_view_video, 82);
    localArray.put(com.calsatra.R.layout.fragment_circle_album, 83);
    localArray.put(com.calsatra.R.layout.fragment_city_choose, 84);
    localArray.put(com.calsatra.R.layout.fragment_city_choose_no_search, 85);
    localArray.put(com.calsatra.R.layout.fragment_city_choose_search, 86);
    localArray.put(com.calsatra.R.layout.fragment_city_list, 87);
    localArray.put(com.calsatra.R.layout.fragment_common_tip, 88);
    localArray.put(com.calsatra.R.layout.fragment_content_detail, 89);
    localArray.put(com.calsatra.R.layout.fragment_country_code, 90);
    localArray.put(com.calsatra.R.layout.fragment_cut_image, 91);
    localArray.put(com.calsatra.R.layout.fragment_details_image, 92);
    localArray.put(com.calsatra.R.layout.fragment_distance_choose, 93);
    localArray.put(com.calsatra.R.layout.fragment_edit_circle, 94);
    localArray.put(com.calsatra.R.layout.fragment_edit_image_plan_a, 95);
    localArray.put(com.calsatra.R.layout.fragment_edit_image_plan_b, 96);
    localArray.put(com.calsatra.R.layout.fragment_erase_option, 97);
    localArray.put(com.calsatra.R.layout.fragment_face_click, 98);
    localArray.put(com.calsatra.R.layout.fragment_face_list, 99);
    // 100 closes block one: (100 - 1) / 50 = 1, so fragment_follows is built by
    // createBinding51To100. The next entry, 101, gives (101 - 1) / 50 = 2 and moves to
    // createBinding101To150, although the two numbers sit side by side in this table.
    localArray.put(com.calsatra.R.layout.fragment_follows, 100);
    localArray.put(com.calsatra.R.layout.fragment_forgot_pw, 101);
    localArray.put(com.calsatra.R.layout.fragment_group_member, 102);
    localArray.put(com.calsatra.R.layout.fragment_guide_dialog, 103);
    localArray.put(com.calsatra.R.layout.fragment_im_single_user_detail, 104);
    localArray.put(com.calsatra.R.layout.fragment_image, 105);
    localArray.put(com.calsatra.R.layout.fragment_login, 106);
    localArray.put(com.calsatra.R.layout.fragment_login_success, 107);
    localArray.put(com.calsatra.R.layout.fragment_match_filter, 108);
    localArray.put(com.calsatra.R.layout.fragment_matching_share, 109);
    localArray.put(com.calsatra.R.layout.fragment_matching_share_poster, 110);
    localArray.put(com.calsatra.R.layout.fragment_my_event_list, 111);
    localArray.put(com.calsatra.R.layout.fragment_my_pet_details, 112);
    localArray.put(com.calsatra.R.layout.fragment_new_city_choose, 113);
    localArray.put(com.calsatra.R.layout.fragment_new_event_detail, 114);
    localArray.put(com.calsatra.R.layout.fragment_normal_post_list, 115);
    localArray.put(com.calsatra.R.layout.fragment_other_pet_details, 116);
    localArray.put(com.calsatra.R.layout.fragment_pets, 117);
    localArray.put(com.calsatra.R.layout.fragment_pets2, 118);
    localArray.put(com.calsatra.R.layout.fragment_pets_info, 119);
    localArray.put(com.calsatra.R.layout.fragment_phone_verify, 120);
    localArray.put(com.calsatra.R.layout.fragment_post_article, 121);
    localArray.put(com.calsatra.R.layout.fragment_register_success, 122);
    localArray.put(com.calsatra.R.layout.fragment_registration, 123);
    localArray.put(com.calsatra.R.layout.fragment_room_list_new, 124);
    localArray.put(com.calsatra.R.layout.fragment_search, 125);
    localArray.put(com.calsatra.R.layout.fragment_search_all, 126);
    localArray.put(com.calsatra.R.layout.fragment_search_content, 127);
    localArray.put(com.calsatra.R.layout.fragment_set_pw, 128);
    localArray.put(com.calsatra.R.layout.fragment_sticker, 129);
    localArray.put(com.calsatra.R.layout.fragment_sticker_maker, 130);
    localArray.put(com.calsatra.R.layout.fragment_subscribe, 131);
    localArray.put(com.calsatra.R.layout.fragment_term, 132);
    localArray.put(com.calsatra.R.layout.fragment_topic_details, 133);
    localArray.put(com.calsatra.R.layout.fragment_topic_square, 134);
    localArray.put(com.calsatra.R.layout.fragment_user_follows, 135);
    localArray.put(com.calsatra.R.layout.fragment_user_post_image_list, 136);
    localArray.put(com.calsatra.R.layout.fragment_video_comment, 137);
    localArray.put(com.calsatra.R.layout.group_details, 138);
    localArray.put(com.calsatra.R.layout.group_item, 139);
    localArray.put(com.calsatra.R.layout.group_name_edit, 140);
    localArray.put(com.calsatra.R.layout.group_notice_and_info, 141);
    localArray.put(com.calsatra.R.layout.group_show_info, 142);
    localArray.put(com.calsatra.R.layout.handle_media, 143);
    localArray.put(com.calsatra.R.layout.header_city_list, 144);
    localArray.put(com.calsatra.R.layout.header_empty_search, 145);
    localArray.put(com.calsatra.R.layout.header_personal_3_0, 146);
    localArray.put(com.calsatra.R.layout.header_pets_fragment, 147);
    localArray.put(com.calsatra.R.layout.include_room_list_banner_new, 148);
    localArray.put(com.calsatra.R.layout.inclund_sticker_layout, 149);
    // 150 is the top of block two, since (150 - 1) / 50 = 2. The next number, 151, starts block
    // three with (151 - 1) / 50 = 3. item_ad_event and item_around_head therefore live in
    // different switch methods despite their adjacent numbers. Moving either one means moving its
    // case too.
    localArray.put(com.calsatra.R.layout.item_ad_event, 150);
    localArray.put(com.calsatra.R.layout.item_around_head, 151);
    localArray.put(com.calsatra.R.layout.item_banner, 152);
    localArray.put(com.calsatra.R.layout.item_chat_new_match, 153);
    localArray.put(com.calsatra.R.layout.item_circle_album, 154);
    localArray.put(com.calsatra.R.layout.item_city_event_nearby, 155);
    localArray.put(com.calsatra.R.layout.item_city_list, 156);
    localArray.put(com.calsatra.R.layout.item_comment, 157);
    localArray.put(com.calsatra.R.layout.item_comment_new, 158);
    localArray.put(com.calsatra.R.layout.item_container_receive, 159);
    localArray.put(com.calsatra.R.layout.item_container_send, 160);
    localArray.put(com.calsatra.R.layout.item_country_code, 161);
    localArray.put(com.calsatra.R.layout.item_create_group_search, 162);
    localArray.put(com.calsatra.R.layout.item_details_video, 163);
    localArray.put(com.calsatra.R.layout.item_district, 164);
    localArray.put(com.calsatra.R.layout.item_event, 165);
    localArray.put(com.calsatra.R.layout.item_event_content_edit, 166);
    localArray.put(com.calsatra.R.layout.item_event_content_image, 167);
    localArray.put(com.calsatra.R.layout.item_event_content_text, 168);
    localArray.put(com.calsatra.R.layout.item_event_content_video, 169);
    localArray.put(com.calsatra.R.layout.item_event_head, 170);
    localArray.put(com.calsatra.R.layout.item_event_home, 171);
    localArray.put(com.calsatra.R.layout.item_event_home_banner, 172);
    localArray.put(com.calsatra.R.layout.item_event_home_banner_item, 173);
    localArray.put(com.calsatra.R.layout.item_event_home_big, 174);
    localArray.put(com.calsatra.R.layout.item_event_home_rank, 175);
    localArray.put(com.calsatra.R.layout.item_event_home_sp, 176);
    localArray.put(com.calsatra.R.layout.item_event_home_title, 177);
    localArray.put(com.calsatra.R.layout.item_event_member, 178);
    localArray.put(com.calsatra.R.layout.item_face, 179);
    localArray.put(com.calsatra.R.layout.item_fans_follow, 180);
    localArray.put(com.calsatra.R.layout.item_feedback_add_image, 181);
    localArray.put(com.calsatra.R.layout.item_feedback_image, 182);
    localArray.put(com.calsatra.R.layout.item_flow_tag, 183);
    localArray.put(com.calsatra.R.layout.item_friend_choose_pet, 184);
    localArray.put(com.calsatra.R.layout.item_goods, 185);
    localArray.put(com.calsatra.R.layout.item_home_event, 186);
    localArray.put(com.calsatra.R.layout.item_language_set, 187);
    localArray.put(com.calsatra.R.layout.item_mail_list, 188);
    localArray.put(com.calsatra.R.layout.item_make_sticker_pack_view, 189);
    localArray.put(com.calsatra.R.layout.item_match_chat, 190);
    localArray.put(com.calsatra.R.layout.item_match_pet_choose, 191);
    localArray.put(com.calsatra.R.layout.item_member_head, 192);
    localArray.put(com.calsatra.R.layout.item_my_event, 193);
    localArray.put(com.calsatra.R.layout.item_nearby_place, 194);
    localArray.put(com.calsatra.R.layout.item_nearby_user, 195);
    localArray.put(com.calsatra.R.layout.item_new_follows, 196);
    localArray.put(com.calsatra.R.layout.item_pet2, 197);
    localArray.put(com.calsatra.R.layout.item_pet_matching, 198);
    localArray.put(com.calsatra.R.layout.item_pet_owner, 199);
    // 200 and 201 straddle the boundary between createBinding151To200 and createBinding201To250:
    // (200 - 1) / 50 = 3 while (201 - 1) / 50 = 4. Renumbering item_pets_info_detail or
    // item_pop_article_subject across that line needs its case moved between the two methods.
    localArray.put(com.calsatra.R.layout.item_pets_info_detail, 200);
    localArray.put(com.calsatra.R.layout.item_pop_article_subject, 201);
    localArray.put(com.calsatra.R.layout.item_pop_event_group, 202);
    localArray.put(com.calsatra.R.layout.item_post_mode_waterfall_ad, 203);
    localArray.put(com.calsatra.R.layout.item_post_mode_waterfall_article, 204);
    localArray.put(com.calsatra.R.layout.item_post_mode_waterfall_image, 205);
    localArray.put(com.calsatra.R.layout.item_post_mode_waterfall_video, 206);
    localArray.put(com.calsatra.R.layout.item_post_normal, 207);
    localArray.put(com.calsatra.R.layout.item_publish_pet, 208);
    localArray.put(com.calsatra.R.layout.item_publish_search_hashtag, 209);
    localArray.put(com.calsatra.R.layout.item_publish_search_user, 210);
    localArray.put(com.calsatra.R.layout.item_pulish_photo, 211);
    localArray.put(com.calsatra.R.layout.item_receive_face, 212);
    localArray.put(com.calsatra.R.layout.item_receive_image, 213);
    localArray.put(com.calsatra.R.layout.item_receive_sound, 214);
    localArray.put(com.calsatra.R.layout.item_receive_text, 215);
    localArray.put(com.calsatra.R.layout.item_receive_video, 216);
    localArray.put(com.calsatra.R.layout.item_recommend_user, 217);
    localArray.put(com.calsatra.R.layout.item_reply, 218);
    localArray.put(com.calsatra.R.layout.item_room, 219);
    localArray.put(com.calsatra.R.layout.item_room_with_touch_layout, 220);
    localArray.put(com.calsatra.R.layout.item_search, 221);
    localArray.put(com.calsatra.R.layout.item_search_city, 222);
    localArray.put(com.calsatra.R.layout.item_search_empty_event_hashtag, 223);
    localArray.put(com.calsatra.R.layout.item_search_event, 224);
    localArray.put(com.calsatra.R.layout.item_search_head, 225);
    localArray.put(com.calsatra.R.layout.item_search_history, 226);
    localArray.put(com.calsatra.R.layout.item_search_history_tag, 227);
    localArray.put(com.calsatra.R.layout.item_self_fans, 228);
    localArray.put(com.calsatra.R.layout.item_send_face, 229);
    localArray.put(com.calsatra.R.layout.item_send_image, 230);
    localArray.put(com.calsatra.R.layout.item_send_sound, 231);
    localArray.put(com.calsatra.R.layout.item_send_text, 232);
    localArray.put(com.calsatra.R.layout.item_send_video, 233);
    localArray.put(com.calsatra.R.layout.item_star, 234);
    localArray.put(com.calsatra.R.layout.item_sticker_ind, 235);
    localArray.put(com.calsatra.R.layout.item_sub_comment_new, 236);
    localArray.put(com.calsatra.R.layout.item_sub_filter, 237);
    localArray.put(com.calsatra.R.layout.item_sub_post_article, 238);
    localArray.put(com.calsatra.R.layout.item_sub_post_comment_et, 239);
    localArray.put(com.calsatra.R.layout.item_sub_post_content, 240);
    localArray.put(com.calsatra.R.layout.item_sub_post_iv1, 241);
    localArray.put(com.calsatra.R.layout.item_sub_post_iv2, 242);
    localArray.put(com.calsatra.R.layout.item_sub_post_iv3, 243);
    localArray.put(com.calsatra.R.layout.item_sub_post_iv4, 244);
    localArray.put(com.calsatra.R.layout.item_sub_post_list_comment, 245);
    localArray.put(com.calsatra.R.layout.item_sub_post_signal_comment, 246);
    localArray.put(com.calsatra.R.layout.item_sub_post_top, 247);
    localArray.put(com.calsatra.R.layout.item_sub_post_video, 248);
    localArray.put(com.calsatra.R.layout.item_sub_sticker, 249);
    // 250 ends block four, since (250 - 1) / 50 = 4. 251 begins block five, since (251 - 1) / 50 =
    // 5, which is the last of the blocks whose switch uses bare numbers instead of named
    // constants.
    localArray.put(com.calsatra.R.layout.item_sub_write, 250);
    localArray.put(com.calsatra.R.layout.item_subscribe, 251);
    localArray.put(com.calsatra.R.layout.item_system_with_time, 252);
    localArray.put(com.calsatra.R.layout.item_top_event, 253);
    localArray.put(com.calsatra.R.layout.item_topic, 254);
    localArray.put(com.calsatra.R.layout.item_topic_square, 255);
    localArray.put(com.calsatra.R.layout.item_topic_sub_event, 256);
    localArray.put(com.calsatra.R.layout.item_topic_sub_layout, 257);
    localArray.put(com.calsatra.R.layout.item_topic_sub_post, 258);
    localArray.put(com.calsatra.R.layout.item_voice_dialog, 259);
    localArray.put(com.calsatra.R.layout.item_whatsticker_view, 260);
    localArray.put(com.calsatra.R.layout.iv_video_horizontal, 261);
    localArray.put(com.calsatra.R.layout.iv_video_vertical, 262);
    localArray.put(com.calsatra.R.layout.layout_chat_match_success_tip, 263);
    localArray.put(com.calsatra.R.layout.layout_mail_list, 264);
    localArray.put(com.calsatra.R.layout.layout_match_success_dialog, 265);
    localArray.put(com.calsatra.R.layout.layout_no_pet_for_add_pet_tip, 266);
    localArray.put(com.calsatra.R.layout.layout_no_pet_for_read_finish_tip, 267);
    localArray.put(com.calsatra.R.layout.layout_pet_details_common, 268);
    localArray.put(com.calsatra.R.layout.layout_pet_not_open_matching_read_finish_tip, 269);
    localArray.put(com.calsatra.R.layout.layout_pet_not_open_matching_to_open_tip, 270);
    localArray.put(com.calsatra.R.layout.layout_pet_read_finish_count_down_tip, 271);
    localArray.put(com.calsatra.R.layout.layout_video_player, 272);
    localArray.put(com.calsatra.R.layout.lib_webview, 273);
    localArray.put(com.calsatra.R.layout.list_fragment_default, 274);
    localArray.put(com.calsatra.R.layout.loading, 275);
    localArray.put(com.calsatra.R.layout.match_chat_panel, 276);
    localArray.put(com.calsatra.R.layout.match_filter_bottom, 277);
    localArray.put(com.calsatra.R.layout.match_item_container_send, 278);
    localArray.put(com.calsatra.R.layout.match_item_send_sound, 279);
    localArray.put(com.calsatra.R.layout.match_item_send_text, 280);
    localArray.put(com.calsatra.R.layout.media_rows, 281);
    localArray.put(com.calsatra.R.layout.my_event, 282);
    localArray.put(com.calsatra.R.layout.new_first_page, 283);
    localArray.put(com.calsatra.R.layout.new_first_page_head, 284);
    localArray.put(com.calsatra.R.layout.new_or_edit_event, 285);
    localArray.put(com.calsatra.R.layout.new_or_edit_event_content, 286);
    localArray.put(com.calsatra.R.layout.new_or_edit_event_step1, 287);
    localArray.put(com.calsatra.R.layout.new_or_edit_event_step2, 288);
    localArray.put(com.calsatra.R.layout.new_or_edit_title, 289);
    localArray.put(com.calsatra.R.layout.owoh_coor_layout, 290);
    localArray.put(com.calsatra.R.layout.owoh_dialog, 291);
    localArray.put(com.calsatra.R.layout.owoh_list_fragment, 292);
    localArray.put(com.calsatra.R.layout.owoh_web, 293);
    localArray.put(com.calsatra.R.layout.personal_more_pop, 294);
    localArray.put(com.calsatra.R.layout.personal_page, 295);
    localArray.put(com.calsatra.R.layout.photo_footer_view, 296);
    localArray.put(com.calsatra.R.layout.placeholder_shell, 297);
    localArray.put(com.calsatra.R.layout.placeholder_state_container, 298);
    localArray.put(com.calsatra.R.layout.placeholder_state_empty, 299);
    // 300 is the last number handled by createBinding251To300. The next value, 301, gives (301 -
    // 1) / 50 = 6 and goes to createMiscBinding, where named constants return as case labels. The
    // two placeholder_state entries either side of this line are therefore built in different
    // methods.
    localArray.put(com.calsatra.R.layout.placeholder_state_fail, 300);
    localArray.put(com.calsatra.R.layout.placeholder_state_loading, 301);
    localArray.put(com.calsatra.R.layout.placeholder_state_no_net, 302);
    localArray.put(com.calsatra.R.layout.pop_article_subject, 303);
    localArray.put(com.calsatra.R.layout.pop_chat_tool, 304);
    localArray.put(com.calsatra.R.layout.pop_fast_panel, 305);
    localArray.put(com.calsatra.R.layout.pop_filtwe_around_user, 306);
    localArray.put(com.calsatra.R.layout.pop_layout_permission, 307);
    localArray.put(com.calsatra.R.layout.pop_post, 308);
    localArray.put(com.calsatra.R.layout.pop_select_city, 309);
    localArray.put(com.calsatra.R.layout.pop_select_event_group, 310);
    localArray.put(com.calsatra.R.layout.pop_select_event_topic, 311);
    localArray.put(com.calsatra.R.layout.pop_select_pet, 312);
    localArray.put(com.calsatra.R.layout.pop_select_time, 313);
    localArray.put(com.calsatra.R.layout.pop_text, 314);
    localArray.put(com.calsatra.R.layout.post_detail, 315);
    localArray.put(com.calsatra.R.layout.post_detail_head, 316);
    localArray.put(com.calsatra.R.layout.progress_dialog, 317);
    localArray.put(com.calsatra.R.layout.publish_search_head, 318);
    localArray.put(com.calsatra.R.layout.recyclerview, 319);
    localArray.put(com.calsatra.R.layout.recyclerview_around, 320);
    localArray.put(com.calsatra.R.layout.recyclerview_circle, 321);
    localArray.put(com.calsatra.R.layout.right_slide_top_delete, 322);
    localArray.put(com.calsatra.R.layout.room_list_more_pop, 323);
    localArray.put(com.calsatra.R.layout.search_footer_view, 324);
    localArray.put(com.calsatra.R.layout.search_header_view, 325);
    localArray.put(com.calsatra.R.layout.search_person_head, 326);
    localArray.put(com.calsatra.R.layout.sliding_menu_container_item, 327);
    localArray.put(com.calsatra.R.layout.take_media, 328);
    localArray.put(com.calsatra.R.layout.view_bg_color_selected, 329);
    localArray.put(com.calsatra.R.layout.view_comment_layout, 330);
    localArray.put(com.calsatra.R.layout.view_comment_layout_et, 331);
    localArray.put(com.calsatra.R.layout.view_edit_image_plan_a_step_1, 332);
    localArray.put(com.calsatra.R.layout.view_edit_image_plan_b_step_1, 333);
    localArray.put(com.calsatra.R.layout.view_edit_image_plan_b_step_2, 334);
    localArray.put(com.calsatra.R.layout.view_filter, 335);
    localArray.put(com.calsatra.R.layout.view_handle_text, 336);
    localArray.put(com.calsatra.R.layout.view_hash_tag, 337);
    localArray.put(com.calsatra.R.layout.view_hash_tag_post, 338);
    localArray.put(com.calsatra.R.layout.view_head, 339);
    localArray.put(com.calsatra.R.layout.view_hp_panel, 340);
    localArray.put(com.calsatra.R.layout.view_item_below_view, 341);
    localArray.put(com.calsatra.R.layout.view_preview_bottom, 342);
    localArray.put(com.calsatra.R.layout.view_preview_top, 343);
    localArray.put(com.calsatra.R.layout.view_search, 344);
    localArray.put(com.calsatra.R.layout.view_search_bar, 345);
    localArray.put(com.calsatra.R.layout.view_show_gif, 346);
    localArray.put(com.calsatra.R.layout.view_sticker, 347);
    localArray.put(com.calsatra.R.layout.view_switch, 348);
    localArray.put(com.calsatra.R.layout.view_tab_sticker, 349);
    // 350 is the top of block six, since (350 - 1) / 50 = 6. The value 351 on the next line gives
    // (351 - 1) / 50 = 7. That makes webview_activity the first layout of createWebviewBinding,
    // not the last of createMiscBinding, even though the names around it suggest no such split.
    localArray.put(com.calsatra.R.layout.view_topic, 350);
    localArray.put(com.calsatra.R.layout.webview_activity, 351);
    // added: layouts of the custom views (view/) that bind through DataBindingUtil
    localArray.put(com.calsatra.R.layout.view_icon_button_1, 352);
    // The values 352 to 357 follow 351 without a gap, and createWebviewBinding handles each of
    // them. Their binding classes do not all follow the layout name: for view_icon_button_2 the
    // case builds IconButton2BindingImpl. When tracing one of these layouts, follow the number,
    // not the name.
    localArray.put(com.calsatra.R.layout.view_icon_button_2, 353);
    localArray.put(com.calsatra.R.layout.view_icon_button_3, 354);
    localArray.put(com.calsatra.R.layout.view_owoh_button_1, 355);
    localArray.put(com.calsatra.R.layout.view_recycler_refresh, 356);
    localArray.put(com.calsatra.R.layout.view_row, 357);
    // the account page's change-phone screen (UpdatePhoneActivity) binds this layout too
    localArray.put(com.calsatra.R.layout.activity_update_phone, 358);
    // 359 is the last number before a gap. No put call uses 360 through 380, so no resource id can
    // produce those values. createWebviewBinding has no cases for them, and with this table those
    // missing cases are never reached.
    localArray.put(com.calsatra.R.layout.activity_search, 359);
    // the legacy reminder screens a reminder notice opens, and the editor's rows
    localArray.put(com.calsatra.R.layout.activity_reminder_detail, 381);
    // The group from 381 to 391 still falls in block seven: (381 - 1) / 50 = 7 and (391 - 1) / 50
    // = 7. If the numbering were ever pushed past 400, getDataBinder would compute block 8. It
    // would hit its default branch and return null for those layouts without any error.
    localArray.put(com.calsatra.R.layout.activity_create_reminder, 382);
    localArray.put(com.calsatra.R.layout.reminder_item_title, 383);
    localArray.put(com.calsatra.R.layout.reminder_item_position, 384);
    localArray.put(com.calsatra.R.layout.reminder_item_remark, 385);
    localArray.put(com.calsatra.R.layout.reminder_item_time, 386);
    localArray.put(com.calsatra.R.layout.reminder_item_all_day, 387);
    localArray.put(com.calsatra.R.layout.reminder_item_tag, 388);
    localArray.put(com.calsatra.R.layout.reminder_item_time_start, 389);
    localArray.put(com.calsatra.R.layout.reminder_item_time_end, 390);
    // 391 is the highest internal number in the table. Each number here also needs a matching case
    // in createWebviewBinding and a tag entry in LayoutIdHolder. Without the case, getDataBinder
    // returns null for the layout; without the tag entry, getLayoutId returns 0 for its tag.
    localArray.put(com.calsatra.R.layout.reminder_item_time_pre, 391);
  }


  /**
   * Numbering starts at 1 and runs densely to 50 with no gaps or repeats. No case handles 0, so
   * createBinding1To50 returns null for it. Two layouts sharing a number would not compile, because the
   * switch would have duplicate case labels.
   */
  private static final int LAYOUT_ACTIVITYADVERT = 1;

  /**
   * Like every LAYOUT_ constant, this one is a compile-time constant, which is what makes it legal
   * as a case label in createBinding1To50. Its value must match the number put for activity_banner
   * in the static block. If the two drifted apart, the layout would land on another case, fail
   * that case's tag comparison and throw IllegalArgumentException.
   */
  private static final int LAYOUT_ACTIVITYBANNER = 2;

  private static final int LAYOUT_ACTIVITYBINDINGEMAIL = 3;

  private static final int LAYOUT_ACTIVITYCIRCLEALBUM = 4;

  private static final int LAYOUT_ACTIVITYCREATESTICKERPACK = 5;

  private static final int LAYOUT_ACTIVITYCUTIMAGE = 6;

  private static final int LAYOUT_ACTIVITYEVENTLIST = 7;

  /**
   * The constant runs the words together, but the resource keeps feed_back split. The case for 8
   * therefore checks layout/activity_feed_back_0 and builds ActivityFeedBackBindingImpl, with a
   * capital B in the middle. Searching for FEEDBACK in tags or class names finds nothing.
   */
  private static final int LAYOUT_ACTIVITYFEEDBACK = 8;

  private static final int LAYOUT_ACTIVITYFULLSCREENVIDEO = 9;

  private static final int LAYOUT_ACTIVITYGUIDE = 10;

  /**
   * The resource name itself is activity_imagepicker, one word after the prefix. The binding class
   * is therefore ActivityImagepickerBindingImpl with a lower-case p. Only this constant
   * capitalises everything, so it cannot be used to guess the spelling of the class or the tag.
   */
  private static final int LAYOUT_ACTIVITYIMAGEPICKER = 11;

  private static final int LAYOUT_ACTIVITYLANGUAGESET = 12;

  private static final int LAYOUT_ACTIVITYLIKEPERSON = 13;

  private static final int LAYOUT_ACTIVITYMATCHCHAT = 14;

  private static final int LAYOUT_ACTIVITYMATCHCHATLIST = 15;

  private static final int LAYOUT_ACTIVITYNEWSHOP = 16;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 17;

  private static final int LAYOUT_ACTIVITYPERSONALDATADETAILS = 18;

  private static final int LAYOUT_ACTIVITYPETDETAILS = 19;

  private static final int LAYOUT_ACTIVITYPETMATCH = 20;

  private static final int LAYOUT_ACTIVITYPETMATCHING = 21;

  private static final int LAYOUT_ACTIVITYPETMATCHINGTYPE = 22;

  private static final int LAYOUT_ACTIVITYPETMOREDETAILS = 23;

  /**
   * The digit stays attached to the word in this constant and in ActivityPublish2BindingImpl. The
   * resource name activity_publish_2 keeps the underscore, so the tag is
   * layout/activity_publish_2_0 and ends in two separate numbers. Only the last one is the suffix
   * every tag in this class carries.
   */
  private static final int LAYOUT_ACTIVITYPUBLISH2 = 24;

  private static final int LAYOUT_ACTIVITYPUBLISHSEARCH = 25;

  private static final int LAYOUT_ACTIVITYSEARCHLOCATION = 26;

  /**
   * activity_setting takes 27, and the three layouts with suffixes after it take 28 to 30 in the
   * order of their resource names. Each has its own constant and its own exact tag. The shared
   * prefix never lets one case accept another's root view.
   */
  private static final int LAYOUT_ACTIVITYSETTING = 27;

  private static final int LAYOUT_ACTIVITYSETTINGACC = 28;

  private static final int LAYOUT_ACTIVITYSETTINGMSG = 29;

  private static final int LAYOUT_ACTIVITYSETTINGSYS = 30;

  private static final int LAYOUT_ACTIVITYSHAREWHATSTICKER = 31;

  private static final int LAYOUT_ACTIVITYSPLASH = 32;

  private static final int LAYOUT_ACTIVITYTOPICLIST = 33;

  private static final int LAYOUT_ACTIVITYUPDATEPWD = 34;

  private static final int LAYOUT_ACTIVITYUSERAGREEMENT = 35;

  private static final int LAYOUT_ACTIVITYVIDEODETAIL = 36;

  private static final int LAYOUT_ACTIVITYWEB = 37;

  private static final int LAYOUT_ACTIVITYWHATSTICKER = 38;

  private static final int LAYOUT_ARTICLEBOTTOMETPANEL = 39;

  private static final int LAYOUT_BANNERITEMDYNAMIC = 40;

  private static final int LAYOUT_BANNERITEMOFFICIAL = 41;

  private static final int LAYOUT_BANNERITEMREMINDER = 42;

  /**
   * chat is the shortest name in the table, and its tag is layout/chat_0. The comparison is an
   * exact String.equals, so tags of chat_panel or chat_face_container, which start with the same
   * text, never satisfy the case for 43. Each of those reaches its own case instead.
   */
  private static final int LAYOUT_CHAT = 43;

  private static final int LAYOUT_CHATFACECONTAINER = 44;

  private static final int LAYOUT_CHATFUNCCONTAINER = 45;

  private static final int LAYOUT_CHATGROUPHEADER = 46;

  private static final int LAYOUT_CHATPANEL = 47;

  private static final int LAYOUT_CHATSELECTIONACTION = 48;

  private static final int LAYOUT_COMMENTHEADERLAYOUT = 49;

  /**
   * 50 is the last constant of block zero. Named constants stop here and resume at 301; the blocks
   * in between use literal case labels, which have to be compared with the static block by eye.
   */
  private static final int LAYOUT_COMMONHEADER = 50;

  /**
   * Receives an internal number that getDataBinder has already confined to 1 through 50, and a tag
   * already known to be non-null. Each case either returns a fresh binding built from the
   * component and the root view, or throws. No case falls through to the next, because every path
   * out of a case block ends in return or throw.
   */
  private final ViewDataBinding createBinding1To50(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch (internalId) {
      // Worked example: a root view inflated from activity_advert maps to internal 1, and (1 - 1)
      // / 50 = 0 selects this method. The tag must then equal layout/activity_advert_0 exactly.
      // equals is called on the literal, so a tag that is not a String, such as an Integer, fails
      // the test instead of causing a cast error.
      case  LAYOUT_ACTIVITYADVERT: {
        if ("layout/activity_advert_0".equals(tag)) {
          return new ActivityAdvertBindingImpl(component, view);
        }
        // The message joins the layout name with the received tag, using the tag's toString. The
        // tag is the only check here that the view and the resource id belong together. A mismatch
        // is therefore reported as an exception rather than building a binding over a view tree
        // from another layout.
        throw new IllegalArgumentException("The tag for activity_advert is invalid. Received: " + tag);
      }
      // activity_banner at 2 is unrelated in numbering to the banner_item layouts at 40 to 42. All
      // of them happen to fall in block zero, but each has its own case and tag, and none of their
      // tags shares this one's full text.
      case  LAYOUT_ACTIVITYBANNER: {
        if ("layout/activity_banner_0".equals(tag)) {
          return new ActivityBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_banner is invalid. Received: " + tag);
      }
      // The layout is activity_binding_email, so the binding class carries the word Binding twice:
      // ActivityBindingEmailBindingImpl. Number 3 gives (3 - 1) / 50 = 0 and stays in this method.
      // The tag keeps both words separated by underscores, as layout/activity_binding_email_0.
      case  LAYOUT_ACTIVITYBINDINGEMAIL: {
        if ("layout/activity_binding_email_0".equals(tag)) {
          return new ActivityBindingEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_binding_email is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCIRCLEALBUM: {
        if ("layout/activity_circle_album_0".equals(tag)) {
          return new ActivityCircleAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATESTICKERPACK: {
        if ("layout/activity_create_sticker_pack_0".equals(tag)) {
          return new ActivityCreateStickerPackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_sticker_pack is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUTIMAGE: {
        if ("layout/activity_cut_image_0".equals(tag)) {
          return new ActivityCutImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cut_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENTLIST: {
        if ("layout/activity_event_list_0".equals(tag)) {
          return new ActivityEventListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feed_back_0".equals(tag)) {
          return new ActivityFeedBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFULLSCREENVIDEO: {
        if ("layout/activity_full_screen_video_0".equals(tag)) {
          return new ActivityFullScreenVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_full_screen_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDE: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new ActivityGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      // Number 11, and (11 - 1) / 50 = 0. The tag literal uses the single-word resource name,
      // layout/activity_imagepicker_0. A tag written as image_picker would not match and would
      // throw here, naming activity_imagepicker in the message.
      case  LAYOUT_ACTIVITYIMAGEPICKER: {
        if ("layout/activity_imagepicker_0".equals(tag)) {
          return new ActivityImagepickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_imagepicker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLANGUAGESET: {
        if ("layout/activity_language_set_0".equals(tag)) {
          return new ActivityLanguageSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_language_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIKEPERSON: {
        if ("layout/activity_like_person_0".equals(tag)) {
          return new ActivityLikePersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_like_person is invalid. Received: " + tag);
      }
      // activity_match_chat at 14 and activity_match_chat_list at 15 differ only by the trailing
      // word. Exact matching keeps a root view from one from being accepted by the other's case.
      // Each builds its own class, ActivityMatchChatBindingImpl or
      // ActivityMatchChatListBindingImpl.
      case  LAYOUT_ACTIVITYMATCHCHAT: {
        if ("layout/activity_match_chat_0".equals(tag)) {
          return new ActivityMatchChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_match_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMATCHCHATLIST: {
        if ("layout/activity_match_chat_list_0".equals(tag)) {
          return new ActivityMatchChatListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_match_chat_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWSHOP: {
        if ("layout/activity_new_shop_0".equals(tag)) {
          return new ActivityNewShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATION: {
        if ("layout/activity_notification_0".equals(tag)) {
          return new ActivityNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONALDATADETAILS: {
        if ("layout/activity_personal_data_details_0".equals(tag)) {
          return new ActivityPersonalDataDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_data_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPETDETAILS: {
        if ("layout/activity_pet_details_0".equals(tag)) {
          return new ActivityPetDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pet_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPETMATCH: {
        if ("layout/activity_pet_match_0".equals(tag)) {
          return new ActivityPetMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pet_match is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPETMATCHING: {
        if ("layout/activity_pet_matching_0".equals(tag)) {
          return new ActivityPetMatchingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pet_matching is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPETMATCHINGTYPE: {
        if ("layout/activity_pet_matching_type_0".equals(tag)) {
          return new ActivityPetMatchingTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pet_matching_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPETMOREDETAILS: {
        if ("layout/activity_pet_more_details_0".equals(tag)) {
          return new ActivityPetMoreDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pet_more_details is invalid. Received: " + tag);
      }
      // Number 24, block (24 - 1) / 50 = 0. The tag literal is layout/activity_publish_2_0. It
      // must keep both the underscore before the 2 and the suffix after it, otherwise every view
      // of this layout throws at binding time.
      case  LAYOUT_ACTIVITYPUBLISH2: {
        if ("layout/activity_publish_2_0".equals(tag)) {
          return new ActivityPublish2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publish_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUBLISHSEARCH: {
        if ("layout/activity_publish_search_0".equals(tag)) {
          return new ActivityPublishSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publish_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHLOCATION: {
        if ("layout/activity_search_location_0".equals(tag)) {
          return new ActivitySearchLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_location is invalid. Received: " + tag);
      }
      // Number 27, block (27 - 1) / 50 = 0. The tag test is an exact match, so a root view tagged
      // layout/activity_setting_acc_0 does not satisfy it even though it starts with the same
      // text. That view maps to 28 and reaches the next case.
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGACC: {
        if ("layout/activity_setting_acc_0".equals(tag)) {
          return new ActivitySettingAccBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_acc is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGMSG: {
        if ("layout/activity_setting_msg_0".equals(tag)) {
          return new ActivitySettingMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGSYS: {
        if ("layout/activity_setting_sys_0".equals(tag)) {
          return new ActivitySettingSysBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_sys is invalid. Received: " + tag);
      }
      // activity_share_what_sticker at 31 and activity_what_sticker at 38 share the ending of
      // their names but not their tags. Each case checks its own full string, so neither accepts
      // the other's root view.
      case  LAYOUT_ACTIVITYSHAREWHATSTICKER: {
        if ("layout/activity_share_what_sticker_0".equals(tag)) {
          return new ActivityShareWhatStickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_what_sticker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOPICLIST: {
        if ("layout/activity_topic_list_0".equals(tag)) {
          return new ActivityTopicListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATEPWD: {
        if ("layout/activity_update_pwd_0".equals(tag)) {
          return new ActivityUpdatePwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERAGREEMENT: {
        if ("layout/activity_user_agreement_0".equals(tag)) {
          return new ActivityUserAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEODETAIL: {
        if ("layout/activity_video_detail_0".equals(tag)) {
          return new ActivityVideoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWHATSTICKER: {
        if ("layout/activity_what_sticker_0".equals(tag)) {
          return new ActivityWhatStickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_what_sticker is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLEBOTTOMETPANEL: {
        if ("layout/article_bottom_et_panel_0".equals(tag)) {
          return new ArticleBottomEtPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for article_bottom_et_panel is invalid. Received: " + tag);
      }
      case  LAYOUT_BANNERITEMDYNAMIC: {
        if ("layout/banner_item_dynamic_0".equals(tag)) {
          return new BannerItemDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for banner_item_dynamic is invalid. Received: " + tag);
      }
      case  LAYOUT_BANNERITEMOFFICIAL: {
        if ("layout/banner_item_official_0".equals(tag)) {
          return new BannerItemOfficialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for banner_item_official is invalid. Received: " + tag);
      }
      // banner_item_reminder is 42, the last of the three banner_item layouts at 40 to 42. Its tag
      // is layout/banner_item_reminder_0, and the class is BannerItemReminderBindingImpl.
      case  LAYOUT_BANNERITEMREMINDER: {
        if ("layout/banner_item_reminder_0".equals(tag)) {
          return new BannerItemReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for banner_item_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_CHAT: {
        if ("layout/chat_0".equals(tag)) {
          return new ChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATFACECONTAINER: {
        if ("layout/chat_face_container_0".equals(tag)) {
          return new ChatFaceContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_face_container is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATFUNCCONTAINER: {
        if ("layout/chat_func_container_0".equals(tag)) {
          return new ChatFuncContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_func_container is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATGROUPHEADER: {
        if ("layout/chat_group_header_0".equals(tag)) {
          return new ChatGroupHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_group_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATPANEL: {
        if ("layout/chat_panel_0".equals(tag)) {
          return new ChatPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_panel is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATSELECTIONACTION: {
        if ("layout/chat_selection_action_0".equals(tag)) {
          return new ChatSelectionActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_selection_action is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTHEADERLAYOUT: {
        if ("layout/comment_header_layout_0".equals(tag)) {
          return new CommentHeaderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_header_layout is invalid. Received: " + tag);
      }
      // Number 50, the highest handled here, since (50 - 1) / 50 = 0. A tag other than
      // layout/common_header_0 throws, naming common_header. The next number, 51, belongs to
      // createBinding51To100.
      case  LAYOUT_COMMONHEADER: {
        if ("layout/common_header_0".equals(tag)) {
          return new CommonHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_header is invalid. Received: " + tag);
      }
    }
    // With the current table every number from 1 to 50 has a case. This null is therefore returned
    // only if a new value in that range is put into the lookup without a matching case.
    // getDataBinder passes it straight back to its caller.
    return null;
  }


    // Creates the binding for layout ids 51 to 100, checking the root view's tag first.
    private final ViewDataBinding createBinding51To100(DataBindingComponent bindingComponent, View view, int layoutId,
                                                      Object tag) {
        // The parameter named layoutId holds the internal number from the lookup, not an R.layout
        // value. Numbers 51 through 100 arrive here because (n - 1) / 50 = 1 for each of them,
        // from (51 - 1) / 50 = 1 to (100 - 1) / 50 = 1. The labels are bare literals, so each must
        // be checked by eye against the put call for the same layout.
        switch(layoutId) {
                // control_pop is 51, the first entry of this block. Its root view must carry
                // layout/control_pop_0. Anything else throws IllegalArgumentException, naming
                // control_pop and quoting the tag that was found.
                case  51: {
                    if ("layout/control_pop_0".equals(tag)) {
                        return new ControlPopBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for control_pop is invalid. Received: " + tag);
                }
                case  52: {
                    if ("layout/dialog_auth_0".equals(tag)) {
                        return new DialogAuthBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_auth is invalid. Received: " + tag);
                }
                case  53: {
                    if ("layout/dialog_create_event_0".equals(tag)) {
                        return new DialogCreateEventBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_create_event is invalid. Received: " + tag);
                }
                case  54: {
                    if ("layout/dialog_cust_0".equals(tag)) {
                        return new DialogCustBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_cust is invalid. Received: " + tag);
                }
                case  55: {
                    if ("layout/dialog_forward_confirm_0".equals(tag)) {
                        return new DialogForwardConfirmBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_forward_confirm is invalid. Received: " + tag);
                }
                // 56 builds DialogFriendChoosePetRemindBindingImpl. Here the class name is the
                // resource name with each underscore-separated word capitalised and BindingImpl
                // appended. That pattern holds for most cases in this method, and only the tag
                // literal keeps the underscores.
                case  56: {
                    if ("layout/dialog_friend_choose_pet_remind_0".equals(tag)) {
                        return new DialogFriendChoosePetRemindBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_friend_choose_pet_remind is invalid. Received: " + tag);
                }
                case  57: {
                    if ("layout/dialog_group_edit_info_0".equals(tag)) {
                        return new DialogGroupEditInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_group_edit_info is invalid. Received: " + tag);
                }
                case  58: {
                    if ("layout/dialog_other_details_more_0".equals(tag)) {
                        return new DialogOtherDetailsMoreBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_other_details_more is invalid. Received: " + tag);
                }
                case  59: {
                    if ("layout/dialog_process_0".equals(tag)) {
                        return new DialogProcessBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_process is invalid. Received: " + tag);
                }
                // dialog_quick_match is 60, and (60 - 1) / 50 = 1. As with every case in this
                // method, the number 60 must equal the value put for this layout in the static
                // block. Nothing else ties the literal to the layout.
                case  60: {
                    if ("layout/dialog_quick_match_0".equals(tag)) {
                        return new DialogQuickMatchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_quick_match is invalid. Received: " + tag);
                }
                // dialog_share at 61, dialog_share_item at 62 and dialog_share_list_fragment at 63
                // form a run with a shared prefix. Each case compares the full tag, so the
                // shortest name, dialog_share, does not accept the root views of the other two.
                case  61: {
                    if ("layout/dialog_share_0".equals(tag)) {
                        return new DialogShareBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
                }
                case  62: {
                    if ("layout/dialog_share_item_0".equals(tag)) {
                        return new DialogShareItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_share_item is invalid. Received: " + tag);
                }
                case  63: {
                    if ("layout/dialog_share_list_fragment_0".equals(tag)) {
                        return new DialogShareListFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_share_list_fragment is invalid. Received: " + tag);
                }
                case  64: {
                    if ("layout/empty_lock_pet_chat_0".equals(tag)) {
                        return new EmptyLockPetChatBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for empty_lock_pet_chat is invalid. Received: " + tag);
                }
                case  65: {
                    if ("layout/empty_only_play_layout_0".equals(tag)) {
                        return new EmptyOnlyPlayLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for empty_only_play_layout is invalid. Received: " + tag);
                }
                case  66: {
                    if ("layout/event_des_0".equals(tag)) {
                        return new EventDesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for event_des is invalid. Received: " + tag);
                }
                case  67: {
                    if ("layout/event_details_0".equals(tag)) {
                        return new EventDetailsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for event_details is invalid. Received: " + tag);
                }
                case  68: {
                    if ("layout/event_details_preview_0".equals(tag)) {
                        return new EventDetailsPreviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for event_details_preview is invalid. Received: " + tag);
                }
                // event_home at 69 is followed by event_home_header at 70, event_home_header_top
                // at 71 and event_home_header_topic at 72. The last two differ by one trailing
                // letter. Only the exact tag comparison tells them apart.
                case  69: {
                    if ("layout/event_home_0".equals(tag)) {
                        return new EventHomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for event_home is invalid. Received: " + tag);
                }
                case  70: {
                    if ("layout/event_home_header_0".equals(tag)) {
                        return new EventHomeHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for event_home_header is invalid. Received: " + tag);
                }
                case  71: {
                    if ("layout/event_home_header_top_0".equals(tag)) {
                        return new EventHomeHeaderTopBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for event_home_header_top is invalid. Received: " + tag);
                }
                case  72: {
                    if ("layout/event_home_header_topic_0".equals(tag)) {
                        return new EventHomeHeaderTopicBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for event_home_header_topic is invalid. Received: " + tag);
                }
                case  73: {
                    if ("layout/event_release_fail_0".equals(tag)) {
                        return new EventReleaseFailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for event_release_fail is invalid. Received: " + tag);
                }
                case  74: {
                    if ("layout/faster_hp_0".equals(tag)) {
                        return new FasterHpBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for faster_hp is invalid. Received: " + tag);
                }
                case  75: {
                    if ("layout/fmt_interested_user_0".equals(tag)) {
                        return new FmtInterestedUserBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fmt_interested_user is invalid. Received: " + tag);
                }
                case  76: {
                    if ("layout/fmt_mail_list_0".equals(tag)) {
                        return new FmtMailListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fmt_mail_list is invalid. Received: " + tag);
                }
                case  77: {
                    if ("layout/fmt_set_code_0".equals(tag)) {
                        return new FmtSetCodeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fmt_set_code is invalid. Received: " + tag);
                }
                case  78: {
                    if ("layout/fmt_update_phone_0".equals(tag)) {
                        return new FmtUpdatePhoneBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fmt_update_phone is invalid. Received: " + tag);
                }
                // fragment_base_guide is 79, and (79 - 1) / 50 = 78 / 50 = 1. It is one of many
                // fragment_ layouts that run on into the next two blocks. Their prefix has no
                // bearing on which method handles them; only the number does.
                case  79: {
                    if ("layout/fragment_base_guide_0".equals(tag)) {
                        return new FragmentBaseGuideBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_base_guide is invalid. Received: " + tag);
                }
                case  80: {
                    if ("layout/fragment_bottom_sheet_open_camera_0".equals(tag)) {
                        return new FragmentBottomSheetOpenCameraBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bottom_sheet_open_camera is invalid. Received: " + tag);
                }
                // fragment_camera is 81. fragment_bottom_sheet_open_camera at 80 precedes it, and
                // each has its own tag. The class built here is FragmentCameraBindingImpl.
                case  81: {
                    if ("layout/fragment_camera_0".equals(tag)) {
                        return new FragmentCameraBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
                }
                case  82: {
                    if ("layout/fragment_chat_view_video_0".equals(tag)) {
                        return new FragmentChatViewVideoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_chat_view_video is invalid. Received: " + tag);
                }
                case  83: {
                    if ("layout/fragment_circle_album_0".equals(tag)) {
                        return new FragmentCircleAlbumBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_circle_album is invalid. Received: " + tag);
                }
                case  84: {
                    if ("layout/fragment_city_choose_0".equals(tag)) {
                        return new FragmentCityChooseBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_city_choose is invalid. Received: " + tag);
                }
                // fragment_city_choose_no_search at 85 and fragment_city_choose_search at 86
                // differ only inside the name. Each case has its own tag, and the test for one
                // never accepts the other's root view. fragment_city_choose at 84 is a third,
                // separate entry.
                case  85: {
                    if ("layout/fragment_city_choose_no_search_0".equals(tag)) {
                        return new FragmentCityChooseNoSearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_city_choose_no_search is invalid. Received: " + tag);
                }
                case  86: {
                    if ("layout/fragment_city_choose_search_0".equals(tag)) {
                        return new FragmentCityChooseSearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_city_choose_search is invalid. Received: " + tag);
                }
                case  87: {
                    if ("layout/fragment_city_list_0".equals(tag)) {
                        return new FragmentCityListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_city_list is invalid. Received: " + tag);
                }
                case  88: {
                    if ("layout/fragment_common_tip_0".equals(tag)) {
                        return new FragmentCommonTipBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_common_tip is invalid. Received: " + tag);
                }
                case  89: {
                    if ("layout/fragment_content_detail_0".equals(tag)) {
                        return new FragmentContentDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_content_detail is invalid. Received: " + tag);
                }
                case  90: {
                    if ("layout/fragment_country_code_0".equals(tag)) {
                        return new FragmentCountryCodeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_country_code is invalid. Received: " + tag);
                }
                case  91: {
                    if ("layout/fragment_cut_image_0".equals(tag)) {
                        return new FragmentCutImageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cut_image is invalid. Received: " + tag);
                }
                case  92: {
                    if ("layout/fragment_details_image_0".equals(tag)) {
                        return new FragmentDetailsImageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_details_image is invalid. Received: " + tag);
                }
                case  93: {
                    if ("layout/fragment_distance_choose_0".equals(tag)) {
                        return new FragmentDistanceChooseBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_distance_choose is invalid. Received: " + tag);
                }
                case  94: {
                    if ("layout/fragment_edit_circle_0".equals(tag)) {
                        return new FragmentEditCircleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_edit_circle is invalid. Received: " + tag);
                }
                // The single letters a and b in fragment_edit_image_plan_a and
                // fragment_edit_image_plan_b become capitals in the class names. The results are
                // FragmentEditImagePlanABindingImpl here and FragmentEditImagePlanBBindingImpl at
                // 96, where B appears twice in a row.
                case  95: {
                    if ("layout/fragment_edit_image_plan_a_0".equals(tag)) {
                        return new FragmentEditImagePlanABindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_edit_image_plan_a is invalid. Received: " + tag);
                }
                case  96: {
                    if ("layout/fragment_edit_image_plan_b_0".equals(tag)) {
                        return new FragmentEditImagePlanBBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_edit_image_plan_b is invalid. Received: " + tag);
                }
                case  97: {
                    if ("layout/fragment_erase_option_0".equals(tag)) {
                        return new FragmentEraseOptionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_erase_option is invalid. Received: " + tag);
                }
                case  98: {
                    if ("layout/fragment_face_click_0".equals(tag)) {
                        return new FragmentFaceClickBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_face_click is invalid. Received: " + tag);
                }
                case  99: {
                    if ("layout/fragment_face_list_0".equals(tag)) {
                        return new FragmentFaceListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_face_list is invalid. Received: " + tag);
                }
                // 100 is the last number here, since (100 - 1) / 50 = 1. A wrong tag on a
                // fragment_follows root view throws IllegalArgumentException with fragment_follows
                // in the message.
                case  100: {
                    if ("layout/fragment_follows_0".equals(tag)) {
                        return new FragmentFollowsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_follows is invalid. Received: " + tag);
                }
        }
        // Every number from 51 to 100 has a case above. This return is reached only if a value in
        // that range is put into the lookup without a case, and getDataBinder then hands the null
        // back unchanged.
        return null;
    }

  /*
   * 数据绑定映射类
   */

  private final ViewDataBinding createBinding101To150(final DataBindingComponent bindingComponent,
      final View view, final int layoutId, final Object tag) {
    // Covers internal numbers 101 to 150, each of which gives (n - 1) / 50 = 2. As in the previous
    // block, the parameter named layoutId carries the internal number, not a resource id. The case
    // labels are literals that must agree with the static block.
    switch (layoutId) {
      // fragment_forgot_pw is 101, the first value whose block index is 2, since (101 - 1) / 50 =
      // 2. Its tag is layout/fragment_forgot_pw_0.
      case 101: {
        if ("layout/fragment_forgot_pw_0".equals(tag)) {
          return new FragmentForgotPwBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgot_pw is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/fragment_group_member_0".equals(tag)) {
          return new FragmentGroupMemberBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_member is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/fragment_guide_dialog_0".equals(tag)) {
          return new FragmentGuideDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_dialog is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/fragment_im_single_user_detail_0".equals(tag)) {
          return new FragmentImSingleUserDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_single_user_detail is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/fragment_image_0".equals(tag)) {
          return new FragmentImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
      }
      // fragment_login at 106 and fragment_login_success at 107 share a prefix but have distinct
      // tags. A root view from the success layout does not satisfy this case and goes to the one
      // for 107.
      case 106: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/fragment_login_success_0".equals(tag)) {
          return new FragmentLoginSuccessBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_success is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/fragment_match_filter_0".equals(tag)) {
          return new FragmentMatchFilterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_match_filter is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/fragment_matching_share_0".equals(tag)) {
          return new FragmentMatchingShareBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_matching_share is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/fragment_matching_share_poster_0".equals(tag)) {
          return new FragmentMatchingSharePosterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_matching_share_poster is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/fragment_my_event_list_0".equals(tag)) {
          return new FragmentMyEventListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_event_list is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/fragment_my_pet_details_0".equals(tag)) {
          return new FragmentMyPetDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_pet_details is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/fragment_new_city_choose_0".equals(tag)) {
          return new FragmentNewCityChooseBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_city_choose is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/fragment_new_event_detail_0".equals(tag)) {
          return new FragmentNewEventDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_event_detail is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/fragment_normal_post_list_0".equals(tag)) {
          return new FragmentNormalPostListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_normal_post_list is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/fragment_other_pet_details_0".equals(tag)) {
          return new FragmentOtherPetDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other_pet_details is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/fragment_pets_0".equals(tag)) {
          return new FragmentPetsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pets is invalid. Received: " + tag);
      }
      // fragment_pets2 joins the digit to the word, so its tag is layout/fragment_pets2_0 and its
      // class FragmentPets2BindingImpl. Its neighbours, fragment_pets at 117 and
      // fragment_pets_info at 119, are separate cases with their own tags.
      case 118: {
        if ("layout/fragment_pets2_0".equals(tag)) {
          return new FragmentPets2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pets2 is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/fragment_pets_info_0".equals(tag)) {
          return new FragmentPetsInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pets_info is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/fragment_phone_verify_0".equals(tag)) {
          return new FragmentPhoneVerifyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_verify is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/fragment_post_article_0".equals(tag)) {
          return new FragmentPostArticleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_post_article is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/fragment_register_success_0".equals(tag)) {
          return new FragmentRegisterSuccessBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_success is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/fragment_registration_0".equals(tag)) {
          return new FragmentRegistrationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/fragment_room_list_new_0".equals(tag)) {
          return new FragmentRoomListNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_list_new is invalid. Received: " + tag);
      }
      // fragment_search at 125, fragment_search_all at 126 and fragment_search_content at 127
      // share a prefix. The shortest name, tested here, matches only the exact string
      // layout/fragment_search_0.
      case 125: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/fragment_search_all_0".equals(tag)) {
          return new FragmentSearchAllBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_all is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/fragment_search_content_0".equals(tag)) {
          return new FragmentSearchContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_content is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/fragment_set_pw_0".equals(tag)) {
          return new FragmentSetPwBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_pw is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/fragment_sticker_0".equals(tag)) {
          return new FragmentStickerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sticker is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/fragment_sticker_maker_0".equals(tag)) {
          return new FragmentStickerMakerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sticker_maker is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/fragment_subscribe_0".equals(tag)) {
          return new FragmentSubscribeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscribe is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/fragment_term_0".equals(tag)) {
          return new FragmentTermBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_term is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/fragment_topic_details_0".equals(tag)) {
          return new FragmentTopicDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topic_details is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/fragment_topic_square_0".equals(tag)) {
          return new FragmentTopicSquareBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topic_square is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/fragment_user_follows_0".equals(tag)) {
          return new FragmentUserFollowsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_follows is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/fragment_user_post_image_list_0".equals(tag)) {
          return new FragmentUserPostImageListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_post_image_list is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/fragment_video_comment_0".equals(tag)) {
          return new FragmentVideoCommentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_comment is invalid. Received: " + tag);
      }
      // group_details is 138, the first of five group_ layouts at 138 to 142. They are all handled
      // in this method because (138 - 1) / 50 = 2 and (142 - 1) / 50 = 2.
      case 138: {
        if ("layout/group_details_0".equals(tag)) {
          return new GroupDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for group_details is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/group_item_0".equals(tag)) {
          return new GroupItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for group_item is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/group_name_edit_0".equals(tag)) {
          return new GroupNameEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for group_name_edit is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/group_notice_and_info_0".equals(tag)) {
          return new GroupNoticeAndInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for group_notice_and_info is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/group_show_info_0".equals(tag)) {
          return new GroupShowInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for group_show_info is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/handle_media_0".equals(tag)) {
          return new HandleMediaBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for handle_media is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/header_city_list_0".equals(tag)) {
          return new HeaderCityListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_city_list is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/header_empty_search_0".equals(tag)) {
          return new HeaderEmptySearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_empty_search is invalid. Received: " + tag);
      }
      // The resource header_personal_3_0 already ends in _0, and the tag still adds its own _0
      // suffix, giving layout/header_personal_3_0_0. The class joins the digits into
      // HeaderPersonal30BindingImpl. Dropping the extra _0 from this literal would make every
      // inflated view of this layout throw.
      case 146: {
        if ("layout/header_personal_3_0_0".equals(tag)) {
          return new HeaderPersonal30BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_personal_3_0 is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/header_pets_fragment_0".equals(tag)) {
          return new HeaderPetsFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_pets_fragment is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/include_room_list_banner_new_0".equals(tag)) {
          return new IncludeRoomListBannerNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_room_list_banner_new is invalid. Received: " + tag);
      }
      // The resource name is spelled inclund_sticker_layout. The tag literal, the class
      // InclundStickerLayoutBindingImpl, the put call and the LayoutIdHolder key all use that same
      // spelling, so all four must change together if it is renamed.
      case 149: {
        if ("layout/inclund_sticker_layout_0".equals(tag)) {
          return new InclundStickerLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for inclund_sticker_layout is invalid. Received: " + tag);
      }
      // 150 is the top of this block, since (150 - 1) / 50 = 2. A root view of item_ad_event must
      // carry layout/item_ad_event_0; item_around_head at 151 already belongs to
      // createBinding151To200.
      case 150: {
        if ("layout/item_ad_event_0".equals(tag)) {
          return new ItemAdEventBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_event is invalid. Received: " + tag);
      }
    }
    // All of 101 to 150 have cases above. The null here can only come back for a number in this
    // range that was put into the lookup without a case.
    return null;
  }

  // Builds the binding for layout ids 151..200, checking the layout tag first.
  private final ViewDataBinding createBinding151To200(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Block three, numbers 151 to 200, since (151 - 1) / 50 = 3 and (200 - 1) / 50 = 3. The
    // parameter is called internalId here, but it carries the same internal number that the other
    // methods call layoutId or id.
    switch(internalId) {
      // item_around_head is 151, the first value in block three. Its tag is
      // layout/item_around_head_0, and the class is ItemAroundHeadBindingImpl.
      case 151: {
        if ("layout/item_around_head_0".equals(tag)) {
          return new ItemAroundHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_around_head is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/item_banner_0".equals(tag)) {
          return new ItemBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/item_chat_new_match_0".equals(tag)) {
          return new ItemChatNewMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_new_match is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/item_circle_album_0".equals(tag)) {
          return new ItemCircleAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_circle_album is invalid. Received: " + tag);
      }
      case 155: {
        if ("layout/item_city_event_nearby_0".equals(tag)) {
          return new ItemCityEventNearbyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_city_event_nearby is invalid. Received: " + tag);
      }
      case 156: {
        if ("layout/item_city_list_0".equals(tag)) {
          return new ItemCityListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_city_list is invalid. Received: " + tag);
      }
      case 157: {
        if ("layout/item_comment_0".equals(tag)) {
          return new ItemCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/item_comment_new_0".equals(tag)) {
          return new ItemCommentNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_new is invalid. Received: " + tag);
      }
      // item_container_receive at 159 and item_container_send at 160 are adjacent.
      // match_item_container_send at 278 is a different layout with its own tag in
      // createBinding251To300. None of the three cases accepts another's root view.
      case 159: {
        if ("layout/item_container_receive_0".equals(tag)) {
          return new ItemContainerReceiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_container_receive is invalid. Received: " + tag);
      }
      case 160: {
        if ("layout/item_container_send_0".equals(tag)) {
          return new ItemContainerSendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_container_send is invalid. Received: " + tag);
      }
      case 161: {
        if ("layout/item_country_code_0".equals(tag)) {
          return new ItemCountryCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_country_code is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/item_create_group_search_0".equals(tag)) {
          return new ItemCreateGroupSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_create_group_search is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/item_details_video_0".equals(tag)) {
          return new ItemDetailsVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_details_video is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/item_district_0".equals(tag)) {
          return new ItemDistrictBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_district is invalid. Received: " + tag);
      }
      // item_event is 165, and the many item_event_ layouts that follow each get their own number.
      // Exact matching keeps layout/item_event_0 from accepting layout/item_event_home_0 or any
      // other tag that begins the same way.
      case 165: {
        if ("layout/item_event_0".equals(tag)) {
          return new ItemEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
      }
      case 166: {
        if ("layout/item_event_content_edit_0".equals(tag)) {
          return new ItemEventContentEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_content_edit is invalid. Received: " + tag);
      }
      case 167: {
        if ("layout/item_event_content_image_0".equals(tag)) {
          return new ItemEventContentImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_content_image is invalid. Received: " + tag);
      }
      case 168: {
        if ("layout/item_event_content_text_0".equals(tag)) {
          return new ItemEventContentTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_content_text is invalid. Received: " + tag);
      }
      case 169: {
        if ("layout/item_event_content_video_0".equals(tag)) {
          return new ItemEventContentVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_content_video is invalid. Received: " + tag);
      }
      case 170: {
        if ("layout/item_event_head_0".equals(tag)) {
          return new ItemEventHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_head is invalid. Received: " + tag);
      }
      case 171: {
        if ("layout/item_event_home_0".equals(tag)) {
          return new ItemEventHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_home is invalid. Received: " + tag);
      }
      case 172: {
        if ("layout/item_event_home_banner_0".equals(tag)) {
          return new ItemEventHomeBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_home_banner is invalid. Received: " + tag);
      }
      case 173: {
        if ("layout/item_event_home_banner_item_0".equals(tag)) {
          return new ItemEventHomeBannerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_home_banner_item is invalid. Received: " + tag);
      }
      case 174: {
        if ("layout/item_event_home_big_0".equals(tag)) {
          return new ItemEventHomeBigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_home_big is invalid. Received: " + tag);
      }
      case 175: {
        if ("layout/item_event_home_rank_0".equals(tag)) {
          return new ItemEventHomeRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_home_rank is invalid. Received: " + tag);
      }
      case 176: {
        if ("layout/item_event_home_sp_0".equals(tag)) {
          return new ItemEventHomeSpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_home_sp is invalid. Received: " + tag);
      }
      case 177: {
        if ("layout/item_event_home_title_0".equals(tag)) {
          return new ItemEventHomeTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_home_title is invalid. Received: " + tag);
      }
      case 178: {
        if ("layout/item_event_member_0".equals(tag)) {
          return new ItemEventMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_member is invalid. Received: " + tag);
      }
      // item_face is 179. The other face layouts, chat_face_container at 44, item_receive_face at
      // 212 and item_send_face at 229, sit in three other methods. Each is matched only by its own
      // tag.
      case 179: {
        if ("layout/item_face_0".equals(tag)) {
          return new ItemFaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_face is invalid. Received: " + tag);
      }
      case 180: {
        if ("layout/item_fans_follow_0".equals(tag)) {
          return new ItemFansFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fans_follow is invalid. Received: " + tag);
      }
      case 181: {
        if ("layout/item_feedback_add_image_0".equals(tag)) {
          return new ItemFeedbackAddImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feedback_add_image is invalid. Received: " + tag);
      }
      case 182: {
        if ("layout/item_feedback_image_0".equals(tag)) {
          return new ItemFeedbackImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feedback_image is invalid. Received: " + tag);
      }
      case 183: {
        if ("layout/item_flow_tag_0".equals(tag)) {
          return new ItemFlowTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_flow_tag is invalid. Received: " + tag);
      }
      case 184: {
        if ("layout/item_friend_choose_pet_0".equals(tag)) {
          return new ItemFriendChoosePetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friend_choose_pet is invalid. Received: " + tag);
      }
      case 185: {
        if ("layout/item_goods_0".equals(tag)) {
          return new ItemGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods is invalid. Received: " + tag);
      }
      case 186: {
        if ("layout/item_home_event_0".equals(tag)) {
          return new ItemHomeEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_event is invalid. Received: " + tag);
      }
      case 187: {
        if ("layout/item_language_set_0".equals(tag)) {
          return new ItemLanguageSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_language_set is invalid. Received: " + tag);
      }
      case 188: {
        if ("layout/item_mail_list_0".equals(tag)) {
          return new ItemMailListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mail_list is invalid. Received: " + tag);
      }
      case 189: {
        if ("layout/item_make_sticker_pack_view_0".equals(tag)) {
          return new ItemMakeStickerPackViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_make_sticker_pack_view is invalid. Received: " + tag);
      }
      case 190: {
        if ("layout/item_match_chat_0".equals(tag)) {
          return new ItemMatchChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_match_chat is invalid. Received: " + tag);
      }
      case 191: {
        if ("layout/item_match_pet_choose_0".equals(tag)) {
          return new ItemMatchPetChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_match_pet_choose is invalid. Received: " + tag);
      }
      case 192: {
        if ("layout/item_member_head_0".equals(tag)) {
          return new ItemMemberHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_head is invalid. Received: " + tag);
      }
      case 193: {
        if ("layout/item_my_event_0".equals(tag)) {
          return new ItemMyEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_event is invalid. Received: " + tag);
      }
      case 194: {
        if ("layout/item_nearby_place_0".equals(tag)) {
          return new ItemNearbyPlaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nearby_place is invalid. Received: " + tag);
      }
      case 195: {
        if ("layout/item_nearby_user_0".equals(tag)) {
          return new ItemNearbyUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nearby_user is invalid. Received: " + tag);
      }
      case 196: {
        if ("layout/item_new_follows_0".equals(tag)) {
          return new ItemNewFollowsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_follows is invalid. Received: " + tag);
      }
      // item_pet2 keeps the digit attached, so its tag is layout/item_pet2_0 and its class
      // ItemPet2BindingImpl. The next entry, item_pet_matching at 198, is unrelated in form
      // despite starting the same way.
      case 197: {
        if ("layout/item_pet2_0".equals(tag)) {
          return new ItemPet2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pet2 is invalid. Received: " + tag);
      }
      case 198: {
        if ("layout/item_pet_matching_0".equals(tag)) {
          return new ItemPetMatchingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pet_matching is invalid. Received: " + tag);
      }
      case 199: {
        if ("layout/item_pet_owner_0".equals(tag)) {
          return new ItemPetOwnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pet_owner is invalid. Received: " + tag);
      }
      // 200 closes block three, since (200 - 1) / 50 = 3. item_pets_info_detail must carry
      // layout/item_pets_info_detail_0 on its root view.
      case 200: {
        if ("layout/item_pets_info_detail_0".equals(tag)) {
          return new ItemPetsInfoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pets_info_detail is invalid. Received: " + tag);
      }
    }
    // Numbers 151 to 200 all have cases above, so with the current table this null comes back only
    // for a value in the range that lacks one.
    return null;
  }


  /**
   * Block four, numbers 201 to 250. Worked example: item_send_text is put at 232, and
   * getDataBinder computes (232 - 1) / 50 = 231 / 50 = 4 and calls this method. The case for 232
   * then checks layout/item_send_text_0 before building ItemSendTextBindingImpl.
   */
  private final ViewDataBinding createBinding201To250(DataBindingComponent component, View view,
      int id, Object tag) {
    switch(id) {
      // item_pop_article_subject is 201, the first value of block four. The layout
      // pop_article_subject, without the item_ prefix, is a separate entry at 303 in
      // createMiscBinding, with its own tag and class.
      case  201: {
        if ("layout/item_pop_article_subject_0".equals(tag)) {
          return new ItemPopArticleSubjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pop_article_subject is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/item_pop_event_group_0".equals(tag)) {
          return new ItemPopEventGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pop_event_group is invalid. Received: " + tag);
      }
      // The four item_post_mode_waterfall layouts take 203 to 206: ad, article, image and video.
      // Each has its own tag ending in the last word, so the four never share a case.
      case  203: {
        if ("layout/item_post_mode_waterfall_ad_0".equals(tag)) {
          return new ItemPostModeWaterfallAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_mode_waterfall_ad is invalid. Received: " + tag);
      }
      case  204: {
        if ("layout/item_post_mode_waterfall_article_0".equals(tag)) {
          return new ItemPostModeWaterfallArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_mode_waterfall_article is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/item_post_mode_waterfall_image_0".equals(tag)) {
          return new ItemPostModeWaterfallImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_mode_waterfall_image is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/item_post_mode_waterfall_video_0".equals(tag)) {
          return new ItemPostModeWaterfallVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_mode_waterfall_video is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/item_post_normal_0".equals(tag)) {
          return new ItemPostNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_post_normal is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/item_publish_pet_0".equals(tag)) {
          return new ItemPublishPetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_publish_pet is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/item_publish_search_hashtag_0".equals(tag)) {
          return new ItemPublishSearchHashtagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_publish_search_hashtag is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/item_publish_search_user_0".equals(tag)) {
          return new ItemPublishSearchUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_publish_search_user is invalid. Received: " + tag);
      }
      // The resource is spelled item_pulish_photo, and the tag literal, class name and both tables
      // use that spelling. A tag built from any other spelling does not match and throws here.
      case  211: {
        if ("layout/item_pulish_photo_0".equals(tag)) {
          return new ItemPulishPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pulish_photo is invalid. Received: " + tag);
      }
      // The receive layouts for face, image, sound, text and video take 212 to 216, and the
      // matching send layouts take 229 to 233. Each pair stays in this block, but under numbers
      // seventeen apart.
      case  212: {
        if ("layout/item_receive_face_0".equals(tag)) {
          return new ItemReceiveFaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receive_face is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/item_receive_image_0".equals(tag)) {
          return new ItemReceiveImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receive_image is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/item_receive_sound_0".equals(tag)) {
          return new ItemReceiveSoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receive_sound is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/item_receive_text_0".equals(tag)) {
          return new ItemReceiveTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receive_text is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/item_receive_video_0".equals(tag)) {
          return new ItemReceiveVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receive_video is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/item_recommend_user_0".equals(tag)) {
          return new ItemRecommendUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_user is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/item_reply_0".equals(tag)) {
          return new ItemReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reply is invalid. Received: " + tag);
      }
      // item_room at 219 and item_room_with_touch_layout at 220 are separate entries. The longer
      // name's root view does not satisfy this case's exact tag test.
      case  219: {
        if ("layout/item_room_0".equals(tag)) {
          return new ItemRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_room is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/item_room_with_touch_layout_0".equals(tag)) {
          return new ItemRoomWithTouchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_room_with_touch_layout is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/item_search_0".equals(tag)) {
          return new ItemSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
      }
      case  222: {
        if ("layout/item_search_city_0".equals(tag)) {
          return new ItemSearchCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_city is invalid. Received: " + tag);
      }
      case  223: {
        if ("layout/item_search_empty_event_hashtag_0".equals(tag)) {
          return new ItemSearchEmptyEventHashtagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_empty_event_hashtag is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/item_search_event_0".equals(tag)) {
          return new ItemSearchEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_event is invalid. Received: " + tag);
      }
      case  225: {
        if ("layout/item_search_head_0".equals(tag)) {
          return new ItemSearchHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_head is invalid. Received: " + tag);
      }
      // item_search_history at 226 and item_search_history_tag at 227 differ by one trailing word.
      // This case accepts only layout/item_search_history_0.
      case  226: {
        if ("layout/item_search_history_0".equals(tag)) {
          return new ItemSearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
      }
      case  227: {
        if ("layout/item_search_history_tag_0".equals(tag)) {
          return new ItemSearchHistoryTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_history_tag is invalid. Received: " + tag);
      }
      case  228: {
        if ("layout/item_self_fans_0".equals(tag)) {
          return new ItemSelfFansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_self_fans is invalid. Received: " + tag);
      }
      case  229: {
        if ("layout/item_send_face_0".equals(tag)) {
          return new ItemSendFaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_send_face is invalid. Received: " + tag);
      }
      case  230: {
        if ("layout/item_send_image_0".equals(tag)) {
          return new ItemSendImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_send_image is invalid. Received: " + tag);
      }
      case  231: {
        if ("layout/item_send_sound_0".equals(tag)) {
          return new ItemSendSoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_send_sound is invalid. Received: " + tag);
      }
      case  232: {
        if ("layout/item_send_text_0".equals(tag)) {
          return new ItemSendTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_send_text is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/item_send_video_0".equals(tag)) {
          return new ItemSendVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_send_video is invalid. Received: " + tag);
      }
      case  234: {
        if ("layout/item_star_0".equals(tag)) {
          return new ItemStarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_star is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/item_sticker_ind_0".equals(tag)) {
          return new ItemStickerIndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker_ind is invalid. Received: " + tag);
      }
      case  236: {
        if ("layout/item_sub_comment_new_0".equals(tag)) {
          return new ItemSubCommentNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_comment_new is invalid. Received: " + tag);
      }
      case  237: {
        if ("layout/item_sub_filter_0".equals(tag)) {
          return new ItemSubFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_filter is invalid. Received: " + tag);
      }
      case  238: {
        if ("layout/item_sub_post_article_0".equals(tag)) {
          return new ItemSubPostArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_post_article is invalid. Received: " + tag);
      }
      case  239: {
        if ("layout/item_sub_post_comment_et_0".equals(tag)) {
          return new ItemSubPostCommentEtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_post_comment_et is invalid. Received: " + tag);
      }
      case  240: {
        if ("layout/item_sub_post_content_0".equals(tag)) {
          return new ItemSubPostContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_post_content is invalid. Received: " + tag);
      }
      // The four item_sub_post_iv layouts take 241 to 244 in the order of their digit. Each tag
      // keeps the digit next to iv, for example layout/item_sub_post_iv1_0, and each class follows
      // it, as in ItemSubPostIv1BindingImpl.
      case  241: {
        if ("layout/item_sub_post_iv1_0".equals(tag)) {
          return new ItemSubPostIv1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_post_iv1 is invalid. Received: " + tag);
      }
      case  242: {
        if ("layout/item_sub_post_iv2_0".equals(tag)) {
          return new ItemSubPostIv2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_post_iv2 is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/item_sub_post_iv3_0".equals(tag)) {
          return new ItemSubPostIv3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_post_iv3 is invalid. Received: " + tag);
      }
      case  244: {
        if ("layout/item_sub_post_iv4_0".equals(tag)) {
          return new ItemSubPostIv4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_post_iv4 is invalid. Received: " + tag);
      }
      case  245: {
        if ("layout/item_sub_post_list_comment_0".equals(tag)) {
          return new ItemSubPostListCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_post_list_comment is invalid. Received: " + tag);
      }
      case  246: {
        if ("layout/item_sub_post_signal_comment_0".equals(tag)) {
          return new ItemSubPostSignalCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_post_signal_comment is invalid. Received: " + tag);
      }
      case  247: {
        if ("layout/item_sub_post_top_0".equals(tag)) {
          return new ItemSubPostTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_post_top is invalid. Received: " + tag);
      }
      case  248: {
        if ("layout/item_sub_post_video_0".equals(tag)) {
          return new ItemSubPostVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_post_video is invalid. Received: " + tag);
      }
      case  249: {
        if ("layout/item_sub_sticker_0".equals(tag)) {
          return new ItemSubStickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_sticker is invalid. Received: " + tag);
      }
      // 250 closes block four, since (250 - 1) / 50 = 4. item_sub_write is the last entry handled
      // here; item_subscribe at 251 starts the next method.
      case  250: {
        if ("layout/item_sub_write_0".equals(tag)) {
          return new ItemSubWriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_write is invalid. Received: " + tag);
      }
    }
    // Each number from 201 to 250 has a case above. The null is left for a value in this range
    // that was put into the lookup without a case.
    return null;
  }


  // Builds the binding for layout ids 251 to 300 and returns null for any other id.
  private final ViewDataBinding createBinding251To300(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
    // Block five, numbers 251 to 300: (251 - 1) / 50 = 5 and (300 - 1) / 50 = 5. It is the last
    // block that matches on literal numbers, and the parameter layoutId again holds the internal
    // number, not a resource id.
    switch(layoutId) {
        // item_subscribe is 251. Its tag is layout/item_subscribe_0, and the class is
        // ItemSubscribeBindingImpl.
        case  251: {
          if ("layout/item_subscribe_0".equals(tag)) {
            return new ItemSubscribeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_subscribe is invalid. Received: " + tag);
        }
        case  252: {
          if ("layout/item_system_with_time_0".equals(tag)) {
            return new ItemSystemWithTimeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_system_with_time is invalid. Received: " + tag);
        }
        case  253: {
          if ("layout/item_top_event_0".equals(tag)) {
            return new ItemTopEventBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_top_event is invalid. Received: " + tag);
        }
        case  254: {
          if ("layout/item_topic_0".equals(tag)) {
            return new ItemTopicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_topic is invalid. Received: " + tag);
        }
        case  255: {
          if ("layout/item_topic_square_0".equals(tag)) {
            return new ItemTopicSquareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_topic_square is invalid. Received: " + tag);
        }
        case  256: {
          if ("layout/item_topic_sub_event_0".equals(tag)) {
            return new ItemTopicSubEventBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_topic_sub_event is invalid. Received: " + tag);
        }
        case  257: {
          if ("layout/item_topic_sub_layout_0".equals(tag)) {
            return new ItemTopicSubLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_topic_sub_layout is invalid. Received: " + tag);
        }
        case  258: {
          if ("layout/item_topic_sub_post_0".equals(tag)) {
            return new ItemTopicSubPostBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_topic_sub_post is invalid. Received: " + tag);
        }
        case  259: {
          if ("layout/item_voice_dialog_0".equals(tag)) {
            return new ItemVoiceDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_voice_dialog is invalid. Received: " + tag);
        }
        case  260: {
          if ("layout/item_whatsticker_view_0".equals(tag)) {
            return new ItemWhatstickerViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_whatsticker_view is invalid. Received: " + tag);
        }
        case  261: {
          if ("layout/iv_video_horizontal_0".equals(tag)) {
            return new IvVideoHorizontalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for iv_video_horizontal is invalid. Received: " + tag);
        }
        case  262: {
          if ("layout/iv_video_vertical_0".equals(tag)) {
            return new IvVideoVerticalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for iv_video_vertical is invalid. Received: " + tag);
        }
        // layout_chat_match_success_tip is 263. layout_match_success_dialog at 265 shares part of
        // its name but has its own tag and case, two numbers later.
        case  263: {
          if ("layout/layout_chat_match_success_tip_0".equals(tag)) {
            return new LayoutChatMatchSuccessTipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_match_success_tip is invalid. Received: " + tag);
        }
        case  264: {
          if ("layout/layout_mail_list_0".equals(tag)) {
            return new LayoutMailListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_mail_list is invalid. Received: " + tag);
        }
        case  265: {
          if ("layout/layout_match_success_dialog_0".equals(tag)) {
            return new LayoutMatchSuccessDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_match_success_dialog is invalid. Received: " + tag);
        }
        case  266: {
          if ("layout/layout_no_pet_for_add_pet_tip_0".equals(tag)) {
            return new LayoutNoPetForAddPetTipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_pet_for_add_pet_tip is invalid. Received: " + tag);
        }
        case  267: {
          if ("layout/layout_no_pet_for_read_finish_tip_0".equals(tag)) {
            return new LayoutNoPetForReadFinishTipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_pet_for_read_finish_tip is invalid. Received: " + tag);
        }
        case  268: {
          if ("layout/layout_pet_details_common_0".equals(tag)) {
            return new LayoutPetDetailsCommonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_pet_details_common is invalid. Received: " + tag);
        }
        case  269: {
          if ("layout/layout_pet_not_open_matching_read_finish_tip_0".equals(tag)) {
            return new LayoutPetNotOpenMatchingReadFinishTipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_pet_not_open_matching_read_finish_tip is invalid. Received: " + tag);
        }
        case  270: {
          if ("layout/layout_pet_not_open_matching_to_open_tip_0".equals(tag)) {
            return new LayoutPetNotOpenMatchingToOpenTipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_pet_not_open_matching_to_open_tip is invalid. Received: " + tag);
        }
        case  271: {
          if ("layout/layout_pet_read_finish_count_down_tip_0".equals(tag)) {
            return new LayoutPetReadFinishCountDownTipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_pet_read_finish_count_down_tip is invalid. Received: " + tag);
        }
        case  272: {
          if ("layout/layout_video_player_0".equals(tag)) {
            return new LayoutVideoPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_player is invalid. Received: " + tag);
        }
        case  273: {
          if ("layout/lib_webview_0".equals(tag)) {
            return new LibWebviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for lib_webview is invalid. Received: " + tag);
        }
        case  274: {
          if ("layout/list_fragment_default_0".equals(tag)) {
            return new ListFragmentDefaultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_fragment_default is invalid. Received: " + tag);
        }
        // loading is a single-word resource. Its tag is just layout/loading_0 and its class
        // LoadingBindingImpl, and (275 - 1) / 50 = 5 puts it in this method.
        case  275: {
          if ("layout/loading_0".equals(tag)) {
            return new LoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for loading is invalid. Received: " + tag);
        }
        case  276: {
          if ("layout/match_chat_panel_0".equals(tag)) {
            return new MatchChatPanelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_chat_panel is invalid. Received: " + tag);
        }
        case  277: {
          if ("layout/match_filter_bottom_0".equals(tag)) {
            return new MatchFilterBottomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_filter_bottom is invalid. Received: " + tag);
        }
        // The match_item layouts take 278 to 280. match_item_container_send here is distinct from
        // item_container_send at 160, which lives in createBinding151To200 under its own tag.
        case  278: {
          if ("layout/match_item_container_send_0".equals(tag)) {
            return new MatchItemContainerSendBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_item_container_send is invalid. Received: " + tag);
        }
        case  279: {
          if ("layout/match_item_send_sound_0".equals(tag)) {
            return new MatchItemSendSoundBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_item_send_sound is invalid. Received: " + tag);
        }
        case  280: {
          if ("layout/match_item_send_text_0".equals(tag)) {
            return new MatchItemSendTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for match_item_send_text is invalid. Received: " + tag);
        }
        case  281: {
          if ("layout/media_rows_0".equals(tag)) {
            return new MediaRowsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for media_rows is invalid. Received: " + tag);
        }
        case  282: {
          if ("layout/my_event_0".equals(tag)) {
            return new MyEventBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for my_event is invalid. Received: " + tag);
        }
        case  283: {
          if ("layout/new_first_page_0".equals(tag)) {
            return new NewFirstPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for new_first_page is invalid. Received: " + tag);
        }
        case  284: {
          if ("layout/new_first_page_head_0".equals(tag)) {
            return new NewFirstPageHeadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for new_first_page_head is invalid. Received: " + tag);
        }
        case  285: {
          if ("layout/new_or_edit_event_0".equals(tag)) {
            return new NewOrEditEventBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for new_or_edit_event is invalid. Received: " + tag);
        }
        case  286: {
          if ("layout/new_or_edit_event_content_0".equals(tag)) {
            return new NewOrEditEventContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for new_or_edit_event_content is invalid. Received: " + tag);
        }
        // The digit in new_or_edit_event_step1 is joined to step with no underscore, unlike
        // view_edit_image_plan_a_step_1 at 332. The tags therefore differ in form:
        // layout/new_or_edit_event_step1_0 here, layout/view_edit_image_plan_a_step_1_0 there.
        case  287: {
          if ("layout/new_or_edit_event_step1_0".equals(tag)) {
            return new NewOrEditEventStep1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for new_or_edit_event_step1 is invalid. Received: " + tag);
        }
        case  288: {
          if ("layout/new_or_edit_event_step2_0".equals(tag)) {
            return new NewOrEditEventStep2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for new_or_edit_event_step2 is invalid. Received: " + tag);
        }
        case  289: {
          if ("layout/new_or_edit_title_0".equals(tag)) {
            return new NewOrEditTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for new_or_edit_title is invalid. Received: " + tag);
        }
        case  290: {
          if ("layout/owoh_coor_layout_0".equals(tag)) {
            return new OwohCoorLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for owoh_coor_layout is invalid. Received: " + tag);
        }
        case  291: {
          if ("layout/owoh_dialog_0".equals(tag)) {
            return new OwohDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for owoh_dialog is invalid. Received: " + tag);
        }
        case  292: {
          if ("layout/owoh_list_fragment_0".equals(tag)) {
            return new OwohListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for owoh_list_fragment is invalid. Received: " + tag);
        }
        case  293: {
          if ("layout/owoh_web_0".equals(tag)) {
            return new OwohWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for owoh_web is invalid. Received: " + tag);
        }
        case  294: {
          if ("layout/personal_more_pop_0".equals(tag)) {
            return new PersonalMorePopBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for personal_more_pop is invalid. Received: " + tag);
        }
        case  295: {
          if ("layout/personal_page_0".equals(tag)) {
            return new PersonalPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for personal_page is invalid. Received: " + tag);
        }
        case  296: {
          if ("layout/photo_footer_view_0".equals(tag)) {
            return new PhotoFooterViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for photo_footer_view is invalid. Received: " + tag);
        }
        // placeholder_shell is 297, and the placeholder_state layouts run from 298 on. They
        // straddle the block boundary: empty and fail at 299 and 300 are handled here, while
        // loading and no_net at 301 and 302 go to createMiscBinding.
        case  297: {
          if ("layout/placeholder_shell_0".equals(tag)) {
            return new PlaceholderShellBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for placeholder_shell is invalid. Received: " + tag);
        }
        case  298: {
          if ("layout/placeholder_state_container_0".equals(tag)) {
            return new PlaceholderStateContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for placeholder_state_container is invalid. Received: " + tag);
        }
        case  299: {
          if ("layout/placeholder_state_empty_0".equals(tag)) {
            return new PlaceholderStateEmptyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for placeholder_state_empty is invalid. Received: " + tag);
        }
        // 300 is the top of block five, since (300 - 1) / 50 = 5. placeholder_state_fail must
        // carry layout/placeholder_state_fail_0.
        case  300: {
          if ("layout/placeholder_state_fail_0".equals(tag)) {
            return new PlaceholderStateFailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for placeholder_state_fail is invalid. Received: " + tag);
        }
    }
    // All of 251 to 300 have cases above. This null is only returned for a value in that range
    // that gains a put call without a case.
    return null;
  }

  /**
   * Named constants resume at 301. Being compile-time constants they are inlined wherever they are
   * used, so placing them after the methods that use them has no effect. Their values must equal
   * the numbers the static block puts for the same layouts.
   */
  private static final int LAYOUT_PLACEHOLDERSTATELOADING = 301;

  private static final int LAYOUT_PLACEHOLDERSTATENONET = 302;

  private static final int LAYOUT_POPARTICLESUBJECT = 303;

  private static final int LAYOUT_POPCHATTOOL = 304;

  private static final int LAYOUT_POPFASTPANEL = 305;

  private static final int LAYOUT_POPFILTWEAROUNDUSER = 306;

  private static final int LAYOUT_POPLAYOUTPERMISSION = 307;

  private static final int LAYOUT_POPPOST = 308;

  private static final int LAYOUT_POPSELECTCITY = 309;

  private static final int LAYOUT_POPSELECTEVENTGROUP = 310;

  private static final int LAYOUT_POPSELECTEVENTTOPIC = 311;

  private static final int LAYOUT_POPSELECTPET = 312;

  private static final int LAYOUT_POPSELECTTIME = 313;

  private static final int LAYOUT_POPTEXT = 314;

  private static final int LAYOUT_POSTDETAIL = 315;

  private static final int LAYOUT_POSTDETAILHEAD = 316;

  private static final int LAYOUT_PROGRESSDIALOG = 317;

  private static final int LAYOUT_PUBLISHSEARCHHEAD = 318;

  private static final int LAYOUT_RECYCLERVIEW = 319;

  private static final int LAYOUT_RECYCLERVIEWAROUND = 320;

  private static final int LAYOUT_RECYCLERVIEWCIRCLE = 321;

  private static final int LAYOUT_RIGHTSLIDETOPDELETE = 322;

  private static final int LAYOUT_ROOMLISTMOREPOP = 323;

  private static final int LAYOUT_SEARCHFOOTERVIEW = 324;

  private static final int LAYOUT_SEARCHHEADERVIEW = 325;

  private static final int LAYOUT_SEARCHPERSONHEAD = 326;

  private static final int LAYOUT_SLIDINGMENUCONTAINERITEM = 327;

  private static final int LAYOUT_TAKEMEDIA = 328;

  private static final int LAYOUT_VIEWBGCOLORSELECTED = 329;

  private static final int LAYOUT_VIEWCOMMENTLAYOUT = 330;

  private static final int LAYOUT_VIEWCOMMENTLAYOUTET = 331;

  private static final int LAYOUT_VIEWEDITIMAGEPLANASTEP1 = 332;

  private static final int LAYOUT_VIEWEDITIMAGEPLANBSTEP1 = 333;

  private static final int LAYOUT_VIEWEDITIMAGEPLANBSTEP2 = 334;

  private static final int LAYOUT_VIEWFILTER = 335;

  private static final int LAYOUT_VIEWHANDLETEXT = 336;

  private static final int LAYOUT_VIEWHASHTAG = 337;

  private static final int LAYOUT_VIEWHASHTAGPOST = 338;

  private static final int LAYOUT_VIEWHEAD = 339;

  private static final int LAYOUT_VIEWHPPANEL = 340;

  private static final int LAYOUT_VIEWITEMBELOWVIEW = 341;

  private static final int LAYOUT_VIEWPREVIEWBOTTOM = 342;

  private static final int LAYOUT_VIEWPREVIEWTOP = 343;

  private static final int LAYOUT_VIEWSEARCH = 344;

  private static final int LAYOUT_VIEWSEARCHBAR = 345;

  private static final int LAYOUT_VIEWSHOWGIF = 346;

  private static final int LAYOUT_VIEWSTICKER = 347;

  private static final int LAYOUT_VIEWSWITCH = 348;

  private static final int LAYOUT_VIEWTABSTICKER = 349;

  private static final int LAYOUT_VIEWTOPIC = 350;

  /**
   * 351 is the first number of block seven, since (351 - 1) / 50 = 7. That is why webview_activity
   * is handled in createWebviewBinding, together with the layouts numbered after it, rather than
   * in createMiscBinding.
   */
  private static final int LAYOUT_WEBVIEWACTIVITY = 351;
  // added: the custom views' layouts
  private static final int LAYOUT_VIEWICONBUTTON1 = 352;
  private static final int LAYOUT_VIEWICONBUTTON2 = 353;
  private static final int LAYOUT_VIEWICONBUTTON3 = 354;
  private static final int LAYOUT_VIEWOWOHBUTTON1 = 355;
  private static final int LAYOUT_VIEWRECYCLERREFRESH = 356;
  private static final int LAYOUT_VIEWROW = 357;
  private static final int LAYOUT_ACTIVITYUPDATEPHONE = 358;

  private static final int LAYOUT_ACTIVITYSEARCH = 359;

  /**
   * Values jump from 359 to 381 here, matching the jump in the static block. Any value from 360 to
   * 400 would still route to createWebviewBinding. New layouts can therefore take numbers in the
   * gap, provided a constant, a put call and a case are all added.
   */
  private static final int LAYOUT_ACTIVITYREMINDERDETAIL = 381;
  private static final int LAYOUT_ACTIVITYCREATEREMINDER = 382;
  private static final int LAYOUT_REMINDERITEMTITLE = 383;
  private static final int LAYOUT_REMINDERITEMPOSITION = 384;
  private static final int LAYOUT_REMINDERITEMREMARK = 385;
  private static final int LAYOUT_REMINDERITEMTIME = 386;
  private static final int LAYOUT_REMINDERITEMALLDAY = 387;
  private static final int LAYOUT_REMINDERITEMTAG = 388;
  private static final int LAYOUT_REMINDERITEMTIMESTART = 389;
  private static final int LAYOUT_REMINDERITEMTIMEEND = 390;
  /**
   * 391 is the largest constant. A value of 401 or more would compute block 8 in getDataBinder,
   * which has no case for it and returns null.
   */
  private static final int LAYOUT_REMINDERITEMTIMEPRE = 391;

  /**
   * Block six, numbers 301 to 350: (301 - 1) / 50 = 6 and (350 - 1) / 50 = 6. The layouts here
   * have nothing in common but their number range. As elsewhere, each case either builds the
   * binding or throws on a tag mismatch.
   */
  private final ViewDataBinding createMiscBinding(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // placeholder_state_loading is 301, the first value of block six. The other
      // placeholder_state layouts are split across two methods: empty and fail are 299 and 300 in
      // createBinding251To300, while loading and no_net are 301 and 302 here.
      case LAYOUT_PLACEHOLDERSTATELOADING: {
        if ("layout/placeholder_state_loading_0".equals(tag)) {
          return new PlaceholderStateLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for placeholder_state_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_PLACEHOLDERSTATENONET: {
        if ("layout/placeholder_state_no_net_0".equals(tag)) {
          return new PlaceholderStateNoNetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for placeholder_state_no_net is invalid. Received: " + tag);
      }
      case  LAYOUT_POPARTICLESUBJECT: {
        if ("layout/pop_article_subject_0".equals(tag)) {
          return new PopArticleSubjectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pop_article_subject is invalid. Received: " + tag);
      }
      case  LAYOUT_POPCHATTOOL: {
        if ("layout/pop_chat_tool_0".equals(tag)) {
          return new PopChatToolBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pop_chat_tool is invalid. Received: " + tag);
      }
      case  LAYOUT_POPFASTPANEL: {
        if ("layout/pop_fast_panel_0".equals(tag)) {
          return new PopFastPanelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pop_fast_panel is invalid. Received: " + tag);
      }
      case  LAYOUT_POPFILTWEAROUNDUSER: {
        if ("layout/pop_filtwe_around_user_0".equals(tag)) {
          return new PopFiltweAroundUserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pop_filtwe_around_user is invalid. Received: " + tag);
      }
      case  LAYOUT_POPLAYOUTPERMISSION: {
        if ("layout/pop_layout_permission_0".equals(tag)) {
          return new PopLayoutPermissionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pop_layout_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_POPPOST: {
        if ("layout/pop_post_0".equals(tag)) {
          return new PopPostBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pop_post is invalid. Received: " + tag);
      }
      case  LAYOUT_POPSELECTCITY: {
        if ("layout/pop_select_city_0".equals(tag)) {
          return new PopSelectCityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pop_select_city is invalid. Received: " + tag);
      }
      case  LAYOUT_POPSELECTEVENTGROUP: {
        if ("layout/pop_select_event_group_0".equals(tag)) {
          return new PopSelectEventGroupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pop_select_event_group is invalid. Received: " + tag);
      }
      case  LAYOUT_POPSELECTEVENTTOPIC: {
        if ("layout/pop_select_event_topic_0".equals(tag)) {
          return new PopSelectEventTopicBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pop_select_event_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_POPSELECTPET: {
        if ("layout/pop_select_pet_0".equals(tag)) {
          return new PopSelectPetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pop_select_pet is invalid. Received: " + tag);
      }
      case  LAYOUT_POPSELECTTIME: {
        if ("layout/pop_select_time_0".equals(tag)) {
          return new PopSelectTimeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pop_select_time is invalid. Received: " + tag);
      }
      case  LAYOUT_POPTEXT: {
        if ("layout/pop_text_0".equals(tag)) {
          return new PopTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pop_text is invalid. Received: " + tag);
      }
      // post_detail at 315 and post_detail_head at 316 share a prefix. This case accepts only
      // layout/post_detail_0 and builds PostDetailBindingImpl.
      case  LAYOUT_POSTDETAIL: {
        if ("layout/post_detail_0".equals(tag)) {
          return new PostDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for post_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTDETAILHEAD: {
        if ("layout/post_detail_head_0".equals(tag)) {
          return new PostDetailHeadBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for post_detail_head is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRESSDIALOG: {
        if ("layout/progress_dialog_0".equals(tag)) {
          return new ProgressDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for progress_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_PUBLISHSEARCHHEAD: {
        if ("layout/publish_search_head_0".equals(tag)) {
          return new PublishSearchHeadBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for publish_search_head is invalid. Received: " + tag);
      }
      // recyclerview, recyclerview_around and recyclerview_circle take 319 to 321. The tag for the
      // first is layout/recyclerview_0, which the other two do not equal even though they start
      // the same way.
      case  LAYOUT_RECYCLERVIEW: {
        if ("layout/recyclerview_0".equals(tag)) {
          return new RecyclerviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWAROUND: {
        if ("layout/recyclerview_around_0".equals(tag)) {
          return new RecyclerviewAroundBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_around is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWCIRCLE: {
        if ("layout/recyclerview_circle_0".equals(tag)) {
          return new RecyclerviewCircleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_circle is invalid. Received: " + tag);
      }
      case  LAYOUT_RIGHTSLIDETOPDELETE: {
        if ("layout/right_slide_top_delete_0".equals(tag)) {
          return new RightSlideTopDeleteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for right_slide_top_delete is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOMLISTMOREPOP: {
        if ("layout/room_list_more_pop_0".equals(tag)) {
          return new RoomListMorePopBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for room_list_more_pop is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHFOOTERVIEW: {
        if ("layout/search_footer_view_0".equals(tag)) {
          return new SearchFooterViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_footer_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHHEADERVIEW: {
        if ("layout/search_header_view_0".equals(tag)) {
          return new SearchHeaderViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_header_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHPERSONHEAD: {
        if ("layout/search_person_head_0".equals(tag)) {
          return new SearchPersonHeadBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_person_head is invalid. Received: " + tag);
      }
      case  LAYOUT_SLIDINGMENUCONTAINERITEM: {
        if ("layout/sliding_menu_container_item_0".equals(tag)) {
          return new SlidingMenuContainerItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sliding_menu_container_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TAKEMEDIA: {
        if ("layout/take_media_0".equals(tag)) {
          return new TakeMediaBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for take_media is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBGCOLORSELECTED: {
        if ("layout/view_bg_color_selected_0".equals(tag)) {
          return new ViewBgColorSelectedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bg_color_selected is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOMMENTLAYOUT: {
        if ("layout/view_comment_layout_0".equals(tag)) {
          return new ViewCommentLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_comment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOMMENTLAYOUTET: {
        if ("layout/view_comment_layout_et_0".equals(tag)) {
          return new ViewCommentLayoutEtBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_comment_layout_et is invalid. Received: " + tag);
      }
      // The letters a and b and the step digits all become separate capitalised parts of the class
      // name, as in ViewEditImagePlanAStep1BindingImpl. The tag keeps every underscore:
      // layout/view_edit_image_plan_a_step_1_0.
      case  LAYOUT_VIEWEDITIMAGEPLANASTEP1: {
        if ("layout/view_edit_image_plan_a_step_1_0".equals(tag)) {
          return new ViewEditImagePlanAStep1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_edit_image_plan_a_step_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEDITIMAGEPLANBSTEP1: {
        if ("layout/view_edit_image_plan_b_step_1_0".equals(tag)) {
          return new ViewEditImagePlanBStep1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_edit_image_plan_b_step_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEDITIMAGEPLANBSTEP2: {
        if ("layout/view_edit_image_plan_b_step_2_0".equals(tag)) {
          return new ViewEditImagePlanBStep2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_edit_image_plan_b_step_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFILTER: {
        if ("layout/view_filter_0".equals(tag)) {
          return new ViewFilterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHANDLETEXT: {
        if ("layout/view_handle_text_0".equals(tag)) {
          return new ViewHandleTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_handle_text is invalid. Received: " + tag);
      }
      // view_hash_tag at 337 and view_hash_tag_post at 338 differ by one trailing word. This case
      // matches only layout/view_hash_tag_0.
      case  LAYOUT_VIEWHASHTAG: {
        if ("layout/view_hash_tag_0".equals(tag)) {
          return new ViewHashTagBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_hash_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHASHTAGPOST: {
        if ("layout/view_hash_tag_post_0".equals(tag)) {
          return new ViewHashTagPostBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_hash_tag_post is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHEAD: {
        if ("layout/view_head_0".equals(tag)) {
          return new ViewHeadBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_head is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHPPANEL: {
        if ("layout/view_hp_panel_0".equals(tag)) {
          return new ViewHpPanelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_hp_panel is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMBELOWVIEW: {
        if ("layout/view_item_below_view_0".equals(tag)) {
          return new ViewItemBelowViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_below_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPREVIEWBOTTOM: {
        if ("layout/view_preview_bottom_0".equals(tag)) {
          return new ViewPreviewBottomBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_preview_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPREVIEWTOP: {
        if ("layout/view_preview_top_0".equals(tag)) {
          return new ViewPreviewTopBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_preview_top is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEARCH: {
        if ("layout/view_search_0".equals(tag)) {
          return new ViewSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_search is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEARCHBAR: {
        if ("layout/view_search_bar_0".equals(tag)) {
          return new ViewSearchBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_search_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHOWGIF: {
        if ("layout/view_show_gif_0".equals(tag)) {
          return new ViewShowGifBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_show_gif is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTICKER: {
        if ("layout/view_sticker_0".equals(tag)) {
          return new ViewStickerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_sticker is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSWITCH: {
        if ("layout/view_switch_0".equals(tag)) {
          return new ViewSwitchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTABSTICKER: {
        if ("layout/view_tab_sticker_0".equals(tag)) {
          return new ViewTabStickerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_tab_sticker is invalid. Received: " + tag);
      }
      // view_topic is 350, the top of block six, since (350 - 1) / 50 = 6. Its root view must
      // carry layout/view_topic_0.
      case  LAYOUT_VIEWTOPIC: {
        if ("layout/view_topic_0".equals(tag)) {
          return new ViewTopicBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_topic is invalid. Received: " + tag);
      }
    }
    // Every value from 301 to 350 has a case above. The null here would come back only for a
    // number in that range that gets a put call and no case.
    return null;
  }

  /**
   * Block seven: every number from 351 up, since (351 - 1) / 50 = 7 and (391 - 1) / 50 = 7. Its
   * labels are not contiguous; they cover 351 to 359 and 381 to 391. The gap has no case, and the
   * trailing null return is reached only if a value from that gap is put into the lookup without
   * one.
   */
  private final ViewDataBinding createWebviewBinding(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case LAYOUT_WEBVIEWACTIVITY: {
        // Same tag rule as the cases above. Block 7 holds this id and the custom views' layouts below.
        if ("layout/webview_activity_0".equals(tag)) {
          return new WebviewActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for webview_activity is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWICONBUTTON1: { // added
        if ("layout/view_icon_button_1_0".equals(tag)) {
          return new ViewIconButton1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_icon_button_1 is invalid. Received: " + tag);
      }
      // The layout is view_icon_button_2, but the class is IconButton2BindingImpl, without the
      // leading View. The class to construct cannot be worked out from the tag here, so check the
      // import list when changing it. The same holds for view_icon_button_3 in the next case.
      case LAYOUT_VIEWICONBUTTON2: { // added
        if ("layout/view_icon_button_2_0".equals(tag)) {
          return new IconButton2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_icon_button_2 is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWICONBUTTON3: { // added
        if ("layout/view_icon_button_3_0".equals(tag)) {
          return new IconButton3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_icon_button_3 is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWOWOHBUTTON1: { // added
        if ("layout/view_owoh_button_1_0".equals(tag)) {
          return new OwohButton1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_owoh_button_1 is invalid. Received: " + tag);
      }
      // The tag follows the resource name view_recycler_refresh, while the class built is
      // RecyclerRefreshBindingImpl. Keep the tag in step with the resource, and the class with its
      // import.
      case LAYOUT_VIEWRECYCLERREFRESH: { // added
        if ("layout/view_recycler_refresh_0".equals(tag)) {
          return new RecyclerRefreshBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_recycler_refresh is invalid. Received: " + tag);
      }
      // view_row is 357, and (357 - 1) / 50 = 7. Unlike the two cases above, its class
      // ViewRowBindingImpl is the resource name capitalised.
      case LAYOUT_VIEWROW: { // added
        if ("layout/view_row_0".equals(tag)) {
          return new ViewRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_row is invalid. Received: " + tag);
      }
      // This class, and those in the cases below, are written with their full package because no
      // import line names them. Either form compiles to the same reference.
      case LAYOUT_ACTIVITYUPDATEPHONE: { // added
        if ("layout/activity_update_phone_0".equals(tag)) {
          return new com.calsatra.databinding.ActivityUpdatePhoneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_phone is invalid. Received: " + tag);
      }
      // activity_search at 359 is a separate layout from activity_search_location at 26. The exact
      // tag test keeps their root views apart even though one name starts with the other.
      case LAYOUT_ACTIVITYSEARCH: { // added: the legacy search screen
        if ("layout/activity_search_0".equals(tag)) {
          return new com.calsatra.databinding.ActivitySearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      // 381 is reached through (381 - 1) / 50 = 7, just as 351 is. The jump in numbering has no
      // effect on routing, only on which numbers are free for new layouts.
      case LAYOUT_ACTIVITYREMINDERDETAIL: {
        if ("layout/activity_reminder_detail_0".equals(tag)) {
          return new com.calsatra.databinding.ActivityReminderDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_reminder_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCREATEREMINDER: {
        if ("layout/activity_create_reminder_0".equals(tag)) {
          return new com.calsatra.databinding.ReminderItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_reminder is invalid. Received: " + tag);
      }
      // The reminder_item layouts take 383 to 391 in the order they are put in the static block.
      // Each has a tag of the form layout/reminder_item_ followed by its own ending and _0.
      case LAYOUT_REMINDERITEMTITLE: {
        if ("layout/reminder_item_title_0".equals(tag)) {
          return new com.calsatra.databinding.ReminderItemTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reminder_item_title is invalid. Received: " + tag);
      }
      case LAYOUT_REMINDERITEMPOSITION: {
        if ("layout/reminder_item_position_0".equals(tag)) {
          return new com.calsatra.databinding.ReminderItemPositionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reminder_item_position is invalid. Received: " + tag);
      }
      case LAYOUT_REMINDERITEMREMARK: {
        if ("layout/reminder_item_remark_0".equals(tag)) {
          return new com.calsatra.databinding.ReminderItemRemarkBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reminder_item_remark is invalid. Received: " + tag);
      }
      case LAYOUT_REMINDERITEMTIME: {
        if ("layout/reminder_item_time_0".equals(tag)) {
          return new com.calsatra.databinding.ReminderItemTimeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reminder_item_time is invalid. Received: " + tag);
      }
      // reminder_item_all_day becomes ReminderItemAllDayBindingImpl; the underscore between all
      // and day turns into a capital D. The tag keeps it: layout/reminder_item_all_day_0.
      case LAYOUT_REMINDERITEMALLDAY: {
        if ("layout/reminder_item_all_day_0".equals(tag)) {
          return new com.calsatra.databinding.ReminderItemAllDayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reminder_item_all_day is invalid. Received: " + tag);
      }
      case LAYOUT_REMINDERITEMTAG: {
        if ("layout/reminder_item_tag_0".equals(tag)) {
          return new com.calsatra.databinding.ReminderItemTagBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reminder_item_tag is invalid. Received: " + tag);
      }
      // reminder_item_time_start shares its opening with reminder_item_time at 386,
      // reminder_item_time_end at 390 and reminder_item_time_pre at 391. The time layouts can only
      // be told apart by the full tag comparison.
      case LAYOUT_REMINDERITEMTIMESTART: {
        if ("layout/reminder_item_time_start_0".equals(tag)) {
          return new com.calsatra.databinding.ReminderItemTimeStartBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reminder_item_time_start is invalid. Received: " + tag);
      }
      case LAYOUT_REMINDERITEMTIMEEND: {
        if ("layout/reminder_item_time_end_0".equals(tag)) {
          return new com.calsatra.databinding.ReminderItemTimeEndBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reminder_item_time_end is invalid. Received: " + tag);
      }
      // 391 is the highest case in this class, and (391 - 1) / 50 = 7. Its tag is
      // layout/reminder_item_time_pre_0.
      case LAYOUT_REMINDERITEMTIMEPRE: {
        if ("layout/reminder_item_time_pre_0".equals(tag)) {
          return new com.calsatra.databinding.ReminderItemTimePreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reminder_item_time_pre is invalid. Received: " + tag);
      }
    }
    // With the current table this is reached only for a value from 360 to 400, or one added to
    // this block's range without a case. No put call produces either today.
    return null;
  }

  /**
   * Main entry point: turns an R.layout id and an inflated root view into the generated binding,
   * or returns null when this mapper did not number the id. Worked example: for
   * R.layout.pop_select_city the lookup gives 309, the tag is non-null, and (309 - 1) / 50 = 6
   * selects createMiscBinding. That method returns a new PopSelectCityBindingImpl if the tag is
   * layout/pop_select_city_0.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. A resource id this table never received,
    // such as one from another module, therefore yields 0 here instead of an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Internal numbers start at 1, so 0 can never be a real entry, and this test is the only place
    // an unmapped layout is told apart. For such a layout the method skips the tag check entirely
    // and falls through to the null return below.
    if(localizedLayoutId > 0) {
      // The tag is read once from the root view and passed down. Every factory method compares it
      // with a literal of the form layout/, then the resource name, then _0.
      final Object tag = view.getTag();
      // A missing tag is treated as an error, not as a mismatch: it throws a plain
      // RuntimeException before any block is chosen. A wrong but non-null tag instead reaches the
      // factory method and throws IllegalArgumentException there, with the layout named.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into blocks of 50, each handled by its own method
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 covers 1 through 50. Integer division drops the remainder, so (1 - 1) / 50 = 0
        // and (50 - 1) / 50 = 0, while 51 already gives 1.
        case 0:
          return createBinding1To50(bindingComponent, view, localizedLayoutId, tag);
        // Block 1 covers 51 through 100; for example fmt_set_code at 77 gives 76 / 50 = 1.
        case 1:
          return createBinding51To100(bindingComponent, view, localizedLayoutId, tag);
        // Block 2 covers 101 through 150; for example fragment_login at 106 gives 105 / 50 = 2.
        case 2:
          return createBinding101To150(bindingComponent, view, localizedLayoutId, tag);
        // Block 3 covers 151 through 200; for example item_goods at 185 gives 184 / 50 = 3.
        case 3:
          return createBinding151To200(bindingComponent, view, localizedLayoutId, tag);
        // Block 4 covers 201 through 250; for example item_reply at 218 gives 217 / 50 = 4.
        case 4:
          return createBinding201To250(bindingComponent, view, localizedLayoutId, tag);
        // Block 5 covers 251 through 300; for example media_rows at 281 gives 280 / 50 = 5.
        case 5:
          return createBinding251To300(bindingComponent, view, localizedLayoutId, tag);
        // Block 6 covers 301 through 350; for example pop_text at 314 gives 313 / 50 = 6.
        case 6:
          return createMiscBinding(bindingComponent, view, localizedLayoutId, tag);
        // Block 7 takes 351 through 400. 351 gives 7, and so does 391, the largest number put,
        // because 390 / 50 = 7.
        case 7:
          return createWebviewBinding(bindingComponent, view, localizedLayoutId, tag);
        // Reached only for internal numbers of 401 and above, which no put call produces. Breaking
        // out leads to the null return, the same result an unmapped layout gets.
        default:
          break;
      }
    }
    return null;
  }

  /**
   * Overload for layouts inflated into several root views, which the data binding library hands
   * over as an array. It uses the same lookup table as the single-view form.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup, so reading views[0] below can never go
    // out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same rule as the single-view overload: an unmapped resource id gives 0, skips the tag check
    // and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked for null; the other views in the array are
      // not examined. A missing tag throws just as it does in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The reverse of the static lookup, keyed by tag: given a root-view tag such as layout/chat_0 it
   * returns R.layout.chat, and it returns 0 for a tag it does not know.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before LayoutIdHolder is touched. Calls with no tag therefore never
    // cause that holder's map to be built.
    if (tag == null) {
      return 0;
    }
    // The first read of LayoutIdHolder.layoutIds runs that class's static initializer, which fills
    // the whole map once. The Java language guarantees the initializer runs once and finishes
    // before any thread reads the field, so concurrent first calls all see the filled map.
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    // Unboxing a null Integer would throw, which is why the null is checked explicitly. 0 is not a
    // valid Android resource id, so callers can treat a 0 result as unknown.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name; for example 9 gives vm and 0 gives _all.
   * SparseArray.get returns null for an id not in the table, so any id outside 0 to 9 yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads BindingKeyHolder and fills its table; later calls only read from it.
    String tmpVal = BindingKeyHolder.keyNames.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one depends on. Each call builds a new list holding new mapper
   * instances, and nothing is cached here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The first entry is the base-adapters mapper shipped with the androidx data binding library.
    // The other three are generated mappers from other modules, each with its own layouts and
    // tables.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calsatra.media.DataBinderMapperImpl());
    result.add(new com.ralvotro.arch.DataBinderMapperImpl());
    result.add(new com.ralvotro.browsepictures.DataBinderMapperImpl());
    return result;
  }


    // Maps layout tags to their layout resource ids
    private static class LayoutIdHolder{
        /**
         * Keyed by the exact tag string, with the R.layout id as the value. The unqualified R here
         * is the same class the static block names with its full package, since both share this
         * class's package. The map lives in a nested holder, so it is built on the first
         * getLayoutId call with a non-null tag, not when this mapper loads.
         */
        final static HashMap<String, Integer> layoutIds = new HashMap<>(351);
        static{
            // Each key must match, character for character, the literal that the matching factory
            // case compares against. layout/activity_advert_0 is also checked in
            // createBinding1To50, and the two must change together.
            layoutIds.put("layout/activity_advert_0", R.layout.activity_advert);
            layoutIds.put("layout/activity_banner_0", R.layout.activity_banner);
            layoutIds.put("layout/activity_binding_email_0", R.layout.activity_binding_email);
            layoutIds.put("layout/activity_circle_album_0", R.layout.activity_circle_album);
            layoutIds.put("layout/activity_create_sticker_pack_0", R.layout.activity_create_sticker_pack);
            layoutIds.put("layout/activity_cut_image_0", R.layout.activity_cut_image);
            layoutIds.put("layout/activity_event_list_0", R.layout.activity_event_list);
            layoutIds.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
            layoutIds.put("layout/activity_full_screen_video_0", R.layout.activity_full_screen_video);
            layoutIds.put("layout/activity_guide_0", R.layout.activity_guide);
            layoutIds.put("layout/activity_imagepicker_0", R.layout.activity_imagepicker);
            layoutIds.put("layout/activity_language_set_0", R.layout.activity_language_set);
            layoutIds.put("layout/activity_like_person_0", R.layout.activity_like_person);
            layoutIds.put("layout/activity_match_chat_0", R.layout.activity_match_chat);
            layoutIds.put("layout/activity_match_chat_list_0", R.layout.activity_match_chat_list);
            layoutIds.put("layout/activity_new_shop_0", R.layout.activity_new_shop);
            layoutIds.put("layout/activity_notification_0", R.layout.activity_notification);
            layoutIds.put("layout/activity_personal_data_details_0", R.layout.activity_personal_data_details);
            layoutIds.put("layout/activity_pet_details_0", R.layout.activity_pet_details);
            layoutIds.put("layout/activity_pet_match_0", R.layout.activity_pet_match);
            layoutIds.put("layout/activity_pet_matching_0", R.layout.activity_pet_matching);
            layoutIds.put("layout/activity_pet_matching_type_0", R.layout.activity_pet_matching_type);
            layoutIds.put("layout/activity_pet_more_details_0", R.layout.activity_pet_more_details);
            layoutIds.put("layout/activity_publish_2_0", R.layout.activity_publish_2);
            layoutIds.put("layout/activity_publish_search_0", R.layout.activity_publish_search);
            layoutIds.put("layout/activity_search_location_0", R.layout.activity_search_location);
            layoutIds.put("layout/activity_setting_0", R.layout.activity_setting);
            layoutIds.put("layout/activity_setting_acc_0", R.layout.activity_setting_acc);
            layoutIds.put("layout/activity_setting_msg_0", R.layout.activity_setting_msg);
            layoutIds.put("layout/activity_setting_sys_0", R.layout.activity_setting_sys);
            layoutIds.put("layout/activity_share_what_sticker_0", R.layout.activity_share_what_sticker);
            layoutIds.put("layout/activity_splash_0", R.layout.activity_splash);
            layoutIds.put("layout/activity_topic_list_0", R.layout.activity_topic_list);
            layoutIds.put("layout/activity_update_pwd_0", R.layout.activity_update_pwd);
            layoutIds.put("layout/activity_user_agreement_0", R.layout.activity_user_agreement);
            layoutIds.put("layout/activity_video_detail_0", R.layout.activity_video_detail);
            layoutIds.put("layout/activity_web_0", R.layout.activity_web);
            layoutIds.put("layout/activity_what_sticker_0", R.layout.activity_what_sticker);
            layoutIds.put("layout/article_bottom_et_panel_0", R.layout.article_bottom_et_panel);
            layoutIds.put("layout/banner_item_dynamic_0", R.layout.banner_item_dynamic);
            layoutIds.put("layout/banner_item_official_0", R.layout.banner_item_official);
            layoutIds.put("layout/banner_item_reminder_0", R.layout.banner_item_reminder);
            // layout/chat_0 is the shortest key. HashMap lookups compare the whole string, so it
            // never matches longer tags such as layout/chat_panel_0.
            layoutIds.put("layout/chat_0", R.layout.chat);
            layoutIds.put("layout/chat_face_container_0", R.layout.chat_face_container);
            layoutIds.put("layout/chat_func_container_0", R.layout.chat_func_container);
            layoutIds.put("layout/chat_group_header_0", R.layout.chat_group_header);
            layoutIds.put("layout/chat_panel_0", R.layout.chat_panel);
            layoutIds.put("layout/chat_selection_action_0", R.layout.chat_selection_action);
            layoutIds.put("layout/comment_header_layout_0", R.layout.comment_header_layout);
            layoutIds.put("layout/common_header_0", R.layout.common_header);
            layoutIds.put("layout/control_pop_0", R.layout.control_pop);
            layoutIds.put("layout/dialog_auth_0", R.layout.dialog_auth);
            layoutIds.put("layout/dialog_create_event_0", R.layout.dialog_create_event);
            layoutIds.put("layout/dialog_cust_0", R.layout.dialog_cust);
            layoutIds.put("layout/dialog_forward_confirm_0", R.layout.dialog_forward_confirm);
            layoutIds.put("layout/dialog_friend_choose_pet_remind_0", R.layout.dialog_friend_choose_pet_remind);
            layoutIds.put("layout/dialog_group_edit_info_0", R.layout.dialog_group_edit_info);
            layoutIds.put("layout/dialog_other_details_more_0", R.layout.dialog_other_details_more);
            layoutIds.put("layout/dialog_process_0", R.layout.dialog_process);
            layoutIds.put("layout/dialog_quick_match_0", R.layout.dialog_quick_match);
            layoutIds.put("layout/dialog_share_0", R.layout.dialog_share);
            layoutIds.put("layout/dialog_share_item_0", R.layout.dialog_share_item);
            layoutIds.put("layout/dialog_share_list_fragment_0", R.layout.dialog_share_list_fragment);
            layoutIds.put("layout/empty_lock_pet_chat_0", R.layout.empty_lock_pet_chat);
            layoutIds.put("layout/empty_only_play_layout_0", R.layout.empty_only_play_layout);
            layoutIds.put("layout/event_des_0", R.layout.event_des);
            layoutIds.put("layout/event_details_0", R.layout.event_details);
            layoutIds.put("layout/event_details_preview_0", R.layout.event_details_preview);
            layoutIds.put("layout/event_home_0", R.layout.event_home);
            layoutIds.put("layout/event_home_header_0", R.layout.event_home_header);
            layoutIds.put("layout/event_home_header_top_0", R.layout.event_home_header_top);
            layoutIds.put("layout/event_home_header_topic_0", R.layout.event_home_header_topic);
            layoutIds.put("layout/event_release_fail_0", R.layout.event_release_fail);
            layoutIds.put("layout/faster_hp_0", R.layout.faster_hp);
            layoutIds.put("layout/fmt_interested_user_0", R.layout.fmt_interested_user);
            layoutIds.put("layout/fmt_mail_list_0", R.layout.fmt_mail_list);
            layoutIds.put("layout/fmt_set_code_0", R.layout.fmt_set_code);
            layoutIds.put("layout/fmt_update_phone_0", R.layout.fmt_update_phone);
            layoutIds.put("layout/fragment_base_guide_0", R.layout.fragment_base_guide);
            layoutIds.put("layout/fragment_bottom_sheet_open_camera_0", R.layout.fragment_bottom_sheet_open_camera);
            layoutIds.put("layout/fragment_camera_0", R.layout.fragment_camera);
            layoutIds.put("layout/fragment_chat_view_video_0", R.layout.fragment_chat_view_video);
            layoutIds.put("layout/fragment_circle_album_0", R.layout.fragment_circle_album);
            layoutIds.put("layout/fragment_city_choose_0", R.layout.fragment_city_choose);
            layoutIds.put("layout/fragment_city_choose_no_search_0", R.layout.fragment_city_choose_no_search);
            layoutIds.put("layout/fragment_city_choose_search_0", R.layout.fragment_city_choose_search);
            layoutIds.put("layout/fragment_city_list_0", R.layout.fragment_city_list);
            layoutIds.put("layout/fragment_common_tip_0", R.layout.fragment_common_tip);
            layoutIds.put("layout/fragment_content_detail_0", R.layout.fragment_content_detail);
            layoutIds.put("layout/fragment_country_code_0", R.layout.fragment_country_code);
            layoutIds.put("layout/fragment_cut_image_0", R.layout.fragment_cut_image);
            layoutIds.put("layout/fragment_details_image_0", R.layout.fragment_details_image);
            layoutIds.put("layout/fragment_distance_choose_0", R.layout.fragment_distance_choose);
            layoutIds.put("layout/fragment_edit_circle_0", R.layout.fragment_edit_circle);
            layoutIds.put("layout/fragment_edit_image_plan_a_0", R.layout.fragment_edit_image_plan_a);
            layoutIds.put("layout/fragment_edit_image_plan_b_0", R.layout.fragment_edit_image_plan_b);
            layoutIds.put("layout/fragment_erase_option_0", R.layout.fragment_erase_option);
            layoutIds.put("layout/fragment_face_click_0", R.layout.fragment_face_click);
            layoutIds.put("layout/fragment_face_list_0", R.layout.fragment_face_list);
            layoutIds.put("layout/fragment_follows_0", R.layout.fragment_follows);
            layoutIds.put("layout/fragment_forgot_pw_0", R.layout.fragment_forgot_pw);
            layoutIds.put("layout/fragment_group_member_0", R.layout.fragment_group_member);
            layoutIds.put("layout/fragment_guide_dialog_0", R.layout.fragment_guide_dialog);
            layoutIds.put("layout/fragment_im_single_user_detail_0", R.layout.fragment_im_single_user_detail);
            layoutIds.put("layout/fragment_image_0", R.layout.fragment_image);
            layoutIds.put("layout/fragment_login_0", R.layout.fragment_login);
            layoutIds.put("layout/fragment_login_success_0", R.layout.fragment_login_success);
            layoutIds.put("layout/fragment_match_filter_0", R.layout.fragment_match_filter);
            layoutIds.put("layout/fragment_matching_share_0", R.layout.fragment_matching_share);
            layoutIds.put("layout/fragment_matching_share_poster_0", R.layout.fragment_matching_share_poster);
            layoutIds.put("layout/fragment_my_event_list_0", R.layout.fragment_my_event_list);
            layoutIds.put("layout/fragment_my_pet_details_0", R.layout.fragment_my_pet_details);
            layoutIds.put("layout/fragment_new_city_choose_0", R.layout.fragment_new_city_choose);
            layoutIds.put("layout/fragment_new_event_detail_0", R.layout.fragment_new_event_detail);
            layoutIds.put("layout/fragment_normal_post_list_0", R.layout.fragment_normal_post_list);
            layoutIds.put("layout/fragment_other_pet_details_0", R.layout.fragment_other_pet_details);
            layoutIds.put("layout/fragment_pets_0", R.layout.fragment_pets);
            layoutIds.put("layout/fragment_pets2_0", R.layout.fragment_pets2);
            layoutIds.put("layout/fragment_pets_info_0", R.layout.fragment_pets_info);
            layoutIds.put("layout/fragment_phone_verify_0", R.layout.fragment_phone_verify);
            layoutIds.put("layout/fragment_post_article_0", R.layout.fragment_post_article);
            layoutIds.put("layout/fragment_register_success_0", R.layout.fragment_register_success);
            layoutIds.put("layout/fragment_registration_0", R.layout.fragment_registration);
            layoutIds.put("layout/fragment_room_list_new_0", R.layout.fragment_room_list_new);
            layoutIds.put("layout/fragment_search_0", R.layout.fragment_search);
            layoutIds.put("layout/fragment_search_all_0", R.layout.fragment_search_all);
            layoutIds.put("layout/fragment_search_content_0", R.layout.fragment_search_content);
            layoutIds.put("layout/fragment_set_pw_0", R.layout.fragment_set_pw);
            layoutIds.put("layout/fragment_sticker_0", R.layout.fragment_sticker);
            layoutIds.put("layout/fragment_sticker_maker_0", R.layout.fragment_sticker_maker);
            layoutIds.put("layout/fragment_subscribe_0", R.layout.fragment_subscribe);
            layoutIds.put("layout/fragment_term_0", R.layout.fragment_term);
            layoutIds.put("layout/fragment_topic_details_0", R.layout.fragment_topic_details);
            layoutIds.put("layout/fragment_topic_square_0", R.layout.fragment_topic_square);
            layoutIds.put("layout/fragment_user_follows_0", R.layout.fragment_user_follows);
            layoutIds.put("layout/fragment_user_post_image_list_0", R.layout.fragment_user_post_image_list);
            layoutIds.put("layout/fragment_video_comment_0", R.layout.fragment_video_comment);
            layoutIds.put("layout/group_details_0", R.layout.group_details);
            layoutIds.put("layout/group_item_0", R.layout.group_item);
            layoutIds.put("layout/group_name_edit_0", R.layout.group_name_edit);
            layoutIds.put("layout/group_notice_and_info_0", R.layout.group_notice_and_info);
            layoutIds.put("layout/group_show_info_0", R.layout.group_show_info);
            layoutIds.put("layout/handle_media_0", R.layout.handle_media);
            layoutIds.put("layout/header_city_list_0", R.layout.header_city_list);
            layoutIds.put("layout/header_empty_search_0", R.layout.header_empty_search);
            // The key keeps the doubled ending of header_personal_3_0, written as
            // layout/header_personal_3_0_0, exactly as the tag check in createBinding101To150
            // does.
            layoutIds.put("layout/header_personal_3_0_0", R.layout.header_personal_3_0);
            layoutIds.put("layout/header_pets_fragment_0", R.layout.header_pets_fragment);
            layoutIds.put("layout/include_room_list_banner_new_0", R.layout.include_room_list_banner_new);
            layoutIds.put("layout/inclund_sticker_layout_0", R.layout.inclund_sticker_layout);
            layoutIds.put("layout/item_ad_event_0", R.layout.item_ad_event);
            layoutIds.put("layout/item_around_head_0", R.layout.item_around_head);
            layoutIds.put("layout/item_banner_0", R.layout.item_banner);
            layoutIds.put("layout/item_chat_new_match_0", R.layout.item_chat_new_match);
            layoutIds.put("layout/item_circle_album_0", R.layout.item_circle_album);
            layoutIds.put("layout/item_city_event_nearby_0", R.layout.item_city_event_nearby);
            layoutIds.put("layout/item_city_list_0", R.layout.item_city_list);
            layoutIds.put("layout/item_comment_0", R.layout.item_comment);
            layoutIds.put("layout/item_comment_new_0", R.layout.item_comment_new);
            layoutIds.put("layout/item_container_receive_0", R.layout.item_container_receive);
            layoutIds.put("layout/item_container_send_0", R.layout.item_container_send);
            layoutIds.put("layout/item_country_code_0", R.layout.item_country_code);
            layoutIds.put("layout/item_create_group_search_0", R.layout.item_create_group_search);
            layoutIds.put("layout/item_details_video_0", R.layout.item_details_video);
            layoutIds.put("layout/item_district_0", R.layout.item_district);
            layoutIds.put("layout/item_event_0", R.layout.item_event);
            layoutIds.put("layout/item_event_content_edit_0", R.layout.item_event_content_edit);
            layoutIds.put("layout/item_event_content_image_0", R.layout.item_event_content_image);
            layoutIds.put("layout/item_event_content_text_0", R.layout.item_event_content_text);
            layoutIds.put("layout/item_event_content_video_0", R.layout.item_event_content_video);
            layoutIds.put("layout/item_event_head_0", R.layout.item_event_head);
            layoutIds.put("layout/item_event_home_0", R.layout.item_event_home);
            layoutIds.put("layout/item_event_home_banner_0", R.layout.item_event_home_banner);
            layoutIds.put("layout/item_event_home_banner_item_0", R.layout.item_event_home_banner_item);
            layoutIds.put("layout/item_event_home_big_0", R.layout.item_event_home_big);
            layoutIds.put("layout/item_event_home_rank_0", R.layout.item_event_home_rank);
            layoutIds.put("layout/item_event_home_sp_0", R.layout.item_event_home_sp);
            layoutIds.put("layout/item_event_home_title_0", R.layout.item_event_home_title);
            layoutIds.put("layout/item_event_member_0", R.layout.item_event_member);
            layoutIds.put("layout/item_face_0", R.layout.item_face);
            layoutIds.put("layout/item_fans_follow_0", R.layout.item_fans_follow);
            layoutIds.put("layout/item_feedback_add_image_0", R.layout.item_feedback_add_image);
            layoutIds.put("layout/item_feedback_image_0", R.layout.item_feedback_image);
            layoutIds.put("layout/item_flow_tag_0", R.layout.item_flow_tag);
            layoutIds.put("layout/item_friend_choose_pet_0", R.layout.item_friend_choose_pet);
            layoutIds.put("layout/item_goods_0", R.layout.item_goods);
            layoutIds.put("layout/item_home_event_0", R.layout.item_home_event);
            layoutIds.put("layout/item_language_set_0", R.layout.item_language_set);
            layoutIds.put("layout/item_mail_list_0", R.layout.item_mail_list);
            layoutIds.put("layout/item_make_sticker_pack_view_0", R.layout.item_make_sticker_pack_view);
            layoutIds.put("layout/item_match_chat_0", R.layout.item_match_chat);
            layoutIds.put("layout/item_match_pet_choose_0", R.layout.item_match_pet_choose);
            layoutIds.put("layout/item_member_head_0", R.layout.item_member_head);
            layoutIds.put("layout/item_my_event_0", R.layout.item_my_event);
            layoutIds.put("layout/item_nearby_place_0", R.layout.item_nearby_place);
            layoutIds.put("layout/item_nearby_user_0", R.layout.item_nearby_user);
            layoutIds.put("layout/item_new_follows_0", R.layout.item_new_follows);
            layoutIds.put("layout/item_pet2_0", R.layout.item_pet2);
            layoutIds.put("layout/item_pet_matching_0", R.layout.item_pet_matching);
            layoutIds.put("layout/item_pet_owner_0", R.layout.item_pet_owner);
            layoutIds.put("layout/item_pets_info_detail_0", R.layout.item_pets_info_detail);
            layoutIds.put("layout/item_pop_article_subject_0", R.layout.item_pop_article_subject);
            layoutIds.put("layout/item_pop_event_group_0", R.layout.item_pop_event_group);
            layoutIds.put("layout/item_post_mode_waterfall_ad_0", R.layout.item_post_mode_waterfall_ad);
            layoutIds.put("layout/item_post_mode_waterfall_article_0", R.layout.item_post_mode_waterfall_article);
            layoutIds.put("layout/item_post_mode_waterfall_image_0", R.layout.item_post_mode_waterfall_image);
            layoutIds.put("layout/item_post_mode_waterfall_video_0", R.layout.item_post_mode_waterfall_video);
            layoutIds.put("layout/item_post_normal_0", R.layout.item_post_normal);
            layoutIds.put("layout/item_publish_pet_0", R.layout.item_publish_pet);
            layoutIds.put("layout/item_publish_search_hashtag_0", R.layout.item_publish_search_hashtag);
            layoutIds.put("layout/item_publish_search_user_0", R.layout.item_publish_search_user);
            layoutIds.put("layout/item_pulish_photo_0", R.layout.item_pulish_photo);
            layoutIds.put("layout/item_receive_face_0", R.layout.item_receive_face);
            layoutIds.put("layout/item_receive_image_0", R.layout.item_receive_image);
            layoutIds.put("layout/item_receive_sound_0", R.layout.item_receive_sound);
            layoutIds.put("layout/item_receive_text_0", R.layout.item_receive_text);
            layoutIds.put("layout/item_receive_video_0", R.layout.item_receive_video);
            layoutIds.put("layout/item_recommend_user_0", R.layout.item_recommend_user);
            layoutIds.put("layout/item_reply_0", R.layout.item_reply);
            layoutIds.put("layout/item_room_0", R.layout.item_room);
            layoutIds.put("layout/item_room_with_touch_layout_0", R.layout.item_room_with_touch_layout);
            layoutIds.put("layout/item_search_0", R.layout.item_search);
            layoutIds.put("layout/item_search_city_0", R.layout.item_search_city);
            layoutIds.put("layout/item_search_empty_event_hashtag_0", R.layout.item_search_empty_event_hashtag);
            layoutIds.put("layout/item_search_event_0", R.layout.item_search_event);
            layoutIds.put("layout/item_search_head_0", R.layout.item_search_head);
            layoutIds.put("layout/item_search_history_0", R.layout.item_search_history);
            layoutIds.put("layout/item_search_history_tag_0", R.layout.item_search_history_tag);
            layoutIds.put("layout/item_self_fans_0", R.layout.item_self_fans);
            layoutIds.put("layout/item_send_face_0", R.layout.item_send_face);
            layoutIds.put("layout/item_send_image_0", R.layout.item_send_image);
            layoutIds.put("layout/item_send_sound_0", R.layout.item_send_sound);
            layoutIds.put("layout/item_send_text_0", R.layout.item_send_text);
            layoutIds.put("layout/item_send_video_0", R.layout.item_send_video);
            layoutIds.put("layout/item_star_0", R.layout.item_star);
            layoutIds.put("layout/item_sticker_ind_0", R.layout.item_sticker_ind);
            layoutIds.put("layout/item_sub_comment_new_0", R.layout.item_sub_comment_new);
            layoutIds.put("layout/item_sub_filter_0", R.layout.item_sub_filter);
            layoutIds.put("layout/item_sub_post_article_0", R.layout.item_sub_post_article);
            layoutIds.put("layout/item_sub_post_comment_et_0", R.layout.item_sub_post_comment_et);
            layoutIds.put("layout/item_sub_post_content_0", R.layout.item_sub_post_content);
            layoutIds.put("layout/item_sub_post_iv1_0", R.layout.item_sub_post_iv1);
            layoutIds.put("layout/item_sub_post_iv2_0", R.layout.item_sub_post_iv2);
            layoutIds.put("layout/item_sub_post_iv3_0", R.layout.item_sub_post_iv3);
            layoutIds.put("layout/item_sub_post_iv4_0", R.layout.item_sub_post_iv4);
            layoutIds.put("layout/item_sub_post_list_comment_0", R.layout.item_sub_post_list_comment);
            layoutIds.put("layout/item_sub_post_signal_comment_0", R.layout.item_sub_post_signal_comment);
            layoutIds.put("layout/item_sub_post_top_0", R.layout.item_sub_post_top);
            layoutIds.put("layout/item_sub_post_video_0", R.layout.item_sub_post_video);
            layoutIds.put("layout/item_sub_sticker_0", R.layout.item_sub_sticker);
            layoutIds.put("layout/item_sub_write_0", R.layout.item_sub_write);
            layoutIds.put("layout/item_subscribe_0", R.layout.item_subscribe);
            layoutIds.put("layout/item_system_with_time_0", R.layout.item_system_with_time);
            layoutIds.put("layout/item_top_event_0", R.layout.item_top_event);
            layoutIds.put("layout/item_topic_0", R.layout.item_topic);
            layoutIds.put("layout/item_topic_square_0", R.layout.item_topic_square);
            layoutIds.put("layout/item_topic_sub_event_0", R.layout.item_topic_sub_event);
            layoutIds.put("layout/item_topic_sub_layout_0", R.layout.item_topic_sub_layout);
            layoutIds.put("layout/item_topic_sub_post_0", R.layout.item_topic_sub_post);
            layoutIds.put("layout/item_voice_dialog_0", R.layout.item_voice_dialog);
            layoutIds.put("layout/item_whatsticker_view_0", R.layout.item_whatsticker_view);
            layoutIds.put("layout/iv_video_horizontal_0", R.layout.iv_video_horizontal);
            layoutIds.put("layout/iv_video_vertical_0", R.layout.iv_video_vertical);
            layoutIds.put("layout/layout_chat_match_success_tip_0", R.layout.layout_chat_match_success_tip);
            layoutIds.put("layout/layout_mail_list_0", R.layout.layout_mail_list);
            layoutIds.put("layout/layout_match_success_dialog_0", R.layout.layout_match_success_dialog);
            layoutIds.put("layout/layout_no_pet_for_add_pet_tip_0", R.layout.layout_no_pet_for_add_pet_tip);
            layoutIds.put("layout/layout_no_pet_for_read_finish_tip_0", R.layout.layout_no_pet_for_read_finish_tip);
            layoutIds.put("layout/layout_pet_details_common_0", R.layout.layout_pet_details_common);
            layoutIds.put("layout/layout_pet_not_open_matching_read_finish_tip_0", R.layout.layout_pet_not_open_matching_read_finish_tip);
            layoutIds.put("layout/layout_pet_not_open_matching_to_open_tip_0", R.layout.layout_pet_not_open_matching_to_open_tip);
            layoutIds.put("layout/layout_pet_read_finish_count_down_tip_0", R.layout.layout_pet_read_finish_count_down_tip);
            layoutIds.put("layout/layout_video_player_0", R.layout.layout_video_player);
            layoutIds.put("layout/lib_webview_0", R.layout.lib_webview);
            layoutIds.put("layout/list_fragment_default_0", R.layout.list_fragment_default);
            layoutIds.put("layout/loading_0", R.layout.loading);
            layoutIds.put("layout/match_chat_panel_0", R.layout.match_chat_panel);
            layoutIds.put("layout/match_filter_bottom_0", R.layout.match_filter_bottom);
            layoutIds.put("layout/match_item_container_send_0", R.layout.match_item_container_send);
            layoutIds.put("layout/match_item_send_sound_0", R.layout.match_item_send_sound);
            layoutIds.put("layout/match_item_send_text_0", R.layout.match_item_send_text);
            layoutIds.put("layout/media_rows_0", R.layout.media_rows);
            layoutIds.put("layout/my_event_0", R.layout.my_event);
            layoutIds.put("layout/new_first_page_0", R.layout.new_first_page);
            layoutIds.put("layout/new_first_page_head_0", R.layout.new_first_page_head);
            layoutIds.put("layout/new_or_edit_event_0", R.layout.new_or_edit_event);
            layoutIds.put("layout/new_or_edit_event_content_0", R.layout.new_or_edit_event_content);
            layoutIds.put("layout/new_or_edit_event_step1_0", R.layout.new_or_edit_event_step1);
            layoutIds.put("layout/new_or_edit_event_step2_0", R.layout.new_or_edit_event_step2);
            layoutIds.put("layout/new_or_edit_title_0", R.layout.new_or_edit_title);
            layoutIds.put("layout/owoh_coor_layout_0", R.layout.owoh_coor_layout);
            layoutIds.put("layout/owoh_dialog_0", R.layout.owoh_dialog);
            layoutIds.put("layout/owoh_list_fragment_0", R.layout.owoh_list_fragment);
            layoutIds.put("layout/owoh_web_0", R.layout.owoh_web);
            layoutIds.put("layout/personal_more_pop_0", R.layout.personal_more_pop);
            layoutIds.put("layout/personal_page_0", R.layout.personal_page);
            layoutIds.put("layout/photo_footer_view_0", R.layout.photo_footer_view);
            layoutIds.put("layout/placeholder_shell_0", R.layout.placeholder_shell);
            layoutIds.put("layout/placeholder_state_container_0", R.layout.placeholder_state_container);
            layoutIds.put("layout/placeholder_state_empty_0", R.layout.placeholder_state_empty);
            layoutIds.put("layout/placeholder_state_fail_0", R.layout.placeholder_state_fail);
            layoutIds.put("layout/placeholder_state_loading_0", R.layout.placeholder_state_loading);
            layoutIds.put("layout/placeholder_state_no_net_0", R.layout.placeholder_state_no_net);
            layoutIds.put("layout/pop_article_subject_0", R.layout.pop_article_subject);
            layoutIds.put("layout/pop_chat_tool_0", R.layout.pop_chat_tool);
            layoutIds.put("layout/pop_fast_panel_0", R.layout.pop_fast_panel);
            layoutIds.put("layout/pop_filtwe_around_user_0", R.layout.pop_filtwe_around_user);
            layoutIds.put("layout/pop_layout_permission_0", R.layout.pop_layout_permission);
            layoutIds.put("layout/pop_post_0", R.layout.pop_post);
            layoutIds.put("layout/pop_select_city_0", R.layout.pop_select_city);
            layoutIds.put("layout/pop_select_event_group_0", R.layout.pop_select_event_group);
            layoutIds.put("layout/pop_select_event_topic_0", R.layout.pop_select_event_topic);
            layoutIds.put("layout/pop_select_pet_0", R.layout.pop_select_pet);
            layoutIds.put("layout/pop_select_time_0", R.layout.pop_select_time);
            layoutIds.put("layout/pop_text_0", R.layout.pop_text);
            layoutIds.put("layout/post_detail_0", R.layout.post_detail);
            layoutIds.put("layout/post_detail_head_0", R.layout.post_detail_head);
            layoutIds.put("layout/progress_dialog_0", R.layout.progress_dialog);
            layoutIds.put("layout/publish_search_head_0", R.layout.publish_search_head);
            layoutIds.put("layout/recyclerview_0", R.layout.recyclerview);
            layoutIds.put("layout/recyclerview_around_0", R.layout.recyclerview_around);
            layoutIds.put("layout/recyclerview_circle_0", R.layout.recyclerview_circle);
            layoutIds.put("layout/right_slide_top_delete_0", R.layout.right_slide_top_delete);
            layoutIds.put("layout/room_list_more_pop_0", R.layout.room_list_more_pop);
            layoutIds.put("layout/search_footer_view_0", R.layout.search_footer_view);
            layoutIds.put("layout/search_header_view_0", R.layout.search_header_view);
            layoutIds.put("layout/search_person_head_0", R.layout.search_person_head);
            layoutIds.put("layout/sliding_menu_container_item_0", R.layout.sliding_menu_container_item);
            layoutIds.put("layout/take_media_0", R.layout.take_media);
            layoutIds.put("layout/view_bg_color_selected_0", R.layout.view_bg_color_selected);
            layoutIds.put("layout/view_comment_layout_0", R.layout.view_comment_layout);
            layoutIds.put("layout/view_comment_layout_et_0", R.layout.view_comment_layout_et);
            layoutIds.put("layout/view_edit_image_plan_a_step_1_0", R.layout.view_edit_image_plan_a_step_1);
            layoutIds.put("layout/view_edit_image_plan_b_step_1_0", R.layout.view_edit_image_plan_b_step_1);
            layoutIds.put("layout/view_edit_image_plan_b_step_2_0", R.layout.view_edit_image_plan_b_step_2);
            layoutIds.put("layout/view_filter_0", R.layout.view_filter);
            layoutIds.put("layout/view_handle_text_0", R.layout.view_handle_text);
            layoutIds.put("layout/view_hash_tag_0", R.layout.view_hash_tag);
            layoutIds.put("layout/view_hash_tag_post_0", R.layout.view_hash_tag_post);
            layoutIds.put("layout/view_head_0", R.layout.view_head);
            layoutIds.put("layout/view_hp_panel_0", R.layout.view_hp_panel);
            layoutIds.put("layout/view_item_below_view_0", R.layout.view_item_below_view);
            layoutIds.put("layout/view_preview_bottom_0", R.layout.view_preview_bottom);
            layoutIds.put("layout/view_preview_top_0", R.layout.view_preview_top);
            layoutIds.put("layout/view_search_0", R.layout.view_search);
            layoutIds.put("layout/view_search_bar_0", R.layout.view_search_bar);
            layoutIds.put("layout/view_show_gif_0", R.layout.view_show_gif);
            layoutIds.put("layout/view_sticker_0", R.layout.view_sticker);
            layoutIds.put("layout/view_switch_0", R.layout.view_switch);
            layoutIds.put("layout/view_tab_sticker_0", R.layout.view_tab_sticker);
            layoutIds.put("layout/view_topic_0", R.layout.view_topic);
            // The entries continue past webview_activity with the layouts of block seven, so
            // getLayoutId also resolves tags for layouts numbered 352 and up.
            layoutIds.put("layout/webview_activity_0", R.layout.webview_activity);
            // added: the custom views' layouts
            layoutIds.put("layout/view_icon_button_1_0", R.layout.view_icon_button_1);
            // The key follows the resource name view_icon_button_2 even though its binding class
            // is IconButton2BindingImpl. This map deals only in tags and resource ids and never
            // refers to binding classes.
            layoutIds.put("layout/view_icon_button_2_0", R.layout.view_icon_button_2);
            layoutIds.put("layout/view_icon_button_3_0", R.layout.view_icon_button_3);
            layoutIds.put("layout/view_owoh_button_1_0", R.layout.view_owoh_button_1);
            layoutIds.put("layout/view_recycler_refresh_0", R.layout.view_recycler_refresh);
            layoutIds.put("layout/view_row_0", R.layout.view_row);
            // activity_update_phone and activity_search, the next entry, are the two layouts
            // numbered 358 and 359 in the static block. Their keys here follow the same layout/,
            // name, _0 pattern.
            layoutIds.put("layout/activity_update_phone_0", R.layout.activity_update_phone);
            layoutIds.put("layout/activity_search_0", R.layout.activity_search);
            // The reminder layouts numbered 381 to 391 in the static block have their keys here
            // too. The internal numbers themselves never appear in this map, which stores only
            // R.layout values.
            layoutIds.put("layout/activity_reminder_detail_0", R.layout.activity_reminder_detail);
            layoutIds.put("layout/activity_create_reminder_0", R.layout.activity_create_reminder);
            layoutIds.put("layout/reminder_item_title_0", R.layout.reminder_item_title);
            layoutIds.put("layout/reminder_item_position_0", R.layout.reminder_item_position);
            layoutIds.put("layout/reminder_item_remark_0", R.layout.reminder_item_remark);
            layoutIds.put("layout/reminder_item_time_0", R.layout.reminder_item_time);
            layoutIds.put("layout/reminder_item_all_day_0", R.layout.reminder_item_all_day);
            layoutIds.put("layout/reminder_item_tag_0", R.layout.reminder_item_tag);
            layoutIds.put("layout/reminder_item_time_start_0", R.layout.reminder_item_time_start);
            layoutIds.put("layout/reminder_item_time_end_0", R.layout.reminder_item_time_end);
            // This is the last entry. A layout added to the lookup and a switch but not here still
            // binds through getDataBinder, yet getLayoutId returns 0 for its tag.
            layoutIds.put("layout/reminder_item_time_pre_0", R.layout.reminder_item_time_pre);
        }
    }

    // Maps binding variable ids to their names
    private static class BindingKeyHolder{
        /**
         * Built in its own holder class, so this table is filled on the first convertBrIdToString
         * call and not when the mapper loads.
         */
        final static SparseArray<String> keyNames;
        static{
            // Initial capacity 10 matches the ten ids, 0 through 9, put below.
            keyNames = new SparseArray<>(10);
            // Id 0 carries the name _all, which the data binding library uses to mean every
            // variable at once, not a single named one.
            keyNames.put(0, "_all");
            // Ids 1 to 9 run through the names in alphabetical order, starting with bo here. The
            // order has no effect on lookup, since SparseArray finds each id directly.
            keyNames.put(1, "bo");
            keyNames.put(2, "data");
            keyNames.put(3, "headerBackground");
            keyNames.put(4, "imgEnd");
            keyNames.put(5, "imgStart");
            keyNames.put(6, "noti");
            keyNames.put(7, "txtEnd");
            keyNames.put(8, "txtTitle");
            // 9 is the highest id. convertBrIdToString(10), or any larger id, returns null.
            keyNames.put(9, "vm");
        }
    }
}
