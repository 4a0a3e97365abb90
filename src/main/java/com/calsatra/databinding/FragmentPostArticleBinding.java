/*
 * Holds typed references to the views of a post-article screen: a bar, a user avatar image, an
 * included comment-input panel binding, four text views and a web view. The concrete subclass
 * finds these views and hands them to the protected constructor, which stores each one in a final
 * field, so callers read the fields instead of looking views up by id.
 */
package com.calsatra.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.ralvotro.arch.ui.views.BarView;

public abstract class FragmentPostArticleBinding extends ViewDataBinding {
  @NonNull
  public final BarView barView;

  @NonNull
  public final ImageView cIvUserHead;

  @NonNull
  public final ArticleBottomEtPanelBinding commentEtPanel;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvTile;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final WebView webView;

  /**
   * Passes the binding component, root and number of observed local fields to ViewDataBinding
   * before storing the views.
   */
  protected FragmentPostArticleBinding(Object _bindingComponent, View _root, int _localFieldCount, BarView barView, ImageView cIvUserHead, ArticleBottomEtPanelBinding commentEtPanel, TextView tvPublishTime, TextView tvReadNum, TextView tvTile, TextView tvUserName, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.cIvUserHead = cIvUserHead;
    this.commentEtPanel = commentEtPanel;
    this.tvPublishTime = tvPublishTime;
    this.tvReadNum = tvReadNum;
    this.tvTile = tvTile;
    this.tvUserName = tvUserName;
    this.webView = webView;
  }
}
