package com.calsatra;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Maps a layout id and the tag on its root view to the binding class for that layout. Only the id
 * range 201 to 250 is handled in this file, through createLayoutBinding3.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Returns a new binding for ids 201 through 250 when the tag matches, throws
   * IllegalArgumentException when the id is known but the tag does not match, and returns null for
   * any other id. Each call builds a fresh binding object for the given view; none is cached or
   * reused.
   */
  private final ViewDataBinding createLayoutBinding3(DataBindingComponent component, View view,
      int id, Object tag) {
    // Every case either returns or throws, so no case falls through into the next. Adding a layout
    // means adding a case with its own id, tag string and binding class; reusing an id already in
    // this range would fail to compile as a duplicate case label.
    switch(id) {
      case  201: {
        // The literal is the receiver of equals, so a null tag gives false rather than a
        // NullPointerException and ends in the throw below. The match must be exact, including the
        // "layout/" prefix and the "_0" suffix. For example, id 201 with the tag
        // "layout/item_pop_event_group_0" throws, even though that tag is the one case 202
        // accepts.
        if ("layout/item_pop_article_subject_0".equals(tag)) {
          return new ItemPopArticleSubjectBindingImpl(component, view);
        }
        // A wrong tag for a known id is treated as an error rather than a miss. Null is returned
        // only for unknown ids, so a caller can tell an id this range does not cover from a view
        // whose tag does not fit its id.
        throw new IllegalArgumentException("The tag for item_pop_article_subject is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/item_pop_event_group_0".equals(tag)) {
          return new ItemPopEventGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pop_event_group is invalid. Received: " + tag);
      }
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
      // The tag and the class name are spelled "pulish" here, unlike "publish" in cases 208 to
      // 210. The string must stay identical to the tag on the view, or every view of this layout
      // lands in the throw.
      case  211: {
        if ("layout/item_pulish_photo_0".equals(tag)) {
          return new ItemPulishPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pulish_photo is invalid. Received: " + tag);
      }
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
      case  226: {
        if ("layout/item_search_history_0".equals(tag)) {
          return new ItemSearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
      }
      // This layout is a separate entry from item_room at 219, with its own id, tag and binding
      // class. A view tagged for one is rejected under the other's id.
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
      // Cases 241 to 244 are four separate layouts, each with its own binding class. They are not
      // one layout chosen by a count, so each id accepts only its own numbered tag, for example
      // 243 accepts only "layout/item_sub_post_iv3_0".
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
      // The tag uses "signal" as written. The comparison is literal, so it must match the view's
      // tag character for character.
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
      // 250 is the highest id handled here. Ids above it, and ids below 201, fall past the switch
      // and return null.
      case  250: {
        if ("layout/item_sub_write_0".equals(tag)) {
          return new ItemSubWriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_write is invalid. Received: " + tag);
      }
    }
    // Reached only when the id matched no case, never after a tag mismatch, since every matched
    // case either returns a binding or throws. The tag is never looked at for an unknown id, so a
    // null tag with such an id also returns null.
    return null;
  }

}
