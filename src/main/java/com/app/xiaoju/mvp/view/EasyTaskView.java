/*
 * Callbacks for the easy-task screen: task and click requests each report a model on success or a
 * String on failure.
 */
package com.app.xiaoju.mvp.view;

import com.app.xiaoju.model.ClickModel;
import com.app.xiaoju.model.TaskModel;
import com.app.xiaoju.mvp.view.baseview.BaseAppView;

/**
 * description：简单任务界面控制接口
 */
public interface EasyTaskView extends BaseAppView {
    void getTaskModelSuccess(TaskModel model);

    void getTaskModelFail(String s);

    void getClickSuccess(ClickModel model);

    void getClickFail(String s);
}
