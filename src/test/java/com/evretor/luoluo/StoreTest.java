/*
 * Robolectric tests that drive the mine tab, staff management, add-staff, statistics and feedback
 * screens through their real views. Each test then checks the toasts, started intents, view states
 * and request bodies that follow. Most tests rely on the server already configured for the app.
 * Tests that need other replies call serve, which starts a MockWebServer answering by action name
 * and points luoluo.server at it. The private helpers stand in for a user or the framework:
 * answering a permission prompt, finishing a swipe, turning a picker wheel, completing a WebView
 * page load.
 */
package com.evretor.luoluo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evretor.luoluo.ui.activity.AddStaffActivity;
import com.evretor.luoluo.ui.activity.BabyInfoActivity;
import com.evretor.luoluo.ui.activity.DataStatisticsActivity;
import com.evretor.luoluo.ui.activity.FeedbackActivity;
import com.evretor.luoluo.ui.activity.MainActivity;
import com.evretor.luoluo.ui.activity.PersonDataActivity;
import com.evretor.luoluo.ui.activity.StaffManageActivity;
import com.evretor.luoluo.utils.SpUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine, staff, statistics and feedback. */
public class StoreTest extends AppTest {

    /**
     * DAY is one day in milliseconds. SAMPLE_DAY is the same instant as Backend's TIME, the end of
     * every fixed statistics range, so the expected date labels can be built here without asking
     * the server.
     */
    private static final long DAY = 86400000L, SAMPLE_DAY = 1717200000000L;

    @Test
    public void mineShowsUserOpensEachRowAndCalls() {
        // With identity set to 1 this test expects the staff-management row to be visible. The
        // next test leaves identity unset and expects that row to be gone.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "identity", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        await(() -> texts(main.getWindow().getDecorView()).contains("罗罗妈妈\n个人资料"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_staff_manage).getVisibility());
        // rows and screens are parallel arrays: clicking rows[i] must start exactly screens[i].
        int[] rows = {R.id.rl_person_data, R.id.rl_baby_info, R.id.rl_staff_manage, R.id.rl_data_statistics, R.id.rl_feedback};
        Class<?>[] screens = {PersonDataActivity.class, BabyInfoActivity.class, StaffManageActivity.class, DataStatisticsActivity.class, FeedbackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent started by its own row.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // With CALL_PHONE granted, the call button must place a direct ACTION_CALL.
        assertEquals(Intent.ACTION_CALL, answerCall(main, PackageManager.PERMISSION_GRANTED).getAction());
    }

    @Test
    public void mineWithoutIdentityHidesStaffLoadsAvatarAndDialsWhenCallRefused() throws Exception {
        // The nickname differs from the usual sample one, so seeing it proves this server's reply
        // was used. serve rewrites "URL/head.png" to this server's root URL plus head.png, so the
        // avatar fetch arrives here where it can be observed.
        MockWebServer server = serve("GetConsumerInfoAction", "{\"head\":\"URL/head.png\",\"nickname\":\"店员小王\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        await(() -> texts(main.getWindow().getDecorView()).contains("店员小王"));
        assertEquals(View.GONE, main.findViewById(R.id.rl_staff_manage).getVisibility());
        RecordedRequest request;
        // Skips the profile request and anything else until the avatar GET arrives. takeRequest
        // gives null after five quiet seconds, which ends the loop so the assertion below fails
        // instead of waiting forever.
        do request = server.takeRequest(5, TimeUnit.SECONDS); while (request != null && !request.getPath().equals("/head.png"));
        assertNotNull("avatar not loaded", request);
        // When the permission is refused, the same number must still be offered through
        // ACTION_DIAL, which needs no permission.
        Intent dial = answerCall(main, PackageManager.PERMISSION_DENIED);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
        server.shutdown();
    }

    @Test
    public void staffSwitchByTheSwipeMenuAndAddOne() throws Exception {
        // The controller is kept so the screen can be paused and resumed later, which this test
        // expects to fetch the list again.
        ActivityController<StaffManageActivity> controller = Robolectric.buildActivity(StaffManageActivity.class).setup();
        Activity staff = controller.get();
        SwipeMenuRecyclerView enabled = staff.findViewById(R.id.recyclerView1), disabled = staff.findViewById(R.id.recyclerView2);
        // recyclerView1 lists enabled staff and recyclerView2 disabled staff; the expected data
        // has one of each.
        await(() -> enabled.getChildCount() == 1 && disabled.getChildCount() == 1);
        assertTrue(texts(enabled).startsWith("张护士\n13800000001\n使用中"));
        assertTrue(texts(disabled).startsWith("李医生\n13800000002\n停用中"));

        // Swiping the only enabled row and tapping its menu item must send state 0 for id 1, which
        // moves that member to the disabled list.
        swipeMenuClick(enabled, 0);
        assertTrue(sent("SetConsumerStateAction").contains("\"id\":\"1\",\"state\":\"0\""));
        await(() -> enabled.getChildCount() == 0 && disabled.getChildCount() == 2);
        assertEquals("设置成功", lastToast());
        // The disabled list keeps the backend's order, id 1 then id 2, so position 1 is member 2.
        // Enabling member 2 leaves it as the only enabled row.
        swipeMenuClick(disabled, 1);
        assertTrue(sent("SetConsumerStateAction").contains("\"id\":\"2\",\"state\":\"1\""));
        await(() -> enabled.getChildCount() == 1 && texts(enabled).startsWith("李医生"));

        click(staff.findViewById(R.id.tv_add));
        Activity add = next(staff, AddStaffActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.edit_name)).setText("王护士");
        ((EditText) add.findViewById(R.id.edit_phone)).setText("13800000003");
        // A valid name and phone let the code request go out, and the button then counts down
        // starting from 30.
        click(add.findViewById(R.id.tv_get));
        await(() -> ((TextView) add.findViewById(R.id.tv_get)).getText().toString().equals("30"));
        ((EditText) add.findViewById(R.id.edit_code)).setText("1234");
        click(add.findViewById(R.id.tv_add));
        // A successful add finishes the screen. Waiting for that ensures the reply was handled
        // before the toast and request are checked.
        await(add::isFinishing);
        assertEquals("添加成功", lastToast());
        assertTrue(sent("AddConsumerAction").contains("\"phone_num\":\"13800000003\",\"sms_code\":\"1234\",\"nickname\":\"王护士\""));
        // Pausing and resuming fetches the list again. The new member comes back enabled beside
        // member 2, giving two enabled rows.
        controller.pause().resume();
        await(() -> enabled.getChildCount() == 2 && texts(enabled).contains("王护士"));
    }

    @Test
    public void addStaffChecksNamePhoneCodeInOrderAndCountsDownThirtySeconds() throws Exception {
        Activity add = Robolectric.buildActivity(AddStaffActivity.class).setup().get();
        TextView get = add.findViewById(R.id.tv_get);
        // Each round's expected toast pairs with the fields typed before it. Empty fields fail on
        // the name. A ten-digit phone fails the format check both on add and on get-code. A valid
        // eleven-digit phone with no code fails on the code.
        String[] messages = {"请输入员工姓名", "请输入正确格式的手机号", "请输入正确格式的手机号", "请输入验证码"};
        String[][] fields = {{}, {"王护士", "1380000000"}, {"王护士", "1380000000"}, {"王护士", "13800000003"}};
        for (int i = 0; i < messages.length; i++) {
            if (fields[i].length > 0) ((EditText) add.findViewById(R.id.edit_name)).setText(fields[i][0]);
            if (fields[i].length > 0) ((EditText) add.findViewById(R.id.edit_phone)).setText(fields[i][1]);
            // Round 2 taps get-code instead of add, showing that the phone check also guards
            // sending a code.
            click(add.findViewById(i == 2 ? R.id.tv_get : R.id.tv_add));
            assertEquals(messages[i], lastToast());
        }
        click(get);
        await(() -> get.getText().toString().equals("30"));
        assertEquals("验证码已发送", lastToast());
        assertTrue(sent("GetSMSCodeAction").contains("\"phone_num\":\"13800000003\""));
        // idleFor advances the main looper's clock. Twenty-nine seconds after the label shows 30
        // it must read 1, and one more second must restore the idle label, so the countdown ticks
        // once a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals("1", get.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("获取", get.getText().toString());
    }

    @Test
    public void staffReloadsReplaceTheRowsAndAFailedOneKeepsThem() throws Exception {
        ActivityController<StaffManageActivity> controller = Robolectric.buildActivity(StaffManageActivity.class).setup();
        StaffManageActivity staff = controller.get();
        SwipeMenuRecyclerView enabled = staff.findViewById(R.id.recyclerView1), disabled = staff.findViewById(R.id.recyclerView2);
        await(() -> enabled.getChildCount() == 1 && disabled.getChildCount() == 1);
        sent("GetConsumerListAction");
        // Two extra resumes each load the list again. Afterwards each adapter must still hold one
        // item, so a reload replaces the rows rather than appending to them.
        new Instrumentation().callActivityOnResume(staff);
        new Instrumentation().callActivityOnResume(staff);
        sent("GetConsumerListAction");
        sent("GetConsumerListAction");
        // The sleep lets the replies to those reloads arrive before the looper runs what they
        // posted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, enabled.getAdapter().getItemCount());
        assertEquals(1, disabled.getAdapter().getItemCount());

        // This second server has a single queued reply, a failure. Setting luoluo.server sends the
        // app's later requests to it instead.
        MockWebServer refusing = new MockWebServer();
        refusing.enqueue(new MockResponse().setBody("{\"success\":false,\"msg\":\"登录已失效\"}"));
        refusing.start(InetAddress.getLoopbackAddress(), 0);
        System.setProperty("luoluo.server", refusing.url("/").toString());
        controller.pause().resume();
        // The failed reload must show the server's msg as a toast and keep the existing rows; the
        // swipe below relies on row 0 still being there.
        await(() -> ShadowToast.getLatestToast() != null && lastToast().equals("登录已失效"));
        swipeMenuClick(enabled, 0);
        // The first request recorded here is the failed list reload; the second is the state
        // change, whose body is checked.
        refusing.takeRequest();
        assertTrue(refusing.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8().contains("\"id\":\"1\",\"state\":\"0\""));
        refusing.shutdown();
    }

    @Test
    public void staffEmptyShowsEmptyView() throws Exception {
        // An empty consumerlist must bring up the empty-state view instead of rows.
        MockWebServer server = serve("GetConsumerListAction", "{\"consumerlist\":[]}");
        Activity staff = Robolectric.buildActivity(StaffManageActivity.class).setup().get();
        await(() -> staff.findViewById(R.id.rl_none).getVisibility() == View.VISIBLE);
        server.shutdown();
    }

    @Test
    public void statisticsDrawCountsAndAgesForEachRange() throws Exception {
        Activity statistics = Robolectric.buildActivity(DataStatisticsActivity.class).setup().get();
        WebView web = statistics.findViewById(R.id.webView);
        TextView date = statistics.findViewById(R.id.tv_date);
        // The label first shows the 7-day range, and the request asks for date_range 1.
        await(() -> date.getText().toString().equals(range(7)));
        assertTrue(sent("GetSubjectPersonStatisticsAction").contains("\"date_range\":\"1\""));
        assertDrawn(web, "number/index.html", "drawPerson", "[{\"date\":\"05-30\",\"num\":3},{\"date\":\"05-31\",\"num\":5},{\"date\":\"06-01\",\"num\":2}]");

        click(statistics.findViewById(R.id.tv_15));
        await(() -> date.getText().toString().equals(range(15)));
        assertTrue(sent("GetSubjectPersonStatisticsAction").contains("\"date_range\":\"2\""));
        // Switching to the age chart keeps the 15-day range chosen before and loads the age page.
        click(statistics.findViewById(R.id.tv_age));
        assertTrue(sent("GetSubjectPersonAgeStatisticsAction").contains("\"date_range\":\"2\""));
        await(() -> shadowOf(web).getLastLoadedUrl().endsWith("age.html"));
        assertDrawn(web, "age/age.html", "drawAge", "[{\"age\":\"1岁\",\"num\":2},{\"age\":\"2岁\",\"num\":4},{\"age\":\"3岁\",\"num\":3}]");
        // Choosing 30 days while the age chart is shown must ask for age statistics, not counts.
        click(statistics.findViewById(R.id.tv_30));
        assertTrue(sent("GetSubjectPersonAgeStatisticsAction").contains("\"date_range\":\"3\""));
        await(() -> date.getText().toString().equals(range(30)));

        // Moving a wheel and then cancelling must change nothing. The next count request still has
        // range 3 with an empty start_time, and the label keeps the 30-day text.
        click(statistics.findViewById(R.id.iv_date_select));
        Dialog picker = ShadowDialog.getLatestDialog();
        dayBack(picker);
        picker.findViewById(R.id.tv_cancel).performClick();
        click(statistics.findViewById(R.id.tv_number));
        assertTrue(sent("GetSubjectPersonStatisticsAction").contains("\"date_range\":\"3\",\"start_time\":\"\""));
        assertEquals(range(30), date.getText().toString());
    }

    @Test
    public void customRangeRefusesStartAfterEndAndAsksForTheChosenDays() throws Exception {
        Activity statistics = Robolectric.buildActivity(DataStatisticsActivity.class).setup().get();
        TextView date = statistics.findViewById(R.id.tv_date);
        await(() -> date.getText().length() > 0);
        click(statistics.findViewById(R.id.iv_date_select));
        Dialog picker = ShadowDialog.getLatestDialog();
        TextView start = picker.findViewById(R.id.tv_start_time), end = picker.findViewById(R.id.tv_end_time);
        // The end field starts at today's date in the label's format.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), end.getText().toString());
        // Moving the end back one step while the start has not moved puts the start after the end.
        // Confirm must refuse with a toast and leave the dialog open.
        end.performClick();
        dayBack(picker);
        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals("开始时间不能大于结束时间", lastToast());
        assertTrue(picker.isShowing());

        // Two steps back puts the start one step before the end. For example, on the 15th the end
        // becomes the 14th and the start the 13th, so confirm is accepted and closes the dialog.
        start.performClick();
        dayBack(picker);
        dayBack(picker);
        picker.findViewById(R.id.tv_confirm).performClick();
        assertFalse(picker.isShowing());
        assertEquals(start.getText() + "-" + end.getText(), date.getText().toString());
        SimpleDateFormat shown = new SimpleDateFormat("yyyy年MM月dd日"), asked = new SimpleDateFormat("yyyy-MM-dd");
        String body;
        // Requests from the earlier preset ranges may still be recorded, so bodies are read until
        // the one for custom range 4 appears.
        do body = sent("GetSubjectPersonStatisticsAction"); while (!body.contains("\"date_range\":\"4\""));
        // The request must carry the two shown dates converted from the label format to
        // yyyy-MM-dd, in start then end order.
        assertTrue(body, body.contains("\"start_time\":\"" + asked.format(shown.parse(start.getText().toString()))
                + "\",\"end_time\":\"" + asked.format(shown.parse(end.getText().toString())) + "\""));
    }

    @Test
    public void feedbackRefusesEmptyFieldsThenSends() throws Exception {
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(feedback.findViewById(R.id.tv_save));
        assertEquals("请输入需要反馈的问题详情", lastToast());
        ((EditText) feedback.findViewById(R.id.edit_content)).setText("希望增加夜间模式");
        click(feedback.findViewById(R.id.tv_save));
        assertEquals("请填写联系方式（QQ/邮箱等）", lastToast());
        ((EditText) feedback.findViewById(R.id.edit_contact)).setText("qq 10000");
        click(feedback.findViewById(R.id.tv_save));
        await(feedback::isFinishing);
        assertEquals("提交成功", lastToast());
        assertTrue(sent("AddFeedbackAction").contains("\"content\":\"希望增加夜间模式\",\"contact\":\"qq 10000\""));
    }

    /** Runs what the test left posted, so ButterKnife's click debounce is lifted for the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Points the app at a server of the test's own that answers each named action with its pld
     * ("URL/" in it stands for the server's address).
     */
    static MockWebServer serve(String... namesAndPlds) throws IOException {
        MockWebServer server = new MockWebServer();
        // Requests are matched by the action name in their JSON body. Names are tried in argument
        // order, so the first listed match wins.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                for (int i = 0; i < namesAndPlds.length; i += 2) {
                    // Wraps the given pld in the success envelope that the app reads, after
                    // replacing every "URL/" with this server's root URL.
                    if (body.contains("\"name\":\"" + namesAndPlds[i] + "\"")) return new MockResponse().setBody("{\"success\":true,\"msg\":\"\",\"pld\":"
                            + namesAndPlds[i + 1].replace("URL/", server.url("/").toString()) + "}");
                }
                // Unlisted actions, and any request without a name such as the avatar GET, get a
                // 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        // Port 0 takes any free loopback port, so the URL is only known after start.
        server.start(InetAddress.getLoopbackAddress(), 0);
        System.setProperty("luoluo.server", server.url("/").toString());
        return server;
    }

    /** Taps call in the contact dialog and answers the CALL_PHONE request; returns the intent started. */
    private static Intent answerCall(Activity main, int answer) {
        click(main.findViewById(R.id.rl_contact));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_call).performClick();
        // The permission prompt is answered by hand. Granting or denying on the shadow application
        // sets what later permission checks report. onRequestPermissionsResult is then called
        // directly, because Robolectric does not deliver the result on its own.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(main.getApplication()).grantPermissions(request.requestedPermissions);
        else shadowOf(main.getApplication()).denyPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
        Intent started = shadowOf(main).getNextStartedActivity();
        // Whether the permission is granted or refused, the started intent must carry the store's
        // number.
        assertEquals("tel:4001234567", started.getDataString());
        return started;
    }

    /** Opens the row's swipe menu as a drag leaves it and taps the menu's item. */
    private static void swipeMenuClick(SwipeMenuRecyclerView list, int position) {
        // getChildAt counts rows currently laid out, so position is a row on screen, not an
        // adapter position.
        ViewGroup row = (ViewGroup) list.getChildAt(position);
        ViewGroup menu = row.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        // Scrolling the row by the right menu's width leaves it where a finished swipe would, with
        // the menu exposed, before its first item is tapped.
        row.scrollTo(menu.getWidth(), 0);
        menu.getChildAt(0).performClick();
    }

    /** "start-end" of the sample backend's range of that many days. */
    private static String range(int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        // days * DAY is long arithmetic because DAY is long, so 30 days (2592000000 ms) cannot
        // overflow int. range(7) gives SAMPLE_DAY minus 604800000 ms, then a dash, then
        // SAMPLE_DAY.
        return format.format(new Date(SAMPLE_DAY - days * DAY)) + "-" + format.format(new Date(SAMPLE_DAY));
    }

    /** The WebView loaded the asset page, and once it finished, called its drawing function with the list. */
    private static void assertDrawn(WebView web, String page, String function, String list) throws IOException {
        assertEquals("file:///android_asset/" + page, shadowOf(web).getLastLoadedUrl());
        // The \A delimiter makes the whole asset a single token, so the named function can be
        // found anywhere in the page.
        try (InputStream in = web.getContext().getAssets().open(page)) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("function " + function + "(list)"));
        }
        // Calling onPageFinished by hand plays the end of the page load. The app must then load a
        // javascript: URL calling the function with exactly the given list.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals("javascript:" + function + "(" + list + ")", shadowOf(web).getLastLoadedUrl());
    }

    /** Turns the picker's last wheel that can go back (day, else month, else year) one step, as a user would. */
    private static void dayBack(Dialog picker) {
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), wheels);
        // Searching from the last wheel tries the day first, assuming year, month and day order.
        // On the first day of a month the day wheel is at its minimum, so the month goes back
        // instead. If every wheel is at its minimum, nothing moves.
        for (int i = wheels.size() - 1; i >= 0; i--) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            if (old > wheel.getMinValue()) {
                wheel.setValue(old - 1);
                // setValue does not fire the value-change listener, so the listener is called by
                // hand with the old and new values, as a user's turn would do.
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, old - 1);
                return;
            }
        }
    }

}
