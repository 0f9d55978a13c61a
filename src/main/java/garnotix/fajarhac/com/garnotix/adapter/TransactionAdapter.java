/*
 * Feeds a RecyclerView with one row per Transaction, showing its story and its signed price in RM.
 * Rows are inflated in onCreateViewHolder, and each holder finds its views once. onBindViewHolder
 * fills them for each position and colours the row as money in or money out by the price's sign.
 * Taps go through the holder to a ClickListener set with setClickListener, if one is set.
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
import garnotix.fajarhac.com.garnotix.pojo.Transaction;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {

    private LayoutInflater layoutInflater;
    private Context ctx;
    private List<Transaction> transactions;
    /**
     * Package-private and null until setClickListener is called, and taps are ignored while it is
     * null.
     */
    ClickListener clickListener;

    public TransactionAdapter(Context ctx, List<Transaction> transactions) {
        layoutInflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
        this.transactions = transactions;
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.transaction_row, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        holder.story.setText(transactions.get(position).getStory());
        double price = transactions.get(position).getPrice();
        // The sign is kept here, unlike the monthly rows, so -3.5 shows as "RM -3.50" and 12 as
        // "RM 12.00". The # flag only forces a decimal point, which two decimals already give.
        holder.price.setText("RM " + String.format("%#.2f", price));
        // A price of exactly zero counts as money in here, whereas the monthly adapter treats zero
        // revenue as money out.
        if (price >= 0) {
            // Both branches set every colour and the dot, so a recycled holder never keeps the
            // previous row's styling.
            holder.story.setTextColor(ctx.getResources().getColor(R.color.moneyIn));
            holder.price.setTextColor(ctx.getResources().getColor(R.color.moneyIn));
            holder.dot.setImageResource(R.drawable.money_in_dot);
        } else {
            holder.story.setTextColor(ctx.getResources().getColor(R.color.moneyOut));
            holder.price.setTextColor(ctx.getResources().getColor(R.color.moneyOut));
            holder.dot.setImageResource(R.drawable.money_out_dot);
        }
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView story;
        TextView price;
        ImageView dot;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            story = (TextView) itemView.findViewById(R.id.tv_transaction_story);
            price = (TextView) itemView.findViewById(R.id.tv_transaction_price);
            dot = (ImageView) itemView.findViewById(R.id.iv_simple_circle);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // The position may be RecyclerView.NO_POSITION during removal or before layout,
                // and it is handed over unchanged.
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
