/*
 * Callbacks for a city picker: the city list from the server, and the located city's name with its
 * latitude and longitude.
 */
package cn.gardarel.refuel.ui.home.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.CityBean;

public interface ISelectedCityView extends IBaseView {
    void citySuccess(CityBean city);

    void cityFailed(String msg);

    void locationSuccess(String city, double latitude, double longitude);

    void locationFailed(String msg);

}
