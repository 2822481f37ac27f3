/*
 * Stand-in for the ad SDK, which no registry serves: no ad service is reached here.
 */
package com.google.ads;

/**
 * Stand-in for the ad SDK's request for an ad.
 */
public class AdRequest {
}
