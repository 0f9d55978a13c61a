/*
 * Shows a settings screen with an Up-enabled toolbar and three controls: export, delete-all and a
 * currency button. onCreate looks them up, along with the currency text, and makes the activity
 * their click listener. onClick answers each one only by passing the window's root view and a
 * message to L.s, and changes no data.
 */
package garnotix.fajarhac.com.garnotix.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import garnotix.fajarhac.com.garnotix.R;
import garnotix.fajarhac.com.garnotix.helper.L;

public class Setting extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        btnExportData = (Button) findViewById(R.id.btn_export_data);
        iBtnEditCurrency = (ImageButton) findViewById(R.id.ibtn_edit_currency);
        btnDeleteDataAll = (Button) findViewById(R.id.btn_delete_data_all);
        currencyInUsed = (TextView) findViewById(R.id.tv_currency);

        btnExportData.setOnClickListener(this);
        iBtnEditCurrency.setOnClickListener(this);
        btnDeleteDataAll.setOnClickListener(this);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    Button btnExportData;
    ImageButton iBtnEditCurrency;
    Button btnDeleteDataAll;
    TextView currencyInUsed;

    /**
     * The three id checks are independent. Export and delete-all pass the same message, and the
     * currency button passes its own.
     */
    @Override
    public void onClick(View view) {
        String comingSoon = "Tak buat lagi, tunggu kemaskini seterusnya.";
        // The root view comes from btnExportData whichever control was clicked, so all three pass
        // the same root view.
        View rootview = btnExportData.getRootView();
        if (view.getId() == R.id.btn_export_data){
            L.s(rootview,comingSoon);
        }

        if (view.getId() == R.id.btn_delete_data_all){
            L.s(rootview,comingSoon);
        }

        if (view.getId() == R.id.ibtn_edit_currency){
            L.s(rootview,"Hanya ringgit Malaysia (RM) sahaja yg boleh gunakan buat masa ini");
        }
    }
}
