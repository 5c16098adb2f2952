/*
 * Builds its three cells in code, sizes them from a 28dp unit and makes itself the click handler
 * of both buttons. The amount lives in amount and is shown in tvAmount, and setAmount keeps the
 * two in step. onClick reads amount but never writes it.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;

/**
 * Quantity picker "- n +". A tap on a button hands the proposed new amount to its listener,
 * which decides whether to take it with setAmount (the cart waits for the server first). The
 * amount never goes below 1.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    private static final int MIN_AMOUNT = 1;

    public interface OnAddClickListener {
        void OnAmountAdd(int amount);
    }

    public interface onSubClickListener {
        void onSubAmount(int amount);
    }

    /**
     * Starts at 1, which is also the text the constructor gives tvAmount.
     */
    private int amount = MIN_AMOUNT;
    private TextView tvAmount;
    private TextView btnDecrease;
    private TextView btnIncrease;
    private OnAddClickListener addClickListener;
    private onSubClickListener subClickListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.amount_view_bg);

        btnDecrease = createCell(context, "-");
        tvAmount = createCell(context, String.valueOf(amount));
        btnIncrease = createCell(context, "+");
        // 28dp in pixels for this screen. At density 2.0, cell is 56, so each button is 56 px wide
        // and the middle cell is 56 + 28 = 84 px.
        int cell = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        addView(btnDecrease, new LayoutParams(cell, LayoutParams.MATCH_PARENT));
        addView(tvAmount, new LayoutParams(cell + cell / 2, LayoutParams.MATCH_PARENT));
        addView(btnIncrease, new LayoutParams(cell, LayoutParams.MATCH_PARENT));
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
    }

    private TextView createCell(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(getResources().getColor(R.color.font_primary_color));
        return view;
    }

    public void setAddClickListener(OnAddClickListener listener) {
        this.addClickListener = listener;
    }

    public void setSubClickListener(onSubClickListener listener) {
        this.subClickListener = listener;
    }

    public void setAmount(int amount) {
        // Raises values below 1 to 1. setAmount(0) or setAmount(-3) shows 1 and disables the minus
        // button, while setAmount(3) shows 3 and enables it.
        this.amount = Math.max(MIN_AMOUNT, amount);
        tvAmount.setText(String.valueOf(this.amount));
        btnDecrease.setEnabled(this.amount > MIN_AMOUNT);
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public void onClick(View v) {
        if (v == btnIncrease) {
            if (addClickListener != null) {
                // No upper limit here: amount 5 proposes 6, and any cap is left to the listener.
                addClickListener.OnAmountAdd(amount + 1);
            }
        } else if (v == btnDecrease) {
            // The minus button stays enabled until setAmount first runs, so this check is what
            // keeps a tap at amount 1 from proposing 0.
            if (amount > MIN_AMOUNT && subClickListener != null) {
                subClickListener.onSubAmount(amount - 1);
            }
        }
    }
}
