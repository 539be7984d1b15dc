/*
 * Shows a dialog that cannot be dismissed by back or outside touch while the system
 * DownloadManager saves the file passed in navigation args to the public Downloads folder.
 * onViewCreated registers a receiver for ACTION_DOWNLOAD_COMPLETE and then enqueues the request,
 * or reuses the saved id after recreation. The receiver dismisses the dialog when the broadcast
 * carries the same id, and shows a toast only on success. The cancel button removes the download
 * and dismisses. downloadId links the cancel listener, the receiver and onSaveInstanceState.
 */
package com.branelor.app.documents.ui

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.ui.binding.DocumentsDownloadDialogFragmentBinding
import app.documents.download.DownloadFileDialogArgs
import com.branelor.washington50.R

class DownloadFileDialog: DialogFragment() {

    private lateinit var downloadManager: DownloadManager
    private lateinit var downloadCompleteReceiver: BroadcastReceiver
    private lateinit var binding: DocumentsDownloadDialogFragmentBinding
    private val args: DownloadFileDialogArgs by navArgs()
    /**
     * Holds the DownloadManager id, either from enqueue or from saved state; it stays at -1 only
     * until onViewCreated assigns it.
     */
    private var downloadId: Long = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with a null parent and without attaching, so the dialog window decides the
        // size; onStart and onViewCreated widen it.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.documents_download_dialog_fragment, null, false
        )

        binding.file = args.file
        return binding.root
    }

    // Before the content is set: fragment 1.3 gives the dialog its view ahead of onViewCreated.
    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated; the lateinit receiver must have been
        // assigned there before this runs.
        requireActivity().unregisterReceiver(downloadCompleteReceiver)
    }

    override fun onStart() {
        super.onStart()

        // Set in onStart, once the dialog window exists: full width, with height wrapping the
        // content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val currentFile = args.file
        binding.cancelButton.setOnClickListener {
            // Removing by id stops the download and deletes whatever DownloadManager has written
            // for it.
            downloadManager.remove(downloadId)
            dialog?.dismiss()
        }

        downloadManager =
            requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadCompleteReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // A missing intent or a missing extra both give -1.
                val reference = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) ?: -1
                if (downloadId == reference) {
                    // Queries the single row for this id; if the row is gone, moveToFirst is
                    // false, so no toast is shown but the dialog is still dismissed.
                    val cursor = downloadManager.query(DownloadManager.Query().setFilterById(reference))
                    if (cursor.moveToFirst()) {
                        val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        // Any other final status, such as failed, skips the toast and still falls
                        // through to dismiss.
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            Toast.makeText(
                                requireContext(),
                                R.string.success_file_download,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    cursor.close()
                    // Only this dialog's own download closes it.
                    dialog?.dismiss()
                }
            }
        }

        dialog?.apply {
            // Back and outside taps are ignored, so only the cancel button or the completion
            // broadcast closes the dialog.
            setCancelable(false)

            window?.let { window ->
                val layoutParams = WindowManager.LayoutParams().apply {
                    // Copies the current attributes so that only the width changes.
                    copyFrom((window.attributes))
                    width = WindowManager.LayoutParams.MATCH_PARENT
                }
                window.attributes = layoutParams
                // A transparent window background lets the layout's own background give the dialog
                // its shape.
                window.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
        requireContext().registerReceiver(
            downloadCompleteReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )

        // Only spaces are escaped before parsing, so "my file.pdf" becomes "my%20file.pdf"; other
        // characters pass through unchanged.
        val request = DownloadManager.Request(Uri.parse(currentFile.url.replace(" ", "%20"))).apply {
            setAllowedOverRoaming(true)
            setVisibleInDownloadsUi(true)
            // Title and saved file name are both "name.ext"; for example, fileName "report" and
            // extension "pdf" give "report.pdf".
            setTitle(String.format("%s.%s", currentFile.fileName, currentFile.fileExtension))
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                String.format("%s.%s", currentFile.fileName, currentFile.fileExtension)
            )
        }

        // A dialog recreated (on rotation) keeps the download it already started.
        downloadId = savedInstanceState?.getLong("download_id") ?: downloadManager.enqueue(request)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("download_id", downloadId)
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }
}
