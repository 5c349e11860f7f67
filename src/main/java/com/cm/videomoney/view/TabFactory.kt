/*
 * Maps each TabType to its bottom tab view and to its page fragment, which is resolved by route
 * path through navigateForFragment. Lexicon, answer and my each get their own icons and label. Any
 * other type reuses the user center look, and createFragment returns null for it, which
 * ListTabProvider replaces with a BaseFragment.
 */
package com.cm.videomoney.view

import android.content.Context
import androidx.fragment.app.Fragment
import cm.lib.utils.getResColor
import cm.lib.utils.navigateForFragment
import com.cm.videomoney.R
import com.cm.videomoney.utils.getStringRes
import com.model.base.tab.TabType

/**
 * Read once, when this file's top-level properties are initialized, and shared by every tab view.
 */
private val colorBlack99 = getResColor(R.color.black99)
private val colorBlack33 = getResColor(R.color.black33)

fun createTabView(context: Context, tabType: TabType): MainTabView {
    return buildTabView(context, tabType)
}

private fun buildTabView(context: Context,tabType: TabType): MainTabView {
    return when (tabType) {
        TabType.lexicon -> {
            // The arguments are the context, two icon drawables, the label and then the two
            // colors, in the same order for every tab.
            MainTabView(
                context,
                R.drawable.ic_ciku_w,
                R.drawable.ic_ciku_x,
                getStringRes(R.string.tab_text_ciku),
                colorBlack99,
                colorBlack33
            )
        }

        TabType.answer -> {
            MainTabView(
                context,
                R.drawable.ic_dati_w,
                R.drawable.ic_dati_x,
                getStringRes(R.string.tab_text_answer),
                colorBlack99,
                colorBlack33
            )
        }

        TabType.my -> {
            MainTabView(
                context,
                R.drawable.ic_user_center_w,
                R.drawable.ic_user_center_x,
                getStringRes(R.string.tab_text_user_center),
                colorBlack99,
                colorBlack33
            )
        }

        else -> {
            MainTabView(
                context,
                R.drawable.ic_user_center_w,
                R.drawable.ic_user_center_x,
                getStringRes(R.string.tab_text_user_center),
                colorBlack99,
                colorBlack33
            )
        }
    }
}

/**
 * 通过TabType来获得对应的目标Fragment
 */
fun createFragment(tabType: TabType): Fragment? {
    // Returns null for types outside the three handled ones, matching the fallback tab view above.
    return when (tabType) {
        TabType.lexicon -> {
            navigateForFragment("/lexicon/LexiconMainFragment")
        }

        TabType.answer -> {
            navigateForFragment("/idiom/IdiomFragment")
        }

        TabType.my -> {
            navigateForFragment("/app/UserCenterFragment")
        }

        else -> null
    }
}
