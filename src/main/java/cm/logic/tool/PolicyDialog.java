/*
 * Non-cancellable consent dialog showing styled policy text. Agree logs the click, records consent
 * and starts SDK init through the init manager, then calls the callback and dismisses. Refuse logs
 * the click and calls the callback without touching consent. Each onCreate logs a dialog show.
 */
package cm.logic.tool;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cm.lib.view.CMDialog;
import cm.logic.CMLogicFactory;
import cm.logic.R;
import cm.logic.core.init.in.IInitMgr;
import cm.logic.utils.PolicyLog;

public class PolicyDialog extends CMDialog {

    private SpannableString mContent;
    private TextView tvContent;
    IPolicyDialogCallback mCallback;

    public PolicyDialog(AppCompatActivity con, SpannableString content,
                        IPolicyDialogCallback callback) {
        super(con);
        this.mContent = content;
        this.mCallback = callback;
    }

    private void onAgreeClicked(View v) {
        PolicyLog.click("agree");
        // agreePolicy runs before the callback, so by the time CMSplashActivity's onAgree goes on,
        // consent is stored and SDK init has started.
        IInitMgr iInitMgr = CMLogicFactory.getInstance().createInstance(IInitMgr.class);
        iInitMgr.agreePolicy();
        if (mCallback != null) {
            mCallback.onAgree();
        }
        dismiss();
    }

    private void onRefuseClicked(View v) {
        PolicyLog.click("disagree");
        // Refusal leaves consent unchanged; the callback decides whether to quit or continue.
        if (mCallback != null) {
            mCallback.onRefuse();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_policy);
        setCancelable(false);
        PolicyLog.show();
        tvContent = findViewById(R.id.tv_content);
        if (mContent != null) {
            tvContent.setText(mContent);
        }
        // Makes clickable spans in the policy text respond to taps, with no highlight left behind.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.TRANSPARENT);
        findViewById(R.id.tv_agree).setOnClickListener((v) -> onAgreeClicked(v));
        findViewById(R.id.tv_refuse).setOnClickListener((v) -> onRefuseClicked(v));
    }

    public interface IPolicyDialogCallback {
        void onAgree();

        void onRefuse();
    }

}
