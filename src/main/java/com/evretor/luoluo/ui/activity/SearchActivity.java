/*
 * Lets the user type a keyword or pick a past one, then opens the result screen for it. It also
 * runs the same article query here, showing the matches in place of the history list. Past
 * keywords live in a local SQLite table, search_history, which is read into stringList to back the
 * history adapter; initView must open mDatabase before initData reads it. When a query response
 * succeeds with a payload, it replaces beanList, builds a new article adapter, re-runs setEvent so
 * that adapter gets its click listener, and records the keyword if it is new. Clearing history
 * drops the whole database file.
 */
package com.evretor.luoluo.ui.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.adapter.ArticleSearchAdapter;
import com.evretor.luoluo.adapter.SearchHistoryAdapter;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.helper.DBHelper;
import com.evretor.luoluo.model.ArticleBean;
import com.evretor.luoluo.model.BeanModel;
import com.evretor.luoluo.network.DiagCallback;
import com.evretor.luoluo.network.JavaBeanUtil;
import com.evretor.luoluo.network.PayService;
import com.evretor.luoluo.network.RetrofitManager;
import com.evretor.luoluo.network.WrapperRspEntity;
import com.evretor.luoluo.utils.KeybordSUtils;
import com.evretor.luoluo.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SearchActivity extends BaseActivity {

    /**
     * Keywords shown in the history list; the history adapter holds this same list, so it is
     * changed in place and never reassigned.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Articles from the latest successful query that had a payload; the article click handler
     * indexes into it by adapter position.
     */
    private List<ArticleBean.ArticlelistBean> beanList = new ArrayList<>();
    private SearchHistoryAdapter searchHistoryAdapter;
    private ArticleSearchAdapter articleAdapter;
    private SQLiteDatabase mDatabase;
    private DBHelper mHelper;

    ImageView ivBack;
    EditText editKey;
    TextView tvSearch;
    ImageView ivDelete;
    RecyclerView rvHistory;
    LinearLayout llHistory;
    LinearLayout llNone;
    RecyclerView rvOrder;

    @Override
    protected int setView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHistory.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrder.setLayoutManager(linearLayoutManager1);
        searchHistoryAdapter = new SearchHistoryAdapter(stringList);
        rvHistory.setAdapter(searchHistoryAdapter);

        // Opened once here and kept for the activity's life; initData and saveInDataBase use it,
        // and onIvDeleteClicked replaces it.
        mHelper = new DBHelper(this);
        mDatabase = mHelper.getWritableDatabase();
    }

    @Override
    protected void initData() {
        // Clearing first keeps rows from doubling if initData runs again on the same list.
        stringList.clear();
        Cursor cursor = mDatabase.query("search_history", new String[]{"name"}, null, null, null, null, null);
        int keyId = cursor.getColumnIndex("name");

        // No ORDER BY is given, so rows come back in the table's natural order.
        while (cursor.moveToNext()) {
            String key = cursor.getString(keyId);
            stringList.add(key);
        }
        cursor.close();

        searchHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setEvent() {
        // setEvent also runs after each query response, so these listeners are set again; each set
        // call replaces the earlier listener rather than adding a second one.
        editKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed even when the box is empty, so an empty search
                // does nothing; any other action returns false and falls through to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { //判断是否是“搜索”键
                    if (SearchActivity.this.editKey.getText().toString().length() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("key", SearchActivity.this.editKey.getText().toString());
                        // The result screen runs its own query from the bundle key, and
                        // getArticleList repeats that query here to fill this screen's list.
                        openActivity(SearchResultActivity.class, bundle);
                        hideKeyBoard();
                        getArticleList();
                    }
                    return true;
                }
                return false;
            }
        });

        searchHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a history row copies the keyword into the box, moves the cursor to its
                // end and opens the result screen. Unlike the search key, it neither runs the
                // local query nor touches the keyboard.
                if (view.getId() == R.id.ll_item) {
                    editKey.setText(stringList.get(position));
                    editKey.setSelection(editKey.getText().toString().length());
                    Bundle bundle = new Bundle();
                    bundle.putString("key", editKey.getText().toString());
                    openActivity(SearchResultActivity.class, bundle);
                }
            }
        });

        // articleAdapter is only created in getArticleList's response handler, so this listener is
        // attached only if that has already happened when setEvent runs.
        if (articleAdapter != null) {
            articleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.rl_item) {
                        Intent intent = new Intent(context, ArticleDetailActivity.class);
                        // The position indexes beanList, which is the same list the adapter was
                        // built on.
                        intent.putExtra("id", beanList.get(position).getId());
                        startActivity(intent);
                    }
                }
            });
        }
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

    public void onIvBackClicked() {
        // Hides the soft keyboard first if it is showing, then closes the screen.
        if (KeybordSUtils.isSoftInputShow(this)) {
            KeybordSUtils.hideInput(this);
        }
        finish();
    }

    public void onTvSearchClicked() {
        // Uses the same guard as the search key, so empty text does nothing. The keyboard is
        // hidden only later, when the query succeeds with a payload.
        if (editKey.getText().toString().length() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("key", editKey.getText().toString());
            openActivity(SearchResultActivity.class, bundle);
            getArticleList();
        }
    }

    public void onIvDeleteClicked() {
        // The helper is closed before the file goes and reopened after, so the next insert lands
        // in a new database whose table onCreate makes again.
        mHelper.close();
        mHelper.deleteDatabase(this);
        mDatabase = mHelper.getWritableDatabase();
        stringList.clear();
        searchHistoryAdapter.notifyDataSetChanged();
    }

    private void hideKeyBoard() {
        // Takes the window token from whichever view currently has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void getArticleList() {

        BeanModel model = new BeanModel();
        // Requests from index 0 with a count of 1000 and type id "0", sending the current box text
        // as the keyword.
        model.setIndex(0);
        model.setCount(1000);
        model.setKeyword(editKey.getText().toString());
        model.setType_id("0");

        // Wraps the model, a fixed code, the action name and the stored token into the request
        // envelope sent to getArticle.
        WrapperRspEntity entity = JavaBeanUtil.object2Entity(model, "30002", "GetArticleListAction", SpUtils.getToken(context));
        RetrofitManager.getInstance().createReq(PayService.class).getArticle(entity)
                .enqueue(new DiagCallback<WrapperRspEntity<ArticleBean>>(this) {

                    @Override
                    public void onSuc(Call<WrapperRspEntity<ArticleBean>> call, Response<WrapperRspEntity<ArticleBean>> response) {
                        // If the body reports failure, only its message is shown and the screen is
                        // left as it was.
                        if (response.body().isSuccess()) {

                            if (response.body().getPld() != null) {
                                // beanList is replaced in place and then handed to a new adapter
                                // together with the keyword.
                                beanList.clear();
                                beanList.addAll(response.body().getPld().getArticlelist());
                                articleAdapter = new ArticleSearchAdapter(beanList, editKey.getText().toString());
                                rvOrder.setAdapter(articleAdapter);
                                // Calling setEvent now attaches the article click listener, which
                                // the first setEvent call skipped because no adapter existed yet.
                                setEvent();
                                articleAdapter.notifyDataSetChanged();
                                rvOrder.setVisibility(View.VISIBLE);
                                llHistory.setVisibility(View.GONE);
                                hideKeyBoard();
                                // History is written only here, so a keyword is stored only after
                                // a successful query that returned a payload.
                                saveInDataBase();
                            }

                            // This check runs even when the payload was null, in which case
                            // beanList keeps the earlier results. For example, a first query
                            // returning 3 articles followed by one with no payload leaves 3 items
                            // and keeps the list shown.
                            if (beanList.size() == 0) {
                                llNone.setVisibility(View.VISIBLE);
                                rvOrder.setVisibility(View.GONE);
                            } else {
                                llNone.setVisibility(View.GONE);
                                rvOrder.setVisibility(View.VISIBLE);
                            }

                        } else {
                            showLong(response.body().getMsg());
                        }
                    }
                });
    }

    private void saveInDataBase() {
        // Reads every stored keyword and compares each one to the box text with equals, so the
        // match is exact and case sensitive: with "Cat" stored, "cat" is added as a new row.
        Cursor cursor = mDatabase.query("search_history", new String[]{"name"}, null, null, null, null, null);

        int keyId = cursor.getColumnIndex("name");

        boolean hit = false;
        while (cursor.moveToNext()) {

            String key = cursor.getString(keyId);

            if (key.equals(editKey.getText().toString())) {
                hit = true;
            }
        }

        // Only a keyword not seen in the scan is inserted, so repeating a search adds no duplicate
        // row.
        if (!hit) {
            ContentValues values = new ContentValues();
            values.put("name", editKey.getText().toString());
            mDatabase.insert("search_history", null, values);
        }
    }
}
