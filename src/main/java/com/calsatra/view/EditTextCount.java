package com.calsatra.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A multi-line text field with a "length/max" counter under it; the group notice page and the event form use it.
 * The listener hears each change of the text's length.
 */
public class EditTextCount extends LinearLayout {
    public interface CountListener {
        void onLengthChanged(int length);
    }

    private static final int MAX_COUNT = 500;
    private final EditText contentTv;
    private final TextView countTv;
    private CountListener listener;

    public EditTextCount(Context context) {
        this(context, null);
    }

    public EditTextCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentTv = new EditText(context);
        contentTv.setGravity(Gravity.TOP | Gravity.START);
        contentTv.setMinLines(3);
        contentTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        countTv = new TextView(context);
        countTv.setGravity(Gravity.END);
        addView(contentTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(countTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showCount(0);
        contentTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount(s.length());
                if (listener != null) listener.onLengthChanged(s.length());
            }
        });
    }

    private void showCount(int length) {
        countTv.setText(length + "/" + MAX_COUNT);
    }

    public EditText getContentTv() {
        return contentTv;
    }

    /** The text as typed. */
    public String getContent() {
        return contentTv.getText().toString();
    }

    public String getText() {
        return getContent();
    }

    public void setText(String text) {
        contentTv.setText(text == null ? "" : text);
        contentTv.setSelection(contentTv.getText().length());
    }

    public String getHint() {
        CharSequence hint = contentTv.getHint();
        return hint == null ? "" : hint.toString();
    }

    public void setHint(String hint) {
        contentTv.setHint(hint);
    }

    public CountListener getListener() {
        return listener;
    }

    public void setListener(CountListener listener) {
        this.listener = listener;
    }
}
