package garnotix.fajarhac.com.garnotix;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import garnotix.fajarhac.com.garnotix.pojo.Transaction;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: rows in the app's store, the dialogs and snackbars that it shows. */
public class Robo {

    public static Realm realm() {
        // Each call opens the same application store, so activities see rows stored here; each
        // test's new application starts empty.
        return Realm.getInstance(RuntimeEnvironment.getApplication());
    }

    public static void store(long id, String story, double price, Date date) {
        Transaction t = new Transaction();
        t.setId(id);
        t.setStory(story);
        t.setPrice(price);
        t.setDate(date);
        // Stored without beginTransaction; t itself stays unmanaged, so later changes to it are
        // not stored.
        realm().copyToRealm(t);
    }

    public static RealmResults<Transaction> rows() {
        // Rows come in store order, which the tests treat as the order they were added.
        return realm().where(Transaction.class).findAll();
    }

    /** The dialog shown last, after its pending work has run. */
    public static AlertDialog dialog() {
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static void type(AlertDialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    public static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted, such as saving and refreshing, before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Robolectric's activity manager takes the up intent without starting it: check that up is handled, toward the parent. */
    public static void assertUpGoesTo(AppCompatActivity activity, Class<?> parent) {
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertEquals(parent.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
    }

    /** The text of the newest snackbar in the activity's window, or null. */
    public static String snackbar(Activity activity) {
        ShadowLooper.idleMainLooper();
        TextView newest = newestSnackbar(activity.getWindow().getDecorView(), null);
        return newest == null ? null : newest.getText().toString();
    }

    private static TextView newestSnackbar(View view, TextView newest) {
        // A match returns at once without searching inside it; among siblings the last match found
        // wins and is taken as the newest.
        if (view.getId() == android.support.design.R.id.snackbar_text) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) newest = newestSnackbar(group.getChildAt(i), newest);
        }
        return newest;
    }
}
