package com.vallelia.jiocandidate.views.dashboard.jobs.jobdetail;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallelia.jiocandidate.views.base.BaseActivity;

/**
 * Shows the description of a functional area. The job list and job detail screens start it with
 * the description, an HTML text, in the extra FUNCTIONAL_AREA_DESCRIPTION.
 */
public class CategoryDescriptonActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        String description = getIntent().getStringExtra("FUNCTIONAL_AREA_DESCRIPTION");
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        TextView descriptionText = new TextView(this);
        descriptionText.setPadding(padding, padding, padding, padding);
        descriptionText.setText(description == null ? "" : Html.fromHtml(description));

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(descriptionText);
        setContentView(scrollView);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The up button closes the screen, back to the job list or job detail.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
