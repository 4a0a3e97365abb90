package com.calsatra;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves a layout id and an inflated view to the generated binding class for that layout.
 * Internal ids are grouped in blocks of 50, and each block is handled by a separate create method.
 * Each case also checks the view's tag, so a view inflated from a layout other than the one named
 * by the id raises an exception instead of being bound by the wrong class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run contiguously from 301 to 351. The value alone decides which create method
   * handles a layout, via (id - 1) / 50 in getDataBinder, so renumbering one moves it to another
   * method.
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

  private static final int LAYOUT_WEBVIEWACTIVITY = 351;

  /**
   * Maps a layout resource id to the internal ids above. A value of 0 is read as "absent" by both
   * getDataBinder overloads. The initial capacity of 351 matches the number of internal ids, 301
   * to 351.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(351);

  private final ViewDataBinding createMiscBinding(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case LAYOUT_PLACEHOLDERSTATELOADING: {
        // The tag must equal this exact string. Calling equals on the literal keeps the comparison
        // from throwing even if tag is not a String.
        if ("layout/placeholder_state_loading_0".equals(tag)) {
          return new PlaceholderStateLoadingBindingImpl(bindingComponent, view);
        }
        // Reached when the id maps to this layout but the view carries some other tag. Failing
        // here stops a binding from being built over a view tree it was not made for.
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
      case  LAYOUT_VIEWTOPIC: {
        if ("layout/view_topic_0".equals(tag)) {
          return new ViewTopicBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_topic is invalid. Received: " + tag);
      }
    }
    // Reached only for an id in this block that has no case. Callers see null, the same as for an
    // unknown layout.
    return null;
  }

  private final ViewDataBinding createWebviewBinding(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case LAYOUT_WEBVIEWACTIVITY: {
        // Same tag rule as the cases above. This method holds only the single id in block 7.
        if ("layout/webview_activity_0".equals(tag)) {
          return new WebviewActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for webview_activity is invalid. Received: " + tag);
      }
    }
    // Any other id routed to block 7, 352 to 400, ends here with null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for a key it does not hold, so this test is what separates "not
    // one of this module's layouts" from a real entry. Internal ids must therefore never be 0 or
    // negative. An unknown layoutId falls through to the final return null without touching the
    // view, so no tag is required in that case.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout with no tag means the view was not inflated from a data-binding layout.
      // This is treated as an error, not as a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into blocks of 50, each handled by its own method
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 covers internal ids 1 to 50, since (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0. Each
        // later case covers the next 50.
        case 0:
          return createBinding1To50(bindingComponent, view, localizedLayoutId, tag);
        case 1:
          return createBinding51To100(bindingComponent, view, localizedLayoutId, tag);
        case 2:
          return createBinding101To150(bindingComponent, view, localizedLayoutId, tag);
        case 3:
          return createBinding151To200(bindingComponent, view, localizedLayoutId, tag);
        case 4:
          return createBinding201To250(bindingComponent, view, localizedLayoutId, tag);
        case 5:
          return createBinding251To300(bindingComponent, view, localizedLayoutId, tag);
        // Block 6 covers internal ids 301 to 350. For example, 301 gives (301 - 1) / 50 = 6 and
        // 350 gives 349 / 50 = 6. This is why every LAYOUT_ constant from 301 to 350 needs a case
        // in createMiscBinding. A constant given 300 would give 299 / 50 = 5 and go to
        // createBinding251To300 instead.
        case 6:
          return createMiscBinding(bindingComponent, view, localizedLayoutId, tag);
        // Block 7 starts at 351, since (351 - 1) / 50 = 7. A new internal id from 352 to 400 would
        // also land here and needs a case in createWebviewBinding. Id 401 gives 400 / 50 = 8, hits
        // default and gets no binding.
        case 7:
          return createWebviewBinding(bindingComponent, view, localizedLayoutId, tag);
        // Ids of 401 or more lie outside every block and give null rather than an exception.
        default:
          break;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array gives null before any lookup. Past this check, views[0] can be read
    // without an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // Only the first view's tag is checked. A missing tag is an error, matching the single-view
      // overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0. By the same convention as the lookup above, 0 means "no
    // layout" to callers.
    if (tag == null) {
      return 0;
    }
    // Keys have the form "layout/name_0", the same strings the create methods compare view tags
    // against.
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    // The null check comes before unboxing, because unboxing a missing entry would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The lookup result is returned unchanged, so whatever the lookup yields for an unknown id,
    // null included, reaches the caller.
    String tmpVal = BindingKeyHolder.keyNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below. ArrayList still grows if one is
    // added without raising it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // These are the mappers of the libraries and modules whose layouts this module also uses. Each
    // one resolves its own layout ids, and this class resolves only the ids in its own lookup.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calsatra.media.DataBinderMapperImpl());
    result.add(new com.ralvotro.arch.DataBinderMapperImpl());
    result.add(new com.ralvotro.browsepictures.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class is initialised by the JVM on first use of layoutIds. The map is
   * therefore built only when getLayoutId first runs, and class initialisation makes that step
   * thread-safe.
   */
  private static class LayoutIdHolder {
    /**
     * An initial capacity of 351 rounds up to 512 buckets with a resize threshold of 384 at the
     * default 0.75 load factor. That lets 351 entries be held without a rehash.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(351);
  }
}
