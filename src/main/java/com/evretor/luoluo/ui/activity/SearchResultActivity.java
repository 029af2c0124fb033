/*
 * Shows the articles that match the keyword passed in its launch bundle under "key". initView puts
 * the keyword in the header and initData sends the article query. The response handler fills
 * beanList, builds the adapter and then calls setEvent, so the click listener reaches the new
 * adapter. Both the back key and the back icon open the main screen, while tapping the keyword bar
 * just closes this screen.
 */
package com.evretor.luoluo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.adapter.ArticleSearchAdapter;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.ArticleBean;
import com.evretor.luoluo.model.BeanModel;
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

public class SearchResultActivity extends BaseActivity {

    /**
     * Results of the latest query that had a payload; the click handler reads item ids from it by
     * position.
     */
    private List<ArticleBean.ArticlelistBean> beanList = new ArrayList<>();
    private ArticleSearchAdapter articleAdapter;

    TextView tvKey;
    LinearLayout llNone;
    RecyclerView recyclerView;

    ImageView ivBack1;
    LinearLayout llKey;

    @Override
    protected int setView() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The bundle must carry "key"; the same value is read again for the query and for the
        // adapter.
        tvKey.setText(getBundle().getString("key"));
    }

    @Override
    protected void initData() {
        getArticleList();
    }

    @Override
    protected void setEvent() {
        // On the first call, before any response arrives, no adapter exists yet, so nothing is
        // attached.
        if (articleAdapter != null) {
            articleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.rl_item) {
                        Intent intent = new Intent(context, ArticleDetailActivity.class);
                        intent.putExtra("id", beanList.get(position).getId());
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the main screen, and returning true keeps the default back handling
        // from running; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openActivity(MainActivity.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.ll_bar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(false)
                .init();
    }

    /**
     * Goes to the same place as the back key.
     */
    public void onIvBack1Clicked() {
        openActivity(MainActivity.class);
    }

    /**
     * Closes this screen, which returns to whichever screen started it.
     */
    public void onLlKeyClicked() {
        finish();
    }

    private void getArticleList() {

        BeanModel model = new BeanModel();
        // Sends the same request as the search screen: index 0, count 1000, type id "0", with the
        // bundle keyword.
        model.setIndex(0);
        model.setCount(1000);
        model.setKeyword(getBundle().getString("key"));
        model.setType_id("0");

        WrapperRspEntity entity = JavaBeanUtil.object2Entity(model, "30002", "GetArticleListAction", SpUtils.getToken(context));
        RetrofitManager.getInstance().createReq(PayService.class).getArticle(entity)
                .enqueue(new DiagCallback<WrapperRspEntity<ArticleBean>>(this) {

                    @Override
                    public void onSuc(Call<WrapperRspEntity<ArticleBean>> call, Response<WrapperRspEntity<ArticleBean>> response) {
                        // On a failed body only the message is shown, and the list and empty view
                        // stay as they were.
                        if (response.body().isSuccess()) {

                            if (response.body().getPld() != null) {
                                beanList.clear();
                                beanList.addAll(response.body().getPld().getArticlelist());
                                articleAdapter = new ArticleSearchAdapter(beanList, getBundle().getString("key"));
                                recyclerView.setAdapter(articleAdapter);
                                articleAdapter.notifyDataSetChanged();
                                // the adapter only exists now, so attach its click listener here
                                setEvent();
                            }

                            // Also runs when the payload was null, in which case beanList is
                            // unchanged; on the first response that means an empty list, so the
                            // empty view shows.
                            if (beanList.size() == 0) {
                                llNone.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                llNone.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }

                        } else {
                            showLong(response.body().getMsg());
                        }
                    }
                });
    }
}
