// Stand-in for BaseRecyclerAdapter's OnRecyclerItemClickListener (com.github.library.listener): item taps.
package com.github.library.listener;

import android.view.View;

public interface OnRecyclerItemClickListener {

    void onItemClick(View view, int position);
}
