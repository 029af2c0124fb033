/*
 * Robolectric tests for baby records: the baby list with paging and pull-to-refresh, each baby's
 * report list, a single report, and baby search. Search also has a picker mode that hands the
 * chosen baby back. Request bodies are read from the inherited backend so tests can check the prm
 * paging fields sent. pull drives the refresh layout with synthetic touch events, and rows are
 * looked up by index through InquiryTest.row.
 */
package com.evretor.luoluo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evretor.luoluo.model.BabyInfoBean;
import com.evretor.luoluo.ui.activity.BabyInfoActivity;
import com.evretor.luoluo.ui.activity.BabySearchActivity;
import com.evretor.luoluo.ui.activity.ReportActivity;
import com.evretor.luoluo.ui.activity.ReportListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static com.evretor.luoluo.InquiryTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Baby records: list, reports, report, search. */
public class BabyTest extends AppTest {

    /**
     * Blocks until the backend records the next request and returns its body as UTF-8. Each call
     * takes one request, so calls must follow the order the screen sends them.
     */
    String request() throws Exception {
        return backend.takeRequest().getBody().readUtf8();
    }

    /** Drags a finger dy pixels down (up when negative) over the refresh layout. */
    static void pull(View layout, int dy) {
        // All events share the down time t and are 50 ms apart: 0, 50, 100 and 150 ms after it.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The finger goes from the centre to half the distance, then the full distance, and is
        // released there. With dy = -600 that is 300 and then 600 pixels up; these tests use it
        // for load-more and a positive dy for refresh.
        float[] at = {y, y + dy / 2f, y + dy, y + dy};
        for (int i = 0; i < actions.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], x, at[i], 0));
        }
        // Idling the main looper runs what the release posted before the caller checks requests or
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tapping a baby opens its reports with type 0, and the report list request carries that
     * baby's id with index 0 and count 10. A report shows the name, age and sex, height and
     * weight, and the advice fields.
     */
    @Test
    public void babyRecordsOpenReportsAndReport() throws Exception {
        Activity babies = Robolectric.buildActivity(BabyInfoActivity.class).setup().get();
        await(() -> texts(babies.findViewById(R.id.recyclerView)).contains("朵朵"));
        assertEquals("小明\n男/3岁\n2份\n", texts(row(babies, 0)));
        click(row(babies, 0).findViewById(R.id.rl_item));
        Intent reports = next();
        assertEquals(ReportListActivity.class.getName(), reports.getComponent().getClassName());
        assertEquals(0, reports.getIntExtra("type", 1));

        Activity list = Robolectric.buildActivity(ReportListActivity.class, reports).setup().get();
        await(() -> row(list, 1) != null);
        // Discards one earlier recorded request so the next one read is the report list query.
        request();
        assertTrue(request().contains("\"prm\":{\"baby_id\":\"1\",\"index\":0,\"count\":10}"));
        click(row(list, 0).findViewById(R.id.rl_item));
        Activity report = Robolectric.buildActivity(ReportActivity.class, next()).setup().get();
        assertEquals("小明", text(report, R.id.tv_name));
        // Only the prefix of tv_data1 is fixed; the rest is not checked.
        assertTrue(text(report, R.id.tv_data1).startsWith("3岁/男/"));
        assertEquals("95cm/14.0kg", text(report, R.id.tv_data2));
        assertEquals("补脾经300次", text(report, R.id.tv_acupoint));
        assertEquals("少食生冷", text(report, R.id.tv_diet));
        assertEquals("艾叶泡脚", text(report, R.id.tv_spa));
    }

    /**
     * The first page asks for index 0 and count 10. Pulling up asks for the next ten from index
     * 10, and pulling down starts over at index 0.
     */
    @Test
    public void babyListLoadsMoreFromTheNextTenAndRefreshStartsOver() throws Exception {
        Activity babies = Robolectric.buildActivity(BabyInfoActivity.class).setup().get();
        await(() -> row(babies, 1) != null);
        assertTrue(request().contains("\"prm\":{\"key_word\":\"\",\"index\":0,\"count\":10}"));
        ViewGroup refresh = babies.findViewById(R.id.smartRefresh);
        // Child 1 of the refresh layout is taken as the loading indicator, and its turning GONE
        // marks a finished load.
        View spinner = refresh.getChildAt(1);
        pull(refresh, -600);
        assertTrue(request().contains("\"index\":10,\"count\":10"));
        await(() -> spinner.getVisibility() == View.GONE);
        pull(refresh, 600);
        assertTrue(request().contains("\"index\":0,\"count\":10"));
        await(() -> spinner.getVisibility() == View.GONE);
        row(babies, 0);
        // After the refresh the list holds exactly the first page's two babies.
        assertEquals("小明\n男/3岁\n2份\n朵朵\n女/2岁\n1份\n", texts(babies.findViewById(R.id.recyclerView)));
    }

    /**
     * A refresh empties the list. The baby list must be empty at once, while its answer is still
     * pending; the report list and the picker must be empty after the server refuses.
     */
    @Test
    public void refreshDropsShownRowsAtOnce() throws Exception {
        Activity babies = Robolectric.buildActivity(BabyInfoActivity.class).setup().get();
        await(() -> row(babies, 0) != null);
        click(row(babies, 0).findViewById(R.id.rl_item));
        Activity reports = Robolectric.buildActivity(ReportListActivity.class, next()).setup().get();
        Activity picker = Robolectric.buildActivity(ReportListActivity.class, new Intent().putExtra("type", 1)).setup().get();
        await(() -> row(reports, 0) != null && row(picker, 0) != null);
        // This MockWebServer has nothing queued, so it holds each request until a response is
        // enqueued. That keeps the baby list's refresh pending for the first assertNull.
        MockWebServer server = new MockWebServer();
        server.start();
        System.setProperty("luoluo.server", server.url("/").toString());
        try {
            // The baby list while the answer is out, the reports and the baby picker after a refusal.
            for (Activity list : new Activity[]{babies, reports, picker}) {
                ViewGroup refresh = list.findViewById(R.id.smartRefresh);
                pull(refresh, 600);
                if (list == babies) assertNull(row(list, 0));
                // One refusal is queued per pull, so each list's request gets its own answer.
                server.enqueue(new MockResponse().setBody("{\"success\":false,\"msg\":\"繁忙\"}"));
                await(() -> refresh.getChildAt(1).getVisibility() == View.GONE);
                assertNull(row(list, 0));
            }
        } finally {
            server.shutdown();
        }
    }

    /**
     * Searching from the baby list passes type 0. The keyword 朵朵 finds one baby, whose reports
     * request carries baby_id 2 and returns a single report.
     */
    @Test
    public void searchOpensReportsOfFoundBaby() throws Exception {
        Activity babies = Robolectric.buildActivity(BabyInfoActivity.class).setup().get();
        request();
        click(babies.findViewById(R.id.iv_search));
        Intent searchIntent = next();
        assertEquals(0, searchIntent.getIntExtra("type", 1));
        Activity search = Robolectric.buildActivity(BabySearchActivity.class, searchIntent).setup().get();
        click(search.findViewById(R.id.tv_search));
        ((EditText) search.findViewById(R.id.edit_search)).setText("朵朵");
        click(search.findViewById(R.id.tv_search));
        await(() -> row(search, 0) != null);
        assertTrue(request().contains("\"key_word\":\"朵朵\""));
        assertEquals("朵朵\n13800000012\n", texts(row(search, 0)));
        click(row(search, 0).findViewById(R.id.ll_item));
        Intent reports = next();
        assertEquals(ReportListActivity.class.getName(), reports.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(ReportListActivity.class, reports).setup().get();
        await(() -> row(list, 0) != null);
        assertTrue(request().contains("\"baby_id\":\"2\""));
        assertNull(row(list, 1));
        click(row(list, 0).findViewById(R.id.rl_item));
        assertEquals("朵朵", text(Robolectric.buildActivity(ReportActivity.class, next()).setup().get(), R.id.tv_name));
    }

    /**
     * In picker mode (type 1) the search screen also gets type 1 and finishes when a baby is
     * tapped. The report list then passes the result on and finishes with RESULT_OK and the baby
     * bean.
     */
    @Test
    public void pickerSearchHandsFoundBabyBackToTheSheet() throws Exception {
        Intent picking = new Intent().putExtra("type", 1);
        Activity list = Robolectric.buildActivity(ReportListActivity.class, picking).setup().get();
        click(list.findViewById(R.id.iv_search));
        Intent searchIntent = next();
        assertEquals(BabySearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        assertEquals(1, searchIntent.getIntExtra("type", 0));
        Activity search = Robolectric.buildActivity(BabySearchActivity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.edit_search)).setText("小明");
        click(search.findViewById(R.id.tv_search));
        await(() -> row(search, 0) != null);
        click(row(search, 0).findViewById(R.id.ll_item));
        assertTrue(search.isFinishing());
        // Robolectric does not carry results between activities, so the search's result is handed
        // to the list by hand.
        shadowOf(list).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("小明", ((BabyInfoBean.ListBean) shadowOf(list).getResultIntent().getSerializableExtra("bean")).getBaby_name());
    }
}
