/*
 * Lazy properties build the Retrofit client, database and shared stores on first access, so
 * nothing costly runs until a screen or worker asks; since lazy is synchronized by default, a
 * store read from two threads is still built once. View model providers and inject both read these
 * properties, and viewModelFactory serves screens by looking up the provider map by class. Each
 * Injector subclass answers dagger-android's factory call with an injector that ends in inject,
 * which sets fields by the runtime type of the instance.
 */
package app.di.providers

import android.app.Application
import androidx.lifecycle.ViewModel
import app.client.core.schools.menu.ui.ItemViewModel
import app.core.main.sections.menu.presentation.SectionsViewModel
import app.documents.download.DocumentsViewModel
import app.documents.mapper.DocumentsMapper
import app.documents.remote.DocumentsApi
import app.documents.repository.DocumentRepository
import app.forms.model.FormsModelPlaceholder
import app.forms.repository.FormsRepository
import app.forms.repository.api.FormsApi
import app.forms.status.FormsViewModel
import app.pages.repository.PagesRepository
import app.pages.repository.remote.PagesApi
import app.pages.viewmodel.PagesViewModel
import app.feed.parse.FeedParser
import app.main.PreferenceStore
import app.main.ViewModelFactory
import app.main.common.PermissionHelper
import app.client.core.notifications.data.mapping.NotificationMapperFactory
import app.notifications.NotificationsApiFactory
import app.notifications.data.NotificationsRepositoryFactory
import app.notifications.presenter.di.NotificationsPresenterProvider
import app.notifications.presenter.di.NotificationsViewModel
import app.notifications.retrofit.di.NotificationsApiProvider
import app.notifications.retrofit.di.NotificationsHelper
import app.selection.SelectionViewModel
import app.settings.ui.SettingsViewModel
import app.staff.directory.StaffDirectoryMapper
import app.staff.paging.StaffPagingFactory
import app.staff.provider.api.StaffApi
import app.staff.provider.data.StaffRepository
import com.branelor.app.staff.ui.details.StaffDetailBottomSheet
import app.main.home.MainViewModel
import app.main.provider.repository.OrganizationStore
import app.notifications.network.PlaceholderUrlInterceptor
import app.notifications.repository.BranelorSchoolAppRepository
import app.notifications.repository.NotificationDeviceMapper
import app.settings.mapper.NotificationMapper
import app.settings.repository.NotificationsStore
import com.branelor.app.application.auto_subscribe.AutoSubscribeWorker
import com.branelor.washington50.R
import dagger.android.AndroidInjector
import fragment.BaseViewModelFragment
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Hand-written component: makes each singleton once, through the provider classes, and injects
 * fragments and the auto-subscribe worker.
 */
class AppComponent(val application: Application) {
    /**
     * One instance is shared: it goes into the OkHttp client below and into OrganizationStore, so
     * both hold the same object.
     */
    val interceptor by lazy { PlaceholderUrlInterceptor() }
    /**
     * Every retrofit.create call in this component shares this one client and interceptor. baseUrl
     * throws IllegalArgumentException if the string resource is not a valid http or https URL, or
     * if its path does not end in a slash; a lazy initializer that throws is run again on the next
     * access.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder().baseUrl(application.getString(R.string.api_base_url))
            .client(OkHttpClient.Builder().addInterceptor(interceptor).build())
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
    /**
     * The provider receives the application through a lambda and get() returns the database; by
     * lazy keeps one database for the whole component.
     */
    val database by lazy { DatabaseProvider(NotificationDeviceState()) { application }.get() }
    val preferenceStore by lazy { PreferenceStore(application) }
    /**
     * Shared by most view model entries below; only ItemViewModel and SectionsViewModel do without
     * it.
     */
    val schoolMapper by lazy { school.mapper.SchoolMapper() }
    /**
     * Its API and DAO come from providers fed by the retrofit and database lazies, so first access
     * here builds those too, along with the shared interceptor and preferenceStore.
     */
    val organizationStore by lazy {
        OrganizationStore(
            OrganizationApiProvider(NotificationDeviceOptions()) { retrofit }.get(),
            OrganizationDaoProvider(NotificationDeviceOptions()) { database }.get(),
            FeedParser(), interceptor, preferenceStore
        )
    }
    /**
     * Built on first use by MainViewModel, SettingsViewModel or an AutoSubscribeWorker injection,
     * whichever comes first; later users share that instance.
     */
    val schoolAppRepository by lazy {
        BranelorSchoolAppRepository(
            ApplicationApiProvider(NotificationDeviceMarker()) { retrofit }.get(),
            ApplicationDaoProvider(NotificationDeviceState()) { database }.get(),
            NotificationDeviceMapper()
        )
    }
    /**
     * Used only by SettingsViewModel and the worker injection; both get the same instance.
     */
    val notificationsStore by lazy {
        NotificationsStore(
            NotificationsServiceProvider(NotificationDeviceFlags()) { retrofit }.get(),
            ActivityDaoProvider(NotificationDeviceFlags()) { database }.get(),
            NotificationMapper()
        )
    }

    /** One entry per ViewModel class the screens ask the factory for. */
    val viewModels: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
        MainViewModel::class.java to Provider { MainViewModel(schoolAppRepository, organizationStore, preferenceStore, schoolMapper) },
        DocumentsViewModel::class.java to Provider { DocumentsViewModel(DocumentRepository(retrofit.create(DocumentsApi::class.java), DocumentsMapper()), organizationStore, schoolMapper) },
        PagesViewModel::class.java to Provider { PagesViewModel(PagesRepository(retrofit.create(PagesApi::class.java)), organizationStore, schoolMapper) },
        FormsViewModel::class.java to Provider { FormsViewModel(FormsRepository(FormsModelPlaceholder(), retrofit.create(FormsApi::class.java)), organizationStore, schoolMapper) },
        app.calendar.viewmodel.EventsViewModel::class.java to Provider { app.calendar.viewmodel.EventsViewModel(app.events.list.EventsListing(app.events.data.EventsDataSourceFactory(retrofit.create(app.events.api.EventsApi::class.java), app.events.model.EventsPlaceholder())), app.ui.calendar.data.CalendarApiHolder(eventsApi = retrofit.create(app.events.api.EventsApi::class.java)), organizationStore, schoolMapper) },
        app.athletics.ui.AthleticsViewModel::class.java to Provider { app.athletics.ui.AthleticsViewModel(app.athletics.repo.AthleticsRepository(app.athletics.paging.AthleticsDataSourceFactory(retrofit.create(app.athletics.api.ScoresScheduleApi::class.java), app.athletics.model.AthleticsModels())), app.ui.calendar.data.CalendarApiHolder(scoresApi = retrofit.create(app.athletics.api.ScoresScheduleApi::class.java)), organizationStore, schoolMapper) },
        app.dining.DiningViewModel::class.java to Provider { app.dining.DiningViewModel(menu.paging.MenuViewModel(menu.api.source.MenuDataSourceFactory(retrofit.create(menu.api.MenuApi::class.java), app.menu.model.MenuMapper())), organizationStore, schoolMapper) },
        app.home.feed.CombinedFeedViewModel::class.java to Provider { app.home.feed.HomePresenterProvider(app.home.data.HomeFactory(app.base.HomeApiProvider(app.base.AppHelper()) { retrofit }, app.feed.mapper.HomeServiceFactory()), { organizationStore }, { schoolMapper }).get() },
        app.feed.combined.presenter.di.CombinedFeedViewModel::class.java to Provider { app.feed.combined.presenter.di.CombinedFeedPresenterProvider(app.feed.combined.factory.CombinedFeedApiFactory(app.feed.combined.factory.deps.CombinedFeedPresenterFactory(app.feed.combined.di.CombinedFeedApiProvider(app.feed.combined.di.CombinedFeedPlaceholder()) { retrofit }, app.feed.combined.network.CombinedFeedServiceFactory())), { organizationStore }, { schoolMapper }).get() },
        app.news.list.NewsViewModel::class.java to Provider { app.news.list.NewsViewModel(app.news.data.NewsRepository(app.news.data.source.NewsDataSourceFactory(retrofit.create(app.news.api.NewsApiService::class.java), app.news.domain.page.NewsPageMapper())), organizationStore, schoolMapper) },
        app.list.viewmodel.StaffMemberViewModel::class.java to Provider { app.list.viewmodel.StaffMemberViewModel(app.livefeed.LiveFeedListing(app.live_feed.paging.LiveFeedDataSourceFactory(retrofit.create(app.livefeed.api.LiveFeedApi::class.java), app.live_feed.model.LiveFeedMapper())), organizationStore, schoolMapper) },
        SelectionViewModel::class.java to Provider { SelectionViewModel(StaffRepository(StaffPagingFactory(retrofit.create(StaffApi::class.java), StaffDirectoryMapper())), organizationStore, schoolMapper) },
        NotificationsViewModel::class.java to Provider { NotificationsPresenterProvider(NotificationsApiFactory(NotificationsRepositoryFactory(NotificationsApiProvider(NotificationsHelper()) { retrofit }, NotificationMapperFactory.NotificationMapperHolder.INSTANCE)), { organizationStore }, { schoolMapper }).get() },
        SettingsViewModel::class.java to Provider { SettingsViewModel(notificationsStore, schoolAppRepository, organizationStore, app.settings.ui.notification.NotificationMapper(), schoolMapper, preferenceStore) },
        ItemViewModel::class.java to Provider { ItemViewModel(organizationStore) },
        SectionsViewModel::class.java to Provider { SectionsViewModel(organizationStore) },
    )
    /**
     * viewModels is filled when the component is constructed, but each entry is a Provider lambda,
     * so no repository or store is built until the factory invokes one. Entries that call a
     * constructor directly build a new view model and new repository on every invocation, while
     * the stores passed in stay the shared lazy instances.
     */
    val viewModelFactory by lazy { ViewModelFactory(viewModels) }

    /**
     * Must stay declared above injectorFactories, whose initializer reads it and would not compile
     * against a later property. Keys in that map are class names written as strings, so a renamed
     * or moved class no longer matches its entry; only the AutoSubscribeWorker key is derived from
     * the class itself.
     */
    val providers = ProvidersComponent()

    /** dagger-android's injector factories, by the class name of what they inject. */
    val injectorFactories: Map<String, Provider<Any>> = mapOf(
        "com.branelor.app.athletics.ui.AthleticsFragment" to EventsFactoryProvider(providers),
        "com.branelor.app.dining.DiningFragment" to MenuFactoryProvider(providers),
        "com.branelor.app.documents.ui.DocumentsFragment" to DocumentsFactoryProvider(providers),
        "com.branelor.app.events.ui.EventsFragment" to CalendarFactoryProvider(providers),
        "com.branelor.app.home.combined.ui.CombinedFeedFragment" to CombinedFeedFactoryProvider(providers),
        "com.branelor.app.home.ui.HomeFragment" to HomeFactoryProvider(providers),
        "com.branelor.app.live_feed.ui.LiveFeedFragment" to LiveFactoryProvider(providers),
        "com.branelor.app.news.NewsFragment" to NewsFactoryProvider(providers),
        "com.branelor.app.notifications.ui.NotificationsFragment" to NotificationsFactoryProvider(providers),
        "com.branelor.app.pages.PagesFragment" to LinksFactoryProvider(providers),
        "com.branelor.app.settings.ui.SettingsFragment" to SettingsFactoryProvider(providers),
        "com.branelor.app.staff.ui.list.StaffFragment" to StaffFactoryProvider(providers),
        "com.branelor.app.staff.ui.details.StaffDetailBottomSheet" to ProfileFactoryProvider(providers),
        "com.branelor.app.forms.ui.FormsFragment" to MessagesFactoryProvider(providers),
        "com.branelor.app.main.overlay.navitems.NavItemsFragment" to OrganizationFactoryProvider(providers),
        "com.branelor.app.main.overlay.placeholder.PlaceholderFragment" to SchoolFactoryProvider(providers),
        "app.selection.ui.SelectionDialog" to SearchFactoryProvider(providers),
        "app.filters.FiltersDialog" to NotificationGroupsFactoryProvider(providers),
        "com.branelor.app.gallery.GalleryActivity" to GalleryFactoryProvider(providers),
        "com.branelor.app.main.activity.MainActivity" to ActivityFactory(this),
        "com.branelor.app.main.activity.WebViewActivity" to ContextFactory(this),
        AutoSubscribeWorker::class.java.name to ApplicationFactory(this),
    )

    /**
     * Branches are tried in order and only the first matching type is filled, so an instance that
     * is both a BaseViewModelFragment and a StaffDetailBottomSheet gets only the factory. An
     * instance of any other type is ignored without error, and each StaffDetailBottomSheet gets
     * its own new PermissionHelper.
     */
    fun inject(instance: Any) {
        when (instance) {
            is BaseViewModelFragment<*> -> instance.viewModelFactory = viewModelFactory
            is StaffDetailBottomSheet -> instance.permissionsManager = PermissionHelper()
            is AutoSubscribeWorker -> {
                // Reading these properties builds any store not yet created, so a worker that runs
                // before any screen triggers the database and Retrofit setup itself.
                instance.organizationRepository = organizationStore
                instance.notificationsRepository = notificationsStore
                instance.schoolAppRepository = schoolAppRepository
                instance.preferences = preferenceStore
            }
        }
    }

    /**
     * create ignores its argument and returns a new AndroidInjector that forwards whatever
     * instance it receives to this component's inject, so an injector made for one object injects
     * any other just the same.
     */
    open inner class Injector : AndroidInjector.Factory<Any> {
        override fun create(instance: Any) = AndroidInjector<Any> { inject(it) }
    }

    /**
     * The argument is not stored; these three and every class in ProvidersComponent add nothing to
     * Injector, so all of them inject alike.
     */
    inner class ActivitySubcomponentFactory(unused: Any?) : Injector()
    inner class ApplicationSubcomponentFactory(unused: Any?) : Injector()
    inner class ContextSubcomponentFactory(unused: Any?) : Injector()

    /**
     * Inner classes of an inner class: creating any of these factories needs a ProvidersComponent,
     * which in turn needs this AppComponent, as in providers.CalendarSubcomponentFactory(null).
     */
    inner class ProvidersComponent {
        inner class CalendarSubcomponentFactory(unused: Any?) : Injector()
        inner class CombinedFeedSubcomponentFactory(unused: Any?) : Injector()
        inner class DocumentsSubcomponentFactory(unused: Any?) : Injector()
        inner class EventsSubcomponentFactory(unused: Any?) : Injector()
        inner class GallerySubcomponentFactory(unused: Any?) : Injector()
        inner class HomeSubcomponentFactory(unused: Any?) : Injector()
        inner class LinksSubcomponentFactory(unused: Any?) : Injector()
        inner class LiveSubcomponentFactory(unused: Any?) : Injector()
        inner class MenuSubcomponentFactory(unused: Any?) : Injector()
        inner class MessagesSubcomponentFactory(unused: Any?) : Injector()
        inner class NewsSubcomponentFactory(unused: Any?) : Injector()
        inner class NotificationGroupsSubcomponentFactory(unused: Any?) : Injector()
        inner class NotificationsSubcomponentFactory(unused: Any?) : Injector()
        inner class OrganizationSubcomponentFactory(unused: Any?) : Injector()
        inner class ProfileSubcomponentFactory(unused: Any?) : Injector()
        inner class SchoolSubcomponentFactory(unused: Any?) : Injector()
        inner class SearchSubcomponentFactory(unused: Any?) : Injector()
        inner class SettingsSubcomponentFactory(unused: Any?) : Injector()
        inner class StaffSubcomponentFactory(unused: Any?) : Injector()
    }
}
