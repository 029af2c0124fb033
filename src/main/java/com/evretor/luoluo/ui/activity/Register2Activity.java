/*
 * Second step of a store sign-up: it collects store name, region, street address, a business
 * licence photo and contact details, checks them, submits them, and on success opens
 * Register3Activity. initData loads the region tree from the City.Json asset into three parallel
 * lists for the wheel picker and fetches an upload token. The licence photo goes from the
 * permission check to the gallery picker, then to onActivityResult, which uploads it through
 * QiniuUtil, then to mHandler, which stores the resulting URL in photo. The fields location and
 * photo are the shared state that onTvRegisterClicked checks and register sends. showLicenseDialog
 * previews an image with one-finger drag and two-finger zoom, driven by the matrix fields at the
 * end of the class.
 */
package com.evretor.luoluo.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evretor.luoluo.R;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.BaseObjectBean;
import com.evretor.luoluo.model.CityBean;
import com.evretor.luoluo.model.ImgBean;
import com.evretor.luoluo.model.LoginBean;
import com.evretor.luoluo.model.QiniuBean;
import com.evretor.luoluo.model.RegisterModel;
import com.evretor.luoluo.network.DiagCallback;
import com.evretor.luoluo.network.JavaBeanUtil;
import com.evretor.luoluo.network.PayService;
import com.evretor.luoluo.network.RetrofitManager;
import com.evretor.luoluo.network.WrapperRspEntity;
import com.evretor.luoluo.utils.QiniuUtil;
import com.evretor.luoluo.utils.SpUtils;
import com.evretor.luoluo.view.ProgressDialog;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Response;

public class Register2Activity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.edit_store)
    EditText editStore;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.edit_location)
    EditText editLocation;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    private OptionsPickerView optionsPickerView;
    private List<String> url = new ArrayList<>();

    /**
     * Parallel name lists for the three picker wheels: citys.get(i) holds the cities of province
     * i, and areas.get(i).get(j) holds the areas of city j in province i. getCity fills them once.
     */
    private List<String> province = new ArrayList<>();
    private List<List<String>> citys = new ArrayList<>();
    private List<List<List<String>>> areas = new ArrayList<>();

    /**
     * Parsed region tree. The picker's selected indices are mapped back through it, so it must
     * stay in the same order as the three name lists.
     */
    private CityBean cityBean;
    /**
     * Upload token and domain. It is null until getQiniuInfo succeeds, and onActivityResult will
     * not upload while it is null.
     */
    private QiniuBean qiniuBean;
    /**
     * Latest gallery selection; it is cleared and refilled on each non-empty result.
     */
    private List<LocalMedia> localMedia_photo = new ArrayList<>();
    private int index = 0;
    /**
     * Region as province-city-area. It stays empty until the picker's confirm button is used, and
     * an empty value blocks registration.
     */
    private String location = "";
    /**
     * Full URL of the uploaded licence, empty until an upload reports back. It also decides what
     * tapping iv_add does: pick a photo while it is empty, preview it afterwards.
     */
    private String photo = "";


    @Override
    protected void initData() {
        // The upload token from this request is stored in qiniuBean. A photo picked before the
        // response arrives is not uploaded, and the token is asked for again.
        getQiniuInfo();
        // Reads and parses the asset synchronously. If reading fails, the lists stay empty and the
        // picker has nothing to show.
        getCity();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("门店注册");

        // The account comes from the intent's account extra and is sent again as the phone number
        // in register.
        tvAccount.setText(getIntent().getStringExtra("account"));

    }

    @Override
    protected void setEvent() {

    }

    @Override
    protected int setView() {
        return R.layout.activity_register2;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the ll_bar title bar below the status bar and uses dark status bar text.
        ImmersionBar.with(this).titleBar(R.id.ll_bar).statusBarDarkFont(true).navigationBarDarkIcon(false)
                .init();
    }

    @OnClick(R.id.rl_location)
    public void onRlLocationClicked() {
        showCityPicker();
    }

    @OnClick(R.id.iv_add)
    public void onIvAddClicked() {
        // A new pick only happens while photo is empty. After an upload, tapping shows the
        // uploaded image.
        if (photo.equals("")) {
            requestPermission();
        } else {
            showLicenseDialog(photo);
        }
    }



    @OnClick(R.id.tv_look)
    public void onTvLookClicked() {
        // An empty source makes showLicenseDialog show the bundled sample image instead of the
        // uploaded one.
        showLicenseDialog("");
    }

    @OnClick(R.id.tv_register)
    public void onTvRegisterClicked() {

        // Checks the fields in form order and shows a message for the first missing one only. Only
        // the exact empty string is rejected, so text of spaces counts as filled.
        if (editStore.getText().toString().equals("")) {
            showLong("请输入门店名称");
        } else if (location.equals("")) {
            showLong("请选择门店所在的地区");
        } else if (editLocation.getText().toString().equals("")) {
            showLong("请输入门店的详细地址");
        } else if (photo.equals("")) {
            showLong("请上传营业执照");
        } else if (editName.getText().toString().equals("")) {
            showLong("请输入经营者的姓名");
        } else if (editPhone.getText().toString().equals("")) {
            showLong("请输入经营者的联系电话");
        } else {
            register();
        }


    }

    private void register() {

        RegisterModel model = new RegisterModel();
        // Phone number and verification code are not edited on this screen; they come from the
        // intent extras account and code.
        model.setPhone_num(getIntent().getStringExtra("account"));
        model.setSms_code(getIntent().getStringExtra("code"));
        model.setMerchant_name(editStore.getText().toString());
        // Appends the street address to the picked region, e.g. region A-B-C and address D give
        // A-B-C-D.
        model.setLocation(location + "-" + editLocation.getText().toString());
        model.setBusiness_license(photo);
        model.setContacts(editName.getText().toString());
        model.setContacts_num(editPhone.getText().toString());

        // The model is wrapped by JavaBeanUtil.object2Entity with fixed arguments and sent through
        // the service's login call; only onSuc is overridden here.
        RetrofitManager.getInstance()
                .createReq(PayService.class)
                .login(JavaBeanUtil.object2Entity(model, "10002", "RegisterAction", ""))
                .enqueue(new DiagCallback<WrapperRspEntity<LoginBean>>(context) {


                    @Override
                    public void onSuc(Call<WrapperRspEntity<LoginBean>> call, Response<WrapperRspEntity<LoginBean>> response) {

                        // On success the result page opens and this activity finishes, so Back
                        // does not return to the filled form. Otherwise the server message is
                        // shown and the form keeps its values.
                        if (response.body().isSuccess()) {
                            Intent intent = new Intent(context, Register3Activity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            showLong(response.body().getMsg());
                        }
                    }
                });
    }

    private void getQiniuInfo() {
        RetrofitManager.getInstance()
                .createReq(PayService.class)
                .getQiniuInfo(SpUtils.getToken(context))
                .enqueue(new DiagCallback<BaseObjectBean<QiniuBean>>(context) {
                    @Override
                    public void onSuc(Call<BaseObjectBean<QiniuBean>> call, Response<BaseObjectBean<QiniuBean>> response) {
                        // Only code 200 stores the data. Any other code leaves qiniuBean as it
                        // was, which is null on the first call.
                        if (response.body().getCode() == 200) {
                            qiniuBean = response.body().getData();
                        } else {
                            showLong(response.body().getMsg());
                        }
                    }
                });
    }

    private void getCity() {
        String cityJson;
        try {
            // The whole asset is read into one string and parsed into the CityBean tree.
            cityJson = convertStreamToString(getAssets().open("City.Json"));
            cityBean = new Gson().fromJson(cityJson, CityBean.class);
            // Walks province, city and area in order, building one list per level, so that indices
            // i, j, k in the lists name the same entry as in cityBean. A city with no areas still
            // gets an empty list, which keeps the indices aligned.
            for (int i = 0; i < cityBean.getProvince_list().size(); i++) {
                province.add(cityBean.getProvince_list().get(i).getName());
                List<String> citys_temp = new ArrayList<>();
                List<List<String>> areas_temp_temp = new ArrayList<>();
                for (int j = 0; j < cityBean.getProvince_list().get(i).getCity_list().size(); j++) {
                    citys_temp.add(cityBean.getProvince_list().get(i).getCity_list().get(j).getName());
                    List<String> areas_temp = new ArrayList<>();
                    for (int k = 0; k < cityBean.getProvince_list().get(i).getCity_list().get(j).getCity_list().size(); k++) {
                        areas_temp.add(cityBean.getProvince_list().get(i).getCity_list().get(j).getCity_list().get(k).getName());
                    }
                    areas_temp_temp.add(areas_temp);
                }
                // areas and citys each get one entry per province, at the same position.
                areas.add(areas_temp_temp);
                citys.add(citys_temp);
            }
        } catch (IOException e) {
            // A read failure is only logged; the lists stay partly or fully empty.
            e.printStackTrace();
        }

    }

    /**
     * Joins every line with no separator, so line breaks are dropped; JSON parsing does not need
     * them. Reads with the platform default charset.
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
            // Closing in finally releases the asset stream even when reading fails.
            try {
                is.close();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }


    /**
     * Builds a new picker on every click, so the wheels do not keep the last selection.
     */
    private void showCityPicker() {
        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1,
                                        int options2,
                                        int options3,
                                        View v) {

                // Indices from the wheels are looked up in cityBean rather than in the name lists;
                // both hold the same order.
                String sprovince = cityBean.getProvince_list().get(options1).getName();
                String scity = cityBean.getProvince_list().get(options1).getCity_list().get(options2).getName();
                String sArea = cityBean.getProvince_list().get(options1).getCity_list().get(options2).getCity_list().get(options3).getName();
                // Example: wheels at province P, city C and area A give location P-C-A. It is
                // shown in tvLocation and later used by register.
                location = String.format("%s-%s-%s", sprovince, scity, sArea);
                tvLocation.setText(location);
            }

        })
                .setLayoutRes(R.layout.view_optionpick, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own confirm and cancel views, so their
                        // clicks must be wired here.
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        final TextView tvConfirm = v.findViewById(R.id.tv_canfirm);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel positions to the select
                                // listener above, which sets location. Cancel dismisses without
                                // touching location.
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
                })
                .setContentTextSize(16)
                .setTextColorCenter(getResources().getColor(R.color.text_black))
                .setLineSpacingMultiplier(3f)
                .setCyclic(false, false, false)
                .isDialog(false)
                .setOutSideCancelable(false)
                .build();
        // The three lists must be nested in parallel, as getCity builds them, for the linked
        // wheels to line up.
        optionsPickerView.setPicker(province, citys, areas);
        optionsPickerView.show();
    }

    private void requestPermission() {
        // Only storage write access is checked. If it is already held, the gallery opens at once;
        // otherwise it opens after the user grants it.
        String[] per = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermission.build().hasPermission(context, per)) {
            pickPhoto();
        } else {
            EasyPermission.build().mRequestCode(101).mContext(this).mPerms(per).mResult(new EasyPermissionResult() {
                @Override
                public void onPermissionsAccess(int requestCode) {
                    super.onPermissionsAccess(requestCode);
                    pickPhoto();
                }

                @Override
                public void onPermissionsDismiss(int requestCode, List<String> permissions) {
                    super.onPermissionsDismiss(requestCode, permissions);
                    // On denial no picker opens and photo stays empty.
                    showLong("选择图片需要权限支持");
                }
            }).requestPermission();
        }
    }

    /**
     * Request code that ties the gallery result to onActivityResult.
     */
    private static int SELECT_IMAGE_FOR_PHOTO = 1000;

    private void pickPhoto() {
        // Picks a single image, compressed and not cropped. The result comes back through
        // onActivityResult with SELECT_IMAGE_FOR_PHOTO.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(false)
                .withAspectRatio(1, 1)
                .showCropFrame(false).showCropGrid(false).circleDimmedLayer(false)
                .forResult(SELECT_IMAGE_FOR_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks are ignored.
        if (requestCode == SELECT_IMAGE_FOR_PHOTO && resultCode == RESULT_OK) {
            List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
            if (selected.size() != 0) {
                localMedia_photo.clear();
                localMedia_photo.addAll(PictureSelector.obtainMultipleResult(data));
                // Without a token the pick is kept but not uploaded and the user is told to retry.
                // Picking again after the token arrives starts the upload.
                if (qiniuBean == null) {
                    getQiniuInfo();
                    showLong("图片上传未就绪，请稍后重试");
                    return;
                }
                List<ImgBean> result = new ArrayList<>();
                // The progress dialog stays up until mHandler gets message 1.
                ProgressDialog.getInstance().show(context);
                for (int i = 0; i < localMedia_photo.size(); i++) {
                    LocalMedia media = localMedia_photo.get(i);
                    // Uploads the compressed file when one exists, otherwise the original. The
                    // shared result list, the total count and the index go to QiniuUtil along with
                    // mHandler for reporting back. With single selection there is one file, at
                    // index 0.
                    QiniuUtil.uploadImage(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath(), localMedia_photo.size(), mHandler, qiniuBean.getToken(), result, i);
                }
            }
        }


    }

    /**
     * Created on the main thread as an activity field, so its messages run there and may update
     * views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1: {
                    // Message 1 carries the list of uploaded images. Only the first entry is used,
                    // since one photo is picked.
                    List<ImgBean> result = (List<ImgBean>) msg.obj;
                    if (result != null) {
                        // The public URL is the token's domain, a slash and the stored key; e.g.
                        // domain d and key k give d/k. Glide then shows it in ivAdd.
                        photo = qiniuBean.getDomin() + "/" + result.get(0).getUrl();
                        Glide.with(context)
                                .load(photo)
                                .into(ivAdd);
                    }
                }
                // For message 1 the dialog is dismissed whether or not a list came back.
                ProgressDialog.getInstance().dismiss();

                break;
            }
        }
    };

    /**
     * Shows the uploaded licence, or the bundled sample for an empty source, in a dialog.
     * setCancelable(false) means only the close icon dismisses it.
     */
    private void showLicenseDialog(String imgsrc) {

        final Dialog dialog = new Dialog(context);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_license, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        final ImageView iv_license = view.findViewById(R.id.iv_license);
        ImageView iv_close = view.findViewById(R.id.iv_close);

        if (imgsrc.equals("")) {
            Glide.with(context)
                    .load(R.mipmap.yingyezhizhao)
                    .into(iv_license);
        } else {
            Glide.with(context)
                    .load(imgsrc)
                    .into(iv_license);
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Returns true, so a long press is consumed with no action.
        iv_license.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                return true;
            }
        });


        // 设置ImageView的Touch方法
        iv_license.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // MATRIX scale type lets the matrix fields below move and scale the image freely.
                iv_license.setScaleType(ImageView.ScaleType.MATRIX);
                ImageView view = (ImageView) v;
                Log.d("img", "onTouch: x= " + (int) event.getRawX() + "y=" + (int) event.getRawY());

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        Log.e("action", "down");
                        // Each gesture starts from the image's current matrix, so pans and zooms
                        // build on earlier ones. The matrix fields are shared by every dialog this
                        // activity opens.
                        matrix.set(view.getImageMatrix());
                        savedMatrix.set(matrix);
                        // 设置开始点位置
                        startPoint.set(event.getX(), event.getY());
                        mode = DRAG;
                        timeDown = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        // 第二个触点按下，准备缩放
                        Log.e("action", "pointer_down");
                        // 计算距离
                        oriDis = distance(event);
                        // Zoom starts only when the fingers are more than 10 px apart; otherwise
                        // the gesture stays a drag. This also keeps oriDis, the divisor in
                        // ACTION_MOVE, above 10.
                        if (oriDis > 10f) {
                            savedMatrix.set(matrix);
                            // 得到中点
                            midPoint = midPoint(event);
                            mode = ZOOM;
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        Log.e("action", "pointer_up");
                        // After one of two fingers lifts, further moves do nothing until a new
                        // first touch.
                        mode = NONE;
                        break;

                    case MotionEvent.ACTION_UP:

                        // timeDown and timeUp are used only for this log line.
                        timeUp = System.currentTimeMillis();
                        Log.e("action", "up" + (timeUp - timeDown));
                        break;

                    case MotionEvent.ACTION_MOVE:
                        Log.e("action", "move");
                        if (mode == DRAG) {
                            // Each move restarts from savedMatrix and applies the total offset
                            // since ACTION_DOWN, so offsets are not added twice.
                            matrix.set(savedMatrix);
                            matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                        } else if (mode == ZOOM) {
                            float newDist = distance(event);
                            if (newDist > 10f) {
                                matrix.set(savedMatrix);
                                // Scale is the ratio to the starting finger distance, applied
                                // around the starting midpoint. Fingers 100 px apart that spread
                                // to 150 px give 1.5.
                                float scale = (newDist / oriDis);
                                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }
                        }
                        break;
                }

                // 设置ImageView的Matrix
                view.setImageMatrix(matrix);
                // Returning true keeps the rest of the gesture coming to this listener.
                return true;

            }

        });

    }

    /**
     * Gesture states for the licence preview; mode chooses how ACTION_MOVE changes matrix.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;
    /**
     * Finger distance when zoom began; it is above 10 whenever mode is ZOOM.
     */
    private float oriDis = 1f;
    /**
     * matrix is what the image shows; savedMatrix is the snapshot each move starts from.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    private long timeDown;
    private long timeUp;

    // 计算movement2个手势之间的距离
    private float distance(MotionEvent event) {
        // Uses only pointers 0 and 1, so a third finger has no effect.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // 计算movement2个手势之间的中点
    private PointF midPoint(MotionEvent event) {
        float x = (event.getX(0) + event.getX(1)) / 2;
        float y = (event.getY(0) + event.getY(1)) / 2;
        return new PointF(x, y);
    }
}
