package com.calsatra;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Pairs a layout id with the tag on the inflated root view to choose the binding class for that
 * layout. A binding is built only when the id and the tag both name the same layout. A known id
 * with any other tag throws, so an inflated view never ends up with an unrelated binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Builds the binding for layout ids 251 to 300 and returns null for any other id.
  private final ViewDataBinding createBindingForLayout2(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
    // Every case block either returns a new binding or throws, so no case can fall through into
    // the next and none needs a break. The null at the end is reached only when the id matches no
    // case at all.
    switch(layoutId) {
        // The case number, the tag literal and the binding class in each block must describe one
        // layout. If a case number changes without its tag and class moving with it, views of one
        // layout are checked against another layout's tag. Every inflation of that layout then
        // throws instead of binding.
        case  251: {
          // The literal is the receiver of equals, so a null tag gives false instead of a
          // NullPointerException and then reaches the throw below. A view whose root carries no
          // tag is therefore reported as an invalid tag, not as a crash inside the comparison.
          if ("layout/item_subscribe_0".equals(tag)) {
            // The view and the component are passed straight to the binding's constructor. This
            // method keeps no reference to either one and builds a new instance on every call.
            return new ItemSubscribeBindingImpl(bindingComponent, view);
          }
          // A recognised id with the wrong tag is treated as an error rather than a null result.
          // Callers can then tell a mismatched view apart from an id this method does not handle.
          // String concatenation prints a null tag as "null" in the message.
          throw new IllegalArgumentException("The tag for item_subscribe is invalid. Received: " + tag);
        }
        case  252: {
          // The comparison is exact and case-sensitive. A tag that differs only in case, in
          // surrounding spaces or in its numeric suffix counts as invalid and throws.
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
        // Worked example: id 275 with tag "layout/loading_0" returns a new LoadingBindingImpl. Id
        // 275 with tag "layout/loading_1", or with a null tag, throws IllegalArgumentException
        // naming loading.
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
        // The highest id in this switch. An id one above it matches no case and returns null from
        // this method rather than throwing.
        case  300: {
          if ("layout/placeholder_state_fail_0".equals(tag)) {
            return new PlaceholderStateFailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for placeholder_state_fail is invalid. Received: " + tag);
        }
    }
    // Null here means only that the id lies outside the cases above. It never signals a failed tag
    // check, because every such failure throws before this point.
    return null;
  }

}
