/*
 * Callbacks that InviteTaskPresenter.getInviteTask uses: the InviteTaskModel on code 200 and a
 * message otherwise.
 */
package com.app.xiaoju.mvp.view;

import com.app.xiaoju.model.InviteTaskModel;
import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：邀请任务界面控制接口
 */
public interface InviteTaskView extends BaseAppView {
    void getInviteTaskSuccess(InviteTaskModel model);
    void getInviteTaskFail(String s);
}
