/*
 * Subclasses the push library's common service without adding or overriding anything.
 */
package cn.gardarel.refuel.base;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
