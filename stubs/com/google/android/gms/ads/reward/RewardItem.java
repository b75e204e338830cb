package com.google.android.gms.ads.reward;

/**
 * Stand-in for the ad SDK's reward; the project reads nothing of it.
 */
public interface RewardItem {
}
