/*
 * Collects a child's name, birth date, sex, height, weight and phone for an inquiry form, then
 * opens PhysiqueSearch1Activity once the server returns a list. The form is filled either by hand
 * or from a record chosen in ReportListActivity. A chosen record sets id and isSelect, and setUi
 * locks the inputs until the report icon is tapped again to clear them. On Next, onTvNextClicked
 * validates the fields and then either creates a new record with addSubjectTest or reuses id. Both
 * paths lead to getSubjectList, which opens the next screen with the shared bundle.
 */
package com.evretor.luoluo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.BabyInfoBean;
import com.evretor.luoluo.model.BeanModel;
import com.evretor.luoluo.model.InquiryBean;
import com.evretor.luoluo.model.InquiryModel;
import com.evretor.luoluo.model.PhysiqueSearch1Bean;
import com.evretor.luoluo.network.DiagCallback;
import com.evretor.luoluo.network.JavaBeanUtil;
import com.evretor.luoluo.network.PayService;
import com.evretor.luoluo.network.RetrofitManager;
import com.evretor.luoluo.network.WrapperRspEntity;
import com.evretor.luoluo.utils.DateUtils;
import com.evretor.luoluo.utils.KeybordSUtils;
import com.evretor.luoluo.utils.SpUtils;
import com.evretor.luoluo.utils.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class InquirySheetActivity extends BaseActivity {

    /**
     * The views are assigned, and the on...Clicked methods are wired to clicks, by
     * InquirySheetActivity_ViewBinding.
     */
    View vBar;
    ImageView ivBack1;
    TextView tvTitle;
    EditText editName;
    TextView tvTime;
    TextView tvAge;
    TextView tvFemale;
    TextView tvMale;
    EditText editHeight;
    EditText editWeight;
    EditText editPhone;
    TextView tvNext;
    ImageView ivReport;

    /**
     * Shared by the Next flow: it collects "id", then "bean" and "position". It is reused across
     * taps, so keys from an earlier tap stay until they are overwritten.
     */
    private Bundle bundle = new Bundle();
    private List<String> numList = new ArrayList<>();
    private InquiryModel model = new InquiryModel();

    private TimePickerView timePickerView;
    private OptionsPickerView optionsPickerView;

    /**
     * Form state kept beside the views. birthday is the "yyyy-MM-dd" text, and the sex buttons set
     * sex to "1" or "2". An empty string means the value is not set yet, which onTvNextClicked
     * checks.
     */
    private String birthday = "";
    private String age = "";
    private String sex = "";
    /**
     * id is the server id of a record picked from ReportListActivity, and an empty id means a new
     * record must be created. isSelect is true while such a record fills the form.
     */
    private String id = "";
    private boolean isSelect = false;

    @Override
    protected int setView() {
        return R.layout.activity_inquiry_sheet;
    }

    @Override
    protected void initData() {
        // Fills numList with "1" through "99", 99 entries in all, because the loop stops before
        // 100.
        for (int i = 1; i < 100; i++) {
            numList.add(i + "");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //为状态栏添加对应高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)vBar.getLayoutParams();
        // The spacer view takes the status bar's height so the title row is not drawn under the
        // status bar.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        vBar.setLayoutParams(layoutParams);

        tvTitle.setText("问诊单");
        // Only the hint shows today's date, in the same pattern as birthday. The text itself stays
        // empty until a date is set.
        tvTime.setHint(DateUtils.getDateToString(DateUtils.getCurTimeLong(),"yyyy-MM-dd"));
        // A numeric keypad that also allows a decimal point.
        editWeight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /**
     * 设置属性
     */
    @Override
    protected void setEvent() {
        //限制小数点后位数
        editWeight.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A point typed into an empty field becomes "0.", so the value never starts with a
                // bare point.
                if ((source.equals(".") && dest.toString().length() == 0)) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // substring(index) counts the point plus the digits after it, so len 2 means
                    // one decimal is already there: "3.5" blocks a further digit typed after the
                    // point, "3." still takes one; text before the point or a selection can change.
                    int len = dest.toString().substring(index).length();
                    if (len == 2 && dstart > index && dstart == dend) {
                        return "";
                    }
                }
                // Returning null lets the typed text through unchanged, while the "" returned
                // above drops it.
                return null;
            }
        }});
    }

    //设置状态栏字体颜色
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();  //必须调用方可应用以上所配置的参数
    }

    public void onTvTimeClicked() {
        if (KeybordSUtils.isSoftInputShow(this)) {
            KeybordSUtils.hideInput(this);
        }
        showTimePicker();
    }

    public void onTvFemaleClicked() {
        // The sex buttons only store the code and repaint both buttons; nothing is sent until
        // Next.
        sex = "2";
        selectSex();
    }

    public void onTvMaleClicked() {
        sex = "1";
        selectSex();
    }

    public void onTvNextClicked() {
        // The checks run in order and stop at the first failure, showing one message. The phone
        // check only counts characters, so any text of 11 or more characters passes.
        if (editName.getText().toString().length() == 0) {
            showLong("请输入姓名");
        } else if (birthday.equals("")) {
            showLong("请选择出生日期");
        } else if (sex.equals("")) {
            showLong("请选择性别");
        } else if (editHeight.getText().toString().equals("")) {
            showLong("请选择身高");
        } else if (editWeight.getText().toString().equals("")) {
            showLong("请选择体重");
        } else if (editPhone.getText().toString().length() < 11) {
            showLong("请输入正确格式的手机号");
        } else {
            // A picked record already has a server id, so creation is skipped and the id goes
            // straight into the bundle. A new entry gets its id from addSubjectTest's response
            // instead.
            if (id.equals("")) {
                addSubjectTest();
            } else {
                bundle.putString("id", id);
                getSubjectList();
            }
        }
    }

    public void onIvBack1Clicked() {
        if (KeybordSUtils.isSoftInputShow(this)) {
            KeybordSUtils.hideInput(this);
        }
        finish();
    }

    /**
     * The report icon toggles between two actions. With no record picked, it opens
     * ReportListActivity with type 1 under request code 0, and onActivityResult handles the reply.
     * With a record picked, it clears every field, resets both sex buttons and re-enables the
     * inputs.
     */
    public void onViewClicked() {
        if (!isSelect) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            Intent intent = new Intent(context, ReportListActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 0);
        } else {
            isSelect = false;
            ivReport.setImageResource(R.mipmap.jilu);
            setUi();
            editName.setText("");
            // Emptying birthday, sex and id makes Next validate again and create a new record
            // instead of reusing the old id.
            birthday = "";
            id = "";
            sex = "";
            tvFemale.setTextColor(getResources().getColor(R.color.text_black));
            tvFemale.setBackgroundResource(R.drawable.shape_gray_1st_4dp);
            tvMale.setTextColor(getResources().getColor(R.color.text_black));
            tvMale.setBackgroundResource(R.drawable.shape_gray_1st_4dp);
            tvTime.setText("");
            tvAge.setText("");
            editWeight.setText("");
            editHeight.setText("");
            editPhone.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The picked record fills every input. Its birthday arrives as a numeric
                    // timestamp string and is reformatted to "yyyy-MM-dd".
                    BabyInfoBean.ListBean bean = (BabyInfoBean.ListBean) data.getSerializableExtra("bean");
                    editName.setText(bean.getBaby_name());
                    birthday = DateUtils.getDateToString(Long.parseLong(bean.getBirthday()), "yyyy-MM-dd");
                    tvTime.setText(birthday);
                    tvAge.setText(bean.getAge());
                    sex = bean.getSex();
                    selectSex();
                    editHeight.setText(String.valueOf(bean.getHeight()));
                    // Weight comes back in thousandths and is shown divided by 1000, so 2500
                    // becomes 2.5. This reverses the scaling in addSubjectTest.
                    editWeight.setText(String.valueOf(Double.parseDouble(bean.getWeight()) / 1000));
                    editPhone.setText(bean.getPhone_num());
                    id = bean.getId();
                    // Marking the form as selected swaps the icon and locks the inputs, so the
                    // shown values stay matched to the stored id.
                    isSelect = true;
                    ivReport.setImageResource(R.mipmap.cleardata);
                    setUi();
                }
            }
        }
    }

    /**
     * 新增体检
     */
    private void addSubjectTest() {
        model.setBaby_name(editName.getText().toString());
        model.setBirthday(birthday);
        model.setSex(sex);
        // Height is read as a whole number through Integer.parseInt.
        model.setHeight(Integer.parseInt(editHeight.getText().toString()));
        // Weight is sent in thousandths after rounding, so "2.5" becomes 2500 and "3.0" becomes
        // 3000.
        model.setWeight((int) Math.round(Double.parseDouble(editWeight.getText().toString()) * 1000));
        model.setPhone_num(editPhone.getText().toString());

        // The request is wrapped with a numeric code, an action name and the saved token. On
        // success, the new record's id is put in the bundle before getSubjectList runs, so the
        // next screen receives it.
        RetrofitManager.getInstance().createReq(PayService.class).addSubjectTest(JavaBeanUtil.object2Entity(model,
                "60002", "addSubjctTestBaseInfoAction", SpUtils.getToken(context))).enqueue(new DiagCallback<WrapperRspEntity<InquiryBean>>(context) {
            @Override
            public void onSuc(Call<WrapperRspEntity<InquiryBean>> call, Response<WrapperRspEntity<InquiryBean>> response) {
                if (response.body().isSuccess()) {
                    bundle.putString("id", response.body().getPld().getId());
                    getSubjectList();
                } else {
                    showLong(response.body().getMsg());
                }
            }
        });
    }

    /**
     * 获取体检列表
     */
    private void getSubjectList() {
        // No form fields are set on this BeanModel; the request is built from it with its own code
        // and action name.
        BeanModel model = new BeanModel();
        RetrofitManager.getInstance().createReq(PayService.class).getSubjectList(JavaBeanUtil.object2Entity(model,
                "60001", "GetSubjectListAction", SpUtils.getToken(context))).enqueue(new DiagCallback<WrapperRspEntity<PhysiqueSearch1Bean>>(context) {
            @Override
            public void onSuc(Call<WrapperRspEntity<PhysiqueSearch1Bean>> call, Response<WrapperRspEntity<PhysiqueSearch1Bean>> response) {
                if (response.body().isSuccess()) {
                    PhysiqueSearch1Bean physiqueSearch1Bean = response.body().getPld();
                    // The result goes to PhysiqueSearch1Activity with position 0, alongside the id
                    // already in the bundle.
                    bundle.putSerializable("bean", physiqueSearch1Bean);
                    bundle.putInt("position", 0);
                    openActivity(PhysiqueSearch1Activity.class, bundle);
                } else {
                    showLong(response.body().getMsg());
                }
            }
        });
    }

    /**
     * 判断控件是否可点
     */
    private void setUi() {
        // Every input is enabled exactly when no record is picked.
        editName.setEnabled(!isSelect);
        tvTime.setEnabled(!isSelect);
        tvAge.setEnabled(!isSelect);
        tvMale.setEnabled(!isSelect);
        tvFemale.setEnabled(!isSelect);
        editWeight.setEnabled(!isSelect);
        editHeight.setEnabled(!isSelect);
        editPhone.setEnabled(!isSelect);
    }

    /**
     * 展示选中性别信息
     */
    private void selectSex() {
        // "1" highlights the male button. Any other value, including "2" or a value read from a
        // picked record, highlights the female button.
        if (sex.equals("1")) {
            tvFemale.setTextColor(getResources().getColor(R.color.text_black));
            tvFemale.setBackgroundResource(R.drawable.shape_gray_1st_4dp);
            tvMale.setTextColor(getResources().getColor(R.color.white));
            tvMale.setBackgroundResource(R.drawable.shape_main_1st_4dp);
        } else {
            tvFemale.setTextColor(getResources().getColor(R.color.white));
            tvFemale.setBackgroundResource(R.drawable.shape_main_1st_4dp);
            tvMale.setTextColor(getResources().getColor(R.color.text_black));
            tvMale.setBackgroundResource(R.drawable.shape_gray_1st_4dp);
        }
    }

    //时间选择器
    private void showTimePicker() {
        // The range runs from the fixed start in startDate up to now, and the picker opens on the
        // current moment.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1960, 0, 1);
        //时间选择器 ，自定义布局
        timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                tvTime.setText(format.format(date));
                // The shown text and birthday use the same pattern, so Next sees exactly what the
                // user sees.
                birthday = format.format(date);
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy");
                // Counts the years between, one less while this year's birthday is still to come.
                int tempAge = Integer.parseInt(DateUtils.getDateToString(DateUtils.getCurTimeLong(), "yyyy")) - Integer.parseInt(format1.format(date));
                // Month-day strings in "MMdd" form compare in calendar order, so a smaller current
                // value means the birthday has not come yet this year. For example, five calendar
                // years apart with the birthday still ahead gives 4.
                if (DateUtils.getDateToString(DateUtils.getCurTimeLong(), "MMdd").compareTo(new SimpleDateFormat("MMdd").format(date)) < 0) {
                    tempAge--;
                }
                tvAge.setText(String.format("%d岁", tempAge));
                age = tempAge + "";
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.view_timepick, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = v.findViewById(R.id.tv_canfirm);
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // returnData hands the wheels' date to the onTimeSelect listener
                                // above, and then the picker is closed.
                                timePickerView.returnData();
                                timePickerView.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Cancel closes without passing a date, so birthday and the age
                                // text keep their earlier values.
                                timePickerView.dismiss();
                            }
                        });

                    }
                })
                .setContentTextSize(16)
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "时", "分", "秒")
                .setLineSpacingMultiplier(3)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setOutSideCancelable(false)
                .build();
        timePickerView.show();
    }
}
