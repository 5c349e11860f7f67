/*
 * Shows a build-info toast once onTap sees a run of quick taps.
 */
package com.cm.videomoney.utils;

import android.view.View;

import cm.lib.utils.MmkvStore;
import cm.logic.utils.ToastUtils;

import java.text.MessageFormat;

public class BuildInfoTrigger {
    private long lastClickTime;
    private int clickCount;

    public void onTap(View view) {
        long curr = System.currentTimeMillis();
        // A tap within 1000 ms of the previous one counts; a slower tap resets to 0, so the sixth
        // quick tap reaches 5 and shows the toast.
        if (curr - lastClickTime < 1000) {
            clickCount++;
            if (clickCount == 5) {
                ToastUtils.show("" + MessageFormat.format("app:{0}\nvesionCode:{1}\nversionName:{2}\napplicationId:{3}\ndeviceId:{4}", "c1OTHERCampaign_1_release", 1, "1.0.1", "com.knowledge.treasure.chest", MmkvStore.getString("device_id")));
            }
        } else {
            clickCount = 0;
        }
        lastClickTime = curr;
    }

}
