// Stand-in for AppLovin MAX's MaxAd (an ad service, not rebuilt): it holds nothing.
package com.applovin.mediation;

public class MaxAd {
}
