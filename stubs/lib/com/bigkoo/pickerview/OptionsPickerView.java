// Replacement for the old pickerview API, which no registry serves: a picker of two or three linked
// levels, one NumberPicker each; a level shows the list the levels above select.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView extends BasePickerView {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final OnOptionsSelectListener listener;
    private List<?> items1 = Collections.emptyList();
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private OptionsPickerView(Builder b) {
        super(b.context, b.title, Color.BLACK, 0xFF057DFF, 0xFF057DFF, b.textColorCenter, b.contentSize, b.outSideCancelable);
        listener = b.listener;
        for (int i = 0; i < 3; i++) {
            wheels[i] = newWheel();
        }
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheelRow.removeAllViews();
        int levels = options3Items != null ? 3 : options2Items != null ? 2 : 1;
        for (int i = 0; i < levels; i++) {
            wheelRow.addView(wheels[i]);
        }
        refresh(0, 0, 0);
    }

    @Override
    protected void onWheelChanged() {
        refresh(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
    }

    @Override
    protected void onSubmit(View v) {
        onWheelChanged();
        listener.onOptionsSelect(wheels[0].getValue(), items2 == null ? 0 : wheels[1].getValue(),
                items3 == null ? 0 : wheels[2].getValue(), v);
    }

    /** Fills each level from the one above and keeps every index valid for its list. */
    private void refresh(int o1, int o2, int o3) {
        o1 = fill(wheels[0], items1, o1);
        if (items2 != null) {
            o2 = fill(wheels[1], o1 < items2.size() ? items2.get(o1) : null, o2);
        }
        if (items3 != null) {
            List<? extends List<?>> level = o1 < items3.size() ? items3.get(o1) : null;
            fill(wheels[2], level != null && o2 < level.size() ? level.get(o2) : null, o3);
        }
    }

    private static int fill(NumberPicker wheel, List<?> items, int index) {
        int n = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(n, 1)];
        texts[0] = "";
        for (int i = 0; i < n; i++) {
            Object o = items.get(i);
            texts[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        wheel.setDisplayedValues(null);
        setRange(wheel, 0, texts.length - 1, Math.max(0, Math.min(texts.length - 1, index)));
        wheel.setDisplayedValues(texts);
        return wheel.getValue();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private int textColorCenter = 0xFF2A2A2A;
        private int contentSize = 18;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /** NumberPicker has no divider colour, so this is accepted only. */
        public Builder setDividerColor(int color) {
            return this;
        }

        /**
         * NumberPicker.setTextColor colours every item, so here this colour applies to all rows
         * (API 29+ only). In the library it colours only the centre item.
         */
        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        /** In sp; applied where NumberPicker allows it (API 29+). */
        public Builder setContentTextSize(int size) {
            contentSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
