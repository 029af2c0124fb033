/*
 * Robolectric tests for the physique questionnaire. SelectSexActivity loads the physique data and
 * only then makes the sex choices clickable. PhysiqueSearchActivity shows six questions a page and
 * moves on only when every shown question is answered. Its result opens PhysiqueResult1Activity
 * when at most one physique scores at least 0.3, and PhysiqueResultActivity when several do. The
 * helpers read and answer RecyclerView rows by child index and idle the main looper after each
 * step so clicks are redrawn. The tall screen set by @Config is the one these indexes are used on.
 */
package com.evretor.luoluo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evretor.luoluo.ui.activity.PhysiqueResult1Activity;
import com.evretor.luoluo.ui.activity.PhysiqueResultActivity;
import com.evretor.luoluo.ui.activity.PhysiqueSearchActivity;
import com.evretor.luoluo.ui.activity.SelectSexActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static com.evretor.luoluo.DiagnosisTest.action;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Physique questionnaire: SelectSexActivity, PhysiqueSearchActivity and the two result screens. */
@Config(qualifiers = "w360dp-h1000dp")
public class PhysiqueTest extends AppTest {

    /** The questions shown and the footer's button. */
    private static String page(Activity search) {
        shadowOf(Looper.getMainLooper()).idle();
        // The yes and no labels are dropped from each row, leaving only the numbered questions and
        // the footer button.
        return texts(search.findViewById(R.id.recyclerView)).replace("是\n否\n", "");
    }

    /** Answers the shown questions in order, Y for yes and N for no. */
    private static void answer(Activity search, String answers) {
        RecyclerView list = search.findViewById(R.id.recyclerView);
        for (int i = 0; i < answers.length(); i++) {
            // The i-th child is taken as the i-th shown question, counted from the top of the
            // list. Y taps tv_yes and any other letter taps tv_no.
            list.getChildAt(i).findViewById(answers.charAt(i) == 'Y' ? R.id.tv_yes : R.id.tv_no).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The answers the shown questions are drawn with: Y, N or - for none. */
    private static String answers(Activity search) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // A chosen answer is drawn in colorPrimary.
        int chosen = search.getColor(R.color.colorPrimary);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView yes = list.getChildAt(i).findViewById(R.id.tv_yes), no = list.getChildAt(i).findViewById(R.id.tv_no);
            // Rows without tv_yes, such as the footer, add nothing, so the result has one letter
            // per question.
            if (yes != null) out.append(yes.getCurrentTextColor() == chosen ? 'Y' : no.getCurrentTextColor() == chosen ? 'N' : '-');
        }
        return out.toString();
    }

    private static void tap(Activity activity, String text) {
        find(activity.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void questionnaireFromSexChoiceToOneResult() {
        // field_id 1 gives the child title 幼儿体质测试.
        Activity select = Robolectric.buildActivity(SelectSexActivity.class, new Intent().putExtra("field_id", 1)).setup().get();
        // The choices become clickable only once the data has loaded.
        await(() -> select.findViewById(R.id.tv_female).isClickable());
        assertEquals("幼儿体质测试", ((TextView) select.findViewById(R.id.tv_title)).getText().toString());
        select.findViewById(R.id.tv_female).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        // Female is passed on as sex "0".
        assertEquals("0", next.getStringExtra("sex"));

        Activity search = Robolectric.buildActivity(PhysiqueSearchActivity.class, next).setup().get();
        assertEquals("幼儿体质测试", ((TextView) search.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1.您精力充沛吗？\n2.您睡眠安稳吗？\n3.您胃口好吗？\n4.您大便正常吗？\n5.您能适应环境变化吗？\n6.您很少感冒吗？\n下一页\n", page(search));
        assertEquals("------", answers(search));
        // The next page waits until every question of this one is answered.
        answer(search, "YYNNN");
        tap(search, "下一页");
        assertEquals("请选完所有题目", lastToast());
        assertTrue(page(search).startsWith("1."));
        answer(search, "YYNNNN");
        tap(search, "下一页");
        // Numbering continues at 7, and the last page's button reads 查看查询结果.
        assertEquals("7.您容易疲乏吗？\n8.您容易气短吗？\n9.您容易心慌吗？\n10.您容易头晕吗？\n11.您比别人容易感冒吗？\n"
                + "12.您说话声音低弱吗？\n查看查询结果\n", page(search));
        assertEquals("------", answers(search));
        // Back a page: its answers are kept and the button pages on again.
        search.findViewById(R.id.iv_back1).performClick();
        assertTrue(page(search).startsWith("1.您精力充沛吗？"));
        assertTrue(page(search).endsWith("下一页\n"));
        assertEquals("YYNNNN", answers(search));
        tap(search, "下一页");
        // The result, too, waits until every question of the last page is answered.
        answer(search, "YNNNN");
        tap(search, "查看查询结果");
        // With one question unanswered, no result screen is started.
        assertNull(shadowOf(search).getNextStartedActivity());
        answer(search, "YNNNNN");
        tap(search, "查看查询结果");

        // 平和体质 2 of 6 yes (0.33), 气虚体质 1 of 6: exactly one at or over 0.3.
        next = shadowOf(search).getNextStartedActivity();
        assertEquals(PhysiqueResult1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        Activity result = Robolectric.buildActivity(PhysiqueResult1Activity.class, next).setup().get();
        assertEquals("测试结果\n您的体质倾向：平和体质\n平和体质\n33\n体态适中，面色红润，精力充沛。\n平和体质最为稳定，饮食有节、起居有常即可。\n",
                texts(result.getWindow().getDecorView()));
    }

    /**
     * Builds an insertion-ordered map from alternating keys and values, so Gson writes the fields
     * in the given order.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** One physique for the test server; its questions come as title, sex pairs. */
    private static Map<String, Object> physique(String id, String name, String... questions) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < questions.length; i += 2) {
            // Each question id is the physique id followed by the pair's index. Physique "1" gives
            // "10", "12", "14"… A sex of "1" is male, "0" is female and "2" is shared.
            list.add(map("id", id + i, "quizzes_title", questions[i], "sex", questions[i + 1], "physical_id", id));
        }
        // The content and details texts are the name plus a fixed suffix, which lets the result
        // screens show which physique is drawn.
        return map("id", id, "physical_name", name, "physical_content", name + "调养", "physical_details", name + "特征",
                "quizzes_list", list);
    }

    @Test
    public void choicesWaitForDataQuestionsOfThatSexAndEachResult() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        System.setProperty("luoluo.server", server.url("/").toString());
        try {
            // field_id 2 gives the adult title, and the choices start out not clickable.
            Activity refused = Robolectric.buildActivity(SelectSexActivity.class, new Intent().putExtra("field_id", 2)).setup().get();
            assertEquals("成人体质测试", ((TextView) refused.findViewById(R.id.tv_title)).getText().toString());
            assertFalse(refused.findViewById(R.id.tv_female).isClickable());
            // A refusal shows the server's message and is not sent again; the choices stay disabled.
            String data = new Gson().toJson(Arrays.asList(
                    physique("1", "平和体质", "平1", "2", "平2", "2", "平3", "2", "平4", "2", "平5", "2", "平6", "2"),
                    physique("2", "气虚体质", "气1", "2", "气2", "2", "气3", "2", "气4", "2", "气5", "2", "气6", "2", "男7", "1", "女8", "0")));
            // The screen's request is already pending. MockWebServer's queue dispatcher holds it
            // until a reply is enqueued, so it gets the refusal and the next screen gets the data.
            server.enqueue(new MockResponse().setBody("{\"success\":false,\"msg\":\"繁忙\"}"));
            // physicaldata is itself a JSON string inside pld, because data was already
            // serialized.
            server.enqueue(new MockResponse().setBody(new Gson().toJson(map("success", true, "pld", map("physicaldata", data)))));
            // The wait ends on a toast or on an enabled choice, so it also stops if the refusal
            // were taken as data.
            await(() -> ShadowToast.shownToastCount() > 0 || refused.findViewById(R.id.tv_male).isClickable());
            // Only one request was made: the refusal is not retried.
            assertEquals(1, server.getRequestCount());
            assertEquals("繁忙", lastToast());
            assertFalse(refused.findViewById(R.id.tv_female).isClickable());
            assertFalse(refused.findViewById(R.id.tv_male).isClickable());
            // Opened again, the screen takes the data.
            Activity select = Robolectric.buildActivity(SelectSexActivity.class, new Intent().putExtra("field_id", 2)).setup().get();
            await(() -> select.findViewById(R.id.tv_male).isClickable());
            assertTrue(select.findViewById(R.id.tv_female).isClickable());
            // takeRequest returns the oldest request, which is the refused screen's, with the same
            // action and field.
            assertEquals("GetPhysicalDataAction \"2\"", action(server.takeRequest(), "field_id"));
            select.findViewById(R.id.tv_male).performClick();

            // The male's questions, the shared ones and his own, six a page.
            Activity search = Robolectric.buildActivity(PhysiqueSearchActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
            assertEquals("成人体质测试", ((TextView) search.findViewById(R.id.tv_title)).getText().toString());
            // The male gets the six questions of 平和体质, then the six shared ones of 气虚体质, then 男7.
            // 女8 is left out, so there are 13 questions over three pages.
            assertEquals("1.平1\n2.平2\n3.平3\n4.平4\n5.平5\n6.平6\n下一页\n", page(search));
            answer(search, "NNNNNN");
            tap(search, "下一页");
            assertEquals("7.气1\n8.气2\n9.气3\n10.气4\n11.气5\n12.气6\n下一页\n", page(search));
            answer(search, "NNNNNN");
            tap(search, "下一页");
            assertEquals("13.男7\n查看查询结果\n", page(search));
            answer(search, "N");
            tap(search, "查看查询结果");

            // None at 0.3: the balanced physique, type 1.
            Intent next = shadowOf(search).getNextStartedActivity();
            // With every answer no, type 1 shows 平和体质 with a score of 0.
            assertEquals(1, next.getIntExtra("type", 0));
            Activity one = Robolectric.buildActivity(PhysiqueResult1Activity.class, next).setup().get();
            assertEquals("测试结果\n各项体质得分都不高，您属于平和体质\n平和体质\n0\n平和体质调养\n平和体质特征\n",
                    texts(one.getWindow().getDecorView()));

            // 平和体质 2 of 6 (0.33) and 气虚体质 3 of 7 (0.42): both shown.
            search.findViewById(R.id.iv_back1).performClick();
            answer(search, "YYYNNN");
            search.findViewById(R.id.iv_back1).performClick();
            answer(search, "YYNNNN");
            tap(search, "下一页");
            tap(search, "下一页");
            tap(search, "查看查询结果");
            next = shadowOf(search).getNextStartedActivity();
            assertEquals(PhysiqueResultActivity.class.getName(), next.getComponent().getClassName());
            Activity several = Robolectric.buildActivity(PhysiqueResultActivity.class, next).setup().get();
            // Both physiques at or above 30 are listed, each with its score, name and care text.
            assertEquals("测试结果\n您有以下几种体质倾向（得分不低于30）：\n33\n平和体质\n平和体质调养\n42\n气虚体质\n气虚体质调养\n",
                    texts(several.getWindow().getDecorView()));
        } finally {
            // Shut down in finally, so the server stops even when an assertion fails.
            server.shutdown();
        }
    }
}
