/*
 * Scripted optimization screen. It loads a drawable into cpuImage with Glide and slides heartImage
 * 1000 px right over 5 s. A horizontal list backed by the static CpuCoolerFragment.batteryItems is
 * stepped through on timers, and OptimizedActivity opens at 5.5 s if the screen is still active.
 * Each step removes an entry from that shared static list, so the list is shorter after this
 * screen runs.
 */
package com.norretec.clean;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.ads.CpuCoolerFragment;
import app.charging.ui.CpuAppsAdapter;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class BatteryOptimizer extends BaseActivity {
    public CpuAppsAdapter adapter;
    public ImageView cpuImage;
    public ImageView heartImage;

    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battery_optimizer);
        this.cpuImage = (ImageView) findViewById(R.id.cpu);
        this.heartImage = (ImageView) findViewById(R.id.heart);
        // Load the animated image into cpuImage, honouring the view's scale type.
        Glide.with(this).load(R.drawable.battery_optimizing).into(cpuImage);
        // Moves the view along x from 0 to 1000 px with y fixed. fillAfter keeps it at the end
        // position until onAnimationEnd clears its images.
        TranslateAnimation animation = new TranslateAnimation(0.0f, 1000.0f, 0.0f, 0.0f);
        animation.setDuration(5000);
        animation.setRepeatCount(0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        this.heartImage.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation arg0) {
            }

            public void onAnimationRepeat(Animation arg0) {
            }

            // Clears both the image and the background so the heart disappears after the slide.
            public void onAnimationEnd(Animation arg0) {
                heartImage.setImageResource(0);
                heartImage.setBackgroundResource(0);
            }
        });
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView.setItemAnimator(new SlideInLeftAnimator());
        // The adapter is built from the static batteryItems list, which removeItem shrinks.
        this.adapter = new CpuAppsAdapter(CpuCoolerFragment.batteryItems);
        LinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(mLayoutManager);
        // This replaces the SlideInLeftAnimator set above, so the overshoot slide-up animator is
        // the one in use.
        this.recyclerView.setItemAnimator(new SlideInUpAnimator(new OvershootInterpolator(1.0f)));
        this.recyclerView.computeHorizontalScrollExtent();
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
        // Each Handler is created here on the main thread and posts to its looper. At 0 ms an
        // insert at 0 is notified. At 900, 1800, 2700, 3700 and 4700 ms, position 0 is removed and
        // an insert at 1 through 5 is notified.
        try {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    insertItem(0);
                }
            }, 0);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    removeItem(0);
                    insertItem(1);
                }
            }, 900);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    removeItem(0);
                    insertItem(2);
                }
            }, 1800);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    removeItem(0);
                    insertItem(3);
                }
            }, 2700);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    removeItem(0);
                    insertItem(4);
                }
            }, 3700);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    removeItem(0);
                    insertItem(5);
                }
            }, 4700);
            // Runs 800 ms after the last list step and opens OptimizedActivity only while
            // isActive() returns true.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (isActive()) {
                        startActivity(new Intent(BatteryOptimizer.this, OptimizedActivity.class));
                    }
                }
            }, 5500);
        } catch (Exception e) {
        }
    }

    /**
     * The empty override keeps Back from leaving the screen during the timed sequence.
     */
    public void onBackPressed() {
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Exceptions from notifyItemRangeInserted are swallowed, and batteryItems is not changed here.
     */
    public void insertItem(int pos) {
        try {
            this.adapter.notifyItemRangeInserted(pos, 1);
        } catch (Exception e) {
        }
    }

    /**
     * notifyItemRangeRemoved is outside the try, so its exceptions propagate. Only the list removal is
     * guarded, so an out-of-range pos there is ignored.
     */
    public void removeItem(int pos) {
        // The adapter is told of the removal before the list actually shrinks.
        this.adapter.notifyItemRangeRemoved(pos, 1);
        try {
            CpuCoolerFragment.batteryItems.remove(pos);
        } catch (Exception e) {
        }
    }
}
