/*
 * Response holder for one user profile: status and message around a data object of thirty-one
 * string fields. Nothing here assigns the fields, so each getter returns whatever parsing put in,
 * or null.
 */
package com.zenbero.hsnew.entity;

public class HQZJPersonInfoEntity {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String username;
        private String name;
        private String phone;
        private String sex;
        /**
         * regtime is kept as the raw string from the data; no date parsing happens here.
         */
        private String regtime;
        private String sphone;
        /**
         * sphone and sname sit beside phone and name as separate fields; neither pair is derived
         * from the other.
         */
        private String sname;
        private String grade;
        private String stat;
        /**
         * isuser, isyz and issj are strings, not booleans, so callers compare their text; this
         * class defines no true or false values for them.
         */
        private String isuser;
        private String isyz;
        private String issj;
        private String tjid;
        private String user_code;
        private String idcard;
        private String weixin;
        private String payee_account;
        private String payee_real_name;
        /**
         * moneymy, regmoney and lovemoney are strings, so sums or comparisons need parsing, and a
         * null or empty value must be handled first.
         */
        private String moneymy;
        private String regmoney;
        private String lovemoney;
        private String jyk;
        /**
         * Two address sets sit side by side, province, city, county and address, and provincea,
         * citys, countys and addresss; the class does not link or reconcile them, so a caller must
         * choose which set to read.
         */
        private String province;
        private String city;
        private String county;
        private String provincea;
        private String citys;
        private String countys;
        private String addresss;
        private String address;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getSex() {
            return sex;
        }

        public String getRegtime() {
            return regtime;
        }

        public String getSphone() {
            return sphone;
        }

        public String getSname() {
            return sname;
        }

        public String getGrade() {
            return grade;
        }

        public String getStat() {
            return stat;
        }

        public String getIsuser() {
            return isuser;
        }

        public String getIsyz() {
            return isyz;
        }

        public String getIssj() {
            return issj;
        }

        public String getTjid() {
            return tjid;
        }

        public String getUser_code() {
            return user_code;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getWeixin() {
            return weixin;
        }

        public String getPayee_account() {
            return payee_account;
        }

        public String getPayee_real_name() {
            return payee_real_name;
        }

        public String getMoneymy() {
            return moneymy;
        }

        public String getRegmoney() {
            return regmoney;
        }

        public String getLovemoney() {
            return lovemoney;
        }

        public String getJyk() {
            return jyk;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getProvincea() {
            return provincea;
        }

        public String getCitys() {
            return citys;
        }

        public String getCountys() {
            return countys;
        }

        public String getAddresss() {
            return addresss;
        }

        public String getAddress() {
            return address;
        }
    }
}
