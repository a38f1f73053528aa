/*
 * Carries the one required navigation argument of the web view screen, the page url as a String
 * under the key "url". fromBundle fills the arguments map from a Bundle and toBundle writes it
 * back out, so a filled instance survives the round trip through a Bundle as an equal instance.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * The arguments of WebViewFragment: the page's "url". equals and hashCode look only at that entry.
 */
public class WebViewFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    /**
     * A missing key or a null value throws IllegalArgumentException.
     */
    @NonNull
    public static WebViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
        WebViewFragmentArgs __result = new WebViewFragmentArgs();
        bundle.setClassLoader(WebViewFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("url")) {
            // getString also returns null when the key holds a value that is not a String, and
            // that case then fails the null check below.
            String url = bundle.getString("url");
            if (url == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("url", url);
            return __result;
        }
        throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }

    @NonNull
    public String getUrl() {
        return (String) arguments.get("url");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // An instance with no url, such as one made by the constructor, yields an empty Bundle,
        // which fromBundle would reject.
        if (arguments.containsKey("url")) {
            __result.putString("url", getUrl());
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || WebViewFragmentArgs.class != object.getClass()) {
            return false;
        }
        WebViewFragmentArgs that = (WebViewFragmentArgs) object;
        if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
            return false;
        }
        return getUrl() != null ? getUrl().equals(that.getUrl()) : that.getUrl() == null;
    }

    @Override
    public int hashCode() {
        // Depends only on url, as equals does; a null url hashes to 31.
        return 31 + (getUrl() != null ? getUrl().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "WebViewFragmentArgs{"
                + "url="
                + getUrl()
                + "}";
    }
}
