/*
 * Each get creates a new CalendarSubcomponentFactory as an inner object of the stored
 * ProvidersComponent; the result is typed only as Object.
 */
package app.di.providers;

import javax.inject.Provider;

public class CalendarFactoryProvider implements Provider<Object> {

	public final AppComponent.ProvidersComponent component;

	public CalendarFactoryProvider(AppComponent.ProvidersComponent component) {
		this.component = component;
	}

	@Override
	public Object get() {
		return component.new CalendarSubcomponentFactory(null);
	}
}
