/*
 * Backs a sign-in calendar grid in which each SignDateEntity gives a day label and a signed flag,
 * shown as text plus a mark visible only when signed. Today is matched to entries by day label,
 * padded to two digits, so an entry for the seventh must hold "07", not "7". markTodaySigned flips
 * today's entries and refreshes the grid. isTodaySigned and getSignedCount only read the list.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.SignDateEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class SignCalendarAdapter extends BaseAdapter{
    Context context;
    List<SignDateEntity> signDates;
    private int signCount;

    public SignCalendarAdapter(Context context, List<SignDateEntity> signDates) {
        super();
        this.context = context;
        this.signDates = signDates;
    }

    @Override
    public int getCount() {
        return signDates.size();// 返回的是数据的长度
    }

    @Override
    public Object getItem(int position) {
        return signDates.get(position);
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each cell is inflated fresh; convertView is not reused.
        View view = View.inflate(context, R.layout.date , null);

        TextView txtDay  = (TextView) view.findViewById(R.id.txtDayDateMB);
        ImageView viewing = (ImageView) view.findViewById(R.id.iv_sign);

        // 显示天数中的某一天显示效果
        int day = Integer.parseInt(signDates.get(position).day);
        txtDay.setText(signDates.get(position).day);
        if (signDates.get(position).signed){
            viewing.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE, unlike GONE, keeps the mark's space in the cell layout.
            viewing.setVisibility(View.INVISIBLE);
        }
        return view;
    }


    /**
     * 设置已签到信息
     **/
    public void markTodaySigned(){

        // A new SimpleDateFormat's calendar is set to the current time, so this reads today's day
        // of month. The value is then padded, so 7 becomes "07" and 23 stays "23".
        int day = new SimpleDateFormat("yyyy-MM-dd").getCalendar().get(Calendar.DATE);
        String date = "";
        if (day < 10){
            date = "0" + day;
        }else{
            date = "" + day;
        }

        // Every entry whose label equals today's is marked, not only the first.
        for (SignDateEntity signDate : signDates) {
            if (date.equals(signDate.day) && !signDate.signed) {
                signDate.signed = true;
            }
        }

        // Redraws the grid so the new marks appear.
        notifyDataSetChanged();
    }

    public boolean isTodaySigned() {
        boolean isSign = false;
        int day = new SimpleDateFormat("yyyy-MM-dd").getCalendar().get(Calendar.DATE);
        String date = "";
        if (day < 10){
            date = "0" + day;
        }else{
            date = "" + day;
        }
        // Returns the flag of the first entry labeled with today's day, and false when no entry
        // has that label.
        for (SignDateEntity signDate : signDates) {
            if (date.equals(signDate.day)) {
                isSign = signDate.signed;
                return isSign;
            }
        }
        return isSign;
    }

    /**
     * 已签到天数
     **/
    public int getSignedCount(){
        // Counts every signed entry in the list, not only today's.
        int count =  0;
        for (SignDateEntity signDate : signDates) {
            if (signDate.signed) {
                count = count + 1;
            }
        }
        return count;
    }
}
