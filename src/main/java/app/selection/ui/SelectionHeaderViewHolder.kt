/*
 * Holds the inflated header binding so that onBindViewHolder can set its item.
 */
package app.selection.ui

import app.lifecycle.adapter.LifecycleViewHolder
import app.ui.binding.SelectionDialogListHeaderBinding

class SelectionHeaderViewHolder(val binding: SelectionDialogListHeaderBinding) : LifecycleViewHolder(binding)
