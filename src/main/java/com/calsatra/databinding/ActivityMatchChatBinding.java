/*
 * Holds the views of the match chat screen in public final fields. Some fields are plain views:
 * the bar, the action and selection rows, a bottom-scroll image, a placeholder, the soft input
 * layout and the voice dialog container. Five fields are nested bindings of other layouts, whose
 * own fields reach into those layouts. A subclass finds everything and passes it to the
 * constructor, which only assigns the fields. The class keeps no state or logic of its own.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.calsatra.owohim.business.base.list.PlaceholderView;
import com.calsatra.owohim.business.chat.RSoftInputLayout;
import com.ralvotro.arch.ui.views.BarView;

public abstract class ActivityMatchChatBinding extends ViewDataBinding {
  @NonNull
  public final BarView barView;

  @NonNull
  public final LinearLayout chatAction;

  /**
   * A binding object, not a view. Reach the panel's views through its fields and the panel's root
   * through its getRoot.
   */
  @NonNull
  public final MatchChatPanelBinding chatEtPanel;

  @NonNull
  public final ChatFaceContainerBinding faceContainer;

  @NonNull
  public final ChatFuncContainerBinding funcContainer;

  @NonNull
  public final ImageView gotoBottomView;

  @NonNull
  public final PlaceholderView placeholderView;

  /**
   * A LinearLayout field named rootView. It is one of the views passed in, not the binding's root,
   * which getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout selectionAction;

  /**
   * The nested binding that goes with selectionAction. Its views are reached through this object,
   * not through the LinearLayout field above.
   */
  @NonNull
  public final ChatSelectionActionBinding selectionActionBinding;

  @NonNull
  public final RSoftInputLayout softInputLayout;

  @NonNull
  public final View viewDialogBg;

  @NonNull
  public final RelativeLayout voiceDialogAll;

  /**
   * Nested binding for the content shown inside voiceDialogAll.
   */
  @NonNull
  public final ItemVoiceDialogBinding voiceDialogBinding;

  /**
   * Fourteen references are assigned in parameter order. A mix-up between two arguments of the
   * same type, such as the three LinearLayouts, compiles but binds the wrong view, so callers must
   * keep the order.
   */
  protected ActivityMatchChatBinding(Object _bindingComponent, View _root, int _localFieldCount, BarView barView, LinearLayout chatAction, MatchChatPanelBinding chatEtPanel, ChatFaceContainerBinding faceContainer, ChatFuncContainerBinding funcContainer, ImageView gotoBottomView, PlaceholderView placeholderView, LinearLayout rootView, LinearLayout selectionAction, ChatSelectionActionBinding selectionActionBinding, RSoftInputLayout softInputLayout, View viewDialogBg, RelativeLayout voiceDialogAll, ItemVoiceDialogBinding voiceDialogBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.chatAction = chatAction;
    this.chatEtPanel = chatEtPanel;
    this.faceContainer = faceContainer;
    this.funcContainer = funcContainer;
    this.gotoBottomView = gotoBottomView;
    this.placeholderView = placeholderView;
    this.rootView = rootView;
    this.selectionAction = selectionAction;
    this.selectionActionBinding = selectionActionBinding;
    this.softInputLayout = softInputLayout;
    this.viewDialogBg = viewDialogBg;
    this.voiceDialogAll = voiceDialogAll;
    this.voiceDialogBinding = voiceDialogBinding;
  }
}
