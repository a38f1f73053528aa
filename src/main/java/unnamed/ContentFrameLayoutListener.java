/*
 * Implements ContentFrameLayout's nested listener interface and holds the AppCompatDelegateImpl
 * passed in at construction.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.widget.ContentFrameLayout;

public class ContentFrameLayoutListener implements ContentFrameLayout.a {
    public final AppCompatDelegateImpl delegate;

    public ContentFrameLayoutListener(AppCompatDelegateImpl appCompatDelegateImpl) {
        this.delegate = appCompatDelegateImpl;
    }
}
