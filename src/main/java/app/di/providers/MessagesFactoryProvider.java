/*
 * Each get returns a new MessagesSubcomponentFactory, bound to the stored ProvidersComponent and
 * typed only as Object for callers.
 */
package app.di.providers;

import javax.inject.Provider;

public class MessagesFactoryProvider implements Provider<Object> {

	public final AppComponent.ProvidersComponent component;

	public MessagesFactoryProvider(AppComponent.ProvidersComponent component) {
		this.component = component;
	}

	@Override
	public Object get() {
		return component.new MessagesSubcomponentFactory(null);
	}
}
