package com.zenbero.hsnew.entity;

import java.util.List;

/**
 * Mall home reply: the goods category grid (spfl) and the "today's picks" (jrtj) and "hot sellers"
 * (rmtj) goods lists, whose goods have the mall goods shape.
 */
public class TJGoodsListEntity {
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
        private List<SpflBean> spfl;
        private List<PJSCZYEntity.DataBean.GoodslistBean> jrtj;
        private List<PJSCZYEntity.DataBean.GoodslistBean> rmtj;

        public List<SpflBean> getSpfl() {
            return spfl;
        }

        public List<PJSCZYEntity.DataBean.GoodslistBean> getJrtj() {
            return jrtj;
        }

        public List<PJSCZYEntity.DataBean.GoodslistBean> getRmtj() {
            return rmtj;
        }

        /**
         * One category cell; the app also builds a trailing "more" cell with only a title.
         */
        public static class SpflBean {
            private String img;
            private String title;

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
