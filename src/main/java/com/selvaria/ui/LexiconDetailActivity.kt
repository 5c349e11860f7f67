/*
 * Shows one lexicon entry's word, explanation and pinyin. Callers open it through start, which
 * packs the id and title into the intent. initView reads the id back and asks the presenter to
 * load that entry. It fills the three text views when the presenter reports the detail through the
 * registered LexiconView.
 */
package com.selvaria.ui

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import com.selvaria.bean.LexiconBeanDetail
import com.selvaria.binding.LexiconDetailBinding
import com.selvaria.core.LexiconFactory
import com.selvaria.core.lexicon.LexiconPresenter
import com.selvaria.core.lexicon.LexiconView
import com.model.base.base.BaseActivity
import com.model.base.utils.ActivityUtils

class LexiconDetailActivity : BaseActivity<LexiconDetailBinding>() {

    companion object {
        fun start(activity: Activity, title: String, id: Int) {
            val intent = Intent(activity, LexiconDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("title", title)
            activity.startActivity(intent)
        }
    }

    private val presenter = LexiconFactory.getInstance().createInstance(LexiconPresenter::class.java)

    override fun createBinding(inflater: LayoutInflater): LexiconDetailBinding {
        return LexiconDetailBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        ActivityUtils.setup(this)
        // A missing id extra falls back to 0, which is passed to the presenter as is.
        presenter.loadDetail(intent.getIntExtra("id", 0))
        presenter.addListener(this, object : LexiconView {
            override fun onDetailLoaded(detail: LexiconBeanDetail) {
                super.onDetailLoaded(detail)
                binding.lexiconTitleText.text = detail.word
                binding.lexiconShiyiText.text = detail.explanation
                binding.lexiconPinyinText.text = detail.pinyin
            }
        })
        // The back icon only closes this screen.
        binding.ivBack.setOnClickListener {
            finish()
        }
    }
}
