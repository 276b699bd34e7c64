// Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): it serves no ad.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
