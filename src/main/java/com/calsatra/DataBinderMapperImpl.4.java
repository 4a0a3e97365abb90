package com.calsatra;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * 数据绑定映射类
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Creates the binding object for one layout. The layoutId picks the case, and the tag must then
   * equal that case's expected string exactly. There are three outcomes: a new binding instance,
   * an IllegalArgumentException when the id is known but the tag does not match, or null when the
   * id is outside 101 to 150. The method is private, so only code in this class reaches it.
   */
  private final ViewDataBinding createBindingForLayout(final DataBindingComponent bindingComponent,
      final View view, final int layoutId, final Object tag) {
    // The switch chooses the class by id alone; the tag is only checked afterwards, never used to
    // pick a class. Every case is its own braced block ending in a return or a throw, so no case
    // falls through into the next. Keep that shape when adding a case. A repeated case number will
    // not compile.
    switch (layoutId) {
      case 101: {
        // The literal is the receiver of equals, so a null tag does not cause a
        // NullPointerException. It compares false and reaches the throw below, whose message then
        // ends in "Received: null". A tag that is not a String, or a String differing in any
        // character or in case, fails the same way.
        if ("layout/fragment_forgot_pw_0".equals(tag)) {
          // A new binding instance is built on every call, and bindingComponent and view are
          // passed through unchanged. Neither argument is checked in this method, so any
          // requirement on them belongs to the binding constructor.
          return new FragmentForgotPwBindingImpl(bindingComponent, view);
        }
        // A known id with a wrong tag throws instead of returning null. This makes a mismatch
        // between the id and the view fail at this point rather than later as a missing binding.
        // The message names the layout without the trailing _0, while the check above includes it.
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
      case 118: {
        // The match is exact, not a prefix test. "layout/fragment_pets_0" in case 117 and
        // "layout/fragment_pets2_0" here cannot be confused, and neither can
        // "layout/fragment_pets_info_0" in case 119.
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
      case 125: {
        // Case 125 expects fragment_search and case 126 expects fragment_search_all. The ids do
        // not follow the alphabetical order of the names, so changing a number means changing the
        // id passed in for that layout as well.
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
      case 138: {
        // From case 138 on, the expected tags no longer start with fragment_. The rule is the same
        // for every prefix: "layout/" plus the layout name plus "_0".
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
      // Case 140 expects group_name_edit and has no link to group_notice_and_info in case 141.
      // Each id maps to exactly one tag and one binding class.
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
      case 146: {
        // The _0 suffix goes after the full layout name even when the name already ends in a
        // digit. For header_personal_3_0 the expected tag is "layout/header_personal_3_0_0". The
        // final _0 must stay even though it looks like a duplicate, or this case will always
        // throw.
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
      case 149: {
        // The tag uses the layout name exactly as spelled, inclund_sticker_layout. Changing the
        // spelling on only one side, here or in the tag the view carries, makes this case throw
        // for every view.
        if ("layout/inclund_sticker_layout_0".equals(tag)) {
          return new InclundStickerLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for inclund_sticker_layout is invalid. Received: " + tag);
      }
      case 150: {
        // Case 150 is the highest id handled here. Any larger id, and any id below 101, falls
        // through to the null return.
        if ("layout/item_ad_event_0".equals(tag)) {
          return new ItemAdEventBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_event is invalid. Received: " + tag);
      }
    }
    // Only an id that matches no case reaches this line. Returning null here, rather than
    // throwing, is how an unknown id is told apart from a known id with a bad tag, so callers must
    // handle null.
    return null;
  }

}
