/*
 * Base binding for a download dialog: it holds the dialog's buttons, check box, text views, scroll
 * view and QMUIFrameLayout as final fields assigned once by the subclass, and keeps the DownloadVM
 * the subclass binds against.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.di.vm.DownloadVM;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public abstract class DialogCustBinding extends ViewDataBinding {

    public final Button btnDownload;
    public final Button btnCancel;
    public final CheckBox agreeCheckBox;
    public final TextView inputText;
    public final QMUIFrameLayout ocl;
    public final ScrollView svDialog;
    public final TextView title;
    public final TextView txtUrl;

    @Bindable
    protected DownloadVM mViewModel;

    protected DialogCustBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnDownload, Button btnCancel, CheckBox agreeCheckBox, TextView inputText, QMUIFrameLayout ocl, ScrollView svDialog, TextView title, TextView txtUrl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDownload = btnDownload;
        this.btnCancel = btnCancel;
        this.agreeCheckBox = agreeCheckBox;
        this.inputText = inputText;
        this.ocl = ocl;
        this.svDialog = svDialog;
        this.title = title;
        this.txtUrl = txtUrl;
    }

  @Nullable
  public com.calsatra.di.vm.DownloadVM getViewModel() {
    return mViewModel;
  }
}
