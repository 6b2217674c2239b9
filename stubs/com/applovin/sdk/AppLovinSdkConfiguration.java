// Stand-in for the AppLovin MAX SDK's answer to initialising; nothing reads it.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
