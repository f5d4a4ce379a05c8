package com.norretec.clean;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.norretec.clean.localad.Splace_Activity;

import com.google.android.gms.ads.AdRequest;

import app.localad.listener.AdSettings;

/**
 * Result screen that shows at most one banner and flips scanImage once.
 */
public class OptimizedActivity extends  BaseActivity{

     public ImageView heartImage;
     public ImageView scanImage;
 
     
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.optimized_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The first entry of Splace_Activity.adEntries picks the network, "admob" or "fb". A null
        // or empty list, or any other value, shows no banner.
        if (Splace_Activity.adEntries!=null){
            if (Splace_Activity.adEntries.size()>0){
                if (Splace_Activity.adEntries.get(0).network.equals("admob")){
                    addAdmobBanner();
                }else if (Splace_Activity.adEntries.get(0).network.equals("fb")) {
                    addFacebookBanner();
                }
            }
        }

        scanImage=(ImageView)findViewById(R.id.scann);
        heartImage=(ImageView)findViewById(R.id.heart);

        ObjectAnimator anim = (ObjectAnimator) AnimatorInflater.loadAnimator(getApplicationContext(),
                R.animator.flipping);
        anim.setTarget(scanImage);
        // One 3000 ms flip; its start clears the heart image, and nothing runs when it ends.
        anim.setDuration(3000);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                heartImage.setImageResource(0);
                heartImage.setBackgroundResource(0);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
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
     @Override
     public boolean onOptionsItemSelected(MenuItem item) {
         int itemId = item.getItemId();
         // Every item returns true, so all selections are consumed, but only home acts.
         if (itemId == android.R.id.home) {
             onBackPressed();
         }
         return true;
     }
 

    public void addAdmobBanner() {
        try {
            // The AdMob banner is added only when AdSettings.idsLoaded. Any failure is swallowed
            // so the screen still shows.
            if (AdSettings.idsLoaded) {
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getApplicationContext());
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.setAdUnitId(AdSettings.bannerId);
                adView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
                adView.loadAd(adRequest);
                ((LinearLayout) findViewById(R.id.l_adview)).addView(adView);
            }
        } catch (Exception unused) {
        }
    }

    
    /**
     * Uses the banner id from the same first list entry checked in onCreate. This path does not
     * check AdSettings.idsLoaded, and failures are swallowed.
     */
    public void addFacebookBanner() {
        try {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.adViewContainer);
            AdView adView = new AdView(this,   Splace_Activity.adEntries.get(0).fbBannerId, AdSize.BANNER_320_50);
            relativeLayout.addView(adView);
            adView.loadAd();
        } catch (Exception unused) {
         }
    }



}
