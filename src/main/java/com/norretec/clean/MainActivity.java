package com.norretec.clean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.norretec.clean.localad.ExitActivity;

import app.request.MainPagerAdapter;

import java.util.concurrent.TimeUnit;

/**
 * Main screen: the four pages in a ViewPager, the title the visible page sets, and the charging
 * and daily notification work.
 */
public class MainActivity extends BaseActivity {
    public static TextView titleText;
    public static Context context;
    public ViewPager viewPager;
    public MainPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        titleText = (TextView) findViewById(R.id.title);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), getIntent().getIntExtra("tab", 0));
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(pagerAdapter.position);

        WorkManager workManager = WorkManager.getInstance(this);
        Constraints charging = new Constraints.Builder().setRequiresCharging(true).build();
        // ChargingForegroundService queues the next charge's work under the same unique name, so
        // KEEP adds none while one is waiting or running.
        workManager.enqueueUniqueWork("charging", ExistingWorkPolicy.KEEP,
                new OneTimeWorkRequest.Builder(ChargingWorker.class).addTag("charging").setConstraints(charging).build());
        workManager.enqueueUniquePeriodicWork("notify", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(NotifyWorker.class, 1, TimeUnit.DAYS).build());
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ExitActivity.class));
    }
}
