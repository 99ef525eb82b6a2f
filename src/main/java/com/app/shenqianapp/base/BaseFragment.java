/*
 * Base fragment that inflates a layout, binds views with ButterKnife, requires each subclass to
 * create its presenter, and republishes every lifecycle callback into a BehaviorSubject so
 * RxLifecycle transformers can end streams at a chosen event. It also tracks a "truly visible"
 * state: resumed, user-visible hint set and not hidden. onResume, onPause, setUserVisibleHint and
 * onHiddenChanged all feed updateLazyLoad, which calls onLazyLoad once on entering that state and
 * onInvisible once on leaving it. Visibility changes are pushed down to child BaseFragments, and
 * postRunnable queues work that is dropped if the fragment is no longer added.
 */
package com.app.shenqianapp.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements LifecycleProvider<FragmentEvent> {

    /**
     * Created with the looper of the thread that first initializes this class and shared by every
     * fragment instance.
     */
    private static final Handler mainHandler = new Handler();

    public P presenter;
    public Activity activity;
    protected View rootView;
    private Unbinder unbinder;
    /**
     * A BehaviorSubject replays the latest event, so a stream bound later still sees the current
     * lifecycle state.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();


    /**
     * 是否进行了lazyLoad操作
     */
    private boolean isLazyLoaded = false;
    /**
     * 是否隐藏起来了
     */
    private boolean isHiddenState = false;
    /**
     * 是否第一次初始化加载
     */
    private boolean isFirstLoad = true;
    /**
     * 真界面是否处于Resumed状态
     */
    private boolean isResumed = false;

    /**
     * Set in onDestroyView and passed to onLazyLoad as isFullInit, so later loads know the view
     * was rebuilt.
     */
    private boolean isViewDestroyed = false;

    private boolean isDataReady;

    private boolean isInitialized;

    protected abstract int getLayoutId();

    protected abstract void initPresenter();

    protected abstract void initView(View view, Bundle savedInstanceState);


    /**
     * 只有在真界面(可见、Resumed)情况下才会被回调
     *
     * @param lazyLoadOnce 是否第一次被调用(初始化时)
     * @param isFullInit   是否完整界面重绘(view毁灭后，需要重新初始化view)
     */
    protected void onLazyLoad(boolean lazyLoadOnce, boolean isFullInit) {
    }

    /**
     * 真界面变为不可见时回调
     */
    protected void onInvisible() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound before initPresenter, and the presenter must be set before initView
        // runs; checkPresenter throws if it is still null.
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);
        initPresenter();
        // Throws here if initPresenter left presenter null, before initView can touch it.
        checkPresenter();
        initView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        // isResumed must change before updateLazyLoad, because isVisibleToUser reads it.
        isResumed = true;
        updateLazyLoad(true);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
        // Cleared first so isVisibleToUser is false and updateLazyLoad(false) can fire
        // onInvisible.
        isResumed = false;
        updateLazyLoad(false);
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context throws ClassCastException.
        this.activity = (Activity) context;
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }


    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @CallSuper
    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
        // Stays true from here on, so every later onLazyLoad gets isFullInit true.
        isViewDestroyed = true;
        unbinder.unbind();

    }

    @CallSuper
    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @CallSuper
    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    /**
     * FragmentTransaction.hide()或者show()时会触发, 前者会在Fragment hide时被回调传入true.
     * 后者会在Fragment show时回调传入false
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hide() passes true and show() passes false, which reaches updateLazyLoad as false and
        // true.
        setHiddenState(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility(isVisibleToUser);
    }

    @NonNull
    @Override
    @CheckResult
    public final Observable<FragmentEvent> lifecycle() {
        // hide() exposes a read-only view, so callers cannot push events into the subject.
        return lifecycleSubject.hide();
    }

    @NonNull
    @Override
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // The transformer ends the stream when the given event is emitted.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @Override
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // RxLifecycle pairs each event with its opposite, so a stream bound during RESUME ends at
        // PAUSE and one bound at CREATE_VIEW ends at DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    protected final Handler getHandler() {
        return mainHandler;
    }

    protected final void postRunnable(final Runnable task) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // The task can run after the fragment has been removed, so it is skipped unless
                // still added.
                if (!isAdded()) {
                    return;
                }
                task.run();
            }
        });
    }

    /**
     * 真界面是否可见
     */
    public boolean isVisibleToUser() {
        //判断fragment是否可见且处于Resumed状态
        return isResumedState() && getUserVisibleHint() && !isHiddenState;
    }

    /**
     * 是否处于Resumed状态
     *
     * @see #onResume()
     * @see #onPause()
     */
    private boolean isResumedState() {
        return isResumed;
    }

    /**
     * 分发可见性变化
     */
    private void dispatchVisibility(boolean visible) {
        updateLazyLoad(visible);
        // Child fragments get the same visibility, so a page nested in a hidden or swiped-away
        // parent also gets onInvisible.
        if (isAdded()) {
            List<Fragment> childFragments = getChildFragmentManager().getFragments();
            if (childFragments != null) {
                for (Fragment f : childFragments) {
                    if (f instanceof BaseFragment) {
                        ((BaseFragment) f).dispatchVisibility(visible);
                    }
                }
            }
        }
    }

    /**
     * 更新懒加载：只在真正可见时进行异步数据加载。
     *  @param lazyOrInvisible true 尝试onLazyLoad(), 但具体由 {@link #isVisibleToUser()} 决定，
     *                         false 则调用onInvisible()
     */
    private void updateLazyLoad(boolean lazyOrInvisible) {
        // Trace: the first resume while visible gives onLazyLoad(true, false) and sets
        // isLazyLoaded; hide() then calls updateLazyLoad(false), so onInvisible runs and the flag
        // resets; show() then gives onLazyLoad(false, false). A repeated true call while already
        // loaded does nothing, so duplicate signals do not reload.
        if (isLazyLoaded) {//调用过onLazyLoad()
            // A false call while isVisibleToUser still holds is ignored, because one of the other
            // conditions keeps the page visible.
            if (!lazyOrInvisible && !isVisibleToUser()) {//onResume()和onVisibility都为false,真正不可见
                onInvisible();
                isLazyLoaded = false;
            }
        } else if (lazyOrInvisible) {
            if (isVisibleToUser()) {
                //判断fragment是否可见且处于Resumed状态
                onLazyLoad(isFirstLoad, isViewDestroyed);
                isLazyLoaded = true;
                isFirstLoad = false;
            }
        }
    }

    public void setHiddenState(boolean hiddenState) {
        this.isHiddenState = hiddenState;
        // isHiddenState is stored before updateLazyLoad, because isVisibleToUser reads it.
        updateLazyLoad(!hiddenState);
        if (isAdded()) {
            List<Fragment> childFragments = getChildFragmentManager().getFragments();
            if (childFragments != null) {
                for (Fragment f : childFragments) {
                    if (f instanceof BaseFragment) {
                        ((BaseFragment) f).dispatchVisibility(!hiddenState);
                    }
                }
            }
        }
    }

    private void checkPresenter() {
        if (presenter == null) {
            throw new IllegalStateException("please init mPresenter in initPresenter() method ");
        }
    }

}
