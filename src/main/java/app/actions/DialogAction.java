/*
 * On tag 4 shows a rewarded ad for the PromoDialog target, or the video error when none is queued;
 * every other tag does nothing.
 */
package app.actions;

import android.view.View;

import app.dialogs.InterstitialAdCallback;
import app.dialogs.PromoDialog;
import app.repository.ArtRepository;
import kotlinx.coroutines.h0_2;

/**
 * A promo click action (tag 4: the promo is accepted through a rewarded video; without one
 * ready the user is told so).
 */
public final class DialogAction implements View.OnClickListener {
    public final Object target;
    public final int tag;

    public DialogAction(Object target, int tag) {
        this.target = target;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        if (tag == 4) {
            PromoDialog dialog = (PromoDialog) target;
            if (ArtRepository.isRewardedAdReady()) {
                // An InterstitialAdCallback wrapping the dialog receives the rewarded ad's events.
                ArtRepository.showRewardedAd(dialog.activity, new InterstitialAdCallback(dialog), h0_2.rewardedUnit);
            } else {
                // Both branches use h0_2.rewardedUnit as the unit id.
                ArtRepository.showVideoError(dialog.activity, h0_2.rewardedUnit);
            }
        }
    }
}
