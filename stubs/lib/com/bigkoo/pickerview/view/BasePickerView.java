/* Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView + wheelview), which no registry serves. */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;
import java.util.ArrayList;
import java.util.List;

/**
 * A picker panel: a bar with cancel and submit over a row of wheels (or the caller's own layout), shown at the bottom
 * of the activity's window over a dimmed backdrop, or in a dialog. Submit hands the chosen values to the listener and
 * dismisses; cancel, or a tap on the backdrop, dismisses.
 */
public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    protected final List<WheelView> wheels = new ArrayList<>();
    protected View clickView;
    private FrameLayout mRoot;
    private View mContent;
    private Dialog mDialog;
    private boolean mShowing;

    protected BasePickerView(PickerOptions options, int wheelCount) {
        mPickerOptions = options;
        context = options.context;
        mContent = createContent(wheelCount);
    }

    private View createContent(int wheelCount) {
        LinearLayout wheelRow = null;
        View content;
        // Unlike the library, which uses a custom layout only when a CustomListener is given and
        // finds its wheels by resource id, here a non-zero layoutRes alone chooses the layout,
        // every WheelView in it is taken in tree order, and a row of new wheels is appended when
        // it holds none.
        if (mPickerOptions.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, null, false);
            findWheels(content);
            if (mPickerOptions.customListener != null) mPickerOptions.customListener.customLayout(content);
            if (wheels.isEmpty() && content instanceof ViewGroup) {
                wheelRow = new LinearLayout(context);
                ((ViewGroup) content).addView(wheelRow);
            }
        } else {
            LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.setBackgroundColor(mPickerOptions.bgColorWheel);
            LinearLayout bar = new LinearLayout(context);
            bar.setBackgroundColor(mPickerOptions.bgColorTitle);
            TextView cancel = button(mPickerOptions.textContentCancel, mPickerOptions.textColorCancel);
            cancel.setOnClickListener(v -> dismiss());
            View gap = new View(context);
            TextView submit = button(mPickerOptions.textContentConfirm, mPickerOptions.textColorConfirm);
            submit.setOnClickListener(v -> {
                returnData();
                dismiss();
            });
            bar.addView(cancel);
            bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
            bar.addView(submit);
            panel.addView(bar);
            wheelRow = new LinearLayout(context);
            panel.addView(wheelRow);
            content = panel;
        }
        if (wheelRow != null) {
            for (int i = 0; i < wheelCount; i++) {
                WheelView wheel = new WheelView(context);
                wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                wheels.add(wheel);
            }
        }
        for (WheelView wheel : wheels) {
            wheel.setTextColorCenter(mPickerOptions.textColorCenter);
            wheel.setTextColorOut(mPickerOptions.textColorOut);
            wheel.setCyclic(false);
        }
        return content;
    }

    private void findWheels(View view) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) findWheels(group.getChildAt(i));
        }
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setText(text);
        button.setTextColor(color);
        return button;
    }

    /** Hands the current choice to the listener. */
    public abstract void returnData();

    public void show() {
        if (mShowing) return;
        mShowing = true;
        if (mPickerOptions.isDialog) {
            mDialog = new Dialog(context);
            mDialog.setContentView(mContent);
            mDialog.setCancelable(mPickerOptions.cancelable);
            mDialog.setOnDismissListener(d -> mShowing = false);
            mDialog.show();
            return;
        }
        Activity activity = activityOf(context);
        // A context that leads to no activity leaves the picker unshown without any error here,
        // where the library casts the context to an activity.
        if (activity == null) {
            mShowing = false;
            return;
        }
        ViewGroup decor = activity.findViewById(android.R.id.content);
        mRoot = new FrameLayout(context);
        mRoot.setBackgroundColor(0x60000000);
        mRoot.setClickable(true);
        mRoot.setOnClickListener(v -> {
            if (mPickerOptions.cancelable) dismiss();
        });
        mContent.setClickable(true);
        mRoot.addView(mContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The panel is added here and later removed at once, without the slide-in and slide-out
        // animations the library plays.
        decor.addView(mRoot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the picker for a tap on v, which the listener is given back. */
    public void show(View v) {
        clickView = v;
        show();
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void dismiss() {
        if (!mShowing) return;
        mShowing = false;
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        } else if (mRoot != null) {
            mRoot.removeView(mContent);
            if (mRoot.getParent() instanceof ViewGroup) ((ViewGroup) mRoot.getParent()).removeView(mRoot);
            mRoot = null;
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
