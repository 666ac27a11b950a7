// Stand-in for recyclerview-swipe's SwipeMenuItemClickListener (com.yanzhenjie.recyclerview.swipe).
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {

    void onItemClick(SwipeMenuBridge menuBridge);
}
