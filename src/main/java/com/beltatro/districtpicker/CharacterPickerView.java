package com.beltatro.districtpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Two wheels side by side, provinces and the cities of the chosen province. Choosing another
 * province fills the city wheel with its cities and goes back to the first city.
 */
public class CharacterPickerView extends LinearLayout {

    private final LoopView provinceView;
    private final LoopView cityView;
    private List<ProvinceEntity> provinces = new ArrayList<>();

    public CharacterPickerView(Context context) {
        this(context, null);
    }

    public CharacterPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        provinceView = new LoopView(context);
        cityView = new LoopView(context);
        // Neither wheel wraps, so the indexes they report always stay within their lists.
        provinceView.setNotLoop();
        cityView.setNotLoop();
        addView(provinceView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(cityView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // Only the province wheel is listened to; scrolling the city wheel needs no refill.
        provinceView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                showCities(item, 0);
            }
        });
    }

    public void setPicker(List<ProvinceEntity> provinceList) {
        // A null list counts as empty, so the loops and size checks below need no null test.
        provinces = provinceList == null ? new ArrayList<ProvinceEntity>() : provinceList;
        List<String> names = new ArrayList<>();
        for (ProvinceEntity province : provinces) {
            names.add(province.getProvince());
        }
        provinceView.setArrayList(names);
        // Back to the first province before the cities are filled, so both wheels match.
        provinceView.setCurrentItem(0);
        showCities(0, 0);
    }

    private void showCities(int provinceIndex, int cityIndex) {
        List<String> names = new ArrayList<>();
        // An index past the list or a province without cities leaves the city wheel empty.
        if (provinceIndex < provinces.size() && provinces.get(provinceIndex).getCityList() != null) {
            for (CityEntity city : provinces.get(provinceIndex).getCityList()) {
                names.add(city.getCity());
            }
        }
        cityView.setArrayList(names);
        cityView.setCurrentItem(cityIndex);
    }

    /**
     * Selects a province and one of its cities; there is no third wheel, so option3 is not used.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        provinceView.setCurrentItem(option1);
        // Reads back the clamped index, so an out-of-range option1 still shows the matching
        // province's cities.
        showCities(provinceView.getCurrentItem(), option2);
    }

    /**
     * The chosen province and city indexes; the third slot stays 0.
     */
    public int[] getCurrentItems() {
        return new int[]{provinceView.getCurrentItem(), cityView.getCurrentItem(), 0};
    }
}
