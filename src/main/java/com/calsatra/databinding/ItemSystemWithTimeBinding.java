/*
 * Holds a date text view and a QMUISpanTouchFixTextView for the message. There is no bindable
 * variable, and both fields are final and set only through the protected constructor.
 */
package com.calsatra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public abstract class ItemSystemWithTimeBinding extends ViewDataBinding {
    public final TextView date;
    public final QMUISpanTouchFixTextView systemMsg;

    protected ItemSystemWithTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView date, QMUISpanTouchFixTextView systemMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.systemMsg = systemMsg;
    }
}
