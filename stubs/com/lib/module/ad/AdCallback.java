/*
 * Stand-in for the ad module's callback (ads are not rebuilt here; see AdManager).
 */
package com.lib.module.ad;

public interface AdCallback {
}
