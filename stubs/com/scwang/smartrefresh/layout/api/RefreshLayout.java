// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the layout handed to the listeners.
package com.scwang.smartrefresh.layout.api;

/**
 * Declares nothing here, unlike SmartRefreshLayout, whose RefreshLayout has finishRefresh and
 * finishLoadMore.
 */
public interface RefreshLayout {
}
