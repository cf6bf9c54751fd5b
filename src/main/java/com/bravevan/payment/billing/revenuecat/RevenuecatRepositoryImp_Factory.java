/*
 * Builds RevenuecatRepositoryImp objects from nine Dagger providers, one for each constructor
 * dependency. A factory is made through create, which only stores the providers. Each get() call
 * then asks every provider for a value and hands the values to newInstance, which calls the
 * repository constructor. The parameter order in create, the constructor, get and newInstance must
 * stay in step with the repository constructor's order. Otherwise dependencies of the same type
 * could be silently swapped.
 */
package com.bravevan.payment.billing.revenuecat;

import android.content.Context;

import com.bravevan.domain.affiliateinfo.AffiliateInfo;
import com.bravevan.domain.firebase.RemoteConfigService;
import com.bravevan.domain.firebase.prefs.Prefs;
import com.bravevan.domain.repository.Auth0Repository;
import com.bravevan.domain.usecases.configuration.GetTermIdUseCase;
import com.bravevan.payment.billing.revenuecat.command.CheckGlobalPianoSubscriberCommand;
import com.bravevan.piano.data.PianoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Implements Dagger's Factory so the object graph can request a repository on demand. It keeps no
 * built instance, so each get() constructs a fresh RevenuecatRepositoryImp.
 */
public final class RevenuecatRepositoryImp_Factory implements Factory<RevenuecatRepositoryImp> {
  /**
   * Fields hold Providers rather than resolved values, so each dependency is looked up at every
   * get() call and not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GetTermIdUseCase> getTermIdUseCaseProvider;

  private final Provider<CheckGlobalPianoSubscriberCommand> globalPianoSubscriberCommandProvider;

  private final Provider<PianoRepository> pianoRepositoryProvider;

  private final Provider<Auth0Repository> auth0RepositoryProvider;

  private final Provider<AffiliateInfo> affiliateInfoProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<RemoteConfigService> remoteConfigServiceProvider;

  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Only stores the providers. None is called here and none is checked for null, so a bad provider
   * surfaces on the first get().
   */
  public RevenuecatRepositoryImp_Factory(Provider<Context> contextProvider,
      Provider<GetTermIdUseCase> getTermIdUseCaseProvider,
      Provider<CheckGlobalPianoSubscriberCommand> globalPianoSubscriberCommandProvider,
      Provider<PianoRepository> pianoRepositoryProvider,
      Provider<Auth0Repository> auth0RepositoryProvider,
      Provider<AffiliateInfo> affiliateInfoProvider, Provider<Prefs> prefsProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.contextProvider = contextProvider;
    this.getTermIdUseCaseProvider = getTermIdUseCaseProvider;
    this.globalPianoSubscriberCommandProvider = globalPianoSubscriberCommandProvider;
    this.pianoRepositoryProvider = pianoRepositoryProvider;
    this.auth0RepositoryProvider = auth0RepositoryProvider;
    this.affiliateInfoProvider = affiliateInfoProvider;
    this.prefsProvider = prefsProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public RevenuecatRepositoryImp get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, from
    // context through scope. If any provider throws, the later ones are never called and no
    // repository is built.
    return newInstance(contextProvider.get(), getTermIdUseCaseProvider.get(), globalPianoSubscriberCommandProvider.get(), pianoRepositoryProvider.get(), auth0RepositoryProvider.get(), affiliateInfoProvider.get(), prefsProvider.get(), remoteConfigServiceProvider.get(), scopeProvider.get());
  }

  /**
   * Static entry point that is equivalent to the constructor. It performs no caching or validation
   * of the supplied providers.
   */
  public static RevenuecatRepositoryImp_Factory create(Provider<Context> contextProvider,
      Provider<GetTermIdUseCase> getTermIdUseCaseProvider,
      Provider<CheckGlobalPianoSubscriberCommand> globalPianoSubscriberCommandProvider,
      Provider<PianoRepository> pianoRepositoryProvider,
      Provider<Auth0Repository> auth0RepositoryProvider,
      Provider<AffiliateInfo> affiliateInfoProvider, Provider<Prefs> prefsProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new RevenuecatRepositoryImp_Factory(contextProvider, getTermIdUseCaseProvider, globalPianoSubscriberCommandProvider, pianoRepositoryProvider, auth0RepositoryProvider, affiliateInfoProvider, prefsProvider, remoteConfigServiceProvider, scopeProvider);
  }

  /**
   * Builds a repository from already-resolved values, bypassing the providers. This lets callers
   * construct one directly with the same argument order that get() uses.
   */
  public static RevenuecatRepositoryImp newInstance(Context context,
      GetTermIdUseCase getTermIdUseCase, CheckGlobalPianoSubscriberCommand globalPianoSubscriberCommand,
      PianoRepository pianoRepository, Auth0Repository auth0Repository, AffiliateInfo affiliateInfo,
      Prefs prefs, RemoteConfigService remoteConfigService, CoroutineScope scope) {
    return new RevenuecatRepositoryImp(context, getTermIdUseCase, globalPianoSubscriberCommand, pianoRepository, auth0Repository, affiliateInfo, prefs, remoteConfigService, scope);
  }
}
