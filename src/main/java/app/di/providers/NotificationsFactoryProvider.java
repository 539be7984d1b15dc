/*
 * Creates a new NotificationsSubcomponentFactory each time get runs, bound to the stored
 * ProvidersComponent as its enclosing instance.
 */
package app.di.providers;

import javax.inject.Provider;

public class NotificationsFactoryProvider implements Provider<Object> {

	public final AppComponent.ProvidersComponent component;

	public NotificationsFactoryProvider(AppComponent.ProvidersComponent component) {
		this.component = component;
	}

	@Override
	public Object get() {
		return component.new NotificationsSubcomponentFactory(null);
	}
}
