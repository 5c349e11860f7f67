package com.cm.videomoney.core.page

import cm.lib.core.`in`.ManagerInterface

/**
 * Marker type used as the lookup key for PageInfo in AppCore.
 */
interface PageInfoHolder : ManagerInterface
