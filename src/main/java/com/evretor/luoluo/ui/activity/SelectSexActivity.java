/*
 * Loads the physique test data for the field id passed in the intent and parses its JSON string
 * into a list. Only after that does it let the user pick female or male, which opens
 * PhysiqueSearchActivity with that list. initView reads field_id (default 1) and makes both
 * choices unclickable, and initData starts the request. The success callback refills beanList and
 * makes the choices clickable again. Each click handler forwards beanList, a sex code ("0" for the
 * female view, "1" for the male view) and the field id.
 */
package com.evretor.luoluo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.BeanModel;
import com.evretor.luoluo.model.PhysiqueBean;
import com.evretor.luoluo.model.PhysiqueSearchBean;
import com.evretor.luoluo.network.DiagCallback;
import com.evretor.luoluo.network.JavaBeanUtil;
import com.evretor.luoluo.network.PayService;
import com.evretor.luoluo.network.RetrofitManager;
import com.evretor.luoluo.network.WrapperRspEntity;
import com.evretor.luoluo.utils.SpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Response;

public class SelectSexActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.tv_male)
    TextView tvMale;
    private String physicaldata = "";
    private int fieldId;
    /**
     * Shared by the network callback and both click handlers; it is empty until the first
     * successful fetch.
     */
    private List<PhysiqueSearchBean> beanList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra falls back to 1, which shows the child test title; any other value shows
        // the adult title.
        fieldId = getIntent().getIntExtra("field_id",1);
        tvTitle.setText(fieldId==1?"幼儿体质测试":"成人体质测试");
        // Both choices start unclickable, and only the success branch of getPhysique turns them
        // back on after beanList is filled.
        tvFemale.setClickable(false);
        tvMale.setClickable(false);
    }

    @Override
    protected void initData() {
        getPhysique();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.ll_bar).statusBarDarkFont(true).navigationBarDarkIcon(false).init();

    }

    @Override
    protected void setEvent() {

    }

    @Override
    protected int setView() {
        return R.layout.activity_select_sex;
    }

    @OnClick(R.id.tv_female)
    public void onTvFemaleClicked() {
        Intent intent = new Intent(context, PhysiqueSearchActivity.class);
        // The ArrayList is cast to Serializable so the intent carries the list's contents as they
        // are at the moment of the click.
        intent.putExtra("data", (Serializable) beanList);
        intent.putExtra("sex", "0");
        intent.putExtra("field_id",fieldId);
        startActivity(intent);

    }

    @OnClick(R.id.tv_male)
    public void onTvMaleClicked() {
        Intent intent = new Intent(context, PhysiqueSearchActivity.class);
        intent.putExtra("data", (Serializable) beanList);
        intent.putExtra("sex", "1");
        intent.putExtra("field_id",fieldId);
        startActivity(intent);
    }

    private void getPhysique(){
        BeanModel beanModel = new BeanModel();
        beanModel.setField_id(String.valueOf(fieldId));
        // JavaBeanUtil wraps the bean with a command code, an action name and the saved token.
        // DiagCallback delivers the reply to onSuc.
        RetrofitManager.getInstance().createReq(PayService.class)
                .getPhysique(JavaBeanUtil.object2Entity(beanModel, "50001", "GetPhysicalDataAction", SpUtils.getToken(context)))
                .enqueue(new DiagCallback<WrapperRspEntity<PhysiqueBean>>(context) {
                    @Override
                    public void onSuc(Call<WrapperRspEntity<PhysiqueBean>> call, Response<WrapperRspEntity<PhysiqueBean>> response) {
                        // A failed response shows the server's message; the choices stay disabled.
                        if (response.body().isSuccess()){
                            physicaldata = response.body().getPld().getPhysicaldata();
                            // A TypeToken keeps the List<PhysiqueSearchBean> element type, so Gson
                            // builds typed beans from the JSON array string.
                            List<PhysiqueSearchBean> list = new Gson().fromJson(physicaldata, new TypeToken<List<PhysiqueSearchBean>>() {
                            }.getType());
                            // Clearing and refilling keeps the same list instance that the click
                            // handlers read.
                            beanList.clear();
                            beanList.addAll(list);
                            tvFemale.setClickable(true);
                            tvMale.setClickable(true);
                        }else {
                            showLong(response.body().getMsg());
                        }
                    }
                });
    }

}
