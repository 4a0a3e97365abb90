package com.calsatra;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Maps layout tag strings to layout resource ids, and binding variable ids to their names. Both
 * tables live in nested holder classes, so a holder's static block builds its table only when that
 * holder is first used. The JVM runs each block once, even when several threads reach it at the
 * same time. A plain static field on this class would instead be filled as soon as this class
 * loads, whether or not a lookup ever happens.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Sized for 351 int-to-int mappings, the same count as the tag table below. SparseIntArray
     * keeps its keys in sorted parallel arrays that grow as needed, so this capacity only avoids
     * regrowing; it does not cap how many entries may be stored.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(351);

    // Maps layout tags to their layout resource ids
    private static class LayoutIdHolder{
        /**
         * Holds the 351 entries put below. With the default load factor of 0.75, an initial
         * capacity of 351 rounds up to a table of 512 buckets with a resize threshold of 384, so
         * the whole set loads without rehashing. Adding more than 33 tags crosses 384 and causes
         * one resize, so raise this number along with the entry count. HashMap.get returns null
         * for an absent tag, not 0, so unboxing the result into an int without a check throws
         * NullPointerException. A repeated key silently replaces the earlier id, so each tag must
         * appear once.
         */
        final static HashMap<String, Integer> layoutIds = new HashMap<>(351);
        static{
            // Entries are in alphabetical order of layout name. Order has no effect on lookup; it
            // only makes duplicates and gaps easy to spot when a layout is added or removed. Each
            // value is the R.layout constant of the same name, so deleting a layout without
            // removing its line here fails at compile time rather than at run time.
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
            // Single-word layout names follow the same key rule, giving "layout/chat_0" for the
            // chat layout.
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
            // Each key is "layout/" plus the layout resource name plus "_0", even when the name
            // already ends in an underscore and digit. Here header_personal_3_0 becomes
            // "layout/header_personal_3_0_0". To recover the name from a key, strip only the final
            // "_0" and not every trailing "_0".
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
            layoutIds.put("layout/webview_activity_0", R.layout.webview_activity);
        }
    }

    // Maps binding variable ids to their names
    private static class BindingKeyHolder{
        /**
         * Declared final with no initializer, so Java requires the static block to assign it
         * exactly once, and the reference cannot be replaced afterwards. The SparseArray itself
         * stays mutable.
         */
        final static SparseArray<String> keyNames;
        static{
            // Capacity 10 matches the ten ids 0 to 9 put below. The ids are consecutive from 0
            // with no gaps. SparseArray.get returns null for any id outside 0..9, so callers see
            // null rather than an exception for an unknown id.
            keyNames = new SparseArray<>(10);
            // Ids are put in ascending order, 0 through 9, and the names are also in alphabetical
            // order. SparseArray.put binary-searches its sorted keys, and a key larger than all
            // present ones is appended without shifting stored elements. Putting keys out of order
            // still works, but each put then moves the later elements.
            keyNames.put(0, "_all");
            keyNames.put(1, "bo");
            keyNames.put(2, "data");
            keyNames.put(3, "headerBackground");
            keyNames.put(4, "imgEnd");
            keyNames.put(5, "imgStart");
            keyNames.put(6, "noti");
            keyNames.put(7, "txtEnd");
            keyNames.put(8, "txtTitle");
            keyNames.put(9, "vm");
        }
    }
}
