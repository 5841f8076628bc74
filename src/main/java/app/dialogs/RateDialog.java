/*
 * Five-star rating dialog. onCreate builds the star map, makes this dialog the click listener for
 * every star and both buttons, starts an endless bump on the fifth star and queues a counter
 * message on AutoDismissHandler. Star taps go through setRating; submit records that the user
 * rated and either thanks them or opens the store page via buildStoreIntent. Close and submit both
 * dismiss by sending message 0 to the handler, which calls dismiss() after 200 ms; dismiss() then
 * clears the handler and cancels the animation, so onCreate must have run first.
 */
package app.dialogs;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.paint.util.PrefsUtil;

import com.telmevia.coloringbook.R;

import java.util.HashMap;

/**
 * Dialog asking the user to rate the app; a five-star rating opens the store page.
 */
public final class RateDialog extends Dialog implements View.OnClickListener {
    public final Activity activity;

    public ImageView starOne;
    public ImageView starTwo;
    public ImageView starThree;
    public ImageView starFour;
    public ImageView starFive;
    public TextView closeButton;
    public Button submitButton;

    /**
     * Selected star count, 0 until a star is tapped; submitting at 0 takes the below-five branch.
     */
    public int rating;

    public AutoDismissHandler handler;

    public AnimatorSet starSet;

    /**
     * Keys 1 to 5 map to the star views and are filled in onCreate; setRating compares each key on
     * its own, so the map's iteration order does not matter.
     */
    public final HashMap<Integer, ImageView> starViews = new HashMap<>();

    public RateDialog(@NonNull final FragmentActivity activity) {
        super(activity, R.style.DialogTheme);
        this.activity = activity;
    }

    public Intent buildStoreIntent(@NonNull final String link) {
        final Intent result = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format("%s?id=%s", link, activity.getPackageName())));
        result.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        );
        return result;
    }

    public void setRating(final int value) {
        rating = value;

        // Iterate through 1 to 5 star map, then change the image of all of them once the star is less than or equal
        // than the rating number (ex: if rating 3, star 1, star 2, star3 = full star)
        for (final Integer key : starViews.keySet()) {
            if (key <= value) {
                starViews.get(key).setImageResource(R.drawable.star_filled);
            } else {
                starViews.get(key).setImageResource(R.drawable.star_empty);
            }
        }

        // Stores "1" on every star tap, whatever the value.
        PrefsUtil.putString(activity, "sp:rate:us", "1");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        handler.removeCallbacksAndMessages(null);
        handler = null;
        // The star's endless bump ends with the dialog.
        starSet.cancel();
    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();

        if (id == R.id.star_one) {
            setRating(1);
        } else if (id == R.id.star_two) {
            setRating(2);
        } else if (id == R.id.star_three) {
            setRating(3);
        } else if (id == R.id.star_four) {
            setRating(4);
        } else if (id == R.id.star_five) {
            setRating(5);
        } else if (id == R.id.close) {
            // Dismissal goes through the handler after 200 ms rather than directly.
            handler.sendEmptyMessageDelayed(0, 200);
        } else if (id == R.id.submit) {
            // A submitted rating is not asked for again (Launcher reads p_is_rated_us).
            PrefsUtil.putBoolean(activity, "p_is_rated_us", true);
            // Check to see if the rating is 4 or less
            if (rating < 5) {
                Toast.makeText(activity, R.string.rate_thanks, Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessageDelayed(0, 200);
            } else {
                // The dismissal is queued before the store is launched, so the dialog closes
                // whichever intent starts.
                handler.sendEmptyMessageDelayed(0, 200);
                try {
                    final Intent playStoreIntent = buildStoreIntent("market://details");
                    // Pinning the package targets the Play Store app; if it is not installed,
                    // startActivity throws ActivityNotFoundException and the web URL is opened
                    // instead.
                    playStoreIntent.setPackage("com.android.vending");
                    activity.startActivity(playStoreIntent);
                } catch (final ActivityNotFoundException e) {
                    activity.startActivity(buildStoreIntent("https://play.google.com/store/apps/details"));
                }
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate);
        setCancelable(true);

        // Capture our button from layout
        starOne = findViewById(R.id.star_one);
        starTwo = findViewById(R.id.star_two);
        starThree = findViewById(R.id.star_three);
        starFour = findViewById(R.id.star_four);
        starFive = findViewById(R.id.star_five);

        // Create a star map that will make it easier to iterate through
        starViews.put(1, starOne);
        starViews.put(2, starTwo);
        starViews.put(3, starThree);
        starViews.put(4, starFour);
        starViews.put(5, starFive);

        closeButton = findViewById(R.id.close);
        submitButton = findViewById(R.id.submit);

        // Must exist before any click or dismiss, since both post to it or clear it.
        handler = new AutoDismissHandler();

        final Message animateFiveStars = Message.obtain();
        animateFiveStars.what = 1;
        animateFiveStars.arg1 = 1;
        // Starts the counter chain handled in AutoDismissHandler one second after creation.
        handler.sendMessageDelayed(animateFiveStars, 1000);

        starOne.setOnClickListener(this);
        starTwo.setOnClickListener(this);
        starThree.setOnClickListener(this);
        starFour.setOnClickListener(this);
        starFive.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Create an animator animation for user interaction with stars
        starSet = new AnimatorSet();

        // Eighteen evenly spaced keyframes: three bumps to 1.2, then a flat hold. With the set's
        // 2000 ms duration each step is about 118 ms, so the bumps end near 941 ms and the star
        // rests for the remaining second before repeating.
        final ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(starFive, "scaleX",
                1.0f, 1.2f, 1.0f,
                1.0f, 1.2f, 1.0f,
                1.0f, 1.2f, 1.0f,
                1.0f, 1.0f, 1.0f,
                1.0f, 1.0f, 1.0f,
                1.0f, 1.0f, 1.0f);
        final ValueAnimator scaleYAnimator = ObjectAnimator.ofFloat(starFive, "scaleY",
                1.0f, 1.2f, 1.0f,
                1.0f, 1.2f, 1.0f,
                1.0f, 1.2f, 1.0f,
                1.0f, 1.0f, 1.0f,
                1.0f, 1.0f, 1.0f,
                1.0f, 1.0f, 1.0f);

        //noinspection MagicNumber
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        //noinspection MagicNumber
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        //noinspection MagicNumber
        starSet.setDuration(2000);
        starSet.play(scaleXAnimator).with(scaleYAnimator);
        starSet.start();
    }

    /**
     * Runs on the looper of the thread that created it, which is the thread running onCreate.
     */
    public final class AutoDismissHandler extends Handler {
        @Override
        public void handleMessage(@NonNull final Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Message 0, sent by close and submit, dismisses the dialog.
                case 0:
                    RateDialog.this.dismiss();
                    break;
                case 1:
                    // arg1 counts the chain: it starts at 1, each message up to 5 posts the next
                    // one 300 ms later with arg1 raised by one, and the message with arg1 6
                    // removes any pending message 1 and ends it.
                    int time = msg.arg1;
                    if (time <= 5) {
                        final Message animateNextStar = Message.obtain();
                        animateNextStar.what = 1;
                        animateNextStar.arg1 = ++time;
                        RateDialog.this.handler.sendMessageDelayed(animateNextStar, 300);
                    } else {
                        removeMessages(1);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
