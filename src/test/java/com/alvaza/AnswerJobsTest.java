/*
 * Drives the answer module under Robolectric against a stub server. Each test first starts the
 * answer SDKs and signs in over HTTP for a token. It then watches the strength that
 * PhysicalPowerController reports, through a proxy listener that writes into a shared one-slot
 * array. Helpers spend strength in steps of five, mount the answer tab by its route, start and tap
 * a challenge round, and open the question of the day from its entry page. Tests advance the main
 * looper with idle to run timers, and use waitFor where the server answers off the main thread.
 */
package com.alvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cm.lib.AppFactory;
import cm.lib.utils.Digests;
import cm.lib.utils.RouterUtilsKt;
import cm.logic.CMLogicFactory;
import cm.logic.TestApp;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvaza.answer.R;
import com.alvaza.answer.bean.DayAnswerListBean;
import com.alvaza.answer.bean.StrengthBean;
import com.alvaza.answer.core.AppContext;
import com.alvaza.answer.core.challenge.ChallengeContract;
import com.alvaza.answer.core.challenge.ChallengeScene;
import com.alvaza.answer.core.challenge.ChallengeView;
import com.alvaza.answer.core.ranking.PhysicalPowerController;
import com.alvaza.answer.core.ranking.PowerListener;
import com.alvaza.answer.dialog.BrainQuestionFinishDialog;
import com.alvaza.answer.ui.AnswerChallengeActivity;
import com.alvaza.answer.ui.EnterPageQuestionActivity;
import com.alvaza.answer.ui.QuestionDayActivity;
import com.alvaza.answer.view.ChangeSizeViewGroup;
import com.cm.stubserver.StubServer;
import com.google.gson.JsonParser;
import com.model.base.ApplicationInitializer;
import com.model.base.utils.AdRequestUtilsKt;
import com.model.base.utils.ApiUtilsKt;
import com.model.base.utils.ReflectUtils;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Consumer;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The answer tab, the idiom challenge and the question of the day, on the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AnswerJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private PhysicalPowerController power;
    /**
     * Latest current strength the controller reported; -1 until the first update arrives, so a
     * wait for 0 or 15 cannot pass early.
     */
    private final int[] strength = {-1};
    /**
     * Kept so stop can remove the same proxy that start registered.
     */
    private PowerListener listener;

    @Before
    public void start() throws Exception {
        // The factories get the application before the SDK initializer and the login request run.
        AppFactory.init(app);
        CMLogicFactory.setApplication(app);
        // The request signer and the stub server are given the same secret string.
        Digests.setKeySecret("YOUR_APP_SECRET");
        server = StubServer.start("YOUR_APP_SECRET");
        ARouter.init(app);
        // The answer and lexicon SDKs start as HApplication starts them.
        ReflectUtils.newInstance(app, ApplicationInitializer.class, "ModelApplication").onApplicationCreate(app);
        // Signs in as the app's login does: the server keeps this device's account and strength.
        String[] token = {null};
        // The login answers asynchronously, so the token goes through a one-element array that the
        // callback fills and the test thread polls.
        AdRequestUtilsKt.request("https://api.service.example/api/v1/reading_news_elder/video_editor/login/" + app.getPackageName(),
                Collections.emptyMap(), r -> {
                    token[0] = JsonParser.parseString(ApiUtilsKt.decodeBody(r)).getAsJsonObject().getAsJsonObject("data").get("access_token").getAsString();
                    return Unit.INSTANCE;
                });
        // Blocks until the callback has run; the token is saved before the controller is created,
        // so the controller's requests carry it.
        TestApp.waitFor(() -> token[0] != null);
        ApiUtilsKt.saveToken(token[0]);
        power = AppContext.Companion.getInstance().createInstance(PhysicalPowerController.class);
        // Every onStrengthUpdated copies cur_strength into strength[0]; the other listener
        // callbacks do nothing.
        power.addListener(listener = listener(PowerListener.class, "onStrengthUpdated", a -> strength[0] = ((StrengthBean) a[0]).getCur_strength()));
    }

    /** A listener of the given type that runs the action on one of its callbacks. */
    private static <T> T listener(Class<T> type, String callback, Consumer<Object[]> action) {
        // Proxy handler: it runs the action only for the named callback and answers equals by
        // identity, which lets removeListener find this exact proxy. Every other method returns
        // null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getName().equals(callback)) action.accept(a);
            return m.getName().equals("equals") ? p == a[0] : null;
        }));
    }

    @After
    public void stop() {
        // The listener goes before the server stops, so no update arrives at a test that has
        // ended.
        power.removeListener(listener);
        server.stop();
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs what falls due, which drives the
        // app's countdowns without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Spends strength as a played round of questions does, down to the given amount. */
    private void spendTo(int left) {
        // Counts down from 20, the strength the tests start from, one subtraction per pass. For
        // example spendTo(0) waits for 15, 10, 5 and 0 in turn, spendTo(15) makes one call, and
        // spendTo(5) makes three.
        for (int s = 20; s > left; s -= 5) {
            int expect = s - 5;
            power.requestSubStrength();
            // Each step waits for the server's answer before the next, so each subtraction starts
            // from a confirmed value.
            TestApp.waitFor(() -> strength[0] == expect);
        }
    }

    /** The answer tab as the main page mounts it, through its route. */
    private AppCompatActivity openTab(String shows) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The fragment comes from the router path, as the main page would get it, not from its
        // constructor.
        Fragment tab = RouterUtilsKt.navigateForFragment("/idiom/IdiomFragment", p -> Unit.INSTANCE);
        // commitNow attaches the views at once, so findViewById works right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Waits until the label shows the server's strength, proving the tab has fetched it.
        TestApp.waitFor(() -> text(host, R.id.current_physical_power).equals(shows));
        return host;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the challenge from the tab and waits past the start countdown for the round. */
    private AnswerChallengeActivity startChallenge(AppCompatActivity tab) {
        tab.findViewById(R.id.start_challenge).performClick();
        // The start button launches an intent instead of an activity, so the intent is taken from
        // the shadow and built by hand.
        Intent intent = shadowOf(tab).getNextStartedActivity();
        AnswerChallengeActivity challenge = Robolectric.buildActivity(AnswerChallengeActivity.class, intent).setup().get();
        // Runs the three seconds of start countdown on the looper clock.
        idle(3000);
        // The answer container turns visible only once the round's questions are loaded.
        TestApp.waitFor(() -> challenge.findViewById(R.id.answering_container).getVisibility() == View.VISIBLE);
        return challenge;
    }

    private void tapOption(AnswerChallengeActivity challenge, int index) {
        // Cells are 56dp wide, 12dp apart, after half of the 2dp stroke (activity_answer_challenge).
        float d = app.getResources().getDisplayMetrics().density;
        // Only a down event is sent; the assertion after the first tap shows the option view acts
        // on it. The x coordinate is the centre of cell index: 1dp of stroke, 68dp per cell (56
        // wide plus 12 gap), then 28dp, half a cell. For index 1 that is 97dp times the density.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, d * (1 + 68 * index + 28), d * 29, 0);
        challenge.findViewById(R.id.option).dispatchTouchEvent(down);
    }

    @Test
    public void answerTabShowsServerStrengthAndCountdownAndStartsTheChallenge() {
        // Starts at 20; one spend leaves 15, and the label follows.
        AppCompatActivity tab = openTab("当前体力：20");
        spendTo(15);
        TestApp.waitFor(() -> text(tab, R.id.current_physical_power).equals("当前体力：15"));
        idle(1000);
        // One second later the recovery countdown reads mm:ss with 04 or 05 minutes.
        assertTrue(text(tab, R.id.physical_power_count_down).matches("0[45]:\\d\\d"));
        tab.findViewById(R.id.start_challenge).performClick();
        // With 15 the tap starts the challenge activity.
        assertEquals(AnswerChallengeActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void answerTabRefusesToStartBelowFive() {
        AppCompatActivity tab = openTab("当前体力：20");
        // At 0, below the five a round needs, the tap starts nothing and shows the low-strength
        // hint instead.
        spendTo(0);
        TestApp.waitFor(() -> text(tab, R.id.current_physical_power).equals("当前体力：0"));
        tab.findViewById(R.id.start_challenge).performClick();
        assertNull(shadowOf(tab).getNextStartedActivity());
        assertEquals(app.getString(R.string.answer_challenge_hyposthenia_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void challengeRoundIsTimedSubmittedScoredAndContinued() throws InterruptedException {
        // First tap is right and counts at once; the second, option 0 of question 102, is wrong
        // and leaves the count at 1.
        AnswerChallengeActivity challenge = startChallenge(openTab("当前体力：20"));
        assertEquals("第1/3题", text(challenge, R.id.current_index));
        // answer.json's first round: 福 is option 1 of question 101, 心 option 2 of 102.
        tapOption(challenge, 1);
        assertEquals("答对：1", text(challenge, R.id.correct_answer_number));
        idle(1000);
        Thread.sleep(1000); // the options take one tap a second, by the wall clock
        // The second tap, a second after the first, answers question 2; a second of looper time
        // later the counter shows the third question.
        tapOption(challenge, 0);
        idle(1000);
        assertEquals("第3/3题", text(challenge, R.id.current_index));
        // The third question is left unanswered and idled past its time, which ends the round.
        idle(12500);
        TestApp.waitFor(() -> challenge.findViewById(R.id.answer_finish_container).getVisibility() == View.VISIBLE);
        assertEquals("答对1题", text(challenge, R.id.answer_result));
        // One right answer gives 10 points in this round.
        assertEquals("获得10积分", text(challenge, R.id.answer_award));
        assertEquals("继续挑战", text(challenge, R.id.finish_back));
        // With strength left, the finish button reads continue challenge and leads back to the
        // pre-round screen, not out of the activity.
        challenge.findViewById(R.id.finish_back).performClick();
        assertEquals(View.VISIBLE, challenge.findViewById(R.id.answer_before_container).getVisibility());
    }

    @Test
    public void outOfPowerSubmitFinishesWithBack() {
        AnswerChallengeActivity challenge = startChallenge(openTab("当前体力：20"));
        // Strength drops to 0 while the round is still running, so the submit at its end is
        // refused.
        spendTo(0);
        // 37 seconds of looper time run out all three questions unanswered.
        idle(37000);
        TestApp.waitFor(() -> challenge.findViewById(R.id.answer_finish_container).getVisibility() == View.VISIBLE);
        assertEquals("体力不足", ShadowToast.getTextOfLatestToast());
        assertEquals("答对0题", text(challenge, R.id.answer_result));
        // Out of strength, the finish button reads back and closes the activity.
        assertEquals("返回", text(challenge, R.id.finish_back));
        challenge.findViewById(R.id.finish_back).performClick();
        assertTrue(challenge.isFinishing());
    }

    @Test
    public void giveUpAsksFirstAndCostsTheRound() {
        AppCompatActivity tab = openTab("当前体力：20");
        AnswerChallengeActivity challenge = startChallenge(tab);
        // The first back press opens a confirm dialog; continue_play dismisses it and keeps the
        // round going.
        challenge.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.continue_play).performClick();
        assertTrue(!challenge.isFinishing());
        challenge.onBackPressed();
        boolean[] gaveUp = {false};
        // The give-up listener is added only now, so only the second, confirmed back press is
        // observed.
        ChallengeContract contract = AppContext.Companion.getInstance().createInstance(ChallengeContract.class);
        ChallengeView told = listener(ChallengeView.class, "onGiveUp", a -> gaveUp[0] = true);
        contract.addListener(told);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(challenge.isFinishing());
        TestApp.waitFor(() -> gaveUp[0]);
        contract.removeListener(told);
        // Asks the server afresh for strength; 15 shows that giving up cost the five of one round.
        power.requestPlainStrength();
        TestApp.waitFor(() -> strength[0] == 15);
    }

    @Test
    public void onlyThePlaySceneNeedsPowerAndARequesterGetsItsResult() {
        // At 0 the play scene's precondition fails but the task scene's does not.
        spendTo(0);
        Intent task = AnswerChallengeActivity.Companion.createIntent(app, ChallengeScene.DO_TASK, -1);
        // The task scene opens even with no strength.
        assertFalse(Robolectric.buildActivity(AnswerChallengeActivity.class, task).setup().get().isFinishing());
        Intent play = AnswerChallengeActivity.Companion.createIntent(app, ChallengeScene.NORMAL_PLAY, 7);
        AnswerChallengeActivity refused = Robolectric.buildActivity(AnswerChallengeActivity.class, play).setup().get();
        assertTrue(refused.isFinishing());
        // The refused play closes at once and still hands RESULT_OK back to whoever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(refused).getResultCode());
    }

    @Test
    public void brainFinishDialogConfirmsThroughItsListenerAndCloses() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        boolean[] confirmed = {false};
        BrainQuestionFinishDialog dialog = new BrainQuestionFinishDialog(host).setFinishListener(() -> confirmed[0] = true);
        dialog.show();
        // The confirm button's id is cancle; its click runs the finish listener and dismisses the
        // dialog.
        dialog.findViewById(R.id.cancle).performClick();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void changeSizeRowShrinksTheFirstChildToWhatPaddingAndMarginsLeave() {
        ChangeSizeViewGroup row = new ChangeSizeViewGroup(app);
        row.setPadding(10, 0, 10, 0);
        LinearLayout.LayoutParams first = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 20);
        first.setMargins(5, 0, 5, 0);
        row.addView(new View(app), first);
        row.addView(new View(app), new LinearLayout.LayoutParams(120, 20));
        row.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        // 300 less 20 of padding, 120 for the second child and 10 of margins.
        assertEquals(150, row.getChildAt(0).getMeasuredWidth());
        // The row itself takes the full exact width.
        assertEquals(300, row.getMeasuredWidth());
    }

    private QuestionDayActivity openQuestionOfTheDay() {
        // The entry page waits on the looper, finishes, and starts the question page with its
        // questions in the data extra.
        Activity enter = Robolectric.buildActivity(EnterPageQuestionActivity.class).setup().get();
        idle(3000);
        TestApp.waitFor(() -> enter.isFinishing());
        Intent intent = shadowOf(enter).getNextStartedActivity();
        return Robolectric.buildActivity(QuestionDayActivity.class, intent).setup().get();
    }

    private static View row(QuestionDayActivity day, int position) {
        RecyclerView list = day.findViewById(R.id.rv_question_answer);
        // Runs pending layout so the RecyclerView has view holders; an unlaid position would give
        // a null holder here.
        idle(0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void questionOfTheDayMarksAnswersCountsAndPlaysAgain() {
        QuestionDayActivity day = openQuestionOfTheDay();
        DayAnswerListBean data = day.getIntent().getParcelableExtra("data");
        // The answer letter becomes a row index; for example 'C' minus 'A' is 2.
        int right = data.getList().get(0).getAnswer().charAt(0) - 'A';
        row(day, right).performClick();
        // The hint mark appears on the tapped row when it is right.
        assertEquals(View.VISIBLE, row(day, right).findViewById(R.id.iv_hint).getVisibility());
        idle(500);
        assertEquals("答对1题", text(day, R.id.correct_answer_number));
        right = data.getList().get(1).getAnswer().charAt(0) - 'A';
        // Taps a row known to be wrong, row 0 unless 0 is right, then row 1; the hint then marks
        // the right row, not the tapped one.
        row(day, right == 0 ? 1 : 0).performClick();
        assertEquals(View.VISIBLE, row(day, right).findViewById(R.id.iv_hint).getVisibility());
        idle(500);
        // The remaining questions are left to time out at 12 seconds each, which ends the set with
        // the finish dialog.
        idle(12000L * (data.getList().size() - 2));
        assertEquals("答对1题", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.answer_result)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.finish_back).performClick();
        // Playing again spends five, 20 to 15, and restarts at the first question with the count
        // reset.
        TestApp.waitFor(() -> strength[0] == 15 && text(day, R.id.current_index).startsWith("第1/"));
        assertEquals("答对0题", text(day, R.id.correct_answer_number));
    }

    @Test
    public void anEmptyQuestionOfTheDayShowsOneFinishDialog() {
        // An empty question list is accepted.
        Intent intent = new Intent(app, QuestionDayActivity.class).putExtra("data", new DayAnswerListBean(new ArrayList<>(), 10));
        Robolectric.buildActivity(QuestionDayActivity.class, intent).setup();
        idle(12000);
        // The timer shows the finish dialog only once.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void againWithTooLittleStrengthCloses() {
        // 5 left after three spends.
        spendTo(5);
        QuestionDayActivity day = openQuestionOfTheDay();
        // Every question is left to time out so the finish dialog appears.
        idle(12000L * ((DayAnswerListBean) day.getIntent().getParcelableExtra("data")).getList().size());
        ShadowDialog.getLatestDialog().findViewById(R.id.finish_back).performClick();
        TestApp.waitFor(day::isFinishing);
        // Playing again with 5 leaves 0, and the page closes with the low-strength hint.
        assertEquals(0, strength[0]);
        assertEquals(app.getString(R.string.answer_challenge_hyposthenia_hint), ShadowToast.getTextOfLatestToast());
    }
}
