/*
 * Robolectric tests that drive the login, logout, store-registration and personal-data screens by
 * clicking views and filling fields, then check toasts, started intents, the stored token and the
 * JSON the app sent. Happy paths talk to the backend inherited from AppTest and read its recorded
 * requests through prm. Failure paths call serve first, which starts a MockWebServer that answers
 * by path and body and points the luoluo.server property at it. Helpers such as upload, pick and
 * pickWithoutToken replay the picker and upload flows the screens share, and stopServer shuts the
 * extra server down after each test.
 */
package com.evretor.luoluo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.network.JavaBeanUtil;
import com.evretor.luoluo.ui.activity.LoginActivity;
import com.evretor.luoluo.ui.activity.MainActivity;
import com.evretor.luoluo.ui.activity.NicknameActivity;
import com.evretor.luoluo.ui.activity.PersonDataActivity;
import com.evretor.luoluo.ui.activity.Register2Activity;
import com.evretor.luoluo.ui.activity.Register3Activity;
import com.evretor.luoluo.ui.activity.RegisterActivity;
import com.evretor.luoluo.ui.activity.SendQuestionActivity;
import com.evretor.luoluo.utils.SpUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in and out, register a store, personal data. */
public class AccountTest extends AppTest {

    /**
     * A fresh folder for each test; upload and pickWithoutToken write the picked photos into it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Stays null unless the test called serve, which is why stopServer checks for null.
     */
    private MockWebServer server;

    @Test
    public void loginStoresTokenAndOpensMainScreen() throws Exception {
        // setup runs create, start and resume, so the views exist for findViewById.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edit_code)).setText("1234");
        login.findViewById(R.id.tv_login).performClick();
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it polled; await keeps running the
        // main looper until the login answer has started the next screen.
        await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The expected token embeds the phone number typed above.
        assertEquals("token-13800000000", SpUtils.getToken(login));
        assertEquals("1", SpUtils.getString(login, "identity", "0"));
        // Only the login click sends anything in this test, so the first request the backend
        // recorded must be the LoginAction call.
        assertTrue(backend.takeRequest().getBody().readUtf8().contains("\"name\":\"LoginAction\""));
    }

    @Test
    public void registerDoneScreenClosesOnItsButton() {
        // The controller is kept so the screen can be destroyed later.
        ActivityController<Register3Activity> controller = Robolectric.buildActivity(Register3Activity.class).setup();
        Activity done = controller.get();
        assertEquals("门店注册", ((TextView) done.findViewById(R.id.tv_title)).getText().toString());
        done.findViewById(R.id.tv_success).performClick();
        assertTrue(done.isFinishing());
        controller.destroy();
        // Destroying the screen must take it out of BaseActivity's list of open activities.
        assertFalse(BaseActivity.activityArrayList.contains(done));
    }

    @Test
    public void loginRefusesBadInputAndFailedAnswers() throws Exception {
        // With a token already stored, the login screen is expected to jump straight to
        // MainActivity and finish.
        SpUtils.putToken(RuntimeEnvironment.getApplication(), "token-1");
        Activity known = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(known).getNextStartedActivity().getComponent().getClassName());
        assertTrue(known.isFinishing());
        // The token is emptied so that the next login screen stays open.
        SpUtils.putToken(known, "");

        // The code call and the login call fail with different messages, so each toast shows which
        // one was refused.
        serve(request -> request.contains("GetSMSCodeAction") ? refused("发送失败") : refused("验证码错误"));
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.edit_phone);
        phone.setText("1380000");
        // A seven-digit number fails the format check before anything is sent.
        click(login.findViewById(R.id.tv_code));
        assertEquals("请输入正确格式的手机号", lastToast());
        ((EditText) login.findViewById(R.id.edit_code)).setText("1234");
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入正确格式的手机号", lastToast());
        phone.setText("13800000000");
        ((EditText) login.findViewById(R.id.edit_code)).setText("");
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入验证码", lastToast());
        // None of the rejected inputs above may reach the network.
        assertEquals(0, server.getRequestCount());

        click(login.findViewById(R.id.tv_code));
        await(() -> toasted("发送失败"));
        // After the refused code request, the button shows its first label again instead of a
        // countdown.
        assertEquals("获取验证码", ((TextView) login.findViewById(R.id.tv_code)).getText().toString());
        ((EditText) login.findViewById(R.id.edit_code)).setText("1234");
        click(login.findViewById(R.id.tv_login));
        await(() -> toasted("验证码错误"));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login leaves no token and opens nothing.
        assertEquals("", SpUtils.getToken(login));
    }

    @Test
    public void logoutFromMineClearsTokenAndClosesScreens() throws Exception {
        SpUtils.putToken(RuntimeEnvironment.getApplication(), "token-1");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the mine tab, whose rows live in main's own view tree.
        click(main.findViewById(R.id.tv_mine));
        click(main.findViewById(R.id.rl_person_data));
        // person is built from main's intent and stays open, so logout must close it too.
        Activity person = Robolectric.buildActivity(PersonDataActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        click(main.findViewById(R.id.rl_out));
        // tv_call is the confirm button of the logout dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_call));
        assertEquals("", SpUtils.getToken(main));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(person.isFinishing());
    }

    @Test
    public void registerStoreFromLoginScreen() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_register));
        // Robolectric doesn't launch started activities, so each next screen is built from the
        // intent the previous one started.
        Activity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) register.findViewById(R.id.edit_phone)).setText("13900000000");
        click(register.findViewById(R.id.tv_code));
        TextView code = register.findViewById(R.id.tv_code);
        // A countdown label beginning with 重新获取( shows that the code request succeeded.
        await(() -> code.getText().toString().startsWith("重新获取("));
        assertEquals("验证码已发送", lastToast());
        ((EditText) register.findViewById(R.id.edit_code)).setText("5678");
        click(register.findViewById(R.id.tv_login));
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(register).getNextStartedActivity()) != null);
        // The phone and code travel to the store form as the account and code extras.
        assertEquals("13900000000", next[0].getStringExtra("account"));
        assertEquals("5678", next[0].getStringExtra("code"));
        assertTrue(register.isFinishing());

        Activity store = Robolectric.buildActivity(Register2Activity.class, next[0]).setup().get();
        assertEquals("13900000000", ((TextView) store.findViewById(R.id.tv_account)).getText().toString());
        // submit clicks register and returns the toast; blank required fields are reported one at
        // a time in form order, each toast naming the field.
        assertEquals("请输入门店名称", submit(store));
        ((EditText) store.findViewById(R.id.edit_store)).setText("罗罗门店");
        assertEquals("请选择门店所在的地区", submit(store));
        click(store.findViewById(R.id.rl_location));
        // The wheel indices 8, 0 and 10 must resolve to the region asserted on the next line.
        pick(R.id.optionspicker, 8, 0, 10);
        assertEquals("上海市-市辖区-浦东新区", ((TextView) store.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("请输入门店的详细地址", submit(store));
        ((EditText) store.findViewById(R.id.edit_location)).setText("科技园1号");
        assertEquals("请上传营业执照", submit(store));
        // tv_look shows a sample licence dialog, and iv_close hides it.
        click(store.findViewById(R.id.tv_look));
        Dialog sample = ShadowDialog.getLatestDialog();
        assertNotNull(sample.findViewById(R.id.iv_license));
        click(sample.findViewById(R.id.iv_close));
        assertFalse(sample.isShowing());
        String license = upload(store, R.id.iv_add);
        // Once a licence is uploaded, tapping it previews it in that dialog instead of opening the
        // picker again.
        click(store.findViewById(R.id.iv_add));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.iv_license));
        assertNull(shadowOf(store).getNextStartedActivity());
        assertEquals("请输入经营者的姓名", submit(store));
        ((EditText) store.findViewById(R.id.edit_name)).setText("王老板");
        assertEquals("请输入经营者的联系电话", submit(store));
        ((EditText) store.findViewById(R.id.edit_phone)).setText("13900000001");
        click(store.findViewById(R.id.tv_register));
        await(() -> (next[0] = shadowOf(store).getNextStartedActivity()) != null);
        assertEquals(Register3Activity.class.getName(), next[0].getComponent().getClassName());
        // prm reads the RegisterAction body the backend recorded; the location joins region and
        // street with hyphens.
        JsonObject prm = prm("RegisterAction");
        assertEquals("上海市-市辖区-浦东新区-科技园1号", prm.get("location").getAsString());
        assertEquals(license, prm.get("business_license").getAsString());
        // The uploaded key must serve back the three bytes written to the photo.
        assertArrayEquals(new byte[]{1, 2, 3}, fetch(license));
        // The SMS code typed on the first screen travels through the extras into the register
        // request.
        assertEquals("5678", prm.get("sms_code").getAsString());
        assertEquals("13900000001", prm.get("contacts_num").getAsString());
    }

    @Test
    public void registerRefusesBadInputAndFailedAnswers() throws Exception {
        serve(request -> request.contains("GetSMSCodeAction") ? refused("发送失败") : refused("验证码错误"));
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText phone = register.findViewById(R.id.edit_phone);
        phone.setText("1390000");
        click(register.findViewById(R.id.tv_code));
        assertEquals("请输入正确格式的手机号", lastToast());
        click(register.findViewById(R.id.tv_login));
        assertEquals("请输入正确格式的手机号", lastToast());
        phone.setText("13900000000");
        click(register.findViewById(R.id.tv_login));
        assertEquals("请输入验证码", lastToast());
        assertEquals(0, server.getRequestCount());

        click(register.findViewById(R.id.tv_code));
        await(() -> toasted("发送失败"));
        assertEquals("获取验证码", ((TextView) register.findViewById(R.id.tv_code)).getText().toString());
        ((EditText) register.findViewById(R.id.edit_code)).setText("5678");
        click(register.findViewById(R.id.tv_login));
        await(() -> toasted("验证码错误"));
        assertNull(shadowOf(register).getNextStartedActivity());
        assertFalse(register.isFinishing());
    }

    @Test
    public void editPersonalDataFromMine() throws Exception {
        SpUtils.putToken(RuntimeEnvironment.getApplication(), "token-1");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_mine));
        click(main.findViewById(R.id.rl_person_data));
        Activity person = Robolectric.buildActivity(PersonDataActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView nick = person.findViewById(R.id.tv_default);
        // The screen fills in only after its load answer arrives, so the test waits for the
        // nickname before reading the other rows.
        await(() -> nick.getText().toString().equals("罗罗妈妈"));
        assertEquals("\u5973", text(person, R.id.tv_sex));
        // The birthday is checked as that epoch time formatted in the JVM's default zone, the way
        // the screen is expected to format it.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(631152000000L)), text(person, R.id.tv_birthday));
        assertEquals("浙江省,杭州市", text(person, R.id.tv_location));

        click(person.findViewById(R.id.rl_nickname));
        Intent request = shadowOf(person).getNextStartedActivity();
        Activity nickname = Robolectric.buildActivity(NicknameActivity.class, request).setup().get();
        click(nickname.findViewById(R.id.tv_save));
        assertEquals("请输入昵称", lastToast());
        assertFalse(nickname.isFinishing());
        ((EditText) nickname.findViewById(R.id.edit_nick)).setText("小罗");
        // The counter shows length over limit: two characters out of ten.
        assertEquals("2/10", text(nickname, R.id.tv_count));
        click(nickname.findViewById(R.id.tv_save));
        assertTrue(nickname.isFinishing());
        // Robolectric doesn't deliver results by itself, so the nickname screen's result is handed
        // back to person by hand.
        shadowOf(person).receiveResult(request, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        assertEquals("小罗", nick.getText().toString());

        click(person.findViewById(R.id.rl_sex));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_male));
        assertEquals("\u7537", text(person, R.id.tv_sex));
        // Today is read before the date picker opens; confirming it without turning a wheel is
        // expected to keep today's date.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        click(person.findViewById(R.id.rl_birthday));
        pick(R.id.timepicker);
        assertEquals(today, text(person, R.id.tv_birthday));
        click(person.findViewById(R.id.rl_location));
        // Two wheels here: province, then city.
        pick(R.id.optionspicker, 22, 0);
        assertEquals("四川省,成都市", text(person, R.id.tv_location));
        String head = upload(person, R.id.rl_head);
        click(person.findViewById(R.id.tv_save));
        // The screen finishes only after the update answer arrives.
        await(person::isFinishing);
        JsonObject prm = prm("UpdateConsumerInfoAction");
        assertEquals("小罗", prm.get("nickname").getAsString());
        // The sex goes out as a code, and choosing tv_male gives 1.
        assertEquals("1", prm.get("sex").getAsString());
        // The birthday goes out as the milliseconds of today's local midnight, parsed back from
        // the same format.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse(today).getTime(), prm.get("birthday").getAsLong());
        assertEquals("四川省,成都市", prm.get("native_place").getAsString());
        assertEquals(head, prm.get("head").getAsString());
        assertArrayEquals(new byte[]{1, 2, 3}, fetch(head));
        assertEquals("保存成功", lastToast());
    }

    @Test
    public void personalDataShowsPlaceholdersAndStaysOnFailedSave() throws Exception {
        // Loading returns empty strings for every field, while saving is refused.
        serve(request -> request.contains("UpdateConsumerInfoAction") ? refused("保存失败")
                : "{\"success\":true,\"code\":200,\"pld\":{\"nickname\":\"\",\"sex\":\"\",\"birthday\":\"\",\"native_place\":\"\"}}");
        Activity person = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        // Empty fields must show placeholder texts rather than blanks.
        await(() -> text(person, R.id.tv_default).equals("\u9ed8\u8ba4\u6635\u79f0"));
        assertEquals("\u8bf7\u9009\u62e9", text(person, R.id.tv_sex));
        assertEquals("\u672a\u586b\u5199", text(person, R.id.tv_birthday));
        assertEquals("\u672a\u586b\u5199", text(person, R.id.tv_location));
        click(person.findViewById(R.id.tv_save));
        await(() -> toasted("保存失败"));
        // A refused save keeps the screen open.
        assertFalse(person.isFinishing());
    }

    @Test
    public void personalDataEditsNothingBeforeItLoads() throws Exception {
        // Every request is refused, so the personal data never loads.
        serve(request -> refused("登录已失效"));
        Activity person = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        // Opening the screen sends two requests; waiting for both keeps the final count stable.
        await(() -> server.getRequestCount() == 2);
        // Each row and the save button must ignore clicks until the data has loaded: no dialog, no
        // started screen and no new request.
        for (int row : new int[]{R.id.rl_sex, R.id.rl_birthday, R.id.rl_location, R.id.rl_nickname, R.id.rl_head, R.id.tv_save}) {
            click(person.findViewById(row));
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(person).getNextStartedActivity());
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void photoPickedWithoutUploadTokenIsNotUploadedAndTheTokenIsAskedAgain() throws Exception {
        // Upload-path calls are answered with code 401, and every other call with success and an
        // empty pld.
        serve(request -> request.startsWith("/pc/upload") ? "{\"code\":401,\"msg\":\"未授权\"}" : "{\"success\":true,\"pld\":{}}");
        Activity person = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        await(() -> text(person, R.id.tv_default).equals("\u9ed8\u8ba4\u6635\u79f0"));
        pickWithoutToken(person, person.findViewById(R.id.rl_head));
        Activity store = Robolectric.buildActivity(Register2Activity.class).setup().get();
        pickWithoutToken(store, store.findViewById(R.id.iv_add));
        Activity ask = Robolectric.buildActivity(SendQuestionActivity.class).setup().get();
        RecyclerView grid = ask.findViewById(R.id.recyclerView);
        // The photo grid starts with a single cell.
        await(() -> grid.getChildCount() == 1);
        pickWithoutToken(ask, grid.getChildAt(0).findViewById(R.id.riv_photo));
        // The refused pick must add no photo cell.
        await(() -> grid.getChildCount() == 1 && grid.getAdapter().getItemCount() == 1);
        // Exactly seven requests are expected across the three screens, counting the token being
        // asked again; the loop stops only on seven, so any other count times out.
        await(() -> server.getRequestCount() == 7);
    }

    private static boolean toasted(String msg) {
        // Checks for null first, because lastToast would throw before any toast has been shown.
        return ShadowToast.getLatestToast() != null && lastToast().equals(msg);
    }

    private static String refused(String msg) {
        // msg is pasted in unescaped, so it must not contain quotes or backslashes.
        return "{\"success\":false,\"msg\":\"" + msg + "\"}";
    }

    /** Points the app at a server of its own that answers each request (path and body) as the function says. */
    private void serve(Function<String, String> answer) throws IOException {
        // Each call makes a new server. Every request reaches answer as its path, a space, then
        // its body, so answer can match on either part with startsWith or contains.
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(answer.apply(request.getPath() + " " + request.getBody().readUtf8()));
            }
        });
        server.start();
        // The property gets the server's root URL, ending in a slash; upload later puts this root
        // in front of the expected key.
        System.setProperty("luoluo.server", server.url("/").toString());
    }

    @After
    public void stopServer() throws IOException {
        // Tests that never called serve leave server null.
        if (server != null) server.shutdown();
    }

    private static String submit(Activity store) {
        click(store.findViewById(R.id.tv_register));
        return lastToast();
    }

    /** Turns the wheels of the shown picker as a finger would and confirms. */
    private static void pick(int container, int... values) {
        // The picker is taken to be the latest dialog shown, so pick must follow the click that
        // opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected depth-first, so the values go to them in layout order, and any
        // extra wheels keep their current values.
        wheels(dialog.findViewById(container), wheels);
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            // setValue doesn't fire the change listener, so the listener is called by hand,
            // letting the screen see the turn as it would a finger's.
            if (shadowOf(wheel).getOnValueChangeListener() != null) {
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
            }
        }
        // tv_canfirm is the picker's confirm button, spelled as the layout names it.
        click(dialog.findViewById(R.id.tv_canfirm));
    }

    /** Picks a small photo through the screen's picker and waits until its upload is counted; returns the key. */
    private String upload(Activity activity, int button) throws Exception {
        // newFile fails when photo.jpg already exists, so upload can run at most once per test.
        File photo = folder.newFile("photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // With storage permission granted, the click is expected to open the picker, as the
        // GET_CONTENT check below confirms.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Remembering the previous dialog lets the check below tell the new progress dialog apart
        // from it.
        Dialog before = ShadowDialog.getLatestDialog();
        click(activity.findViewById(button));
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress != before && progress.isShowing());
        // The progress dialog hiding marks the end of the upload.
        await(() -> !progress.isShowing());
        // The expected key is the server root, then hexiaozhu/android/, then today's date as
        // yyyyMMdd, then the MD5 of the photo's path.
        return System.getProperty("luoluo.server") + "hexiaozhu/android/" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                + JavaBeanUtil.MD5(photo.getPath());
    }

    /** Picks a photo through the screen's picker while it has no upload token: nothing goes up. */
    private void pickWithoutToken(Activity screen, View button) throws IOException {
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(button);
        Intent request = shadowOf(screen).getNextStartedActivity();
        // newFile with no name gives a new empty file on each call, so this helper can run several
        // times in one test.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(folder.newFile())));
        assertEquals("图片上传未就绪，请稍后重试", lastToast());
        // No progress dialog may be showing, since nothing went up.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The prm of the first request not yet taken from the backend stand-in with the action name. */
    private JsonObject prm(String name) throws Exception {
        while (true) {
            // If takeRequest yields null, the assertion fails with the action name as its message.
            RecordedRequest request = backend.takeRequest();
            assertNotNull(name, request);
            // Requests whose path doesn't start with /Main are skipped without parsing.
            if (!request.getPath().startsWith("/Main")) continue;
            JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
            // Requests for other actions are consumed and dropped, so a later prm call only sees
            // newer requests.
            if (body.get("name").getAsString().equals(name)) return body.getAsJsonObject("prm");
        }
    }
}
