/*
 * Supplies ISingleTicketModel to Dagger by calling ApplicationModule.singleTicketModel. The
 * instance get and the static provideInstance share the proxy's null check, so a null from the
 * module surfaces as a NullPointerException.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.interfaces.ISingleTicketModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_SingleTicketModelFactory implements Factory<ISingleTicketModel> {
  /**
   * Stored once; every get runs the module method again, with nothing cached here.
   */
  private final ApplicationModule module;

  public ApplicationModule_SingleTicketModelFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ISingleTicketModel get() {
    return provideInstance(module);
  }

  public static ISingleTicketModel provideInstance(ApplicationModule module) {
    return proxySingleTicketModel(module);
  }

  public static ApplicationModule_SingleTicketModelFactory create(ApplicationModule module) {
    return new ApplicationModule_SingleTicketModelFactory(module);
  }

  public static ISingleTicketModel proxySingleTicketModel(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.singleTicketModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
