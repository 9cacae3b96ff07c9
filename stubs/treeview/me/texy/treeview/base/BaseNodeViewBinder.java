// Stand-in for TreeView (me.texy.treeview), not the real library.
// Binds one tree node to a row view: a RecyclerView holder whose subclass names its layout,
// fills the row for a node, and may react when the node is expanded or collapsed.
package me.texy.treeview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.texy.treeview.TreeNode;

public abstract class BaseNodeViewBinder extends RecyclerView.ViewHolder {

    public BaseNodeViewBinder(View itemView) {
        super(itemView);
    }

    /** The layout of this binder's rows. */
    public abstract int getLayoutId();

    /** Fills the row for the node. */
    public abstract void bindView(TreeNode treeNode);

    /** Called when the node is expanded (true) or collapsed (false); does nothing by default. */
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
    }
}
