/*
 * Shows at most five UserAttendBean labels in a RecyclerView, each as one TextView whose text
 * colour and background drawable are picked from the bean's id. setNewData replaces the stored
 * list and forces a full rebind. onBindViewHolder and getItemCount both read that same stored
 * list, so it alone decides what is drawn.
 */
package cn.gardarel.refuel.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.home.model.OilPriceBean;
import cn.gardarel.refuel.ui.home.model.UserAttendBean;

import java.util.ArrayList;
import java.util.List;

public class UserAttendAdapter extends RecyclerView.Adapter<UserAttendAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts empty so getItemCount returns 0 before any data arrives; setNewData may later replace
     * it with null.
     */
    private List<UserAttendBean> mList = new ArrayList<>();

    public UserAttendAdapter( Context context) {

        this.mContext = context;
    }

    /**
     * Lists longer than five are cut with subList, which is a view backed by the caller's list, so
     * later changes to that list show up here; a seven-item list keeps positions 0 to 4. A null
     * argument is stored as is, and getItemCount then reports zero.
     */
    public void setNewData(List<UserAttendBean> mList) {
        if(mList != null && mList.size()>5){
            this.mList = mList.subList(0,5);
        }else {
            this.mList = mList;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_attend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserAttendBean item = mList.get(position);
        holder.tvMemberDrop.setText(item.getName());
        // Red colour and background are preset so that any id outside 1 to 7 still gets a style;
        // the switch only overrides them for known ids.
        int color = mContext.getResources().getColor(R.color.cF11B1B);
        int bg = R.drawable.red_bg;
        switch (item.getId()){
            // Ids 1 and 4 share the red style, and ids 5 and 7 share the purple style.
            case 1:
                color = mContext.getResources().getColor(R.color.cF11B1B);
                bg = R.drawable.red_bg;
                break;
            case 2:
                color = mContext.getResources().getColor(R.color.cEFAB0B);
                bg = R.drawable.orange_bg;
                break;
            case 3:
                color = mContext.getResources().getColor(R.color.c00AAEE);
                bg = R.drawable.blue_bg;
                break;
            case 4:
                color = mContext.getResources().getColor(R.color.cF11B1B);
                bg = R.drawable.red_bg;
                break;
            case 5:
                color = mContext.getResources().getColor(R.color.c8566EF);
                bg = R.drawable.purple_bg;
                break;
            case 6:
                color = mContext.getResources().getColor(R.color.c15BF26);
                bg = R.drawable.green_bg;
                break;
            case 7:
                color = mContext.getResources().getColor(R.color.c8566EF);
                bg = R.drawable.purple_bg;
                break;
        }
        holder.tvMemberDrop.setTextColor(color);
        holder.tvMemberDrop.setBackgroundResource(bg);
    }

    @Override
    public int getItemCount() {
        // The null check covers setNewData(null), which leaves mList null.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMemberDrop;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // The holder looks up the single TextView once, so binding never has to search the
            // item view again.
            tvMemberDrop = itemView.findViewById(R.id.tv_member_drop);
        }
    }

    public interface ItemClickListener{
        void onItemClick(OilPriceBean position);
    }
}
