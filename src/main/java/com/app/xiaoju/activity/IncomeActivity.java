/*
 * Shows income in two tabs, each a MyIncomeFragment given a different type argument. initView sets
 * up the title bar, makes the back arrow finish the screen, and calls initVp to build the pager
 * and bind the tab strip to it. initData does nothing here.
 */
package com.app.xiaoju.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.app.xiaoju.R;
import com.app.xiaoju.activity.BaseaAtivity.MvpActivity;
import com.app.xiaoju.adapter.BaseFragmentAdapter;
import com.app.xiaoju.adapter.BaseFragmentAdapter.ViewPagerFragmentModel;
import com.app.xiaoju.fragment.MyIncomeFragment;
import com.app.xiaoju.mvp.presenter.IncomePresenter;
import com.app.xiaoju.mvp.view.IncomeView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class IncomeActivity extends MvpActivity<IncomePresenter> implements IncomeView {

    private ImageView titleLayoutLeftImage;
    private TextView titleLayoutMiddenText;
    private Toolbar titleLayoutToolbar;
    private TabLayout incomeTab;
    private ViewPager incomeVp;


    @Override
    protected IncomePresenter createPresenter() {
        return new IncomePresenter(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_income;
    }

    @Override
    protected void initView() {
        titleLayoutLeftImage = findViewById(R.id.title_layout_left_image);
        titleLayoutMiddenText = findViewById(R.id.title_layout_midden_text);
        titleLayoutToolbar = findViewById(R.id.title_layout_toolbar);

        titleLayoutLeftImage.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setVisibility(View.VISIBLE);
        titleLayoutMiddenText.setText("收入明细");
        titleLayoutMiddenText.setTextColor(Color.BLACK);
        titleLayoutMiddenText.setTextSize(16);

        titleLayoutLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        incomeTab = findViewById(R.id.income_tab);
        incomeVp = findViewById(R.id.income_vp);
        // initVp uses incomeTab and incomeVp, so it must run after both lookups above.
        initVp();

    }

    private void initVp() {
        MyIncomeFragment fragment1 = new MyIncomeFragment();
        MyIncomeFragment fragment2 = new MyIncomeFragment();
        Bundle bundle1 = new Bundle();
        // MyIncomeFragment reads "type".
        bundle1.putInt("type",1);
        fragment1.setArguments(bundle1);
        Bundle bundle2 = new Bundle();
        // The two tabs pass the values 1 and 3, and the order of the list below decides which tab
        // each one lands in.
        bundle2.putInt("type", 3);
        fragment2.setArguments(bundle2);
        List<ViewPagerFragmentModel> viewPagerFragmentModels = new ArrayList<>();
        ViewPagerFragmentModel taskIncome = new ViewPagerFragmentModel(fragment1, "任务收入");
        ViewPagerFragmentModel otherIncome = new ViewPagerFragmentModel(fragment2, "其他收入");
        viewPagerFragmentModels.add(taskIncome);
        viewPagerFragmentModels.add(otherIncome);
        // Page order follows list order: page 0 holds the type 1 fragment and page 1 the type 3
        // fragment.
        incomeVp.setAdapter(new BaseFragmentAdapter<MyIncomeFragment>(getSupportFragmentManager(), viewPagerFragmentModels));
        // setupWithViewPager builds the tabs from the adapter's pages, taking their labels from
        // the page titles, and keeps tab selection and page selection in step.
        incomeTab.setupWithViewPager(incomeVp);
    }

    @Override
    protected void initData() {

    }

}
