/*
 * Builds a CombinedFeedViewModel of the app.home.feed package from FeedSources, the organization
 * store and the school mapper; each get asks all three providers again and returns a new view
 * model.
 */
package app.home.feed;

import app.home.data.FeedSources;
import app.main.provider.repository.OrganizationStore;
import school.mapper.SchoolMapper;

import javax.inject.Provider;

public final class HomePresenterProvider implements Provider<CombinedFeedViewModel> {

    public final Provider<FeedSources> feedSourcesProvider;
    public final Provider<OrganizationStore> storeProvider;
    public final Provider<SchoolMapper> schoolMapperProvider;

    public HomePresenterProvider(
            Provider<FeedSources> feedSourcesProvider,
            Provider<OrganizationStore> storeProvider,
            Provider<SchoolMapper> schoolMapperProvider
    ) {
        this.feedSourcesProvider = feedSourcesProvider;
        this.storeProvider = storeProvider;
        this.schoolMapperProvider = schoolMapperProvider;
    }

    @Override
    public CombinedFeedViewModel get() {
        // This view model takes FeedSources in first position where the combined-feed one takes a
        // repository; the arguments are evaluated in the order listed.
        return new CombinedFeedViewModel(
                feedSourcesProvider.get(), storeProvider.get(), schoolMapperProvider.get()
        );
    }
}
