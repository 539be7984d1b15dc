/*
 * Empty app-level Glide module, annotated so Glide registers it.
 */
package com.branelor.app.z_base.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyGlideModule : AppGlideModule()
