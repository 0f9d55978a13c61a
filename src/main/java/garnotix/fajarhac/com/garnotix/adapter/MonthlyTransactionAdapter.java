/*
 * Feeds a RecyclerView with one row per MonthlyTransaction, showing the month name, the year and
 * the revenue in RM. onCreateViewHolder inflates a row, and its holder looks up the row's views
 * once. onBindViewHolder then fills them for each position, picking money-in or money-out colours
 * and dot from the revenue's sign. A row tap goes from the holder to the optional ClickListener
 * given through setClickListener, along with the row's adapter position.
 */
package garnotix.fajarhac.com.garnotix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import garnotix.fajarhac.com.garnotix.R;
import garnotix.fajarhac.com.garnotix.pojo.MonthlyTransaction;

import java.util.List;

public class MonthlyTransactionAdapter extends RecyclerView.Adapter<MonthlyTransactionAdapter.MonthlyTransactionViewHolder> {

    Context ctx;
    LayoutInflater inflater;
    /**
     * The caller's list is stored as is, not copied, so getItemCount and onBindViewHolder read it
     * as it stands at each call.
     */
    List<MonthlyTransaction> monthlyTransactions;
    /**
     * Stays null until setClickListener is called, and until then taps on rows do nothing.
     */
    ClickListener clickListener;

    public MonthlyTransactionAdapter(Context ctx, List<MonthlyTransaction> transactions) {
        inflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
        this.monthlyTransactions = transactions;
    }

    @Override
    public MonthlyTransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the attaching to RecyclerView.
        View view = inflater.inflate(R.layout.analysis_monthly_row, parent, false);
        return new MonthlyTransactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MonthlyTransactionViewHolder holder, int position) {
        MonthlyTransaction current = monthlyTransactions.get(position);
        holder.monthYear.setText(current.getMonthName() + " " + current.getYear());
        // Two decimals in the default locale, e.g. 1234.5 becomes "1234.50" and -80 becomes
        // "-80.00".
        String currentMonthRevenue = String.format("%.2f", current.getRevenue());
        // Only strictly positive revenue counts as money in, so a month at exactly 0 goes to the
        // money-out branch and shows "RM 0.00".
        if (current.getRevenue() > 0) {
            holder.revenue.setText("RM " + currentMonthRevenue);
            // Colours and dot are set in both branches because holders are recycled, and a reused
            // row would otherwise keep the look of the row it last showed.
            int moneyInColor = ctx.getResources().getColor(R.color.moneyIn);
            holder.monthYear.setTextColor(moneyInColor);
            holder.revenue.setTextColor(moneyInColor);
            holder.rightArrow.setTextColor(moneyInColor);
            holder.leftDot.setImageResource(R.drawable.money_in_dot);
        } else {
            // show the amount without its minus sign
            holder.revenue.setText("RM " + (currentMonthRevenue.startsWith("-") ? currentMonthRevenue.substring(1) : currentMonthRevenue));
            int moneyOutColor = ctx.getResources().getColor(R.color.moneyOut);
            holder.monthYear.setTextColor(moneyOutColor);
            holder.revenue.setTextColor(moneyOutColor);
            holder.rightArrow.setTextColor(moneyOutColor);
            holder.leftDot.setImageResource(R.drawable.money_out_dot);
        }

    }

    @Override
    public int getItemCount() {
        return monthlyTransactions.size();
    }

    public class MonthlyTransactionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView monthYear;
        ImageView leftDot;
        TextView revenue;
        TextView rightArrow;

        public MonthlyTransactionViewHolder(View itemView) {
            super(itemView);
            monthYear = (TextView) itemView.findViewById(R.id.tv_monthly_month_year);
            revenue = (TextView) itemView.findViewById(R.id.tv_monthly_revenue);
            rightArrow = (TextView) itemView.findViewById(R.id.tv_right_arrow);
            leftDot = (ImageView) itemView.findViewById(R.id.iv_simple_circle);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition may return RecyclerView.NO_POSITION while the row is being
                // removed or is not yet laid out, and that value is passed on as is.
                clickListener.itemClicked(v, getAdapterPosition());
            }
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void itemClicked(View view, int position);
    }
}
