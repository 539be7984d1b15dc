/*
 * Each get makes a new ContextSubcomponentFactory tied to the stored AppComponent as its enclosing
 * instance.
 */
package app.di.providers;

import javax.inject.Provider;

public class ContextFactory implements Provider<Object> {

	public final AppComponent component;

	public ContextFactory(AppComponent component) {
		this.component = component;
	}

	@Override
	public Object get() {
		return component.new ContextSubcomponentFactory(null);
	}
}
