/*
 * Creates a NotificationsViewModel from the notifications repository, the organization store and
 * the school mapper, calling each provider anew on every get so each view model gets the objects
 * current at that moment.
 */
package app.notifications.presenter.di;

import app.notifications.NotificationsRepository;
import app.main.provider.repository.OrganizationStore;
import school.mapper.SchoolMapper;

import javax.inject.Provider;

public final class NotificationsPresenterProvider implements Provider<NotificationsViewModel> {

    public final Provider<NotificationsRepository> repositoryProvider;
    public final Provider<OrganizationStore> storeProvider;
    public final Provider<SchoolMapper> schoolMapperProvider;

    public NotificationsPresenterProvider(
            Provider<NotificationsRepository> repositoryProvider,
            Provider<OrganizationStore> storeProvider,
            Provider<SchoolMapper> schoolMapperProvider
    ) {
        this.repositoryProvider = repositoryProvider;
        this.storeProvider = storeProvider;
        this.schoolMapperProvider = schoolMapperProvider;
    }

    @Override
    public NotificationsViewModel get() {
        // Arguments are evaluated left to right, so the repository provider runs first, and an
        // exception from any provider aborts before the view model is built.
        return new NotificationsViewModel(
                repositoryProvider.get(), storeProvider.get(), schoolMapperProvider.get()
        );
    }
}
