package com.calsatra;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Maps a layout id to the binding implementation for the view inflated from that layout. Only
 * layout ids 51 to 100 are shown here, and each id has exactly one accepted root tag and one
 * binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Creates the binding for layout ids 51 to 100, checking the root view's tag first.
    private final ViewDataBinding createLayoutBinding(DataBindingComponent bindingComponent, View view, int layoutId,
                                                      Object tag) {
        // Every id goes through the same two checks. A recognised id with a matching tag builds a
        // binding, and a recognised id with any other tag throws. An id outside 51 to 100 matches
        // no case and falls through to the null return below.
        switch(layoutId) {
                // The ids run in alphabetical order of layout name, from control_pop at 51 to
                // fragment_follows at 100. Each case's number, tag string and binding class must
                // stay in step. If the tag is wrong, the case throws. If the class is wrong, the
                // case builds a binding for a different layout's views.
                case  51: {
                    // The literal is on the left of equals, so a null tag is just a mismatch and
                    // gets the exception below rather than a NullPointerException. The tag has the
                    // form "layout/<name>_0". Any root tag other than this exact string is
                    // rejected, including tags with another folder prefix or another suffix.
                    if ("layout/control_pop_0".equals(tag)) {
                        return new ControlPopBindingImpl(bindingComponent, view);
                    }
                    // The message names the layout without its "layout/" prefix and "_0" suffix,
                    // and appends the tag actually received. A missing tag shows as "Received:
                    // null", because string concatenation turns null into the text "null".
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
                case  60: {
                    if ("layout/dialog_quick_match_0".equals(tag)) {
                        return new DialogQuickMatchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_quick_match is invalid. Received: " + tag);
                }
                // Three layouts share the dialog_share prefix: dialog_share, dialog_share_item and
                // dialog_share_list_fragment. Exact equality keeps "layout/dialog_share_0" from
                // matching the tags of the other two. A prefix or startsWith test here would mix
                // them up.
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
                // event_home, event_home_header, event_home_header_top and event_home_header_topic
                // are four separate layouts with four separate binding classes, at ids 69 to 72.
                // Their tags differ only after the shared prefix, so this check must stay an exact
                // match.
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
                // "top" and "topic" differ only in their last letters. The tag for 71 must end
                // "_top_0" and the tag for 72 must end "_topic_0". A view from one layout
                // therefore fails the check for the other.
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
                // Ids 84, 85 and 86 are fragment_city_choose, fragment_city_choose_no_search and
                // fragment_city_choose_search. Each id accepts only its own tag. A root view
                // inflated from the search variant but passed with id 84 throws here instead of
                // being bound as the plain chooser.
                case  84: {
                    if ("layout/fragment_city_choose_0".equals(tag)) {
                        return new FragmentCityChooseBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_city_choose is invalid. Received: " + tag);
                }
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
                // Plan A at 95 and plan B at 96 are distinct layouts with distinct binding
                // classes. The tags differ in a single letter before "_0", so the two ids cannot
                // be swapped without every call for either one throwing.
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
                // This is the last id handled in this method. An id above 100 falls past this case
                // to the null return.
                case  100: {
                    if ("layout/fragment_follows_0".equals(tag)) {
                        return new FragmentFollowsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_follows is invalid. Received: " + tag);
                }
        }
        // The method only returns null when no case matches the id. It throws when the id is known
        // but the tag is not. Callers must treat null as "not handled here" and check for it
        // before using the result. A thrown exception, by contrast, means the view really came
        // from a different layout.
        return null;
    }
}
