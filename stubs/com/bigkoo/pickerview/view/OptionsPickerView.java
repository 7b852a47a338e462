// Android-PickerView stand-in: a dialog with up to three option wheels and cancel/confirm, which
// reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener onSelect, OnOptionsSelectListener onChange, Runnable onCancel) {
        // The picker always opens in a plain Dialog here, while the library by default lays it
        // over the activity's decor view and uses a dialog only when set to.
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setGravity(Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new WheelView(context);
            wheels[i].setOnValueChangedListener((picker, oldValue, newValue) -> {
                if (onChange != null) onChange.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(row);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (onCancel != null) onCancel.run();
        });
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            onSelect.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
        });
        dialog.setContentView(root);
    }

    /** Sets the wheels' items independently of each other; a null list hides its wheel. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        wheels[0].setItems(options1);
        wheels[1].setItems(options2);
        wheels[2].setItems(options3);
    }

    public void setSelectOptions(int option1, int option2) {
        wheels[0].setValue(option1);
        wheels[1].setValue(option2);
    }

    public void show() {
        dialog.show();
    }
}
