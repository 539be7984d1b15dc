package app.documents.download

import app.main.resource.Resource
import com.branelor.app.documents.ui.DocumentsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun CoroutineScope.selectLastTab(
    owner: DocumentsFragment.FolderObserver,
    resource: Resource<*>,
) = launch {
    // Short pause so the tab layout has its tabs before selecting the last one
    delay(20)

    // A stack holding only its root tab has index 0, which the check below leaves alone; an empty
    // layout gives -1.
    val lastTabIndex = owner.fragment.binding.tabFolderStack.tabCount - 1
    if (lastTabIndex > 0)
        owner.fragment.binding.tabFolderStack.getTabAt(lastTabIndex)?.let { newTab ->
            if (!newTab.isSelected)
                // Selecting only when unselected avoids firing a reselect callback.
                newTab.select()
        }
}
