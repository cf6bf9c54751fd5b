/*
 * Fills six dependency fields of an AdvanceNewsApplication from six javax.inject providers, as a
 * Dagger MembersInjector that is called once an instance exists. The constructor or create stores
 * the providers. injectMembers then pulls one value from each provider and hands it to the
 * matching static setter, which writes the field directly.
 */
package com.bravevan.myapplication;

import androidx.hilt.work.HiltWorkerFactory;

import com.bravevan.domain.affiliateinfo.AffiliateInfo;
import com.bravevan.domain.analytics.Analytics;
import com.bravevan.domain.analytics.datadog.DataDog;
import com.bravevan.domain.firebase.prefs.Prefs;
import com.bravevan.domain.firebase.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvanceNewsApplication_MembersInjector implements MembersInjector<AdvanceNewsApplication> {
  /**
   * Providers are held rather than their values, so every injectMembers call asks each provider
   * again. Whether that yields a new or a shared object depends on the provider's own binding.
   */
  private final Provider<UserService> userServiceProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<DataDog> dataDogProvider;

  private final Provider<AffiliateInfo> affiliateInfoProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  /**
   * No null checks are made here. A null provider is stored as is and only fails, with a
   * NullPointerException, when injectMembers reaches it.
   */
  public AdvanceNewsApplication_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<Prefs> prefsProvider, Provider<Analytics> analyticsProvider,
      Provider<DataDog> dataDogProvider, Provider<AffiliateInfo> affiliateInfoProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.userServiceProvider = userServiceProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
    this.dataDogProvider = dataDogProvider;
    this.affiliateInfoProvider = affiliateInfoProvider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<AdvanceNewsApplication> create(
      Provider<UserService> userServiceProvider, Provider<Prefs> prefsProvider,
      Provider<Analytics> analyticsProvider, Provider<DataDog> dataDogProvider,
      Provider<AffiliateInfo> affiliateInfoProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new AdvanceNewsApplication_MembersInjector(userServiceProvider, prefsProvider, analyticsProvider, dataDogProvider, affiliateInfoProvider, workerFactoryProvider);
  }

  @Override
  public void injectMembers(AdvanceNewsApplication instance) {
    // Fields are set in this fixed order, and each get() runs just before its own assignment. If
    // one get() throws, the fields before it stay set and those after it keep their old values.
    injectUserService(instance, userServiceProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectDataDog(instance, dataDogProvider.get());
    injectAffiliateInfo(instance, affiliateInfoProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  /**
   * Writes the field directly, so this field on AdvanceNewsApplication must stay visible to this
   * package, and making it private breaks this setter. Being static, it can set one field from an
   * already resolved value without any provider.
   */
  public static void injectUserService(AdvanceNewsApplication instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectPrefs(AdvanceNewsApplication instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectAnalytics(AdvanceNewsApplication instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectDataDog(AdvanceNewsApplication instance, DataDog dataDog) {
    instance.dataDog = dataDog;
  }

  public static void injectAffiliateInfo(AdvanceNewsApplication instance,
      AffiliateInfo affiliateInfo) {
    instance.affiliateInfo = affiliateInfo;
  }

  public static void injectWorkerFactory(AdvanceNewsApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
