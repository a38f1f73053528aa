package unnamed

import android.widget.ProgressBar

/** View binding of layout v_story_index_progress: one progress bar of a story's index. */
class ProgressBarBinding(val rootView: ProgressBar, val progressBar: ProgressBar)
