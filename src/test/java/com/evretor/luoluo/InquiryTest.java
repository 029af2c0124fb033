/*
 * Robolectric tests for the inquiry flow. They run from the baby information sheet, through the
 * question groups (PhysiqueSearch1Activity) and the care plan (PhysiqueResult2Activity), to
 * feedback, the baby list and the saved report. Helpers fill the sheet, turn the birthday dialog's
 * NumberPickers and fetch RecyclerView rows once the main looper has run. Each following screen is
 * built from the Intent returned by next(), and requests are checked through sent or the backend.
 * Further tests cover the sheet's field-by-field checks and a server refusal, filling the sheet
 * from an existing record, and the group rules on order, the other-answer text and the exit
 * dialog.
 */
package com.evretor.luoluo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evretor.luoluo.model.PhysiqueSearch1Bean;
import com.evretor.luoluo.ui.activity.BabyInfoActivity;
import com.evretor.luoluo.ui.activity.Feedback1Activity;
import com.evretor.luoluo.ui.activity.InquirySheetActivity;
import com.evretor.luoluo.ui.activity.PhysiqueResult2Activity;
import com.evretor.luoluo.ui.activity.PhysiqueSearch1Activity;
import com.evretor.luoluo.ui.activity.ReportActivity;
import com.evretor.luoluo.ui.activity.ReportListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inquiry sheet, question groups, care plan and feedback. */
public class InquiryTest extends AppTest {

    /** Row of a RecyclerView, once laid out. */
    static View row(Activity screen, int position) {
        // Idling the main looper runs the pending layout, so findViewByPosition can return the
        // row. A position that is not laid out gives null.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(position);
    }

    /** Opens the birthday picker, turns its wheels as a finger would and confirms. */
    static void pickBirthday(Activity sheet, int... ymd) {
        click(sheet.findViewById(R.id.tv_time));
        // This is the picker dialog that the tap on tv_time just opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> list = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), list);
        // The first three wheels found are taken as year, month and day, in that order, matching
        // ymd.
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = list.get(i);
            int old = wheel.getValue();
            wheel.setValue(ymd[i]);
            // NumberPicker.setValue does not notify its listener, so the listener is called by
            // hand with the old and new values, as a finger drag would.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, ymd[i]);
        }
        // Confirming applies the picked date to the sheet.
        click(picker.findViewById(R.id.tv_canfirm));
    }

    /** Fills the sheet for a new child and taps next; returns what it opens. */
    Intent fillSheet(Activity sheet) {
        ((EditText) sheet.findViewById(R.id.edit_name)).setText("小红");
        // Month 5 is shown later as 2020-05-20, so the month wheel takes months counted from 1.
        pickBirthday(sheet, 2020, 5, 20);
        click(sheet.findViewById(R.id.tv_female));
        ((EditText) sheet.findViewById(R.id.edit_height)).setText("98");
        EditText weight = sheet.findViewById(R.id.edit_weight);
        // The weight is typed key by key. Only 15.2 remains after 1, 5, ., 2, 7, so a second
        // decimal digit is refused.
        for (String key : new String[]{"1", "5", ".", "2", "7"}) weight.append(key);
        assertEquals("15.2", weight.getText().toString());
        ((EditText) sheet.findViewById(R.id.edit_phone)).setText("13800000021");
        // next() yields the Intent that this tap started, which is the first question group.
        click(sheet.findViewById(R.id.tv_next));
        return next();
    }

    @Test
    public void inquirySheetToCarePlanAndFeedback() throws Exception {
        Activity sheet = Robolectric.buildActivity(InquirySheetActivity.class).setup().get();
        Intent groups = fillSheet(sheet);
        Calendar today = Calendar.getInstance();
        // The age is the years since 2020, less one if this year's 20 May has not yet come.
        // Calendar.MONTH counts from 0, so 20 May is 4*100+20 = 420. On 1 April, 3*100+1 = 301 <
        // 420, so one year is taken off.
        String age = today.get(Calendar.YEAR) - 2020 - (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH) < 420 ? 1 : 0) + "岁";
        assertEquals(age, text(sheet, R.id.tv_age));
        assertEquals("2020-05-20", text(sheet, R.id.tv_time));
        String add = sent("addSubjctTestBaseInfoAction");
        // Female is sent as sex "2", the height as the number 98, and the weight as 15200, which
        // is 15.2 × 1000.
        assertTrue(add, add.contains("\"birthday\":\"2020-05-20\",\"sex\":\"2\",\"height\":98,\"weight\":15200"));
        sent("GetSubjectListAction");
        assertEquals(PhysiqueSearch1Activity.class.getName(), groups.getComponent().getClassName());
        // The group carries id "3", which comes back below as info_id in the result request.
        assertEquals("3", groups.getStringExtra("id"));

        Activity first = Robolectric.buildActivity(PhysiqueSearch1Activity.class, groups).setup().get();
        assertEquals("饮食情况", text(first, R.id.tv_question));
        // The first group's single question is answered with 好 in row 0.
        click(find(row(first, 0), "好"));
        click(first.findViewById(R.id.tv_next));
        // The second group is built from the Intent the first group's next started.
        Activity second = Robolectric.buildActivity(PhysiqueSearch1Activity.class, next()).setup().get();
        assertEquals("睡眠情况", text(second, R.id.tv_question));
        // On the last group the button reads 查看结果 and opens the result instead of another group.
        assertEquals("查看结果", text(second, R.id.tv_next));
        click(find(row(second, 0), "易醒"));
        click(second.findViewById(R.id.tv_next));
        Intent result = next();
        assertEquals(PhysiqueResult2Activity.class.getName(), result.getComponent().getClassName());

        Activity plan = Robolectric.buildActivity(PhysiqueResult2Activity.class, result).setup().get();
        await(() -> texts(plan.getWindow().getDecorView()).contains("少食生冷，多喝小米粥。"));
        // option_list has one entry per answered question: subject 1 with option 5 and subject 3
        // with option 10. other_content is empty when no other text was given.
        assertTrue(sent("getSubjectTestResultAction").contains("\"prm\":{\"info_id\":\"3\",\"option_list\":["
                + "{\"subject_id\":\"1\",\"option_ids\":[\"5\"],\"other_content\":\"\"},"
                + "{\"subject_id\":\"3\",\"option_ids\":[\"10\"],\"other_content\":\"\"}]}"));
        assertEquals("小红", text(plan, R.id.tv_name));
        // Age, sex and birthday are joined with slashes, and the weight sent as 15200 is shown
        // back as 15.2kg.
        assertEquals(age + "/女/2020-05-20", text(plan, R.id.tv_data1));
        assertEquals("98cm/15.2kg", text(plan, R.id.tv_data2));
        assertEquals("补脾经300次，摩腹5分钟。", text(plan, R.id.tv_acupoint));
        assertEquals("艾叶煮水泡脚，每周两次。", text(plan, R.id.tv_spa));
        File pictures = plan.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        click(plan.findViewById(R.id.tv_save));
        // The permission result is delivered by hand with request code 101 and a denial. A toast
        // appears and no picture is written.
        plan.onRequestPermissionsResult(101, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("选择图片需要权限支持", lastToast());
        assertEquals(0, pictures.list().length);
        // Once the permission is granted, a second save writes exactly one non-empty file.
        shadowOf(plan.getApplication()).grantPermissions(storage);
        click(plan.findViewById(R.id.tv_save));
        String[] saved = pictures.list();
        assertEquals(1, saved.length);
        assertTrue(new File(pictures, saved[0]).length() > 0);
        // The plan is taller than the screen and is saved whole.
        View whole = ((ViewGroup) plan.findViewById(R.id.scrollView)).getChildAt(0);
        // The scroll content is taller than the ScrollView on the default screen, so a capture of
        // only the visible part would be shorter.
        assertTrue(whole.getHeight() > plan.findViewById(R.id.scrollView).getHeight());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the size. The saved image's height equals the whole
        // content's height.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(pictures, saved[0]).getPath(), bounds);
        assertEquals(whole.getHeight(), bounds.outHeight);

        click(plan.findViewById(R.id.tv_feedback));
        Intent feedback = next();
        assertEquals(Feedback1Activity.class.getName(), feedback.getComponent().getClassName());
        Activity remark = Robolectric.buildActivity(Feedback1Activity.class, feedback).setup().get();
        click(remark.findViewById(R.id.tv_more));
        // An empty remark is refused with a toast and the screen stays open.
        assertEquals("请输入反馈内容", lastToast());
        ((EditText) remark.findViewById(R.id.edit_feedback)).setText("效果不错");
        click(remark.findViewById(R.id.tv_more));
        // The screen finishes only after the server has accepted the remark.
        await(remark::isFinishing);
        assertEquals("反馈成功", lastToast());
        // The remark is sent with test_id "1" together with the typed text.
        assertTrue(sent("UpdateTestRemarkAction").contains("\"prm\":{\"test_id\":\"1\",\"remark\":\"效果不错\"}"));

        Activity babies = Robolectric.buildActivity(BabyInfoActivity.class).setup().get();
        // The new child is listed at row 2, which is laid out only after the list has loaded.
        await(() -> row(babies, 2) != null);
        // Name, then sex and age, then a count of one report.
        assertEquals("小红\n女/" + age + "\n1份\n", texts(row(babies, 2)));
        click(row(babies, 2).findViewById(R.id.rl_item));
        Activity reports = Robolectric.buildActivity(ReportListActivity.class, next()).setup().get();
        await(() -> row(reports, 0) != null);
        // Only one report row exists, so row 1 is null.
        assertNull(row(reports, 1));
        click(row(reports, 0).findViewById(R.id.rl_item));
        Activity report = Robolectric.buildActivity(ReportActivity.class, next()).setup().get();
        assertEquals("小红", text(report, R.id.tv_name));
        assertEquals("补脾经300次，摩腹5分钟。", text(report, R.id.tv_acupoint));
    }

    @Test
    public void sheetChecksFieldsInOrderAndShowsRefusal() throws Exception {
        // This server answers the first request with success false and the given msg.
        MockWebServer refusing = new MockWebServer();
        refusing.enqueue(new MockResponse().setBody("{\"success\":false,\"msg\":\"手机号已登记\"}"));
        refusing.start();
        System.setProperty("luoluo.server", refusing.url("/").toString());
        Activity sheet = Robolectric.buildActivity(InquirySheetActivity.class).setup().get();
        View next = sheet.findViewById(R.id.tv_next);
        // Each tap reports only the first field that is missing, in the order name, birthday, sex,
        // height, weight, phone.
        click(next);
        assertEquals("请输入姓名", lastToast());
        ((EditText) sheet.findViewById(R.id.edit_name)).setText("小红");
        click(next);
        assertEquals("请选择出生日期", lastToast());
        click(sheet.findViewById(R.id.tv_time));
        // Cancelling the picker leaves the birthday empty.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertEquals("", text(sheet, R.id.tv_time));
        pickBirthday(sheet, 2022, 1, 1);
        click(next);
        assertEquals("请选择性别", lastToast());
        click(sheet.findViewById(R.id.tv_male));
        click(next);
        assertEquals("请选择身高", lastToast());
        ((EditText) sheet.findViewById(R.id.edit_height)).setText("90");
        click(next);
        assertEquals("请选择体重", lastToast());
        EditText weight = sheet.findViewById(R.id.edit_weight);
        // A leading dot becomes 0. and only one decimal digit is kept, so .53 ends as 0.5.
        for (String key : new String[]{".", "5", "3"}) weight.append(key);
        assertEquals("0.5", weight.getText().toString());
        ((EditText) sheet.findViewById(R.id.edit_phone)).setText("1380000");
        click(next);
        // A seven-digit phone number is refused for its format before any request.
        assertEquals("请输入正确格式的手机号", lastToast());
        ((EditText) sheet.findViewById(R.id.edit_phone)).setText("13800000021");
        click(next);
        // The refusal's msg is shown as a toast.
        await(() -> "手机号已登记".equals(lastToast()));
        assertEquals(1, refusing.getRequestCount());
        // The only request made was the add action.
        assertTrue(refusing.takeRequest().getBody().readUtf8().contains("addSubjctTestBaseInfoAction"));
        refusing.shutdown();
        // After a refusal the sheet opens no next screen.
        assertNull(shadowOf(sheet).getNextStartedActivity());
    }

    @Test
    public void recordIconFillsLockedFormAndSecondTapClears() throws Exception {
        Activity sheet = Robolectric.buildActivity(InquirySheetActivity.class).setup().get();
        // With no record chosen, iv_report opens ReportListActivity with type 1.
        click(sheet.findViewById(R.id.iv_report));
        Intent pick = next();
        assertEquals(ReportListActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(1, pick.getIntExtra("type", 0));
        Activity list = Robolectric.buildActivity(ReportListActivity.class, pick).setup().get();
        await(() -> row(list, 1) != null);
        assertTrue(backend.takeRequest().getBody().readUtf8().contains("GetBabyInfoListAction"));
        // Tapping the second baby finishes the list with a result.
        click(row(list, 1).findViewById(R.id.rl_item));
        assertTrue(list.isFinishing());
        // The list was built on its own, so its result is handed to the sheet by hand, with the
        // same pick Intent.
        shadowOf(sheet).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        assertEquals("朵朵", text(sheet, R.id.edit_name));
        assertEquals("86", text(sheet, R.id.edit_height));
        // The record's weight is shown with one decimal place, as 12.0.
        assertEquals("12.0", text(sheet, R.id.edit_weight));
        assertEquals("13800000012", text(sheet, R.id.edit_phone));
        // Every field filled from the record is locked, sex included.
        for (int id : new int[]{R.id.edit_name, R.id.tv_time, R.id.tv_male, R.id.edit_weight, R.id.edit_phone}) {
            assertFalse(sheet.findViewById(id).isEnabled());
        }
        click(sheet.findViewById(R.id.tv_next));
        // The locked sheet skips the add request and opens the groups with the record's id "2".
        // The next backend request is GetSubjectListAction.
        assertEquals("2", next().getStringExtra("id"));
        assertTrue(backend.takeRequest().getBody().readUtf8().contains("GetSubjectListAction"));

        // A second tap on iv_report clears the form instead of opening the list.
        click(sheet.findViewById(R.id.iv_report));
        assertNull(shadowOf(sheet).getNextStartedActivity());
        // The cleared fields, age included, are empty and enabled again.
        for (int id : new int[]{R.id.edit_name, R.id.tv_time, R.id.tv_age, R.id.edit_weight, R.id.edit_phone}) {
            assertEquals("", text(sheet, id));
            assertTrue(sheet.findViewById(id).isEnabled());
        }
        ((EditText) sheet.findViewById(R.id.edit_name)).setText("小红");
        click(sheet.findViewById(R.id.tv_next));
        // The checks run again on the cleared sheet, with the birthday missing first.
        assertEquals("请选择出生日期", lastToast());
        pickBirthday(sheet, 2020, 5, 20);
        click(sheet.findViewById(R.id.tv_next));
        assertEquals("请选择性别", lastToast());
        // tv_female is drawn in text_black, so the sex choice was cleared as well.
        assertEquals(sheet.getColor(R.color.text_black), ((TextView) sheet.findViewById(R.id.tv_female)).getCurrentTextColor());
        // The cleared sheet can be filled as new, and the add request then carries the new name.
        fillSheet(sheet);
        assertTrue(sent("addSubjctTestBaseInfoAction").contains("\"baby_name\":\"小红\""));
    }

    @Test
    public void groupShowsQuestionsByAnswersAndNeedsEveryShownOne() throws Exception {
        Activity sheet = Robolectric.buildActivity(InquirySheetActivity.class).setup().get();
        Activity first = Robolectric.buildActivity(PhysiqueSearch1Activity.class, fillSheet(sheet)).setup().get();
        // A question cannot be answered before the one above it has been answered.
        click(find(row(first, 1), "腹胀"));
        assertEquals("请先完成上一题", lastToast());
        // next is refused while any shown question is unanswered.
        click(first.findViewById(R.id.tv_next));
        assertEquals("回答完当前所有问题才能回答下一题", lastToast());
        click(find(row(first, 0), "好"));
        // Row 0 takes one choice, so 差 replaces 好.
        click(find(row(first, 0), "差"));
        click(find(row(first, 1), "腹胀"));
        click(find(row(first, 1), "便秘"));
        // Row 1 toggles its options: 腹胀 on, 便秘 on, 腹胀 off. That leaves 便秘.
        click(find(row(first, 1), "腹胀"));
        // Choosing 其他 shows the rl_other text box.
        click(find(row(first, 1), "其他"));
        assertEquals(View.VISIBLE, row(first, 1).findViewById(R.id.rl_other).getVisibility());
        // 其他 with an empty text still counts as unanswered.
        click(first.findViewById(R.id.tv_next));
        assertEquals("回答完当前所有问题才能回答下一题", lastToast());
        ((EditText) row(first, 1).findViewById(R.id.edit_other)).setText("呕吐");
        click(first.findViewById(R.id.tv_next));
        Intent second = next();
        // position 1 is the index of the next group.
        assertEquals(1, second.getIntExtra("position", 0));
        List<PhysiqueSearch1Bean.TestListBean.SubjectListBean> answers =
                ((PhysiqueSearch1Bean) second.getSerializableExtra("bean")).getTest_list().get(0).getSubject_list();
        // The chosen option names are collected from the bean that the next group receives.
        StringBuilder chosen = new StringBuilder();
        for (PhysiqueSearch1Bean.TestListBean.SubjectListBean subject : answers) {
            for (PhysiqueSearch1Bean.TestListBean.SubjectListBean.OptionListBean option : subject.getOption_list()) {
                if (option.isSelect()) chosen.append(option.getOption_name()).append(' ');
            }
        }
        assertEquals("差 便秘 其他 ", chosen.toString());
        // The other text is kept on the second question.
        assertEquals("呕吐", answers.get(1).getOther_content());

        // Back asks for confirmation, and cancelling dismisses the dialog without leaving.
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否退出测试？", ((TextView) ask.findViewById(R.id.tv_detail)).getText().toString());
        click(ask.findViewById(R.id.tv_cancel));
        assertFalse(ask.isShowing());
        assertNull(shadowOf(first).getNextStartedActivity());
        Activity last = Robolectric.buildActivity(PhysiqueSearch1Activity.class, second).setup().get();
        // iv_back1 on the last group shows the same question. Confirming finishes both group
        // screens and starts InquirySheetActivity.
        click(last.findViewById(R.id.iv_back1));
        Dialog exit = ShadowDialog.getLatestDialog();
        click(exit.findViewById(R.id.tv_confirm));
        assertFalse(exit.isShowing());
        assertTrue(first.isFinishing() && last.isFinishing());
        assertEquals(InquirySheetActivity.class.getName(), next().getComponent().getClassName());
    }
}
