/*
 * Shows one kind of income record in a list. initView sets up the RecyclerView and its adapter,
 * and lazyLoad asks MyIncomePresenter for records of the argument's type the first time the tab is
 * shown. The success callback replaces the adapter's data, and the fail callback shows the message
 * as a toast.
 */
package com.app.xiaoju.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.xiaoju.R;
import com.app.xiaoju.adapter.IncomeRecodeAdapter;
import com.app.xiaoju.fragment.basefragment.MvpLazyLoadFragment;
import com.app.xiaoju.model.IncomeRecodeModel;
import com.app.xiaoju.mvp.presenter.MyIncomePresenter;
import com.app.xiaoju.mvp.view.MyIncomeView;

/**
 * One income tab: the records of the kind given in the "type" argument.
 */
public class MyIncomeFragment extends MvpLazyLoadFragment<MyIncomePresenter> implements MyIncomeView {
    private IncomeRecodeAdapter adapter;

    @Override
    protected int setContentView() {
        return R.layout.fragment_my_income;
    }

    @Override
    protected void initView() {
        RecyclerView myIncomeRecycler = findViewById(R.id.my_income_recycler);
        myIncomeRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new IncomeRecodeAdapter();
        myIncomeRecycler.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {
        // The fragment must be created with arguments. Without them getArguments() returns null
        // and this throws; if the "type" key is missing, getInt returns 0.
        mvpPresenter.getIncomeRecode(getArguments().getInt("type"));
    }

    @Override
    protected MyIncomePresenter createPresenter() {
        return new MyIncomePresenter(this, getActivity());
    }

    @Override
    public void getIncomeRecodeSuccess(IncomeRecodeModel model) {
        // setNewInstance swaps in this list as the adapter's data instead of appending to the
        // current rows.
        adapter.setNewInstance(model.getList());
    }

    @Override
    public void getIncomeRecodeFail(String s) {
        showToast(s);
    }
}
