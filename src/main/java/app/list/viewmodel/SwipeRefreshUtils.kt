/*
 * Sets a pull-to-refresh listener that hides the spinner at once and then runs function.
 */
package app.list.viewmodel

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

fun bindOnRefresh(view: SwipeRefreshLayout, function: () -> Unit) {
    view.setOnRefreshListener {
        view.isRefreshing = false
        function()
    }
}
