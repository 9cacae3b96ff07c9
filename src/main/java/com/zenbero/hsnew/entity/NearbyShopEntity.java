/*
 * Defines only a nested DataBean of six strings: title, img, cattitle, color, name and phone. The
 * outer class has no fields, so it serves as a namespace and holds no response status.
 */
package com.zenbero.hsnew.entity;

public class NearbyShopEntity {

    public static class DataBean {

        private String title;
        private String img;
        private String cattitle;
        private String color;
        private String name;
        private String phone;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getCattitle() {
            return cattitle;
        }

        public String getColor() {
            return color;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
