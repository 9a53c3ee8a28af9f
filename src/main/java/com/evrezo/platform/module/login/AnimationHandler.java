/*
 * Plays the login intro. The main layout slides in while four hand images each slide in and then,
 * from their own end callbacks, slide out again. When the yellow hand's slide-out ends, the form
 * holder fades in and becomes visible. The views are bound from the activity in the constructor,
 * so the activity's content must already be set before an instance is made.
 */
package com.evrezo.platform.module.login;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evrezo.platform.R;

public class AnimationHandler {

    /**
     * These view fields are package-private so AnimationHandler_ViewBinding can assign them.
     */
    ImageView orangeHand;

    ImageView purpleHand;

    ImageView greenHand;

    ImageView yellowHand;

    RelativeLayout formHolder;

    RelativeLayout mainLayout;

    private Activity activity;

    /**
     *
     * @param activity  The activity that holds the animated views
     */
    public AnimationHandler(Activity activity){
        this.activity = activity;
        // Fills the view fields through AnimationHandler_ViewBinding. The returned Unbinder is not
        // kept.
        ButterKnife.bind(this, activity);

    }

    public void runAnimations(){

        Animation slide_in_left = AnimationUtils.loadAnimation(activity, R.anim.slide_in);
        // setAnimation only attaches the animation, which runs when the view is next drawn, unlike
        // startAnimation, which starts it at once.
        mainLayout.setAnimation(slide_in_left);

        //Set animations
        Animation slideInPurple = AnimationUtils.loadAnimation(activity, R.anim.slide_in_hands_pruple);
        Animation slideInGreen = AnimationUtils.loadAnimation(activity, R.anim.slide_in_hands_green);
        Animation slideInYellow = AnimationUtils.loadAnimation(activity, R.anim.slide_in_hands_yellow);
        Animation slideInOrange = AnimationUtils.loadAnimation(activity, R.anim.slide_in_hands_orange);


        slideInPurple.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each slide-out is loaded and started only when its slide-in ends, so a hand
                // leaves right after arriving.
                Animation slideOutPurple = AnimationUtils.loadAnimation(activity, R.anim.slide_out_hands_pruple);
                purpleHand.startAnimation(slideOutPurple);
            }
        });



        slideInGreen.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation slideOutGreen = AnimationUtils.loadAnimation(activity, R.anim.slide_out_hands_green);
                greenHand.startAnimation(slideOutGreen);
            }
        });

        slideInYellow.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation slideOutYellow = AnimationUtils.loadAnimation(activity, R.anim.slide_out_hands_yellow);
                yellowHand.startAnimation(slideOutYellow);

                // The form reveal hangs off the yellow hand alone, so the yellow slide-out's
                // length decides when the form appears.
                slideOutYellow.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Animation slide_in_left = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
                        formHolder.setAnimation(slide_in_left);
                        // The fade is attached first, so the form animates in as it becomes
                        // visible.
                        formHolder.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        slideInOrange.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation slideOutOrange = AnimationUtils.loadAnimation(activity, R.anim.slide_out_hands_orange);
                orangeHand.startAnimation(slideOutOrange);
            }
        });

        // All four slide-ins are attached together. Any staggering between the hands comes from
        // the animation resources.
        orangeHand.setAnimation(slideInOrange);
        greenHand.setAnimation(slideInGreen);
        yellowHand.setAnimation(slideInYellow);
        purpleHand.setAnimation(slideInPurple);
    }

}
