/*
 * Empty view contract that SplashPresenter is typed with.
 */
package cn.gardarel.refuel.ui.launcher.view;

public interface ISplashView {
}
