/*
 * Every get builds a fresh NotificationGroupsSubcomponentFactory as an inner object of the stored
 * ProvidersComponent, returning it typed as Object.
 */
package app.di.providers;

import javax.inject.Provider;

public class NotificationGroupsFactoryProvider implements Provider<Object> {

	public final AppComponent.ProvidersComponent component;

	public NotificationGroupsFactoryProvider(AppComponent.ProvidersComponent component) {
		this.component = component;
	}

	@Override
	public Object get() {
		return component.new NotificationGroupsSubcomponentFactory(null);
	}
}
