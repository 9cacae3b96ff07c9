/*
 * Response holder for a three-level region tree: provinces hold a list of cities, and each city
 * holds a list of areas, every level keyed by its own id string and named by a string.
 */
package com.zenbero.hsnew.entity;

import java.util.List;

public class CityEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String provincename;
        /**
         * city stays null when a province entry lacks it, so code walking the tree must check each
         * level before iterating.
         */
        private List<CityBean> city;

        public String getId() {
            return id;
        }

        public String getProvincename() {
            return provincename;
        }

        public List<CityBean> getCity() {
            return city;
        }

        // The address picker (utils.wheel.OptionsPickerView) shows its first column by toString().
        @Override
        public String toString() {
            // Returns null when provincename was absent from the data, which breaks the usual
            // non-null result expected of toString.
            return provincename;
        }

        public static class CityBean {

            private String id;
            private String cityname;
            /**
             * area may likewise be null or empty for a city with no entries under it; callers
             * iterating it must check first.
             */
            private List<AreaBean> area;

            public String getId() {
                return id;
            }

            public String getCityname() {
                return cityname;
            }

            public List<AreaBean> getArea() {
                return area;
            }

            public static class AreaBean {

                private String id;
                private String countyname;

                public String getId() {
                    return id;
                }

                public String getCountyname() {
                    return countyname;
                }
            }
        }
    }
}
