/*
 * Click listener that holds a mode number and a PagerCallback owner. Every mode, including values
 * outside 0 to 3, ends in one owner.invoke() call. Modes 2 and 3 and the default branch first read
 * a static field of another class.
 */
package unnamed;

import android.view.View;

import com.ixdedex.status.adapter.StoryPagerAdapter;
import com.ixdedex.status.ui.status_detail.PlayerControlView;

public final class StoryPageClickListener implements View.OnClickListener {
    public final int mode;
    public final PagerCallback owner;

    public StoryPageClickListener(PagerCallback pagerCallback, int i) {
        this.mode = i;
        this.owner = pagerCallback;
    }

    @Override
    public final void onClick(final View view) {
        // The mode only selects which branch runs, and each branch returns right after invoking
        // the owner.
        switch (this.mode) {
            case 0: {
                final PagerCallback pagerCallback = this.owner;
                pagerCallback.invoke();
                return;
            }
            case 1: {
                final PagerCallback owner = this.owner;
                owner.invoke();
                return;
            }
            case 2: {
                final PagerCallback pagePre = this.owner;
                final int viewType = StoryPagerAdapter.VideoViewHolder.viewType;
                pagePre.invoke();
                return;
            }
            case 3: {
                final PagerCallback pageNext = this.owner;
                final int viewType = StoryPagerAdapter.VideoViewHolder.viewType;
                pageNext.invoke();
                return;
            }
            default: {
                final PagerCallback callback = this.owner;
                final int unsetState = PlayerControlView.UNSET_STATE;
                callback.invoke();
            }
        }
    }
}
