/*
 * Alias letting code call Glide's RequestManager GlideRequests.
 */
package app.main.glide

import com.bumptech.glide.RequestManager

typealias GlideRequests = RequestManager
