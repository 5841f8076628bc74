/*
 * Sets the holder's rewardGranted flag when the SDK reports an earned reward; the RewardItem's
 * type and amount are ignored.
 */
package ads.mediation;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class UserRewardListener implements OnUserEarnedRewardListener
{
	public final MediationAdHolder holder;

	public UserRewardListener(MediationAdHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public void onUserEarnedReward(RewardItem rewardItem)
	{
		holder.rewardGranted = true;
	}
}
