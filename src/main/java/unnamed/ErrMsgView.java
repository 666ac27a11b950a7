/*
 * Receives one error message string for display.
 */
package unnamed;

/**
 * 显示错误信息的视图
 */
public interface ErrMsgView {
    void showErrMsg(String errMsg);
}
