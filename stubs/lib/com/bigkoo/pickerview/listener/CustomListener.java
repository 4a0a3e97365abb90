/* Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView + wheelview), which no registry serves. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called with the custom layout once it is inflated, to wire its buttons. */
public interface CustomListener {
    void customLayout(View v);
}
