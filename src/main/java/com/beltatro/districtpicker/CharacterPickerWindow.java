/*
 * A full-width popup holding an inflated layout with a CharacterPickerView and cancel and submit
 * buttons. Submit reads the picker's indexes at click time and passes them to the listener, if one
 * is set; both buttons then dismiss. The popup is focusable and outside-touchable, with a
 * transparent background and the AnimBottom animation. The listener and the initial selection are
 * set through the setters, before or after showing.
 */
package com.beltatro.districtpicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.beltatro.android_m.R;

/**
 * Bottom popup with a CharacterPickerView under a cancel / confirm bar. Confirm gives the chosen
 * indexes to the OnOptionsSelectListener and closes the popup; cancel only closes it.
 */
public class CharacterPickerWindow extends PopupWindow {

    private final CharacterPickerView pickerView;
    private OnOptionsSelectListener optionsSelectListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int option1, int option2, int option3);
    }

    public CharacterPickerWindow(Context context) {
        super(context);
        // The layout is inflated with no parent, so the popup's own size comes from setWidth and
        // setHeight below.
        View view = LayoutInflater.from(context).inflate(R.layout.districtpicker_window, null);
        pickerView = (CharacterPickerView) view.findViewById(R.id.j_characterpicker);
        view.findViewById(R.id.j_btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.j_btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, submit only closes the popup.
                if (optionsSelectListener != null) {
                    int[] options = pickerView.getCurrentItems();
                    // The third value is always 0, because the picker has only two wheels.
                    optionsSelectListener.onOptionsSelect(options[0], options[1], options[2]);
                }
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // ColorDrawable(0) is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.AnimBottom);
    }

    public CharacterPickerView getPickerView() {
        return pickerView;
    }

    /**
     * The picker ignores option3; option1 is clamped to the province list and the city wheel is
     * refilled for it.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        pickerView.setSelectOptions(option1, option2, option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.optionsSelectListener = listener;
    }
}
