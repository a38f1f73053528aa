package com.ixdedex.status.ui.imageedit

import cn.hzw.doodle.DoodleActivity
import cn.hzw.doodle.IDoodleListener
import unnamed.DoodleActivityHelper

/** The status image editor: the doodle editor, whose ready and save steps DoodleActivityHelper runs. */
class DoodleImageActivity : DoodleActivity() {
    override fun doodleListener(): IDoodleListener = DoodleActivityHelper(this)
}
