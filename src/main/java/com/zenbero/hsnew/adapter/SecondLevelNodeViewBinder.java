/*
 * Node binder for a tree view that hands the item view to BaseNodeViewBinder, returns 0 as its
 * layout id and binds nothing from the node.
 */
package com.zenbero.hsnew.adapter;

import android.view.View;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.BaseNodeViewBinder;

public class SecondLevelNodeViewBinder extends BaseNodeViewBinder {
    public SecondLevelNodeViewBinder(View itemView) {
        super(itemView);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void bindView(TreeNode node) {

    }
}
