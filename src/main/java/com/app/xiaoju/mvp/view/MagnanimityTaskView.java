/*
 * Callbacks for the magnanimity-task screen: the task list and Jiuyi token requests each report a
 * model on success or a String on failure.
 */
package com.app.xiaoju.mvp.view;

import com.app.xiaoju.model.JiuyiTokenModel;
import com.app.xiaoju.model.MagnanimityTaskListModel;
import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：大气任务
 */
public interface MagnanimityTaskView extends BaseAppView {
    void getMagnanimityTaskListSuccess(MagnanimityTaskListModel model);
    void getMagnanimityTaskListFail(String s);
    void getJiuyiTokenSuccess(JiuyiTokenModel model);
    void getJiuyiTokenFail(String s);
}
