/*
 * Calls lazyLoad each time a pager marks this fragment visible through setUserVisibleHint, not
 * only the first time. Subclasses can read isVisible to know the current hint.
 */
package net.zenriro.www.widget;

import android.support.v4.app.Fragment;

/**
 * @description 懒加载Fragment：ViewPager 让它可见时才调用 lazyLoad
 */
public abstract class LazyFragment extends Fragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisible) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
