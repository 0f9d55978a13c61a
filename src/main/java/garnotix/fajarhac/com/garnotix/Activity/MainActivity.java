/*
 * Shows today's and this month's transaction totals as signed text, each with a two-slice pie of
 * incoming against outgoing sums. onCreate binds the views, opens a Realm and wires the drawer and
 * the add button. onResume computes the day and month date ranges and calls updateUI, which sums
 * prices in the Realm within those ranges. The add dialog reports back through
 * onNewTransactionInserted, which redraws using the ranges from the latest resume, and onDestroy
 * closes the Realm.
 */
package garnotix.fajarhac.com.garnotix.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import garnotix.fajarhac.com.garnotix.AddBuySellDialog;
import garnotix.fajarhac.com.garnotix.NavigationDrawerFragment;
import garnotix.fajarhac.com.garnotix.R;
import garnotix.fajarhac.com.garnotix.pojo.Transaction;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class MainActivity extends AppCompatActivity
        implements NavigationDrawerFragment.OnFragmentInteractionListener, AddBuySellDialog.AddBuyDialogListener {
    @Bind(R.id.app_bar)
    Toolbar toolbar;
    @Bind(R.id.tv_today_revenue)
    TextView lossProfitToday;
    @Bind(R.id.tv_this_month_revenue)
    TextView lossProfitThisMonth;
    @Bind(R.id.pie_chart_today)
    PieChartView pieChartViewToday;
    @Bind(R.id.pie_chart_this_month)
    PieChartView pieChartViewThisMonth;
    @Bind(R.id.tv_label_this_month)
    TextView labelThisMonth;
    AddBuySellDialog addTransaction;
    Realm realm;
    /**
     * These are null until the first onResume, and updateUI reads all four, so updateUI must not
     * run before onResume has set them.
     */
    Date todayStart, todayEnd, thisMonthStart, thisMonthEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This must run before any bound field is used, starting with the toolbar a few lines
        // below.
        ButterKnife.bind(this);
        realm = Realm.getInstance(this);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        NavigationDrawerFragment drawerFragment
                = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        // The drawer fragment is fetched by id rather than created here, then given the drawer
        // layout and the toolbar.
        drawerFragment.setUp(R.id.fragment_navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab_add_activity);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog is built on each tap and shown through the platform fragment
                // manager rather than the support one.
                addTransaction = new AddBuySellDialog();
                addTransaction.show(getFragmentManager(), "transaction dialog");
            }
        });

        SimpleDateFormat sdf = new SimpleDateFormat("MMM");
        // Appends the abbreviated month name in the default locale, for example "(Mar)". This runs
        // only in onCreate, so the label keeps the month in which the activity was created.
        labelThisMonth.setText(labelThisMonth.getText() + " (" + sdf.format(new Date()) + ")");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ranges are set on each resume, so an activity left open past midnight moves on to the
        // new day.
        Calendar now = Calendar.getInstance();

        // Day bounds in local time: midnight to 23:59:59.999, the whole last second included.
        todayStart = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE)).getTime();
        todayEnd = new Date(new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE), 23, 59, 59).getTimeInMillis() + 999);

        thisMonthStart = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1).getTime();
        // getActualMaximum on now gives the length of the current month. For February 2016 it is
        // 29, so the range ends on 29 February at 23:59:59.999.
        thisMonthEnd = new Date(new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59).getTimeInMillis() + 999);

        updateUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void onNewTransactionInserted() {
        updateUI();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.

        boolean returnVal = true;
        // The settings item opens the Setting screen and consumes the event. Every other item,
        // Home/Up included, goes to the superclass.
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this,Setting.class));
        }else{
            returnVal = super.onOptionsItemSelected(item);
        }

        return returnVal;
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Builds a two-slice ring: profitValue in the money-in color, then lossValue in the money-out
     * color, each labelled to two decimals, so 12.5 shows as "12.50". updateUI passes lossValue as
     * a sum of negative prices, so its label keeps the minus sign, as in "-3.40".
     */
    public void drawPieChart(PieChartView pieChartView, Double profitValue, Double lossValue){
        List values = new ArrayList();

        SliceValue sliceValueProfit = new SliceValue(profitValue.floatValue(), getResources().getColor(R.color.moneyIn), 2)
                .setLabel(String.format("%.2f", profitValue));
        SliceValue sliceValueLoss = new SliceValue(lossValue.floatValue(), getResources().getColor(R.color.moneyOut), 2)
                .setLabel(String.format("%.2f", lossValue));


        values.add(sliceValueProfit);
        values.add(sliceValueLoss);

        final PieChartData data = new PieChartData();
        data.setValues(values);

        data.setHasCenterCircle(true);

        data.setCenterCircleScale(0.96f);
        data.setHasLabels(true);
        data.setValueLabelsTextColor(getResources().getColor(android.R.color.primary_text_dark));
        data.setValueLabelBackgroundAuto(true);

        pieChartView.setPieChartData(data);
        pieChartView.setChartRotationEnabled(false);
        pieChartView.setCircleFillRatio(.99f);
        // Touch and rotation are switched off, and the chart is set to a fixed 90 degrees without
        // animation, so the slices always start at the same angle.
        pieChartView.setInteractive(false);
        pieChartView.setScrollContainer(true);
        pieChartView.setChartRotation(90, false);

    }

    /**
     * Runs six separate sum queries on price: for each range, the total, the sum of prices at or
     * above zero, and the sum of prices below zero. For non-NaN prices the last two split the
     * records between them, so profit plus loss equals the total.
     */
    private void updateUI() {
        Double todayRevenue = (Double) realm.where(Transaction.class).between("date", todayStart, todayEnd).sum("price");
        Double todayRevenueProfit = (Double) realm.where(Transaction.class).between("date", todayStart, todayEnd).greaterThanOrEqualTo("price", 0.0).sum("price");
        Double todayRevenueLoss = (Double) realm.where(Transaction.class).between("date", todayStart, todayEnd).lessThan("price", 0.0).sum("price");
        Double thisMonthRevenue = (Double) realm.where(Transaction.class).between("date", thisMonthStart, thisMonthEnd).sum("price");
        Double thisMonthRevenueProfit = (Double) realm.where(Transaction.class).between("date", thisMonthStart, thisMonthEnd).greaterThanOrEqualTo("price", 0.0).sum("price");
        Double thisMonthRevenueLoss = (Double) realm.where(Transaction.class).between("date", thisMonthStart, thisMonthEnd).lessThan("price", 0.0).sum("price");

        // A total of exactly zero takes the else branch and shows "- RM 0.00" in the money-out
        // color. A negative total such as -15.456 goes through Math.abs and prints as "- RM
        // 15.46", with the sign carried only by the prefix.
        if (todayRevenue > 0.0) {
            lossProfitToday.setText("+ RM " + String.format("%#.2f", todayRevenue));
            lossProfitToday.setTextColor(getResources().getColor(R.color.moneyIn));
        } else {
            lossProfitToday.setText("- RM " + String.format("%#.2f", Math.abs(todayRevenue)));
            lossProfitToday.setTextColor(getResources().getColor(R.color.moneyOut));
        }

        drawPieChart(pieChartViewToday, todayRevenueProfit,todayRevenueLoss);

        if (thisMonthRevenue > 0.0) {
            lossProfitThisMonth.setText("+ RM " + String.format("%#.2f", thisMonthRevenue));
            lossProfitThisMonth.setTextColor(getResources().getColor(R.color.moneyIn));
        } else {
            lossProfitThisMonth.setText("- RM " + String.format("%#.2f", Math.abs(thisMonthRevenue)));
            lossProfitThisMonth.setTextColor(getResources().getColor(R.color.moneyOut));
        }

        drawPieChart(pieChartViewThisMonth, thisMonthRevenueProfit, thisMonthRevenueLoss);
    }
}
