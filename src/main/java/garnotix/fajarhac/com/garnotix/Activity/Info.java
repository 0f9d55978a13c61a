/*
 * Shows an info screen with an Up-enabled toolbar, two story texts rendered from HTML string
 * resources, and two text views that open web pages. onCreate looks up the views, fills the texts
 * and registers the activity as the click listener for both link views. onClick then matches the
 * clicked view's id to choose the address.
 */
package garnotix.fajarhac.com.garnotix.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import garnotix.fajarhac.com.garnotix.R;

public class Info extends AppCompatActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        fajarhacCom = (TextView) findViewById(R.id.tv_dev_blog);
        cakapcakapCom = (TextView) findViewById(R.id.tv_dev_another_web);

        appStory = (TextView) findViewById(R.id.tv_app_story);
        appStory.setText(Html.fromHtml(getString(R.string.tv_app_story)));
        moreAppStory = (TextView) findViewById(R.id.tv_more_app_story);
        moreAppStory.setText(Html.fromHtml(getString(R.string.tv_more_app_story)));

        fajarhacCom.setOnClickListener(this);
        cakapcakapCom.setOnClickListener(this);
        // Only appStory gets a link movement method, so only links inside it respond to taps.
        // moreAppStory is styled the same way but has no movement method set here.
        appStory.setMovementMethod(LinkMovementMethod.getInstance());


        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    TextView fajarhacCom, cakapcakapCom, appStory,moreAppStory;

    /**
     * The two id checks are independent, and a view with neither id starts nothing. Each match
     * fires an ACTION_VIEW intent, so the system opens the address in an app that handles it.
     */
    public void onClick(View view) {

        String fajarhacDotCom = "http://developer-blog.example";
        String cakapcakapDotCom = "http://other-site.example";

        if (view.getId() == R.id.tv_dev_blog){
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fajarhacDotCom));
            startActivity(myIntent);
        }

        if (view.getId() == R.id.tv_dev_another_web){
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(cakapcakapDotCom));
            startActivity(myIntent);
        }

    }


}
