/*
 * Fills the Realm with generated transactions and lists what is stored, on a toolbar screen with
 * Up navigation. The write button calls fakeDataToRealm, which builds 1000 records with random
 * prices and times and commits each one separately. The read button prints the story and price of
 * every stored record. Both use the Realm opened in onCreate, which onDestroy closes.
 */
package garnotix.fajarhac.com.garnotix.Activity;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import garnotix.fajarhac.com.garnotix.InternalFileData;
import garnotix.fajarhac.com.garnotix.R;
import garnotix.fajarhac.com.garnotix.pojo.Transaction;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class SubActivity extends AppCompatActivity {
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);

        realm = Realm.getInstance(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Button read_data = (Button) findViewById(R.id.btn_read_data);
        Button write = (Button) findViewById(R.id.btn_write);
        final TextView show_read = (TextView) findViewById(R.id.tv_show_read);

        // The new instance is not kept, so anything it does happens while it is being constructed.
        new InternalFileData(this, "ui");

        write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fakeDataToRealm();
            }
        });

        read_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds one line per record in findAll order, story then price, for example
                // "action 5 - 42.1". With no records, the view is cleared.
                String show = "";
                RealmQuery<Transaction> query = realm.where(Transaction.class);
                RealmResults<Transaction> result = query.findAll();
                for (Transaction t:result) {
                    show += t.getStory() + " - " + t.getPrice() + "\n";
                }
                show_read.setText(show);
            }
        });

    }

    private void fakeDataToRealm() {
        Transaction t, lastTransaction = new Transaction();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        Double act, price;
        int year = 2015, month = Calendar.NOVEMBER, day = 1;
        // Generates 1000 records spread from November 2015 to March 2016.
        for (int i=0; i<1000; i++){

            // Month by index: 0–139 November, 140–299 December, 300–499 January 2016, 500–899
            // February, 900–999 March.
            if (i==140) month = Calendar.DECEMBER;
            else if (i==300){
                month = Calendar.JANUARY;
                year = 2016;
            }
            else if (i==500) month = Calendar.FEBRUARY;
            else if (i==900) month = Calendar.MARCH;

            // i=29 gives day 30, and i=30 gives day 0, which a lenient GregorianCalendar rolls
            // back to the last day of the previous month. Day 30 in February 2016 likewise rolls
            // forward to 1 March.
            day = (i+1) % 31;

            act = Math.random()>0.5?1.0:-1.0;
            int multiplier = getPriceMultiplier();
            // price lies strictly between -multiplier and +multiplier. For example, -1.0 × 0.25 ×
            // 100 gives -25.0.
            price = act * Math.random() * multiplier;

            t = new Transaction();
            t.setStory("action " +i);
            t.setPrice( price);
            t.setDate(new GregorianCalendar(year, month, day, (int) Math.floor(Math.random() * 24), (int) Math.floor(Math.random() * 60),0).getTime());

            realm.beginTransaction();
            // Ids are the current max plus one, read inside the write transaction. An empty table
            // has no max, so its first record gets 1; a second write goes on after the stored ids.
            Number maxId = realm.where(Transaction.class).max("id");
            if (maxId == null) t.setId(1L);
            else {
                t.setId(maxId.longValue() + 1);
            }
            // copyToRealm stores a managed copy and t stays unmanaged, so t's date can still be
            // read below after the commit.
            realm.copyToRealm(t);
            realm.commitTransaction();

            // Compares each record with the midnight that starts 30 March 2016, and logs the same
            // line for records at or after that moment.
            Date marchThirtieth = new GregorianCalendar(2016, Calendar.MARCH, 30).getTime();
            if (t.getDate().after(marchThirtieth)){
                Log.d("Date","yes date is 30 march which is : " + sdf.format(t.getDate()));
            }else if (t.getDate().equals(marchThirtieth)){
                Log.d("Date","yes date is 30 march which is : " + sdf.format(t.getDate()));
            }

            if (i==999) lastTransaction = t;

        }
        Log.d("Transaction", "last date " + sdf.format(lastTransaction.getDate()));
    }

    /**
     * The two random draws are separate. The first gives 100 with chance 0.3; otherwise the second
     * gives 1000 with chance 0.6, which is 0.42 overall. The remaining 0.28 keep 10.
     */
    private int getPriceMultiplier(){
        int multiplier = 10;
        if (Math.random() < 0.3) {
            multiplier = 100;
        }else if (Math.random() < 0.6){
            multiplier = 1000;
        }
        return multiplier;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sub, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        boolean returnVal = true;
        if (id == R.id.action_settings) {
            Toast.makeText(this,R.string.action_settings,Toast.LENGTH_SHORT).show();
        }else{
            // Home first navigates up from this task and then still passes the item to the
            // superclass.
            if (id == android.R.id.home) {
                NavUtils.navigateUpFromSameTask(this);
            }
            returnVal = super.onOptionsItemSelected(item);
        }

        return returnVal;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }


}
