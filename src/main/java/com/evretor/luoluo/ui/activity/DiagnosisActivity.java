/*
 * Shows illnesses that match a set of symptoms. The set starts from the one symptom id passed in
 * the launching intent. initView builds a vertical list over beanList, and initData seeds
 * stringList with the starting symptom and sends the first request. Each symptom tap in setEvent
 * toggles an id in stringList and sends the request again. getDiagnosis then refills beanList from
 * the reply and marks a symptom selected when its id is in stringList. Tapping an illness row
 * opens IllnessActivity with that illness's id.
 */
package com.evretor.luoluo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.adapter.DiagnosisAdapter;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.DiagnosisBean;
import com.evretor.luoluo.model.DiagnosisModel;
import com.evretor.luoluo.network.DiagCallback;
import com.evretor.luoluo.network.JavaBeanUtil;
import com.evretor.luoluo.network.PayService;
import com.evretor.luoluo.network.RetrofitManager;
import com.evretor.luoluo.network.WrapperRspEntity;
import com.evretor.luoluo.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Response;

public class DiagnosisActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private DiagnosisAdapter adapter;
    /**
     * Symptom ids sent as the request's symptom list. It starts with the launching symptom id,
     * which the click handler will not remove, so after the first request it is never empty.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Illness rows shown by the adapter. getDiagnosis fills this list in place, and both click
     * handlers index into it by position.
     */
    private List<DiagnosisBean.IllnesslistBean> beanList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("诊断详情");
        // The patient or symptom name shown in the header comes straight from the "s_name" extra.
        tvName.setText(getIntent().getStringExtra("s_name"));

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // The adapter starts over an empty list, and rows appear only when the first reply
        // arrives.
        adapter = new DiagnosisAdapter(beanList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Seeds the request with the launching symptom, the same id the tap handler compares
        // against to block removal.
        stringList.add(getIntent().getStringExtra("s_id"));
        getDiagnosis();
    }

    @Override
    protected void setEvent() {
        adapter.setOnClick(new DiagnosisAdapter.OnClick() {
            @Override
            public void onClick(int tagPosition, int symptomPosition) {
                // tagPosition indexes the illness row and symptomPosition indexes the symptom
                // within that row's list.
                DiagnosisBean.IllnesslistBean.SymptomListBean bean = beanList.get(tagPosition).getSymptom_list().get(symptomPosition);
                //初始传入的症状不能取消
                if (!bean.getS_id().equals(getIntent().getStringExtra("s_id"))) {
                    // The toggle reads the ids asked for, not the flag the last response set, so
                    // a second tap before the answer removes the id again. Each click then sends
                    // a new request, so the list is rebuilt from server results rather than
                    // patched locally.
                    if (stringList.contains(bean.getS_id())) {
                        stringList.remove(bean.getS_id());
                    } else {
                        stringList.add(bean.getS_id());
                    }
                    getDiagnosis();
                }
            }
        });

        // No header view is added to this adapter, so position is used directly as the index into
        // beanList.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_item) {
                    Intent intent = new Intent(context, IllnessActivity.class);
                    // Passes the illness id under "id", which IllnessActivity reads back in its
                    // initData.
                    intent.putExtra("id", beanList.get(position).getI_id());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.ll_bar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(false)
                .init();
    }

    //获取诊断结果
    private void getDiagnosis() {
        // Builds a request from the field id and the current stringList and sends it
        // asynchronously. A successful reply replaces every row, and a failed one leaves the
        // current rows on screen.
        DiagnosisModel bean = new DiagnosisModel();
        // A missing "field_id" extra reads as 0, so the request then carries the string "0".
        bean.setField_id(String.valueOf(getIntent().getIntExtra("field_id", 0)));
        bean.setSymptom_list(stringList);
        // Wraps the model with request code "20002", the action name and the token stored by
        // SpUtils.
        WrapperRspEntity entity = JavaBeanUtil.object2Entity(bean, "20002",
                "GetIllnessListAction", SpUtils.getToken(context));
        RetrofitManager.getInstance()
                .createReq(PayService.class)
                .getDiagnosis(entity)
                .enqueue(new DiagCallback<WrapperRspEntity<DiagnosisBean>>(context) {
                    @Override
                    public void onSuc(Call<WrapperRspEntity<DiagnosisBean>> call, Response<WrapperRspEntity<DiagnosisBean>> response) {
                        if (response.body().isSuccess()) {
                            // Clearing before adding drops every earlier row and select flag, so
                            // the screen shows only what the server returned for this symptom set.
                            beanList.clear();
                            beanList.addAll(response.body().getPld().getIllnesslist());
                            // For each symptom of each illness, the inner loop sets select to
                            // false on every non-matching id and to true on a match, then stops.
                            // For example, with stringList ["a","b"] and a symptom "b", it sets
                            // false at k=0 and true at k=1. A symptom "c" ends false, so the final
                            // flag is true exactly when the id is in stringList.
                            for (int i = 0; i < beanList.size(); i++) {
                                for (int j = 0; j < beanList.get(i).getSymptom_list().size(); j++) {
                                    for (int k = 0; k < stringList.size(); k++) {
                                        if (beanList.get(i).getSymptom_list().get(j).getS_id().equals(stringList.get(k))) {
                                            beanList.get(i).getSymptom_list().get(j).setSelect(true);
                                            break;
                                        } else {
                                            beanList.get(i).getSymptom_list().get(j).setSelect(false);
                                        }
                                    }
                                }
                            }
                            // A full refresh is needed because both the row count and the flags
                            // inside rows may have changed.
                            adapter.notifyDataSetChanged();
                        } else {
                            // On a refused request only the server's message is shown, and
                            // stringList keeps the id the tap changed.
                            showLong(response.body().getMsg());
                        }
                    }
                });
    }

    @Override
    protected int setView() {
        return R.layout.activity_diagnosis;
    }
}
