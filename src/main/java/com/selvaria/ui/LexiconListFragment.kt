/*
 * Shows a paged, pull-to-refresh grid of lexicon words and drives its paging through the
 * presenter. initView wires the views first, then registers the presenter listener, then starts a
 * refresh, so the first response already has a listener to land in. Refresh and retry request the
 * first page, and load-more requests the next. onListLoaded closes the matching refresh or
 * load-more gesture, sets the page state only for first-page results, and replaces or appends the
 * adapter's items.
 */
package com.selvaria.ui

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cm.lib.utils.DensityUtils
import cm.lib.utils.navigate
import cm.lib.utils.setOnceClickListener
import com.selvaria.bean.LexiconBean
import com.selvaria.bean.LexiconBeanDetail
import com.selvaria.bean.LexiconListBean
import com.selvaria.binding.LexiconFragmentBinding
import com.selvaria.core.LexiconFactory
import com.selvaria.core.lexicon.LexiconPresenter
import com.selvaria.core.lexicon.LexiconView
import com.model.base.base.BaseFragment
import com.model.base.view.StateView
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class LexiconListFragment : BaseFragment<LexiconFragmentBinding>() {
    private val adapter = LexiconAdapter()
    private val presenter = LexiconFactory.getInstance().createInstance(LexiconPresenter::class.java)

    companion object {}

    override fun createBinding(inflater: LayoutInflater): LexiconFragmentBinding {
        return LexiconFragmentBinding.inflate(inflater)
    }

    override fun initView() {
        initViews()
        observeData()
        autoRefresh()
    }

    private fun initViews() {
        binding.ivSetting.setOnceClickListener {
            navigate("/app/SettingActivity")
        }

        // The state view's retry action requests a first page without clearing the adapter; a
        // successful result then replaces the items anyway.
        stateView.attach(binding.root) {
            requestData(false)
        }

        // Without an attached context the recycler gets no layout manager, decoration or adapter.
        context?.let {
            binding.recycleView.layoutManager = GridLayoutManager(it, 2)
            binding.recycleView.addItemDecoration(SpacingDecoration(it))

            binding.recycleView.adapter = adapter
        }

        // Refresh: clear the list, re-enable loading and request the first page
        binding.smartRefresh.setOnRefreshListener(OnRefreshListener {
            // Clearing first means a failed refresh leaves an empty grid behind the error state.
            this.adapter.replaceAll(ArrayList<LexiconBean>())
            binding.smartRefresh.setEnableLoadMore(true)
            requestData(false)
        })
        // Load more
        binding.smartRefresh.setOnLoadMoreListener(OnLoadMoreListener { this@LexiconListFragment.requestData(true) })
    }

    private fun observeData() {
        presenter.addListener(viewLifecycleOwner,  object : LexiconView {

            override fun onDetailLoaded(detail: LexiconBeanDetail) {
                super.onDetailLoaded(detail)
            }

            override fun onListLoaded(
                success: Boolean,
                isLoadMore: Boolean,
                hasMore: Boolean,
                list: LexiconListBean?
            ) {
                // Example: a load-more that returns hasMore false ends with the no-more-data
                // footer, leaves the page state unchanged and still appends any returned items.
                if (isLoadMore) {
                    if (hasMore) {
                        binding.smartRefresh.finishLoadMore()
                    } else {
                        binding.smartRefresh.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    binding.smartRefresh.finishRefresh()
                }

                if (!isLoadMore) {
                    val state = if (success) StateView.State.STATE_DATA else StateView.State.STATE_ERROR
                    stateView.setState(state)
                }

                // A failed call, or a null list or inner list, leaves the adapter as it was.
                if (success && list != null) {
                    val items = list.list
                    if (items != null) {
                        if (isLoadMore) {
                            this@LexiconListFragment.adapter.appendAll(items.toMutableList())
                        } else {
                            this@LexiconListFragment.adapter.replaceAll(items.toMutableList())
                        }
                    }
                }
            }
        })
    }

    private fun autoRefresh() {
        binding.smartRefresh.autoRefresh()
    }

    private fun requestData(isLoadMore: Boolean) {
        // Only first-page requests show the loading state; load-more relies on the refresh
        // layout's footer.
        if (!isLoadMore) {
            stateView.setState(StateView.State.STATE_LOADING)
        }
        presenter.loadList(isLoadMore)
    }

    private class SpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Each side gets 10dp, so two neighbouring cells end up 20dp apart while the outer
            // edges get 10dp.
            val spacing = DensityUtils.dp2px(context, 10.0f)
            outRect.set(spacing, spacing, spacing, spacing)
        }
    }
}
