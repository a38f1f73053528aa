package unnamed

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/** Passes an AdMob reward on to the holder's show listener. */
class RewardEarnedListener(private val holder: AdHolder) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        holder.listener?.onUserEarnedReward()
    }
}
