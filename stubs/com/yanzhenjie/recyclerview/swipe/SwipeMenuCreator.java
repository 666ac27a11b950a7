// Stand-in for recyclerview-swipe's SwipeMenuCreator (com.yanzhenjie.recyclerview.swipe): fills a row's menus.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
