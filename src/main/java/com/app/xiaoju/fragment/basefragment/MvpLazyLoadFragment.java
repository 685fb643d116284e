/*
 * Gives every subclass a presenter from createPresenter in onCreate and calls the presenter's
 * onDestroy when the fragment is destroyed. The visibility hint can arrive before or after the
 * view exists, so both onViewCreated and setUserVisibleHint lead into onShown. There the loaded
 * flag lets only the first call that finds the fragment visible with a view run lazyLoad.
 */
package com.app.xiaoju.fragment.basefragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.app.xiaoju.mvp.presenter.basepresenter.BasePresenter;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Inflates setContentView() once and runs initView(); lazyLoad() runs the first time the fragment
 * is shown (user visible hint set and view created), and the status bar is set each time it is.
 */
public abstract class MvpLazyLoadFragment<P extends BasePresenter> extends Fragment {

    protected P mvpPresenter;
    protected ImmersionBar mImmersionBar;
    private View rootView;
    /**
     * Set just before lazyLoad runs and never reset, so lazyLoad runs at most once per fragment
     * instance.
     */
    private boolean loaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept when a pager detaches the fragment, so initView and lazyLoad never rerun.
        if (rootView == null) {
            rootView = inflater.inflate(setContentView(), container, false);
            initView();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the hint is only stored. onViewCreated picks it up later, so
        // lazyLoad never runs before initView has filled in the views.
        if (getView() != null) {
            onShown();
        }
    }

    private void onShown() {
        if (!getUserVisibleHint()) {
            return;
        }
        initImmersionBar();
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    protected abstract P createPresenter();

    protected abstract int setContentView();

    protected abstract void initView();

    protected abstract void lazyLoad();

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    /**
     * Searches rootView, so a call before onCreateView throws NullPointerException.
     */
    protected <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    public void toActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void toActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mvpPresenter was set in onCreate, so it is non-null here unless createPresenter returned
        // null.
        mvpPresenter.onDestroy();
    }
}
