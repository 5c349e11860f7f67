/*
 * Shows a configurable reward dialog whose texts and callbacks are set through the companion
 * showDialog before show. initView runs the create hook first and then writes the four texts, so a
 * hook can style views but any text it sets on them is overwritten. Close records a SmallCashTrack
 * event, while the action button dismisses first and then passes the dialog to the button
 * callback.
 */
package com.ixvora.dialog.redpack

import androidx.appcompat.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import cm.lib.utils.setDrawableLeft
import cm.lib.utils.toPx
import com.ixvora.R
import com.ixvora.binding.DialogRedEnvelopeBigBinding
import com.ixvora.dialog.BaseDialog
import com.ixvora.track.SmallCashTrack

class RedEnvelopeBigDialog(activity: AppCompatActivity) : BaseDialog<DialogRedEnvelopeBigBinding>(activity, R.style.DialogTheme) {

    /**
     * Nullable texts go to the views as they are, so an omitted argument leaves that view showing
     * no text.
     */
    var title: CharSequence? = null
    private set
    var content: CharSequence? = null
    private set
    var subtitle: CharSequence? = null
    private set
    var buttonText: CharSequence? = null
    private set
    /**
     * Both hooks default to no-ops; showDialog replaces them, so only direct construction keeps
     * these defaults.
     */
    private var onCreateListener: (RedEnvelopeBigDialog) -> Unit = {}
    private var actionListener: (RedEnvelopeBigDialog) -> Unit = {}

    /**
     * Builds the dialog, copies every argument in, and shows it. By default, onCreate puts a left
     * drawable sized 11.toPx() on contentText1.
     */
    companion object {
        fun showDialog(
            activity: AppCompatActivity,
            title: String? = null, content: String? = null,
            subtitle: String? = null, buttonText: String? = null,
            onCreateListener: (RedEnvelopeBigDialog) -> Unit = {
                it.viewBinding.contentText1.setDrawableLeft(R.drawable.ic_datihongbao, 11.toPx())
            },
            buttonListener: (RedEnvelopeBigDialog) -> Unit = {},
        ) {
            RedEnvelopeBigDialog(activity).apply {
                this.title = title
                this.content = content
                this.subtitle = subtitle
                this.buttonText = buttonText
                this.onCreateListener = onCreateListener
                this.actionListener = buttonListener
            }.show()
        }
    }

    override fun createBinding(inflater: LayoutInflater) =
        DialogRedEnvelopeBigBinding.inflate(inflater)

    override fun initView() {
        // A custom onCreateListener replaces the default drawable rather than adding to it.
        onCreateListener(this)
        with(viewBinding) {
            titleText.text = title
            contentText1.text = content
            contentText2.text = subtitle
            actionText.text = buttonText
            close.setOnClickListener(::onCloseClick)
            actionText.setOnClickListener(::onActionClick)
        }
    }

    private fun onCloseClick(view: View) {
        SmallCashTrack.reportClose()
        dismiss()
    }

    private fun onActionClick(view: View) {
        dismiss()
        actionListener.invoke(this)
    }
}
