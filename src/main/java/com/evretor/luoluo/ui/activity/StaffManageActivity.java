/*
 * Loads the staff list from the server each time the screen resumes and splits it by state into
 * two swipe lists: rows whose state is "1" go to recyclerView1, every other row goes to
 * recyclerView2. A right swipe on a row offers one action: in the first list it sends state "0"
 * for that id, in the second it sends "1". After a successful state change, getList runs again, so
 * the lists are rebuilt from the server's answer. The tv_add click opens AddStaffActivity, and
 * onResume reloads the lists when the user comes back.
 */
package com.evretor.luoluo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.adapter.StaffAdapter;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.BeanModel;
import com.evretor.luoluo.model.StaffBean;
import com.evretor.luoluo.network.DiagCallback;
import com.evretor.luoluo.network.JavaBeanUtil;
import com.evretor.luoluo.network.PayService;
import com.evretor.luoluo.network.RetrofitManager;
import com.evretor.luoluo.network.WrapperRspEntity;
import com.evretor.luoluo.utils.DensityUtil;
import com.evretor.luoluo.utils.SpUtils;
import com.evretor.luoluo.view.DividerItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class StaffManageActivity extends BaseActivity {

    /**
     * Not private so StaffManageActivity_ViewBinding, in the same package, can assign these by
     * view id and null them again in unbind.
     */
    TextView tvTitle;
    SwipeMenuRecyclerView recyclerView1;
    SwipeMenuRecyclerView recyclerView2;
    TextView tvAdd;
    RelativeLayout rlNone;
    /**
     * beanList keeps the full server list from the last successful answer. beanList1 holds the
     * rows whose state is "1", and beanList2 holds all other rows, including a state that is
     * neither "1" nor "0".
     */
    private List<StaffBean.ConsumerlistBean> beanList = new ArrayList<>();
    private List<StaffBean.ConsumerlistBean> beanList1 = new ArrayList<>();
    private List<StaffBean.ConsumerlistBean> beanList2 = new ArrayList<>();
    /**
     * Created in initView over beanList1 and beanList2, and notified by getList after those lists
     * are refilled, so getList needs initView to have run first.
     */
    private StaffAdapter adapter1;
    private StaffAdapter adapter2;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("员工管理");
        // Each RecyclerView gets its own LayoutManager, because one LayoutManager instance can be
        // attached to only one RecyclerView.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView1.setLayoutManager(manager);

        LinearLayoutManager manager1 = new LinearLayoutManager(context);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(manager1);


        recyclerView1.setHasFixedSize(true);
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setNestedScrollingEnabled(false);

        // Both lists get the same gray divider; the 15 is in dp and is converted to pixels before
        // it is passed.
        recyclerView1.addItemDecoration(new DividerItemDecoration(context, getResources().getColor(R.color.gray), DensityUtil.dip2px(context, 15)));
        recyclerView2.addItemDecoration(new DividerItemDecoration(context, getResources().getColor(R.color.gray), DensityUtil.dip2px(context, 15)));
        // Builds the right-side menu for every row of the first list: a single item, 70dp wide and
        // 80dp high.
        SwipeMenuCreator swipeMenuCreator1 = new SwipeMenuCreator() {

            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // 各种文字和图标属性设置。
                SwipeMenuItem disableItem = new SwipeMenuItem(context)
                        .setBackgroundColorResource(R.color.back_8397b3)
                        .setText("停用")
                        .setTextColor(getResources().getColor(R.color.white))
                        .setWidth(DensityUtil.dip2px(context, 70)) // 70dp。
                        .setHeight(DensityUtil.dip2px(context, 80)); // 80dp。
                swipeRightMenu.addMenuItem(disableItem);

            }

        };
        recyclerView1.setSwipeMenuCreator(swipeMenuCreator1);
        recyclerView1.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // 先关闭菜单，再处理点击。
                menuBridge.closeMenu();

                // The adapter position indexes beanList1 because adapter1 was built on that list.
                // Sending "0" moves the row into beanList2 on the next getList, provided the
                // server then reports a state other than "1".
                setStaff(beanList1.get(menuBridge.getAdapterPosition()).getId(), "0");
            }
        });
        // 创建菜单：
        SwipeMenuCreator swipeMenuCreator2 = new SwipeMenuCreator() {

            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // Same size as the first list's item but in the primary color; it is the reverse
                // action for rows of the second list.
                SwipeMenuItem enableItem = new SwipeMenuItem(context)
                        .setBackgroundColorResource(R.color.colorPrimary)
                        .setText("使用")
                        .setTextColor(getResources().getColor(R.color.white))
                        .setWidth(DensityUtil.dip2px(context, 70)) // 70dp。
                        .setHeight(DensityUtil.dip2px(context, 80)); // 80dp。
                swipeRightMenu.addMenuItem(enableItem);

            }
        };
        recyclerView2.setSwipeMenuCreator(swipeMenuCreator2);
        recyclerView2.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // 先关闭菜单，再处理点击。
                menuBridge.closeMenu();
                // Position indexes beanList2; state "1" puts the row back into beanList1 after the
                // refresh that setStaff triggers.
                setStaff(beanList2.get(menuBridge.getAdapterPosition()).getId(), "1");
            }
        });

        adapter1 = new StaffAdapter(beanList1);
        recyclerView1.setAdapter(adapter1);
        adapter2 = new StaffAdapter(beanList2);
        recyclerView2.setAdapter(adapter2);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.ll_bar)    //解决状态栏和布局重叠问题
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .navigationBarDarkIcon(false) //导航栏图标是深色，不写默认为亮色
                .init();
    }

    @Override
    protected void setEvent() {

    }

    @Override
    protected int setView() {
        return R.layout.activity_staff_manage;
    }

    /**
     * Wired to tv_add through the view binding. When the user returns from AddStaffActivity,
     * onResume runs getList, so a newly added staff member shows up without any extra call.
     */
    public void onViewClicked() {
        startActivity(new Intent(context, AddStaffActivity.class));
    }

    /**
     * Reloads on every resume, not just the first, so changes made on other screens appear here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getList();
    }

    /**
     * A successful answer replaces all three lists and the adapters are notified; until then, or
     * after a failure, the rows shown stay as they were.
     */
    private void getList() {
        // The list request carries an empty BeanModel; only the code, the action name and the
        // stored token identify it.
        BeanModel beanModel = new BeanModel();
        RetrofitManager.getInstance().createReq(PayService.class).getStaff(
                JavaBeanUtil.object2Entity(beanModel, "10010",
                        "GetConsumerListAction", SpUtils.getToken(context))).enqueue(new DiagCallback<WrapperRspEntity<StaffBean>>(context) {
            @Override
            public void onSuc(Call<WrapperRspEntity<StaffBean>> call, Response<WrapperRspEntity<StaffBean>> response) {
                if (response.body().isSuccess()) {
                    // Cleared here, not before the request, so two answers in flight never add
                    // to the same lists.
                    beanList.clear();
                    beanList1.clear();
                    beanList2.clear();
                    // An empty list shows rlNone and still notifies both adapters, so rows from an
                    // earlier answer are removed from the screen.
                    if (response.body().getPld().getConsumerlist().size() > 0) {
                        rlNone.setVisibility(View.GONE);
                        beanList.addAll(response.body().getPld().getConsumerlist());
                        for (int i = 0; i < beanList.size(); i++) {
                            // Example: states "1", "0", "2" in that order give beanList1 the first
                            // row and beanList2 the other two, keeping the server's order inside
                            // each list.
                            if (beanList.get(i).getState().equals("1"))
                                beanList1.add(beanList.get(i));
                            else
                                beanList2.add(beanList.get(i));
                        }
                    } else {
                        rlNone.setVisibility(View.VISIBLE);
                    }
                    adapter1.notifyDataSetChanged();
                    adapter2.notifyDataSetChanged();

                } else {
                    // A failed answer only shows the server's message; all three lists keep their
                    // previous contents.
                    showLong(response.body().getMsg());
                }
            }
        });
    }

    /**
     * Sends the new state for one staff id under the "SetConsumerStateAction" action. Success and
     * failure both show the server's message, and only success triggers the reload.
     */
    private void setStaff(String id, String type) {
        BeanModel beanModel = new BeanModel();
        beanModel.setId(id);
        beanModel.setState(type);
        RetrofitManager.getInstance().createReq(PayService.class).updata(
                JavaBeanUtil.object2Entity(beanModel, "10011",
                        "SetConsumerStateAction", SpUtils.getToken(context))).enqueue(new DiagCallback<WrapperRspEntity>(context) {
            @Override
            public void onSuc(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                if (response.body().isSuccess()) {
                    // Reloads instead of moving the row locally, so what is shown follows the
                    // state the server now reports.
                    getList();
                    showLong(response.body().getMsg());
                } else showLong(response.body().getMsg());
            }
        });
    }
}
