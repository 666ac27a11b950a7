package unnamed;

import com.alvoria.activity.JK_BindingBankCardsActivity;
import com.alvoria.bean.BindBankCardBean;

public class ShowBindCardResultTask implements Runnable {
    public final JK_BindingBankCardsActivity activity;
    public final BindBankCardBean bean;
    
    public ShowBindCardResultTask(JK_BindingBankCardsActivity activity, BindBankCardBean bean) {
        this.activity = activity;
        this.bean = bean;
    }
    
    @Override
    public void run() {
        ToastUtil.show(activity.getApplicationContext(), bean.getMsg());
    }
}
