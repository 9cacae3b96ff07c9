// Stand-in for TreeView (me.texy.treeview), not the real library.
// A node of a tree; the app only passes it around as a type.
package me.texy.treeview;

public class TreeNode {
}
