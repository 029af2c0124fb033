/*
 * Shows subject person statistics as a chart in a WebView, either for a preset window or for a
 * custom date range, and either as a number chart or as an age chart. Two fields steer every
 * request. dataRange holds the window, set by selectDate or by the picker's confirm, and item
 * holds the chart, set by the two chart tabs. Every path ends in getStatisticsNumber or
 * getStatisticsAge, which post a request, load a local asset page and pass the returned list to a
 * JavaScript drawing function. startTime and endTime carry the custom range between the picker
 * callbacks and the request builders.
 */
package com.evretor.luoluo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.evretor.luoluo.R;
import com.evretor.luoluo.base.BaseActivity;
import com.evretor.luoluo.model.BeanModel;
import com.evretor.luoluo.model.StatisticsAgeBean;
import com.evretor.luoluo.model.StatisticsNumberBean;
import com.evretor.luoluo.network.DiagCallback;
import com.evretor.luoluo.network.JavaBeanUtil;
import com.evretor.luoluo.network.PayService;
import com.evretor.luoluo.network.RetrofitManager;
import com.evretor.luoluo.network.WrapperRspEntity;
import com.evretor.luoluo.utils.DateUtils;
import com.evretor.luoluo.utils.SpUtils;
import com.evretor.luoluo.utils.StatusBarUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

public class DataStatisticsActivity extends BaseActivity {

    /**
     * DataStatisticsActivity_ViewBinding assigns these views and sets them back to null in its
     * unbind.
     */
    View vBar;
    ImageView ivBack1;
    TextView tv7;
    TextView tv15;
    TextView tv30;
    ImageView ivDateSelect;
    TextView tvDate;
    WebView webView;
    TextView tvNumber;
    TextView tvAge;

    /**
     * A new picker is built on each open, and the custom layout's listeners reach it through this
     * field.
     */
    private TimePickerView timePickerView;
    /**
     * The custom range ends as strings in the year-month-day display pattern. The wheel listener
     * overwrites them as the wheels move, and Cancel restores them from tvDate.
     */
    private String startTime = "", endTime = "";
    private TextView tvStartTime, tvEndTime;
    /**
     * Chart choice: 0 means the number chart and any other value means the age chart. Only 0 and 1
     * are ever assigned.
     */
    private int item = 0;
    /**
     * Sent as date_range: "1", "2" or "3" for the tv7, tv15 or tv30 tab, and "4" for a custom
     * range. It is null until initView calls selectDate(0).
     */
    private String dataRange;
    /**
     * Picks the end of the range that the wheels edit: 0 for the start, 1 for the end. Each picker
     * open resets it to 0.
     */
    private int type = 0;

    @Override
    protected void initData() {

    }

    @Override
    protected void setEvent() {

    }

    @Override
    protected int setView() {
        return R.layout.activity_data_statistics;
    }

    @Override
    protected void initView(Bundle savedState) {
        // Sizes the placeholder to the status bar height so the content starts below the bar. The
        // cast requires vBar's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vBar.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);
        vBar.setLayoutParams(params);
        WebSettings settings = webView.getSettings();
        // JavaScript must be enabled, or the javascript: URLs that draw the charts after the page
        // loads would not run.
        settings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // The first load uses the tv7 tab and the current item, which is 0, so the number chart.
        selectDate(0);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    public void onIvBack1Clicked() {
        finish();
    }

    public void onTv7Clicked() {
        selectDate(0);
    }

    public void onTv15Clicked() {
        selectDate(1);
    }

    public void onTv30Clicked() {
        selectDate(2);
    }

    /**
     * Opens the custom range picker; confirming switches to it. Both ends start at today, so
     * confirming without changes queries a single day.
     */
    public void onIvDateSelectClicked() {
        startTime = DateUtils.getCurDate("yyyy年MM月dd日");
        endTime = DateUtils.getCurDate("yyyy年MM月dd日");
        showTimePicker();
    }

    public void onTvNumberClicked() {
        // Tapping the chart that is already showing does nothing, so repeated taps send no
        // request.
        if (item != 0) {
            item = 0;
            selectChart();
        }
    }

    public void onTvAgeClicked() {
        if (item != 1) {
            item = 1;
            selectChart();
        }
    }

    private void getStatisticsNumber() {
        // For a preset, both times stay empty and only date_range carries the window. For a custom
        // range, each display string is parsed and re-formatted as yyyy-MM-dd.
        String start = "", end = "";
        if (dataRange.equals("4")) {
            start = DateUtils.getDateToString(DateUtils.getStringToDate(startTime, "yyyy年MM月dd日"), "yyyy-MM-dd");
            end = DateUtils.getDateToString(DateUtils.getStringToDate(endTime, "yyyy年MM月dd日"), "yyyy-MM-dd");
        }
        BeanModel model = new BeanModel();
        model.setDate_range(dataRange);
        model.setStart_time(start);
        model.setEnd_time(end);
        // object2Entity wraps the model with a request code, an action name and the saved token.
        // The age request differs only in those two strings and in its response type.
        RetrofitManager.getInstance().createReq(PayService.class).getStatisticsNumber(JavaBeanUtil.object2Entity(model, "60007", "GetSubjectPersonStatisticsAction", SpUtils.getToken(context)))
                .enqueue(new DiagCallback<WrapperRspEntity<StatisticsNumberBean>>(context) {

                    @Override
                    public void onSuc(Call<WrapperRspEntity<StatisticsNumberBean>> call, Response<WrapperRspEntity<StatisticsNumberBean>> response) {
                        if (response.body().isSuccess()) {
                            final StatisticsNumberBean bean = response.body().getPld();
                            // For a preset, the label comes from the server's start_time and
                            // end_time, which are parsed as long values and formatted in the
                            // display pattern. A custom range keeps the label set when the picker
                            // was confirmed.
                            if (!dataRange.equals("4"))
                                tvDate.setText(String.format("%s-%s", DateUtils.getDateToString(Long.parseLong(bean.getStart_time()), "yyyy年MM月dd日"), DateUtils.getDateToString(Long.parseLong(bean.getEnd_time()), "yyyy年MM月dd日")));
                            // The page loads asynchronously. Each response sets a new client, so
                            // onPageFinished draws with the bean from this response.
                            webView.loadUrl("file:///android_asset/number/index.html");
                            webView.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    // Injects the list as a JSON literal into a call to
                                    // drawPerson, a function the asset page must define.
                                    webView.loadUrl(String.format("javascript:drawPerson(%s)", new Gson().toJson(bean.getList())));
                                }
                            });
                        } else {
                            showLong(response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * Same flow as getStatisticsNumber, but with the age code and action, the age asset page and
     * drawAge.
     */
    private void getStatisticsAge() {
        String start = "", end = "";
        if (dataRange.equals("4")) {
            start = DateUtils.getDateToString(DateUtils.getStringToDate(startTime, "yyyy年MM月dd日"), "yyyy-MM-dd");
            end = DateUtils.getDateToString(DateUtils.getStringToDate(endTime, "yyyy年MM月dd日"), "yyyy-MM-dd");
        }
        BeanModel model = new BeanModel();
        model.setDate_range(dataRange);
        model.setStart_time(start);
        model.setEnd_time(end);
        RetrofitManager.getInstance().createReq(PayService.class).getStatisticsAge(JavaBeanUtil.object2Entity(model, "60008", "GetSubjectPersonAgeStatisticsAction", SpUtils.getToken(context)))
                .enqueue(new DiagCallback<WrapperRspEntity<StatisticsAgeBean>>(context) {

                    @Override
                    public void onSuc(Call<WrapperRspEntity<StatisticsAgeBean>> call, Response<WrapperRspEntity<StatisticsAgeBean>> response) {
                        if (response.body().isSuccess()) {
                            final StatisticsAgeBean bean = response.body().getPld();
                            if (!dataRange.equals("4"))
                                tvDate.setText(String.format("%s-%s", DateUtils.getDateToString(Long.parseLong(bean.getStart_time()), "yyyy年MM月dd日"), DateUtils.getDateToString(Long.parseLong(bean.getEnd_time()), "yyyy年MM月dd日")));
                            webView.loadUrl("file:///android_asset/age/age.html");
                            webView.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    webView.loadUrl(String.format("javascript:drawAge(%s)", new Gson().toJson(bean.getList())));
                                }
                            });
                        } else {
                            showLong(response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * The parameter shadows the item field. It picks only the date tab (0 → "1", 1 → "2", any
     * other value → "3"), while selectChart still reads the field, so the chart type stays as it
     * was.
     */
    private void selectDate(int item) {
        setDateUi();
        if (item == 0) {
            tv7.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv7.setBackgroundResource(R.color.white);
            dataRange = "1";
        } else if (item == 1) {
            tv15.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv15.setBackgroundResource(R.color.white);
            dataRange = "2";
        } else {
            tv30.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv30.setBackgroundResource(R.color.white);
            dataRange = "3";
        }
        selectChart();
    }

    /**
     * Returns all three tabs to their unselected look. The caller then highlights one tab, or none
     * after a custom range is confirmed.
     */
    private void setDateUi() {
        tv7.setTextColor(getResources().getColor(R.color.white));
        tv7.setBackgroundResource(R.drawable.shape_main_data_left);
        tv15.setTextColor(getResources().getColor(R.color.white));
        tv15.setBackgroundResource(R.color.colorPrimary);
        tv30.setTextColor(getResources().getColor(R.color.white));
        tv30.setBackgroundResource(R.drawable.shape_main_data_right);
    }

    /**
     * Highlights the tab for item, then fetches that chart using the current dataRange.
     */
    private void selectChart() {
        setChartUi();
        if (item == 0) {
            tvNumber.setBackgroundResource(R.mipmap.huoqu1);
            tvNumber.setTextColor(getResources().getColor(R.color.white));
            getStatisticsNumber();
        } else {
            tvAge.setBackgroundResource(R.mipmap.huoqu1);
            tvAge.setTextColor(getResources().getColor(R.color.white));
            getStatisticsAge();
        }
    }

    private void setChartUi() {
        tvNumber.setBackgroundResource(R.mipmap.huoqu2);
        tvNumber.setTextColor(getResources().getColor(R.color.text_black));
        tvAge.setBackgroundResource(R.mipmap.huoqu2);
        tvAge.setTextColor(getResources().getColor(R.color.text_black));
    }

    // 显示时间选择器
    private void showTimePicker() {
        // Only the 90 days up to today can be picked. Moving startDate back 90 days lets Calendar
        // roll the month and year over.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();
        startDate.set(Calendar.DATE, startDate.get(Calendar.DATE) - 90);
        try {
            // Parsing today's display string drops the time of day, so the wheels open on today's
            // date.
            selectedDate.setTime(sdf.parse(DateUtils.getCurDate("yyyy年MM月dd日")));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Every open starts by editing the start of the range.
        type = 0;
        timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The date argument is not used. The range comes from startTime and endTime, which
                // the wheel listener has already updated. A single day is labelled with one date,
                // otherwise the label is "start-end".
                setDateUi();
                dataRange = "4";
                if (startTime.equals(endTime)) {
                    tvDate.setText(startTime);
                } else {
                    tvDate.setText(String.format("%s-%s", startTime, endTime));
                }
                // Refetches whichever chart is showing, now with dataRange "4".
                if (item == 0) {
                    getStatisticsNumber();
                } else {
                    getStatisticsAge();
                }
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.view_timepick_1, new CustomListener() {
                    @Override
                    public void customLayout(View view) {
                        // The custom layout must contain these four ids.
                        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
                        TextView tvCancel = view.findViewById(R.id.tv_cancel);
                        tvStartTime = view.findViewById(R.id.tv_start_time);
                        tvEndTime = view.findViewById(R.id.tv_end_time);
                        tvStartTime.setText(startTime);
                        tvEndTime.setText(endTime);
                        // Shared by both end labels, to move the wheels to the date stored for the
                        // end that was tapped.
                        final Calendar selectedDate = Calendar.getInstance();
                        final Date[] dateStart = {new Date()};
                        final Date[] dateEnd = {new Date()};
                        tvStartTime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If parsing fails, dateStart keeps its previous value, which
                                // starts as the moment the layout was built, and the wheels move
                                // there.
                                try {
                                    dateStart[0] = sdf.parse(startTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                selectedDate.setTime(dateStart[0]);
                                timePickerView.setDate(selectedDate);
                                tvStartTime.setTextColor(getResources().getColor(R.color.colorPrimary));
                                tvEndTime.setTextColor(getResources().getColor(R.color.deep_gray));
                                // From now on, wheel moves write startTime.
                                type = 0;
                            }
                        });
                        tvEndTime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    dateEnd[0] = sdf.parse(endTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                selectedDate.setTime(dateEnd[0]);
                                timePickerView.setDate(selectedDate);
                                tvStartTime.setTextColor(getResources().getColor(R.color.deep_gray));
                                tvEndTime.setTextColor(getResources().getColor(R.color.colorPrimary));
                                // From now on, wheel moves write endTime.
                                type = 1;
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An inverted range shows a message and leaves the picker open.
                                // Equal ends are allowed, which gives a single day.
                                long start = DateUtils.getStringToDate(startTime, "yyyy年MM月dd日");
                                long end = DateUtils.getStringToDate(endTime, "yyyy年MM月dd日");
                                if (start > end) {
                                    showLong("开始时间不能大于结束时间");
                                } else {
                                    // returnData hands the wheel date to the OnTimeSelectListener
                                    // above, which runs the query. dismiss then closes the picker.
                                    timePickerView.returnData();
                                    timePickerView.dismiss();
                                }
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Back to the range the label shows, the one last confirmed.
                                String[] range = tvDate.getText().toString().split("-");
                                // A label "A-B" splits into two pieces, so the start gets A and
                                // the end gets B. A single-day label gives one piece, so both ends
                                // get that date. dataRange is not touched.
                                startTime = range[0];
                                endTime = range[range.length - 1];
                                timePickerView.dismiss();
                            }
                        });
                    }
                })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Every wheel movement writes straight into startTime or endTime;
                        // Cancel puts back the range last confirmed.
                        if (type == 0) {
                            tvStartTime.setText(sdf.format(date));
                            startTime = sdf.format(date);
                        } else {
                            tvEndTime.setText(sdf.format(date));
                            endTime = sdf.format(date);
                        }
                    }
                })
                .setContentTextSize(16)
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "秒")
                .setLineSpacingMultiplier(3)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setOutSideCancelable(false)
                .build();
        timePickerView.show();
    }

}
