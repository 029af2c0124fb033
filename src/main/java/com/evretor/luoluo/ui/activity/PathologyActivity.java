/*
 * Shows the symptom categories for one field and the symptoms of whichever category is selected.
 * initView reads field_id from the starting intent and builds both adapters over lists this class
 * owns. initData fetches the categories for that field, and select copies the chosen category's
 * symptoms into the symptom list. setEvent uses the adapters created in initView, so it must run
 * after it. Tapping a symptom opens DiagnosisActivity with the field and symptom ids.
 */
package com.evretor.luoluo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.adapter.ClassifyAdapter;
import com.evretor.luoluo.adapter.SymptomAdapter;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.BeanModel;
import com.evretor.luoluo.model.PathologyBean;
import com.evretor.luoluo.network.DiagCallback;
import com.evretor.luoluo.network.JavaBeanUtil;
import com.evretor.luoluo.network.PayService;
import com.evretor.luoluo.network.RetrofitManager;
import com.evretor.luoluo.network.WrapperRspEntity;
import com.evretor.luoluo.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PathologyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;
    @BindView(R.id.rv_symptom)
    RecyclerView rvSymptom;

    /**
     * Both lists are given to the adapters once and after that are only changed in place.
     * Assigning new lists to these fields would leave the adapters showing the old ones.
     */
    private List<PathologyBean.ClassifylistBean> classifylistBeanList = new ArrayList<>();
    private List<PathologyBean.ClassifylistBean.SymptomListBean> symptomListBeanList = new ArrayList<>();

    private ClassifyAdapter classifyAdapter;
    private SymptomAdapter symptomAdapter;

    private int fieldId;

    @Override
    protected int setView() {
        return R.layout.activity_pathology;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // A missing extra gives 0, which, like any value other than 1, takes the else title. The
        // same number is later sent with the request and passed on to DiagnosisActivity.
        fieldId = getIntent().getIntExtra("field_id", 0);
        if (fieldId == 1) {
            tvTitle.setText("婴幼儿");
        } else {
            tvTitle.setText("成人");
        }

        LinearLayoutManager classifyManager = new LinearLayoutManager(context);
        classifyManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvClassify.setLayoutManager(classifyManager);

        LinearLayoutManager symptomManager = new LinearLayoutManager(context);
        symptomManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSymptom.setLayoutManager(symptomManager);

        classifyAdapter = new ClassifyAdapter(classifylistBeanList);
        rvClassify.setAdapter(classifyAdapter);

        symptomAdapter = new SymptomAdapter(symptomListBeanList);
        rvSymptom.setAdapter(symptomAdapter);
    }

    @Override
    protected void initData() {
        BeanModel beanModel = new BeanModel();
        beanModel.setField_id(String.valueOf(fieldId));
        RetrofitManager.getInstance()
                .createReq(PayService.class)
                .getPathology(JavaBeanUtil.object2Entity(beanModel, "20001", "GetSymptomClassifyListAction", SpUtils.getToken(context)))
                .enqueue(new DiagCallback<WrapperRspEntity<PathologyBean>>(context) {
                    @Override
                    public void onSuc(Call<WrapperRspEntity<PathologyBean>> call, Response<WrapperRspEntity<PathologyBean>> response) {
                        if (response.body().isSuccess()) {
                            // Categories are appended, not replaced. The first one is then
                            // selected so the symptom list fills right away. If the result is
                            // empty, select(0) changes nothing.
                            classifylistBeanList.addAll(response.body().getPld().getClassifylist());
                            select(0);
                        } else {
                            showLong(response.body().getMsg());
                        }
                    }
                });
    }

    @Override
    protected void setEvent() {
        classifyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_classify) {
                    select(position);
                }
            }
        });
        symptomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_symptom) {
                    Intent intent = new Intent(context, DiagnosisActivity.class);
                    intent.putExtra("field_id", fieldId);
                    // position indexes the same list the symptom adapter displays, so it picks the
                    // tapped row.
                    intent.putExtra("s_id", symptomListBeanList.get(position).getS_id());
                    intent.putExtra("s_name", symptomListBeanList.get(position).getSymptom_name());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.ll_bar).statusBarDarkFont(true).navigationBarDarkIcon(false).init();
    }

    /**
     * Marks exactly one category as selected and reloads the symptoms from it. For example, with
     * three categories and pos 1, the flags become false, true, false and the symptoms become
     * those of category 1. A pos outside the list clears every flag and leaves the symptoms
     * unchanged.
     */
    private void select(int pos) {
        for (int i = 0; i < classifylistBeanList.size(); i++) {
            if (i == pos) {
                classifylistBeanList.get(i).setSelect(true);
                // Cleared and refilled rather than reassigned, because symptomAdapter holds this
                // exact list object.
                symptomListBeanList.clear();
                symptomListBeanList.addAll(classifylistBeanList.get(i).getSymptom_list());
                symptomAdapter.notifyDataSetChanged();
            } else {
                classifylistBeanList.get(i).setSelect(false);
            }
        }
        classifyAdapter.notifyDataSetChanged();
    }
}
