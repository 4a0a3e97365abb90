/* Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView + wheelview), which no registry serves. */
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;
import java.util.ArrayList;
import java.util.List;

/** A picker of one or two linked option wheels: the second wheel lists the options under the first one's choice. */
public class OptionsPickerView<T> extends BasePickerView {
    private List<T> mOptions1 = new ArrayList<>();
    private List<List<T>> mOptions2;

    public OptionsPickerView(PickerOptions options) {
        // Only two wheels are built here, where the library has three, so setPicker takes at most
        // two levels and options3 always reaches the listener as 0.
        super(options, 2);
        wheels.get(0).setOnItemSelectedListener(this::showOptions2);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mOptions1 = options1Items == null ? new ArrayList<>() : options1Items;
        mOptions2 = options2Items;
        wheels.get(0).setAdapter(new ArrayWheelAdapter<>(mOptions1));
        if (wheels.size() > 1) wheels.get(1).setVisibility(options2Items == null ? android.view.View.GONE : android.view.View.VISIBLE);
        showOptions2(0);
    }

    private void showOptions2(int option1) {
        if (mOptions2 == null || wheels.size() < 2) return;
        List<T> items = option1 < mOptions2.size() ? mOptions2.get(option1) : new ArrayList<>();
        wheels.get(1).setAdapter(new ArrayWheelAdapter<>(items == null ? new ArrayList<>() : items));
    }

    public void setSelectOptions(int option1) {
        wheels.get(0).setCurrentItem(option1);
        showOptions2(option1);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1);
        if (wheels.size() > 1) wheels.get(1).setCurrentItem(option2);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener == null) return;
        WheelView first = wheels.get(0);
        int option2 = mOptions2 != null && wheels.size() > 1 ? wheels.get(1).getCurrentItem() : 0;
        mPickerOptions.optionsSelectListener.onOptionsSelect(first.getCurrentItem(), option2, 0, clickView);
    }
}
