/*
 * Returns a fresh ApplicationSubcomponentFactory each time get is called, created as an inner
 * object of the stored AppComponent.
 */
package app.di.providers;

import javax.inject.Provider;

public class ApplicationFactory implements Provider<Object> {

	public final AppComponent component;

	public ApplicationFactory(AppComponent component) {
		this.component = component;
	}

	@Override
	public Object get() {
		return component.new ApplicationSubcomponentFactory(null);
	}
}
