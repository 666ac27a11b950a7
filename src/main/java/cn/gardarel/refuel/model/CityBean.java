package cn.gardarel.refuel.model;

import java.io.Serializable;
import java.util.List;

/**
 * The city list, grouped by initial: each group holds its cities, each city a name and the tag
 * that SelectedCityActivity turns into its index letter.
 */
public class CityBean implements Serializable {
    private List<AllCitysBean> allCitys;

    public List<AllCitysBean> getAllCitys() {
        return allCitys;
    }

    public static class AllCitysBean implements Serializable {
        private List<CitysBean> citys;

        public List<CitysBean> getCitys() {
            return citys;
        }
    }

    public static class CitysBean implements Serializable {
        private String name;
        private String tag;

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }
    }
}
