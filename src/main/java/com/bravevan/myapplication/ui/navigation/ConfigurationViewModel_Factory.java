/*
 * Builds ConfigurationViewModel instances for Dagger from one javax.inject.Provider per
 * constructor dependency. The static create method wraps the six providers into a factory. Calling
 * get() then pulls a current value from every provider and passes them, in constructor order, to
 * newInstance, which runs the constructor. Whether the application, preferences, network manager
 * and other dependencies are shared between view models depends on how each provider is scoped,
 * not on this class.
 */
package com.bravevan.myapplication.ui.navigation;

import android.app.Application;

import com.bravevan.domain.firebase.FirebaseTokenRepository;
import com.bravevan.domain.firebase.prefs.Prefs;
import com.bravevan.domain.usecases.configuration.StartAppUseCase;
import com.bravevan.firebase.core.remoteConfig.AdvanceRemoteConfig;
import com.bravevan.myapplication.mangers.network.NetworkConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationViewModel_Factory implements Factory<ConfigurationViewModel> {
  /**
   * Providers are stored instead of resolved values, so nothing is fetched until get() runs, and
   * each get() receives whatever instance the provider yields at that moment.
   */
  private final Provider<Application> contextProvider;

  private final Provider<StartAppUseCase> startAppUseCaseProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<NetworkConnectivityManager> managerProvider;

  private final Provider<AdvanceRemoteConfig> advanceRemoteConfigProvider;

  private final Provider<FirebaseTokenRepository> firebaseTokenRepositoryProvider;

  public ConfigurationViewModel_Factory(Provider<Application> contextProvider,
      Provider<StartAppUseCase> startAppUseCaseProvider, Provider<Prefs> prefsProvider,
      Provider<NetworkConnectivityManager> managerProvider,
      Provider<AdvanceRemoteConfig> advanceRemoteConfigProvider,
      Provider<FirebaseTokenRepository> firebaseTokenRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.startAppUseCaseProvider = startAppUseCaseProvider;
    this.prefsProvider = prefsProvider;
    this.managerProvider = managerProvider;
    this.advanceRemoteConfigProvider = advanceRemoteConfigProvider;
    this.firebaseTokenRepositoryProvider = firebaseTokenRepositoryProvider;
  }

  @Override
  public ConfigurationViewModel get() {
    // Each call builds a separate view model, because newInstance always invokes the constructor.
    // The arguments are positional, so their order here must stay in step with newInstance and the
    // ConfigurationViewModel constructor.
    return newInstance(contextProvider.get(), startAppUseCaseProvider.get(), prefsProvider.get(), managerProvider.get(), advanceRemoteConfigProvider.get(), firebaseTokenRepositoryProvider.get());
  }

  /**
   * This is the static entry point a component uses to turn its six providers into this factory.
   * It stores them without resolving any of them.
   */
  public static ConfigurationViewModel_Factory create(Provider<Application> contextProvider,
      Provider<StartAppUseCase> startAppUseCaseProvider, Provider<Prefs> prefsProvider,
      Provider<NetworkConnectivityManager> managerProvider,
      Provider<AdvanceRemoteConfig> advanceRemoteConfigProvider,
      Provider<FirebaseTokenRepository> firebaseTokenRepositoryProvider) {
    return new ConfigurationViewModel_Factory(contextProvider, startAppUseCaseProvider, prefsProvider, managerProvider, advanceRemoteConfigProvider, firebaseTokenRepositoryProvider);
  }

  /**
   * Takes already-resolved dependencies, so code that holds instances rather than providers can
   * build the view model without going through a factory or any provider.
   */
  public static ConfigurationViewModel newInstance(Application context,
      StartAppUseCase startAppUseCase, Prefs prefs, NetworkConnectivityManager manager,
      AdvanceRemoteConfig advanceRemoteConfig, FirebaseTokenRepository firebaseTokenRepository) {
    return new ConfigurationViewModel(context, startAppUseCase, prefs, manager, advanceRemoteConfig, firebaseTokenRepository);
  }
}
