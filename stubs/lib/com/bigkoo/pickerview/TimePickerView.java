// Replacement for the old pickerview API, which no registry serves: a date/time picker whose wheels
// (year, month 1-12, day, hour, minute, second; only those setType shows are added) stay within setRangDate.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;
    private final OnTimeSelectListener listener;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Builder b) {
        super(b.context, b.title, b.titleColor, b.cancelColor, b.submitColor, b.textColorCenter, b.contentSize, true);
        listener = b.listener;
        start = b.start;
        end = b.end;
        for (int i = 0; i < 6; i++) {
            wheels[i] = newWheel();
            if (b.type[i]) {
                wheelRow.addView(wheels[i]);
                if (b.labels[i] != null && !b.labels[i].isEmpty()) {
                    wheelRow.addView(text(b.labels[i], b.textColorCenter));
                }
            }
        }
        setDate(b.date);
    }

    public void setDate(Calendar date) {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) {
            v[i] = value(date, i);
        }
        apply(v);
    }

    @Override
    protected void onWheelChanged() {
        apply(current());
    }

    @Override
    protected void onSubmit(View v) {
        int[] t = current();
        apply(t);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(t[0], t[1] - 1, t[2], t[3], t[4], t[5]);
        listener.onTimeSelect(c.getTime(), v);
    }

    private int[] current() {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) {
            v[i] = wheels[i].getValue();
        }
        return v;
    }

    private static int value(Calendar c, int i) {
        return c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
    }

    /** Clamps v in place, field by field, to the range, narrowing each wheel while the fields above sit at a bound. */
    private void apply(int[] v) {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int min = i == 0 ? start.get(Calendar.YEAR) : i == 1 || i == 2 ? 1 : 0;
            int max = i == 0 ? end.get(Calendar.YEAR) : i == 1 ? 12 : i == 2 ? daysIn(v[0], v[1]) : i == 3 ? 23 : 59;
            int s = value(start, i);
            int e = value(end, i);
            if (atStart) {
                min = Math.max(min, s);
            }
            if (atEnd) {
                max = Math.min(max, e);
            }
            v[i] = Math.max(min, Math.min(max, v[i]));
            setRange(wheels[i], min, max, v[i]);
            atStart &= v[i] == s;
            atEnd &= v[i] == e;
        }
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = new String[6];
        private int contentSize = 18;
        private Calendar date = Calendar.getInstance();
        private Calendar start;
        private Calendar end;
        private String title = "";
        private int titleColor = Color.BLACK;
        private int cancelColor = 0xFF057DFF;
        private int submitColor = 0xFF057DFF;
        private int textColorCenter = 0xFF2A2A2A;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
            start = Calendar.getInstance();
            start.set(1900, 0, 1, 0, 0, 0);
            end = Calendar.getInstance();
            end.set(2100, 11, 31, 23, 59, 59);
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** NumberPicker has no divider colour, so this is accepted only. */
        public Builder setDividerColor(int color) {
            return this;
        }

        /** In sp; applied where NumberPicker allows it (API 29+). */
        public Builder setContentSize(int size) {
            contentSize = size;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        /**
         * As in OptionsPickerView, this colours every wheel item (API 29+ only), not just the
         * centre item as the library does.
         */
        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        /** The picker is always an overlay on the activity's content, as the app asks with false. */
        public Builder isDialog(boolean dialog) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
