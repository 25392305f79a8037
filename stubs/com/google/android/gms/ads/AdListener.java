package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (not served by the registries). The app's listener keeps
 * the default empty handling of every ad event, and no event is ever sent here.
 */
public abstract class AdListener {
}
