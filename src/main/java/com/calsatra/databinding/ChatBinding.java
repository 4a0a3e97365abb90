/*
 * Abstract binding base for a chat screen that combines plain views with five nested bindings for
 * included layouts. The plain views are a bar, a header, a content area, a footer, a placeholder,
 * a soft-input layout and a voice layout. The constructor stores every reference and registers
 * each nested binding as contained by this one, so the nested bindings follow this binding's
 * rebind cycle. No bindable variable is declared.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.calsatra.owohim.business.base.list.PlaceholderView;
import com.calsatra.owohim.business.chat.RSoftInputLayout;
import com.ralvotro.arch.ui.views.BarView;

public abstract class ChatBinding extends ViewDataBinding {
  @NonNull
  public final BarView barView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ChatPanelBinding panelBinding;

  @NonNull
  public final ChatFaceContainerBinding faceContainer;

  @NonNull
  public final ChatFuncContainerBinding funcBinding;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final PlaceholderView placeholderView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ChatSelectionActionBinding selectionBinding;

  @NonNull
  public final RSoftInputLayout inputLayout;

  @NonNull
  public final RelativeLayout voiceLayout;

  @NonNull
  public final ItemVoiceDialogBinding voiceDialogBinding;

  /**
   * The five nested bindings arrive already built from their included layouts. The parameter order
   * decides which argument becomes which field.
   */
  protected ChatBinding(Object _bindingComponent, View _root, int _localFieldCount, BarView barView, LinearLayout headerLayout, ChatPanelBinding panelBinding, ChatFaceContainerBinding faceContainer, ChatFuncContainerBinding funcBinding, RelativeLayout contentLayout, PlaceholderView placeholderView, LinearLayout footerLayout, ChatSelectionActionBinding selectionBinding, RSoftInputLayout inputLayout, RelativeLayout voiceLayout, ItemVoiceDialogBinding voiceDialogBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.headerLayout = headerLayout;
    this.panelBinding = panelBinding;
    // setContainedBinding records this binding as the parent of the nested one, so the nested
    // binding's rebind requests are routed through this binding. It is called right after each
    // nested field is assigned, five times in all.
    setContainedBinding(this.panelBinding);
    this.faceContainer = faceContainer;
    setContainedBinding(this.faceContainer);
    this.funcBinding = funcBinding;
    setContainedBinding(this.funcBinding);
    this.contentLayout = contentLayout;
    this.placeholderView = placeholderView;
    this.footerLayout = footerLayout;
    this.selectionBinding = selectionBinding;
    // The same registration happens for the selection bar's binding, which sits between the footer
    // and input layout fields.
    setContainedBinding(this.selectionBinding);
    this.inputLayout = inputLayout;
    this.voiceLayout = voiceLayout;
    this.voiceDialogBinding = voiceDialogBinding;
    // The voice dialog's binding is the last nested binding registered. Without this call it would
    // rebind on its own schedule instead of with this binding.
    setContainedBinding(this.voiceDialogBinding);
  }
}
