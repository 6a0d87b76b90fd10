/*
 * A callback that receives the adapter position of the tapped item.
 */
package com.ixlerel.dev19481.app816397;

public interface ItemClickListener {
    void onItemClick(int position);
}
