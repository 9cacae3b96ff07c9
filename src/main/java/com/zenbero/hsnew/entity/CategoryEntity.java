/*
 * Response holder for a category tree: top-level items carry a title, a checked flag and child
 * nodes, and each child node can nest further children of its own type. Top-level items implement
 * Android's Checkable so list code can mark one of them.
 */
package com.zenbero.hsnew.entity;

import android.widget.Checkable;

import java.util.List;

public class CategoryEntity {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Checkable {

        private String title;
        private List<ChildBean> child;
        /**
         * checked starts false unless the parsed data sets it; afterwards only setChecked or
         * toggle change it.
         */
        private boolean checked;

        public String getTitle() {
            return title;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        // Checkable: AbsRecycleAdapter keeps the selected row in this flag.
        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public void toggle() {
            checked = !checked;
        }

        public static class ChildBean {

            /**
             * child is recursive, so the tree can be any depth; a leaf node has a null or empty
             * list, which callers must check before descending.
             */
            private List<ChildBean> child;
            private String title;
            private String id;
            private String img;

            public List<ChildBean> getChild() {
                return child;
            }

            public String getTitle() {
                return title;
            }

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
