// Stand-in for Android-PickerView (com.bigkoo.pickerview): year/month picker in a bottom dialog, built from the app's layout.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The layout given to Builder.setLayoutRes(int, CustomListener) must hold two NumberPickers with the ids
 * "year" and "month"; they are looked up by name, so this class needs no R.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(java.util.Date date, View v);
    }

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final boolean cyclic;
    private final View root;
    private final NumberPicker year;
    private final NumberPicker month;
    private final Dialog dialog;

    private TimePickerView(Builder builder) {
        listener = builder.listener;
        start = builder.start;
        end = builder.end;
        cyclic = builder.cyclic;
        Context context = builder.context;
        root = LayoutInflater.from(context).inflate(builder.layoutRes, null);
        year = wheel("year");
        month = wheel("month");
        year.setVisibility(builder.type[0] ? View.VISIBLE : View.GONE);
        month.setVisibility(builder.type[1] ? View.VISIBLE : View.GONE);
        year.setMinValue(start.get(Calendar.YEAR));
        year.setMaxValue(end.get(Calendar.YEAR));
        year.setWrapSelectorWheel(cyclic);
        year.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limitMonths();
            }
        });
        setDate(builder.date);
        builder.customListener.customLayout(root);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private NumberPicker wheel(String idName) {
        Context context = root.getContext();
        return (NumberPicker) root.findViewById(context.getResources().getIdentifier(idName, "id", context.getPackageName()));
    }

    /** Months outside the range in the first and last year cannot be chosen. */
    private void limitMonths() {
        int y = year.getValue();
        month.setMinValue(1);
        month.setMaxValue(12);
        if (y == start.get(Calendar.YEAR)) {
            month.setMinValue(start.get(Calendar.MONTH) + 1);
        }
        if (y == end.get(Calendar.YEAR)) {
            month.setMaxValue(end.get(Calendar.MONTH) + 1);
        }
        month.setWrapSelectorWheel(cyclic);
    }

    /** Turns the wheels to the date, held within the range. */
    public void setDate(Calendar date) {
        year.setValue(date.get(Calendar.YEAR));
        limitMonths();
        month.setValue(date.get(Calendar.MONTH) + 1);
    }

    /** Delivers the chosen month (as its first day) to the OnTimeSelectListener. */
    public void returnData() {
        // The day is always 1 in this stub, while the library builds the date from its day wheel
        // too, hidden or not.
        listener.onTimeSelect(new GregorianCalendar(year.getValue(), month.getValue() - 1, 1).getTime(), root);
    }

    /** Shows the picker; the dialog brings its own window animation either way. */
    public void show(boolean withAnimation) {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnDismissListener(final OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onDismissListener.onDismiss(TimePickerView.this);
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date = Calendar.getInstance();
        private Calendar start = new GregorianCalendar(1900, Calendar.JANUARY, 1);
        private Calendar end = new GregorianCalendar(2100, Calendar.DECEMBER, 31);
        private boolean outSideCancelable = true;
        private boolean cyclic;
        private boolean[] type = {true, true};
        private int layoutRes;
        private CustomListener customListener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        // The colour setters below (text outside and in the middle, divider, background) are
        // accepted; the platform NumberPicker wheels draw with the theme's colours.

        public Builder setTextColorOut(int textColorOut) {
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setBgColor(int bgColor) {
            return this;
        }

        /** The date the wheels start on. */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** The first and last month that can be chosen. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            start = startDate;
            end = endDate;
            return this;
        }

        /** Whether a tap outside the picker closes it. */
        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        /** Whether the wheels wrap around from last to first. */
        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /** The picker's layout; the listener gets it once inflated, to wire its own buttons. */
        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** Which wheels show, in the order year, month, day, hour, minute, second; only year and month exist here. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
