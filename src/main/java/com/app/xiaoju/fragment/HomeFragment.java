/*
 * Home tab: a header with total and today's income, four shortcut images that open task screens,
 * and a task list filled by HomePresenter. The income text comes from the user stored in
 * MyApplication. It is redrawn in initView and again whenever a UserInfoModel is posted on
 * EventBus. Tapping a task records it and asks the presenter to click it. On success the detail
 * screen opens with the returned id; on failure a dialog offers to give the task up using the
 * recorded id.
 */
package com.app.xiaoju.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.xiaoju.R;
import com.app.xiaoju.activity.EasyTaskActivity;
import com.app.xiaoju.activity.HighTaskActivity;
import com.app.xiaoju.activity.HomeRecyclerItemDetailsActivity;
import com.app.xiaoju.activity.InviteTaskActivity;
import com.app.xiaoju.activity.MagnanimityTaskActivity;
import com.app.xiaoju.activity.MainActivity;
import com.app.xiaoju.adapter.HomeRecyclerAdapter;
import com.app.xiaoju.application.MyApplication;
import com.app.xiaoju.fragment.basefragment.MvpLazyLoadFragment;
import com.app.xiaoju.model.ClickModel;
import com.app.xiaoju.model.GiveUpModel;
import com.app.xiaoju.model.TaskModel;
import com.app.xiaoju.model.UserInfoModel;
import com.app.xiaoju.model.UserTokenModel;
import com.app.xiaoju.mvp.presenter.HomePresenter;
import com.app.xiaoju.mvp.view.HomeView;
import com.app.xiaoju.widget.GiveUpDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.UMAuthListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends MvpLazyLoadFragment<HomePresenter> implements HomeView, View.OnClickListener {
    private RecyclerView homeRecyclerItem;
    /** 总收入 */
    private TextView homeTitleTotalText;
    /** 今日收入 */
    private TextView homeTitleTodayMoneyText;

    private HomeRecyclerAdapter adapter;

    private ImageView titleLayoutLeftImage;
    private TextView titleLayoutLeftText;
    private ImageView titleLayoutRightImage;
    private View titleLayoutToolbar;

    /**
     * Id of the last tapped task, kept so that the give-up dialog shown after a failed click can
     * send it.
     */
    private int high_id;
    private TaskModel.ListBean item;

    private UMAuthListener umAuthListener;

    @Override
    protected int setContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // This needs the matching unregister in onDestroy; without it EventBus would keep posting
        // to a destroyed fragment and keep it in memory.
        EventBus.getDefault().register(this);
        homeTitleTotalText = findViewById(R.id.home_title_total_text);
        homeTitleTodayMoneyText = findViewById(R.id.home_title_today_money_text);
        titleLayoutLeftImage = findViewById(R.id.title_layout_left_image);
        titleLayoutLeftText = findViewById(R.id.title_layout_left_text);
        titleLayoutRightImage = findViewById(R.id.title_layout_right_image);
        titleLayoutToolbar = findViewById(R.id.title_layout_toolbar);

        ImmersionBar.setTitleBar(getActivity(), titleLayoutToolbar);
        // The user info may have arrived before this view existed to receive its event.
        initData();
    }

    @Override
    protected void lazyLoad() {
        homeRecyclerItem = findViewById(R.id.home_recycler_item);
        mvpPresenter.getTask(10);
        homeRecyclerItem.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeRecyclerAdapter();
        homeRecyclerItem.setAdapter(adapter);
        // The empty layout shows while the adapter has no rows, until getTaskModelSuccess supplies
        // some.
        adapter.setEmptyView(R.layout.home_no_massage_layout);
        // The header is inflated against the list's parent with attach set to false, so it takes
        // that parent's layout params without being added to it; addHeaderView then puts it above
        // the task rows.
        View headView = getLayoutInflater().inflate(R.layout.home_head_view,(ViewGroup) homeRecyclerItem.getParent(),false);
        ImageView hightTaskImg = headView.findViewById(R.id.hight_task_img);
        ImageView easyTaskImg = headView.findViewById(R.id.easy_task_img);
        ImageView inviteTaskImg = headView.findViewById(R.id.invite_task_img);
        ImageView magnanimityTaskImg = headView.findViewById(R.id.magnanimity_task_img);
        hightTaskImg.setOnClickListener(this);
        easyTaskImg.setOnClickListener(this);
        inviteTaskImg.setOnClickListener(this);
        magnanimityTaskImg.setOnClickListener(this);

        adapter.addHeaderView(headView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                item = (TaskModel.ListBean) adapter.getItem(i);
                high_id = item.getHigh_id();
                mvpPresenter.getClick(10, high_id);
            }
        });
    }

    private void initData(){
        UserInfoModel userInfo = MyApplication.getUserInfo();
        // With no stored user the labels keep their layout text; the event handler below calls
        // this again once user data is posted.
        if (userInfo!= null){
            String balance = userInfo.getBalance();
            String today_money = userInfo.getToday_money();
            // Empty or null values show as 0, so a balance of "" gives 累计收入：0元 and a balance of
            // "12.5" gives 累计收入：12.5元.
            homeTitleTotalText.setText("累计收入："+(TextUtils.isEmpty(balance)?"0":balance)+"元");
            homeTitleTodayMoneyText.setText("今日收入："+(TextUtils.isEmpty(today_money)?"0":today_money)+"元");
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which the setText calls in initData
     * require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(UserInfoModel model) {
        // The posted model is only checked for null; the labels are redrawn from MyApplication's
        // stored user, so the sender must store the user there before posting.
        if (model!=null){
            initData();
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this, getActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.magnanimity_task_img:
                toActivity(MagnanimityTaskActivity.class );
                break;
            case R.id.easy_task_img:
                toActivity(EasyTaskActivity.class );
                break;
            case R.id.invite_task_img:
                toActivity(InviteTaskActivity.class );
                break;
            case R.id.hight_task_img:
                toActivity(HighTaskActivity.class);
                break;
        }
    }

    @Override
    public void getTaskModelSuccess(TaskModel model) {
        // The whole list is replaced, and the header stays because it belongs to the adapter, not
        // to the data.
        adapter.setNewInstance(model.getList());
    }

    /**
     * Failure is ignored, so the list keeps its previous rows or the empty view.
     */
    @Override
    public void getTaskModelFail(String message) {
    }


    @Override
    public void getClickSuccess(ClickModel model) {
        Bundle bundle = new Bundle();
        // The response's tid, not the tapped item's id, is passed under the bundle key high_id.
        bundle.putString("high_id", model.getTid());
        toActivity(HomeRecyclerItemDetailsActivity.class, bundle);
    }

    @Override
    public void getClickFail(String message) {
        // Any click failure offers to give up the tapped task. Confirming sends getGiveUp with the
        // stored high_id and closes the dialog, and the result only shows a toast.
        GiveUpDialog giveUpDialog = new GiveUpDialog(getContext());
        giveUpDialog.findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mvpPresenter.getGiveUp(10, high_id);
                giveUpDialog.dismiss();
            }
        });
        giveUpDialog.show();
    }

    @Override
    public void getTokenSuccess(UserTokenModel model) {
        // A null model goes to getTokenFail with a fixed message instead of opening MainActivity.
        if (model != null) {
                toActivity(MainActivity.class);


        } else {
            getTokenFail("获取失败");
        }
    }

    @Override
    public void getTokenFail(String message) {
        showToast(message);
    }

    @Override
    public void getGiveUpSuccess(GiveUpModel model) {
        showToast("放弃任务成功");
    }

    @Override
    public void getGiveUpFail(String message) {
        showToast("放弃任务失败");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Adds dark status-bar icons and fitting to system windows on top of the base class's
        // setup.
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true).init();
    }
}
