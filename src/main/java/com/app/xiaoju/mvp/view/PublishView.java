/*
 * Callbacks for three publish-screen requests, each a success and failure pair with failures
 * carrying a message. The StsModel is the kind AliOss.updateTaskImage takes.
 */
package com.app.xiaoju.mvp.view;

import com.app.xiaoju.model.CrowdListModel;
import com.app.xiaoju.model.CrowdModel;
import com.app.xiaoju.model.StsModel;
import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：发布任务界面控制接口
 */
public interface PublishView extends BaseAppView {
    void getCrowdSuccess(CrowdModel model);
    void getCrowdFail(String s);
    void getStsSuccess(StsModel model);
    void getStsFail(String s);
    void getCrowdListSuccess(CrowdListModel model);
    void getCrowdListFail(String s);
}
