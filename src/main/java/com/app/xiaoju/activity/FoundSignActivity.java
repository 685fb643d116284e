/*
 * Runs the daily sign-in screen. initData asks the presenter for sign data, and getSignSuccess
 * fills a four-column grid of sign slots and a rules list. Tapping a slot marked as today's starts
 * a sign-in for that slot's sort value. A successful sign-in fetches the sign data again, then
 * shows either SignDialog or a toast depending on the sort value. signData and the grid are both
 * filled from sign.getSignData() in the same callback, so a tapped position points to the matching
 * entry.
 */
package com.app.xiaoju.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.xiaoju.R;
import com.app.xiaoju.activity.BaseaAtivity.MvpActivity;
import com.app.xiaoju.adapter.SignBtnAdapter;
import com.app.xiaoju.adapter.SignRulesAdapter;
import com.app.xiaoju.model.SignInModel;
import com.app.xiaoju.model.SignModel;
import com.app.xiaoju.mvp.presenter.FoundSignPresenter;
import com.app.xiaoju.mvp.view.FoundSignView;
import com.app.xiaoju.widget.SignDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/***
 * 签到- 选择
 **/
public class FoundSignActivity extends MvpActivity<FoundSignPresenter> implements FoundSignView, View.OnClickListener {

    private ImageView foundSignFinish;
    private RecyclerView signBtnRecycler, signRules;
    private SignBtnAdapter signBtnAdapter;
    private SignRulesAdapter signRulesAdapter;
    private List<SignModel.SignDataBean> signData;
    private int is_sign;
    private int position1;

    @Override
    protected FoundSignPresenter createPresenter() {
        return new FoundSignPresenter(this, this);
    }

    @Override
    protected void initView() {

        foundSignFinish = findViewById(R.id.found_sign_finish);
        signBtnRecycler = findViewById(R.id.sign_btn_recycler);
        signRules = findViewById(R.id.sign_rules);
        //设置透明状态栏
        ImmersionBar.setTitleBar(this, findViewById(R.id.found_sign_title_layout));
        foundSignFinish.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        mvpPresenter.getSign();

        // Four slots per row; for example, seven slots form a row of four and a row of three.
        signBtnRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        signBtnAdapter = new SignBtnAdapter();
        signBtnRecycler.setAdapter(signBtnAdapter);

        signRules.setLayoutManager(new LinearLayoutManager(this));
        signRulesAdapter = new SignRulesAdapter();
        signRules.setAdapter(signRulesAdapter);

        signBtnAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                position1 = position;

                // Grid items exist only after getSignSuccess has set signData, so the list is
                // filled by the time any tap arrives.
                int is_today = signData.get(position).getIs_today();
                is_sign = signData.get(position).getIs_sign();

                // Taps on a slot whose is_today is not 20 do nothing: no highlight and no request.
                if (is_today == 20) {

                    List<SignModel.SignDataBean> data = signBtnAdapter.getData();
                    // Exactly one slot ends up selected. For example, tapping position 2 of four
                    // slots gives the flags false, false, true, false, and notifyDataSetChanged
                    // then redraws every slot.
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelectView(i == position);
                    }
                    signBtnAdapter.notifyDataSetChanged();
                    int sort = signData.get(position).getSort();
                    // The item's sort value, not its list position, comes back with the result.
                    mvpPresenter.getSignIn(sort);
                }
            }
        });
    }


    private void showSignDialog() {
        SignDialog  signDialog = new SignDialog(this);
        signDialog.show();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.found_sign_finish:
                finish();
                break;
        }
    }


    @Override
    public void getSignSuccess(SignModel sign) {
        // The grid is refilled on every fetch, so the selection flags set by a tap last only until
        // the refresh after sign-in.
        signBtnAdapter.setNewInstance(sign.getSignData());
        signData = sign.getSignData();
        signRulesAdapter.setNewInstance(sign.getRule());
    }


    @Override
    public void getSignInSuccess(SignInModel model, int sort) {
        // Fetching again refreshes both the grid and the rules list from the presenter, so the
        // slot just signed shows its new state.
        mvpPresenter.getSign();
        // Sort values 2 and 6 open SignDialog in place of the plain success toast. Every other
        // value only toasts.
        if (sort == 2 || sort == 6) {
            showSignDialog();
        } else {
            showToast("签到成功");
        }
    }

    @Override
    public void getSignInFail(String msg) {
        // The message passed in is not shown; the user always sees the same fixed failure text.
        showToast("签到失败");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // fitsSystemWindows(false) lets content draw under the status bar; the title layout padded
        // in initView keeps the title clear of it.
        mImmersionBar
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init();
    }


    @Override
    public void getSignFail(String msg) {

    }

    @Override
    protected int getView() {
        return R.layout.activity_found_sign;
    }
}
