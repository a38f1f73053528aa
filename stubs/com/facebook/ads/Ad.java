// Stand-in for Facebook Audience Network (not served here): the ad a listener is told about.
package com.facebook.ads;

public interface Ad {
}
