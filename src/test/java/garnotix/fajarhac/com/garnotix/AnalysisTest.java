/*
 * Robolectric tests for the monthly analysis screens. AnalysisHome lists one row per month with
 * its summed price, and AnalysisMonthly lists one month's rows and total, chosen by the year and
 * month string extras. Each test stores rows through Robo.store before building the activity,
 * because the screens read the store when they are set up or resumed. Rows are read back through
 * RecyclerView view holders after idling the main looper. Colors are compared against the moneyIn
 * and moneyOut resources.
 */
package garnotix.fajarhac.com.garnotix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import garnotix.fajarhac.com.garnotix.Activity.AnalysisHome;
import garnotix.fajarhac.com.garnotix.Activity.AnalysisMonthly;
import garnotix.fajarhac.com.garnotix.Activity.MainActivity;
import garnotix.fajarhac.com.garnotix.Activity.Setting;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import static garnotix.fajarhac.com.garnotix.Robo.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {
    /**
     * Two entries fall in one month at different times and one in the next month, so both grouping
     * by month and ordering by date can be checked. GregorianCalendar months are zero-based, so 10
     * is the eleventh month.
     */
    private static final Date NOV_3 = new GregorianCalendar(2015, 10, 3, 9, 30).getTime();
    private static final Date NOV_20 = new GregorianCalendar(2015, 10, 20, 18, 0).getTime();
    private static final Date DEC_1 = new GregorianCalendar(2015, 11, 1).getTime();

    private static View row(Activity activity, int list, int position) {
        // Idles the looper first so the adapter's pending layout runs and the view holder exists.
        // Without this, findViewHolderForAdapterPosition can return null.
        ShadowLooper.idleMainLooper();
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView text(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    private static int background(View view) {
        // The cast holds only when the background is a ColorDrawable; any other drawable throws
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * setup runs create, start and resume, so the month screen has loaded its rows before the test
     * reads it.
     */
    private static ActivityController<AnalysisMonthly> month(String year, String month) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnalysisMonthly.class)
                .putExtra("year", year).putExtra("month", month);
        return Robolectric.buildActivity(AnalysisMonthly.class, intent).setup();
    }

    @Test
    public void monthlyAnalysisListsEachMonthWithItsSum() {
        // Expected sums: the first month gets 10 + -4 = 6, shown in the money-in color. The next
        // month gets -3, shown unsigned as RM 3.00 in the money-out color.
        store(1, "a", 10, NOV_3);
        store(2, "b", -3, DEC_1);
        store(3, "c", -4, NOV_20);

        AnalysisHome activity = Robolectric.setupActivity(AnalysisHome.class);

        View november = row(activity, R.id.rv_year_and_month_list, 0);
        // The month name comes from SimpleDateFormat in the default locale, so the expected text
        // is built the same way rather than written out.
        assertEquals(new SimpleDateFormat("MMM").format(NOV_3) + " 2015", text(november, R.id.tv_monthly_month_year).getText().toString());
        assertEquals("RM 6.00", text(november, R.id.tv_monthly_revenue).getText().toString());
        assertEquals(color(R.color.moneyIn), text(november, R.id.tv_monthly_revenue).getCurrentTextColor());
        View december = row(activity, R.id.rv_year_and_month_list, 1);
        assertEquals("RM 3.00", text(december, R.id.tv_monthly_revenue).getText().toString());
        assertEquals(color(R.color.moneyOut), text(december, R.id.tv_monthly_revenue).getCurrentTextColor());

        // Clicking a month row starts AnalysisMonthly with the year and a two-digit month number
        // as string extras.
        december.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnalysisMonthly.class.getName(), started.getComponent().getClassName());
        assertEquals("2015", started.getStringExtra("year"));
        assertEquals("12", started.getStringExtra("month"));
    }

    @Test
    public void oneMonthListsItsRowsInDateOrderUnderItsTotal() {
        // The rows are stored out of date order, plus one row in another month. This checks that
        // the month screen filters by month and sorts by date, so the earlier row shows first.
        store(1, "lewat", -3, NOV_20);
        store(2, "awal", 10, NOV_3);
        store(3, "bulan lain", 100, DEC_1);

        AnalysisMonthly activity = month("2015", "11").get();

        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_monthly_transactions)).getAdapter().getItemCount());
        assertEquals("awal", text(row(activity, R.id.rv_monthly_transactions, 0), R.id.tv_transaction_story).getText().toString());
        assertEquals("lewat", text(row(activity, R.id.rv_monthly_transactions, 1), R.id.tv_transaction_story).getText().toString());
        TextView total = (TextView) activity.findViewById(R.id.tv_this_month_revenue);
        // The total is 10 + -3 = 7. Its positive sign colors the background, not the text, with
        // moneyIn.
        assertEquals("RM 7.00", total.getText().toString());
        assertEquals(color(R.color.moneyIn), background(total));

        // Clicking the total opens an alert dialog; only its title is checked.
        total.performClick();
        assertEquals("Nasihat", ((TextView) dialog().findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void editingARowSavesItAndRefreshesTheMonth() {
        store(1, "awal", 10, NOV_3);
        store(2, "lewat", -3, NOV_20);
        AnalysisMonthly activity = month("2015", "11").get();
        TextView total = (TextView) activity.findViewById(R.id.tv_this_month_revenue);

        // Clicking a row shows a snackbar with its id and date, then opens an edit dialog. The
        // date pattern uses hh, a twelve-hour hour.
        row(activity, R.id.rv_monthly_transactions, 0).performClick();
        assertEquals("1 - " + new SimpleDateFormat("yyyyMMdd hh:mm:ss").format(NOV_3), snackbar(activity));
        AlertDialog dialog = dialog();
        type(dialog, R.id.et_price, "12");
        type(dialog, R.id.et_story, "kopi");
        confirm(dialog);

        assertEquals("kopi", rows().get(0).getStory());
        // After saving 12 over 10, the total becomes 12 + -3 = 9 and the edited row is rebound
        // with its new story.
        assertEquals("RM 9.00", total.getText().toString());
        assertEquals("kopi", text(row(activity, R.id.rv_monthly_transactions, 0), R.id.tv_transaction_story).getText().toString());

        row(activity, R.id.rv_monthly_transactions, 0).performClick();
        dialog = dialog();
        // An empty price saves as 0 and a blank story keeps the old one. The total turns to 0 + -3
        // = -3, shown as RM 3.00 on the money-out background.
        type(dialog, R.id.et_price, "");
        type(dialog, R.id.et_story, " ");
        confirm(dialog);

        assertEquals("kopi", rows().get(0).getStory());
        assertEquals(0, rows().get(0).getPrice(), 0);
        assertEquals("RM 3.00", total.getText().toString());
        assertEquals(color(R.color.moneyOut), background(total));

        // The German locale uses a comma as decimal separator. Confirming the dialog unchanged
        // under it must still leave the price at -3. The finally block restores the locale so
        // other tests are not affected.
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMANY);
            row(activity, R.id.rv_monthly_transactions, 1).performClick();
            confirm(dialog());
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals(-3, rows().get(1).getPrice(), 0);
    }

    @Test
    public void upGoesToTheDeclaredParent() {
        // Checks that up navigation on both screens resolves to the parent each one declares.
        assertUpGoesTo(month("2015", "11").get(), AnalysisHome.class);
        assertUpGoesTo(Robolectric.setupActivity(Setting.class), MainActivity.class);
    }

    @Test
    public void monthsAreGroupedOnResumeAndZeroIsMoneyOutExceptForOneRow() {
        // The controller is built once and then paused and resumed, which shows that the list
        // reloads on resume and not only on create.
        ActivityController<AnalysisHome> home = Robolectric.buildActivity(AnalysisHome.class).setup();
        assertEquals(0, ((RecyclerView) home.get().findViewById(R.id.rv_year_and_month_list)).getAdapter().getItemCount());

        Date now = new Date();
        // 5 + -5 + 0 sums to zero. The month list shows that in the money-out color, and the
        // dashboard shows it as - RM 0.00.
        store(1, "masuk", 5, now);
        store(2, "keluar", -5, now);
        store(3, "percuma", 0, now);
        home.pause().resume();
        View thisMonth = row(home.get(), R.id.rv_year_and_month_list, 0);
        assertEquals(1, ((RecyclerView) home.get().findViewById(R.id.rv_year_and_month_list)).getAdapter().getItemCount());
        assertEquals("RM 0.00", text(thisMonth, R.id.tv_monthly_revenue).getText().toString());
        assertEquals(color(R.color.moneyOut), text(thisMonth, R.id.tv_monthly_revenue).getCurrentTextColor());

        TextView today = (TextView) Robolectric.setupActivity(MainActivity.class).findViewById(R.id.tv_today_revenue);
        assertEquals("- RM 0.00", today.getText().toString());
        assertEquals(color(R.color.moneyOut), today.getCurrentTextColor());

        Calendar calendar = Calendar.getInstance();
        // The month extra is zero-padded to two digits, the same form the home screen puts in its
        // intent.
        AnalysisMonthly month = month(String.valueOf(calendar.get(Calendar.YEAR)),
                String.format("%02d", calendar.get(Calendar.MONTH) + 1)).get();
        assertEquals(color(R.color.moneyOut), background(month.findViewById(R.id.tv_this_month_revenue)));
        // The row stored third holds the zero price, which the month screen colors as money in,
        // unlike the zero sums above.
        View free = row(month, R.id.rv_monthly_transactions, 2);
        assertEquals(color(R.color.moneyIn), text(free, R.id.tv_transaction_price).getCurrentTextColor());
    }
}
