// Stand-in for Google Mobile Ads (AdMob), an ad service that is not rebuilt: it initialises and
// calls back, and every ad load answers "no fill".
package com.google.android.gms.ads;

public class AdError {
}
