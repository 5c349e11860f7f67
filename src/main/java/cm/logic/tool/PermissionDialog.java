/*
 * Non-cancellable dialog that shows caller-supplied styled text with two buttons; each button
 * forwards to the callback, if there is one, and then dismisses. The caller decides what agree and
 * refuse mean.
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
import cm.logic.R;

public class PermissionDialog extends CMDialog {

    private SpannableString mContent;
    private TextView tvContent;

    /**
     * May be null; in that case the buttons only dismiss the dialog.
     */
    IPermissionDialogCallback mCallback;

    public PermissionDialog(AppCompatActivity con, SpannableString content,
                            IPermissionDialogCallback callback) {
        super(con);
        this.mContent = content;
        this.mCallback = callback;
    }

    private void onAgreeClicked(View v) {
        if (mCallback != null) {
            mCallback.onAgree();
        }
        dismiss();
    }

    private void onRefuseClicked(View v) {
        if (mCallback != null) {
            mCallback.onRefuse();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside and pressing back are both disabled, so only the two buttons close the
        // dialog.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_permission);
        setCancelable(false);
        tvContent = findViewById(R.id.tv_content);
        // With null content, the layout's own text stays.
        if (mContent != null) {
            tvContent.setText(mContent);
        }
        // LinkMovementMethod lets clickable spans in the text respond to taps, and the transparent
        // highlight hides the tap color.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.TRANSPARENT);
        findViewById(R.id.tv_agree).setOnClickListener((v) -> onAgreeClicked(v));
        findViewById(R.id.tv_refuse).setOnClickListener((v) -> onRefuseClicked(v));
    }

    public interface IPermissionDialogCallback {
        void onAgree();

        void onRefuse();
    }

}
