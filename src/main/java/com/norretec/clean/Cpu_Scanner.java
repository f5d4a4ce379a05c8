/*
 * Plays a timed CPU cooling sequence over the static CpuCoolerFragment.arrangedAppList: a spinning
 * scan icon, a heart image sliding across, and a horizontal list that Handler callbacks step
 * through by removing its first entry and notifying the next insertion. At 5500 ms the screen
 * switches to a done state and flips the scan image for 3000 ms. It finishes one second after the
 * flip ends, about 9500 ms after onCreate. Back presses are ignored, so that finish is the only
 * exit the code shows.
 */
package com.norretec.clean;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.skyfishjy.library.RippleBackground;

import app.ads.CpuCoolerFragment;
import app.charging.ui.CpuAppsAdapter;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class Cpu_Scanner extends BaseActivity
{

   public TextView coolerText;
   public ImageView cpuImage;
   public ImageView heartImage;
   /**
    * Set in onCreate before any callback is posted; notifyItemInserted and removeItem rely on it.
    */
   public CpuAppsAdapter adapter;
   public RecyclerView recyclerView;
   public RelativeLayout contentLayout;
   public ImageView scanImage;


    /**
     * Only notifies the adapter and never adds to CpuCoolerFragment.arrangedAppList, so the position must
     * already exist in that list. Exceptions are dropped.
     */
    public void notifyItemInserted(int position) {
        try {
            adapter.notifyItemInserted(position);
        }catch (Exception e){
        }
    }
    /**
     * Notifies the adapter first, then removes from the shared static list, so the removal
     * outlives this activity; on an empty list the remove throws and is swallowed after the notify
     * has already been sent.
     */
    public void removeItem(int position) {
        adapter.notifyItemRemoved(position);
        try {
            CpuCoolerFragment.arrangedAppList.remove(position);
        }catch (Exception e){
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpu_scanner);
        scanImage=(ImageView)findViewById(R.id.scann);
        cpuImage=(ImageView)findViewById(R.id.cpu);
        coolerText=(TextView) findViewById(R.id.cpucooler);
        heartImage=(ImageView)findViewById(R.id.heart);
        contentLayout=(RelativeLayout)findViewById(R.id.rel);

        // Spins the scan image about its centre for 1500 ms; a repeat count of 3 gives four turns,
        // 6000 ms in all, which ends after the 5500 ms step.
        final RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1500);
        rotate.setRepeatCount(3);
        rotate.setInterpolator(new LinearInterpolator());
        scanImage.startAnimation(rotate);

        // Slides the heart 1000 px right over 5000 ms; fillAfter holds it at the end until the
        // listener clears its image and background.
        TranslateAnimation animation = new TranslateAnimation(0.0f, 1000, 0.0f, 0.0f);
        animation.setDuration(5000);
        animation.setRepeatCount(0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        heartImage.startAnimation(animation);
        animation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                heartImage.setImageResource(0);
                heartImage.setBackgroundResource(0);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });






        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        // Replaced below by SlideInUpAnimator, so only that animator is used.
        recyclerView.setItemAnimator(new SlideInLeftAnimator());
        // The adapter reads the static CpuCoolerFragment.arrangedAppList, the same list removeItem
        // shrinks.
        adapter=new CpuAppsAdapter(CpuCoolerFragment.arrangedAppList);




        // Horizontal and not reversed, so position 0 is the leftmost item in a left-to-right
        // layout.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setItemAnimator(new SlideInUpAnimator(new OvershootInterpolator(1f)));
        recyclerView.computeHorizontalScrollExtent();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();



        // Staged cooling steps: each step removes the previous item and inserts the next one
        try {

            // new Handler() binds to the looper of the thread running onCreate, the main thread,
            // so each delay counts from onCreate and each step runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyItemInserted(0);

                }
            }, 0);
            // Steps at 900, 1800, 2700, 3700 and 4400 ms each remove index 0 and notify an
            // insertion at the next index; with the final step that makes six removals, so a list
            // of eight entries ends with two.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeItem(0);
                    notifyItemInserted(1);
                }
            }, 900);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeItem(0);
                    notifyItemInserted(2);
                }
            }, 1800);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeItem(0);
                    notifyItemInserted(3);
                }
            }, 2700);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeItem(0);

                    notifyItemInserted(4);
                }
            }, 3700);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeItem(0);

                    notifyItemInserted(5);
                }
            }, 4400);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Here the insertion is notified before the removal, the reverse of the
                    // earlier steps.
                    notifyItemInserted(6);
                    removeItem(0);
                    // The ripple runs only during the flip; onAnimationEnd stops it.
                    final RippleBackground rippleBackground = (RippleBackground)findViewById(R.id.content);
                    rippleBackground.startRippleAnimation();
                    heartImage.setImageResource(0);
                    heartImage.setBackgroundResource(0);

                    cpuImage.setImageResource(R.drawable.green_circle);

                    scanImage.setImageResource(R.drawable.task_complete);

                    ObjectAnimator anim = (ObjectAnimator) AnimatorInflater.loadAnimator(getApplicationContext(),
                            R.animator.flipping);
                    anim.setTarget(scanImage);
                    // Sets 3000 ms on the animator inflated from R.animator.flipping, replacing
                    // whatever duration that resource gives.
                    anim.setDuration(3000);
                    // Hides the layout found as R.id.rel while the done state shows.
                    contentLayout.setVisibility(View.GONE);


                 // Reads the string through Application.getInstance() rather than this activity's
                 // resources.
                 coolerText.setText(Application.getInstance().getResources().getString(R.string.Cooled_CPU_to_25_3C));


                    anim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            heartImage.setImageResource(0);
                            heartImage.setBackgroundResource(0);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            rippleBackground.stopRippleAnimation();
                            // Closes the screen 1000 ms after the flip ends, posted on the main
                            // thread's looper like the steps above.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    anim.start();


                }
            }, 5500);
    } catch (Exception e) { }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Empty and never calls super, so the back button cannot leave the screen while the sequence
     * runs.
     */
    @Override
    public void onBackPressed() {

    }
}
