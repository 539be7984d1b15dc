/*
 * Holds the inflated row binding so that onBindViewHolder can set its item.
 */
package app.selection.ui

import app.lifecycle.adapter.LifecycleViewHolder
import app.ui.binding.SelectionDialogListItemBinding

class SelectionItemViewHolder(val binding: SelectionDialogListItemBinding) : LifecycleViewHolder(binding)
