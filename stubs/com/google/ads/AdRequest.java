/*
 * Stand-in for the ad network's AdRequest, so that the game builds and runs without the ad SDK.
 * It carries nothing: the stand-in AdView serves no ads.
 */
package com.google.ads;

public class AdRequest {
}
