package com.calsatra;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Only the private method shown here lives in this class, so nothing outside the class reaches it
 * directly. Ids and tags are matched purely by the literals in each case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Builds the binding for layout ids 151..200, checking the layout tag first.
  private final ViewDataBinding getItemViewDataBinding(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case ends in a return or a throw, so none falls through to the next id and case order
    // has no effect. A case added without either would run into its neighbour's tag check and
    // throw that layout's message.
    switch(internalId) {
      // Each id accepts exactly one tag, and that tag names the layout the constructed binding
      // belongs to. For example, id 151 must pair with "layout/item_around_head_0" and
      // ItemAroundHeadBindingImpl. Renumbering or renaming a layout means changing the id, the tag
      // literal, the binding class and the error text together.
      case 151: {
        // The literal comes first in equals, so a null tag does not raise a NullPointerException.
        // It reaches the throw below and is reported as "Received: null". The same holds in every
        // case.
        if ("layout/item_around_head_0".equals(tag)) {
          return new ItemAroundHeadBindingImpl(component, view);
        }
        // A view whose tag belongs to another layout is rejected here even though the id is valid,
        // rather than being bound with the wrong class. The message carries the received tag to
        // show which layout actually arrived.
        throw new IllegalArgumentException("The tag for item_around_head is invalid. Received: " + tag);
      }
      case 152: {
        // Every accepted tag ends in "_0", so each id maps to a single variant of its layout. A
        // tag with any other suffix for the same layout name is rejected by the exact equals.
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
      case 165: {
        // Names that share a prefix are still distinct keys, because equals compares the whole
        // string. For example, "layout/item_event_0" does not match "layout/item_event_home_0"
        // (case 171) or any other item_event layout.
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
      case 197: {
        // The match is exact, so the "2" in "item_pet2" is part of the name. A tag without it
        // would not match here and would throw.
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
      // 200 is the top of the covered range. Anything above it returns null at the end of the
      // method instead of throwing.
      case 200: {
        // This tag reads "item_pets_info_detail", with "pets" in the plural, while case 197 uses
        // "item_pet2" and case 199 uses "item_pet_owner". Copying a neighbour's spelling breaks
        // the match and turns into the exception below.
        if ("layout/item_pets_info_detail_0".equals(tag)) {
          return new ItemPetsInfoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pets_info_detail is invalid. Received: " + tag);
      }
    }
    // Ids outside 151..200 fall through to null rather than an exception, so callers must treat
    // null as "not handled here". A wrong tag on an id that is in range throws instead. Keep that
    // split when moving the range.
    return null;
  }

}
