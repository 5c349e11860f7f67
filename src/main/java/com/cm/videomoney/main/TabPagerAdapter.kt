/*
 * Supplies tab fragments to the ViewPager lazily. Each position's fragment is created by the
 * activity's TabProvider on first request and cached in the shared array. Only the visible
 * fragment is resumed.
 */
package com.cm.videomoney.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

internal class TabPagerAdapter(
    private val count: Int,
    private val fragments: Array<Fragment?>,
    private val activity: MainActivity,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = count

    override fun getItem(position: Int): Fragment {
        return fragments[position] ?: activity.getTabProvider().createFragment(position).also {
            fragments[position] = it
        }
    }
}
