package com.calsatra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsatra.di.vm.DownloadVM;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

/**
 * Holds view references plus the DownloadVM variable; the Impl subclass fills both.
 */
public abstract class DialogCustBinding extends ViewDataBinding {

    public final Button confirmButton;
    public final Button cancelButton;
    public final CheckBox agreeCheckBox;
    public final TextView inputText;
    public final QMUIFrameLayout outerLayout;
    public final ScrollView scrollView;
    public final TextView titleText;
    public final TextView contentText;

    @Bindable
    protected DownloadVM mViewModel;

    protected DialogCustBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, Button cancelButton, CheckBox agreeCheckBox, TextView inputText, QMUIFrameLayout outerLayout, ScrollView scrollView, TextView titleText, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.agreeCheckBox = agreeCheckBox;
        this.inputText = inputText;
        this.outerLayout = outerLayout;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.contentText = contentText;
    }
}
