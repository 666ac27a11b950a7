/*
 * Decides when to load from three flags. isViewInitiated is set once the host activity is created
 * and cleared with the view. isVisibleToUser follows both the pager hint and show/hide.
 * isDataInitiated records the first load. prepareFetchData is called on activity creation, on the
 * visibility hint and on show/hide; onResume covers returns from another screen.
 * isLoadedBeforeResume stops a first load made before resuming from being followed by a second
 * call in that same onResume.
 */
package cn.gardarel.refuel.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.general.Config;

/**
 * Base of the app's fragments with lazy loading: the layout is inflated and initViews()/initData()
 * run when the view is created; lazyLoad() runs once, the first time the fragment is visible with
 * its view made (isDataInitiated then becomes true); onResumeLazyLoad() runs on each later return
 * to a visible fragment (resume or page switch).
 */
public abstract class BaseMVPFragment<V, P extends BaseMVPPresenter<V>> extends Fragment {

    protected View mRootView;
    protected P mAppPresenter;
    protected Config mConfig;
    /** 宿主Activity，onAttach后可用 */
    protected Activity mContext;
    /** lazyLoad() 已执行；置为false可让下一次可见时重新加载 */
    protected boolean isDataInitiated;
    private boolean isViewInitiated;
    /**
     * Starts true so that a fragment which never gets a visibility hint, for example one added
     * outside a pager, still loads once its view is ready.
     */
    private boolean isVisibleToUser = true;
    /** lazyLoad() 在恢复前刚执行，紧随的onResume不再重复加载 */
    private boolean isLoadedBeforeResume;

    protected abstract P createPresenter();

    protected abstract int getFragmentLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void lazyLoad();

    /** 再次可见时调用，默认不做事 */
    protected void onResumeLazyLoad() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = AppApplication.getAppApplication().getConfig();
        mAppPresenter = createPresenter();
        if (mAppPresenter != null) {
            mAppPresenter.attachView((V) this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
        initViews();
        initData();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisibleToUser = !hidden;
        prepareFetchData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: a fragment whose first load ran before it was resumed arrives here with the
        // flag true. It skips onResumeLazyLoad once and clears the flag, so returning to the
        // screen later does reload.
        boolean loadedBeforeResume = isLoadedBeforeResume;
        isLoadedBeforeResume = false;
        if (!loadedBeforeResume && isDataInitiated && isVisibleToUser && !isHidden()) {
            onResumeLazyLoad();
        }
    }

    private void prepareFetchData(boolean becameVisible) {
        if (!isVisibleToUser || !isViewInitiated) {
            return;
        }
        if (!isDataInitiated) {
            lazyLoad();
            isDataInitiated = true;
            // When this runs in an already resumed fragment, such as on a page switch, no onResume
            // follows, so the flag stays false.
            isLoadedBeforeResume = !isResumed();
        } else if (becameVisible && isResumed()) {
            onResumeLazyLoad();
        }
    }

    /** 在布局中查找；视图建好之前返回null */
    public <T extends View> T findViewById(int id) {
        return mRootView == null ? null : mRootView.<T>findViewById(id);
    }

    /** 布局的根视图（initViews()时已可用） */
    public View getRootView() {
        return mRootView;
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图重建后需要重新加载
        isViewInitiated = false;
        isDataInitiated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAppPresenter != null) {
            mAppPresenter.detachView();
        }
    }
}
