/*
 * Static shortcuts for brief user messages: a short Toast, a short Toast that is also written to
 * the debug log, and a long Snackbar anchored on a given view.
 */
package garnotix.fajarhac.com.garnotix.helper;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

public class L {

    public static void t(Context ctx, String s) {
        Toast.makeText(ctx, s, Toast.LENGTH_SHORT).show();
    }

    public static void td(Context ctx, String s) {
        // The same fixed tag is used for every td message.
        String tagName = "Buku Kira2";
        Log.d(tagName, s);
        Toast.makeText(ctx, s, Toast.LENGTH_SHORT).show();
    }

    public static void s(View view, String s) {
        Snackbar.make(view, s, Snackbar.LENGTH_LONG).show();
    }

}
