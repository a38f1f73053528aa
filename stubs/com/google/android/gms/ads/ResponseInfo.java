// Stand-in for Google Mobile Ads (not served here): what an ad request got back: one entry per
// adapter tried, and the class name of the adapter that filled it (null when none did).
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.List;

public final class ResponseInfo {
    private final List<AdapterResponseInfo> adapterResponses;
    private final String mediationAdapterClassName;

    public ResponseInfo(List<AdapterResponseInfo> adapterResponses, String mediationAdapterClassName) {
        this.adapterResponses = Collections.unmodifiableList(adapterResponses);
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public List<AdapterResponseInfo> getAdapterResponses() {
        return adapterResponses;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }
}
