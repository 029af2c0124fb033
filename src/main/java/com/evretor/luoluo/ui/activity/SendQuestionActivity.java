/*
 * Lets a user post a new question or a follow-up, chosen by the "type" extra, with up to four
 * uploaded photos. The photos list backs the grid adapter and holds uploaded image URLs plus a
 * trailing "default" add tile; the delete handler, the upload handler and sendQuestion all read or
 * change it. Photo flow: a permission check, then PictureSelector, then onActivityResult, which
 * calls QiniuUtil.uploadImage once per picked file. mHandler then receives a what == 1 message
 * with the results and updates the grid. The post button checks a minimum text length and calls
 * sendQuestion, which closes the screen on success.
 */
package com.evretor.luoluo.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evretor.luoluo.R;
import com.evretor.luoluo.adapter.QuestionPhotoAdapter;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.BaseObjectBean;
import com.evretor.luoluo.model.BeanModel;
import com.evretor.luoluo.model.ImgBean;
import com.evretor.luoluo.model.QiniuBean;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Response;

public class SendQuestionActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.edit_question)
    EditText editQuestion;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Request code for the gallery; onActivityResult matches on it.
     */
    private static int SELECT_IMAGE_FOR_PHOTO = 1000;
    /**
     * Minimum character count: 10 for a new question, 5 for a follow-up.
     */
    private int textLimit;
    private int index = 0;
    private QiniuBean qiniuBean;
    private QuestionPhotoAdapter adapter;
    private List<String> photos = new ArrayList<>();
    private List<String> url = new ArrayList<>();
    /**
     * Holds the files from the latest gallery result only; each result replaces it.
     */
    private List<LocalMedia> localMedia_photo = new ArrayList<>();

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The batch built during one pick's uploads; a null list adds no URLs.
                List<ImgBean> imgbean = (List<ImgBean>) msg.obj;
                if (imgbean != null) {
                    // Sorted by ImgBean's own ordering before the URLs are appended.
                    Collections.sort(imgbean);
                    for (int i = 0; i < imgbean.size(); i++) {
                        // The full URL joins the settings domain and the file key with a slash;
                        // domain "d" and key "k" give "d/k".
                        String img = qiniuBean.getDomin() + "/" + imgbean.get(i).getUrl();
                        photos.add(img);
                        Log.e("img", photos.get(i));
                    }
                }
                // "default" is the add-photo placeholder tile; it is shown only while fewer
                // than four photos are held, keeping the grid at most four cells. A failed batch
                // (null) adds no photo but gets the tile back too.
                if (photos.size() < 4) {
                    photos.add("default");
                }
                adapter.notifyDataSetChanged();
                ProgressDialog.getInstance().dismiss();
            }
        }
    };


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Type 0 means a new question; any other value is a follow-up. sendQuestion repeats this
        // check to choose the endpoint.
        if (getIntent().getIntExtra("type", 0) == 0) {
            tvTitle.setText("发布问题");
            tvMore.setText("发布");
            textLimit = 10;
        } else {
            tvTitle.setText("追问");
            tvMore.setText("确定");
            textLimit = 5;
            editQuestion.setHint("请输入你追问的内容（不少于5个字）");
        }
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvMore.getPaint().setFakeBoldText(true);
        // Four columns fit the at most four tiles in a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The grid starts with only the add tile.
        photos.add("default");
        adapter = new QuestionPhotoAdapter(photos);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        getQiniuInfo();

    }

    @Override
    protected void setEvent() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.riv_photo) {
                    // Only the placeholder opens the picker; tapping a real photo does nothing.
                    if (photos.get(position).equals("default")) {
                        requestPermission();
                    }
                }
                if (view.getId() == R.id.iv_delete) {
                    // The tile is always last. Deleting from four photos leaves three real ones
                    // and no tile, so it is re-added: [a,b,c,d] minus b gives [a,c,d,default].
                    // With fewer photos the tile is already there, so the check adds no duplicate.
                    photos.remove(position);
                    if (photos.size() == 3 && !photos.get(photos.size() - 1).equals("default")) {
                        photos.add("default");
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected int setView() {
        return R.layout.activity_send_question;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.ll_bar).statusBarDarkFont(true).navigationBarDarkIcon(false).init();
    }

    @OnClick(R.id.tv_more)
    public void onViewClicked() {
        // Counts every character of the raw text, spaces included.
        if (editQuestion.getText().toString().length() < textLimit) {
            showLong(String.format("请输入至少%s字来描述您的问题", textLimit + ""));
        } else {
            sendQuestion();
        }
    }

    private void getQiniuInfo() {
        RetrofitManager.getInstance().createReq(PayService.class).getQiniuInfo(SpUtils.getToken(context)).enqueue(new DiagCallback<BaseObjectBean<QiniuBean>>(context) {
            @Override
            public void onSuc(Call<BaseObjectBean<QiniuBean>> call, Response<BaseObjectBean<QiniuBean>> response) {
                // Upload settings come from a separate endpoint; until it succeeds qiniuBean is
                // null, and picked photos are not uploaded.
                if (response.body().getCode() == 200) {
                    qiniuBean = response.body().getData();
                } else {
                    showLong(response.body().getMsg());
                }
            }
        });
    }

    private void sendQuestion() {
        // The placeholder is left out of a copy so only real URLs are sent as the JSON image list,
        // and the grid keeps its add tile if the post fails.
        List<String> imgs = new ArrayList<>(photos);
        // remove(Object) drops only the first match, which is enough because the list holds at
        // most one tile.
        imgs.remove("default");
        BeanModel beanModel = new BeanModel();
        beanModel.setContent(editQuestion.getText().toString());
        beanModel.setImgs(new Gson().toJson(imgs));
        String cmd = "";
        String interfaceName = "";
        if (getIntent().getIntExtra("type", 0) == 0) {
            cmd = "40003";
            interfaceName = "AddQuestionAction";
        } else {
            // A follow-up is tied to its question through the "id" extra.
            beanModel.setQ_id(getIntent().getStringExtra("id"));
            cmd = "40004";
            interfaceName = "AddTalkAction";
        }
        RetrofitManager.getInstance().createReq(PayService.class)
                .updata(JavaBeanUtil.object2Entity(beanModel, cmd, interfaceName, SpUtils.getToken(context)))
                .enqueue(new DiagCallback<WrapperRspEntity>(context) {
                    @Override
                    public void onSuc(Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                        if (response.body().isSuccess()) {
                            showLong(response.body().getMsg());
                            // On success the server's message is shown and the screen closes; on
                            // failure the screen stays open with text and photos intact.
                            finish();
                        } else {
                            showLong(response.body().getMsg());
                        }
                    }
                });
    }

    private void requestPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With permission already held, the picker opens at once; otherwise it opens only after
        // the user grants it.
        boolean hasPermissions = EasyPermission.build().hasPermission(context, perms);
        if (!hasPermissions) {
            EasyPermission.build()
                    .mRequestCode(101)
                    .mContext(this)
                    .mPerms(perms)
                    .mResult(new EasyPermissionResult() {
                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);
                            pickPhoto();
                        }

                        @Override
                        public void onPermissionsDismiss(int requestCode, List<String> permissions) {
                            super.onPermissionsDismiss(requestCode, permissions);
                            showLong("选择图片需要权限支持");
                        }
                    })
                    .requestPermission();
        } else {
            pickPhoto();
        }
    }

    private void pickPhoto() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .enableCrop(false)
                .withAspectRatio(1, 1)
                .showCropFrame(false)
                .showCropGrid(false)
                .circleDimmedLayer(false)
                .maxSelectNum(5 - photos.size())
                .forResult(SELECT_IMAGE_FOR_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECT_IMAGE_FOR_PHOTO) {
            if (resultCode == RESULT_OK) {
                // An empty selection leaves the grid unchanged.
                if (PictureSelector.obtainMultipleResult(data).size() == 0) {
                    return;
                }
                if (qiniuBean == null) {
                    // Upload settings are requested again, the picked files are dropped, and the
                    // user is asked to try again.
                    getQiniuInfo();
                    showLong("图片上传未就绪，请稍后重试");
                    return;
                }
                // The tile is taken out before uploading; the handler adds it back if fewer than
                // four photos result.
                photos.remove("default");
                localMedia_photo.clear();
                localMedia_photo.addAll(PictureSelector.obtainMultipleResult(data));
                List<ImgBean> img = new ArrayList<>();

                // mHandler dismisses this dialog when the upload results arrive.
                ProgressDialog.getInstance().show(context);

                for (int i = 0; i < localMedia_photo.size(); i++) {
                    LocalMedia media = localMedia_photo.get(i);
                    String imgPath = "";
                    // A compressed copy is preferred; the original path is used when compression
                    // produced none.
                    if (!TextUtils.isEmpty(media.getCompressPath())) {
                        imgPath = media.getCompressPath();
                    } else {
                        imgPath = media.getPath();
                    }
                    // Each call gets the batch size, the shared result list, the handler and index
                    // i, so QiniuUtil can collect every upload and post one message to mHandler.
                    QiniuUtil.uploadImage(imgPath, localMedia_photo.size(), mHandler, qiniuBean.getToken(), img, i);
                }
            }
        }
    }
}
