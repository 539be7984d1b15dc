/*
 * Creates a new EventsSubcomponentFactory on each get, owned by the stored ProvidersComponent as
 * its enclosing instance.
 */
package app.di.providers;

import javax.inject.Provider;

public class EventsFactoryProvider implements Provider<Object> {

	public final AppComponent.ProvidersComponent component;

	public EventsFactoryProvider(AppComponent.ProvidersComponent component) {
		this.component = component;
	}

	@Override
	public Object get() {
		return component.new EventsSubcomponentFactory(null);
	}
}
