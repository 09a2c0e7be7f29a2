// Stand-in for AppLovin's SDK configuration (an ad service, not rebuilt): it holds nothing.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
