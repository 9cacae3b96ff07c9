/*
 * Tree-view node binder whose getLayoutId returns 0 and whose bindView and onNodeToggled have
 * empty bodies. It supplies no layout and no per-node behaviour of its own.
 */
package com.zenbero.hsnew.adapter;

import android.view.View;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.BaseNodeViewBinder;

public class FirstLevelNodeViewBinder extends BaseNodeViewBinder {

    public FirstLevelNodeViewBinder(View itemView) {
        super(itemView);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void bindView(TreeNode treeNode) {

    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean b) {
    }
}
