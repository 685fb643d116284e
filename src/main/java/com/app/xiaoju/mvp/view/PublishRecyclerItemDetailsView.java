/*
 * Callbacks for three crowd-task detail requests, each a success and failure pair. The StsModel is
 * the kind AliOss.updateTaskImage takes to upload an image.
 */
package com.app.xiaoju.mvp.view;

import com.app.xiaoju.model.ActiveModel;
import com.app.xiaoju.model.CrowdDetailModel;
import com.app.xiaoju.model.StsModel;
import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：发布任务详情界面控制接口
 */
public interface PublishRecyclerItemDetailsView extends BaseAppView {
    void getCrowdDetailSuccess(CrowdDetailModel model);
    void getCrowdDetailFail(String s);
    void getStsSuccess(StsModel model);
    void getStsFail(String s);
    void getActiveSuccess(ActiveModel model);
    void getActiveFail(String s);
}
