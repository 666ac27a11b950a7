package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * 支付详情回调
 */
public interface PayCallback extends ErrMsgView {
    /**
     * 显示支付详情
     */
    void showPayInfo(String data, int choice) throws UnsupportedEncodingException;
}
