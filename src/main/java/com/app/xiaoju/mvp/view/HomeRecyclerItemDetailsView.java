/*
 * Callbacks for three task-detail requests, each a success and failure pair. getStsSuccess
 * delivers the StsModel kind that AliOss.updateTaskImage takes for uploading images.
 */
package com.app.xiaoju.mvp.view;

import com.app.xiaoju.model.ActiveModel;
import com.app.xiaoju.model.StsModel;
import com.app.xiaoju.model.TaskDetailModel;
import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：任务详情界面控制接口
 */
public interface HomeRecyclerItemDetailsView extends BaseAppView {
    void getTaskDetailSuccess(TaskDetailModel model);
    void getTaskDetailFail(String s);
    void getStsSuccess(StsModel model);
    void getStsFail(String s);
    void getActiveSuccess(ActiveModel model);
    void getActiveFail(String s);
}
