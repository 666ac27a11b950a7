/*
 * Feeds a RecyclerView of notice messages, turning each message's numeric type into a view type, a
 * layout and a holder, then filling that holder from the message and its optional extend field.
 * Data arrives through updateData, which swaps in a new list, or addData, which appends a page,
 * and both redraw every row. Binding picks a branch by the holder's class, formats amounts with 元,
 * and wires a click that hands the extend field and create time to the registered
 * MessageItemClickListener; default rows show the plain message text instead and may toast.
 */
package cn.gardarel.refuel.ui.main.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.main.model.NoticeMessage;
import cn.gardarel.refuel.ui.main.model.TransferType;
import cn.gardarel.refuel.utils.DoubleUtil;
import cn.gardarel.refuel.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NoticeMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * After updateData this is the caller's own list object, so a later addData appends into that
     * same list.
     */
    private List<NoticeMessage> mMessageBeanList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Every typed row's click handler calls this directly, so setOnMessageItemClickListener has to
     * run before rows can be tapped.
     */
    private MessageItemClickListener listener;

    public NoticeMessageAdapter(Context mContext) {
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
        // Starting with an empty list keeps getItemCount at zero until data is supplied.
        this.mMessageBeanList = new ArrayList<>();
    }

    public void updateData(List<NoticeMessage> messageBeanList) {
        // A null list is ignored and the current rows stay; any other list, even an empty one,
        // replaces them and every row is redrawn.
        if (messageBeanList == null) return;
        mMessageBeanList = messageBeanList;
        notifyDataSetChanged();
    }

    /**
     * Appends a page after the existing rows and then redraws the whole list rather than notifying
     * only the inserted range.
     */
    public void addData(List<NoticeMessage> messageBeanList) {
        if (messageBeanList == null) return;
        if (mMessageBeanList == null) {
            mMessageBeanList = new ArrayList<>();
        }
        mMessageBeanList.addAll(messageBeanList);
        notifyDataSetChanged();
    }

    /**
     * Message types 1 to 4 keep their own number as the view type and every other type, 0
     * included, maps to 0; a msgType of 7, for example, is shown with the default row.
     */
    @Override
    public int getItemViewType(int position) {
        switch (mMessageBeanList.get(position).getMsgType()) {
            case 1:
                //消费
                return 1;
            case 2:
                //充值
                return 2;
            case 3:
                //活动推荐
                return 3;
            case 4:
                //消费券发放
                return 4;
            default:
                //默认提示
                return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mViewHolder;

        // The view type picks both layout and holder: 1 consume, 2 recharge, 3 activity, 4 coupon
        // issue, anything else the default row.
        switch (viewType) {
            case 1:
                // Inflating with the parent but attachToRoot false gives the layout its parent's
                // LayoutParams while leaving attachment to RecyclerView.
                mViewHolder = new ConsumeMessageViewHolder(inflater.inflate(R.layout.layout_notice_message_consume_item, parent, false));
                break;
            case 2:
                mViewHolder = new RechargeMessageViewHolder(inflater.inflate(R.layout.layout_notice_message_recharge_item, parent, false));
                break;
            case 3:
                mViewHolder = new ActivityMessageViewHolder(inflater.inflate(R.layout.layout_notice_message_activity_item, parent, false));
                break;
            case 4:
                mViewHolder = new EleCouponMessageViewHolder(inflater.inflate(R.layout.layout_notice_ele_coupon_item, parent, false));
                break;
            default:
                mViewHolder = new DefaultMessageViewHolder(inflater.inflate(R.layout.layout_notice_default_item, parent, false));
                break;
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // Each holder is tested in turn with instanceof; the holder classes all extend
        // MessageViewHolder directly and none extends another, so at most one branch matches a
        // row.
        NoticeMessage bean = mMessageBeanList.get(position);

        //消费提醒
        if (holder instanceof ConsumeMessageViewHolder) {
            ConsumeMessageViewHolder viewHolder = (ConsumeMessageViewHolder) holder;
            viewHolder.tvNoticeTime.setText(bean.getCreateTime());
            // Without an extend field the station, amount and pay way views are all set to an
            // empty string.
            String consumeStation = bean.getExtendFild() == null ? "" : bean.getExtendFild().getStationName();
            viewHolder.tvConsumeStation.setText(consumeStation);
            // The ternary binds looser than the concatenation, so a missing extend field gives an
            // empty string rather than a bare 元, while an order amount of 25.5 reads 25.5元.
            String consumeMoney = bean.getExtendFild() == null ? "" : bean.getExtendFild().getOrderAmount() + "元";
            viewHolder.tvConsumeMoney.setText(consumeMoney);
            String payWay = bean.getExtendFild() == null ? "" : bean.getExtendFild().getPayName();
            viewHolder.tvPayWay.setText(payWay);
            // The click passes the extend field, which can be null for this row type, together
            // with the create time.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.messageItemClick(bean.getExtendFild(), bean.getCreateTime());
                }
            });
        }
        //充值提醒
        if (holder instanceof RechargeMessageViewHolder) {
            RechargeMessageViewHolder viewHolder = (RechargeMessageViewHolder) holder;
            viewHolder.tvNoticeTime.setText(bean.getCreateTime());
            // Same precedence as the consume row: a recharge amount of 100 reads 100元, and no
            // extend field reads empty.
            String rechargeMoney = bean.getExtendFild() == null ? "" : bean.getExtendFild().getRechargeAmount() + "元";
            viewHolder.tvRechargeMoney.setText(rechargeMoney);
            String giveMoney = "";
            // With an incentive fund present, the shown gift is gift plus fund, e.g. 5 and 2 give
            // 7 formatted as yuan; otherwise the gift amount is shown as it is.
            // A missing extend field leaves the gift, station and pay text blank, as above.
            if (bean.getExtendFild() != null && bean.getExtendFild().getIncentiveFund() != null) {
                giveMoney = DoubleUtil.parseYuan(DoubleUtil.add(bean.getExtendFild().getGifAmount(), bean.getExtendFild().getIncentiveFund()));
            } else if (bean.getExtendFild() != null) {
                giveMoney = bean.getExtendFild().getGifAmount();
            }
            viewHolder.tvGiveMoney.setText(bean.getExtendFild() == null ? "" : giveMoney + "元");
            viewHolder.tvRechargeStation.setText(bean.getExtendFild() == null ? "" : bean.getExtendFild().getStationName());
            viewHolder.tvPayWay.setText(bean.getExtendFild() == null ? "" : bean.getExtendFild().getPayName());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.messageItemClick(bean.getExtendFild(), bean.getCreateTime());
                }
            });
        }
        //活动推荐提醒
        if (holder instanceof ActivityMessageViewHolder) {
            ActivityMessageViewHolder viewHolder = (ActivityMessageViewHolder) holder;
            viewHolder.tvNoticeTime.setText(bean.getCreateTime());
            // Activity rows dereference the extend field directly, so every type 3 message has to
            // carry one.
            viewHolder.tvActivityName.setText(bean.getExtendFild().getActivityName());
            viewHolder.tvActivityType.setText(bean.getExtendFild().getActivityType());
            // The period text is set only when a start date exists; otherwise it is cleared.
            if (bean.getExtendFild().getStartDate() != null) {
                // Start and end are joined with 至 into one period string, such as A至B.
                String activityTime = bean.getExtendFild().getStartDate() + "至" + bean.getExtendFild().getEndDate();
                viewHolder.tvActivityTime.setText(activityTime);
            } else {
                viewHolder.tvActivityTime.setText("");
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.messageItemClick(bean.getExtendFild(), bean.getCreateTime());
                }
            });
        }
        //红包券发放
        if (holder instanceof EleCouponMessageViewHolder) {
            EleCouponMessageViewHolder viewHolder = (EleCouponMessageViewHolder) holder;
            viewHolder.tvNoticeTime.setText(bean.getCreateTime());
            // A count above one adds X and the count after the name, so name N with count 3 gives
            // NX3 followed by the sent-to-account text; a count of 1 or less shows the name alone.
            if (bean.getExtendFild().getCouponNum() > 1) {
                String couponStr = bean.getExtendFild().getCouponName() + "X" + bean.getExtendFild().getCouponNum() + "已发送到您的账户";
                viewHolder.tvActivityName.setText(couponStr);
            } else {
                String couponStr = bean.getExtendFild().getCouponName() + "已发送到您的账户";
                viewHolder.tvActivityName.setText(couponStr);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.messageItemClick(bean.getExtendFild(), bean.getCreateTime());
                }
            });
        }
        //转加油耗
        if (holder instanceof TransferMessageViewHolder) {
            TransferMessageViewHolder viewHolder = (TransferMessageViewHolder) holder;
            viewHolder.tvNoticeTime.setText(bean.getCreateTime());
            // Type -3 shows the transfer label with a minus sign before the amount and type 3 the
            // income label with a plus, so an amount of 10 gives -10元 or +10元; other types set
            // neither view.
            int type=bean.getExtendFild().getType();
            switch (type){
                case -3:
                    viewHolder.tvTransferType.setText(TransferType.TRANSFER.getName());
                    viewHolder.tvTransferMoney.setText("-"+bean.getExtendFild().getAmount()+"元");
                    break;
                case 3:
                    viewHolder.tvTransferType.setText(TransferType.TRANSFERINCOME.getName());
                    viewHolder.tvTransferMoney.setText("+"+bean.getExtendFild().getAmount()+"元");
                    break;
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.messageItemClick(bean.getExtendFild(), bean.getCreateTime());
                }
            });
        }
        //券过期提醒
        if (holder instanceof CouponExpireMessageViewHolder) {
            CouponExpireMessageViewHolder viewHolder = (CouponExpireMessageViewHolder) holder;
            viewHolder.tvNoticeTime.setText(bean.getCreateTime());
            String couponStr = "";
            // Coupon types 1, 2 and 3 each pick a coupon name; any other type leaves the name
            // empty, so the sentence reads 您有即将过期.
            switch (bean.getExtendFild().getCouponType()) {
                case 1:
                    couponStr = "优惠券";
                    break;
                case 2:
                    couponStr = "非油优惠券";
                    break;
                case 3:
                    couponStr = "洗车券";
                    break;
                default:
                    couponStr = "";
                    break;
            }
            viewHolder.tvActivityName.setText("您有" + couponStr + "即将过期");
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.messageItemClick(bean.getExtendFild(), bean.getCreateTime());
                }
            });
        }
        //生日推送
        if (holder instanceof BirthdayMessageViewHolder) {
            BirthdayMessageViewHolder viewHolder = (BirthdayMessageViewHolder) holder;
            viewHolder.tvNoticeTime.setText(bean.getCreateTime());

            // The greeting embeds the member and station names and the message text follows it;
            // the greeting's length fixes where the two colour spans meet.
            String textStr1 = "亲爱的" + bean.getExtendFild().getUserName() + "会员，" + bean.getExtendFild().getStationName() + "祝您生日快乐，请查收您的的生日福利：";
            String textStr2 = bean.getExtendFild().getMsg();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(textStr1);
            spannableStringBuilder.append(textStr2);

            // Spans cover 0 up to the greeting length and from there to the combined length, so a
            // 20-character greeting and an 8-character message give 0 to 20 and 20 to 28;
            // exclusive flags keep text inserted at either edge out of each span.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.cBBBBBB)), 0, textStr1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c212121)), textStr1.length(), textStr1.length() + textStr2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvActivityName.setText(spannableStringBuilder);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.messageItemClick(bean.getExtendFild(), bean.getCreateTime());
                }
            });
        }


        if (holder instanceof DefaultMessageViewHolder) {
            DefaultMessageViewHolder viewHolder = (DefaultMessageViewHolder) holder;
            viewHolder.tvNoticeTime.setText(bean.getCreateTime());
            // Default rows show the message's own msg text instead of extend field data.
            viewHolder.tvActivityName.setText(bean.getMsg());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a msgType of 0 shows the upgrade toast; an unmatched type such as 7
                    // also lands here but its click does nothing and never reaches the listener.
                    if (bean.getMsgType() == 0) {
                        ToastUitl.showShort("版本较低，请升级版本后查看。");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (mMessageBeanList != null) {
            return mMessageBeanList.size();
        }
        return 0;
    }


    /**
     * Receives the tapped row's extend field, which can be null for consume and recharge rows, and
     * its create time string.
     */
    public interface MessageItemClickListener {
        void messageItemClick(NoticeMessage.ExtendFildBean bean, String noticeTime);
    }

    public void setOnMessageItemClickListener(MessageItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Base for every row holder; each row layout has to contain tv_notice_time, which every branch
     * fills with the create time.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView tvNoticeTime;

        public MessageViewHolder(@NotNull View itemView) {
            super(itemView);
            tvNoticeTime = (TextView) itemView.findViewById(R.id.tv_notice_time);
        }
    }

    /**
     * 默认提示
     */
    class DefaultMessageViewHolder extends MessageViewHolder {
        TextView tvActivityName;

        public DefaultMessageViewHolder(@NotNull View itemView) {
            super(itemView);
            tvActivityName = itemView.findViewById(R.id.tv_activity_name);
        }
    }

    /**
     * 消费成功提醒
     */
    class ConsumeMessageViewHolder extends MessageViewHolder {
        TextView tvConsumeStation;
        TextView tvConsumeMoney;
        TextView tvPayWay;

        public ConsumeMessageViewHolder(@NotNull View itemView) {
            super(itemView);
            tvConsumeMoney = (TextView) itemView.findViewById(R.id.tv_consume_money);
            tvConsumeStation = (TextView) itemView.findViewById(R.id.tv_consume_station);
            tvPayWay = (TextView) itemView.findViewById(R.id.tv_pay_way);
        }
    }


    /**
     * 充值成功提醒
     */
    class RechargeMessageViewHolder extends MessageViewHolder {
        TextView tvRechargeMoney;
        TextView tvGiveMoney;
        TextView tvRechargeStation;
        TextView tvPayWay;

        public RechargeMessageViewHolder(@NotNull View itemView) {
            super(itemView);
            tvRechargeMoney = (TextView) itemView.findViewById(R.id.tv_recharge_money);
            tvGiveMoney = (TextView) itemView.findViewById(R.id.tv_give_money);
            tvRechargeStation = (TextView) itemView.findViewById(R.id.tv_recharge_station);
            tvPayWay = (TextView) itemView.findViewById(R.id.tv_pay_way);
        }
    }

    /**
     * 营销通知
     */
    class ActivityMessageViewHolder extends MessageViewHolder {
        TextView tvActivityName;
        TextView tvActivityType;
        TextView tvActivityTime;
        TextView tvActivityTitle;
        LinearLayout llActivityType;
        LinearLayout llActivityTime;
        TextView tvLookDetail;

        public ActivityMessageViewHolder(@NotNull View itemView) {
            super(itemView);
            tvActivityName = (TextView) itemView.findViewById(R.id.tv_activity_name);
            tvActivityType = (TextView) itemView.findViewById(R.id.tv_activity_type);
            tvActivityTime = (TextView) itemView.findViewById(R.id.tv_activity_time);
            tvActivityTitle = (TextView) itemView.findViewById(R.id.tv_activity_title);
            llActivityType = (LinearLayout) itemView.findViewById(R.id.ll_activity_type);
            llActivityTime = (LinearLayout) itemView.findViewById(R.id.ll_activity_time);
            tvLookDetail = (TextView) itemView.findViewById(R.id.tv_look_detail);
        }
    }

    /**
     * 电子券发放推送
     */
    class EleCouponMessageViewHolder extends MessageViewHolder {
        TextView tvActivityName;

        public EleCouponMessageViewHolder(@NotNull View itemView) {
            super(itemView);
            tvActivityName = (TextView) itemView.findViewById(R.id.tv_activity_name);
        }
    }

    /**
     * 电子券过期提醒
     */
    class CouponExpireMessageViewHolder extends MessageViewHolder {
        TextView tvActivityName;

        public CouponExpireMessageViewHolder(@NotNull View itemView) {
            super(itemView);
            // The field is filled from tv_activity_title, and that view is where the expiry
            // sentence is written.
            tvActivityName = (TextView) itemView.findViewById(R.id.tv_activity_title);
        }
    }

    /**
     * 加油增值转加油耗通知
     */
    class TransferMessageViewHolder extends MessageViewHolder {
        TextView tvTransferMoney;
        TextView tvTransferType;

        public TransferMessageViewHolder(@NotNull View itemView) {
            super(itemView);
            tvTransferMoney = (TextView) itemView.findViewById(R.id.tv_transfer_money);
            tvTransferType = (TextView) itemView.findViewById(R.id.tv_transfer_type);

        }
    }

    /**
     * 会员生日推送
     */
    class BirthdayMessageViewHolder extends MessageViewHolder {
        TextView tvActivityName;

        public BirthdayMessageViewHolder(@NotNull View itemView) {
            super(itemView);
            // As with the expiry holder, the birthday text goes into the tv_activity_title view
            // through this field.
            tvActivityName = (TextView) itemView.findViewById(R.id.tv_activity_title);
        }
    }
}
