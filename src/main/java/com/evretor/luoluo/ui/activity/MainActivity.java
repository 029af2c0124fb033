/*
 * Hosts three tab fragments in R.id.fl_content and switches between them by hiding the shown one
 * and then showing it again or adding it the first time. The fragments and tabs arrays are built
 * in the same order, so index i of one matches index i of the other. setEvent wires each tab to
 * select(i), so it needs initView to have filled tabs first. initData asks the server for version
 * data and, when the server's number is above the installed versionCode, shows a dialog that opens
 * the install link.
 */
package com.evretor.luoluo.ui.activity;

import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evretor.luoluo.R;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.base.BaseFragment;
import com.evretor.luoluo.model.FireBean;
import com.evretor.luoluo.network.DiagCallback;
import com.evretor.luoluo.network.PayService;
import com.evretor.luoluo.network.RetrofitManager;
import com.evretor.luoluo.ui.fragment.ConsultFragment;
import com.evretor.luoluo.ui.fragment.HomeFragment;
import com.evretor.luoluo.ui.fragment.MineFragment;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Main screen: the home, consultation and mine tabs under a bottom bar of three text tabs. It
 * checks once for a newer build.
 */
public class MainActivity extends BaseActivity {

    private BaseFragment[] fragments;
    private TextView[] tabs;
    /**
     * -1 means no tab is shown yet, so the first select hides nothing.
     */
    private int current = -1;

    @Override
    protected int setView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The order must match the tabs array below: home, consult, mine.
        fragments = new BaseFragment[]{new HomeFragment(), new ConsultFragment(), MineFragment.newInstance()};
        tabs = new TextView[]{findViewById(R.id.tv_home), findViewById(R.id.tv_consult), findViewById(R.id.tv_mine)};
        // Shows home at start and colors its tab.
        select(0);
    }

    @Override
    protected void initData() {
        RetrofitManager.getInstance().createFireReq(PayService.class).checkVersion(getPackageName(), "")
                .enqueue(new DiagCallback<FireBean>(context) {
                    @Override
                    public void onSuc(Call<FireBean> call, Response<FireBean> response) {
                        try {
                            // Compares the server's version string, read as an int, with the
                            // installed versionCode; for example server "12" against installed 11
                            // shows the dialog, while 12 against 12 does nothing.
                            if (Integer.parseInt(response.body().getVersion())
                                    > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode) {
                                showUpdateDialog(response.body());
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void setEvent() {
        for (int i = 0; i < tabs.length; i++) {
            // The lambda cannot capture the loop variable i, which changes, so each pass copies it
            // to a final local.
            final int index = i;
            tabs[i].setOnClickListener(v -> select(index));
        }
    }

    /**
     * Shows the tab at index and hides the one shown; a tab's fragment is added the first time.
     */
    private void select(int index) {
        // Tapping the tab already shown does nothing: no transaction and no color change.
        if (index == current) return;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (current >= 0) transaction.hide(fragments[current]);
        // A fragment added earlier is shown again and its immersion bar is set up again from here;
        // a newly added fragment does not get this call from here.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
            fragments[index].initImmersionBar();
        } else {
            transaction.add(R.id.fl_content, fragments[index]);
        }
        transaction.commit();
        // Recorded after the commit so the next select knows which fragment to hide.
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            // Every tab is recolored: the chosen one gets colorPrimary and the rest deep_gray.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.colorPrimary : R.color.deep_gray));
        }
    }

    private void showUpdateDialog(FireBean bean) {
        final Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // Centered with a transparent window background, so only the inflated layout's own look
        // shows.
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView tvDetail = view.findViewById(R.id.tv_detail);
        tvDetail.setText(String.format("发现新版本%s，是否下载？", bean.getVersionShort()));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            // Closes the dialog, then hands install_url to any app that handles ACTION_VIEW for
            // it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getInstall_url())));
        });
    }
}
