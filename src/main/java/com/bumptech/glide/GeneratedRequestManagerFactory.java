/*
 * Tells Glide's RequestManagerRetriever how to build request managers, which makes the retriever
 * hand out AppRequestManager objects.
 */
package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.calsatra.ui.basenew.AppRequestManager;

/**
 * Generated-style class (Glide's annotation processor writes it): every RequestManager Glide.with
 * returns is an AppRequestManager.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  @NonNull
  public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    // The four arguments are passed through unchanged, in the order RequestManager's own
    // constructor takes them.
    return new AppRequestManager(glide, lifecycle, treeNode, context);
  }
}
