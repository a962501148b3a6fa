/*
 * Builds OrganizationResource objects for Dagger from two providers: the EvveRelDatabase and the
 * organization service. Unlike the other resources here, it takes the whole database instead of a
 * sync-time DAO and an entity DAO. get resolves both providers per call and hands them to
 * newInstance, which invokes the constructor.
 */
package org.evverel.tracker.sync;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.evverel.tracker.db.EvveRelDatabase;
import org.evverel.tracker.sync.rest.OrganizationService;

public final class OrganizationResource_Factory implements Factory<OrganizationResource> {
  private final Provider<EvveRelDatabase> dbProvider;

  private final Provider<OrganizationService> organizationServiceProvider;

  public OrganizationResource_Factory(
      Provider<EvveRelDatabase> dbProvider,
      Provider<OrganizationService> organizationServiceProvider) {
    this.dbProvider = dbProvider;
    this.organizationServiceProvider = organizationServiceProvider;
  }

  @Override
  public OrganizationResource get() {
    // A new OrganizationResource is made on each call.
    return newInstance(dbProvider.get(), organizationServiceProvider.get());
  }

  public static OrganizationResource_Factory create(
      Provider<EvveRelDatabase> dbProvider,
      Provider<OrganizationService> organizationServiceProvider) {
    return new OrganizationResource_Factory(dbProvider, organizationServiceProvider);
  }

  public static OrganizationResource newInstance(
      EvveRelDatabase db,
      OrganizationService organizationService) {
    return new OrganizationResource(db, organizationService);
  }
}
