/*
 * Date picker popup built on CustomPopupWindow, with year, month and day wheels set from the
 * subclass's getDefaultDate string. Year and month changes call back into this class, which
 * rebuilds the day wheel to fit the chosen month. getBirthdayFormat turns the wheel positions back
 * into a hyphen-joined date.
 */
package com.beltatro.android_m.widget.datewheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.beltatro.android_m.R;
import com.beltatro.android_m.utils.DateUtils;

import wheel.NumericWheelAdapter;

import java.util.Calendar;

public abstract class DateSelectPopupWindow extends CustomPopupWindow implements OnWheelChangedListener{
	private String current_year,current_month,current_day;
	private DateWheelView date_select_year,date_select_month,date_select_day;
	private Calendar calendar = null;
	private int minYear = 0;
	private int maxYear = 0;
	
	public DateSelectPopupWindow(Context context,LinearLayout tran_layout) {
		super(context,tran_layout);
	}
	
	public abstract String getDefaultDate();
	
	@Override
	public View getPwContentView() {
		calendar = Calendar.getInstance();
		String defaultDate = getDefaultDate();
		// Indexes 0 to 2 must hold year, month and day strings. Integer.parseInt below throws
		// NumberFormatException on anything non-numeric.
		current_year = DateUtils.splitDate(defaultDate)[0];
		current_month = DateUtils.splitDate(defaultDate)[1];
		current_day = DateUtils.splitDate(defaultDate)[2];
		View view = LayoutInflater.from(context).inflate(R.layout.date_select_wheel_layout, null);
		date_select_year = (DateWheelView)view.findViewById(R.id.date_select_year);
		minYear = 1700;
		maxYear = calendar.get(Calendar.YEAR)+100;
		date_select_year.setViewAdapter(new NumericWheelAdapter(context, minYear, maxYear, "%s年"));
		// Wheel items are indexes, not values. Item 0 is minYear, so 1990 becomes index 290.
		date_select_year.setCurrentItem(Integer.parseInt(current_year)-minYear);  
		date_select_year.addChangingListener(this);
		
		date_select_month = (DateWheelView)view.findViewById(R.id.date_select_month);
		// For a Gregorian calendar this is 11, so the wheel shows months 1 to 12 and index = month
		// - 1.
		int maxMonth =calendar.getActualMaximum(Calendar.MONTH);
		date_select_month.setViewAdapter(new NumericWheelAdapter(context, 1, maxMonth+1, "%s月"));
		date_select_month.setCurrentItem(Integer.parseInt(current_month)-1); 
		date_select_month.addChangingListener(this);
		
		date_select_day = (DateWheelView)view.findViewById(R.id.date_select_day);
		updateDays();
		date_select_day.setCurrentItem(Integer.parseInt(current_day)-1); 
		return view;
	}
	
	 /**
     * Updates day wheel. Sets max days according to selected month and year
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // Start from the first day so a short month is not rolled over into the next one
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, minYear + date_select_year.getCurrentItem());
        calendar.set(Calendar.MONTH, date_select_month.getCurrentItem());
        
        // For example, year 2024 with month index 1 gives 29 days, and 2023 gives 28.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        date_select_day.setViewAdapter(new NumericWheelAdapter(context, 1, maxDay, "%s日"));
        // This keeps the selected day if it still exists, else clamps it. Day 31 moved to a 30-day
        // month becomes day 30 (index 29).
        int curDay = Math.min(maxDay, date_select_day.getCurrentItem() + 1);
        date_select_day.setCurrentItem(curDay - 1);
    }
	
	@Override
	public void onChanged(DateWheelView wheel, int oldValue, int newValue) {
		// The old and new values are ignored because updateDays reads the wheels' current items
		// directly.
		updateDays();
	}
	
	public String getBirthdayFormat(){
		StringBuilder builder = new StringBuilder();
		// Adding 1700 undoes the year adapter's offset. Month and day indexes are zero-based,
		// hence the +1.
		builder.append(date_select_year.getCurrentItem()+1700).append("-")
		.append(DateUtils.padTwoDigits(date_select_month.getCurrentItem()+1)).append("-")
		.append(DateUtils.padTwoDigits(date_select_day.getCurrentItem()+1));
		return builder.toString();
	}

}
