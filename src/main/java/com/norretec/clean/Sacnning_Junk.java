/*
 * Plays a timed cleaning animation: a spinning image, six loaders switched by stage, a ticker
 * showing the source paths of installed apps, and a list that gains four random app entries and
 * then loses them. onCreate drives everything. The rotation's repeat callbacks advance stage
 * through setScanStage, its end stops the Timer, and Handler posts from 1 s to 8 s call
 * addJunkItem and removeJunkItem in a fixed order. junkItems is the adapter's backing list, so
 * each add or remove is paired with an adapter notification. The 8 s step shows the megabyte
 * figure from the "junk" intent extra, runs a flip animation, and finishes the activity one second
 * after the flip ends.
 */
package com.norretec.clean;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.skyfishjy.library.RippleBackground;
import com.wang.avi.AVLoadingIndicatorView;

import com.github.ybq.android.spinkit.style.DoubleBounce;
import app.charging.model.AppItem;
import app.charging.ui.JunkAppsAdapter;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Sacnning_Junk extends BaseActivity {
    /**
     * Filled once in onCreate and read by both the ticker and addJunkItem.
     */
    public List<ApplicationInfo> installedApps;
    public PackageManager packageManager;
    /**
     * Ticks every 80 ms on its own thread. It is cancelled when the rotation ends, when the ticker
     * runs past the last app, or in onDestroy.
     */
    public Timer scanTimer;
    /**
     * Position of the next app whose path the ticker shows; only the UI-thread runnable advances
     * it.
     */
    public int scanIndex = 0;
    public AVLoadingIndicatorView loaderOne,loaderTwo, loaderThree, loaderFour, loaderFive, loaderSix;
    public RecyclerView recyclerView;
    public JunkAppsAdapter adapter;
    public List<AppItem> junkItems;
    /**
     * Incremented once per rotation repeat, so it takes the values 1 to 4 in turn.
     */
    public int stage = 0;
    public TextView fileText;
    public ImageView backButton, frontImage;
    public TextView statusText;

    /**
     * Draws a line under every visible row, spanning the list's width inside its padding.
     */
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {
        public Drawable divider;

        public DividerItemDecoration(Context context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                divider = context.getResources().getDrawable(R.drawable.line_divvide, context.getTheme());
            } else {
                divider = context.getResources().getDrawable(R.drawable.line_divvide);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The line starts just below the child's bottom margin and is as tall as the
                // drawable's intrinsic height.
                int top = child.getBottom() + layoutParams.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    // Inserts a randomly picked installed app as a junk entry at the given position.
    public void addJunkItem(int where) {
        // Picks an index from 0 to size minus 1; for example, size 50 and a random value of 0.999
        // give 49.95, which truncates to 49.
        final int index = (int) (Math.random() * installedApps.size());
        AppItem item = new AppItem();
        try {
            // If the package cannot be found, the trace is printed and the entry is still added,
            // with no icon.
            item.icon = getPackageManager().getApplicationIcon(installedApps.get(index).packageName);
        } catch (final PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }

        // The row label is the app's data directory path, not its name.
        item.label = installedApps.get(index).dataDir;
        // The item goes to the end of the list while the adapter is told about position where; the
        // onCreate calls pass 0 to 3 in order, so the two match.
        junkItems.add(item);
        adapter.notifyItemRangeInserted(where, 1);
    }

    /**
     * The onCreate calls always pass 0, so the remaining entries shift up and the oldest is
     * removed each time.
     */
    public void removeJunkItem(int where) {
        adapter.notifyItemRangeRemoved(where, 1);
        junkItems.remove(where);
    }

    /**
     * Stage 1 shows loaders one, three and five and hides two, four and six. Stage 2
     * swaps the groups. Values outside 1 to 4 change nothing.
     */
    public void setScanStage(int stage) {
        if (stage == 1) {
            loaderOne.show();
            loaderThree.show();
            loaderFive.show();
            loaderTwo.hide();
            loaderFour.hide();
            loaderSix.hide();
        } else if (stage == 2) {
            loaderTwo.show();
            loaderFour.show();
            loaderSix.show();
            loaderOne.hide();
            loaderThree.hide();
            loaderFive.hide();
        } else if (stage == 3) {
            loaderTwo.show();
            loaderFour.show();
            loaderSix.show();
            loaderOne.show();
            loaderThree.show();
            loaderFive.show();
        } else if (stage == 4) {
            loaderTwo.show();
            loaderThree.show();
            loaderFive.show();
            loaderOne.show();
            loaderTwo.show();
            loaderSix.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticker if the activity is destroyed before the rotation has ended.
        scanTimer.cancel();
    }

    /**
     * Does not call super, so the back key is ignored while the scan plays.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extras = getIntent().getExtras();
        setContentView(R.layout.scanning_junk);
        loaderOne = (AVLoadingIndicatorView) findViewById(R.id.scan1);
        loaderTwo = (AVLoadingIndicatorView) findViewById(R.id.scan2);
        loaderThree = (AVLoadingIndicatorView) findViewById(R.id.scan3);
        loaderFour = (AVLoadingIndicatorView) findViewById(R.id.scan4);
        loaderFive = (AVLoadingIndicatorView) findViewById(R.id.scan5);
        loaderSix = (AVLoadingIndicatorView) findViewById(R.id.scan6);
        fileText = (TextView) findViewById(R.id.files);
        backButton = (ImageView) findViewById(R.id.back);
        statusText = (TextView) findViewById(R.id.scanning);
        junkItems = new ArrayList<>();
        // Spins around the view's centre, since 0.5 relative to self is the midpoint on each axis.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);
        // Four repeats give five turns of 1500 ms each, so the spin lasts about 7.5 s and fires
        // the repeat callback four times.
        rotateAnimation.setRepeatCount(4);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Repeat callbacks run at about 1.5, 3, 4.5 and 6 s, moving the loaders through
                // stages 1 to 4.
                stage++;
                setScanStage(stage);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Stops the path ticker and hides every loader at about 7.5 s, just before the 8 s
                // completion step.
                scanTimer.cancel();
                scanTimer.purge();
                loaderOne.hide();
                loaderTwo.hide();
                loaderThree.hide();
                loaderFour.hide();
                loaderFive.hide();
                loaderSix.hide();
                fileText.setText("");
            }
        });

        frontImage = (ImageView) findViewById(R.id.front);
        frontImage.startAnimation(rotateAnimation);
        packageManager = getPackageManager();
        // Flag 0 requests only the basic ApplicationInfo fields, which is enough for the paths and
        // package names used here.
        installedApps = packageManager.getInstalledApplications(0);

        scanTimer = new Timer();
        // TimerTask runs off the main thread, so each tick posts its view update to the UI thread.
        scanTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // At 80 ms a tick, 100 installed apps take about 8 s to show in full.
                        if (scanIndex < installedApps.size()) {
                            fileText.setText("" + installedApps.get(scanIndex).sourceDir);
                            scanIndex++;
                            return;
                        }
                        // Once every path has been shown, the timer stops itself.
                        scanTimer.cancel();
                        scanTimer.purge();
                    }
                });
            }
        }, 80, 80);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setItemAnimator(new SlideInLeftAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this));

        adapter = new JunkAppsAdapter(junkItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // This animator replaces the one set earlier, so rows slide up with an overshoot when they
        // are inserted or removed.
        recyclerView.setItemAnimator(new SlideInUpAnimator(new OvershootInterpolator(1f)));

        recyclerView.computeHorizontalScrollExtent();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        recyclerView.addItemDecoration(new DividerItemDecoration(this));

        // The eight posts below run one second apart: four inserts at positions 0 to 3, then four
        // removals at position 0, which leave the list empty at 8 s.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                addJunkItem(0);
            }
        }, 1000);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                addJunkItem(1);
            }
        }, 2000);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                addJunkItem(2);
            }
        }, 3000);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                addJunkItem(3);
            }
        }, 4000);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                removeJunkItem(0);
            }
        }, 5000);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                removeJunkItem(0);
            }
        }, 6000);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                removeJunkItem(0);
            }
        }, 7000);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                removeJunkItem(0);
                // Final step: switches to the completed look and reports the cleared amount.
                final RippleBackground rippleBackground = (RippleBackground) findViewById(R.id.content);
                rippleBackground.startRippleAnimation();

                frontImage.setImageResource(R.drawable.task_complete);
                backButton.setImageResource(R.drawable.green_circle);
                ProgressBar bar = (ProgressBar) findViewById(R.id.spin_kit);
                DoubleBounce doubleBounce = new DoubleBounce();
                bar.setIndeterminateDrawable(doubleBounce);
                bar.setVisibility(View.GONE);
                statusText.setPadding(20, 0, 0, 0);

                // Below API 23, setTextAppearance needs a Context argument; both branches show the
                // same text and colour.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    statusText.setTextAppearance(getApplicationContext(), android.R.style.TextAppearance_Medium);
                    statusText.setTextColor(getResources().getColor(R.color.colorWhite));
                    // Requires the launching intent to carry extras; the "junk" string is shown as
                    // the megabyte count.
                    statusText.setText(extras.getString("junk") + " MB " + getResources().getString(R.string.of_Junk_Files_Are_Cleared));
                } else {
                    statusText.setTextAppearance(android.R.style.TextAppearance_Medium);
                    statusText.setTextColor(getResources().getColor(R.color.colorWhite));
                    statusText.setText(extras.getString("junk") + " MB " + getResources().getString(R.string.of_Junk_Files_Are_Cleared));
                }
                // The inflated animator is cast to ObjectAnimator so that its target and duration
                // can be set here.
                ObjectAnimator flipAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.flipping);
                flipAnimator.setTarget(frontImage);
                flipAnimator.setDuration(3000);
                flipAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        statusText.setTextColor(getResources().getColor(R.color.colorWhite));
                        // When the flip starts, the text changes to the "Cleared" string followed
                        // by the amount.
                        statusText.setText(getResources().getString(R.string.Cleared)+extras.getString("junk") + " MB");
                        statusText.setTextColor(Color.parseColor("#FFFFFF"));
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        rippleBackground.stopRippleAnimation();
                        // The activity closes 1 s after the 3 s flip, about 12 s after it opened.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                flipAnimator.start();
                fileText.setText("");
            }
        }, 8000);
    }
}
