/*
 * Shows a care plan worked out from a physique questionnaire. initData flattens the answered
 * questionnaire from the launch bundle into a request model, getTestResult posts it through
 * Retrofit, and the reply fills the text views and stores the test id that the feedback screen
 * needs. The save button checks or requests storage write permission, then draws the whole scroll
 * content into a bitmap, writes it to the app's pictures directory and inserts it into the media
 * store. Both the back key and the back icon start MainActivity.
 */
package com.evretor.luoluo.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.PhysiqueSearch1Bean;
import com.evretor.luoluo.model.TestResultBean;
import com.evretor.luoluo.model.TestResultModel;
import com.evretor.luoluo.network.DiagCallback;
import com.evretor.luoluo.network.JavaBeanUtil;
import com.evretor.luoluo.network.PayService;
import com.evretor.luoluo.network.RetrofitManager;
import com.evretor.luoluo.network.WrapperRspEntity;
import com.evretor.luoluo.utils.DateUtils;
import com.evretor.luoluo.utils.SpUtils;
import com.evretor.luoluo.utils.StatusBarUtil;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Response;

public class PhysiqueResult2Activity extends BaseActivity {
    @BindView(R.id.v_bar)
    View vBar;
    @BindView(R.id.iv_back1)
    ImageView ivBack1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_data1)
    TextView tvData1;
    @BindView(R.id.tv_data2)
    TextView tvData2;
    @BindView(R.id.tv_acupoint)
    TextView tvAcupoint;
    @BindView(R.id.tv_spa)
    TextView tvSpa;
    @BindView(R.id.tv_diet)
    TextView tvDiet;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Filled in initData from the launch bundle and only read while the request model is built.
     */
    private PhysiqueSearch1Bean bean;
    private TestResultModel model;
    /**
     * Read from the bundle key "id" and sent as info_id with the answers.
     */
    private String infoId = "";
    /**
     * Stays empty until a successful result arrives, so feedback opened earlier or after a failed
     * request receives an empty test id.
     */
    private String testId="";
    @Override
    protected void setEvent() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Sizes the spacer view to the status bar height so the title bar starts below it; the
        // cast assumes v_bar sits inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vBar.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);
        vBar.setLayoutParams(params);
        tvTitle.setText("调养方案");
    }

    @Override
    protected void initData() {
        // The bundle must carry "bean" with non-null test, subject and option lists, because the
        // loops below dereference them without checks.
        bean = (PhysiqueSearch1Bean) getBundle().getSerializable("bean");
        infoId = getBundle().getString("id");
        List<TestResultModel.OptionListBean> optionListBeans = new ArrayList<>();
        // Each shown subject across all tests adds exactly one entry, even if nothing in it is
        // selected, while subjects whose isShow is false are left out.
        for (int i = 0; i < bean.getTest_list().size(); i++) {
            PhysiqueSearch1Bean.TestListBean testListBean = bean.getTest_list().get(i);
            for (int j = 0; j < testListBean.getSubject_list().size(); j++) {
                PhysiqueSearch1Bean.TestListBean.SubjectListBean subjectListBean = testListBean.getSubject_list().get(j);
                // A new entry is made for every subject, but it is only added to the list when the
                // subject is shown.
                TestResultModel.OptionListBean optionListBean = new TestResultModel.OptionListBean();
                if (subjectListBean.isShow()) {
                    List<String> ids = new ArrayList<>();
                    for (int k = 0; k < subjectListBean.getOption_list().size(); k++) {
                        PhysiqueSearch1Bean.TestListBean.SubjectListBean.OptionListBean option = subjectListBean.getOption_list().get(k);
                        // subject_id is set only when at least one option is selected, so a shown
                        // subject with no selection goes out with subject_id unset but still with
                        // its other_content.
                        if (option.isSelect()) {
                            optionListBean.setSubject_id(bean.getTest_list().get(i).getSubject_list().get(j).getId());
                            // Selected options with an empty id still mark the subject as answered
                            // but add no id; options A (id "5", selected) and B (id "", selected)
                            // give option_ids ["5"].
                            if (!option.getId().equals("")) ids.add(option.getId());
                        }
                    }
                    optionListBean.setOption_ids(ids);
                    optionListBean.setOther_content(bean.getTest_list().get(i).getSubject_list().get(j).getOther_content());
                    optionListBeans.add(optionListBean);
                }
            }
        }
        model = new TestResultModel();
        model.setInfo_id(infoId);
        model.setOption_list(optionListBeans);
        // Must run after model is built, because the request serializes model as it stands at call
        // time.
        getTestResult();


    }

    @Override
    protected int setView() {
        return R.layout.activity_physique_result2;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }
    // 返回按钮 监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the default back handling never runs for this
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 处理本地逻辑
            startActivity(new Intent(context,MainActivity.class));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @OnClick(R.id.iv_back1)
    public void onIvBack1Clicked() {
        startActivity(new Intent(context,MainActivity.class));
    }

    /**
     * Passes the current testId, which is empty if no result has loaded yet.
     */
    @OnClick(R.id.tv_feedback)
    public void onTvFeedbackClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("testId",testId);
        openActivity(Feedback1Activity.class,bundle);
    }

    @OnClick(R.id.tv_save)
    public void onTvSaveClicked() {
        requestPermission();
    }
    private void getTestResult() {
        // The model is wrapped with the service code, the action name and the saved login token;
        // the reply arrives later on the callback.
        RetrofitManager.getInstance().createReq(PayService.class).getTestResult(JavaBeanUtil.object2Entity(model, "60003", "getSubjectTestResultAction",SpUtils.getToken(context)))
                .enqueue(new DiagCallback<WrapperRspEntity<TestResultBean>>(context) {
                    @Override
                    public void onSuc(Call<WrapperRspEntity<TestResultBean>> call, Response<WrapperRspEntity<TestResultBean>> response) {
                        // When isSuccess is false, only the server message is shown and the result
                        // views keep their layout text.
                        if (response.body().isSuccess()) {
                            TestResultBean resultBean = response.body().getPld();
                            testId=resultBean.getTest_id();
                            tvName.setText(resultBean.getBaby_name());
                            // Sex "1" shows the male label and any other value shows the female
                            // label; the birthday string must parse as a long, or Long.parseLong
                            // throws NumberFormatException.
                            tvData1.setText(String.format("%s岁/%s/%s", resultBean.getAge(), resultBean.getSex().equals("1") ? "男" : "女", DateUtils.getDateToString(Long.parseLong(resultBean.getBitrhday()), "yyyy-MM-dd")));
                            // Height "95" and weight "14" are shown as "95cm/14kg".
                            tvData2.setText(String.format("%scm/%skg", resultBean.getHeight(), resultBean.getWeight()));
                            tvAcupoint.setText(resultBean.getAcupoint_advise());
                            tvSpa.setText(resultBean.getSpa_advise());
                            tvDiet.setText(resultBean.getDiet_advise());
                        } else {
                            showLong(response.body().getMsg());
                        }
                    }
                });

    }


    private void requestPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With the permission already granted the capture runs at once; otherwise request code 101
        // is used, a grant runs the capture, and a denial only shows a message.
        if (EasyPermission.build().hasPermission(context, perms)) {
            screenShotView();
        } else {
            EasyPermission.build()
                    .mRequestCode(101)
                    .mContext(this)
                    .mPerms(perms)
                    .mResult(new EasyPermissionResult() {
                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);
                            screenShotView();
                        }

                        @Override
                        public void onPermissionsDismiss(int requestCode, @NonNull List<String> permissions) {
                            super.onPermissionsDismiss(requestCode, permissions);
                            showLong("选择图片需要权限支持");
                        }
                    }).requestPermission();
        }

    }
    private void screenShotView() {
        Log.e("aaa", "保存图片");
        // getExternalFilesDir returns null when shared storage is unavailable, and requireNonNull
        // then throws before anything is drawn.
        String path = Objects.requireNonNull(getExternalFilesDir(Environment.DIRECTORY_PICTURES)).getAbsolutePath();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // The name carries the time only to the second, so two saves within the same second get
        // the same file name.
        String filename = "/" + df.format(new Date()) + ".jpg";
        // Captures the ScrollView's content at its full height, not only the visible part, so text
        // below the fold is kept.
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getChildAt(0).getWidth(), scrollView.getChildAt(0).getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.getChildAt(0).draw(canvas);
        File file = new File(path, filename);
        // Removes a file left by an earlier save within the same second so the new capture
        // replaces it.
        if (file.exists()) {
            file.delete();
        }
        // The stream closes even when compress or insertImage throws, and any failure shows the
        // failure message instead of the saved message.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // Inserts a copy of the written file into the media store, with the file name as its
            // title.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), filename, null);
            showLong("已保存至相册");
        } catch (Exception e) {
            Log.e("Show", e.toString());
            showLong("保存失败");
        }
        // The scan broadcast is sent after both success and failure.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory().getPath())));

    }
}
