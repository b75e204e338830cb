package com.google.ads.mediation.admob;

/**
 * Stand-in for the ad SDK's own mediation adapter, named by requests for their extras.
 */
public class AdMobAdapter {
}
