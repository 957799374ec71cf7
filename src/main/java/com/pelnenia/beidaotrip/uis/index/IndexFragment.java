/*
 * Home-screen fragment that shows the current area's name and weather, a banner of home pictures,
 * a six-entry action grid and a notice list. On first view creation it binds views, builds the
 * grid data, loads the banner and calls updateArea, which sends the area-list, bus-URL, notice and
 * weather requests. Pull-to-refresh, the area picker and the location prompt all call updateArea
 * again. Between onStart and onStop a one-shot timer re-arms itself to reload notices every ten
 * seconds through mHandler. The selected banner page sets the status bar and border color, and
 * onStop resets it to the primary color.
 */
package com.pelnenia.beidaotrip.uis.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.blankj.utilcode.util.BarUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gcssloop.widget.RCRelativeLayout;
import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.dialog.DialogUtils;
import com.pelnenia.beidaotrip.globals.BusUrl;
import com.pelnenia.beidaotrip.models.api.ApiClient;
import com.pelnenia.beidaotrip.models.api.ResponseListener;
import com.pelnenia.beidaotrip.models.api.bean.Area;
import com.pelnenia.beidaotrip.models.api.bean.AreaUrl;
import com.pelnenia.beidaotrip.models.api.bean.Notice;
import com.pelnenia.beidaotrip.models.api.bean.Weather;
import com.pelnenia.beidaotrip.models.api.bean.request.ApiRequest;
import com.pelnenia.beidaotrip.models.api.bean.result.HomePic;
import com.pelnenia.beidaotrip.models.data.DataModel;
import com.pelnenia.beidaotrip.models.locations.LocationModel;
import com.pelnenia.beidaotrip.uis.base.TntCacheFragment;
import com.pelnenia.beidaotrip.uis.common.LoginActivity;
import com.pelnenia.beidaotrip.uis.index.items.BusQueryItem;
import com.pelnenia.beidaotrip.uis.index.items.CustomizeItem;
import com.pelnenia.beidaotrip.uis.index.items.FeedbackItem;
import com.pelnenia.beidaotrip.uis.index.items.IndexItem;
import com.pelnenia.beidaotrip.uis.index.items.RouteItem;
import com.pelnenia.beidaotrip.uis.index.items.TravelItem;
import com.pelnenia.beidaotrip.uis.index.items.VillageBusItem;
import com.quatator.comm.ui.DefWeb;
import com.pelnenia.beidaotrip.views.TntMeasureGridView;
import com.pelnenia.beidaotrip.views.TntMeasureListView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.orhanobut.dialogplus.OnItemClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jboss.netty.util.HashedWheelTimer;
import org.jboss.netty.util.Timeout;
import org.jboss.netty.util.Timer;
import org.jboss.netty.util.TimerTask;

/**
 * 首页告示界面的Fragment
 *
 */
public class IndexFragment extends TntCacheFragment implements LocationModel.LocationObserver{

    /**
     * Message code shared by the timer task and mHandler; it only identifies the refresh message.
     */
    private static final int NOTICE_REFRESH_MSG = 22;
    /**
     * Delay in seconds, used both when the timer first starts and each time the handler re-arms
     * it.
     */
    private static final int NOTICE_REFRESH_TIME_TICK = 10;

    @BindView(R.id.scroll_container)
    ScrollView mScrollContainer;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_weather)
    TextView mTvWeather;
    @BindView(R.id.convenient_banner)
    ConvenientBanner mBanner;
    @BindView(R.id.gv_indexs)
    TntMeasureGridView mGvIndexs;
    @BindView(R.id.lv_notices)
    TntMeasureListView mLvNotices;
    @BindView(R.id.iv_bottom)
    SimpleDraweeView mIvBottom;
    @BindView(R.id.layout_border)
    RCRelativeLayout mLayoutBorder;

    Unbinder unbinder;

    /**
     * One ARGB background per grid position, read by position in IndexGridAdapter.getView. It must
     * have at least as many entries as mIndexItems (six each here), or getView throws
     * ArrayIndexOutOfBoundsException.
     */
    @ColorInt
    private int[] mIndexColorInts;
    /**
     * Holds only banner pictures (bottom-position pictures are left out), in the same order as
     * mBannerImages, so a banner page index is also an index into this list.
     */
    private List<HomePic> mHomePics = new ArrayList<>();
    /**
     * Last selected banner page; -1 until the banner reports a page, which makes autoBorderColor
     * use the primary color.
     */
    private int mHomePicIndex = -1;
    private ArrayList<String> mBannerImages = new ArrayList<>();

    private List<IndexItem> mIndexItems;
    private NoticesAdapter mAdapterNotices;
    /**
     * Non-null only while the notice refresh runs: startNoticesTimer creates it, and
     * stopNoticesTimer stops it and sets it back to null.
     */
    private Timer mTimer = null;
    /**
     * One-shot task that runs on the timer's own thread. It only posts NOTICE_REFRESH_MSG, so the
     * request and the adapter update happen on mHandler's thread.
     */
    private TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run(Timeout timeout) throws Exception {
            Message.obtain(mHandler, NOTICE_REFRESH_MSG).sendToTarget();
        }
    };
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick reloads the notices and schedules the next one-shot timeout, which gives a
            // repeating refresh. The null check ends the chain once stopNoticesTimer has run, even
            // if a message was already posted.
            if (msg.what == NOTICE_REFRESH_MSG) {
                //更新通知列表
                getNewNoticeList();

                //开始下一次定时器（定时器可能已被停止）
                if (mTimer != null) {
                    mTimer.newTimeout(mTimerTask, NOTICE_REFRESH_TIME_TICK, TimeUnit.SECONDS);
                }
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        // The callback does all setup, and its order matters: views must be bound before initViews
        // and updateArea use them, and initDatas must fill the colors and items that the grid
        // adapter reads.
        return setContentView(inflater, container, R.layout.fragment_index, new IFirstViewCreated() {
            @Override
            public void onFirstViewCreated(View rootView) {
                unbinder = ButterKnife.bind(getFragmentContext(), rootView);

                initDatas();
                initViews();

                //初始化区域
                updateArea();

                // Registered last, so a location fix can only arrive after the views and area text
                // exist; onReceiveLocation removes it again after the first usable fix.
                LocationModel.getInstance().addLocationObserver(IndexFragment.this);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initDatas(){
        //Index菜单颜色的缓存
        mIndexColorInts = new int[]{
                0xFF0EA9EE,
                0xFF0EA9EE,
                0xFF0EA9EE,
                0xFF5AC886,
                0xFF5AC886,
                0xFF5AC886
        };

        //Indexes的缓存
        mIndexItems = new ArrayList<>();
        // Grid order is the order of these adds; onIndexItemClick and the color array use the same
        // positions.
        mIndexItems.add(new BusQueryItem(this));
        mIndexItems.add(new VillageBusItem(this));
        mIndexItems.add(new RouteItem(this));
        mIndexItems.add(new CustomizeItem(this));
        mIndexItems.add(new TravelItem(this));
        mIndexItems.add(new FeedbackItem(this));
    }

    /**
     * 初始化界面
     */
    private void initViews(){
        //初始化首页图片的轮播广告
        initBanner();

        //初始化Index菜单
        IndexGridAdapter adapterIndex = new IndexGridAdapter(getActivityContext());
        mGvIndexs.setAdapter(adapterIndex);

        //初始化告示列表
        mAdapterNotices = new NoticesAdapter(getActivityContext());
        mLvNotices.setAdapter(mAdapterNotices);

        //滑动刷新装饰的控件
        mPtrFrame.disableWhenHorizontalMove(true);
        // A pull starts only when the scroll container can no longer scroll up. The refresh reruns
        // updateArea, and the spinner is closed by the notice request's callbacks, not by the
        // other three requests.
        mPtrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mScrollContainer, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                updateArea();
            }
        });
    }

    /**
     * 初始化首页图片的轮播广告
     */
    private void initBanner(){
        ApiRequest request = new ApiRequest();
        ApiClient.getInstance().getHomePic(request, getActivity(), new ResponseListener<List<HomePic>>() {
            @Override
            public void onSuccess(String resultMessage, List<HomePic> result) {
                mHomePics.clear();
                if (result != null) {
                    // Each entry either joins the banner list or, if marked bottom and it has a
                    // non-empty path, becomes the bottom image; a bottom entry with an empty path
                    // is dropped.
                    for (HomePic h : result) {
                        if (!h.isImagePositionBottom()) {
                            mHomePics.add(h);
                        } else if (!TextUtils.isEmpty(h.getPicPath())){
                            //如果是底部图片，初始化一次
                            mIvBottom.setImageURI(h.getPicPath());
                        }
                    }
                }

                // Banner URLs are copied from mHomePics rather than from result, which keeps page
                // indexes aligned for autoBorderColor. For example, results [top A, bottom B, top
                // C] give mHomePics and pages [A, C], so page 1 maps to C.
                if (result != null) {
                    for (HomePic h : mHomePics) {
                        mBannerImages.add(h.getPicPath());
                    }
                }

                // Each page view is inflated from item_localimage and filled by
                // NetworkImageHolderView.updateUI with one picture path.
                mBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public NetworkImageHolderView createHolder(View itemView) {
                        return new NetworkImageHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_localimage;
                    }
                }, mBannerImages)
                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                        .setOnPageChangeListener(new OnPageChangeListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            }

                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            }

                            @Override
                            public void onPageSelected(int index) {
                                // Stored so that onStart can reapply this page's color when the
                                // fragment starts again.
                                mHomePicIndex = index;
                                autoBorderColor(mHomePicIndex);
                            }
                        })
                        .startTurning(8000);
            }

            @Override
            public void onFail(String resultMessage) {
                // On failure the banner gets no pages and mHomePicIndex stays -1, so the border
                // keeps the primary color.
                showMessage(resultMessage);
            }
        });
    }

    /**
     * 根据首页图片的背景色自适应顶部状态框及外边框的背景颜色
     * @param homePicIndex
     */
    private void autoBorderColor(int homePicIndex){
        // Falls back to colorPrimary when no page is selected (-1), when the picture has no color
        // code, or when Color.parseColor rejects the code. For example, a code that is not a color
        // string throws, and defColor is kept. The banner's page index is used directly on
        // mHomePics.
        int defColor = getResources().getColor(R.color.colorPrimary);
        int color = defColor;

        if (mHomePics != null && mBanner != null && homePicIndex != -1) {
            HomePic homePic = mHomePics.get(homePicIndex);
            if (!TextUtils.isEmpty(homePic.getColorCode())) {
                try {
                    color = Color.parseColor(homePic.getColorCode());
                } catch (Exception e) {
                    color = defColor;
                }
            }
        }

        setBorderColor(color);
    }

    /**
     * 重置边框及顶部状态框的颜色
     */
    private void resetBorderColor(){
        // Called from onStop, so the status bar and border go back to the primary color while the
        // fragment is stopped.
        setBorderColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * 设置边框颜色，同时自动设置顶部状态框的颜色
     */
    private void setBorderColor(int color){
        //更新顶部状态框的颜色
        BarUtils.setStatusBarColor(getActivity(), color);

        //更新边框颜色
        if (mLayoutBorder != null) {
            // The status bar color is set even when the border view is null; only the border
            // update is skipped.
            mLayoutBorder.setBackgroundColor(color);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starting here and stopping in onStop limits notice polling to the time the fragment is
        // started. A repeated onStart adds no second timer, because startNoticesTimer does nothing
        // while mTimer exists.
        startNoticesTimer();
        autoBorderColor(mHomePicIndex);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping and nulling mTimer also keeps an already-posted message from re-arming the
        // refresh.
        stopNoticesTimer();
        resetBorderColor();
    }

    /**
     * 启动通知定时器
     */
    public void startNoticesTimer() {
        if (mTimer == null) {
            // Each start creates a new HashedWheelTimer, because the stopped one is discarded. The
            // first timed reload comes one tick after the start; the immediate load comes from
            // updateArea.
            mTimer = new HashedWheelTimer();
            mTimer.newTimeout(mTimerTask, NOTICE_REFRESH_TIME_TICK, TimeUnit.SECONDS);
        }
    }

    /**
     * 停止通知定时器
     */
    public void stopNoticesTimer() {
        if (mTimer != null) {
            mTimer.stop();
            mTimer = null;
        }
    }

    /**
     * 更新Index界面的Area相关数据
     */
    private void updateArea() {
        // The name is shown at once. The notice and weather requests read the area's code back
        // from DataModel themselves.
        Area a = DataModel.getInstance().getCurArea();
        mTvArea.setText(a.name);

        // Four independent requests; they may complete in any order.
        getAreas();
        getAreaUrl(a);
        getNewNoticeList();
        getWeather();
    }

    /**
     * 获取所有区域
     */
    private void getAreas() {
        ApiClient.getInstance().getAreas(getActivityContext(), new ResponseListener<List<Area>>() {
            @Override
            public void onSuccess(String resultMessage, List<Area> result) {
                // The result is stored unchanged, null included; showAreaSelector later reads this
                // list.
                DataModel.getInstance().setAreas(result);
            }

            @Override
            public void onFail(String resultMessage) {
                showMessage(resultMessage);
            }
        });
    }

    /**
     * 根据area名称获取对应的公交及乡村公交地址
     */
    private void getAreaUrl(Area area){
        ApiRequest request = new ApiRequest();
        // The bus-URL lookup is keyed by area name, while notices and weather use the area code.
        request.addParam("areaName", area.name);

        ApiClient.getInstance().getAreaUrl(request, getActivityContext(), new ResponseListener<AreaUrl>() {
            @Override
            public void onSuccess(String resultMessage, AreaUrl result) {
                if (result != null) {
                    // Both default flags are written onto the current-area object held by
                    // DataModel. The URLs go into BusUrl's static fields, and an empty URL leaves
                    // the previous one in place.
                    DataModel.getInstance().getCurArea().nckyIsDefault = result.nckyIsDefault;
                    DataModel.getInstance().getCurArea().ssgjIsDefault = result.ssgjIsDefault;
                    if (!TextUtils.isEmpty(result.ssgjurl)) {
                        BusUrl.URL_BUS = result.ssgjurl;
                    }
                    if (!TextUtils.isEmpty(result.nckyurl)) {
                        BusUrl.URL_VILLAGE= result.nckyurl;
                    }
                }
            }

            @Override
            public void onFail(String resultMessage) {
                showMessage(resultMessage);
            }
        });
    }

    /**
     * 获取最新的通知列表
     */
    private void getNewNoticeList() {
        ApiRequest request = new ApiRequest();
        // Reads the current area each time, so after an area change the next timer tick also loads
        // that area's notices.
        request.addParam("region", DataModel.getInstance().getCurArea().code);

        ApiClient.getInstance().getNewNoticeList(request, getActivityContext(), new ResponseListener<List<Notice>>() {
            @Override
            public void onSuccess(String resultMessage, List<Notice> result) {
                // The adapter keeps the returned list itself; a null result shows an empty list.
                mAdapterNotices.setNotices(result);
                mAdapterNotices.notifyDataSetChanged();

                mPtrFrame.refreshComplete();
            }

            @Override
            public void onFail(String resultMessage) {
                // A failed request empties the list instead of keeping the old notices, and it
                // still ends the pull-to-refresh.
                mAdapterNotices.setNotices(null);
                mAdapterNotices.notifyDataSetChanged();

                mPtrFrame.refreshComplete();
            }
        });
    }

    /**
     * 根据Area code 获取相应区域的天气
     */
    private void getWeather(){
        ApiRequest request = new ApiRequest();
        // The area code is sent as cityCode. On a null result or a failure, the previous weather
        // text stays.
        request.addParam("cityCode", DataModel.getInstance().getCurArea().code);

        ApiClient.getInstance().getWeatherByAreaCode(request, getActivityContext(), new ResponseListener<Weather>() {
            @Override
            public void onSuccess(String resultMessage, Weather result) {
                if (result != null) {
                    mTvWeather.setText(result.getWeatherDesc());
                }
            }

            @Override
            public void onFail(String resultMessage) {
                showMessage(resultMessage);
            }
        });
    }

    /**
     * 选择场区
     */
    @OnClick(R.id.tv_area)
    public void showAreaSelector() {
        // Names are built in list order, so a clicked position maps straight back to
        // areas.get(position); an empty list gives a dialog with no items.
        final List<Area> areas = DataModel.getInstance().getAreas();
        final int len = areas.size();
        String[] ss = new String[len];
        for (int i = 0; i < len; i++) {
            ss[i] = areas.get(i).name;
        }

        // Shows the area names in a three-column grid, centered.
        DialogPlus dialog = DialogPlus.newDialog(getActivityContext())
                .setContentHolder(new GridHolder(3))
                .setAdapter(new ArrayAdapter<>(getActivityContext(), R.layout.dialog_grid_item, R.id.text, ss))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // The chosen area is saved first, because updateArea reads it back from
                        // DataModel.
                        DataModel.getInstance().setArea(areas.get(position));
                        updateArea();

                        dialog.dismiss();
                    }
                })
                .setGravity(Gravity.CENTER)
                .create();
        dialog.show();
    }

    /**
     * 通知更多
     */
    @OnClick(R.id.layout_more)
    public void toNoticesMore() {
        // Opens the full notice page for the current area code in DefWeb through the "url" extra.
        Intent in = new Intent(getActivityContext(), DefWeb.class);
        in.putExtra("url", BusUrl.getNoticesUrl(DataModel.getInstance().getCurArea().code));
        startActivity(in);
    }

    //----------------------------------------------------------------------------------------------------------------//
    //-------------------Index的相关操作-------------------//
    //----------------------------------------------------------------------------------------------------------------//

    public class IndexGridAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public IndexGridAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Returns 0 while mIndexItems is null, so the grid shows nothing before initDatas has
            // run.
            return mIndexItems == null ? 0 : mIndexItems.size();
        }

        @Override
        public IndexItem getItem(int position) {
            return mIndexItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated and its holder stored as the tag. A recycled row brings its
            // holder back through the tag, so the views are looked up only once per row.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.grid_item_index, parent, false);

                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The position picks both the background color and the item. For example, position 3
            // gets the second color value and CustomizeItem.
            int colorInt = mIndexColorInts[position];
            IndexItem item = mIndexItems.get(position);
            viewHolder.mIvIcon.setBackgroundResource(item.getIconRes());
            viewHolder.mTvText.setText(getString(item.getTextStrRes()));

            convertView.setBackgroundColor(colorInt);
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.tv_text)
            TextView mTvText;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @OnItemClick(R.id.gv_indexs)
    public void onIndexItemClick(int index) {
        // The clicked grid position is the index into mIndexItems, so each entry runs its own
        // goAction.
        mIndexItems.get(index).goAction();
    }

    //----------------------------------------------------------------------------------------------------------------//
    //-------------------Notices的相关操作-------------------//
    //----------------------------------------------------------------------------------------------------------------//

    public static class NoticesAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mInflater;
        private List<Notice> mNotices;

        public NoticesAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        /**
         * Keeps the given list by reference. Callers must call notifyDataSetChanged themselves, as
         * getNewNoticeList does.
         */
        public void setNotices(List<Notice> list) {
            mNotices = list;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so getView and getItem are not reached for it.
            return mNotices == null ? 0 : mNotices.size();
        }

        @Override
        public Notice getItem(int position) {
            return mNotices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_item_msg, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            Notice notice = mNotices.get(position);
            viewHolder.mTvTitle.setText(notice.getTitle());
            // Only the title and date are filled; mTvDot keeps whatever the layout gives it.
            viewHolder.mTvTime.setText(notice.getCreateTime("yyyy-MM-dd"));

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.tv_dot)
            TextView mTvDot;
            @BindView(R.id.tv_title)
            TextView mTvTitle;
            @BindView(R.id.tv_time)
            TextView mTvTime;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @OnItemClick(R.id.lv_notices)
    public void onNoticeClick(int position) {
        // The position is resolved against the list the adapter holds now, and only the notice's
        // id is sent on.
        Notice n = mAdapterNotices.getItem(position);
        getNoticeDetail(n.getThisId());
    }

    /**
     * 获取Notice详情
     *
     * @param noticeId
     */
    private void getNoticeDetail(String noticeId) {
        ApiRequest request = new ApiRequest();
        request.addParam("id", noticeId);

        ApiClient.getInstance().getNoticeDetail(request, getActivityContext(), new ResponseListener<String>() {
            @Override
            public void onSuccess(String resultMessage, String result) {
                // The detail response is a URL opened in DefWeb; an empty result shows the
                // server message instead.
                if (TextUtils.isEmpty(result)) {
                    showMessage(resultMessage);
                } else {
                    Intent in = new Intent(getActivityContext(), DefWeb.class);
                    in.putExtra("url", result);
                    startActivity(in);
                }
            }

            @Override
            public void onFail(String resultMessage) {
                showMessage(resultMessage);
            }
        });
    }

    //----------------------------------------------------------------------------------------------------------------//
    //-------------------Banner的相关操作-------------------//
    //----------------------------------------------------------------------------------------------------------------//
    public class NetworkImageHolderView extends Holder<String> {
        private SimpleDraweeView imageView;
        private Context context;

        private NetworkImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            // Caches the image view that updateUI fills for each page.
            imageView = itemView.findViewById(R.id.image_view);
        }

        @Override
        public void updateUI(String data) {
            // data is one picture path from mBannerImages.
            imageView.setImageURI(data);
        }
    }

    //----------------------------------------------------------------------------------------------------------------//
    //-------------------Login的相关操作-------------------//
    //----------------------------------------------------------------------------------------------------------------//

    // 跳转到登录页面
    public void toLogin() {
        // Opens the login screen from this fragment's activity context.
        startActivity(new Intent(getActivityContext(), LoginActivity.class));
    }

    //----------------------------------------------------------------------------------------------------------------//
    //-------------------其它相关操作-------------------//
    //----------------------------------------------------------------------------------------------------------------//

    @Override
    public void onReceiveLocation(BDLocation location) {

        // A fix with 0 or Double.MIN_VALUE on either axis is ignored. Because this returns before
        // the observer is removed, the fragment keeps listening until a usable fix arrives.
        if (location == null || location.getLongitude() == 0 || location.getLongitude() == Double.MIN_VALUE
                || location.getLatitude() == 0 || location.getLatitude() == Double.MIN_VALUE) {
            return;
        } else {
            getArea(location);
        }

        //只是首次定位切换场区的提示，所以移除该观察者
        LocationModel.getInstance().removeLocationObserver(this);
    }

    /**
     * 根据地理位置获取区域信息
     */
    private void getArea(final BDLocation location) {
        ApiRequest request = new ApiRequest();
        // Sent as latitude,longitude with %f's six decimals; for example, 10.5 and 20.25 give
        // "10.500000,20.250000".
        request.addParam("location", String.format("%f,%f", location.getLatitude(), location.getLongitude()));

        ApiClient.getInstance().getAreaByCoordinate(request, getActivityContext(), new ResponseListener<Area>() {
            @Override
            public void onSuccess(String resultMessage, Area result) {
                if (result != null) {
                    Area curArea = DataModel.getInstance().getCurArea();

                    // The prompt appears only for an area that DataModel accepts and whose code
                    // differs from the current one, ignoring case; a failed request shows nothing.
                    if (DataModel.getInstance().isAreaValid(result)) {
                        if(!curArea.code.equalsIgnoreCase(result.code)){
                            showChangeAreaByLocationDialog(result);
                        }
                    }
                }

            }

            @Override
            public void onFail(String resultMessage) {
            }
        });
    }

    /**
     * 根据定位区域和当前区域的比较弹出一个定位切换的Dialog
     * @param area
     */
    private void showChangeAreaByLocationDialog(final Area area){
        DialogUtils.showDialog(
                getActivityContext(),
                true,
                true,
                "定位显示你在" + area.name + "，是否切换？",
                null,
                "切换",
                true,
                new DialogUtils.BtnListener() {
                    @Override
                    public void onBtn() {
                        //切换到定位区域
                        DataModel.getInstance().setArea(area);
                        // Confirming stores the located area and reloads the name, URLs, notices
                        // and weather, the same way the area picker does.
                        updateArea();
                    }
                }
        );
    }
}
