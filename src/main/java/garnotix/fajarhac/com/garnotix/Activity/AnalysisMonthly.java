/*
 * Shows one month's transactions and their net total, using year and month strings passed as
 * intent extras. onCreate turns the extras into a date range that runs from the first instant of
 * the month to the last millisecond of its last day. The list query and the total both use that
 * range. Tapping a row opens EditBuySellDialog, whose onEditTransaction callback recomputes the
 * total and runs the query again. onResume also recomputes the total, and the sign of the total
 * decides whether the header and app bar take the moneyIn or the moneyOut color.
 */
package garnotix.fajarhac.com.garnotix.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import garnotix.fajarhac.com.garnotix.EditBuySellDialog;
import garnotix.fajarhac.com.garnotix.R;
import garnotix.fajarhac.com.garnotix.adapter.TransactionAdapter;
import garnotix.fajarhac.com.garnotix.helper.L;
import garnotix.fajarhac.com.garnotix.pojo.Transaction;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class AnalysisMonthly extends AppCompatActivity
        implements TransactionAdapter.ClickListener, EditBuySellDialog.EditBuyDialogListener {
    private Realm realm;
    private List<Transaction> transactions;
    private TransactionAdapter transactionAdapter;
    private RealmResults<Transaction> transactionsResult;
    private Date dateStart, dateEnd;
    private int year, month;
    private Double lossProfitInMonth = 0d;
    private GregorianCalendar calendar;
    private SimpleDateFormat sdf;


    @Bind(R.id.rv_monthly_transactions)
    RecyclerView transactionsList;
    @Bind(R.id.tv_this_month_revenue)
    TextView lossProfitInThisMonth;
    @Bind(R.id.app_bar)
    Toolbar appbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis_monthly);
        realm = Realm.getInstance(this);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // Both extras must be present as numeric strings; the month arrives as a one-based number.
        year = Integer.parseInt(extras.getString("year"));
        // Calendar months are zero-based, so the "03" extra from the home screen becomes 2, which
        // is March.
        month = Integer.parseInt(extras.getString("month")) - 1;
        sdf = new SimpleDateFormat("MMM");
        // This calendar also supplies getActualMaximum below, which gives the real length of the
        // month, for example 29 for February 2016.
        calendar = new GregorianCalendar(year, month, 1);
        dateStart = calendar.getTime();
        // The range ends at 23:59:59.999 of the last day, so the whole final second is inside it.
        dateEnd = new Date(new GregorianCalendar(year, month, calendar.getActualMaximum(Calendar.DATE), 23, 59, 59).getTimeInMillis() + 999);

        appbar.setTitle(sdf.format(dateStart) + " " + year);
        setSupportActionBar(appbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        transactions = new ArrayList<Transaction>();

        transactionsResult = realm.where(Transaction.class).between("date", dateStart, dateEnd).findAll();
        transactionsResult.sort("date");
        // The adapter is handed this sorted Realm result, not the transactions list created above.
        transactionAdapter = new TransactionAdapter(this, transactionsResult);
        transactionAdapter.setClickListener(this);
        transactionsList.setAdapter(transactionAdapter);
        transactionsList.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUI();
    }

    private void updateUI() {
        // The total is queried separately over the same date range as the list, so it covers every
        // transaction shown.
        lossProfitInMonth = realm.where(Transaction.class).between("date", dateStart, dateEnd).sum("price").doubleValue();

        // A total of exactly zero takes the else branch and is shown in the moneyOut color.
        if (lossProfitInMonth > 0) {
            lossProfitInThisMonth.setText("RM " + String.format("%.2f", lossProfitInMonth));
            lossProfitInThisMonth.setBackgroundColor(getResources().getColor(R.color.moneyIn));
            appbar.setBackgroundColor(getResources().getColor(R.color.moneyIn));
        } else {
            // Show the loss without its minus sign
            lossProfitInThisMonth.setText("RM " + String.format("%.2f", Math.abs(lossProfitInMonth)));
            lossProfitInThisMonth.setBackgroundColor(getResources().getColor(R.color.moneyOut));
            appbar.setBackgroundColor(getResources().getColor(R.color.moneyOut));
        }
    }

    @OnClick(R.id.tv_this_month_revenue)
    void OnClick(View view) {
        String title = "Nasihat";
        String message = "Alhamdulillah. Untung rugi semua datang dari Allah. Bersyukur dan bersabarlah.";
        final AlertDialog alertDialog = new AlertDialog.Builder(AnalysisMonthly.this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    @Override
    public void itemClicked(View view, int position) {
        // Positions index the same sorted result the adapter shows, so a position maps straight to
        // the tapped transaction.
        Transaction transaction = transactionsResult.get(position);
        SimpleDateFormat spf = new SimpleDateFormat("yyyyMMdd hh:mm:ss");
        L.s(view.getRootView(), transaction.getId() + " - " + spf.format(transaction.getDate()));

        EditBuySellDialog editTransaction = new EditBuySellDialog();
        // The dialog reads these fields while building its view, so they have to be set before
        // show is called.
        editTransaction.transaction = transaction;
        editTransaction.transactionPos = position;
        editTransaction.show(getFragmentManager(), "transaction dialog");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with Realm.getInstance in onCreate.
        realm.close();
    }

    @Override
    public void onEditTransaction(int position, Transaction trans) {
        updateUI();
        // After an edit, the total is refreshed and the range is queried and sorted again before
        // the adapter is told its data changed.
        transactionsResult = realm.where(Transaction.class).between("date", dateStart, dateEnd).findAll();
        transactionsResult.sort("date");
        transactionAdapter.notifyDataSetChanged();
    }
}
