/*
 * Covers task rewards, the money config, withdraw plans and submission, and the withdraw record
 * list against the stub server. A WithdrawView records each callback as a short string in results,
 * and award claims a task reward through TaskPresenter, so a test can credit the balance before
 * withdrawing. Background requests are awaited with TestApp.waitFor on those records, on toasts or
 * on adapter counts, and each listener that is added is removed once its wait is over.
 */
package com.ixvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cm.logic.TestApp;

import com.ixvora.bean.CashoutProgress;
import com.ixvora.bean.MainConfigBean;
import com.ixvora.bean.TaskListBean;
import com.ixvora.bean.WithdrawRecordBean;
import com.ixvora.core.CoreManager;
import com.ixvora.core.config.ConfigListener;
import com.ixvora.core.config.ConfigView;
import com.ixvora.core.money.WithdrawListPresenter;
import com.ixvora.core.money.WithdrawView;
import com.ixvora.core.task.TaskPresenter;
import com.ixvora.core.task.TaskView;
import com.ixvora.dialog.redpack.ReceiveMoneyDialog;
import com.ixvora.ui.WithDrawRecordActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Task reward and money config, withdraw plans and submit, withdraw records. */
public class MoneyJobsTest extends IxvoraTestBase {
    /**
     * Each WithdrawView callback appends one entry: "plans", "<amount> <success>" such as "0.3
     * true", or "records <n>".
     */
    private final List<String> results = new ArrayList<>();
    private final WithdrawListPresenter money = CoreManager.getInstance().createInstance(WithdrawListPresenter.class);
    private final WithdrawView view = new WithdrawView() {
        public void refreshPlans() { results.add("plans"); }
        public void onWithdrawResult(String amount, boolean success) { results.add(amount + " " + success); }
        public void showRecords(List<WithdrawRecordBean> records, boolean isRefresh) { results.add("records " + records.size()); }
    };

    private void award(int task) {
        // The value -1 means no reward yet, since zero could be a real reward; the wait ends at
        // the first callback.
        float[] reward = {-1};
        TaskView taskView = new TaskView() {
            public void onTasksLoaded(List<TaskListBean> data) { }
            public void onRewardReceived(float r) { reward[0] = r; }
        };
        TaskPresenter tasks = CoreManager.getInstance().createInstance(TaskPresenter.class);
        tasks.addListener(taskView);
        tasks.receiveAward(task);
        TestApp.waitFor(() -> reward[0] >= 0);
        tasks.removeListener(taskView);
        // Every award in these tests is expected to credit 0.3.
        assertEquals(0.3f, reward[0], 1e-6);
    }

    @Test
    public void taskRewardThenMoneyConfigReachesItsListeners() throws Exception {
        award(100);
        // Reflection puts a CashoutProgress of 8, 2 and 10 into the presenter's private field,
        // which the dialog below then shows as 80%.
        java.lang.reflect.Field progress = com.ixvora.core.task.TaskPresenterImpl.class.getDeclaredField("cashoutProgress");
        progress.setAccessible(true);
        progress.set(CoreManager.getInstance().createInstance(TaskPresenter.class), new CashoutProgress(8f, 2f, 10f));
        MainConfigBean[] config = {null};
        ConfigView configView = CoreManager.getInstance().createInstance(ConfigView.class);
        ConfigListener listener = new ConfigListener() {
            public void onConfigLoaded(MainConfigBean c) { config[0] = c; }
        };
        // The listener only records the config, so waiting for a non-null value waits for the
        // reload started by the dialog's action.
        configView.addListener(listener);
        Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // The reward step asks the ad mediation, which has no ad: the dialog closes and reloads the config.
        ReceiveMoneyDialog dialog = new ReceiveMoneyDialog((androidx.appcompat.app.AppCompatActivity) activity,
                new TaskListBean(101, "今日答对10题领红包", "", "0.5", 0, 10, 0));
        dialog.show();
        // 2 of 10 still missing: 80% earned, both amounts in red.
        assertEquals("80.00%", ((TextView) dialog.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals(80, ((ProgressBar) dialog.findViewById(R.id.progress_bar)).getProgress());
        assertEquals("2 10", coloured(dialog.findViewById(R.id.tv_bottom_2)));
        dialog.findViewById(R.id.tv_action).performClick();
        assertFalse(dialog.isShowing());
        TestApp.waitFor(() -> config[0] != null);
        configView.removeListener(listener);
        // The reloaded config carries the stub server's difference of 0.7.
        assertEquals(0.7f, config[0].getCashout_progress().getTip_cashout_diff(), 1e-6);
    }

    @Test
    public void withdrawNeedsBalanceThenReportsItsResult() {
        money.addListener(view);
        money.fetchPlans();
        TestApp.waitFor(() -> results.contains("plans"));
        // The stub server offers three plans; the first one is used for every withdrawal here.
        assertEquals(3, ((com.ixvora.core.money.WithdrawPresenterImpl) money).getPlans().size());
        money.submitWithdraw(((com.ixvora.core.money.WithdrawPresenterImpl) money).getPlans().get(0));
        // With no reward yet the balance is too low, and the server's refusal comes back as a
        // toast rather than through onWithdrawResult.
        TestApp.waitFor(() -> "用户余额不足".equals(ShadowToast.getTextOfLatestToast()));
        award(100);
        money.submitWithdraw(((com.ixvora.core.money.WithdrawPresenterImpl) money).getPlans().get(0));
        TestApp.waitFor(() -> results.contains("0.3 true"));
        money.removeListener(view);
        // Exactly two entries, the plans and the one successful result, show that the refused
        // attempt reported nothing to the view.
        assertEquals(2, results.size());
    }

    @Test
    public void recordsListThePagesOfTheServer() {
        // SmartRefreshLayout 2.x needs the support library when attached, so the screen is not made visible.
        RecyclerView empty = Robolectric.buildActivity(WithDrawRecordActivity.class).create().start().resume().get()
                .findViewById(R.id.recycle_view);
        award(100);
        money.addListener(view);
        money.fetchPlans();
        TestApp.waitFor(() -> results.contains("plans"));
        money.submitWithdraw(((com.ixvora.core.money.WithdrawPresenterImpl) money).getPlans().get(0));
        TestApp.waitFor(() -> results.contains("0.3 true"));
        money.removeListener(view);
        // The screen opened before the withdrawal still has no rows, so it did not fetch again on
        // its own.
        assertEquals(0, empty.getAdapter().getItemCount());
        WithDrawRecordActivity records = Robolectric.buildActivity(WithDrawRecordActivity.class).create().start().resume().get();
        RecyclerView list = records.findViewById(R.id.recycle_view);
        // A screen opened after the withdrawal loads the single record from the server.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // State None means no refresh or load-more is still running once the page has loaded.
        assertEquals(RefreshState.None, ((SmartRefreshLayout) records.findViewById(R.id.refresh_layout)).getState());
    }
}
