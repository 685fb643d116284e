/*
 * Main screen that hosts three fragments in a ViewPager linked to a TabLayout, with local titles
 * shown first. initData then asks the presenter for server tab titles and for the user info.
 * getTableSuccess renames the tabs by position. getUserInfoSuccess stores the user info in
 * MyApplication and posts it on EventBus. Both failure callbacks show a toast.
 */
package com.app.xiaoju.activity;

import androidx.viewpager.widget.ViewPager;

import com.app.xiaoju.R;
import com.app.xiaoju.activity.BaseaAtivity.MvpActivity;
import com.app.xiaoju.adapter.BaseFragmentAdapter;
import com.app.xiaoju.adapter.BaseFragmentAdapter.ViewPagerFragmentModel;
import com.app.xiaoju.application.MyApplication;
import com.app.xiaoju.fragment.FoundFragment;
import com.app.xiaoju.fragment.HomeFragment;
import com.app.xiaoju.fragment.MineFragment;
import com.app.xiaoju.model.TableModel;
import com.app.xiaoju.model.UserInfoModel;
import com.app.xiaoju.mvp.presenter.MainPresenter;
import com.app.xiaoju.mvp.view.MainView;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: home, discover and mine tabs; the tab titles and the user info come from the server.
 */
public class MainActivity extends MvpActivity<MainPresenter> implements MainView {
    private ViewPager mainVp;
    private TabLayout mainTab;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mainVp = findViewById(R.id.main_vp);
        mainTab = findViewById(R.id.main_tab);
        List<ViewPagerFragmentModel> viewPagerFragmentModels = new ArrayList<>();
        viewPagerFragmentModels.add(new ViewPagerFragmentModel(new HomeFragment(), "首页"));
        viewPagerFragmentModels.add(new ViewPagerFragmentModel(new FoundFragment(), "发现"));
        viewPagerFragmentModels.add(new ViewPagerFragmentModel(new MineFragment(), "我的"));
        // The order of this list fixes the tab positions 0 to 2, and getTableSuccess renames the
        // tabs by those positions.
        mainVp.setAdapter(new BaseFragmentAdapter<>(getSupportFragmentManager(), viewPagerFragmentModels));
        // Creates one tab per adapter page, so the tabs exist before any server reply arrives.
        mainTab.setupWithViewPager(mainVp);
    }

    @Override
    protected void initData() {
        mvpPresenter.getTable();
        mvpPresenter.getUserInfo();
    }

    @Override
    public void getTableSuccess(TableModel model) {
        List<String> tab = model.getTab();
        // Bounded by both sizes. If the server sends 2 titles, only tabs 0 and 1 change; if it
        // sends 5, the last 2 are ignored.
        for (int i = 0; i < tab.size() && i < mainTab.getTabCount(); i++) {
            mainTab.getTabAt(i).setText(tab.get(i));
        }
    }

    @Override
    public void getTableFail(String s) {
        showToast(s);
    }

    @Override
    public void getUserInfoSuccess(UserInfoModel model) {
        // HomeFragment reads the stored info when this event reaches it.
        MyApplication.setUserInfo(model);
        // EventBus.post is not sticky, so only subscribers registered at this moment receive the
        // model.
        EventBus.getDefault().post(model);
    }

    @Override
    public void getUserInfoFail(String s) {
        showToast(s);
    }
}
