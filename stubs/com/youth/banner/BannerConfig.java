// Stand-in for the banner library (com.youth.banner 1.4.x), which no registry here serves.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
}
