// Stand-in for Android-PickerView (com.bigkoo.pickerview): hands the picker's custom layout to the app to wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
