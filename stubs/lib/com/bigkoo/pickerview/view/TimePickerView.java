/* Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView + wheelview), which no registry serves. */
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** A year / month / day picker, from 1900 to 2100, starting at today. */
public class TimePickerView extends BasePickerView {
    /**
     * This range is fixed here, since this stub's builder has no setRangDate as the library's
     * builder does.
     */
    private static final int START_YEAR = 1900, END_YEAR = 2100;

    public TimePickerView(PickerOptions options) {
        super(options, 3);
        wheels.get(0).setAdapter(new ArrayWheelAdapter<>(range(START_YEAR, END_YEAR)));
        wheels.get(1).setAdapter(new ArrayWheelAdapter<>(range(1, 12)));
        setDate(Calendar.getInstance());
        wheels.get(0).setOnItemSelectedListener(i -> updateDays());
        wheels.get(1).setOnItemSelectedListener(i -> updateDays());
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(i);
        return list;
    }

    public void setDate(Calendar date) {
        wheels.get(0).setCurrentItem(date.get(Calendar.YEAR) - START_YEAR);
        wheels.get(1).setCurrentItem(date.get(Calendar.MONTH));
        updateDays();
        wheels.get(2).setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(START_YEAR + wheels.get(0).getCurrentItem(), wheels.get(1).getCurrentItem(), 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = wheels.get(2).getCurrentItem();
        wheels.get(2).setAdapter(new ArrayWheelAdapter<>(range(1, days)));
        wheels.get(2).setCurrentItem(Math.min(day, days - 1));
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener == null) return;
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(START_YEAR + wheels.get(0).getCurrentItem(), wheels.get(1).getCurrentItem(), wheels.get(2).getCurrentItem() + 1);
        mPickerOptions.timeSelectListener.onTimeSelect(chosen.getTime(), clickView);
    }
}
