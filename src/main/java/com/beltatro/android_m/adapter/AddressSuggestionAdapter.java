/*
 * Supplies rows for an address suggestion popup from a list of address strings, and colors the
 * last place the typed keyword occurs in each one. getView reuses rows through a view holder and
 * finds the match. It then builds a colored span whose color, text color and icon visibility
 * depend on the display mode fixed at construction. The span is kept in a field shared by every
 * call and is shown instead of the plain address when it has text. Tapping a row's text passes its
 * position and address to the listener given to setItemClickListener.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.utils.SpannableUtils;
import com.beltatro.commonlibrary.adapter.ItemClickListener;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddressSuggestionAdapter extends BaseAdapter {


    private final Context context;
    private final List<String> addresses;
    /**
     * Matched as literal text through Pattern.quote, so regex characters in it match only
     * themselves.
     */
    private final String keyword;
    /**
     * Mode 1 hides the icon and highlights with color -1. Modes 2 and 3 show the icon and set the
     * row text to the secondary font color, and differ only in the highlight color.
     */
    private int displayMode = 1;
    /**
     * One span shared by every row; each getView call overwrites it before it is shown.
     */
    private SpannableString highlightedText = null;
    private ItemClickListener itemClickListener;

    public AddressSuggestionAdapter(Context context, List<String> addresses, String keyword, int displayMode) {
        this.context = context;
        this.addresses = addresses;
        this.keyword = keyword;
        this.displayMode = displayMode;
    }

    @Override
    public int getCount() {
        return this.addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return this.addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder = null;
        if (null != convertView) {
            holder = (AddressViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_popup_address, null);
            holder = new AddressViewHolder();
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_item_address);
            holder.locationIcon = (ImageView) convertView.findViewById(R.id.iv_icon_dingwei);
            convertView.setTag(holder);
        }
        final String address = addresses.get(position);

        // Quoting makes a keyword such as "a.b" match only those three characters, never "axb".
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(address);
        // The loop keeps overwriting start, so it ends at the last match: keyword "ro" in "road
        // row" gives 0, then 5, and start stays 5. With no match it stays -1.
        int start = -1;
        while (matcher.find()) {
            start = matcher.start();
        }
        if (1 == displayMode) {

            holder.locationIcon.setVisibility(View.GONE);
            //make highlight text
            if (0 == start) {

                // Both branches pass start + keyword length as the end, since for start 0 that is
                // just the length. A 3-character keyword at 0 covers characters 0 to 3.
                highlightedText = SpannableUtils
                        .applyForegroundColor(address, start, keyword.length(), -1);
            } else {
                highlightedText = SpannableUtils
                        .applyForegroundColor(address, start, start + keyword.length(), -1);
            }
        } else if (2 == displayMode) {

            holder.locationIcon.setVisibility(View.VISIBLE);

            //make highlight text
            if (0 == start) {

                highlightedText = SpannableUtils
                        .applyForegroundColor(address, start, keyword.length(), context.getResources().getColor(R.color.font_secondary_color));
            } else {
                highlightedText = SpannableUtils
                        .applyForegroundColor(address, start, start + keyword.length(), context.getResources().getColor(R.color.font_secondary_color));
            }
            // The whole row uses the secondary color, and the span colors only the matched part.
            holder.addressText.setTextColor(context.getResources().getColor(R.color.font_secondary_color));
        } else if (3 == displayMode) {
            holder.locationIcon.setVisibility(View.VISIBLE);

            //make highlight text
            if (0 == start) {

                highlightedText = SpannableUtils
                        .applyForegroundColor(address, start, keyword.length(), context.getResources().getColor(R.color.male_themeColor));
            } else {
                highlightedText = SpannableUtils
                        .applyForegroundColor(address, start, start + keyword.length(), context.getResources().getColor(R.color.male_themeColor));
            }
            holder.addressText.setTextColor(context.getResources().getColor(R.color.font_secondary_color));

        }
        //display corresponding text
        if (!TextUtils.isEmpty(highlightedText)) {
            // An empty span falls back to the raw address string.
            holder.addressText.setText(highlightedText);
        } else {
            holder.addressText.setText(address);
        }

        holder.addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and address are final copies for this row, and each bind sets a new
                // listener. A reused view therefore reports the item it currently shows.
                itemClickListener.onItemClick(v, position, address);
            }
        });

        return convertView;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class AddressViewHolder {

        TextView addressText;
        ImageView locationIcon;
    }
}
