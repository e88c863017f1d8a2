// Stand-in for the Google Mobile Ads SDK's banner (an ad service, not rebuilt): an empty view that
// keeps the last request it was given; no ad is fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public AdRequest getLastRequest() {
        return request;
    }
}
