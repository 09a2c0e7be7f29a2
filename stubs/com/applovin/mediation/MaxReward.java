// Stand-in for AppLovin MAX's MaxReward (an ad service, not rebuilt): it holds nothing.
package com.applovin.mediation;

public class MaxReward {
}
