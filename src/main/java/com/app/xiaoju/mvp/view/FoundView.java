/*
 * Callbacks for two ranking requests; both successes deliver a RankingModel and both failures a
 * message.
 */
package com.app.xiaoju.mvp.view;

import com.app.xiaoju.model.RankingModel;
import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：发现界面控制接口
 */
public interface FoundView extends BaseAppView {
    void getIncomeAcceptSuccess(RankingModel model);
    void getIncomeAcceptFail(String s);
    void getIncomeRankingSuccess(RankingModel model);
    void getIncomeRankingFail(String s);
}
