package cn.gardarel.refuel.ui.activity.view;

import cn.gardarel.refuel.base.IBaseView;

/**
 * 集字赢好礼
 *
 */
public interface IEventView extends IBaseView {
}
