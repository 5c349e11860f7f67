/*
 * Shows withdrawal records page by page in a RecyclerView inside a pull-to-refresh layout.
 * Pull-down and load-more events call loadFirstPage or loadNextPage, which update the shared page
 * counter and ask the presenter for that page. The presenter answers through the WithdrawView
 * callback, which replaces the list for the first page or appends to it otherwise, then ends both
 * refresh and load-more states. The callback is registered before the first request so the initial
 * page has a receiver.
 */
package com.ixvora.ui

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import cm.logic.utils.ScreenUtils
import cm.logic.utils.getResColor
import com.ixvora.R
import com.ixvora.adapter.WithdrawRecordAdapter
import com.ixvora.binding.ActivityWithdrawRecordBinding
import com.ixvora.bean.WithdrawRecordBean
import com.ixvora.core.CoreManager
import com.ixvora.core.money.WithdrawListPresenter
import com.ixvora.core.money.WithdrawView
import com.ixvora.utils.DividerItemDecoration
import com.model.base.base.BaseActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class WithDrawRecordActivity : BaseActivity<ActivityWithdrawRecordBinding>() {

    private val moneyPresenter = CoreManager.instance
        .createInstance(WithdrawListPresenter::class.java)

    private lateinit var mAdapter: WithdrawRecordAdapter
    /**
     * 1-based page number, reset to 1 on refresh and advanced by one before each load-more
     * request.
     */
    private var page = 1

    override fun createBinding(inflater: LayoutInflater): ActivityWithdrawRecordBinding =
        ActivityWithdrawRecordBinding.inflate(inflater)

    override fun initView() {
        super.initView()
        viewBinding.apply {
            recyclerView.layoutManager = LinearLayoutManager(this@WithDrawRecordActivity)
            mAdapter = WithdrawRecordAdapter {
            }
            recyclerView.adapter = mAdapter
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    recyclerView.context, 1,
                    ScreenUtils.dip2px(this@WithDrawRecordActivity, 10f),
                    getResColor(R.color.theme_origin_bg),
                    ScreenUtils.dip2px(this@WithDrawRecordActivity, 0f)
                )
            )
            refreshLayout.run {
                setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        loadFirstPage()
                    }

                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        loadNextPage()
                    }
                })
            }
        }
        moneyPresenter.run {
            addListener(this@WithDrawRecordActivity, object : WithdrawView {
                // isReplace carries the flag passed to loadRecords, so only results requested by
                // loadFirstPage clear the existing rows.
                override fun showRecords(mData: List<WithdrawRecordBean>, isReplace: Boolean) {
                    if (isReplace) {
                        mAdapter.setItems(mData)
                    } else {
                        mAdapter.addItems(mData)
                    }
                    // A page shorter than 20 is the last one.
                    viewBinding.refreshLayout.finishRefresh()
                    // Both spinners are closed whichever request finished; for example 20 rows
                    // keeps load-more enabled, while 13 rows marks that there is no more data.
                    viewBinding.refreshLayout.finishLoadMore(0, true, mData.size < 20)
                }
            })
        }
        loadFirstPage()
    }

    private fun loadFirstPage() {
        page = 1
        moneyPresenter.loadRecords(page, true)
    }

    private fun loadNextPage() {
        page++
        moneyPresenter.loadRecords(page, false)
    }

    companion object

}
