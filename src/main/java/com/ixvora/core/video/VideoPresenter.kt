package com.ixvora.core.video

import cm.lib.core.`in`.g
import cm.lib.core.`in`.i

/**
 * Attaches to a VideoView as its listener type.
 */
interface VideoPresenter : g, i<VideoView> {

}
