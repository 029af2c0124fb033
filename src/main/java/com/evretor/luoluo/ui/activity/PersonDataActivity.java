/*
 * Loads the current user's profile with the token from SpUtils and lets the user change avatar,
 * nickname, sex, birthday and province/city. initData starts the profile fetch, builds the
 * province and city lists from a bundled JSON asset, and fetches the upload credentials. The edit
 * handlers write into the shared UserBean held in bean and update the matching row's text. Avatar
 * changes go through a storage-permission check, a gallery pick, and an upload whose completion
 * arrives in mHandler; nickname changes come back from NicknameActivity through onActivityResult.
 * Nothing is sent to the server until the save button posts the whole bean.
 */
package com.evretor.luoluo.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evretor.luoluo.R;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.BaseObjectBean;
import com.evretor.luoluo.model.BeanModel;
import com.evretor.luoluo.model.CityBean;
import com.evretor.luoluo.model.ImgBean;
import com.evretor.luoluo.model.QiniuBean;
import com.evretor.luoluo.model.UserBean;
import com.evretor.luoluo.network.DiagCallback;
import com.evretor.luoluo.network.JavaBeanUtil;
import com.evretor.luoluo.network.PayService;
import com.evretor.luoluo.network.RetrofitManager;
import com.evretor.luoluo.network.WrapperRspEntity;
import com.evretor.luoluo.utils.DateUtils;
import com.evretor.luoluo.utils.QiniuUtil;
import com.evretor.luoluo.utils.SetDialogUtil;
import com.evretor.luoluo.utils.SpUtils;
import com.evretor.luoluo.view.ProgressDialog;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Response;

//个人资料
public class PersonDataActivity extends BaseActivity {
    //头像
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;

    //昵称
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;

    //性别
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;

    //生日
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;

    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;

    @BindView(R.id.iv_head)
    ImageView ivHead;

    @BindView(R.id.tv_sex)
    TextView tvSex;

    @BindView(R.id.tv_location)
    TextView tvLocation;

    @BindView(R.id.tv_default)
    TextView tvDefault;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.tv_birthday)
    TextView tvBirthday;


    /**
     * Profile fetched by getPersonData and edited in place by every handler. onTvSaveClicked sends
     * this same object, so any field set on it goes out on save.
     */
    private UserBean bean;

    /**
     * Parsed City.Json. showCityPicker maps the picked wheel indices back into its province_list
     * to get the names, so its order must match the province and citys lists built from it.
     */
    private CityBean cityBean;

    private int index = 0;

    /**
     * Held in a field rather than a local because the custom confirm and cancel buttons, wired
     * inside the builder, call returnData and dismiss on it. A new picker is built on every tap.
     */
    private OptionsPickerView optionsPickerView;

    /**
     * Parallel to citys: citys.get(i) holds the city names of province.get(i), the linked
     * two-column shape that setPicker expects. getCity fills both once, and a second getCity call
     * would append duplicates.
     */
    private List<String> province = new ArrayList<>();
    private List<List<String>> citys = new ArrayList<>();
    /**
     * Kept in a field for the same reason as optionsPickerView: the custom buttons in
     * view_timepick need to reach the built picker.
     */
    private TimePickerView timePickerView;
    /**
     * Cleared and refilled on each gallery result, so only the latest pick is uploaded.
     */
    private List<LocalMedia> localMedia_photo = new ArrayList<>();
    /**
     * Null until getQiniuInfo succeeds. It supplies the upload token and the domain that mHandler
     * puts in front of the uploaded key.
     */
    private QiniuBean qiniuBean;
    /**
     * Province and city joined by a comma, set by the city picker and copied into bean's
     * native_place.
     */
    private String place;

    /**
     * Request codes that onActivityResult compares to tell the gallery result from the nickname
     * result, so the two values must stay distinct.
     */
    private static int SELECT_IMAGE_FOR_PHOTO = 1000;
    private static int NICKNAME = 1001;
    private List<String> url = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("\u4e2a\u4eba\u8d44\u6599");
    }

    @Override
    protected void initData() {
        // The two network requests run asynchronously and may finish in either order. getCity
        // reads the asset synchronously on the main thread before getQiniuInfo is sent.
        getPersonData();
        getCity();
        getQiniuInfo();
    }

    @Override
    protected void setEvent() {

    }

    @Override
    protected int setView() {
        return R.layout.activity_person_data;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.ll_bar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(false)
                .init();
    }


    @OnClick(R.id.tv_save)
    public void onTvSaveClicked() {
        if (bean == null) return;
        // Sends the whole bean, including every local edit, under action 10006 with the stored
        // token.
        RetrofitManager.getInstance().createReq(PayService.class)
                .updata(JavaBeanUtil.object2Entity(bean, "10006", "UpdateConsumerInfoAction", SpUtils.getToken(context)))
                .enqueue(new DiagCallback<WrapperRspEntity>(context) {
                    @Override
                    public void onSuc(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                        // On failure the activity stays open, so the edits held in bean remain and
                        // the user can retry.
                        if (response.body().isSuccess()) {
                            showLong(response.body().getMsg());
                            finish();
                        } else {
                            showLong(response.body().getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.rl_head)
    public void onRlHeadClicked() {
        if (bean == null) return;
        requestPermission();
    }

    @OnClick(R.id.rl_nickname)
    public void onRlNicknameClicked() {
        if (bean == null) return;
        Intent intent = new Intent(context, NicknameActivity.class);
        startActivityForResult(intent, NICKNAME);
    }

    @OnClick(R.id.rl_sex)
    public void onRlSexClicked() {
        if (bean == null) return;
        showDialogSex();
    }

    @OnClick(R.id.rl_birthday)
    public void onRlBirthdayClicked() {
        if (bean == null) return;
        showTimePicker();
    }

    @OnClick(R.id.rl_location)
    public void onRlLocationClicked() {
        if (bean == null) return;
        showCityPicker();
    }

    private void getPersonData() {
        BeanModel beanModel = new BeanModel();
        // The BeanModel carries no fields; the request is identified by the action code and the
        // token.
        RetrofitManager.getInstance().createReq(PayService.class)
                .getUser(JavaBeanUtil.object2Entity(beanModel, "10005", "GetConsumerInfoAction", SpUtils.getToken(context)))
                .enqueue(new DiagCallback<WrapperRspEntity<UserBean>>(context) {
                    @Override
                    public void onSuc(Call<WrapperRspEntity<UserBean>> call, Response<WrapperRspEntity<UserBean>> response) {
                        if (response.body().isSuccess()) {
                            // bean is only set after this call succeeds; the edit handlers and
                            // save all write into it, so until then they do nothing.
                            bean = response.body().getPld();
                            // circleCropTransform crops the avatar into a circle, and the
                            // placeholder drawable shows while the image loads.
                            Glide.with(context).load(bean.getHead()).apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.morentouxiang)).into(ivHead);
                            // Each row follows the same rule. A null or empty field shows fixed
                            // placeholder text, and for sex, birthday and location also the
                            // deep_gray color. A filled field shows the value in deep_black, the
                            // same color the edit handlers set.
                            if (bean.getNickname() == null || bean.getNickname().equals("")) {
                                tvDefault.setText("\u9ed8\u8ba4\u6635\u79f0");
                            } else {
                                tvDefault.setText(bean.getNickname());
                            }

                            if (bean.getSex() == null || bean.getSex().equals("")) {
                                tvSex.setText("\u8bf7\u9009\u62e9");
                                tvSex.setTextColor(getResources().getColor(R.color.deep_gray));
                            } else {
                                // Only "0" selects the first label. Any other non-empty value,
                                // including the "1" written by the sex dialog, shows the other
                                // label.
                                if (bean.getSex().equals("0")) {
                                    tvSex.setText("\u5973");
                                } else {
                                    tvSex.setText("\u7537");
                                }
                                tvSex.setTextColor(getResources().getColor(R.color.deep_black));
                            }

                            if (bean.getBirthday() == null || bean.getBirthday().equals("")) {
                                tvBirthday.setText("\u672a\u586b\u5199");
                                tvBirthday.setTextColor(getResources().getColor(R.color.deep_gray));
                            } else {
                                // birthday is stored as numeric text, parsed as a long timestamp
                                // and shown as yyyy-MM-dd. The time picker writes it back in the
                                // same numeric-text form.
                                tvBirthday.setText(DateUtils.getDateToString(Long.parseLong(bean.getBirthday()), "yyyy-MM-dd"));
                                tvBirthday.setTextColor(getResources().getColor(R.color.deep_black));
                            }


                            if (bean.getNative_place() == null || bean.getNative_place().equals("")) {
                                tvLocation.setText("\u672a\u586b\u5199");
                                tvLocation.setTextColor(getResources().getColor(R.color.deep_gray));
                            } else {
                                tvLocation.setText(bean.getNative_place());
                                tvLocation.setTextColor(getResources().getColor(R.color.deep_black));
                            }

                        } else {
                            showLong(response.body().getMsg());
                        }
                    }
                });
    }


    private void getQiniuInfo() {
        // Called from initData and again from onActivityResult whenever the credentials are still
        // missing at upload time.
        RetrofitManager.getInstance().createReq(PayService.class).getQiniuInfo(SpUtils.getToken(context)).enqueue(new DiagCallback<BaseObjectBean<QiniuBean>>(context) {
            @Override
            public void onSuc(Call<BaseObjectBean<QiniuBean>> call, Response<BaseObjectBean<QiniuBean>> response) {
                // This endpoint signals success with code 200 in a BaseObjectBean, not with the
                // isSuccess flag used by the other calls.
                if (response.body().getCode() == 200) {
                    qiniuBean = response.body().getData();
                } else {
                    showLong(response.body().getMsg());
                }
            }
        });
    }

    private void getCity() {
        try {
            // Asset names are case-sensitive, so the file must be named exactly City.Json.
            InputStream open = getAssets().open("City.Json");
            String json = convertStreamToString(open);
            cityBean = new Gson().fromJson(json, CityBean.class);

            // For each province, its name goes into province and a fresh list of its city names
            // goes into citys at the same index. For example, a province with three cities adds
            // one name and one three-element list.
            for (int i = 0; i < cityBean.getProvince_list().size(); i++) {
                province.add(cityBean.getProvince_list().get(i).getName());
                List<String> city = new ArrayList<>();
                for (int k = 0; k < cityBean.getProvince_list().get(i).getCity_list().size(); k++) {
                    city.add(cityBean.getProvince_list().get(i).getCity_list().get(k).getName());
                }
                citys.add(city);
            }
        } catch (IOException e) {
            // If the asset can't be opened, cityBean stays null and both lists stay empty.
            e.printStackTrace();
        }

    }

    /**
     * Joins the stream's lines with no separator, so line breaks are dropped; JSON parsing is
     * unaffected because whitespace between tokens carries no meaning. The reader uses the
     * platform default charset, which is UTF-8 on Android. Both stream and reader are closed in
     * finally, and whatever was read before a failure is returned.
     */
    public String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    private void showDialogSex() {
        // A new dialog is created on each tap. It anchors to the bottom with a transparent window
        // background, and fullWidth is applied after show().
        Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sex, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setWindowAnimations(R.style.Dialog_Bottom);
        dialog.show();
        SetDialogUtil.fullWidth(this, dialog);

        TextView tvMale = view.findViewById(R.id.tv_male);
        TextView tvFemale = view.findViewById(R.id.tv_female);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tv_male row writes "1" and the tv_female row writes "0". Only bean and the
                // row text change here, and the choice is sent when the save button is pressed.
                bean.setSex("1");
                tvSex.setText("\u7537");
                tvSex.setTextColor(getResources().getColor(R.color.deep_black));
                dialog.dismiss();
            }
        });

        tvFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setSex("0");
                tvSex.setText("\u5973");
                tvSex.setTextColor(getResources().getColor(R.color.deep_black));
                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }


    private void showTimePicker() {
        Calendar selectedDate = Calendar.getInstance();

        //可选范围：1960-01-01 至今天
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January. The time-of-day fields keep the current
        // values, which do not matter because only date columns are shown.
        startDate.set(1960, 0, 1);
        timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The date is formatted as yyyy-MM-dd for display and then handed back to
                // DateUtils, so the value passed there carries only the day. The stored text is
                // what getPersonData later reads with Long.parseLong.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                tvBirthday.setText(sdf.format(date));
                tvBirthday.setTextColor(getResources().getColor(R.color.deep_black));
                bean.setBirthday(String.valueOf(DateUtils.getStringToDate(sdf.format(date), "yyyy-MM-dd")));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.view_timepick, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // tv_canfirm is the id as spelled in the layout. returnData fires
                        // onTimeSelect with the wheels' current values before the picker closes,
                        // while cancel closes it without touching bean.
                        TextView tvConfirm = v.findViewById(R.id.tv_canfirm);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePickerView.returnData();
                                timePickerView.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePickerView.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(16)
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "\u65f6", "\u5206", "\u79d2")
                .setLineSpacingMultiplier(3.0f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setOutSideCancelable(false)
                .build();
        timePickerView.show();
    }

    private void showCityPicker() {
        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 and options2 index cityBean directly. This works because province and
                // citys were built from it in the same order.
                String province = cityBean.getProvince_list().get(options1).getName();

                String city = cityBean.getProvince_list().get(options1).getCity_list().get(options2).getName();

                // For province "P" and city "C", place becomes "P,C", the same text getPersonData
                // later shows unchanged.
                place = String.format("%s,%s", province, city);
                tvLocation.setText(place);
                tvLocation.setTextColor(getResources().getColor(R.color.deep_black));
                bean.setNative_place(place);
            }
        }).setLayoutRes(R.layout.view_optionpick, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvConfirm = v.findViewById(R.id.tv_canfirm);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);

                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerView.returnData();
                        optionsPickerView.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerView.dismiss();
                    }
                });

            }
        }).setContentTextSize(16)
                .setTextColorCenter(getResources().getColor(R.color.text_black))
                .setLineSpacingMultiplier(3.0f)
                .setCyclic(false, false, false)
                .isDialog(false)
                .setOutSideCancelable(false)
                .build();

        // With two lists given, the second wheel shows citys.get(options1) for whichever province
        // is selected.
        optionsPickerView.setPicker(province, citys);
        optionsPickerView.show();
    }

    //头像上传完成后回调
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what == 1 is treated as upload completion, and obj is taken as the list of uploaded
            // ImgBean entries.
            if (msg.what == 1) {

                List<ImgBean> list = (List<ImgBean>) msg.obj;
                if (list != null) {
                    // Selection is single, so only the first entry is used. The avatar URL is the
                    // domain, a slash and the returned key; for example, domain D and key K give
                    // D/K.
                    bean.setHead(qiniuBean.getDomin() + "/" + list.get(0).getUrl());
                    Glide.with(context).load(qiniuBean.getDomin() + "/" + list.get(0).getUrl()).into(ivHead);
                }

                // The progress dialog shown before the uploads closes whether or not a list
                // arrived.
                ProgressDialog.getInstance().dismiss();
            }
        }
    };


    //申请存储权限
    private void requestPermission() {
        final String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // If storage access is already granted, the gallery opens at once. Otherwise 101 tags the
        // request, and the result callback opens the gallery on grant or shows a message on
        // refusal.
        if (EasyPermission.build().hasPermission(context, perms)) {
            //去发起选择
            pickPhoto();
        } else {
            EasyPermission.build()
                    .mRequestCode(101)
                    .mContext(this)
                    .mPerms(perms)
                    .mResult(new EasyPermissionResult() {
                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);
                            //权限接受
                            pickPhoto();
                        }

                        @Override
                        public void onPermissionsDismiss(int requestCode, List<String> permissions) {
                            super.onPermissionsDismiss(requestCode, permissions);
                            //权限拒绝
                            showLong("\u9009\u62e9\u56fe\u7247\u9700\u8981\u6743\u9650\u652f\u6301");
                        }
                    }).requestPermission();
        }

    }

    private void pickPhoto() {
        // Opens a single-image gallery with compression on, and the pick returns to
        // onActivityResult under SELECT_IMAGE_FOR_PHOTO.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(false)
                .withAspectRatio(1, 1)
                .showCropFrame(false)
                .showCropGrid(false)
                .circleDimmedLayer(false)
                .forResult(SELECT_IMAGE_FOR_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECT_IMAGE_FOR_PHOTO) {
            // A cancelled pick or an empty selection does nothing.
            if (resultCode == Activity.RESULT_OK && PictureSelector.obtainMultipleResult(data).size() != 0) {
                localMedia_photo.clear();
                localMedia_photo.addAll(PictureSelector.obtainMultipleResult(data));
                // Without the upload token the photo can't go up: it is asked for again.
                if (qiniuBean == null) {
                    getQiniuInfo();
                    showLong("图片上传未就绪，请稍后重试");
                    return;
                }
                ArrayList<ImgBean> list = new ArrayList<>();
                // Shown before the uploads start and closed by mHandler.
                ProgressDialog.getInstance().show(context);
                for (int i = 0; i < localMedia_photo.size(); i++) {
                    LocalMedia localMedia = localMedia_photo.get(i);
                    // The compressed file is preferred, and the original path is used only when no
                    // compressed path was produced.
                    String path = TextUtils.isEmpty(localMedia.getCompressPath()) ? localMedia.getPath() : localMedia.getCompressPath();
                    // Each selected file is uploaded with its index and the total count, sharing
                    // one result list; the handler is expected to be told once all uploads are
                    // done.
                    QiniuUtil.uploadImage(path, localMedia_photo.size(), mHandler, qiniuBean.getToken(), list, i);
                }
            }

        } else if (requestCode == NICKNAME) {

            if (resultCode == Activity.RESULT_OK) {
                // NicknameActivity returns the new name in the "nick" extra. It is shown and
                // stored in bean, and it reaches the server only on save.
                tvDefault.setText(data.getStringExtra("nick"));
                bean.setNickname(data.getStringExtra("nick"));
            }
        }
    }


}
