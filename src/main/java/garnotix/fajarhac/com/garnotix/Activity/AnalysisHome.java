/*
 * Lists total revenue per calendar month, one row per month, and opens that month's detail screen
 * when a row is tapped. onCreate hands the adapter the monthlyTransactions list itself. onResume
 * refills that same list from Realm and notifies the adapter, so changes made on other screens
 * appear on return. The grouping walks every transaction sorted by date and sums the prices of
 * consecutive ones that share a yyyyMM key. The Realm instance opened in onCreate stays in use
 * until onDestroy closes it.
 */
package garnotix.fajarhac.com.garnotix.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import garnotix.fajarhac.com.garnotix.R;
import garnotix.fajarhac.com.garnotix.SimpleDividerItemDecoration;
import garnotix.fajarhac.com.garnotix.adapter.MonthlyTransactionAdapter;
import garnotix.fajarhac.com.garnotix.pojo.MonthlyTransaction;
import garnotix.fajarhac.com.garnotix.pojo.Transaction;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AnalysisHome extends AppCompatActivity implements MonthlyTransactionAdapter.ClickListener{
    private MonthlyTransactionAdapter adapter;
    /**
     * The adapter keeps a reference to this list object, so the list is cleared and refilled in
     * place rather than replaced.
     */
    List<MonthlyTransaction> monthlyTransactions;
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis_home);

        realm = Realm.getInstance(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        RecyclerView monthlyTransactionList = (RecyclerView) findViewById(R.id.rv_year_and_month_list);
        monthlyTransactionList.addItemDecoration(new SimpleDividerItemDecoration(this));

        monthlyTransactions = new ArrayList<MonthlyTransaction>();
        adapter = new MonthlyTransactionAdapter(this, monthlyTransactions);
        adapter.setClickListener(this);
        monthlyTransactionList.setAdapter(adapter);
        monthlyTransactionList.setLayoutManager(new LinearLayoutManager(this));

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        long timerInSeconds = (timerEnd - timerStart) / 1000;
        Log.d("Timer", "" + timerInSeconds);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing first keeps months from being listed twice each time the screen resumes.
        monthlyTransactions.clear();
        monthlyTransactions.addAll(groupsTransactionsIntoMonthlyData());
        adapter.notifyDataSetChanged();
    }

    long timerStart;
    long timerEnd;

    /**
     * Groups change only when a transaction's key differs from the one before it, so the date sort
     * is what puts each month in one run. For example, prices 10 and -4 on two days of March 2016
     * and then 5 in April give "201603" with revenue 6 and "201604" with revenue 5. With no
     * transactions the loop never runs and the list comes back empty.
     */
    private List<MonthlyTransaction> groupsTransactionsIntoMonthlyData() {
        List<MonthlyTransaction> monthlyGroupedTransactions = new ArrayList<MonthlyTransaction>();
        RealmResults<Transaction> transactions = realm.where(Transaction.class).findAll();
        transactions.sort("date");

        DateFormat dfYearMonth = new SimpleDateFormat("yyyyMM");
        // This starting key never equals a formatted date, because yyyyMM months run from 01 to
        // 12, so the first transaction always opens a group.
        String currentYearAndMonth = "000000";
        MonthlyTransaction monthlyTransaction = new MonthlyTransaction();
        int loopCounter = 0;
        int transactionsSize = transactions.size();

        timerStart = new Date().getTime();

        for (Transaction t : transactions) {
            if (currentYearAndMonth.equals(dfYearMonth.format(t.getDate()))) {
                monthlyTransaction.setRevenue(monthlyTransaction.getRevenue() + t.getPrice());
            } else {
                // The group in progress is stored and replaced only when its revenue has been set;
                // otherwise the same object is filled for the new month.
                if (monthlyTransaction.getRevenue() != null) {
                    monthlyGroupedTransactions.add(monthlyTransaction);
                    monthlyTransaction = new MonthlyTransaction();
                }
                currentYearAndMonth = dfYearMonth.format(t.getDate());
                monthlyTransaction.setYear_month(currentYearAndMonth);
                monthlyTransaction.setMonthName(new SimpleDateFormat("MMM").format(t.getDate()));
                monthlyTransaction.setYear(new SimpleDateFormat("yyyy").format(t.getDate()));
                monthlyTransaction.setRevenue(t.getPrice());
            }
            loopCounter++;
            // The last group is never closed by a key change, so it is added once the final
            // transaction has been counted.
            if(loopCounter == transactionsSize) monthlyGroupedTransactions.add(monthlyTransaction);
        }

        timerEnd = new Date().getTime();

        return monthlyGroupedTransactions;
    }

    @Override
    public void itemClicked(View view, int position) {
        Intent analysisMonthly = new Intent(this, AnalysisMonthly.class);
        analysisMonthly.putExtra("year", monthlyTransactions.get(position).getYear());
        // year_month is yyyyMM, so the text from index 4 is the two-digit month; for example
        // "201603" gives "03", which the detail screen parses as an int.
        analysisMonthly.putExtra("month", monthlyTransactions.get(position).getYear_month().substring(4));
        startActivity(analysisMonthly);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with Realm.getInstance in onCreate.
        realm.close();
    }
}
