/*
 * Hilt module installed in the ViewModel component; it declares no bindings.
 */
package app.live_feed.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
class LiveFeedModule {

}
