/*
 * Builds a CombinedFeedViewModel of this package from the combined-feed repository, the
 * organization store and the school mapper, pulling each from its provider anew on every get.
 */
package app.feed.combined.presenter.di;

import app.feed.combined.factory.CombinedFeedRepository;
import app.main.provider.repository.OrganizationStore;
import school.mapper.SchoolMapper;

import javax.inject.Provider;

public final class CombinedFeedPresenterProvider implements Provider<CombinedFeedViewModel> {

    public final Provider<CombinedFeedRepository> repositoryProvider;
    public final Provider<OrganizationStore> organizationStoreProvider;
    public final Provider<SchoolMapper> schoolMapperProvider;

    public CombinedFeedPresenterProvider(
            Provider<CombinedFeedRepository> repositoryProvider,
            Provider<OrganizationStore> organizationStoreProvider,
            Provider<SchoolMapper> schoolMapperProvider
    ) {
        this.repositoryProvider = repositoryProvider;
        this.organizationStoreProvider = organizationStoreProvider;
        this.schoolMapperProvider = schoolMapperProvider;
    }

    @Override
    public CombinedFeedViewModel get() {
        // The three providers are called left to right, repository first; whether each returns a
        // shared or a new object is up to that provider, while the view model itself is new every
        // time.
        return new CombinedFeedViewModel(
                repositoryProvider.get(), organizationStoreProvider.get(), schoolMapperProvider.get()
        );
    }
}
