/*
 * Function object that, when invoked, pops the fragment's back stack up to and including the
 * TikTok story destination.
 */
package unnamed

import androidx.navigation.fragment.findNavController
import com.ixdedex.status.keeper.R
import com.ixdedex.status.ui.tik_tok_story.TikTokStoryFragment

class TikTokStoryNavAction(val fragment: TikTokStoryFragment) :
    ArityLambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        fragment.findNavController()
            .popBackStack(R.id.tik_tok_story_dest, true)
    }
}
