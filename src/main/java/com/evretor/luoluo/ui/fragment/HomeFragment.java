/*
 * init builds the views, and initData then sends two independent requests, one for banners and one
 * for article types, which can finish in either order. When the types arrive, the first one is
 * selected: selectType marks it in typeList and fetches its articles, and tapping a type does the
 * same. Both lists belong to this fragment and are shared with their adapters, so they change in
 * place and then the adapter is notified. The pathology and physique entries open their activity
 * with "field_id" 1 or 2.
 */
package com.evretor.luoluo.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.adapter.ArticleAdapter;
import com.evretor.luoluo.adapter.ArticleTypeAdapter;
import com.evretor.luoluo.base.BaseFragment;
import com.evretor.luoluo.model.ArticleBean;
import com.evretor.luoluo.model.ArticleTypeBean;
import com.evretor.luoluo.model.BannerBean;
import com.evretor.luoluo.model.BeanModel;
import com.evretor.luoluo.network.DiagCallback;
import com.evretor.luoluo.network.JavaBeanUtil;
import com.evretor.luoluo.network.PayService;
import com.evretor.luoluo.network.RetrofitManager;
import com.evretor.luoluo.network.WrapperRspEntity;
import com.evretor.luoluo.ui.activity.ArticleDetailActivity;
import com.evretor.luoluo.ui.activity.InquirySheetActivity;
import com.evretor.luoluo.ui.activity.PathologyActivity;
import com.evretor.luoluo.ui.activity.SearchActivity;
import com.evretor.luoluo.ui.activity.SelectSexActivity;
import com.evretor.luoluo.ui.activity.WebActivity;
import com.evretor.luoluo.utils.SpUtils;
import com.evretor.luoluo.utils.StatusBarUtil;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Home tab: banner, entries to diagnosis, physique tests, the inquiry sheet and search, and the
 * articles of the chosen type.
 */
public class HomeFragment extends BaseFragment {

    private MZBannerView mzbBanner;
    private ArticleTypeAdapter typeAdapter;
    private ArticleAdapter articleAdapter;
    /**
     * Shared with typeAdapter; the flag on each item marks the chosen type.
     */
    private List<ArticleTypeBean.ArticletypelistBean> typeList = new ArrayList<>();
    /**
     * Shared with articleAdapter and replaced in place on each article load.
     */
    private List<ArticleBean.ArticlelistBean> articleList = new ArrayList<>();

    @Override
    protected int setView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init(View v) {
        View vBar = v.findViewById(R.id.v_bar);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vBar.getLayoutParams();
        lp.height = StatusBarUtil.getStatusBarHeight(mActivity);
        vBar.setLayoutParams(lp);

        mzbBanner = v.findViewById(R.id.mzb_banner);
        RecyclerView rvType = v.findViewById(R.id.rv_type);
        // Article types scroll horizontally in one row.
        rvType.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        typeAdapter = new ArticleTypeAdapter(typeList);
        rvType.setAdapter(typeAdapter);
        RecyclerView rvArticle = v.findViewById(R.id.rv_article);
        rvArticle.setLayoutManager(new LinearLayoutManager(mActivity));
        rvArticle.setNestedScrollingEnabled(false);
        articleAdapter = new ArticleAdapter(articleList);
        rvArticle.setAdapter(articleAdapter);

        v.findViewById(R.id.tv_search).setOnClickListener(view -> startActivity(new Intent(mActivity, SearchActivity.class)));
        // Both pathology entries open the same activity and differ only by field_id.
        v.findViewById(R.id.tv_pathology1).setOnClickListener(view -> open(PathologyActivity.class, 1));
        v.findViewById(R.id.tv_pathology2).setOnClickListener(view -> open(PathologyActivity.class, 2));
        // Both physique entries open SelectSexActivity and differ only by field_id.
        v.findViewById(R.id.tv_physique1).setOnClickListener(view -> open(SelectSexActivity.class, 1));
        v.findViewById(R.id.tv_physique2).setOnClickListener(view -> open(SelectSexActivity.class, 2));
        v.findViewById(R.id.tv_inquiry).setOnClickListener(view -> startActivity(new Intent(mActivity, InquirySheetActivity.class)));
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getBanner();
        getArticleType();
    }

    @Override
    protected void initEvent() {
        // Tapping a type reselects it and reloads its articles.
        typeAdapter.setOnItemChildClickListener((adapter, view, position) -> selectType(position));
        articleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mActivity, ArticleDetailActivity.class);
            // position indexes articleList, the list the adapter shows.
            intent.putExtra("id", articleList.get(position).getId());
            startActivity(intent);
        });
    }

    /**
     * Opens clazz with fieldId in the "field_id" extra.
     */
    private void open(Class<?> clazz, int fieldId) {
        Intent intent = new Intent(mActivity, clazz);
        intent.putExtra("field_id", fieldId);
        startActivity(intent);
    }

    private void getBanner() {
        RetrofitManager.getInstance().createReq(PayService.class)
                .getBanner(JavaBeanUtil.object2Entity(new BeanModel(), "10004", "GetBannerListAction", SpUtils.getToken(mActivity)))
                .enqueue(new DiagCallback<WrapperRspEntity<BannerBean>>(mActivity) {
                    @Override
                    public void onSuc(Call<WrapperRspEntity<BannerBean>> call, Response<WrapperRspEntity<BannerBean>> response) {
                        if (response.body().isSuccess()) {
                            // The click listener captures this list, so a page position looks up
                            // the banner that the page was built from.
                            List<BannerBean.BannerlistBean> list = response.body().getPld().getBannerlist();
                            // A page opens its link in WebActivity: type "1" is a web address,
                            // anything else HTML.
                            mzbBanner.setBannerPageClickListener((view, position) -> {
                                Intent intent = new Intent(mActivity, WebActivity.class);
                                intent.putExtra("title", list.get(position).getTitle());
                                intent.putExtra("type", list.get(position).getType());
                                intent.putExtra("url", list.get(position).getUrl());
                                startActivity(intent);
                            });
                            // Each page gets a new BannerViewHolder from the constructor
                            // reference, and start begins the banner's automatic turning.
                            mzbBanner.setPages(list, BannerViewHolder::new);
                            mzbBanner.start();
                        } else {
                            showLong(response.body().getMsg());
                        }
                    }
                });
    }

    private void getArticleType() {
        RetrofitManager.getInstance().createReq(PayService.class)
                .getArticleType(JavaBeanUtil.object2Entity(new BeanModel(), "30001", "GetArticleTypeListAction", SpUtils.getToken(mActivity)))
                .enqueue(new DiagCallback<WrapperRspEntity<ArticleTypeBean>>(mActivity) {
                    @Override
                    public void onSuc(Call<WrapperRspEntity<ArticleTypeBean>> call, Response<WrapperRspEntity<ArticleTypeBean>> response) {
                        if (response.body().isSuccess()) {
                            // Results are appended; typeList is filled only here.
                            typeList.addAll(response.body().getPld().getArticletypelist());
                            // The first type is chosen at start; with no types nothing is loaded.
                            if (typeList.size() > 0) selectType(0);
                        } else {
                            showLong(response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * Marks only the item at position as selected; for three types and position 1 the flags become
     * false, true, false. The redraw happens before the articles for that type's id are fetched.
     * position must be within typeList.
     */
    private void selectType(int position) {
        for (int i = 0; i < typeList.size(); i++) {
            typeList.get(i).setSelect(i == position);
        }
        typeAdapter.notifyDataSetChanged();
        getArticle(typeList.get(position).getId());
    }

    private void getArticle(String typeId) {
        BeanModel model = new BeanModel();
        // Up to 1000 articles from index 0 with no keyword, filtered by the chosen type's id.
        model.setIndex(0);
        model.setCount(1000);
        model.setKeyword("");
        model.setType_id(typeId);
        RetrofitManager.getInstance().createReq(PayService.class)
                .getArticle(JavaBeanUtil.object2Entity(model, "30002", "GetArticleListAction", SpUtils.getToken(mActivity)))
                .enqueue(new DiagCallback<WrapperRspEntity<ArticleBean>>(mActivity) {
                    @Override
                    public void onSuc(Call<WrapperRspEntity<ArticleBean>> call, Response<WrapperRspEntity<ArticleBean>> response) {
                        if (response.body().isSuccess()) {
                            // Replaces the shown articles with those of the type just loaded.
                            articleList.clear();
                            articleList.addAll(response.body().getPld().getArticlelist());
                            articleAdapter.notifyDataSetChanged();
                        } else {
                            // On a server failure the message is shown and the old articles stay.
                            showLong(response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * One banner page: the banner's image.
     */
    public static class BannerViewHolder implements MZViewHolder<BannerBean.BannerlistBean> {
        /**
         * Created once per holder in createView and reused by each onBind.
         */
        private ImageView ivImg;

        @Override
        public View createView(Context context) {
            ivImg = new ImageView(context);
            // CENTER_CROP fills the page and trims whatever overflows.
            ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return ivImg;
        }

        @Override
        public void onBind(Context context, int position, BannerBean.BannerlistBean data) {
            // Glide loads the banner's img into this holder's view, tied to the given context.
            Glide.with(context).load(data.getImg()).into(ivImg);
        }
    }
}
