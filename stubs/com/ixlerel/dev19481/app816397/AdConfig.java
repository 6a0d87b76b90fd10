// Stand-in for the ad network's settings: only the placement that the screens name.
package com.ixlerel.dev19481.app816397;

public class AdConfig {
    public enum AdPlacement {
        CONTENT
    }
}
