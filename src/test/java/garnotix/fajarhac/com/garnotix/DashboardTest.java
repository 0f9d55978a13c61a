/*
 * Robolectric tests for MainActivity. They cover today's and this month's totals, adding entries
 * through the add dialog, how an entry line is split into story and price, the price dialog, the
 * navigation drawer and the settings screen. The add helper drives the round button, the dialog it
 * opens and that dialog's confirm button, in that order. It returns the dialog fragment so a test
 * can reach the fragment's transaction.
 */
package garnotix.fajarhac.com.garnotix;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import garnotix.fajarhac.com.garnotix.Activity.AnalysisHome;
import garnotix.fajarhac.com.garnotix.Activity.Info;
import garnotix.fajarhac.com.garnotix.Activity.MainActivity;
import garnotix.fajarhac.com.garnotix.Activity.Setting;
import garnotix.fajarhac.com.garnotix.Activity.SubActivity;
import garnotix.fajarhac.com.garnotix.pojo.Transaction;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import static garnotix.fajarhac.com.garnotix.Robo.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void dashboardShowsTodayAndThisMonthTotals() {
        // 20 + -7.5 = 12.5, shown with a plus sign and the money-in color for both today and this
        // month.
        store(1, "jual nasi", 20, new Date());
        store(2, "beli telur", -7.5, new Date());

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        TextView today = (TextView) activity.findViewById(R.id.tv_today_revenue);
        assertEquals("+ RM 12.50", today.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.moneyIn), today.getCurrentTextColor());
        assertEquals("+ RM 12.50", ((TextView) activity.findViewById(R.id.tv_this_month_revenue)).getText().toString());
        String month = new SimpleDateFormat("MMM").format(new Date());
        // The month label ends with the short month name in parentheses. The expected name is
        // built with the same formatter so the check holds in any locale.
        assertTrue(((TextView) activity.findViewById(R.id.tv_label_this_month)).getText().toString().endsWith(" (" + month + ")"));
    }

    @Test
    public void totalsFollowTheClockWhenTheDashboardResumes() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // The dashboard is made at +14 hours, then the zone moves to -12 hours. These are 26
            // hours apart, so the two zones' calendar days differ.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+14:00"));
            ActivityController<MainActivity> dashboard = Robolectric.buildActivity(MainActivity.class).setup().pause();
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-12:00"));
            Calendar now = Calendar.getInstance();
            // Midnight of the current day in the new zone. The second row sits one second before
            // the next midnight, so both rows fall on that day.
            Date midnight = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE)).getTime();
            // The two zones' days differ, so the day the dashboard was made in holds at most one of these.
            store(1, "awal", 1, midnight);
            store(2, "lewat", 1, new Date(midnight.getTime() + TimeUnit.DAYS.toMillis(1) - 1000));
            // Resuming must recompute the day from the clock in the current zone, so both rows
            // count: 1 + 1 = 2.
            dashboard.resume();
            assertEquals("+ RM 2.00", ((TextView) dashboard.get().findViewById(R.id.tv_today_revenue)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Adds one line through the round button's dialog and returns that dialog. */
    static AddBuySellDialog add(MainActivity activity, String line) {
        // The order matters: the dialog exists only after the click, and the fragment is found by
        // its tag before confirming dismisses it.
        activity.findViewById(R.id.fab_add_activity).performClick();
        AlertDialog dialog = dialog();
        AddBuySellDialog fragment = (AddBuySellDialog) activity.getFragmentManager().findFragmentByTag("transaction dialog");
        type(dialog, R.id.et_transaction, line);
        confirm(dialog);
        return fragment;
    }

    @Test
    public void addingALineStoresItAndRefreshesTheTotals() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // The number in the line becomes the price, and the words around it, with extra spaces,
        // become the story.
        add(activity, "nasi -5.50 kedai");

        assertEquals(1, rows().size());
        assertEquals(-5.5, rows().get(0).getPrice(), 0);
        assertEquals("aktiviti : nasi   kedai [-5.5]", snackbar(activity));
        assertEquals("- RM 5.50", ((TextView) activity.findViewById(R.id.tv_today_revenue)).getText().toString());

        // A line with no number stores price 0 and takes the next id, 2. Its snackbar ends with a
        // reminder about the missing price.
        add(activity, "teh");
        assertEquals(2, realm().where(Transaction.class).max("id").longValue());
        assertEquals(0, rows().get(1).getPrice(), 0);
        assertTrue(snackbar(activity).endsWith("[0.0]. Terlupa letak harga?"));
    }

    @Test
    public void parsingSplitsPriceFromStory() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // Worked cases: '+ 5' saves price 0, 'teh 3' gives story teh and price 3, a bare word or
        // an empty line gives 0, and a lone minus leaves the story nasi.
        add(activity, "nasi -5.50 kedai");
        add(activity, "+ 5");
        add(activity, "teh 3");
        add(activity, "roti");
        add(activity, "");
        add(activity, "nasi -");

        assertEquals("nasi   kedai", rows().get(0).getStory());
        assertEquals(0, rows().get(1).getPrice(), 0);
        assertEquals("teh", rows().get(2).getStory());
        assertEquals(3, rows().get(2).getPrice(), 0);
        assertEquals(0, rows().get(3).getPrice(), 0);
        assertEquals(0, rows().get(4).getPrice(), 0);
        assertEquals("nasi", rows().get(5).getStory());
    }

    @Test
    public void priceDialogHandsThePriceToTheAddDialog() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        AddBuySellDialog added = add(activity, "teh");

        // The empty price is confirmed first, then 1.20. The later one wins, and it reaches both
        // the add dialog's transaction and the stored row.
        for (String price : new String[] {"", "1.20"}) {
            AddPriceDialog priceDialog = new AddPriceDialog();
            // newPrice is set before show so the price dialog has an add dialog to hand its price
            // to.
            priceDialog.newPrice = added;
            priceDialog.show(activity.getFragmentManager(), "price");
            AlertDialog dialog = dialog();
            type(dialog, R.id.et_price, price);
            confirm(dialog);
        }

        assertEquals(1.2, added.userTransaction.getPrice(), 0);
        assertEquals(1.2, rows().get(0).getPrice(), 0);
    }

    @Test
    public void drawerOpensTheOtherScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.app_bar);
        View toggle = null;
        // The drawer toggle is the toolbar's ImageButton child; if there are several, the last one
        // found is used.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toggle = toolbar.getChildAt(i);
        }

        toggle.performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Entries and expected screens are paired by index.
        int[] entries = {R.id.tv_nav_analysis, R.id.tv_nav_info, R.id.tv_nav_sub};
        Class<?>[] screens = {AnalysisHome.class, Info.class, SubActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Each entry click closes the drawer, so once the animations settle it is shut.
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // Two toggles, opening and then closing, leave the drawer shut.
        toggle.performClick();
        settle(drawer);
        toggle.performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    private static void settle(DrawerLayout drawer) {
        // Runs twenty steps of 16 ms, about 320 ms in all. Each step advances the looper and the
        // drawer's scroller so the slide animation finishes.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    @Test
    public void settingsButtonsShowTheirNotices() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The menu item starts Setting, which is then built from that same intent.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Setting.class.getName(), intent.getComponent().getClassName());

        Setting setting = Robolectric.buildActivity(Setting.class, intent).setup().get();
        // Export and delete-all show this same notice; the currency button shows its own.
        String comingSoon = "Tak buat lagi, tunggu kemaskini seterusnya.";
        setting.findViewById(R.id.btn_export_data).performClick();
        assertEquals(comingSoon, snackbar(setting));
        setting.findViewById(R.id.ibtn_edit_currency).performClick();
        assertEquals("Hanya ringgit Malaysia (RM) sahaja yg boleh gunakan buat masa ini", snackbar(setting));
        setting.findViewById(R.id.btn_delete_data_all).performClick();
        assertEquals(comingSoon, snackbar(setting));
    }
}
