/*
 * Shows the discovery tab: a rounded banner, a sign-in button that opens FoundSignActivity, and
 * two ranking lists filled from FoundPresenter callbacks. initView binds the views and the click
 * listener. lazyLoad loads the banner, asks the presenter for data and creates both adapters. The
 * success callbacks write into those adapters, so they need lazyLoad to have run first.
 */
package com.app.xiaoju.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.xiaoju.R;
import com.app.xiaoju.activity.FoundSignActivity;
import com.app.xiaoju.adapter.IncomeAcceptAdapter;
import com.app.xiaoju.adapter.IncomeRankingAdapter;
import com.app.xiaoju.fragment.basefragment.MvpLazyLoadFragment;
import com.app.xiaoju.model.RankingModel;
import com.app.xiaoju.mvp.presenter.FoundPresenter;
import com.app.xiaoju.mvp.view.FoundView;
import com.app.xiaoju.utils.glide.GlideUtils;

public class FoundFragment extends MvpLazyLoadFragment<FoundPresenter> implements FoundView, View.OnClickListener {
    private ImageView foundImageView;
    private RecyclerView foundIncomeRankingList;
    private RecyclerView foundIncomeAcceptList;
    private ImageView foundSign;

    private IncomeAcceptAdapter acceptAdapter;
    private IncomeRankingAdapter rankingAdapter;

    @Override
    protected int setContentView() {
        return R.layout.fragment_found;
    }

    @Override
    protected void initView() {
        foundImageView = findViewById(R.id.found_image_view);
        foundSign = findViewById(R.id.found_sign);
        foundSign.setVisibility(View.VISIBLE);
        foundIncomeRankingList = findViewById(R.id.found_income_ranking_list);
        // Nested scrolling is turned off for both lists so that they move with their scrolling
        // parent instead of scrolling on their own.
        foundIncomeRankingList.setNestedScrollingEnabled(false);
        foundIncomeAcceptList = findViewById(R.id.found_income_accept_list);
        foundIncomeAcceptList.setNestedScrollingEnabled(false);
        foundSign.setOnClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        GlideUtils.getInstance().loadRoundImage(R.drawable.found_banner, 0, foundImageView, 10);
        mvpPresenter.getIncomeAccept();

        foundIncomeRankingList.setLayoutManager(new LinearLayoutManager(getContext()));
        rankingAdapter = new IncomeRankingAdapter();
        foundIncomeRankingList.setAdapter(rankingAdapter);
        foundIncomeAcceptList.setLayoutManager(new LinearLayoutManager(getContext()));
        acceptAdapter = new IncomeAcceptAdapter();
        foundIncomeAcceptList.setAdapter(acceptAdapter);
    }

    @Override
    protected FoundPresenter createPresenter() {
        return new FoundPresenter(this, getActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.found_sign:
                toActivity(FoundSignActivity.class);
                break;
        }
    }

    @Override
    public void getIncomeAcceptSuccess(RankingModel model) {
        // An income-accept result replaces the ranking adapter's data with the model's money list;
        // setNewInstance swaps in that list instead of appending to it.
        rankingAdapter.setNewInstance(model.getMoney());
    }

    @Override
    public void getIncomeAcceptFail(String message) {
        // Both failure callbacks only show the message as a toast and leave the lists as they
        // were.
        showToast(message);
    }

    @Override
    public void getIncomeRankingSuccess(RankingModel model) {
        // A ranking result goes to the accept adapter as the model's recruit list.
        acceptAdapter.setNewInstance(model.getRecruit());
    }

    @Override
    public void getIncomeRankingFail(String message) {
        showToast(message);
    }
}
