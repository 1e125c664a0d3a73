// Stand-in for the ad SDK's loaded ad, handed to AdEventListener.
package com.startapp.sdk.adsbase;

public class Ad {
}
