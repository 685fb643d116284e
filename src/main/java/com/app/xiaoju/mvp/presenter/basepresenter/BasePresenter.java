/*
 * Base class for presenters. It holds the screen's view, a Context, a shared request-parameter map
 * and one CompositeDisposable. toSubscribe and doTask do their work on the RxJava IO scheduler and
 * return results on the Android main thread, and each subscription goes into that composite so
 * onDestroy can cancel them together. returnParamsBody wraps a map as a JSON request body.
 * returnEntity unwraps a BaseResult into its data or a toast. showProgress and closeProgress open
 * and close a blocking loading dialog.
 */
package com.app.xiaoju.mvp.presenter.basepresenter;

import android.content.Context;

import com.app.xiaoju.R;
import com.app.xiaoju.model.baseentity.BaseResult;
import com.app.xiaoju.mvp.view.baseview.BaseAppView;
import com.app.xiaoju.utils.JsonUtil;
import com.app.xiaoju.utils.LogUtils;
import com.app.xiaoju.widget.CustomDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * description：主持类的基类
 */
public class BasePresenter<V extends BaseAppView> {

    /**
     * Collects every Disposable from toSubscribe and doTask; once onDestroy disposes it, RxJava
     * disposes anything added later straight away.
     */
    private CompositeDisposable compositeDisposable;
    protected V mvpView;
    protected Context context;
    /**
     * Shared map that the no-argument returnParamsBody serializes; nothing here clears it, so
     * entries stay between requests.
     */
    protected Map<String, Object> params = new HashMap<>();
    /**
     * Replaced on each showProgress call, so closeProgress dismisses only the latest dialog.
     */
    public CustomDialog customDialog;

    public BasePresenter(V mvpView, Context context) {
        this.mvpView = mvpView;
        this.context = context;
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Both callbacks run on the main thread, so onNext and onError may touch views directly.
     */
    protected <T> void toSubscribe(Observable<T> observable, Consumer<T> onNext, Consumer<Throwable> onError) {
        compositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError));

    }

    public interface Task<T> {
        T doOnIOThread();

        void doOnUIThread(T t);
    }

    /**
     * doOnIOThread runs on the IO scheduler and doOnUIThread on the main thread. If doOnIOThread
     * returns null, RxJava2 rejects the null item, doOnUIThread is skipped, and the error is only
     * logged. The same happens to exceptions thrown by either method.
     */
    public <T> void doTask(final Task<T> task) {
        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                emitter.onNext(task.doOnIOThread());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        task.doOnUIThread(t);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        LogUtils.d(throwable.toString());
                    }
                }));
    }

    /**
     * 返回数据请求体
     */
    public RequestBody returnParamsBody() {
        // Serializes the shared params field, so callers fill params before calling.
        String values = JsonUtil.map2Json(params);
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        values);
        return body;
    }


    /**
     * 返回数据请求体
     */
    public RequestBody returnParamsBody(Map<String,Object> param) {
        // Uses the passed map and leaves the shared params field untouched.
        String values = JsonUtil.map2Json(param);
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        values);
        return body;
    }


    /**
     * 返回逻辑代码处理后的结果实体类
     */
    public <T> T returnEntity(BaseResult<T> baseEntity) {
        // Only code 200 yields data. Every other branch (208, 9002/500/600, or anything else)
        // shows msg as a toast and returns null. For example, code 500 gives a toast and null, so
        // callers must null-check the result.
        if (baseEntity.getCode() == 200) {
            return baseEntity.getData();
        } else if (baseEntity.getCode() == 208) {
            mvpView.showToast(baseEntity.getMsg());
            return null;
        } else if (baseEntity.getCode() == 9002 || baseEntity.getCode() == 500 || baseEntity.getCode() == 600) {
            mvpView.showToast(baseEntity.getMsg());
            return null;
        } else {
            mvpView.showToast(baseEntity.getMsg());
            return null;
        }
    }

    public void showProgress() {
        // A new dialog each call; it can't be cancelled by back or an outside touch, so
        // closeProgress must be called to remove it.
        customDialog = new CustomDialog(context, R.style.MyLoadDialog);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
        customDialog.setContentView(customDialog.createDialog());
        customDialog.show();
    }

    public void closeProgress() {
        // Null until the first showProgress, so calling this first does nothing.
        if (customDialog != null) {
            customDialog.dismiss();
        }
    }

    //解绑Observer
    public void onDestroy() {
        // Disposing cancels all pending work. The following clear has nothing left to remove,
        // because dispose already emptied the set.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
            compositeDisposable.clear();
        }
    }


}
