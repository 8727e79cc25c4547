// Stand-in for the ad SDK's reward, handed to onAdReward; the game reads nothing from it.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
