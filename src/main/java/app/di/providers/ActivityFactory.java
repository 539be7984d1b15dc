/*
 * Builds a new ActivitySubcomponentFactory on every get, as an inner object bound to the stored
 * AppComponent.
 */
package app.di.providers;

import javax.inject.Provider;

public class ActivityFactory implements Provider<Object> {

	public final AppComponent component;

	public ActivityFactory(AppComponent component) {
		this.component = component;
	}

	@Override
	public Object get() {
		return component.new ActivitySubcomponentFactory(null);
	}
}
