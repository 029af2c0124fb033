package com.evretor.luoluo.model;

import java.util.List;

/**
 * Provinces, their cities and the cities' areas, read from the City.Json asset.
 */
public class CityBean {

    /**
     * This is null if the asset has no province_list key.
     */
    private List<ProvinceListBean> province_list;

    public List<ProvinceListBean> getProvince_list() {
        return province_list;
    }

    public static class ProvinceListBean {

        private String name;
        private List<CityListBean> city_list;

        public String getName() {
            return name;
        }

        public List<CityListBean> getCity_list() {
            return city_list;
        }

        /**
         * A city; its areas sit under the same key, city_list.
         */
        public static class CityListBean {

            private String name;
            /**
             * The key is the same as the province's list but holds areas. Gson picks the element
             * type per field, so the levels must stay separate classes.
             */
            private List<AreaListBean> city_list;

            public String getName() {
                return name;
            }

            public List<AreaListBean> getCity_list() {
                return city_list;
            }

            public static class AreaListBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
