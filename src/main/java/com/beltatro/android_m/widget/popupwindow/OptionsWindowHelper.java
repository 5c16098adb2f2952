/*
 * Builds a CharacterPickerWindow for choosing a province and city from a WrapAddressEntity, and
 * turns the chosen wheel indices back into entity objects. builder fills the picker through
 * setPickerData and resets the selection to the first entries. It then installs a listener that
 * looks the indices up in the same address data.
 */
package com.beltatro.android_m.widget.popupwindow;

import android.content.Context;

import com.beltatro.districtpicker.AreaInfoBean;
import com.beltatro.districtpicker.CharacterPickerView;
import com.beltatro.districtpicker.CharacterPickerWindow;
import com.beltatro.districtpicker.CityEntity;
import com.beltatro.districtpicker.ProvinceEntity;
import com.beltatro.districtpicker.WrapAddressEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper类构造滚轮pop
 */
public class OptionsWindowHelper {

    /**
     * Static and shared by all callers; each setPickerData call replaces all three with new empty
     * lists.
     */
    private static List<ProvinceEntity> options1Items = null;
    private static List<List<AreaInfoBean>> options2Items = null;
    private static List<List<List<AreaInfoBean>>> options3Items = null;

    private OptionsWindowHelper() {
    }

    /**
     * 构建器
     *
     * @param context 上下文
     * @return 返回CharacterPickerWindow
     */
    public static CharacterPickerWindow builder(Context context, final WrapAddressEntity addresses, final OnOptionsSelectListener listener) {
        CharacterPickerWindow pickerWindow = new CharacterPickerWindow(context);
        setPickerData(context, addresses, pickerWindow.getPickerView());
        // Starts on the first province and its first city.
        pickerWindow.setSelectOptions(0, 0, 0);
        pickerWindow.setOnoptionsSelectListener(new CharacterPickerWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // option1 indexes the province list and option2 indexes that province's city list;
                // option3 is not read. For example, indices 2,1 report the third province and its
                // second city.
                ProvinceEntity provinceEntity = addresses.getProvinceList().get(option1);
                CityEntity cityEntity = provinceEntity.getCityList().get(option2);
                listener.onOptionsSelect(provinceEntity, cityEntity);
            }
        });
        return pickerWindow;
    }

    /**
     * 设置数据
     */
    public static void setPickerData(Context c, WrapAddressEntity addresses, CharacterPickerView picker) {
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();

        picker.setPicker(addresses.getProvinceList());
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(ProvinceEntity provinceEntity, CityEntity cityEntity);
    }
}
