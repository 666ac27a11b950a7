/*
 * Callback that receives either a user info bean or a merchant user info bean.
 */
package unnamed;

import com.alvoria.bean.MerchUserInfoBean;
import com.alvoria.bean.UserInfoBean;

public interface UserInfoListener {

    void onUserInfo(UserInfoBean bean);

    void onMerchUserInfo(MerchUserInfoBean bean);


}
