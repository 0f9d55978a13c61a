package garnotix.fajarhac.com.garnotix;

import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import garnotix.fajarhac.com.garnotix.Activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import static garnotix.fajarhac.com.garnotix.Robo.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void dashboardShowsTodayAndThisMonthTotals() {
        store(1, "jual nasi", 20, new Date());
        store(2, "beli telur", -7.5, new Date());

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        TextView today = (TextView) activity.findViewById(R.id.tv_today_revenue);
        assertEquals("+ RM 12.50", today.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.moneyIn), today.getCurrentTextColor());
        assertEquals("+ RM 12.50", ((TextView) activity.findViewById(R.id.tv_this_month_revenue)).getText().toString());
        String month = new SimpleDateFormat("MMM").format(new Date());
        assertTrue(((TextView) activity.findViewById(R.id.tv_label_this_month)).getText().toString().endsWith(" (" + month + ")"));
    }
}
