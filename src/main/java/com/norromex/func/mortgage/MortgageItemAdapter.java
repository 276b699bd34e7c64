/*
 * RecyclerView adapter that shows a repayment plan held in four parallel string arrays, one row
 * per index. Each holder finds its four text views once, and binding fills them from the same
 * index of every array, choosing the background by whether the monthly amount is empty.
 */
package com.norromex.func.mortgage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norromex.chinalunar.R;

/**
 * The repayment plan: row i shows time[i], capital[i], interest[i] and monthPay[i]. A year row
 * ("YYYY年") has empty amounts and is shaded like the rate table's header.
 */
public class MortgageItemAdapter extends RecyclerView.Adapter<MortgageItemAdapter.PlanViewHolder> {

    private Context context;
    /**
     * The arrays are kept by reference, not copied, so later changes to them show only after the
     * adapter is notified.
     */
    private String[] time;
    private String[] capital;
    private String[] interest;
    private String[] monthPay;

    public MortgageItemAdapter(Context context, String[] time, String[] capital, String[] interest, String[] monthPay) {
        this.context = context;
        this.time = time;
        this.capital = capital;
        this.interest = interest;
        this.monthPay = monthPay;
    }

    @NonNull
    @Override
    public PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        return new PlanViewHolder(LayoutInflater.from(context).inflate(R.layout.func_mortgage_result_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlanViewHolder holder, int position) {
        // A year row is one whose monthly amount equals the empty string; a null entry counts as a
        // normal row, since equals on the literal returns false for null.
        boolean yearRow = "".equals(monthPay[position]);
        // The background is set on every bind, so a recycled row never keeps the grey of an
        // earlier year row.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context,
                yearRow ? R.color.common_light_grey_color : R.color.common_white_color));
        holder.cycleAcTv.setText(time[position]);
        holder.capitalAcTv.setText(capital[position]);
        holder.interestAcTv.setText(interest[position]);
        holder.monthPayAcTv.setText(monthPay[position]);
    }

    @Override
    public int getItemCount() {
        // The count comes from time alone, so the other three arrays must be at least as long or
        // binding throws ArrayIndexOutOfBoundsException.
        return time.length;
    }

    /**
     * Static holder that keeps the four text views found once per inflated row, so binding skips
     * repeated lookups.
     */
    static class PlanViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView cycleAcTv;
        AppCompatTextView capitalAcTv;
        AppCompatTextView interestAcTv;
        AppCompatTextView monthPayAcTv;

        PlanViewHolder(@NonNull View itemView) {
            super(itemView);
            cycleAcTv = itemView.findViewById(R.id.mortgage_loan_repayment_plan_cycle_actv);
            capitalAcTv = itemView.findViewById(R.id.List_Capital_TextView);
            interestAcTv = itemView.findViewById(R.id.List_Interest_TextView);
            monthPayAcTv = itemView.findViewById(R.id.List_MonthPay_TextView);
        }
    }
}
