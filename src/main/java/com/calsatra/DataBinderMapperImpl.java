package com.calsatra;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

// Maps layout resource ids to their integer codes.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The capacity of 351 equals the number of entries, so the whole table fits its first
   * allocation. Going past it only grows the backing arrays; nothing fails. SparseIntArray keeps
   * its keys sorted and finds them by binary search, so each lookup here takes at most about 9
   * comparisons (2^9 = 512 ≥ 351). The reference is final, but the contents can still be changed,
   * so every write belongs in the static block.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(351);

  static {
    // This is the same object as layoutIds, so every put below lands in the shared table. All
    // writes happen during class initialization, which finishes before any other thread can use
    // the class. That lets later reads go without a lock, as long as nothing writes to the table
    // afterwards.
    SparseIntArray localArray = layoutIds;
    // Codes start at 1 and rise by one per entry, in the listed order. SparseIntArray.get returns
    // 0 for a key it does not hold, so no real entry can be mistaken for a missing layout. The
    // list is sorted by layout name in plain character order, so a code is the entry's position in
    // that list. Each layout must appear only once: put replaces the value for an existing key, so
    // a repeated id would keep only the later code. The activity_ entries use codes 1 through 38.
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
    // From here on the names no longer start with activity_, and the count simply continues at 39
    // with no reset per prefix.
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
    localArray.put(com.calsatra.R.layout.common_header, 50);
    localArray.put(com.calsatra.R.layout.control_pop, 51);
    // The dialog_ entries take codes 52 through 63. Here dialog_share (61) sorts ahead of
    // dialog_share_item (62) because a shorter prefix comes first.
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
    // The fragment_ entries run from 79 to 137, which is 59 codes in a row with no gaps.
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
    // In character order '2' sorts before '_'. So fragment_pets (117) comes before fragment_pets2
    // (118), which comes before fragment_pets_info (119). The same rule puts item_pet2 (197) ahead
    // of item_pet_matching (198).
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
    // The item_ entries run from 150 to 260, which is 111 codes in a row. This is the largest
    // block in the table.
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
    // The placeholder_ entries take codes 297 through 302. placeholder_shell (297) sorts ahead of
    // the placeholder_state_ names because 'h' comes before 't'.
    localArray.put(com.calsatra.R.layout.placeholder_shell, 297);
    localArray.put(com.calsatra.R.layout.placeholder_state_container, 298);
    localArray.put(com.calsatra.R.layout.placeholder_state_empty, 299);
    localArray.put(com.calsatra.R.layout.placeholder_state_fail, 300);
    localArray.put(com.calsatra.R.layout.placeholder_state_loading, 301);
    localArray.put(com.calsatra.R.layout.placeholder_state_no_net, 302);
    // The pop_ entries take codes 303 through 314. pop_filtwe_around_user is spelled as it is in
    // the layout resource, so the key matches that spelling.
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
    localArray.put(com.calsatra.R.layout.view_topic, 350);
    // The last code, 351, matches both the entry count (351 − 1 + 1) and the initial capacity. A
    // new layout sorted past this one would take 352, and the capacity would need to rise to keep
    // a single allocation. A new layout sorted into the middle would break the rule that code
    // equals list position unless the later codes move up too.
    localArray.put(com.calsatra.R.layout.webview_activity, 351);
  }

}
