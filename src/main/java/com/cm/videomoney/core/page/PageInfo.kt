/*
 * Holds the current page type, starting as UNKNOWN, and the tab index, starting at -1.
 */
package com.cm.videomoney.core.page

import com.cm.videomoney.utils.PageType

class PageInfo : PageInfoHolder {
    // 当前页面信息
     private var pageType: PageType = PageType.UNKNOWN // 当前页面类型
     private var pageIndex: Int = -1 // 当前tab

}
