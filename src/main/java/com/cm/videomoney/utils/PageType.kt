/*
 * Lists the page kinds news, video and unknown, each carrying a lowercase name string.
 */
package com.cm.videomoney.utils

enum class PageType(var pageName: String) {
    NEWS("news"),
    VIDEO("video"),
    UNKNOWN("unknown")
}
