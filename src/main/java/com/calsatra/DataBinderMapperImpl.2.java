package com.calsatra;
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

/**
 * Picks the binding class for an inflated view from an internal layout number and the tag on the
 * view's root. Each layout is bound to exactly one constant, one case in createBinding and one tag
 * literal, and the three must stay in step when layouts are added or renamed.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Numbering starts at 1 and runs densely to 50 with no gaps or repeats. No case handles 0, so
   * createBinding returns null for it. Two layouts sharing a number would not compile, because the
   * switch would have duplicate case labels.
   */
  private static final int LAYOUT_ACTIVITYADVERT = 1;

  private static final int LAYOUT_ACTIVITYBANNER = 2;

  private static final int LAYOUT_ACTIVITYBINDINGEMAIL = 3;

  private static final int LAYOUT_ACTIVITYCIRCLEALBUM = 4;

  private static final int LAYOUT_ACTIVITYCREATESTICKERPACK = 5;

  private static final int LAYOUT_ACTIVITYCUTIMAGE = 6;

  private static final int LAYOUT_ACTIVITYEVENTLIST = 7;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 8;

  private static final int LAYOUT_ACTIVITYFULLSCREENVIDEO = 9;

  private static final int LAYOUT_ACTIVITYGUIDE = 10;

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

  private static final int LAYOUT_ACTIVITYPUBLISH2 = 24;

  private static final int LAYOUT_ACTIVITYPUBLISHSEARCH = 25;

  private static final int LAYOUT_ACTIVITYSEARCHLOCATION = 26;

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

  private static final int LAYOUT_CHAT = 43;

  private static final int LAYOUT_CHATFACECONTAINER = 44;

  private static final int LAYOUT_CHATFUNCCONTAINER = 45;

  private static final int LAYOUT_CHATGROUPHEADER = 46;

  private static final int LAYOUT_CHATPANEL = 47;

  private static final int LAYOUT_CHATSELECTIONACTION = 48;

  private static final int LAYOUT_COMMENTHEADERLAYOUT = 49;

  private static final int LAYOUT_COMMONHEADER = 50;

  /**
   * The 351 is only the starting capacity of the backing arrays. The array still grows if more
   * keys are added, so the number sets no limit on how many entries it can hold.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(351);

  /**
   * Builds the binding for one view. internalId must be one of the LAYOUT_ constants, and tag must
   * equal that layout's literal exactly. A known id with a wrong or null tag throws
   * IllegalArgumentException. An id with no case returns null instead of throwing, so callers must
   * handle both outcomes.
   */
  private final ViewDataBinding createBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every case either returns a new binding or throws, so control never falls through into the
    // next case. Control only reaches the final return for ids with no case.
    switch (internalId) {
      case  LAYOUT_ACTIVITYADVERT: {
        // The literal is the receiver of equals, so a null tag compares false instead of raising
        // NullPointerException. It then reaches the throw below, and the message reads "Received:
        // null". The match is exact and case-sensitive, and the suffix after the layout name is
        // part of it.
        if ("layout/activity_advert_0".equals(tag)) {
          return new ActivityAdvertBindingImpl(component, view);
        }
        // The message quotes both the expected layout name and the tag actually found. A view
        // inflated from a different layout, or one whose tag was overwritten, can then be told
        // apart from the message alone.
        throw new IllegalArgumentException("The tag for activity_advert is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBANNER: {
        if ("layout/activity_banner_0".equals(tag)) {
          return new ActivityBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_banner is invalid. Received: " + tag);
      }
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
      // activity_pet_matching and activity_pet_matching_type have separate ids and tags. Because
      // equality is exact, a pet_matching_type view passed with this id fails rather than being
      // built as the shorter layout.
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
      // The constant name drops the underscores, but the tag keeps them: "activity_publish_2"
      // becomes "layout/activity_publish_2_0". Renaming the layout means changing the literal, not
      // the constant.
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
      // Exact equality keeps this case apart from the neighbouring ones for activity_setting_acc,
      // activity_setting_msg and activity_setting_sys. A prefix test would accept all four tags
      // here.
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      // This case accepts only its own tag. A view tagged for plain activity_setting that arrives
      // with this id throws instead of being bound as the account variant.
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
      // The three banner_item layouts each have their own binding class. A banner view's tag must
      // match the id it is passed with, or the call throws rather than choosing another banner
      // binding.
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
      case  LAYOUT_BANNERITEMREMINDER: {
        if ("layout/banner_item_reminder_0".equals(tag)) {
          return new BannerItemReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for banner_item_reminder is invalid. Received: " + tag);
      }
      // "layout/chat_0" must match whole. Tags of other layouts whose names begin with chat, such
      // as chat_panel or chat_face_container, throw here if paired with this id.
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
      case  LAYOUT_COMMONHEADER: {
        if ("layout/common_header_0".equals(tag)) {
          return new CommonHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_header is invalid. Received: " + tag);
      }
    }
    // This is reached only when internalId matches no constant above, including 0 and any value
    // past 50. Returning null, rather than throwing, leaves it to the caller to decide whether an
    // unmatched id is an error.
    return null;
  }
}
