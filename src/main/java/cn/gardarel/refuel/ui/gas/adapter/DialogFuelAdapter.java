/*
 * Adapter over a caller-supplied list of AddFuelBean that acts as a single-choice picker. Each row
 * shows the bean's product type name, discount type and price, and its background follows the
 * bean's isSelected flag. A tap runs updateItemStatus, which writes the flags straight into the
 * shared beans and redraws every row. getItemData then reads the choice back as the first selected
 * bean.
 */
package cn.gardarel.refuel.ui.gas.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.model.AddFuelBean;

import java.util.List;

public class DialogFuelAdapter extends RecyclerView.Adapter<DialogFuelAdapter.ViewHolder> {

    /**
     * Stored by reference, so selection flags set here are visible to whoever passed the list in.
     */
    private List<AddFuelBean> mAddFuelBeanList ;

    public DialogFuelAdapter(List<AddFuelBean> addFuelBeanList) {
        this.mAddFuelBeanList = addFuelBeanList ;
    }

    @Override
    public int getItemCount() {
        return mAddFuelBeanList.size();
    }

    /**
     * Sets isSelected to true only at nIndex and to false everywhere else. For a list of three and
     * nIndex 1 the flags become false, true, false, and an index outside the list clears them all.
     * The full notifyDataSetChanged is what repaints the row that loses its highlight.
     */
    private void updateItemStatus(int nIndex){
        if (mAddFuelBeanList == null) {
            return;
        }
        for (int i=0; i < mAddFuelBeanList.size(); i++){
            if (i == nIndex){
                mAddFuelBeanList.get(i).isSelected = true;
            }else{
                mAddFuelBeanList.get(i).isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first non-null bean whose flag is set, or null when the list is null or nothing
     * is selected yet.
     */
    public AddFuelBean getItemData(){
        if (mAddFuelBeanList==null)
            return null;
        for (int i=0; i < mAddFuelBeanList.size(); i++){
            AddFuelBean addFuelBean = mAddFuelBeanList.get(i);
            if (addFuelBean==null) {
                continue;
            }
            if (addFuelBean.isSelected){
                return addFuelBean;
            }
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_fuel_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (mAddFuelBeanList == null)
            return;
        AddFuelBean addFuelBean = mAddFuelBeanList.get(position);
        if (addFuelBean==null)
            return;

        if (addFuelBean.isSelected){
            holder.llFuelItem.setBackgroundResource(R.drawable.shape_fuel_item_selected_bg);
        }else{
            holder.llFuelItem.setBackgroundResource(R.drawable.shape_fuel_item_not_selecte_bg);
        }

        holder.tvFuelNum.setText(addFuelBean.productTypeName);
        holder.tvFuelName.setText(addFuelBean.discountType);
        holder.tvFuelPrice.setText(addFuelBean.price);

        holder.llFuelItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound.
                updateItemStatus(position);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llFuelItem ;
        private TextView     tvFuelNum ;//编号
        private TextView     tvFuelName ;
        private TextView     tvFuelPrice ;

        public ViewHolder(View itemView) {
            super(itemView);
            llFuelItem = (LinearLayout)itemView.findViewById(R.id.ll_fuel_item);
            tvFuelNum  = (TextView)itemView.findViewById(R.id.tv_fuel_num);
            tvFuelName = (TextView)itemView.findViewById(R.id.tv_fuel_name);
            tvFuelPrice = (TextView)itemView.findViewById(R.id.tv_fuel_price);
        }
    }
}
