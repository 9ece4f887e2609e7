/*
 * Dagger Factory for the Context. get() calls AppModule.provideApplicationContext(), which returns
 * the context given to AppModule's constructor. The assert only checks when Java assertions are
 * enabled.
 */
package br.com.milefen.insporte;

import android.content.Context;

import dagger.internal.Factory;

public final class AppModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return module.provideApplicationContext();
  }

  public static Factory<Context> create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }
}
