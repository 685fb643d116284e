/*
 * Shows the invite screen: the number of people invited, the reward money, an award image, a list
 * from the apprentice data, and buttons to share, show a QR code or copy the invite link. initData
 * asks the presenter for the data, and getApprenticeSuccess fills the views and stores link. The
 * QR and copy buttons depend on link, so before that callback they only show a failure toast. The
 * activity is its own share listener, and onActivityResult passes results on to UMShareAPI.
 */
package com.app.xiaoju.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.xiaoju.R;
import com.app.xiaoju.activity.BaseaAtivity.MvpActivity;
import com.app.xiaoju.adapter.InviteAdapter;
import com.app.xiaoju.model.ApprenticeModel;
import com.app.xiaoju.mvp.presenter.InvitePresenter;
import com.app.xiaoju.mvp.view.InviteView;
import com.app.xiaoju.utils.BitmapUtil;
import com.app.xiaoju.utils.ShareUtil;
import com.app.xiaoju.utils.glide.GlideUtils;
import com.app.xiaoju.widget.EwmShareDialog;
import com.app.xiaoju.widget.RuleShareDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class InviteActivity extends MvpActivity<InvitePresenter> implements InviteView, View.OnClickListener, UMShareListener {

    private View inviteTitleLayout;
    private RecyclerView yqhyXz;
    private ImageView inviteFinish;
    private ImageView inviteRules;
    private ImageView InviteRewardsImg;
    private ImageView inviteWX;
    private ImageView invitePyq;
    private ImageView inviteEwm;
    private ImageView inviteFzlj;
    private InviteAdapter inviteAdapter;
    /**
     * Null until getApprenticeSuccess stores it; only the QR and copy-link branches of onClick
     * read it.
     */
    private String link;
    private TextView invitePeopleNumber;
    private TextView inviteMoney;
    private int money;
    private int num;
    private String award_img;

    @Override
    protected InvitePresenter createPresenter() {
        return new InvitePresenter(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initView() {
        yqhyXz = findViewById(R.id.yqhy_xz);
        invitePeopleNumber = findViewById(R.id.invite_people_number);
        inviteMoney = findViewById(R.id.invite_money);
        inviteFinish = findViewById(R.id.invite_finish);
        inviteRules = findViewById(R.id.invite_rules);
        InviteRewardsImg = findViewById(R.id.invite_rewards_img);
        inviteWX = findViewById(R.id.invite_wx);
        invitePyq = findViewById(R.id.invite_pyq);
        inviteEwm = findViewById(R.id.invite_ewm);
        inviteFzlj = findViewById(R.id.invite_fzlj_1);

        // setTitleBar adjusts the title layout for the status bar. It pairs with
        // fitsSystemWindows(false) in initImmersionBar, which lets the content draw under the
        // status bar.
        ImmersionBar.setTitleBar(this, inviteTitleLayout = findViewById(R.id.invite_title_layout));

    }

    @Override
    protected void initData() {

        // The adapter is created after this request. getApprenticeSuccess writes into
        // inviteAdapter, so the adapter must exist by the time that callback runs.
        mvpPresenter.getApprentice();

        inviteFinish.setOnClickListener(this);
        inviteRules.setOnClickListener(this);
        inviteWX.setOnClickListener(this);
        invitePyq.setOnClickListener(this);
        inviteEwm.setOnClickListener(this);
        inviteFzlj.setOnClickListener(this);
        yqhyXz.setLayoutManager(new LinearLayoutManager(this));
        inviteAdapter = new InviteAdapter();
        yqhyXz.setAdapter(inviteAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_finish:
                finish();
                break;
            case R.id.invite_rules:
                new RuleShareDialog(this).show();
                break;
            case R.id.invite_wx:
                Bitmap inviteWxImg = BitmapUtil.loadBitmapFromView(invitePyq);
                // This activity is passed as the UMShareListener, so onResult, onError and
                // onCancel report how the share ended.
                ShareUtil.shareWx(this, inviteWxImg, inviteWxImg, this);
                break;
            case R.id.invite_pyq:
                Bitmap invitePyqImg = BitmapUtil.loadBitmapFromView(invitePyq);
                ShareUtil.shareWxpyq(this, invitePyqImg, invitePyqImg, this);
                break;
            case R.id.invite_ewm:
                // TextUtils.isEmpty covers both a null link, before the data arrives, and an empty
                // link in the response.
                if (!TextUtils.isEmpty(link)) {
                    EwmShareDialog ewmShareDialog = new EwmShareDialog(this);
                    ewmShareDialog.setQrCodeContent(link);
                    ewmShareDialog.show();
                } else {
                    showToast("生成失败");
                }
                break;
            case R.id.invite_fzlj_1:
                if (!TextUtils.isEmpty(link)) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                    ClipData clipData = ClipData.newPlainText("Label", link);
                    // 把剪贴数据集设置（复制）到剪贴板
                    if (cm != null) {
                        cm.setPrimaryClip(clipData);
                    }
                    showToast("链接已复制");
                } else {
                    showToast("链接复制失败");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mImmersionBar is set up by super.initImmersionBar(), and the status bar is then switched
        // to dark font.
        mImmersionBar.fitsSystemWindows(false).statusBarDarkFont(true).init();
    }

    @Override
    public void getApprenticeSuccess(ApprenticeModel apprenticeModel) {
        List<ApprenticeModel.ConsultBean> consult = apprenticeModel.getConsult();
        inviteAdapter.setNewInstance(consult);
        link = apprenticeModel.getLink();
        money = apprenticeModel.getInvite_money();
        num = apprenticeModel.getInvite_num();
        award_img = apprenticeModel.getAward_img();
        // The counts are joined with unit text; for example, num 3 and money 20 show as 3人 and
        // 20元.
        invitePeopleNumber.setText(num + "人");
        inviteMoney.setText(money + "元");
        GlideUtils.getInstance().loadImage(award_img, InviteRewardsImg);

    }

    @Override
    public void getApprenticeFail(String message) {

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        showToast("分享完成");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        showToast("分享取消");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result to UMShareAPI lets the share SDK receive results from screens it
        // launched, and these feed the listener callbacks above.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
