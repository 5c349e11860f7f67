/*
 * Opens the reward and info dialogs on a bare AppCompatActivity and moves the main looper clock
 * with idle to check countdowns, closing on their own, button handling and callbacks. The
 * callbacks under test bump the calls counter, and because JUnit makes a new instance for each
 * test, the counter starts at zero in every one.
 */
package com.ixvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvora.adapter.GoalStatusAdapter;
import com.ixvora.bean.GoalStatus;
import com.ixvora.dialog.EveryDayWithDrawDialog;
import com.ixvora.dialog.LoadingDialog;
import com.ixvora.dialog.redpack.AdditionDialog;
import com.ixvora.dialog.redpack.AnswerAndWithdrawDialog;
import com.ixvora.dialog.redpack.NoNetDialog;
import com.ixvora.dialog.redpack.RedEnvelopeBigDialog;
import com.ixvora.dialog.redpack.RedEnvelopeSmallDialog;

import java.util.Arrays;

import kotlin.Unit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reward and info dialogs. */
public class DialogJobsTest extends IxvoraTestBase {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private int calls;

    /**
     * Reads a TextView's text inside a dialog; the id must belong to a TextView or the cast
     * throws.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void redEnvelopesCountDownAndAct() {
        RedEnvelopeSmallDialog.Companion.showDialog(activity, "红包", "0.3元", "可提现时间:3000", "去提现", d -> Unit.INSTANCE, d -> { calls++; return Unit.INSTANCE; });
        Dialog small = ShadowDialog.getLatestDialog();
        // One second of looper time is enough for the countdown to rewrite the content line in
        // mm:ss form.
        idle(1000);
        assertEquals("可提现时间:00:01", text(small, R.id.tv_content2));
        // Three more seconds and the small dialog has closed without a tap.
        idle(3000);
        assertFalse(small.isShowing());
        RedEnvelopeBigDialog.Companion.showDialog(activity, "红包", "答对领取", "", "领取", d -> Unit.INSTANCE, d -> { calls++; return Unit.INSTANCE; });
        Dialog big = ShadowDialog.getLatestDialog();
        big.findViewById(R.id.tv_action).performClick();
        assertFalse(big.isShowing());
        // Across both dialogs the counter ends at one, after the big dialog's action tap.
        assertEquals(1, calls);
    }

    @Test
    public void everyDayGoalsWithdrawOrAnswer() {
        EveryDayWithDrawDialog dialog = new EveryDayWithDrawDialog(activity, Arrays.asList(
                new GoalStatus(10, 1, 10, 0.3f, 0), new GoalStatus(30, 0, 12, 1f, 0)), () -> { calls++; return Unit.INSTANCE; });
        dialog.show();
        // A short idle lets the RecyclerView lay out its rows, so getChildAt can return them.
        idle(100);
        RecyclerView list = dialog.findViewById(R.id.recycle_view);
        // findViewById returns the first startBtn, which sits in the first row; its label is the
        // withdraw string.
        assertEquals(app.getString(R.string.withdraw), text(dialog, R.id.startBtn));
        // The second row's button closes the dialog without running the callback, while the first
        // row's button still runs it after the dialog has closed.
        list.getChildAt(1).findViewById(R.id.startBtn).performClick();
        assertEquals(0, calls);
        assertFalse(dialog.isShowing());
        list.getChildAt(0).findViewById(R.id.startBtn).performClick();
        assertEquals(1, calls);
    }

    @Test
    public void aRecycledGoalRowStopsCountingDown() {
        GoalStatus counting = new GoalStatus(10, 2, 10, 0.3f, 5000);
        EveryDayWithDrawDialog dialog = new EveryDayWithDrawDialog(activity, Arrays.asList(counting), () -> Unit.INSTANCE);
        dialog.show();
        idle(1100);
        // After 1.1 s the row's countdown has taken the goal from 5000 to 3000.
        assertEquals(3000, counting.getSurplus_time());
        RecyclerView list = dialog.findViewById(R.id.recycle_view);
        // Recycling the bound holder by hand must stop its timer: two seconds later the value is
        // unchanged.
        dialog.getMAdapter().onViewRecycled((GoalStatusAdapter.GoalViewHolder) list.findViewHolderForAdapterPosition(0));
        idle(2000);
        assertEquals(3000, counting.getSurplus_time());
    }

    @Test
    public void loadingOffersCancelAfterTenSeconds() {
        LoadingDialog loading = new LoadingDialog(activity, true);
        loading.show(true, true);
        View cancel = loading.findViewById(R.id.tv_cancel);
        // At 9 s the cancel action is still hidden; by 10.5 s it can be tapped.
        idle(9000);
        assertEquals(View.GONE, cancel.getVisibility());
        idle(1500);
        cancel.performClick();
        // Tapping cancel marks the request as cancelled and dismisses the dialog.
        assertTrue(loading.isCancelRequested());
        assertFalse(loading.isShowing());
    }

    @Test
    public void infoDialogs() {
        AdditionDialog addition = new AdditionDialog(activity);
        addition.show();
        assertEquals("连对5题，答题奖励加成10%", text(addition, R.id.text1));
        // coloured joins the coloured spans with a space, so this checks both how many spans there
        // are and what they cover.
        assertEquals("5题 10%", coloured(addition.findViewById(R.id.text1)));
        addition.findViewById(R.id.continue_btn).performClick();
        assertFalse(addition.isShowing());
        AnswerAndWithdrawDialog answer = new AnswerAndWithdrawDialog(activity);
        answer.show();
        answer.findViewById(R.id.fl_action).performClick();
        assertFalse(answer.isShowing());
        NoNetDialog noNet = new NoNetDialog(activity, () -> { calls++; return Unit.INSTANCE; });
        noNet.show();
        noNet.findViewById(R.id.tv_again_load).performClick();
        assertEquals(1, calls);
    }
}
