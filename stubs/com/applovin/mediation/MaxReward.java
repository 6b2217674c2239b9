// Stand-in for an AppLovin MAX reward as its listeners receive it.
package com.applovin.mediation;

public final class MaxReward {
}
