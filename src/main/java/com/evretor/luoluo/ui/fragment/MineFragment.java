/*
 * Shows the profile tab. It sizes a spacer view to the status bar height and hides the
 * staff-management row when the stored identity is "0". On every resume it fetches the user and
 * fills the avatar and nickname. MineFragment_ViewBinding injects the views and routes row clicks
 * to the handlers here. Most rows start an activity. The contact row opens a call dialog: it calls
 * straight away if CALL_PHONE is granted, otherwise it asks for the permission and falls back to
 * the dialer if refused. The logout row opens a dialog that clears the token, opens login and
 * calls popAllActivity.
 */
package com.evretor.luoluo.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.base.ActivityStackManager;
import com.evretor.luoluo.base.BaseFragment;
import com.evretor.luoluo.model.BeanModel;
import com.evretor.luoluo.model.UserBean;
import com.evretor.luoluo.network.DiagCallback;
import com.evretor.luoluo.network.JavaBeanUtil;
import com.evretor.luoluo.network.PayService;
import com.evretor.luoluo.network.RetrofitManager;
import com.evretor.luoluo.network.WrapperRspEntity;
import com.evretor.luoluo.ui.activity.BabyInfoActivity;
import com.evretor.luoluo.ui.activity.DataStatisticsActivity;
import com.evretor.luoluo.ui.activity.FeedbackActivity;
import com.evretor.luoluo.ui.activity.LoginActivity;
import com.evretor.luoluo.ui.activity.PersonDataActivity;
import com.evretor.luoluo.ui.activity.StaffManageActivity;
import com.evretor.luoluo.utils.SpUtils;
import com.evretor.luoluo.utils.StatusBarUtil;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Response;

public class MineFragment extends BaseFragment {

    /**
     * Holds the user from the last successful fetch in onResume; it stays null until a response
     * succeeds.
     */
    private UserBean bean;

    /**
     * These views are assigned by MineFragment_ViewBinding, which sets them back to null on
     * unbind.
     */
    @BindView(R.id.v_bar)
    View vBar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_person_data)
    RelativeLayout rlPersonData;
    @BindView(R.id.rl_baby_info)
    RelativeLayout rlBabyInfo;
    @BindView(R.id.rl_staff_manage)
    RelativeLayout rlStaffManage;
    @BindView(R.id.rl_data_statistics)
    RelativeLayout rlDataStatistics;
    @BindView(R.id.rl_contact)
    RelativeLayout rlContact;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_out)
    RelativeLayout rlOut;

    /**
     * The arguments Bundle is empty, and nothing in this class reads arguments.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init(View v) {
        // The cast requires vBar's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vBar.getLayoutParams();
        lp.height = StatusBarUtil.getStatusBarHeight(mActivity);
        vBar.setLayoutParams(lp);

        // A missing "identity" value defaults to "0", so the row stays hidden unless some other
        // value is stored, e.g. "1" makes it visible. The value is read only in init.
        rlStaffManage.setVisibility(SpUtils.getString(mActivity,"identity","0").
                equals("0")?View.GONE:View.VISIBLE);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Light status bar icons are set after the base class setup, so this setting is the one
        // that applies.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Each handler is reached through a debouncing listener installed by MineFragment_ViewBinding,
     * so rapid repeat taps do not start two screens.
     */
    @OnClick(R.id.rl_person_data)
    public void onRlPersonDataClicked() {
        mActivity.startActivity(new Intent(mActivity, PersonDataActivity.class));
    }

    @OnClick(R.id.rl_baby_info)
    public void onRlBabyInfoClicked() {
        mActivity.startActivity(new Intent(mActivity, BabyInfoActivity.class));
    }
    /**
     * Reachable only when init left the row visible.
     */
    @OnClick(R.id.rl_staff_manage)
    public void onRlStaffManage() {
        mActivity.startActivity(new Intent(mActivity, StaffManageActivity.class));
    }

    @OnClick(R.id.rl_contact)
    public void onRlContactClicked() {
        showPhoneDialog();
    }

    @OnClick(R.id.rl_data_statistics)
    public void onRlDataStatisticsClicked() {
        mActivity.startActivity(new Intent(mActivity, DataStatisticsActivity.class));
    }

    @OnClick(R.id.rl_feedback)
    public void onRlFeedbackClicked() {
        mActivity.startActivity(new Intent(mActivity, FeedbackActivity.class));
    }

    @OnClick(R.id.rl_out)
    public void onRlOutClicked() {
        showOutDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        //进行用户信息展示
        BeanModel model=new BeanModel();
        // The request wraps an empty BeanModel with the code "10005", the action name and the
        // stored token. Because it runs in onResume, the header is refreshed each time this
        // fragment comes back to the foreground.
        RetrofitManager.getInstance()
                .createReq(PayService.class)
                .getUser(JavaBeanUtil.object2Entity(model, "10005", "GetConsumerInfoAction", SpUtils.getToken(mActivity)))
                .enqueue(new DiagCallback<WrapperRspEntity<UserBean>>(mActivity) {
                    @Override
                    public void onSuc(Call<WrapperRspEntity<UserBean>> call, Response<WrapperRspEntity<UserBean>> response) {
                        // On success the avatar is circle-cropped, with the default image as
                        // placeholder. Otherwise the server's message is passed to showLong.
                        if (response.body().isSuccess()) {
                            bean=response.body().getPld();
                            Glide.with(mActivity).load(bean.getHead())
                                    .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.morentouxiang))
                                    .into(ivHead);
                            tvName.setText(bean.getNickname());

                        } else {
                            showLong(response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * The dialog layout is inflated with no parent and given a transparent window background, so
     * only the layout's own drawing shows. Back or an outside tap cancels it. The call button does
     * not dismiss the dialog.
     */
    private void showPhoneDialog() {
        final Dialog dialog = new Dialog(mActivity);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_phone, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvCall = view.findViewById(R.id.tv_call);

        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tvCall.setOnClickListener(v -> {
            //进行权限的请求
            requestPermission();

        });
    }

    /**
     * Same dialog setup as the phone dialog. Here tv_call in dialog_logout is the confirm button.
     */
    private void showOutDialog() {
        final Dialog dialog = new Dialog(mActivity);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_logout, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvCall = view.findViewById(R.id.tv_call);

        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tvCall.setOnClickListener(v -> {
            //清空token
            SpUtils.putToken(mActivity,"");
            //进入登录页面
            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
            //关闭所有Activity
            ActivityStackManager
                    .getActivityStackManager()
                    .popAllActivity();
        });
    }

    /**
     * There are three outcomes. If the permission is already held, an ACTION_CALL dials at once.
     * If it is granted on request, the same call is made. If it is refused, ACTION_DIAL opens the
     * dialer with the number filled in.
     */
    private void requestPermission() {
        //请求打电话的权限
        String[] permissions={Manifest.permission.CALL_PHONE};
        //检查权限
        if(EasyPermission.build().hasPermission(mActivity,permissions)){
            //调起打电话
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + "4001234567");
            intent.setData(data);
            startActivity(intent);
        }else {
            // Request code 101 only tags this request for the callbacks below.
            EasyPermission.build().mRequestCode(101).mContext(mActivity).mPerms(permissions).mResult(new EasyPermissionResult() {
                @Override
                public void onPermissionsAccess(int requestCode) {
                    super.onPermissionsAccess(requestCode);
                    //调起打电话
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + "4001234567");
                    intent.setData(data);
                    startActivity(intent);

                }

                @Override
                public void onPermissionsDismiss(int requestCode, List<String> permissions) {
                    super.onPermissionsDismiss(requestCode, permissions);
                    //拨打电话
                    Intent intent = new Intent(Intent.ACTION_DIAL);//跳转到拨号界面，同时传递电话号码
                    Uri data = Uri.parse("tel:" + "4001234567");
                    intent.setData(data);
                    startActivity(intent);
                }
            }).requestPermission();
        }
    }
}
