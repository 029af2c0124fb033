/*
 * Shows one question and its conversation: the question text, time and image grid go into a header
 * above a reversed chat list, and a footer button opens SendQuestionActivity for a follow-up. The
 * question id from the launching intent's "id" extra keys both network requests, which initData
 * starts, and onResume fetches the chat list again. Tapping an image in the header grid or inside
 * a chat message opens a full-screen pager over that message's image URLs, where each page
 * supports one-finger drag and two-finger pinch-zoom through its own matrices.
 */
package com.evretor.luoluo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.adapter.ChatAdapter;
import com.evretor.luoluo.adapter.QuestionDetailPhoto1Adapter;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.BeanModel;
import com.evretor.luoluo.model.ChatBean;
import com.evretor.luoluo.model.QuestionDetailBean;
import com.evretor.luoluo.network.DiagCallback;
import com.evretor.luoluo.network.JavaBeanUtil;
import com.evretor.luoluo.network.PayService;
import com.evretor.luoluo.network.RetrofitManager;
import com.evretor.luoluo.network.WrapperRspEntity;
import com.evretor.luoluo.utils.DateUtils;
import com.evretor.luoluo.utils.SpUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class QuestionDetailActivity extends BaseActivity {
    TextView tvTitle;
    RecyclerView recyclerView;
    MZBannerView mzbCard;
    RelativeLayout rlCard;
    ImageView ivClose;
    /**
     * True until the first successful chat-list response, which clears it and triggers one more
     * fetch of the same page.
     */
    private boolean isFirst = true;
    /**
     * page is sent as the request index and count as the page size; the only write to either is
     * the reset of page to 0 in getChatList, so every request asks for up to 100 items from index
     * 0.
     */
    private int page = 0;
    private int count = 100;
    private ChatAdapter chatAdapter;
    private TextView tvContent, tvTime, tvAddQuestion;
    private RecyclerView rvPhoto;
    private QuestionDetailPhoto1Adapter photo1Adapter;
    /**
     * Backing list shared with photo1Adapter; only getQuestionDetail fills it, by appending.
     */
    private List<String> photo1List = new ArrayList<>();
    /**
     * Backing list shared with chatAdapter; getChatList clears and refills it in place so the
     * adapter keeps the same reference.
     */
    private List<ChatBean.QuestionTalkListBean> beanList = new ArrayList<>();
    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("问题详情");
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_question_detail, null);
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_question_detail, null);
        tvContent = headerView.findViewById(R.id.tv_content);
        tvTime = headerView.findViewById(R.id.tv_time);
        rvPhoto = headerView.findViewById(R.id.rv_photo);
        tvAddQuestion = footerView.findViewById(R.id.tv_add_question);
        LinearLayoutManager firstLayoutManager = new LinearLayoutManager(context);
        firstLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(firstLayoutManager);
        // Lets the pool keep up to 10 recycled views of view type 0.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        chatAdapter = new ChatAdapter(beanList);
        // The header holds the question and the footer the follow-up button, so both scroll with
        // the chat rows.
        chatAdapter.addHeaderView(headerView);
        chatAdapter.addFooterView(footerView);
        recyclerView.setAdapter(chatAdapter);
        // Header images are laid out four per row; for example, 6 images take two rows, of 4 and
        // 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,4);
        rvPhoto.setLayoutManager(gridLayoutManager);
        photo1Adapter = new QuestionDetailPhoto1Adapter(photo1List);
        rvPhoto.setAdapter(photo1Adapter);
    }

    @Override
    protected void initData() {
        // Both requests are queued independently, so their responses can arrive in either order;
        // each touches only its own views and list.
        getChatList();
        getQuestionDetail();
    }

    @Override
    protected void setEvent() {
        photo1Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_photo){
                    // position is the grid index, so the pager opens on the tapped image.
                    setBanner(photo1List,position);
                }
            }
        });
        chatAdapter.setOnClick(new ChatAdapter.OnClick() {
            @Override
            public void onClick(int position, int index) {
                Gson gson = new Gson();
                // The message's imgs field holds a JSON array of URL strings, parsed here into the
                // pager's list; position is reduced by one before indexing beanList, and index
                // picks the opening page.
                List<String> l=gson.fromJson(beanList.get(position-1).getImgs(),new TypeToken<List<String>>() {
                }.getType());
                setBanner(l,index);
            }
        });
        tvAddQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,SendQuestionActivity.class);
                // Passes type 1 and the same question id this screen received; onResume reloads
                // the chat list when the user comes back.
                intent.putExtra("type",1);
                intent.putExtra("id",QuestionDetailActivity.this.getIntent().getStringExtra("id"));
                startActivity(intent);
            }
        });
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

    @Override
    protected int setView() {
        return R.layout.activity_question_detail;
    }

    /**
     * Hides the image pager overlay; the view binding calls it on clicks on the overlay container
     * and on the close icon.
     */
    public void onCloseClicker() {
        rlCard.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the chat each time the screen returns to the foreground, for example after a
        // follow-up is sent.
        getChatList();
    }

    private void getQuestionDetail(){
        BeanModel beanModel = new BeanModel();
        // The request carries only the question id; object2Entity wraps it with action code
        // "40002", the action name and the user token.
        beanModel.setId(getIntent().getStringExtra("id"));
        PayService payService = RetrofitManager.getInstance().createReq(PayService.class);
        payService.getQuestionDetail(JavaBeanUtil.object2Entity(beanModel,"40002","GetQuestionInfoAction", SpUtils.getToken(context)))
                .enqueue(new DiagCallback<WrapperRspEntity<QuestionDetailBean>>(context) {
            @Override
            public void onSuc(Call<WrapperRspEntity<QuestionDetailBean>> call, Response<WrapperRspEntity<QuestionDetailBean>> response) {
                if (response.body().isSuccess()){
                    QuestionDetailBean questionDetailBean = response.body().getPld();
                    tvContent.setText(questionDetailBean.getContent());
                    // add_time is a numeric string parsed to a long and formatted to the second;
                    // Long.parseLong throws if it is not a number.
                    tvTime.setText(DateUtils.getDateToString(Long.parseLong(questionDetailBean.getAdd_time()),"yyyy-MM-dd HH:mm:ss"));
                    Gson gson = new Gson();
                    List<String> list=gson.fromJson(questionDetailBean.getImgs(),new TypeToken<List<String>>() {
                    }.getType());
                    // Appends to the grid's list and redraws it; the grid stays empty until this
                    // response succeeds.
                    photo1List.addAll(list);
                    photo1Adapter.notifyDataSetChanged();
                }else {
                    // On a failed result the server message is passed to showLong instead.
                    showLong(response.body().getMsg());
                }
            }
        });
    }
    private void getChatList(){
        BeanModel beanModel = new BeanModel();
        // The talk list is keyed by q_id, with page as the index and count as the size.
        beanModel.setQ_id(getIntent().getStringExtra("id"));
        beanModel.setCount(count);
        beanModel.setIndex(page);
        PayService payService = RetrofitManager.getInstance().createReq(PayService.class);
        payService.getChatList(JavaBeanUtil.object2Entity(beanModel,"40005","GetTalkListAction",SpUtils.getToken(context)))
                .enqueue(new DiagCallback<WrapperRspEntity<ChatBean>>(context) {
            @Override
            public void onSuc(Call<WrapperRspEntity<ChatBean>> call, Response<WrapperRspEntity<ChatBean>> response) {
                if (response.body().isSuccess()){
                    // Cleared before refilling, so each reload replaces the previous messages
                    // instead of adding to them.
                    beanList.clear();
                    // talk_count arrives as a string; zero or below marks the question as closed
                    // and greys and disables the follow-up button.
                    if (Integer.parseInt(response.body().getPld().getTalk_count())>0){
                        // This local string shadows the count field, which stays the page size;
                        // for example, talk_count "3" gives the label 追问/剩余3次.
                        String count = response.body().getPld().getTalk_count();
                        tvAddQuestion.setBackgroundResource(R.drawable.shape_gradient_1st_22dp);
                        tvAddQuestion.setEnabled(true);
                        tvAddQuestion.setText(String.format("追问/剩余%s次",count));
                    }else {
                        tvAddQuestion.setBackgroundResource(R.drawable.shape_gray_1st_22dp);
                        tvAddQuestion.setEnabled(false);
                        tvAddQuestion.setText("已关闭问题");
                    }
                    beanList.addAll(response.body().getPld().getQuestion_talk_list());
                    // The server order is reversed for display; for example, [a, b, c] is shown as
                    // c, b, a.
                    Collections.reverse(beanList);
                    chatAdapter.notifyDataSetChanged();
                    // Only the first success resets page to 0 and requests once more; that second
                    // response and all later ones stop here because isFirst is then false.
                    if (isFirst){
                        isFirst = false;
                        page = 0;
                        getChatList();
                    }
                }else {
                    showLong(response.body().getMsg());
                }
            }
        });
    }
    /**
     * Shows the overlay, loads list into the banner, jumps to index and starts it; the page click
     * listener and the pages are set again on every call.
     */
    private void setBanner(List<String> list,int index){
        rlCard.setVisibility(View.VISIBLE);
        mzbCard.setIndicatorVisible(true);
        mzbCard.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // A page tap hides the overlay only when the clicked view has id v_1.
                switch (view.getId()){
                    case R.id.v_1:
                    rlCard.setVisibility(View.GONE);
                    break;
                }
            }
        });
        mzbCard.setPages(list, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        // Sets the page through the underlying ViewPager so the pager opens on the tapped image.
        mzbCard.getViewPager().setCurrentItem(index);
        mzbCard.start();
    }

    /**
     * One page of the full-screen pager: loads an image URL and applies a Matrix to the ImageView
     * for drag and pinch-zoom. mode tracks the current gesture, and savedMatrix holds the matrix
     * from the gesture's start so each move is applied to that base instead of piling onto the
     * previous move.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView ivImg;
        private RelativeLayout rlItem;
        private static final int NONE = 0;
        private static final int DRAG = 1;
        private static final int ZOOM = 2;
        private int mode = NONE;
        /**
         * Finger spacing when the second pointer went down; the divisor for the zoom scale.
         */
        private float oriDis = 1.0f;
        private Matrix matrix=new Matrix();
        private Matrix savedMatrix=new Matrix();
        private PointF startPoint = new PointF();
        private PointF midPoint = new PointF();
        /**
         * Press and release times; they are only logged.
         */
        private long timeDown, timeUp;
        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_image_child, null);
            rlItem = view.findViewById(R.id.rl_item);
            ivImg = view.findViewById(R.id.iv_img);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            Glide.with(context).load(data).into(ivImg);
            ivImg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes long presses so no other long-click handling runs.
                    return true;
                }
            });
            ivImg.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // MATRIX makes the view draw with setImageMatrix; ACTION_DOWN first copies the
                    // current image matrix so the picture does not jump when the mode switches.
                    ivImg.setScaleType(ImageView.ScaleType.MATRIX);
                    ImageView imageView = (ImageView) v;
                    Log.d("img", "onTouch: x= "+(int)event.getRawX()+  "y="+(int)event.getRawY());
                    // Masking removes the pointer-index bits, so POINTER_DOWN and POINTER_UP match
                    // for any finger.
                    switch (event.getAction()&MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            Log.e("action", "down");
                            matrix.set(imageView.getImageMatrix());
                            savedMatrix.set(matrix);
                            startPoint.set(event.getX(), event.getY());
                            mode = DRAG;
                            timeDown = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_POINTER_DOWN:
                            Log.e("action", "pointer_down");
                            oriDis = distance(event);
                            // Pinches that start with the fingers 10 pixels apart or less are
                            // ignored, which also keeps the later division by oriDis away from
                            // zero.
                            if (oriDis > 10f) {
                                savedMatrix.set(matrix);
                                midPoint = midPoint(event);
                                mode = ZOOM;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            timeUp = System.currentTimeMillis();
                            Log.e("action", "up" + (timeUp - timeDown));
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            Log.e("action", "pointer_up");
                            // Lifting either of two fingers ends the gesture; the remaining finger
                            // does not drag until the next ACTION_DOWN.
                            mode = NONE;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            Log.e("action", "move");
                            if (mode == DRAG) {
                                matrix.set(savedMatrix);
                                // Translation runs from startPoint to the current touch, applied
                                // to the saved matrix; for example, moving from (100,100) to
                                // (130,80) shifts the image by (30,-20).
                                matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                            } else if (mode == ZOOM) {
                                float newDist = distance(event);
                                if (newDist > 10f) {
                                    matrix.set(savedMatrix);
                                    // For example, fingers moving from 200 to 300 pixels apart
                                    // give a scale of 1.5 about the pinch midpoint.
                                    float scale = newDist / oriDis;
                                    matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                                }
                            }
                            break;
                    }
                    // Applied after every event; returning true keeps the rest of the gesture
                    // coming to this listener.
                    imageView.setImageMatrix(matrix);
                    return true;
                }
            });

        }
        /**
         * Straight-line distance between pointers 0 and 1; for example, (0,0) and (30,40) give 50.
         * It is only called while at least two pointers are down.
         */
        private float distance(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
        /**
         * Midpoint of pointers 0 and 1, used as the zoom pivot.
         */
        private PointF midPoint(MotionEvent event) {
            float x = (event.getX(0) + event.getX(1)) / 2;
            float y = (event.getY(0) + event.getY(1)) / 2;
            return new PointF(x, y);
        }
    }
}
