/*
 * Exposes an openImage method to web page JavaScript that opens a full-screen dialog showing an
 * image list as a swipeable banner, starting at a chosen page. The JavaScript call is handed to a
 * Handler as a Message, and handleMessage builds the dialog, stores its banner view in mzbCard and
 * then calls setBanner, which relies on that field being set first. Each banner page is a
 * BannerViewHolder that loads its image with Glide and supports one-finger drag and two-finger
 * pinch zoom through an image matrix.
 */
package com.evretor.luoluo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evretor.luoluo.R;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageJavascriptInterface {

    private Activity activity;
    /**
     * Fixed at construction; every openImage call shows these same URLs.
     */
    private String[] imageUrls;
    private MZBannerView mzbCard;

    public ImageJavascriptInterface(Activity activity, String[] imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @JavascriptInterface//仍然必不可少
    public void openImage(String img, int position) {

        // Methods called from JavaScript run on a WebView background thread, so the view work is
        // posted to mHandler instead of being done here.
        Message message = new Message();
        message.obj = imageUrls;
        message.arg1 = position;
        mHandler.sendMessage(message);

    }


    /**
     * A Handler built without a Looper binds to the thread that constructs this object, so the
     * instance has to be created on the main thread for handleMessage to touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int position = msg.arg1;
            String[] urlArray = (String[]) msg.obj;
            List<String> urlList = new ArrayList<String>();
            Collections.addAll(urlList, urlArray);

            //点击查看图片
            Dialog dialog = new Dialog(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_banner_img, null);
            dialog.setContentView(view);
            // Back presses and outside taps do not close the dialog; the close icon wired below is
            // the user's way out.
            dialog.setCancelable(false);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            // Sizes the dialog window to the full width and height of the display.
            SetDialogUtil.fullScreen(activity, dialog);
            mzbCard = view.findViewById(R.id.mzb_card);

            ImageView ivClose = view.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            // position is the page index to open on and should lie within the image list.
            setBanner(urlList,position);
        }
    };

    private void setBanner(List<String> imgurl, int position) {
        // The page indicator shows only when there is more than one image.
        if (imgurl.size() > 1) {
            mzbCard.setIndicatorVisible(true);
        } else {
            mzbCard.setIndicatorVisible(false);
        }
        // Page taps are given an empty listener, so they do nothing.
        mzbCard.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
            }
        });
        mzbCard.setPages(imgurl, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        // The index exists only once the pages have been set, so the jump to the requested page
        // comes after setPages, and start runs the banner afterwards.
        mzbCard.getViewPager().setCurrentItem(position);
        mzbCard.start();

    }

    /**
     * One instance per page: createView keeps its ImageView, and the touch state fields below
     * belong to that page alone, so each page keeps its own offset and zoom.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {

        private ImageView ivImg;
        private long timeDown;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_img, null);
            ivImg = view.findViewById(R.id.iv_img);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 设置图片
            Glide.with(context).load(data).into(ivImg);
            // Returning true consumes long presses, so no default long-press action runs on the
            // image.
            ivImg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            ivImg.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The image matrix takes effect only under the MATRIX scale type, so it is set
                    // before any matrix work.
                    ivImg.setScaleType(ImageView.ScaleType.MATRIX);
                    ImageView imageView = (ImageView) v;
                    Log.d("img", "onTouch: x= " + (int) event.getRawX() + "y=" + (int) event.getRawY());

                    // 通过与运算保留最后八位 MotionEvent.ACTION_MASK = 255
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        // 手指压下屏幕
                        case MotionEvent.ACTION_DOWN:
                            Log.e("action", "down");
                            // The gesture starts from the matrix currently shown; savedMatrix is
                            // the base that every later move is measured against.
                            matrix.set(imageView.getImageMatrix());
                            savedMatrix.set(matrix);
                            startPoint.set(event.getX(), event.getY());
                            mode = DRAG;
                            timeDown = System.currentTimeMillis();
                            break;
                        // 当触点离开屏幕，但是屏幕上还有触点(手指)
                        case MotionEvent.ACTION_POINTER_UP:
                            Log.e("action", "pointer_up");
                            // Lifting one of two fingers ends the gesture; moves of the remaining
                            // finger change nothing until a new first-finger down.
                            mode = NONE;
                            break;
                        // 当屏幕上已经有一个触点(手指)，再有一个触点压下屏幕
                        case MotionEvent.ACTION_POINTER_DOWN:
                            Log.e("action", "pointer_down");
                            oriDis = distance(event);
                            // Fingers closer than 10 px start no zoom, since this distance becomes
                            // the divisor of the scale.
                            if (oriDis > 10f) {
                                savedMatrix.set(matrix);
                                midPoint = midPoint(event);
                                mode = ZOOM;
                            }
                            break;
                        // 手指在屏幕上移动，该事件会被不断触发
                        case MotionEvent.ACTION_MOVE:
                            Log.e("action", "move");
                            if (mode == DRAG) {
                                matrix.set(savedMatrix);
                                // The offset is the total movement from startPoint applied to
                                // savedMatrix, not the step since the last move, so steps do not
                                // pile up.
                                matrix.postTranslate(event.getX() - startPoint.x,
                                        event.getY() - startPoint.y);
                            } else if (mode == ZOOM) {
                                float newDist = distance(event);
                                if (newDist > 10f) {
                                    matrix.set(savedMatrix);
                                    // Scale is relative to the distance at the second finger's
                                    // touch: 100 px growing to 150 px gives 1.5, about the
                                    // midpoint taken then.
                                    float scale = newDist / oriDis;
                                    matrix.postScale(scale, scale, midPoint.x,
                                            midPoint.y);
                                }
                            }
                            break;
                        // 手指离开屏幕
                        case MotionEvent.ACTION_UP:
                            timeUp = System.currentTimeMillis();
                            Log.e("action", "up" + (timeUp - timeDown));
                            break;
                    }
                    // Applied on every event, even when the matrix did not change; returning true
                    // claims the whole touch sequence for this view.
                    imageView.setImageMatrix(matrix);
                    return true;
                }
            });
        }


        private long timeUp;


        // 记录图片的拖动和缩放状态
        private static final int NONE = 0;
        private static final int DRAG = 1;
        private static final int ZOOM = 2;
        /**
         * NONE, DRAG or ZOOM; decides how ACTION_MOVE changes the matrix.
         */
        private int mode = NONE;

        // 记录图片的变换矩阵和触点位置
        private Matrix matrix = new Matrix();
        private Matrix savedMatrix = new Matrix();
        private PointF startPoint = new PointF();
        private PointF midPoint = new PointF(); // 两个触点间中点
        /**
         * Replaced at each accepted second-finger down and read only in ZOOM mode, which is set
         * together with it.
         */
        private float oriDis = 1f; // 两个触点间距


        /**
         * 多点触控的时候，两个手指中间的点
         *
         * @param event
         * @return
         */
        private PointF midPoint(MotionEvent event) {
            // x0 + x1, y0 + y1
            float midX = event.getX(0) + event.getX(1);
            // Averages the coordinates of the first two pointers, so the event must carry at least
            // two.
            float midY = event.getY(0) + event.getY(1);
            return new PointF(midX / 2, midY / 2);
        }

        /**
         * 多点触控的时候，两个手指之间的距离
         *
         * @param event
         * @return
         */
        private float distance(MotionEvent event) {
            // Reads pointer indices 0 and 1, so it needs two pointers, as in the second-finger
            // down and ZOOM move cases.
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);
            // 勾股定理求两点间距离
            return (float) Math.sqrt(dx * dx + dy * dy);
        }


    }
}
