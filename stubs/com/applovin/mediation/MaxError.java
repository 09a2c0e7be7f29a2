// Stand-in for AppLovin MAX's MaxError (an ad service, not rebuilt): it holds nothing.
package com.applovin.mediation;

public class MaxError {
}
